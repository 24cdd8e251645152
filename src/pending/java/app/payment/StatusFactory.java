package app.payment;

import com.cysafen.cbp.generic.common.model.PaymentSetup;

import java.util.Map;

/**
 * Makes the status objects the wallet's setup names: the wallet's status provider (the setup's model
 * class, as WalletManager.loadWallet makes it) and a card's settings (the setup's entry type for the
 * card; the store's default settings where the setup names none).
 */
public class StatusFactory {

    private static StatusFactory instance;

    public static synchronized StatusFactory getInstance() {
        if (instance == null) {
            instance = new StatusFactory();
        }
        return instance;
    }

    /** The status provider of the setup's model class; ExceptionMessage where the setup names none. */
    public PaymentStatusProvider createStatusProvider(PaymentSetup setup) throws ExceptionMessage {
        if (setup == null || setup.getModelClass() == null) {
            throw new ExceptionMessage();
        }
        PaymentStatusProvider provider = ServiceRegistry.getInstance().newMpaHandler(setup.getModelClass());
        if (provider == null) {
            throw new ExceptionMessage();
        }
        return provider;
    }

    /** The settings the wallet's setup gives the card. */
    public CardSettings createCardSettings(CardRecord6 card) {
        Map<String, Class<? extends CardSettings>> types =
                CardWallet.loadCardModel(CardWallet.getInstance()).getEntryTypes();
        Class<? extends CardSettings> type = types == null ? null : types.get(card.getHolderName());
        if (type == null) {
            type = LegacyCardStatePolicy.class;
        }
        return ServiceLocator.getCardStatusResolver().resolve(type);
    }
}
