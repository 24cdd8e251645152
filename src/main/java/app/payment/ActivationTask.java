package app.payment;

/**
 * Posted on a card's bus (the bus named by the card's id) after a card is enrolled, activated or its
 * CVM is reset: asks for the card's credentials to be replenished as the mode says, on the calling
 * thread or in the background.
 */
public class ActivationTask {
    private final String name;
    private final boolean async;
    private final RequestMode mode;

    public ActivationTask(String name, boolean async, RequestMode mode) {
        this.name = name;
        this.async = async;
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    /** The bus the task is delivered on: the card's own. */
    public String getChannel() {
        return name;
    }

    public boolean isAsync() {
        return async;
    }

    public RequestMode getMode() {
        return mode;
    }
}
