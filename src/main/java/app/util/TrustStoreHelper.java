/*
 * Builds an X509TrustManager from a KeyStore, checks that manager, and orders a certificate chain
 * from leaf toward root. createTrustManager builds the manager, then validateIssuers requires it
 * to reject a malformed chain and requires every issuer it accepts to have a public key that
 * matches a certificate entry of the store. Keys are compared as LongBuffers that publicKeyBuffer
 * builds from encoded keys. Class names, method names and messages come from decodeString, which
 * reads the static DATA table, so the static block must fill that table before any method runs.
 * Exceptions thrown inside reflective calls are unwrapped from their invocation wrapper and
 * rethrown unchanged through sneakyThrow.
 */
package app.util;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.LongBuffer;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Создаёт X509TrustManager на основе заданного KeyStore и упорядочивает цепочки сертификатов.
 */
@SuppressWarnings({"PMD.AvoidCatchingGenericException", "ConstantValue"})
public final class TrustStoreHelper {

    /** Данные, из которых собираются строки в {@link #decodeString}. */
    private static final byte[] DATA;
    // Set once in the static block. Only its low bits are used, masked with 0x5F, as a length
    // argument to decodeString.
    private static int seed;

    static {
        // Any failure while filling the table is rethrown unchanged through sneakyThrow, so class
        // initialization fails rather than leaving DATA unset.
        try {
            final byte[] bytes = new byte[519];
            System.arraycopy(""
                    .getBytes("ISO-8859-1"), 0, bytes, 0, 519);
            DATA = bytes;
            seed = 188;
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** Собирает буферы открытых ключей всех сертификатных записей хранилища. */
    private static LongBuffer[] collectCertificateBuffers(final KeyStore store) {
        // Only certificate entries contribute, so key entries are skipped. Each stored certificate
        // must be an X509Certificate, or the cast fails with ClassCastException.
        try {
            final List<LongBuffer> buffers = new ArrayList<>(store.size());
            final Enumeration<String> aliases = store.aliases();
            while (aliases.hasMoreElements()) {
                final String alias = aliases.nextElement();
                if (store.isCertificateEntry(alias)) {
                    buffers.add(publicKeyBuffer((X509Certificate) store.getCertificate(alias)));
                }
            }
            return buffers.toArray(new LongBuffer[0]);
        } catch (final NoSuchAlgorithmException | KeyStoreException ex) {
            // Key store or algorithm failures become an IllegalArgumentException with a decoded
            // message, and the original exception is not attached.
            throw new IllegalArgumentException(decodeString(204, DATA[9], (byte) -DATA[248]));
        }
    }

    // Rebuilds a string of length + 6 characters from DATA. The first byte is first + 65, and each
    // later byte is the previous value minus DATA[index] minus 2. index starts at offset + 4 and
    // rises by one for each byte. For example, with first 0 the first byte is 65, and a table byte
    // of 3 makes the next one 60. So the call reads length + 5 table bytes, up to index offset +
    // length + 8, and that index must stay below 519.
    private static String decodeString(
            final int offset,
            final short first,
            final short length
    ) {
        int value = first + 65;
        int index = offset + 4;
        final byte[] data = DATA;
        final int size = length + 6;
        final byte[] out = new byte[size];
        int position;
        if (data != null) {
            position = 0;
        } else {
            position = 0;
            value = size - value - 2;
            index++;
        }
        while (true) {
            final int next = position + 1;
            out[position] = (byte) value;
            if (next == size) {
                // The constructor that takes a high byte of 0 maps each byte to a character in
                // 0..255, so the result does not depend on the platform charset.
                return new String(out, 0);
            }
            final byte delta = data[index];
            position = next;
            value = value - delta - 2;
            index++;
        }
    }

    /** Возвращает цепочку в порядке от конечного сертификата к корню. */
    public static X509Certificate[] orderChain(final X509Certificate[] chain) {
        try {
            // Indexes every certificate by a value read reflectively from it, using the same
            // decoded class and method as hasMatchingPrincipal. If two certificates share a key,
            // the later one replaces the earlier.
            final Map<Object, X509Certificate> candidates = new HashMap<>();
            for (final X509Certificate cert : chain) {
                final Object key;
                try {
                    key = Class.forName(decodeString(110, DATA[511], (byte) (seed & 0x5F)))
                            .getMethod(decodeString(143, (byte) (DATA[332] + 1), DATA[151]))
                            .invoke(cert);
                } catch (final Throwable ¢) {
                    // An invocation wrapper carries the real failure as its cause, and that cause
                    // is rethrown. Lookup failures have no cause and are rethrown as they are.
                    final Throwable cause = ¢.getCause();
                    if (cause != null) throw cause;
                    else throw ¢;
                }
                candidates.put(key, cert);
            }
            try {
                // The first element is taken as the leaf, so an empty array fails here and is
                // wrapped into a CertificateException.
                X509Certificate current = chain[0];
                X509Certificate issuer;
                try {
                    issuer = candidates.get(Class.forName("java.security.cert.X509Certificate").getMethod("getIssuerX500Principal").invoke(current));
                } catch (final Throwable ¢) {
                    final Throwable cause = ¢.getCause();
                    if (cause != null) throw cause;
                    else throw ¢;
                }
                // Removing each key once it is looked up lets every certificate be taken at most
                // once. This is what makes the walk end.
                try {
                    candidates.remove(Class.forName("java.security.cert.X509Certificate").getMethod("getIssuerX500Principal").invoke(current));
                } catch (final Throwable ¢) {
                    final Throwable cause = ¢.getCause();
                    if (cause != null) throw cause;
                    else throw ¢;
                }

                final List<X509Certificate> ordered = new LinkedList<>();
                ordered.add(current);
                // A candidate is appended only if its principal matches the current certificate's
                // issuer and its key verifies the current certificate's signature. On a mismatch,
                // current stays the same and its issuer key has already been removed, so the next
                // lookup returns null and the order stops there.
                while (issuer != null) {
                    if (hasMatchingPrincipal(issuer, current) && isSignedBy(issuer, current)) {
                        ordered.add(issuer);
                        current = issuer;
                    }
                    try {
                        issuer = candidates.get(Class.forName("java.security.cert.X509Certificate").getMethod("getIssuerX500Principal").invoke(current));
                    } catch (final Throwable ¢) {
                        final Throwable cause = ¢.getCause();
                        if (cause != null) throw cause;
                        else throw ¢;
                    }
                    try {
                        candidates.remove(Class.forName("java.security.cert.X509Certificate").getMethod("getIssuerX500Principal").invoke(current));
                    } catch (final Throwable ¢) {
                        final Throwable cause = ¢.getCause();
                        if (cause != null) throw cause;
                        else throw ¢;
                    }
                }
                // Builds the result array with a runtime component type from the decoded class
                // name, sized to the ordered list. For a leaf, an intermediate and a root that all
                // link, the size is 3.
                return ordered.toArray((X509Certificate[]) Array.newInstance(Class.forName(decodeString(110, DATA[511], (byte) (seed & 0x5F))), ordered.size()));
            } catch (final Exception ¢) {
                // Wraps any Exception from the walk as the cause of a CertificateException. The
                // outer catch rethrows it undeclared.
                throw (CertificateException) new CertificateException().initCause(¢);
            }
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static boolean hasMatchingPrincipal(
            final X509Certificate signer,
            final X509Certificate signed
    ) {
        try {
            try {
                // Compares the signer's reflectively read principal with the signed certificate's
                // issuer principal using equals. A null value from the signer side would throw
                // NullPointerException.
                return Class.forName(decodeString(110, DATA[511], (byte) (seed & 0x5F))).getMethod(decodeString(143, (byte) (DATA[332] + 1), DATA[151])).invoke(signer).equals(Class.forName("java.security.cert.X509Certificate").getMethod("getIssuerX500Principal").invoke(signed));
            } catch (final Throwable ¢) {
                final Throwable cause = ¢.getCause();
                if (cause != null) throw cause;
                else throw ¢;
            }
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** Проверка подписи (реальная, через Certificate.verify). */
    private static boolean isSignedBy(
            final X509Certificate signer,
            final X509Certificate signed
    ) {
        try {
            try {
                // verify returns nothing on success and throws when the signature does not check
                // out. Reaching the return therefore means the check passed.
                final Object key = Certificate.class.getMethod("getPublicKey").invoke(signer);
                Certificate.class.getMethod("verify", new Class[]{
                        PublicKey.class
                }).invoke(signed, new Object[]{
                        key,
                });
            } catch (final Throwable ¢) {
                final Throwable cause = ¢.getCause();
                if (cause != null) throw cause;
                else throw ¢;
            }
            return true;
        } catch (final Exception e) {
            return false;
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Создаёт TrustManager. Непустое хранилище не должно содержать ключевых записей
     * и должно содержать хотя бы один сертификат.
     */
    public static X509TrustManager createTrustManager(
            final KeyStore trustStore
    ) {
        try {
            final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null store makes the factory use the platform's default trust source, and
            // validateIssuers is skipped for it later.
            if (trustStore == null) {
                factory.init((KeyStore) null);
            } else {

                boolean empty = true;
                try {
                    final Enumeration<String> aliases = trustStore.aliases();
                    while (aliases.hasMoreElements()) {
                        final String alias = aliases.nextElement();
                        // Any private key entry rejects the store outright. A store without any
                        // certificate entry is rejected after the loop.
                        if (trustStore.isKeyEntry(alias))
                            throw new IllegalArgumentException(decodeString(DATA[40], DATA[40], (byte) (DATA[40] | 0x39)));
                        else if (trustStore.isCertificateEntry(alias)) empty = false;
                    }
                } catch (final KeyStoreException ex) {
                    throw new IllegalArgumentException(decodeString(204, DATA[9], (byte) -DATA[248]));
                }
                if (!empty) factory.init(trustStore);
                else throw new IllegalArgumentException(decodeString(244, DATA[11], (short) 43));
            }

            // ReflectionUtils is consulted first, and the factory's own array is used only when it
            // returns null. The first manager is assumed to be an X509TrustManager.
            TrustManager[] managers = ReflectionUtils.getTrustManagers(factory);
            if (managers == null) managers = factory.getTrustManagers();
            final X509TrustManager delegate = (X509TrustManager) managers[0];
            if (trustStore != null) validateIssuers(delegate, trustStore);
            return delegate;
        } catch (final NoSuchAlgorithmException | KeyStoreException ex) {
            // Covers an unknown default algorithm and a failure in factory.init. Both become an
            // IllegalArgumentException with a decoded message.
            throw new IllegalArgumentException(decodeString(DATA[12], DATA[18], (byte) (DATA[332] + 1)));
        }
    }

    /**
     * Проверяет, что менеджер отклоняет некорректную цепочку и что все принимаемые им
     * издатели есть среди сертификатов хранилища.
     */
    private static void validateIssuers(
            final X509TrustManager manager,
            final KeyStore trustStore
    ) {
        boolean invalid = false;
        try {
            // Builds a one-element chain whose only entry is null, so a working manager has to
            // throw when asked to trust it.
            final X509Certificate[] chain = (X509Certificate[]) Array.newInstance(Class.forName(decodeString(110, DATA[511], (byte) (seed & 0x5F))), 1);
            chain[0] = null;
            // Returning normally means the manager accepted an unusable chain, which is reported
            // below as IllegalStateException.
            manager.checkServerTrusted(chain, TrustManagerFactory.getDefaultAlgorithm());
            invalid = true;
        } catch (final Exception e) {
            // Отказ в доверии здесь ожидаем
        }
        if (invalid) {
            throw new IllegalStateException(decodeString(324, DATA[9], DATA[1]));
        } else {
            // An empty or null issuer list is also rejected. Every accepted issuer needs a key
            // buffer equal to one taken from the store's certificate entries.
            final X509Certificate[] list = manager.getAcceptedIssuers();
            if (list != null && list.length != 0) {
                try {
                    final LongBuffer[] trusted = collectCertificateBuffers(trustStore);
                    for (final X509Certificate cert : list) {
                        if (!containsBuffer(cert, trusted)) {
                            throw new IllegalStateException(decodeString(377, DATA[9], DATA[247]));
                        }
                    }
                } catch (final NoSuchAlgorithmException e) {
                    throw new IllegalStateException(decodeString(165, DATA[171], (byte) -DATA[160]));
                }
            } else throw new IllegalStateException(decodeString(434, DATA[9], DATA[31]));
        }
    }

    /** Строит буфер из закодированного открытого ключа сертификата. */
    private static LongBuffer publicKeyBuffer(final X509Certificate cert) throws NoSuchAlgorithmException {
        try {
            // A static method of a class named by a decoded string, given a decoded string
            // argument, produces the target object. A second method on that object then turns the
            // encoded key bytes into the result array.
            final String argument = decodeString(292, DATA[171], DATA[37]);
            final Object target;
            try {
                target = Class.forName(decodeString(298, DATA[511], (byte) -DATA[10]))
                        .getMethod(decodeString(505, (byte) (DATA[332] + 1), DATA[18]), String.class)
                        .invoke(null, new Object[]{
                                argument
                        });
            } catch (final Throwable ¢) {
                final Throwable cause = ¢.getCause();
                if (cause != null) throw cause;
                else throw ¢;
            }
            final PublicKey key;
            try {
                key = (PublicKey) Certificate.class.getMethod("getPublicKey").invoke(cert);
            } catch (final Throwable ¢) {
                final Throwable cause = ¢.getCause();
                if (cause != null) throw cause;
                else throw ¢;
            }
            final byte[] keyBytes = key.getEncoded();
            final byte[] result;
            try {
                result = (byte[]) Class.forName(decodeString(298, DATA[511], (byte) -DATA[10])).getMethod(decodeString(DATA[101] - 1, (byte) -DATA[248], DATA[40]), new Class[]{
                        byte[].class
                }).invoke(target, new Object[]{
                        keyBytes});
            } catch (final Throwable ¢) {
                final Throwable cause = ¢.getCause();
                if (cause != null) throw cause;
                else throw ¢;
            }
            // The long view reads the bytes big-endian, and whole longs only. A 32-byte result
            // gives 4 longs, while a 20-byte result gives 2 longs and its last 4 bytes are left
            // out of any comparison.
            return ByteBuffer.wrap(result).asLongBuffer();
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** Ищет буфер открытого ключа сертификата среди заданных буферов. */
    public static boolean containsBuffer(
            final X509Certificate cert,
            final LongBuffer[] buffers
    ) throws NoSuchAlgorithmException {
        // Builds the candidate once and compares it with each buffer.
        final LongBuffer candidate = publicKeyBuffer(cert);
        for (final LongBuffer bb : buffers) {
            // rewind resets both positions to 0 because LongBuffer.equals compares only the
            // remaining elements. Earlier reads could otherwise shrink what is compared.
            if (bb.rewind().equals(candidate.rewind())) return true;
        }
        return false;
    }

    /** Пробрасывает любое исключение, не объявляя его. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, and the erased cast does not check
        // anything. A checked throwable therefore leaves unchanged without being declared, and the
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
