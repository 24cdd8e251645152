package app.payment;

import com.cysafen.tracing.worker.SaveTracingDataWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tracing event being put together: typed tags keyed by the ordinal of their key, the labels
 * of the event, its trace context, error and payload. {@link #send()} turns it into text through
 * the configured {@link CardDataProcessor}, keeps it when the configured {@link StatusRule}
 * accepts it and queues it for {@link SaveTracingDataWorker}.
 */
public class SpanBuilder {
    static final String TRACE_ID = "traceId";
    static final String ERROR = "error";
    static final String PAYLOAD = "payload";
    static final String START = "start";

    private final List<Enum> events = new ArrayList<>();
    private final Map<String, String> strings = new HashMap<>();
    private final Map<String, Integer> integers = new HashMap<>();
    private final Map<String, Boolean> flags = new HashMap<>();
    private final Map<String, Enum> enums = new HashMap<>();
    private final Map<String, Object> objects = new HashMap<>();
    private final Map<String, byte[]> bytes = new HashMap<>();
    private final Map<String, String> context = new HashMap<>();
    private Object error;
    private String payload;
    private long startTime;
    private boolean sent;

    private static String key(Enum key) {
        return String.valueOf(key.ordinal());
    }

    /** Binds the event to the collector that tracing is configured with. */
    public SpanBuilder getCollector() {
        if (TracingConfig.getCollector() != null) {
            context.put("collector", TracingConfig.getCollector().getEndpoint());
        }
        return this;
    }

    public SpanBuilder setStringTag(Enum key, String value) {
        strings.put(key(key), value);
        return this;
    }

    public SpanBuilder setIntTag(Enum key, int value) {
        integers.put(key(key), value);
        return this;
    }

    public SpanBuilder setBoolTag(Enum key, boolean value) {
        flags.put(key(key), value);
        return this;
    }

    public SpanBuilder setBytesTag(Enum key, byte[] value) {
        bytes.put(key(key), value);
        return this;
    }

    public SpanBuilder setObjectTag(Enum key, Object value) {
        if (value instanceof Enum) {
            enums.put(key(key), (Enum) value);
        } else {
            objects.put(key(key), value);
        }
        return this;
    }

    /** Tags the kind of the event (the key says what kind of value it is). */
    public SpanBuilder setSpanKind(Enum key, Enum kind) {
        enums.put(key(key), kind);
        return this;
    }

    /** Adds a label to the event. */
    public SpanBuilder addKey(Enum label) {
        events.add(label);
        return this;
    }

    public SpanBuilder setTraceId(String traceId) {
        context.put(TRACE_ID, traceId);
        return this;
    }

    public SpanBuilder setContext(Map<String, String> parent) {
        context.putAll(parent);
        return this;
    }

    public Map<String, String> getTracingContext() {
        return new HashMap<>(context);
    }

    public SpanBuilder setError(Object error) {
        this.error = error;
        return this;
    }

    public SpanBuilder setPayload(String payload) {
        this.payload = payload;
        return this;
    }

    /** Drops every tag and label set so far, as for a new first event. */
    public SpanBuilder setFirstSpan() {
        events.clear();
        strings.clear();
        integers.clear();
        flags.clear();
        enums.clear();
        objects.clear();
        bytes.clear();
        error = null;
        payload = null;
        return this;
    }

    public SpanBuilder start() {
        startTime = System.currentTimeMillis();
        return this;
    }

    /** The event as text, or null when the configured rule does not keep it. */
    Map<String, String> toData() {
        CardDataProcessor processor = TracingConfig.getSender() != null ? TracingConfig.getSender() : new CardDataFilter();
        Map<String, String> data = new HashMap<>();
        data.putAll(processor.processStrings(events, strings));
        data.putAll(processor.processIntegers(events, integers));
        data.putAll(processor.processFlags(events, flags));
        data.putAll(processor.processEnums(events, enums));
        data.putAll(processor.processObjects(events, objects));
        data.putAll(processor.decodeValues(events, bytes));
        data.putAll(context);
        if (error != null) {
            data.put(ERROR, error instanceof Enum ? ((Enum) error).name() : String.valueOf(error));
        }
        if (payload != null) {
            data.put(PAYLOAD, payload);
        }
        data.put(START, String.valueOf(startTime));
        StatusRule rule = TracingConfig.getEventCollector();
        return rule == null || rule.isEligible(data) ? data : null;
    }

    /** Queues the event for storage, once. */
    public void send() {
        if (sent) {
            return;
        }
        sent = true;
        Map<String, String> data = toData();
        if (data != null) {
            SaveTracingDataWorker.add(new StoredItem(System.currentTimeMillis(), data));
        }
    }

    /** Queues the event and stores the queue at once. */
    public void forceStore() {
        send();
        SaveTracingDataWorker.save();
    }
}
