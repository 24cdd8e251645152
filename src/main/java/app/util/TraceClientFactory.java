package app.util;

import java.util.HashMap;

import app.payment.TraceClient;
import app.trace.SenderConfig;
import app.trace.TraceCollector;

/** Builds the SDK's trace client from the fields its caller sets. */
public class TraceClientFactory {

    public static class Builder {
        private final String serviceName;
        public final HashMap<String, String> headers = new HashMap<>();
        public SenderConfig sender;
        public TraceCollector collector;

        public Builder(String serviceName) {
            this.serviceName = serviceName;
        }

        public TraceClient build() {
            return new TraceClient(serviceName, new HashMap<>(headers), sender, collector);
        }
    }
}
