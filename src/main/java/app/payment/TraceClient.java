package app.payment;

import java.util.Map;

import app.trace.SenderConfig;
import app.trace.TraceCollector;

/**
 * The SDK's trace client as ApiClientFactory builds it: the service it traces under, the tags put
 * on every trace, where the traces are sent and whether they are sampled.
 */
public class TraceClient {
    private final String serviceName;
    private final Map<String, String> tags;
    private final SenderConfig sender;
    private final TraceCollector collector;

    public TraceClient(String serviceName, Map<String, String> tags, SenderConfig sender, TraceCollector collector) {
        this.serviceName = serviceName;
        this.tags = tags;
        this.sender = sender;
        this.collector = collector;
    }
}
