/*
 * Provides one shared static monitor object; the class cannot be instantiated.
 */
package app.payment;

public final class LockHolder {
    public static final Object LOCK = new Object();

    private LockHolder() {
    }
}
