/*
 * Opens a key store from a caller-supplied stream and password at construction, then hands out one
 * X.509 certificate from it. The constructor stores both and calls loadKeyStore at once, so
 * getCertificate always works on a loaded store. The store type and the certificate alias are both
 * produced at run time by decryptString. Every checked key store, certificate, algorithm or I/O
 * exception surfaces as SecurityException.
 */
package app.payment;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public class CertificateLoader {

    /**
     * Subtracted from every table lookup in decryptString to give the output character.
     */
    private static int baseOffset = 256;
    /**
     * Read by decryptString only when useStringPath is false; it picks the tableName path over the
     * rawData path.
     */
    private static boolean useArrayPath = true;
    private static char[] charTable = new char[]{};
    /**
     * When true, decryptString builds its result from seedWord's bytes and ignores the other two
     * sources.
     */
    private static boolean useStringPath = true;

    private KeyStore keyStore;
    private InputStream stream;
    private String password;

    public CertificateLoader(InputStream is, String password) {
        stream = is;
        this.password = password;
        loadKeyStore();
    }

    private static String decryptString(int[] rawData, int shift, String seedWord, String tableName) {
        char[] encodedChars = tableName != null ? tableName.toCharArray() : null;
        byte[] encodedBytes;
        try {
            // ISO-8859-1 gives one byte per character; Java bytes are signed, so a character above
            // 0x7F reads as negative before shift is added.
            encodedBytes = seedWord != null ? seedWord.getBytes("ISO-8859-1") : null;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }

        char[] table = charTable;
        int base = baseOffset;
        boolean strPath = useStringPath;
        if (strPath) {
            int len = encodedBytes.length;
            char[] result = new char[len];
            for (int i = 0; i < len; i++) {
                // Reads the source from its end, so output position i comes from source position
                // len - 1 - i.
                result[i] = (char) (table[encodedBytes[len - 1 - i] + shift] - base);
            }
            return new String(result);
        } else {
            boolean arrPath = useArrayPath;
            if (!arrPath) {
                int len = rawData.length;
                char[] result = new char[len];
                for (int i = 0; i < len; i++) {
                    result[i] = (char) (table[rawData[len - 1 - i] - shift] - base);
                }

                return new String(result);
            } else {
                int len = encodedChars.length;
                char[] result = new char[len];
                for (int i = 0; i < len; i++) {
                    result[i] = (char) (table[encodedChars[len - 1 - i] - shift] - base);
                }
                return new String(result);
            }
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void loadKeyStore() {
        try {
            keyStore = KeyStore.getInstance(decryptString(null, 127, "", null).intern());
            // password must be non-null because toCharArray is called on it.
            keyStore.load(stream, password.toCharArray());
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            throw new SecurityException(e);
        }
    }

    public X509Certificate getCertificate() {
        try {
            // KeyStore.getCertificate returns null for an unknown alias, and the cast passes that
            // null through.
            return (X509Certificate) keyStore.getCertificate(decryptString(null, 127, "", null).intern());
        } catch (KeyStoreException e) {
            throw new SecurityException(e);
        }
    }

}
