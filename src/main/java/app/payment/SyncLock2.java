package app.payment;

/**
 * Provides a general-purpose shared object lock.
 */
public class SyncLock2 {
    public static final Object lock = new Object();
}
