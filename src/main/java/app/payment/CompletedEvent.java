package app.payment;

/**
 * Posted on the default bus once the messaging registration of a session went through
 * ({@link SendCallback}); carries nothing.
 */
public class CompletedEvent extends BaseFlag {

    public CompletedEvent() {
        super();
    }
}
