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
 * the running session, the step each callback was started in, the time of each card's last event
 * and the tracing headers (TracingConfig) the events carry.
 */
public class ACHParamsInitializer {

    private static ACHParamsInitializer instance;

    private final String traceId = UUID.randomUUID().toString();
    private final Map<String, String> stepsByTag = new HashMap<>();
    private final Map<String, Date> cardTimes = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EventBuilder.RequestBuilder serviceContext =
            EventBuilder.createRequest(Channel.SERVICE, AnalyticsAction.INVOKE);
    private String currentStep;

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

    /** Stamps and gives the time of this card's event. */
    public synchronized Date getCardTimestamp(String cardId) {
        Date now = new Date();
        cardTimes.put(cardId, now);
        return now;
    }

    public synchronized String getCurrentStep() {
        return currentStep;
    }

    /** Records the step a callback's request was started in; it becomes the current step. */
    public synchronized void track(String step, String tag) {
        stepsByTag.put(tag, step);
        currentStep = step;
    }

    /** The handler (main thread) callbacks are delivered on. */
    public Handler getHandler() {
        return handler;
    }

    public EventBuilder.RequestBuilder getServiceContext() {
        return serviceContext;
    }
}
