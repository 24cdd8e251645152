package app.payment;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The analytics context the SDK's events are sent in (ServiceLocator.getAch()): the trace id of
 * the running session, the step of the trace each callback's request was started in, the time
 * events are stamped with and the tracing headers (TracingConfig) the events carry.
 */
public class ACHParamsInitializer {

    private static ACHParamsInitializer instance;

    private final String traceId = UUID.randomUUID().toString();
    private final Map<String, String> stepsByTag = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EventBuilder.RequestBuilder serviceContext =
            EventBuilder.createRequest(Channel.SERVICE, AnalyticsAction.INVOKE);
    private int step;

    public static synchronized ACHParamsInitializer getInstance() {
        if (instance == null) {
            instance = new ACHParamsInitializer();
        }
        return instance;
    }

    /** The tracing headers the events of this session go out with. */
    public Map<String, String> getParams() {
        return TracingConfig.getHeaderMap();
    }

    /** The tracing headers of the named set. */
    public Map<String, String> parseMap(String source) {
        return TracingConfig.getHeaderMap(source);
    }

    /** A Base64 trace value as text. */
    public String decodeValue(String encoded) {
        if (encoded == null) {
            return null;
        }
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** The trace id of the running session. */
    public String getValue() {
        return traceId;
    }

    public String getId() {
        return traceId;
    }

    public EventLabel getPaymentData() {
        return EventLabel.CARD_DETAILS;
    }

    public Date getTimestamp() {
        return new Date();
    }

    /** The time of an event of the given card. */
    public Date getCardTimestamp(String cardId) {
        return new Date();
    }

    /** The step of the trace the next request starts: the trace id and the step's number. */
    public synchronized String getCurrentStep() {
        return traceId + ":" + step;
    }

    /** Records the step a callback's request was started in; the next request starts a new step. */
    public synchronized void track(String currentStep, String tag) {
        stepsByTag.put(tag, currentStep);
        step++;
    }

    /** The handler (main thread) callbacks are delivered on. */
    public Handler getHandler() {
        return handler;
    }

    public EventBuilder.RequestBuilder getServiceContext() {
        return serviceContext;
    }
}
