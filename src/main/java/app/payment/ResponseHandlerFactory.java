package app.payment;

/** Holds the ResponseHandler2 the SDK hands responses to (ServiceLocator.getResponseHandler()). */
public final class ResponseHandlerFactory {

    private static ResponseHandler2 instance;

    private ResponseHandlerFactory() {
    }

    public static synchronized ResponseHandler2 getInstance() {
        return instance;
    }
}
