package app.trace;

import app.payment.TraceClient;

/** Holds the one trace client of the process once it is made. */
public class TraceHolder {
    private static TraceClient client;

    public static boolean isReady() {
        return client != null;
    }

    public static void setClient(TraceClient traceClient) {
        client = traceClient;
    }

    public static TraceClient getClient() {
        return client;
    }
}
