package app.util;

import java.lang.reflect.Method;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Reflective checks that TlsSocketFactory makes before it sets a value on a connection or a
 * context, so a value already in place is not set again.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * Whether the named getter of the target gives the expected object already; false when the
     * getter cannot be called.
     */
    public static boolean checkMethod(Object target, String getterName, Object expected) {
        try {
            Method getter = target.getClass().getMethod(getterName);
            return getter.invoke(target) == expected;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Whether the context is initialised already (it then hands out a socket factory), so that
     * it is not initialised again with the trust manager.
     */
    public static boolean checkMethod(SSLContext context, X509TrustManager trustManager) {
        try {
            context.getSocketFactory();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * The trust managers of the initialised factory, read through its getter; null when the
     * getter cannot be called, so that the caller asks the factory itself.
     */
    public static TrustManager[] getTrustManagers(TrustManagerFactory factory) {
        try {
            return (TrustManager[]) TrustManagerFactory.class.getMethod("getTrustManagers").invoke(factory);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
