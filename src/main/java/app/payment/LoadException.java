package app.payment;

/**
 * Thrown when tracing cannot be set up (a required setting is missing).
 */
public class LoadException extends Exception {
    public LoadException(String message) {
        super(message);
    }
}
