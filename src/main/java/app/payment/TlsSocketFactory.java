/*
 * Builds an SSLSocketFactory and a HostnameVerifier around one X509TrustManager and installs both
 * on an HttpsURLConnection. The constructor reaches an SSLContext by reflection, using class and
 * method names that decodeString produces from encodedStrings. It initialises the context with the
 * trust manager unless ReflectionUtils.checkMethod returns true, then keeps the socket factory the
 * context yields. applyTlsSettings sets the verifier and the factory through reflected setters,
 * then reads both back and reports whether the connection now holds these exact instances. The
 * static flowCounter and flowIndex fields are shared by all calls, and their parity picks
 * branches.
 */
package app.payment;

import app.util.ReflectionUtils;
import app.util.TrustStoreHelper;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TlsSocketFactory {
    // Counters that steer the branches taken below.
    private static int flowCounter = 1;
    private static int flowIndex;
    /**
     * Byte table that decodeString walks; its entries also serve as the length, offset and start
     * arguments passed to it.
     */
    private static final byte[] encodedStrings = {};
    /**
     * Both fields are set once in the constructor and are later compared by identity against what
     * the connection reports.
     */
    private final SSLSocketFactory socketFactory;
    private final HostnameVerifier hostnameVerifier;

    /**
     * Turns the key store into a trust manager through TrustStoreHelper before delegating.
     */
    public TlsSocketFactory(KeyStore keyStore) {
        this(TrustStoreHelper.createTrustManager(keyStore));
    }

    public TlsSocketFactory(PinnedTrustManager pinnedTrustManager) {
        this((X509TrustManager) pinnedTrustManager);
    }

    /**
     * Every public constructor ends here; the trust manager given is the one that both the context
     * and the verifier use.
     */
    private TlsSocketFactory(X509TrustManager x509TrustManager) {
        try {
            try {
                byte[] strings = encodedStrings;
                // The decoded protocol name is the single argument of the reflected static lookup
                // below, whose result is cast to SSLContext.
                String protocol = decodeString(strings[83], 53, strings[35]);
                SSLContext sslContext;
                try {
                    Object[] arguments = {protocol};
                    byte classKey = strings[38];
                    Class<?> contextClass = Class.forName(decodeString(classKey, (short) (classKey | 0xc1), strings[25]));
                    byte nameKey = strings[34];
                    short endKey = strings[35];
                    sslContext = (SSLContext) contextClass.getMethod(decodeString(nameKey, endKey, (byte) (endKey | 0x13)), String.class)
                            .invoke(null, arguments);
                } catch (Throwable e) {
                    // Method.invoke wraps whatever the target throws in InvocationTargetException;
                    // rethrowing its cause lets NoSuchAlgorithmException and
                    // KeyManagementException reach the catches below unwrapped.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Initialisation runs only when checkMethod returns false. The arguments are no
                // key managers, the single trust manager, and null for the third parameter.
                if (!ReflectionUtils.checkMethod(sslContext, x509TrustManager)) {
                    TrustManager[] trustManagers = {x509TrustManager};
                    try {
                        Object[] arguments = {null, trustManagers, null};
                        byte classKey = strings[38];
                        Class<?> contextClass = Class.forName(decodeString(classKey, (short) (classKey | 0xc1), strings[25]));
                        byte nameKey = strings[83];
                        contextClass.getMethod(decodeString((byte) (nameKey - 1), 138, strings[34]),
                                KeyManager[].class, TrustManager[].class,
                                Class.forName(decodeString(strings[65], 178, strings[25]))).invoke(sslContext, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                SSLSocketFactory factory;
                try {
                    byte classKey = strings[38];
                    Class<?> contextClass = Class.forName(decodeString(classKey, (short) (classKey | 0xc1), strings[25]));
                    byte nameKey = strings[48];
                    short endKey = strings[106];
                    // A reflected no-argument instance method on the context supplies the factory
                    // that is kept in socketFactory.
                    factory = (SSLSocketFactory) contextClass.getMethod(decodeString(nameKey, endKey, (byte) (endKey + 4)))
                            .invoke(sslContext);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                socketFactory = factory;
                // The verifier checks peers with the same trust manager that the context uses.
                hostnameVerifier = new TrustManagerHostnameVerifier(x509TrustManager);
            } catch (NoSuchAlgorithmException e) {
                // The two security exceptions are wrapped in RuntimeException; any other throwable
                // leaves unchanged through rethrow.
                throw new RuntimeException(e);
            } catch (KeyManagementException e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Decodes a string from the encoded table.
    private static String decodeString(short lengthKey, int offsetKey, short startKey) {
        int index = flowIndex;
        int step = index + 25;
        flowCounter = step % 128;
        int length = 32 - lengthKey;
        byte[] source = encodedStrings;
        int value = startKey + 84;
        int position = 205 - offsetKey;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int written;
        if (source != null) {
            written = 0;
        } else {
            flowCounter = (index + 69) % 128;
            index += 31;
            flowCounter = index % 128;
            written = 0;
            value = last + value - 3;
            position++;
        }
        while (true) {
            decoded[written] = (byte) value;
            if (written == last) {
                return new String(decoded, 0);
            }
            written++;
            byte next = source[position];
            flowIndex = (flowCounter + 49) % 128;
            value = value + next - 3;
            position++;
        }
    }

    /**
     * Returns true only when, after any setting, the connection's verifier and socket factory are
     * the same objects this instance holds. Any other outcome returns false, and reflective
     * failures propagate through rethrow.
     */
    public boolean applyTlsSettings(HttpsURLConnection httpsURLConnection) {
        try {
            int step = flowCounter + 99;
            flowIndex = step % 128;
            // Leaving this labelled block early skips the verifier setter when checkMethod returns
            // true. The two parity branches differ only in which table entries build the name
            // passed to checkMethod.
            verifierSet: {
                if (step % 2 == 0) {
                    byte[] strings = encodedStrings;
                    if (ReflectionUtils.checkMethod(httpsURLConnection, decodeString(strings[48], 104, strings[63]), this.hostnameVerifier)) {
                        break verifierSet;
                    }
                } else {
                    byte[] strings = encodedStrings;
                    if (ReflectionUtils.checkMethod(httpsURLConnection, decodeString(strings[98], 50, strings[8]), this.hostnameVerifier)) {
                        break verifierSet;
                    }
                }
                HostnameVerifier verifier = this.hostnameVerifier;
                flowCounter = (flowIndex + 73) % 128;
                try {
                    Object[] arguments = {verifier};
                    byte[] strings = encodedStrings;
                    byte classKey = strings[35];
                    // Loads the connection class by decoded name and invokes the decoded
                    // one-argument setter with this.hostnameVerifier.
                    Class.forName(decodeString(classKey, (short) (classKey | 0x87), strings[25]))
                            .getMethod(decodeString((byte) (strings[37] - 1), 51, strings[55]), HostnameVerifier.class)
                            .invoke(httpsURLConnection, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            byte[] strings = encodedStrings;
            byte factoryKey = strings[48];
            // The socket factory follows the same pattern: it is set through a reflected setter
            // only when checkMethod returns false.
            if (!ReflectionUtils.checkMethod(httpsURLConnection, decodeString(factoryKey, (short) (factoryKey | 0x89), strings[55]), this.socketFactory)) {
                int factoryStep = flowCounter + 0xb;
                flowIndex = factoryStep % 128;
                if (factoryStep % 2 != 0) {
                    throw null;
                }
                SSLSocketFactory factory = this.socketFactory;
                try {
                    Object[] arguments = {factory};
                    byte classKey = strings[35];
                    Class<?> connectionClass = Class.forName(decodeString(classKey, (short) (classKey | 0x87), strings[25]));
                    byte nameKey = strings[37];
                    connectionClass.getMethod(decodeString((byte) (nameKey - 1), 89, strings[55]), SSLSocketFactory.class)
                            .invoke(httpsURLConnection, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int counter = flowCounter;
            flowIndex = (counter + 67) % 128;
            flowIndex = (counter + 7) % 128;
            Object currentVerifier;
            try {
                byte classKey = strings[35];
                Class<?> connectionClass = Class.forName(decodeString(classKey, (short) (classKey | 0x87), strings[25]));
                byte nameKey = strings[37];
                byte endKey = strings[63];
                // Reads the verifier back through a reflected no-argument getter, so the check
                // below tests what was actually installed.
                currentVerifier = connectionClass.getMethod(decodeString((byte) (nameKey - 1), 33, (byte) (endKey - 1)))
                        .invoke(httpsURLConnection);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Uses == rather than equals, so an equal but different verifier counts as not
            // applied.
            if (currentVerifier == this.hostnameVerifier) {
                int checkStep = flowCounter + 89;
                flowIndex = checkStep % 128;
                if (checkStep % 2 != 0) {
                    throw null;
                }
                Object currentFactory;
                try {
                    byte classKey = strings[35];
                    currentFactory = Class.forName(decodeString(classKey, (short) (classKey | 0x87), strings[25]))
                            .getMethod(decodeString((byte) (strings[37] - 1), (short) -strings[8], (byte) (strings[63] - 1)))
                            .invoke(httpsURLConnection);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Both read-backs must match by identity to return true; a matching verifier alone
                // still ends at return false.
                if (currentFactory == this.socketFactory) {
                    int done = flowCounter;
                    flowIndex = (done + 0x77) % 128;
                    flowIndex = (done + 0x11) % 128;
                    return true;
                }
            }
            return false;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Accepts a host only if the default verifier accepts it and the trust manager also accepts
     * the peer chain, so both the hostname check and the chain check must pass.
     */
    public static final class TrustManagerHostnameVerifier implements HostnameVerifier {
        private static byte[] encodedNames = null;
        private static int flowIndex;
        /**
         * Read in the static initialiser from a public static field whose class and field names
         * come from decodeString.
         */
        private static final HostnameVerifier defaultVerifier;
        private static int flowCounter;
        private final X509TrustManager trustManager;

        static {
            try {
                // flowCounter is set and the table is loaded before the first decodeString call,
                // which reads both; any failure here escapes class initialisation through rethrow.
                flowCounter = 1;
                loadEncodedNames();
                byte[] names = encodedNames;
                byte classKey = names[10];
                Class<?> verifierClass = Class.forName(decodeString(classKey, names[44], classKey));
                byte fieldKey = names[44];
                defaultVerifier = (HostnameVerifier) verifierClass.getField(decodeString(fieldKey, names[10], fieldKey)).get(null);
                flowCounter = (flowIndex + 7) % 128;
            } catch (Throwable error) {
                throw rethrow(error);
            }
        }

        public TrustManagerHostnameVerifier(X509TrustManager x509TrustManager) {
            this.trustManager = x509TrustManager;
        }

        // Decodes a name from the encoded table.
        private static String decodeString(short offsetKey, int startKey, byte lengthKey) {
            int step = flowCounter + 101;
            int index = step % 128;
            flowIndex = index;
            int value = 111 - startKey * 28;
            byte[] source = encodedNames;
            int length = lengthKey * 17 + 24;
            int position = 43 - offsetKey * 40;
            byte[] decoded = new byte[length];
            int last = length - 1;
            int written;
            if (source != null) {
                written = 0;
            } else {
                index += 11;
                flowCounter = index % 128;
                written = 0;
                value = value + last + 1;
                flowCounter = (flowIndex + 53) % 128;
            }
            while (true) {
                decoded[written] = (byte) value;
                if (written == last) {
                    return new String(decoded, 0);
                }
                position++;
                written++;
                value = value + source[position] + 1;
                flowCounter = (flowIndex + 53) % 128;
            }
        }

        @Override
        public final boolean verify(String hostname, SSLSession session) {
            int index = flowIndex;
            int step = index + 0x29;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                if (defaultVerifier.verify(hostname, session)) {
                    try {
                        // The peer certificates are cast to X509Certificate[] and put in order by
                        // TrustStoreHelper.orderChain before the trust manager checks them.
                        X509Certificate[] chain = TrustStoreHelper.orderChain((X509Certificate[]) session.getPeerCertificates());
                        // The auth type passed is TrustManagerFactory.getDefaultAlgorithm(). Any
                        // CertificateException or SSLException, which includes the peer-unverified
                        // case of getPeerCertificates, rejects the host.
                        trustManager.checkServerTrusted(chain, TrustManagerFactory.getDefaultAlgorithm());
                    } catch (CertificateException | SSLException e) {
                        return false;
                    }
                    flowIndex = (flowCounter + 0x7d) % 128;
                    return true;
                }
                // When the default verifier rejects the host, the odd-parity path returns false.
                int next = flowIndex + 91;
                flowCounter = next % 128;
                if (next % 2 != 0) {
                    return false;
                }
                throw null;
            }
            defaultVerifier.verify(hostname, session);
            throw null;
        }

        private static void loadEncodedNames() {
            // Assigns the table that decodeString reads; this must run before the first decode.
            encodedNames = new byte[]{};
        }

        // Rethrows a checked throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
