/*
 * Supplies random longs from one SecureRandom built once in the static initializer, with both the
 * construction and each nextLong call made through reflection.
 */
package app.payment;

import java.security.SecureRandom;

public final class SecureRandomSource {
    private static final SecureRandom random;

    static {
        try {
            // A failure here is rethrown as its cause when it has one, which aborts class
            // initialization, so any later use of the class fails as well.
            random = (SecureRandom) Class.forName("java.security.SecureRandom").getDeclaredConstructor(null).newInstance(null);
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            throw sneakyThrow(cause != null ? cause : th);
        }
    }

    public static Long nextRandomLong() {
        try {
            // Reflective invocation wraps the exceptions it raises; the cause, when present, is
            // rethrown in place of the wrapper.
            return (Long) Class.forName("java.security.SecureRandom").getMethod("nextLong", null).invoke(random, null);
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            throw sneakyThrow(cause != null ? cause : th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
