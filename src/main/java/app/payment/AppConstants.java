package app.payment;

/** Values the payment flow shares between the select response builder and CardDataFetcher. */
public final class AppConstants {

    /**
     * The answer the select response builder gives where the screen state does not allow the
     * payment; CardDataFetcher tells it by identity and answers 6986 instead.
     */
    public static final byte[] INVALID_STATE_RESPONSE = new byte[0];

    private AppConstants() {
    }
}
