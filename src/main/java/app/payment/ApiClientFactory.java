/*
 * Lazily creates the trace client: when the holder is not ready, a builder is set up with the
 * tracing endpoint, headers, a sender and a collector, its result is stored in TraceHolder, and
 * the held client is returned.
 */
package app.payment;

import app.trace.SenderFactory;
import app.trace.TraceCollector;
import app.trace.TraceHolder;

import app.util.TraceClientFactory;

import java.util.HashMap;

public class ApiClientFactory {
    /**
     * Creates and registers the trace client on first use.
     */
    public static TraceClient getClient() {
        if (!TraceHolder.isReady()) {
            TraceClientFactory.Builder builder = new TraceClientFactory.Builder(TracingConfig.getEndpoint());

            HashMap headers = builder.headers;
            headers.put("hostname", "");
            headers.put("", "");

            builder.sender = SenderFactory.create();
            builder.collector = new TraceCollector(true);
            TraceHolder.setClient(builder.build());
        }
        return TraceHolder.getClient();
    }
}
