/*
 * Wraps a PKCS#10 certification request and turns it into PEM text, or into a Base64 string of
 * that PEM. toPem writes the request through a BouncyCastle PEM writer into an in-memory buffer.
 * toEncodedString builds on toPem, so both outputs start from the same PEM text. Static counters,
 * stepped modulo 128, are shared by all instances and read by several methods to choose branches.
 * decodeString supplies the pattern that is stripped from the Base64 output.
 */
package app.payment;

import android.util.Base64;

import java.io.StringWriter;

import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

public class CertificateRequestHolder {
    /**
     * Shared by every instance and by the static helpers. Each update adds a constant to the other
     * counter and reduces the sum modulo 128, so both counters stay in 0..127.
     */
    private static int lastState;
    private static int stateIndex = 1;
    private static int[] keyWords = {};

    PKCS10CertificationRequest request;

    public CertificateRequestHolder(PKCS10CertificationRequest certificationRequest) {
        this.request = certificationRequest;
    }

    public String toPem() {
        try {
            StringWriter stringWriter = null;
            JcaPEMWriter pemWriter = null;
            String pem;
            try {
                stringWriter = new StringWriter();
                // The PEM writer wraps the StringWriter, so flushing it pushes the encoded block
                // into the buffer that the next lines read.
                pemWriter = new JcaPEMWriter(stringWriter);
                pemWriter.writeObject(this.request);
                pemWriter.flush();
                stringWriter.flush();
                pem = stringWriter.toString();
            } catch (Throwable th) {
                // On failure both writers are closed, the PEM writer first, and then the original
                // error is thrown again. A writer that is still null here was never opened, so it
                // is skipped.
                if (pemWriter != null) {
                    pemWriter.close();
                    lastState = (stateIndex + 35) % 128;
                }
                if (stringWriter != null) {
                    stateIndex = (lastState + 117) % 128;
                    stringWriter.close();
                    lastState = (stateIndex + 47) % 128;
                }
                throw th;
            }
            lastState = (stateIndex + 11) % 128;
            pemWriter.close();
            stateIndex = (lastState + 55) % 128;
            lastState = (stateIndex + 65) % 128;
            stringWriter.close();
            if (lastState % 2 == 0) {
                int next = lastState + 97;
                stateIndex = next % 128;
                if (next % 2 != 0) {
                    return pem;
                }
            }
            throw null;
        } catch (Throwable error) {
            // Every Throwable goes through rethrow, including a checked IOException from close, so
            // the method needs no throws clause.
            throw rethrow(error);
        }
    }

    public String toEncodedString() {
        lastState = (stateIndex + 13) % 128;
        // Base64 flag 0 is the default mode, which inserts line breaks. replaceAll then removes
        // every match of the decoded regular expression from that text.
        String encoded = Base64.encodeToString(toPem().getBytes(), 0)
                .replaceAll(decodeString(2, new int[]{1013300611, 2108039739}).intern(), "");
        stateIndex = (lastState + 49) % 128;
        return encoded;
    }

    public PKCS10CertificationRequest getRequest() {
        int state = lastState;
        int next = state + 33;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int i = 88 / 0;
        }
        next = state + 49;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            return this.request;
        }
        throw null;
    }

    // Throws any Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    private static String decodeString(int length, int[] data) {
        lastState = (stateIndex + 33) % 128;
        char[] block = new char[4];
        // Each int holds two 16-bit chars, high half first, so one pair of ints fills a four-char
        // block. For example, two ints yield four chars, and only the first length of them are
        // kept in the returned string.
        char[] result = new char[data.length << 1];
        int[] key = keyWords.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            // The block is transformed in place using a clone of the key words, so the static
            // table itself is left unchanged.
            XteaCipher.cryptBlock(block, key, false);
            result[i << 1] = block[0];
            result[(i << 1) + 1] = block[1];
            result[(i << 1) + 2] = block[2];
            result[(i << 1) + 3] = block[3];
            lastState = (stateIndex + 9) % 128;
        }
        return new String(result, 0, length);
    }
}
