package app.payment;

/**
 * One check of a {@link ResultHolder}: whether it passes, and the value it gives (for most checks
 * the {@code Failure} to report) when it does not.
 */
public abstract class ResultBase<T> {

    public abstract boolean isValid();

    public abstract Object getResult();
}
