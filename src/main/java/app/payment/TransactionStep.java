package app.payment;

/** The step a flow ({@link BaseFlag}) has reached, as set on it and read back. */
public interface TransactionStep {
}
