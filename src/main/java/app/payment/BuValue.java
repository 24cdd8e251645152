package app.payment;

/** The outcome a status check (StatusBase, StatusChecker) gives a response: done, failed, or to retry. */
public enum BuValue {
    DONE,
    FAILED,
    RETRY
}
