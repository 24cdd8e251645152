package app.payment;

/**
 * Switches of the SDK's diagnostics. {@link AppLog} writes to the Android log only while
 * {@code locationEnabled} is set; it is off unless something turns it on.
 */
public final class ServiceProbe {
    public static volatile boolean locationEnabled;
    // The default timeout of a ResponseFuture command, in milliseconds, and whether such commands run.
    public static volatile int timeoutMs;
    public static volatile boolean enabled;

    private ServiceProbe() {
    }
}
