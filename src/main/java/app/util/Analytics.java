package app.util;

import app.payment.AnalyticsKey;
import app.payment.EventBuilder;

/**
 * Records one step of an analytics event: the step's label is set under the given key and the
 * event is sent, on the calling thread ({@link #log}) or on a background task ({@link #logAsync}).
 */
public final class Analytics {

    private Analytics() {
    }

    public static void log(String label, EventBuilder.RequestBuilder request, AnalyticsKey key) {
        request.setText(key, label).send();
    }

    public static void logAsync(String label, EventBuilder.RequestBuilder request, AnalyticsKey key) {
        request.setText(key, label).sendAsync();
    }
}
