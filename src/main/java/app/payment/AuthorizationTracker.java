package app.payment;

/** Reports to analytics how each contactless payment was authorized and of which transaction type. */
public final class AuthorizationTracker {

    private static AuthorizationTracker instance;

    public static synchronized AuthorizationTracker getInstance() {
        if (instance == null) {
            instance = new AuthorizationTracker();
        }
        return instance;
    }

    public void track(AuthorizationMode mode, byte[] transactionType) {
        EventBuilder.createRequest(Channel.TRANSACTION, AnalyticsAction.PAYMENT)
                .setText(AnalyticsKey.MODE_NAME, mode.name())
                .setText(AnalyticsKey.TYPE, transactionType == null ? null : HexCodec.toHex(transactionType))
                .send();
    }
}
