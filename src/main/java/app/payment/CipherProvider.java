/*
 * Fills the cipher cache shared through BaseCipher with one entry per AlgorithmName mode and runs
 * single transformations with those entries. The static block sets decode's table and multiplier
 * before any instance exists, because the constructor and doCipher both build class and method
 * names through decode. The constructor looks up a static factory by reflection and stores its
 * result for each mode under the mode's name. doCipher then takes the entry for the requested
 * name, initialises it with the key and, for IV modes, an IvParameterSpec, and transforms the
 * input. Checked exceptions from the reflective calls are unwrapped and passed on unchecked by
 * rethrow.
 */
package app.payment;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.payment.AlgorithmCatalog.AlgorithmName;

/**
 * Creates a cipher for each supported algorithm and runs transformations with them.
 */
public class CipherProvider extends BaseCipher {

    /**
     * Constants shared by every instance; interface fields are implicitly static and final, but
     * the two byte arrays inside can still be written.
     */
    public interface CipherConstants {
        String ALGORITHM_NAME = "AES";
        /**
         * 16 bytes long; the constructor assigns this same array object to the iv field, so a
         * write through either reference is seen by the other.
         */
        byte[] IV = new byte[16];
        /**
         * Holds its own separate 16-byte array; doCipher copies its bytes out as the fallback IV
         * when a caller passes null for the IV_MODE, IV_PADDED_MODE or IV_STREAM_MODE names.
         */
        IvParameterSpec IV_SPEC = new IvParameterSpec(new byte[16]);
        AlgorithmSpec DEFAULT_SPEC = AlgorithmName.DEFAULT_MODE;
    }
    static {
        // Must come before any decode call, since decode reads dataStr and longValue and both are
        // unset until initKeys runs.
        initKeys();
        logger = Logger.getGlobal();
    }

