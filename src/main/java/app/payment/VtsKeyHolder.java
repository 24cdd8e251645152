/*
 * Builds one shared holder that, when first requested, reads an integrity RSA public key and a
 * confidentiality RSA public key from raw JSON resources, keeping each key object plus a short hex
 * string cut from its modulus. Loading runs once in the constructor, and a key whose resource
 * fails stays null, after which its encode method throws ModelException instead of retrying. The
 * encode methods turn the stored keys into PEM text with Bouncy Castle's writer. A separate path
 * takes a key from the first key store resource whose certificate for an alias is currently valid.
 * Checked exceptions are rethrown unchecked through sneakyThrow.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;
import com.cysafen.cbp.library.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.json.JSONObject;

public class VtsKeyHolder {
    /**
     * Number of two-character segments extractSegments takes from the modulus hex, so each stored
     * string holds eight hex characters.
     */
    private static final int CHUNK_SIZE = 4;
    /**
     * XORed, together with xorKeyInt and xorKeyChar, into every character loadCertifiedKeyName
     * returns, so changing any of the three changes every name it produces.
     */
    private static long xorKeyLong = -5607732842594851179L;
    private static int xorKeyInt;
    private static char xorKeyChar;
    /**
     * Created on the first getInstance call and reused afterwards, so keys are read from resources
     * only once per process.
     */
    private static VtsKeyHolder instance;
    /**
     * Despite its name, this holds the segment string from extractSegments, not PEM text, and
     * stays null if loading failed.
     */
    private String confidentialityKeyPem;
    private RSAPublicKey confidentialityKey;
    private RSAPublicKey integrityKey;
    private String integrityKeyPem;

    private VtsKeyHolder() {
        loadKeys();
    }

    public static VtsKeyHolder getInstance() {
        if (instance == null) {
            instance = new VtsKeyHolder();
        }
        return instance;
    }

    /**
     * Each key sits in its own try block, so a failure loading the integrity key does not prevent
     * the confidentiality key from loading.
     */
    private void loadKeys() {
        try {
            if (ObjectUtils.isNullOrEmpty(integrityKey)) {
                StringBuilder sb = new StringBuilder();
                integrityKey = loadKeyFromResource(R.raw.integrity_vts_pubkey, sb);
                // Reached only after the key was built, so a resource that fails to parse leaves
                // both the key and this string null.
                integrityKeyPem = sb.toString();
            }
        } catch (Exception e2) {
            // the key stays unset when it cannot be loaded
        }
        try {
            if (ObjectUtils.isNullOrEmpty(confidentialityKey)) {
                StringBuilder sb3 = new StringBuilder();
                confidentialityKey = loadKeyFromResource(R.raw.confidentiality_vts_pubkey, sb3);
                confidentialityKeyPem = sb3.toString();
            }
        } catch (Exception e4) {
            // the key stays unset when it cannot be loaded
        }
    }

    /**
     * Throws ModelException when the key failed to load at construction, because loadKeys is never
     * run again.
     */
    public String encodeConfidentialityKey()
            throws ModelException, IOException {
        if (!(ObjectUtils.isNullOrEmpty(confidentialityKey))) {
            StringWriter stringWriter1 = new StringWriter();
            JcaPEMWriter writer1 = new JcaPEMWriter(stringWriter1);
            writer1.writeObject(confidentialityKey);
            writer1.close();
            return stringWriter1.toString();
        }
        throw new ModelException();
    }

    public String getConfidentialityPem() {
        return confidentialityKeyPem;
    }

    public String getIntegrityPem() {
        return integrityKeyPem;
    }

    public String encodeIntegrityKey() throws ModelException, IOException {
        try {
            if (ObjectUtils.isNullOrEmpty(integrityKey)) {
                throw new ModelException();
            }
            StringWriter stringWriter = new StringWriter();
            JcaPEMWriter writer = new JcaPEMWriter(stringWriter);
            writer.writeObject(integrityKey);
            writer.close();
            return stringWriter.toString();
        } catch (Throwable throwable) {
            // A ModelException passes through unchanged, so callers see the same exception type as
            // from encodeConfidentialityKey.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reads the whole resource into one JSON string, then uses one field as the hex modulus and
     * another as the decimal exponent. It appends the modulus segments to the builder before the
     * key is built.
     */
    private RSAPublicKey loadKeyFromResource(int resId, StringBuilder stringBuilder) {
        try {
            try {
                InputStream inputStream = ServiceLocator.getInstance().openRawResource(resId);
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String jsonStr = "";
                String line = reader.readLine();
                while (line != null) {
                    // Lines are joined without separators, which JSON parsing tolerates because
                    // line breaks between tokens are only whitespace.
                    jsonStr = jsonStr + line;
                    line = reader.readLine();
                }
                JSONObject jsonObject = new JSONObject(jsonStr);
                String s = jsonObject.getString(loadCertifiedKeyName('\000', 0, "", "", "").intern());
                String n = jsonObject.getString(loadCertifiedKeyName('\000', 498594676, "", "", "").intern());
                stringBuilder.append(extractSegments(n, CHUNK_SIZE));
                BigInteger modulus = new BigInteger(n, 16);
                // The exponent is parsed in base 10, for example "65537", while the modulus above
                // is parsed in base 16.
                BigInteger publicExponent = new BigInteger(s);
                RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, publicExponent);
                String keyAlgorithm = loadCertifiedKeyName('\u4547', -1566913107, "", "", "").intern();
                KeyFactory keyFactory = KeyFactory.getInstance(keyAlgorithm);
                return (RSAPublicKey) keyFactory.generatePublic(rsaPublicKeySpec);
            } catch (Exception exception) {
                // Only the message of the original exception is kept; its type and stack trace are
                // dropped before sneakyThrow rethrows it.
                throw new GeneralSecurityException(exception.getMessage());
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Each resource is loaded into the same KeyStore object in turn, and the loop stops at the
     * first store whose certificate for the alias passes isCertificateValid. If none passes, it
     * throws KeyLookupException.
     */
    private RSAPublicKey loadCertifiedKey(String alias, int... resIds) {
        try {
            KeyStore instance = KeyStore.getInstance(loadCertifiedKeyName('\ua046', -270760222, "", "", "").intern());
            X509Certificate certificate = null;
            // use the first key store whose certificate for the alias is currently valid
            for (int index = 0; index < resIds.length; index++) {
                InputStream stream = ServiceLocator.getInstance().openRawResource(resIds[index]);
                try {
                    instance.load(stream, loadCertifiedKeyName('\000', 0, "", "", "").intern().toCharArray());
                } catch (IOException e) {
                    throw new GeneralSecurityException(loadCertifiedKeyName('\u7edf', 1375389438, "", "", "").intern(), e);
                }
                X509Certificate candidate = (X509Certificate) instance.getCertificate(alias);
                if (isCertificateValid(candidate)) {
                    certificate = candidate;
                    break;
                }
            }
            if (ObjectUtils.isNullOrEmpty(certificate)) {
                throw new KeyLookupException();
            }
            Object publicKey;
            try {
                publicKey = Class.forName(loadCertifiedKeyName('\000', 0, "", "", "").intern())
                        .getMethod(loadCertifiedKeyName('\000', 0, "", "", "").intern())
                        .invoke(certificate);
            } catch (Throwable th) {
                // Method.invoke wraps exceptions thrown by the target in an exception whose cause
                // is the original, so rethrowing the cause gives callers the real error.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            return (RSAPublicKey) publicKey;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns false when the reflectively invoked method throws an expired or not-yet-valid
     * certificate exception, or when the candidate is null. A missing alias yields null, and
     * invoking on it raises NullPointerException with no cause. Any other exception propagates.
     */
    private boolean isCertificateValid(X509Certificate x509Certificate) {
        try {
            try {
                Class.forName(loadCertifiedKeyName('\000', 0, "", "", "").intern())
                        .getMethod(loadCertifiedKeyName('\u5361', 680949431, "", "", "").intern())
                        .invoke(x509Certificate);
            } catch (Throwable th) {
                try {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                } catch (NullPointerException | CertificateExpiredException | CertificateNotYetValidException e) {
                    return false;
                }
            }
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Concatenates the given number of two-character segments, walking backwards from the end of the string.
    private String extractSegments(String str, int count) {
        // Walks backwards in pairs; for a string ending in "a1b2c3d4" with count 4 it takes "d4",
        // "c3", "b2", "a1" and returns "d4c3b2a1". A string shorter than 2 * count makes substring
        // throw.
        int start = str.length() - 2;
        String a1 = "";
        for (int index = 0; index < count; index++) {
            a1 = a1.concat(str.substring(start, start + 2));
            start -= 2;
        }
        return a1;
    }

    // Decodes an obfuscated string constant.
    private static String loadCertifiedKeyName(char seed, int shift, String data, String key, String state) {
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] mixKey = keyChars.clone();
        char[] mixState = stateChars.clone();
        mixKey[0] = (char) (seed ^ mixKey[0]);
        mixState[2] += (char) shift;
        int length = dataChars.length;
        char[] cs = new char[length];
        for (int index = 0; index < length; index++) {
            ArrayMixer.mix(mixKey, mixState, index);
            // Each output character is the input character XORed with the mixKey element at (index
            // + 3) % 4, after ArrayMixer has updated the arrays for that index. The static keys
            // are XORed in last, so the output is as long as data.
            cs[index] = (char) (dataChars[index] ^ mixKey[(index + 3) % 4] ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
        }
        return new String(cs);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets callers infer T as RuntimeException, so checked exceptions
        // escape without being declared. The method never returns, and the caller's throw only
        // satisfies flow analysis.
        throw (T) thrown;
    }
}
