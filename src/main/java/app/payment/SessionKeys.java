package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.snappydb.SnappydbException;

/**
 * The payment keys of a card kept in {@link CardDatabase}: a GPO that no CVM prepared takes the
 * next key entry of the card and keeps it as the credential of the payment (no CVM), as
 * CvmVerifier does for a verified CVM. A card with no key entry left throws DecodedException.
 */
public final class SessionKeys {

    private static SessionKeys instance;

    private SessionKeys() {
    }

    public static synchronized SessionKeys getInstance() {
        if (instance == null) {
            instance = new SessionKeys();
        }
        return instance;
    }

    public CardKeys forCard(CardRecord6 card) {
        return new CardKeys(card);
    }

    /** The keys of one card. */
    public static final class CardKeys {

        private final CardRecord6 card;

        private CardKeys(CardRecord6 card) {
            this.card = card;
        }

        public void consume() throws DecodedException, SnappydbException {
            CardState.store(ServiceLocator.getAppConfig().buildCvmResult(CvmType.NONE, card.getDisplayName(), false));
        }
    }
}
