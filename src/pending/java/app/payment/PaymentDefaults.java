package app.payment;

import com.cysafen.cbp.wallet.common.model.PaymentMode;

/**
 * The wallet's default cards: the card chosen first, second and third for payment with the mode
 * each pays in. The primary card's id is the identifier requests go out under when they name no
 * card or group.
 */
public class PaymentDefaults {

    private static PaymentDefaults instance;

    private String primaryCardId;
    private PaymentMode primaryPaymentMode;
    private String secondaryCardId;
    private PaymentMode secondaryPaymentMode;
    private String tertiaryCardId;
    private PaymentMode tertiaryPaymentMode;

    public static synchronized PaymentDefaults getInstance() {
        if (instance == null) {
            instance = new PaymentDefaults();
        }
        return instance;
    }

    public synchronized void setPrimaryCardId(String cardId) {
        primaryCardId = cardId;
    }

    public synchronized void setPrimaryPaymentMode(PaymentMode mode) {
        primaryPaymentMode = mode;
    }

    public synchronized void setSecondaryCardId(String cardId) {
        secondaryCardId = cardId;
    }

    public synchronized void setSecondaryPaymentMode(PaymentMode mode) {
        secondaryPaymentMode = mode;
    }

    public synchronized void setTertiaryCardId(String cardId) {
        tertiaryCardId = cardId;
    }

    public synchronized void setTertiaryPaymentMode(PaymentMode mode) {
        tertiaryPaymentMode = mode;
    }

    /** The primary card's id, or an empty identifier while there is none. */
    public synchronized String getDefaultIdentifier() {
        return primaryCardId != null ? primaryCardId : "";
    }
}
