package app.payment;

/**
 * The request {@link RequestHandler3} keeps on the default bus (under key 7, dispatchRequest) until
 * it is sent; clear drops it once it is.
 */
public final class ServiceContext {
    static final int REQUEST_KEY = 7;

    private ServiceContext() {
    }

    public static void clear() {
        EventBus2.getOrCreateDefaultBus().post(Integer.valueOf(REQUEST_KEY), null);
    }
}
