package app.payment;

/** Thrown where a stored list (a queue of records) is missing or empty. */
public class EmptyQueueException extends RuntimeException {
    public EmptyQueueException() {
    }
}
