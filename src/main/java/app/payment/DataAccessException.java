package app.payment;

/**
 * The SDK's data store could not be read or written (StartupTask leaves the pending ids as they are).
 */
public class DataAccessException extends RuntimeException {

    public DataAccessException(String message) {
        super(message);
    }
}
