package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Reports a failure with an additional message.
 */
public final class FailureReporter2 extends ResultBase {

    private FailureReporter2() {
    }

    /**
     * Minimum length of a report message (characters).
     */
    public static final int MIN_LENGTH = 8;
    /**
     * Maximum length of a report message (characters).
     */
    public static final int MAX_LENGTH = 128;
    /**
     * Specific additional information about the encountered failure.
     */
    private String message;
    /**
     * Single instance of this class.
     */
    private static FailureReporter2 instance;

    /**
     * Gets a new instance of <code>FailureReporter2</code> ready to be
     * populated using setter methods, if not already existing, and reset with
     * the failure message provided upon call of this method.
     *
     * As a single instance is always returned by this method, the previous
     * failure is lost.
     *
     * @param message specific additional information about the failure.
     *
     * @return the instance of <code>FailureReporter2</code> ready to be
     * populated using setter methods.
     */
    public static FailureReporter2 forMessage(final String message) {
        // singleton pattern
        if (instance == null) {
            instance = new FailureReporter2();
        }
        // cleaning previous result for sending new result
        instance.setMessage(message);

        return instance;
    }

    @Override
    public Object getResult() {
        return this.getFailure();
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    /**
     * Returns the failure reported.
     *
     * @return the failure reported.
     */
    public Failure getFailure() {
        return Failure.UNKNOWN;
    }

    /**
     * Checks whether the report message is "valid".
     *
     * "Valid" means here that message is not null and not empty, and is within
     * accepted length boundaries.
     *
     * @return <code>true</code> if the report message is "valid", <code>false</code> otherwise.
     */
    @Override
    public boolean isValid() {
        boolean ok = false;
        if (message != null
                && !message.isEmpty()
                && MIN_LENGTH <= message.length()
                && message.length() <= MAX_LENGTH) {
            ok = true;
        }

        return ok;
    }
}
