/*
 * A checked exception with three constructors: cause only, message only, or message and cause.
 */
package app.payment;

public class ProcessingException extends Exception {
    public ProcessingException(Throwable cause) {
        super(cause);
    }

    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
