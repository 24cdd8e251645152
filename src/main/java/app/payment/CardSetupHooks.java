package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

/**
 * The card setup hooks CvmHelpers.getTokenStore hands out: the request document of a card (its id
 * as label, its name as source, its data record's payload) and the mark of a card whose setup is
 * done (INITIALIZED, as CardSetupManager marks a set-up card).
 */
public class CardSetupHooks implements CardSetupCallback {

    private static CardSetupHooks instance;

    public static synchronized CardSetupHooks getInstance() {
        if (instance == null) {
            instance = new CardSetupHooks();
        }
        return instance;
    }

    @Override
    public StoredDocument createRequest(PaymentCard paymentCard) {
        StoredDocument document = new StoredDocument();
        document.setLabel(paymentCard.getHolderName());
        document.setSourceName(paymentCard.getDisplayName());
        if (paymentCard.getCardData() != null) {
            document.setPayload(paymentCard.getCardData().getPayload());
        }
        return document;
    }

    @Override
    public void onCardReady(PaymentCard paymentCard) {
        ServiceLocator.getCardStatusRegistry().setStatus(paymentCard.getHolderName(), CardStatus.INITIALIZED);
    }
}
