package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

import java.util.Arrays;
import java.util.List;

/**
 * The card statuses and the card settings (CardSettings) that stand for them: each card keeps in
 * the card store (KeyRepository.saveItem / getItemType) the settings class of its status.
 */
public class CardStatuses {

    private static CardStatuses instance;

    private final List<CardSettings> settings = Arrays.asList(
            new CardPolicy(),
            new CardConfig(),
            new CardStatePolicy(),
            new PersonalizedCardProfile(),
            new PersonalizationCardStatus(),
            new CardStatusInfo(),
            new CardPaymentConfig(),
            new CardStatusProvider(),
            new LegacyCardStatePolicy());

    public static synchronized CardStatuses getInstance() {
        if (instance == null) {
            instance = new CardStatuses();
        }
        return instance;
    }

    /** The status of the given value; null for none. */
    public CardStatus fromValue(int value) {
        return CardStatus.fromInt(value);
    }

    public boolean isValid(int value) {
        return CardStatus.fromInt(value) != null;
    }

    /** The settings of the given class. */
    public CardSettings resolve(Class<? extends CardSettings> type) {
        for (CardSettings item : settings) {
            if (item.getClass() == type) {
                return item;
            }
        }
        try {
            return type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    /** Keeps the settings of the status for the card; false where no settings stand for it. */
    public boolean setStatus(String cardId, CardStatus status) {
        for (CardSettings item : settings) {
            if (item.getCardStatus() == status) {
                return ServiceLocator.getMetadataStore().saveItem(cardId, item);
            }
        }
        return false;
    }
}
