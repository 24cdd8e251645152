/*
 * Unchecked exception type whose four constructors pass an optional message and cause straight to
 * RuntimeException.
 */
package app.payment;

public class TextException extends RuntimeException {
    public TextException() {
        super();
    }

    public TextException(String message) {
        super(message);
    }

    public TextException(Throwable cause) {
        super(cause);
    }

    public TextException(String message, Throwable cause) {
        super(message, cause);
    }
}