    public CipherProvider() {
        super();
        // Both names come from one table: 19 chars from offset 0 give the class, the next 11 from
        // offset 19 give the static method; doCipher reuses the same class range.
        String className = decode(19, 0, '\u8f2a').intern();
        String methodName = decode(11, 19, (char) 0).intern();
        try {
            try {
                // Each put below replaces any entry already stored under that mode name, so a
                // later CipherProvider overwrites the cached entries of an earlier one.
                Map cacheMap = BaseCipher.cipherCache;
                String ivModeKey = AlgorithmName.IV_MODE.getName();
                Object ivModeCipher;
                try {
                    // The target is static, so invoke receives null as its receiver, with the mode
                    // name and the shared BaseCipher.provider as arguments.
                    ivModeCipher = Class.forName(className).getMethod(methodName, String.class, Provider.class)
                            .invoke(null, AlgorithmName.IV_MODE.getName(), BaseCipher.provider);
                } catch (Throwable e) {
                    // Method.invoke wraps an exception thrown by the target as the cause of an
                    // InvocationTargetException; throwing that cause lets the catch below see
                    // NoSuchAlgorithmException or NoSuchPaddingException directly.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cacheMap.put(ivModeKey, ivModeCipher);
                String ivStreamKey = AlgorithmName.IV_STREAM_MODE.getName();
                Object ivStreamCipher;
                try {
                    ivStreamCipher = Class.forName(className).getMethod(methodName, String.class, Provider.class)
                            .invoke(null, AlgorithmName.IV_STREAM_MODE.getName(), BaseCipher.provider);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cacheMap.put(ivStreamKey, ivStreamCipher);
                String ivPaddedKey = AlgorithmName.IV_PADDED_MODE.getName();
                Object ivPaddedCipher;
                try {
                    ivPaddedCipher = Class.forName(className).getMethod(methodName, String.class, Provider.class)
                            .invoke(null, AlgorithmName.IV_PADDED_MODE.getName(), BaseCipher.provider);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cacheMap.put(ivPaddedKey, ivPaddedCipher);
                String defaultKey = AlgorithmName.DEFAULT_MODE.getName();
                Object defaultCipher;
                try {
                    defaultCipher = Class.forName(className).getMethod(methodName, String.class, Provider.class)
                            .invoke(null, AlgorithmName.DEFAULT_MODE.getName(), BaseCipher.provider);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cacheMap.put(defaultKey, defaultCipher);
                String noIvKey = AlgorithmName.NO_IV_MODE.getName();
                Object noIvCipher;
                try {
                    noIvCipher = Class.forName(className).getMethod(methodName, String.class, Provider.class)
                            .invoke(null, AlgorithmName.NO_IV_MODE.getName(), BaseCipher.provider);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cacheMap.put(noIvKey, noIvCipher);
                String optionalIvKey = AlgorithmName.OPTIONAL_IV_MODE.getName();
                Object optionalIvCipher;
                try {
                    optionalIvCipher = Class.forName(className).getMethod(methodName, String.class, Provider.class)
                            .invoke(null, AlgorithmName.OPTIONAL_IV_MODE.getName(), BaseCipher.provider);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cacheMap.put(optionalIvKey, optionalIvCipher);
            } catch (NoSuchPaddingException | NoSuchAlgorithmException e) {
                // Only these two are logged and swallowed; because the six lookups run in a fixed
                // order, a failure leaves that mode and every mode after it uncached, and
                // construction still goes on to set iv.
                logger.log(Level.WARNING, e.getMessage(), e);
            }
            iv = CipherConstants.IV;
        } catch (Throwable undeclared) {
            // Every other throwable leaves the constructor unchanged, checked or not.
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets the table and multiplier read by decode; calling it again puts back the same values.
     */
    public static void initKeys() {
        dataStr = new char[]{};
        longValue = 6042715299716981224L;
    }

    /**
     * The cache lock is held from lookup to result, so another thread cannot re-initialise the
     * same shared entry between the init call and the transform call; the key bytes are wrapped in
     * a SecretKeySpec named by decode.
     */
    @Override
    public byte[] doCipher(byte[] input, byte[] key, String algorithm, int mode, byte[] iv) {
        try {
            Map<String, Cipher> cacheMap = BaseCipher.cipherCache;
            // cached ciphers are shared, so only one transformation runs at a time
            synchronized (cacheMap) {
                Object cipher = cacheMap.get(algorithm);
                SecretKeySpec secKey = new SecretKeySpec(key, decode(3, 30, '\u1255').intern());
                IvParameterSpec ivSpec = null;
                byte[] actualIv = iv;
                // The null-IV fallback covers three modes but not OPTIONAL_IV_MODE: with a null iv
                // that mode goes to the key-only init, with a 16-byte iv it takes the spec branch.
                if (actualIv == null && (algorithm.equalsIgnoreCase(AlgorithmName.IV_MODE.getName()) ||
                        algorithm.equalsIgnoreCase(AlgorithmName.IV_PADDED_MODE.getName()) ||
                        algorithm.equalsIgnoreCase(AlgorithmName.IV_STREAM_MODE.getName()))) {
                    actualIv = CipherConstants.IV_SPEC.getIV();
                }
                // DEFAULT_MODE and NO_IV_MODE never match here, so any iv passed with them is not
                // used and the key-only init runs.
                if (actualIv != null && (algorithm.equalsIgnoreCase(AlgorithmName.IV_MODE.getName()) ||
                        algorithm.equalsIgnoreCase(AlgorithmName.IV_PADDED_MODE.getName()) ||
                        algorithm.equalsIgnoreCase(AlgorithmName.IV_STREAM_MODE.getName()) ||
                        algorithm.equalsIgnoreCase(AlgorithmName.OPTIONAL_IV_MODE.getName()))) {
                    ivSpec = new IvParameterSpec(actualIv);
                    try {
                        // Three-argument init on the cached entry: mode, key and IV spec, looked
                        // up on the same decoded class as in the constructor.
                        Class.forName(decode(19, 0, '\u8f2a').intern())
                                .getMethod(decode(4, 33, '\u397e').intern(),
                                        new Class[]{int.class, Key.class, AlgorithmParameterSpec.class})
                                .invoke(cipher, new Object[]{mode, secKey, ivSpec});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) throw cause;
                        throw e;
                    }
                } else {
                    try {
                        Class.forName(decode(19, 0, '\u8f2a').intern())
                                .getMethod(decode(4, 33, '\u397e').intern(),
                                        new Class[]{int.class, Key.class}).invoke(cipher, new Object[]{mode, secKey});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) throw cause;
                        throw e;
                    }
                }

                try {
                    // The one-argument call receives the whole input and its result is cast to
                    // byte[] and returned as the output of doCipher.
                    return (byte[]) Class.forName(decode(19, 0, '\u8f2a').intern())
                            .getMethod(decode(7, 37, '\u3e4d').intern(),
                                    new Class[]{byte[].class}).invoke(cipher, new Object[]{input});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) throw cause;
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Character table indexed by decode; the start offset plus the length requested must stay
     * within its bounds.
     */
    private static char[] dataStr;
    /**
     * Multiplier that decode combines with each character's position.
     */
    private static long longValue;

    private static final Logger logger;

    private byte[] iv;

    // Decodes an obfuscated constant from the key table.
    private static String decode(final int length, final int startChar, final char keyName) {
        // Output char i is dataStr[startChar + i] XOR (i * longValue) XOR keyName; for i = 0 the
        // product is 0, so the first char depends on the table and keyName only.
        final char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The XOR is done on long values, then the cast to int and on to char keeps only the
            // low 16 bits.
            chars[i] = (char) (int) (dataStr[startChar + i] ^ i * longValue ^ keyName);
        }
        String decoded = new String(chars);
        return decoded;
    }

    /**
     * Keeps the caller's array reference; doCipher takes its IV from its own parameter instead.
     */
    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    @Override
    public AlgorithmSpec getDefaultSpec() {
        AlgorithmSpec algo = CipherConstants.DEFAULT_SPEC;
        return algo;
    }

    /**
     * At call sites T is inferred as RuntimeException, and the unchecked cast does nothing at run
     * time, so any throwable escapes unchanged; callers write throw rethrow(...) so the compiler
     * treats the path as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
            throws T {
        throw (T) thrown;
    }
}
