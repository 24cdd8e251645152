/*
 * Checked exception for initialisation failures. Its message is one of the three constant texts
 * below or any text the caller supplies.
 */
package app.payment;

public class InitialisationException extends Exception {

    public static final String CONTEXT_NULL = "The provided context is null";
    public static final String INIT_ERROR = "Error during initialisation";
    public static final String MESSAGING_UNAVAILABLE = "No messaging service available (Firebase or HMS)";

    public InitialisationException(String errorMessage) {
        super(errorMessage);
    }
}
