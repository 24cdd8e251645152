package app.payment;

import android.content.SharedPreferences;

import com.cysafen.cbp.generic.common.model.PaymentSetup;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

/**
 * The wallet's default cards, kept in the SDK's preferences (AppContext.getPreferences): the card
 * chosen first, second and third for payment with the mode each pays in. The primary card's id is
 * the identifier requests go out under when they name no card or group.
 */
public class PaymentDefaults {

    private static final String PRIMARY_CARD = "defaults.primary.cardId";
    private static final String PRIMARY_MODE = "defaults.primary.paymentMode";
    private static final String SECONDARY_CARD = "defaults.secondary.cardId";
    private static final String SECONDARY_MODE = "defaults.secondary.paymentMode";
    private static final String TERTIARY_CARD = "defaults.tertiary.cardId";
    private static final String TERTIARY_MODE = "defaults.tertiary.paymentMode";

    private static PaymentDefaults instance;

    public static synchronized PaymentDefaults getInstance() {
        if (instance == null) {
            instance = new PaymentDefaults();
        }
        return instance;
    }

    public void setPrimaryCardId(String cardId) {
        put(PRIMARY_CARD, cardId);
    }

    public void setPrimaryPaymentMode(PaymentMode mode) {
        put(PRIMARY_MODE, mode.name());
    }

    public void setSecondaryCardId(String cardId) {
        put(SECONDARY_CARD, cardId);
    }

    public void setSecondaryPaymentMode(PaymentMode mode) {
        put(SECONDARY_MODE, mode.name());
    }

    public void setTertiaryCardId(String cardId) {
        put(TERTIARY_CARD, cardId);
    }

    public void setTertiaryPaymentMode(PaymentMode mode) {
        put(TERTIARY_MODE, mode.name());
    }

    /** The primary card's id, or an empty identifier while there is none. */
    public String getDefaultIdentifier() {
        return preferences().getString(PRIMARY_CARD, "");
    }

    private SharedPreferences.Editor editor;

    /** Keeps the value; apply() writes what was kept. */
    private synchronized void put(String key, String value) {
        if (editor == null) {
            editor = preferences().edit();
        }
        editor.putString(key, value);
    }

    /** Writes the default cards set since the last apply. */
    public synchronized void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    /** The wallet's setup, as its store keeps it. */
    public PaymentSetup getConfiguration() {
        return CardWallet.loadCardModel(CardWallet.getInstance());
    }

    private static SharedPreferences preferences() {
        return AppContext.getPreferences(AppContext.requireContext());
    }
}
