/*
 * Builds a certificate store from a caller-supplied stream and alias while the object is
 * constructed, then serves one X509 certificate from it. The store's principal and the
 * certificate's lookup name are both passed through decodeString before use.
 */
package app.payment;

import java.io.InputStream;
import java.security.cert.X509Certificate;

public class CertificateLoader2 {

    /**
     * Only the low 16 bits of this key affect decoding, because each decoded value is cast to
     * char.
     */
    private static long            stringKey = -7115865264660263525L;
    private        InputStream     stream;
    private        String          alias;
    private        KeyStoreManager certStore;

    public CertificateLoader2(InputStream stream, String alias) {
        this.stream = stream;
        this.alias = alias;

        // load runs during construction. A VerificationException there is rethrown
        // unchecked.
        load();
    }

    private void load() {
        Credentials credentials = Credentials.create().withStream(stream).withAlias(alias).withPrincipal(CertNameFactory.fromString(decodeString(
            "\u61E1\u2C38\u8E12\u686B").intern()));

        try {
            // certStore is assigned only if setProtection and clear both succeed; otherwise the
            // constructor throws and no instance exists.
            certStore = new KeyStoreManager2().setProtection(credentials).clear();
        }
        catch(VerificationException e) {
            throw new SecurityException(e);
        }
    }

    /**
     * Decodes a string whose first character is the key for the remaining characters.
     */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        char key = chars[0];
        char[] decoded = new char[chars.length - 1];

        for (int i = 1; i < chars.length; i++) {
            // Character i is XORed with i times the key character and with stringKey, so the
            // output is one character shorter than the input, and an empty input fails at
            // chars[0].
            decoded[i - 1] = (char) (chars[i] ^ i * key ^ stringKey);
        }

        return new String(decoded);
    }

    public X509Certificate getCertificate() {
        try {
            // The cast throws ClassCastException if the store returns a certificate that is not
            // X509.
            return (X509Certificate)certStore.getCertificate(decodeString("\uCCE9\u8106\uD43B\u2B41\u7E51\u4D65\u809D\uD7AB" +
                "\u2AA1\u79DE\u4CAC\u83D5\uD718\u2A2C\u794C\u4C50\u836E\uD6CF\u25B2\u78B5\u4FD6").intern());
        }
        catch(VerificationException e) {
            throw new SecurityException(e);
        }
    }
}
