/*
 * Holds a lazily created singleton that builds javax.crypto Cipher objects from keys in a KeyStore
 * and from public-key bytes kept in app storage. The constructor obtains the KeyStore and a
 * KeyPairGenerator, then loads two cached byte arrays: certificateBytes and publicKeyBytes.
 * ensureKey and ensureAuthKey generate key pairs when storage has none and hand the public halves
 * to ServiceLocator. The getters wrap keys in decrypt or encrypt ciphers and return null on
 * failure. getDecryptCipher, getPrivateCipher and getCipher also record an outcome in mode, which
 * getModeBytes reports as one byte.
 */
package app.payment;

import android.security.keystore.KeyGenParameterSpec;

import app.util.BitMath;
import app.util.BitOps;

import com.snappydb.SnappydbException;

import payment.StorageHolder;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class KeystoreCipher {

    private static KeystoreCipher instance;

    private final static String KEY_ALIAS_PRIVATE = null;
    private final static String KEY_ALIAS_PUBLIC = null;
    private final static String KEY_ALIAS_DEFAULT = null;
    private static final String KEY_ALIAS_AUTH = null;
    public final static String PROVIDER_NAME = null;
    /**
     * Per-index multiplier that decryptString mixes into each character.
     */
    private static long id = 4652482694656545661L;
    private static char[] letters = new char[0];
    // Integrity counters; the branches on their parity fault on purpose once they fall out of step.
    private static int ArrayAdapter = 1;
    private static int Button = 0;
    private KeyPairGenerator keyPairGenerator;
    /**
     * Outcome of the last private-key lookup: DEFAULT at construction, then ACTIVE, LOCKED,
     * DEVICE_LOCKED, PRIMARY or FALLBACK as set by the cipher getters.
     */
    private CvmResult mode;
    /**
     * Public-key bytes read by getPublicCipher; filled from StorageHolder.loadFallback, or
     * replaced by ensureKey when it generates a new key pair.
     */
    private byte[] certificateBytes;
    /**
     * Public-key bytes read by getEncryptCipher; filled from StorageHolder.load, or replaced by
     * ensureAuthKey when it generates the authentication key pair.
     */
    private byte[] publicKeyBytes;
    private KeyStore keyStore;

    public KeystoreCipher() {
        try {
            this.mode = CvmResult.DEFAULT;
            this.keyPairGenerator = KeyPairGenerator.getInstance(decryptString(3, 0, '\ue519').intern(), decryptString(15, 3, '\0').intern());
            this.keyStore = KeyStore.getInstance(decryptString(15, 3, '\0').intern());
            // Initialises the KeyStore with no input stream and no password. Any exception in this
            // block leaves the generator, the KeyStore or both unset, and later calls on them fail
            // inside their own catch blocks.
            this.keyStore.load(null, null);
        } catch (KeyStoreException e) {
            // keystore unavailable; the fields stay unset
        } catch (NoSuchAlgorithmException e2) {
        } catch (NoSuchProviderException e3) {
        } catch (IOException e4) {
        } catch (CertificateException e5) {
        }
        // Both fields are still null at this point, so both loaders read from storage rather than
        // returning a cached value.
        this.certificateBytes = loadCertificate();
        this.publicKeyBytes = loadCachedKey();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static KeystoreCipher getInstance() {
        KeystoreCipher keystoreCipher;
        Button = (ArrayAdapter + 79) % 128;
        if (ObjectUtils.containsNull(instance)) {
            instance = new KeystoreCipher();
            ArrayAdapter = (Button + 27) % 128;
        }
        keystoreCipher = instance;
        ArrayAdapter = (Button + 87) % 128;
        return keystoreCipher;
    }

    /**
     * Returns publicKeyBytes, loading it once from StorageHolder.load when
     * ObjectUtils.containsNull reports the field as null. A SnappydbException or StorageException
     * yields null and leaves the field unset, so the next call tries storage again.
     */
    private byte[] loadCachedKey() {
        ArrayAdapter = (Button + 67) % 128;
        if (ObjectUtils.containsNull(new Object[]{this.publicKeyBytes})) {
            int i = ArrayAdapter + 125;
            Button = i % 128;
            byte[] bytes;
            try {
                bytes = StorageHolder.getInstance().load();
                this.publicKeyBytes = bytes;
            } catch (SnappydbException | StorageException e) {
                return null;
            }
            if (i % 2 != 0) {
                int crash = 69 / 0;
            }
            Button = (ArrayAdapter + 99) % 128;
            return bytes;
        }
        byte[] bytes = this.publicKeyBytes;
        int i = Button + 45;
        ArrayAdapter = i % 128;
        if (i % 2 != 0) {
            return bytes;
        }
        throw null;
    }

    /**
     * Same caching pattern as loadCachedKey, but for certificateBytes read through
     * StorageHolder.loadFallback. A storage failure returns null without caching.
     */
    private byte[] loadCertificate() {
        ArrayAdapter = (Button + 5) % 128;
        if (!ObjectUtils.containsNull(new Object[]{this.certificateBytes})) {
            byte[] bytes = this.certificateBytes;
            int counter = ArrayAdapter;
            Button = BitOps.combine(counter ^ 0x4e, (counter & 0x4e) << 1, 0, 1) % 128;
            return bytes;
        }
        int i = ArrayAdapter + 23;
        Button = i % 128;
        try {
            this.certificateBytes = StorageHolder.getInstance().loadFallback();
            if (i % 2 == 0) {
                return this.certificateBytes;
            }
        } catch (SnappydbException | StorageException e) {
            return null;
        }
        throw null;
    }

    /**
     * Returns null with mode DEVICE_LOCKED when KeyguardUtil reports failing, and skips the
     * KeyStore entirely in that case. Otherwise it looks up an entry and wraps its private key in
     * a decrypt-mode cipher (2 is Cipher.DECRYPT_MODE) with mode ACTIVE. An
     * UnrecoverableKeyException sets LOCKED. A missing entry or any other exception returns null
     * and leaves mode as it was.
     */
    public Cipher getDecryptCipher() {
        int i = ArrayAdapter + 83;
        Button = i % 128;
        boolean deviceLocked = KeyguardUtil.getInstance(AppContext.getContext()).isFailing();
        if (i % 2 != 0) {
            int crash = 15 / 0;
        }
        if (!deviceLocked) {
            boolean entryMissing = false;
            try {
                // These alias arguments match the ones ensureAuthKey passes to generateAuthKey, so
                // this reads the authentication-required key pair.
                KeyStore.Entry entry = this.keyStore.getEntry(decryptString(31, 68, '\0').intern(), null);
                if (ObjectUtils.containsNull(entry)) {
                    entryMissing = true;
                } else {
                    Cipher cipher = createCipher(2, ((KeyStore.PrivateKeyEntry) entry).getPrivateKey());
                    this.mode = CvmResult.ACTIVE;
                    ArrayAdapter = (Button + 57) % 128;
                    return cipher;
                }
            } catch (UnrecoverableKeyException e) {
                this.mode = CvmResult.LOCKED;
            } catch (Exception e2) {
            }
            if (entryMissing) {
                ArrayAdapter = (Button + 1) % 128;
                int i2 = ArrayAdapter + 29;
                Button = i2 % 128;
                if (i2 % 2 == 0) {
                    return null;
                }
                int crash = 20 / 0;
                return null;
            }
            int i2 = Button + 121;
            ArrayAdapter = i2 % 128;
            if (i2 % 2 != 0) {
                return null;
            }
            int crash = 64 / 0;
            return null;
        }
        this.mode = CvmResult.DEVICE_LOCKED;
        Button = BitMath.combine(ArrayAdapter, 37, 1, 0, 1) % 128;
        return null;
    }

    /**
     * Parses the cached public-key bytes as an X.509 SubjectPublicKeyInfo and returns an
     * encrypt-mode cipher (1 is Cipher.ENCRYPT_MODE). Null bytes, bad encoding or a failed init
     * all end up in the catch and return null.
     */
    public Cipher getEncryptCipher() {
        // Reloads first, so a key that storage could not supply earlier is retried on each call.
        this.publicKeyBytes = loadCachedKey();
        Cipher createCipher;
        try {
            createCipher = createCipher(1, KeyFactory.getInstance(decryptString(3, 0, '\ue519').intern()).generatePublic(new X509EncodedKeySpec(this.publicKeyBytes)));
        } catch (Exception e) {
            return null;
        }
        Button = (ArrayAdapter + 117) % 128;
        return createCipher;
    }

    /**
     * Wraps the private key of a second alias in a decrypt cipher and sets mode PRIMARY when
     * createCipher returns one. A null cipher or any exception sets FALLBACK, and the exception
     * path also returns null.
     */
    public Cipher getPrivateCipher() {
        int i = Button + 111;
        ArrayAdapter = i % 128;
        Cipher cipher;
        try {
            if (i % 2 != 0) {
                // These arguments match those ensureKey uses when it generates its key pair.
                cipher = createCipher(2, ((KeyStore.PrivateKeyEntry) this.keyStore.getEntry(decryptString(33, 103, '\ud875').intern(), null)).getPrivateKey());
            } else {
                cipher = createCipher(2, ((KeyStore.PrivateKeyEntry) this.keyStore.getEntry(decryptString(47, 101, '\ud875').intern(), null)).getPrivateKey());
            }
            if (cipher != null) {
                ArrayAdapter = (Button + 103) % 128;
                this.mode = CvmResult.PRIMARY;
            } else {
                Button = (ArrayAdapter + 61) % 128;
                this.mode = CvmResult.FALLBACK;
            }
        } catch (Exception e) {
            this.mode = CvmResult.FALLBACK;
            return null;
        }
        int i2 = Button + 101;
        ArrayAdapter = i2 % 128;
        if (i2 % 2 != 0) {
            return cipher;
        }
        throw null;
    }

    /**
     * Counterpart of getEncryptCipher that encrypts with the public key held in certificateBytes.
     */
    public Cipher getPublicCipher() {
        this.certificateBytes = loadCertificate();
        Cipher createCipher;
        try {
            createCipher = createCipher(1, KeyFactory.getInstance(decryptString(3, 0, '\ue519').intern()).generatePublic(new X509EncodedKeySpec(this.certificateBytes)));
        } catch (Exception e) {
            return null;
        }
        int i = ArrayAdapter + 121;
        Button = i % 128;
        if (i % 2 == 0) {
            return createCipher;
        }
        throw null;
    }

    /**
     * Serialises mode as a one-element array holding the value from CvmResult.getValue().
     */
    public byte[] getModeBytes() {
        ArrayAdapter = (Button + 35) % 128;
        byte[] bArr = {this.mode.getValue()};
        int i = ArrayAdapter + 27;
        Button = i % 128;
        if (i % 2 != 0) {
            int crash = 70 / 0;
        }
        return bArr;
    }

    /**
     * Tries the authentication-bound key first and falls back to getPrivateCipher only when the
     * first attempt produced no cipher and mode is not LOCKED. For example, a failing keyguard
     * sets DEVICE_LOCKED, so the fallback runs and mode ends as PRIMARY or FALLBACK. An
     * UnrecoverableKeyException sets LOCKED, so null is returned with no fallback.
     */
    public Cipher getCipher() {
        ArrayAdapter = (Button + 115) % 128;
        Cipher decryptCipher = getDecryptCipher();
        if (ObjectUtils.containsNull(new Object[]{decryptCipher})) {
            int i = ArrayAdapter + 75;
            Button = i % 128;
            if (i % 2 != 0) {
                this.mode.equals(CvmResult.LOCKED);
                throw null;
            }
            if (this.mode.equals(CvmResult.LOCKED)) {
                int counter = Button;
                ArrayAdapter = (counter + 95) % 128;
                ArrayAdapter = (counter + 115) % 128;
                return null;
            }
            decryptCipher = getPrivateCipher();
            ArrayAdapter = (Button + 89) % 128;
        }
        Button = (ArrayAdapter + 35) % 128;
        return decryptCipher;
    }

    /**
     * Decrypt cipher for a third alias that does not touch mode. A missing entry casts to null and
     * fails at getPrivateKey, which the catch turns into null.
     */
    public Cipher getPrivateKeyCipher() {
        KeyStore.PrivateKeyEntry privateKeyEntry;
        int i = ArrayAdapter + 125;
        Button = i % 128;
        try {
            if (i % 2 != 0) {
                privateKeyEntry = (KeyStore.PrivateKeyEntry) this.keyStore.getEntry(decryptString(3, 2864, '\0').intern(), null);
            } else {
                privateKeyEntry = (KeyStore.PrivateKeyEntry) this.keyStore.getEntry(decryptString(31, 136, '\0').intern(), null);
            }
            return createCipher(2, privateKeyEntry.getPrivateKey());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Generates a key pair under an alias chosen by the counter's parity and returns the encoded
     * public key, or null when generateKey fails.
     */
    public byte[] createKey() {
        int i = ArrayAdapter + 17;
        Button = i % 128;
        KeystoreCipher keystoreCipher;
        int length;
        int offset;
        if (i % 2 != 0) {
            keystoreCipher = getInstance();
            length = 120;
            offset = 12116;
        } else {
            keystoreCipher = getInstance();
            length = 31;
            offset = 136;
        }
        return keystoreCipher.generateKey(decryptString(length, offset, '\0').intern());
    }

    /**
     * Generates and publishes a key only when ServiceLocator.getStoredKey throws a storage
     * exception. The new public key is cached in certificateBytes and passed to sendMessage even
     * when generation returned null.
     */
    public void ensureKey() {
        int i = ArrayAdapter + 83;
        Button = i % 128;
        try {
            ServiceLocator.getInstance().getStoredKey();
        } catch (SnappydbException | StorageException e) {
            this.certificateBytes = getInstance().generateKey(decryptString(33, 103, '\ud875').intern());
            ServiceLocator.getInstance().sendMessage(this.certificateBytes);
            return;
        }
        if (i % 2 != 0) {
            int crash = 80 / 0;
        }
    }

    /**
     * Reloads the KeyStore, then performs the same reflective factory call and two-argument init
     * as createCipher, with decrypt mode and the private key read by getDecryptCipher. Nothing is
     * returned. Any Exception at any step leaves the labelled block silently, and only Errors
     * reach sneakyThrow.
     */
    public void initDecryptCipher() {
        try {
            int i = Button + 79;
            ArrayAdapter = i % 128;
            initialize:
            {
                String arg;
                try {
                    String raw;
                    if (i % 2 != 0) {
                        this.keyStore.load(null);
                        raw = decryptString(20, 18, '\u34f4');
                    } else {
                        this.keyStore.load(null);
                        raw = decryptString(67, 99, '\u34f4');
                    }
                    arg = raw.intern();
                } catch (Exception e) {
                    break initialize;
                }
                ArrayAdapter = (Button + 63) % 128;
                Button = (ArrayAdapter + 97) % 128;
                Object target;
                try {
                    target = Class.forName(decryptString(19, 38, '\0').intern()).getMethod(decryptString(11, 57, '\0').intern(), String.class)
                            .invoke(null, new Object[]{arg});
                } catch (Throwable t) {
                    // unwrap reflective failures; only errors escape
                    try {
                        // For an exception thrown inside the invoked method, the wrapper's cause
                        // is rethrown. A lookup failure such as a missing method has no cause and
                        // is rethrown as is. Either way an Exception is caught just below.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (Exception e) {
                        break initialize;
                    }
                }
                PrivateKey privateKey;
                try {
                    privateKey = ((KeyStore.PrivateKeyEntry) this.keyStore.getEntry(decryptString(31, 68, '\0').intern(), null))
                            .getPrivateKey();
                } catch (Exception e) {
                    break initialize;
                }
                Button = (ArrayAdapter + 87) % 128;
                ArrayAdapter = (Button + 117) % 128;
                try {
                    Class.forName(decryptString(19, 38, '\0').intern()).getMethod(decryptString(4, 99, '\0').intern(), int.class, Key.class)
                            .invoke(target, new Object[]{2, privateKey});
                } catch (Throwable t) {
                    try {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (Exception e) {
                        break initialize;
                    }
                }
                ArrayAdapter = (Button + 21) % 128;
            }
            ArrayAdapter = (Button + 101) % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs ensureKey before ensureAuthKey; each checks storage on its own, so either key can be
     * created without the other.
     */
    public void ensureKeys() throws InvalidAlgorithmParameterException {
        int i = ArrayAdapter + 87;
        Button = i % 128;
        ensureKey();
        ensureAuthKey();
        if (i % 2 != 0) {
            int crash = 75 / 0;
        }
        Button = (ArrayAdapter + 79) % 128;
    }

    /**
     * Unlike ensureKey, this treats any exception from getStoredAuthKey as a missing key. It then
     * generates the authentication-bound pair, caches its public key in publicKeyBytes and stores
     * it.
     */
    public void ensureAuthKey() {
        ArrayAdapter = (Button + 111) % 128;
        try {
            ServiceLocator.getInstance().getStoredAuthKey();
        } catch (Exception e) {
            this.publicKeyBytes = getInstance().generateAuthKey(decryptString(31, 68, '\0').intern());
            ServiceLocator.getInstance().store(this.publicKeyBytes);
            return;
        }
        int i = ArrayAdapter + 123;
        Button = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Configures the generator for a 2048-bit RSA pair with public exponent F0 (65537), purposes 3
     * (encrypt | decrypt), and no user authentication. It returns the public key's getEncoded()
     * bytes, which getEncryptCipher and getPublicCipher later parse as X.509. Any failure,
     * including an unset generator, returns null.
     */
    public byte[] generateKey(String str) {
        byte[] encoded;
        try {
            this.keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(str, 3).setBlockModes(decryptString(3, 167, '\u6046').intern()).setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F0)).setUserAuthenticationRequired(false).setEncryptionPaddings(decryptString(12, 170, '\uc2c3').intern()).build());
            encoded = this.keyPairGenerator.generateKeyPair().getPublic().getEncoded();
        } catch (Exception e) {
            return null;
        }
        Button = (ArrayAdapter + 125) % 128;
        return encoded;
    }

    /**
     * Builds the object through reflection on names produced by decryptString, casts it to Cipher,
     * then invokes its two-argument method with the mode and key. The keystore reload comes first,
     * and its failure returns null before any reflection runs. Exceptions from either reflective
     * call return null, while Errors are rethrown through sneakyThrow.
     */
    private Cipher createCipher(int i, Key key) {
        try {
            Button = (ArrayAdapter + 43) % 128;
            String arg;
            try {
                this.keyStore.load(null);
                arg = decryptString(20, 18, '\u34f4').intern();
            } catch (Exception e) {
                return null;
            }
            ArrayAdapter = (Button + 59) % 128;
            Button = (ArrayAdapter + 75) % 128;
            Cipher instance2;
            try {
                instance2 = (Cipher) Class.forName(decryptString(19, 38, '\0').intern())
                        .getMethod(decryptString(11, 57, '\0').intern(), String.class).invoke(null, new Object[]{arg});
            } catch (Throwable t) {
                // unwrap reflective failures; only errors escape
                try {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                } catch (Exception e) {
                    return null;
                }
            }
            int counter = ArrayAdapter;
            Button = (counter + 11) % 128;
            Button = (counter + 57) % 128;
            try {
                Class.forName(decryptString(19, 38, '\0').intern()).getMethod(decryptString(4, 99, '\0').intern(), int.class, Key.class)
                        .invoke(instance2, new Object[]{i, key});
            } catch (Throwable t) {
                try {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                } catch (Exception e) {
                    return null;
                }
            }
            int i2 = Button + 121;
            ArrayAdapter = i2 % 128;
            if (i2 % 2 != 0) {
                return instance2;
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same key spec as generateKey, except that the key requires user authentication and stays
     * usable for 300 seconds after each authentication. InvalidAlgorithmParameterException
     * propagates to the caller through sneakyThrow, since the method does not declare it. Every
     * other exception returns null.
     */
    public byte[] generateAuthKey(String str) {
        try {
            byte[] encoded;
            try {
                this.keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(str, 3).setBlockModes(decryptString(3, 167, '\u6046').intern()).setEncryptionPaddings(decryptString(12, 170, '\uc2c3').intern()).setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F0)).setUserAuthenticationRequired(true).setUserAuthenticationValidityDurationSeconds(300).build());
                encoded = this.keyPairGenerator.generateKeyPair().getPublic().getEncoded();
            } catch (InvalidAlgorithmParameterException e) {
                throw e;
            } catch (Exception e2) {
                return null;
            }
            int i = ArrayAdapter + 59;
            Button = i % 128;
            if (i % 2 == 0) {
                return encoded;
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds a string of length i from letters starting at index i2. Each character is the table
     * entry XOR (index * id) XOR c, truncated to 16 bits. At index 0 the id term is zero, so the
     * first character is letters[i2] ^ c.
     */
    private static String decryptString(int i, int i2, char c) {
        char[] cArr = new char[i];
        Button = (ArrayAdapter + 99) % 128;
        int i3 = 0;
        while (i3 < i) {
            ArrayAdapter = (Button + 49) % 128;
            cArr[i3] = (char) ((int) (letters[i2 + i3] ^ (((long) i3) * id) ^ ((long) c)));
            i3++;
        }
        String str = new String(cArr);
        int i4 = ArrayAdapter + 21;
        Button = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return str;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so a checked throwable leaves without a throws clause. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
