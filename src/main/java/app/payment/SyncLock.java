/*
 * Exposes one shared Object, created once when the class initializes, for callers to synchronize
 * on.
 */
package app.payment;

public final class SyncLock {

    private static int opCounter = 1;
    private static int opIndex = 0;

    public static final Object LOCK;

    static {
        opIndex = (opCounter + 51) % 128;
        LOCK = new Object();
    }
}
