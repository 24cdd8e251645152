package app.payment;

/** The lock that the wallet store's database reads and writes hold. */
public final class DbLock {
    public static final Object LOCK = new Object();

    private DbLock() {
    }
}
