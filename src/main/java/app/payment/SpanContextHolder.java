package app.payment;

import java.util.Map;

/**
 * Bus message asking the card handlers to activate or replenish every card (EventRouter.registerAll),
 * in the given mode, with the request's parameters; posted by the replenishment worker, the wallet PIN
 * manager and the wallet initializer.
 */
public class SpanContextHolder extends BaseFlag {
    private final RequestMode context;
    private Map<String, String> scope;

    public SpanContextHolder(RequestMode context) {
        this.context = context;
    }

    public SpanContextHolder(RequestMode context, boolean calledByWorker) {
        super(calledByWorker);
        this.context = context;
    }

    public SpanContextHolder(RequestMode context, Map<String, String> scope) {
        this.context = context;
        this.scope = scope;
    }

    public RequestMode getContext() {
        return context;
    }

    public Map<String, String> getScope() {
        return scope;
    }
}
