/*
 * Provides the payment transport crypto operations, mostly by calling ciphers obtained from
 * ServiceLocator and turning their TextException or checked JCA exceptions into SecurityException.
 * Class, method, asset and property names are produced at run time by three private decoders that
 * read static tables, so the static initializer must fill those tables before any other member
 * runs. Secret keys are created, then wrapped under an RSA public key taken either from an
 * encrypted asset properties file or from a bundled certificate, with most JCA calls made through
 * reflection. The two static counters are rewritten on most calls and steer the branch some
 * methods take.
 */
package app.payment;

import android.content.Context;
import android.util.Base64;

import com.cysafen.cbp.library.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.PSource;

import org.json.JSONObject;

/**
 * Transport cryptography helper.
 * <p>
 * Seals and unseals payloads, wraps secret keys with the transport RSA public key
 * and loads the transport key material from the application assets.
 * </p>
 */
public class TransportCipher {


    private static final String PROPERTIES_FILE = "hsm.properties";
    /**
     * Length in bytes of the tag that splitPayload cuts from the end of a sealed payload.
     */
    private static final int TAG_LENGTH = 8;
    /**
     * Shared instance, created lazily by getInstance and never reset.
     */
    private static TransportCipher instance = null;
    private static final int KEY_BITS = 128;
    /**
     * streamKeyA and streamKeyB are passed to the DecryptingInputStream built by
     * wrapDecryptingStream.
     */
    private static int streamKeyA = 797769321;
    private static int streamKeyB = -1236334483;
    /**
     * streamByte and streamSeed feed KeyScrambler.scramble in wrapStream. They are static and
     * non-final, so every instance shares them.
     */
    private static byte streamByte = -23;
    private static long streamSeed = 3328815975030057362L;
    private static final int PAYLOAD_LENGTH = 29;

    /**
     * Source bytes for decodeString3. wrapSecretKey and loadTransportConfig also index it
     * directly, at positions 13, 15, 20, 25 and 26, to derive the decoder arguments.
     */
    private static byte[] keyTable = null;

    private static int seedValue;

    /**
     * Source bytes for decodeString2. createSecretKey and wrapSecretKey read its positions 5, 7
     * and 15 to build decoder arguments.
     */
    private static byte[] tableBytes = null;

    private static int tableOffset;

    /**
     * Character source for decodeString1, mixed per position with xorSeed and a per-call mask.
     */
    private static char[] xorKey;

    private static long xorSeed;

    // Counters driving the opaque branch checks throughout this class.
    private static int flowIndex;

    /**
     * Each update to this counter and to flowIndex is a small non-negative sum taken modulo 128,
     * so both stay within 0 to 127.
     */
    private static int stateIndex;

    static {
        // The three table initializers run here so the tables are set before any decoder is
        // called.
        stateIndex = 1;
        initKeyTable();
        initXorKey();
        initTables();
        // initTables leaves flowIndex at 116, since 37 + 79 = 116. This line then sets stateIndex
        // to (116 + 87) % 128 = 75.
        int assignedValue = flowIndex + 87;
        stateIndex = assignedValue % 128;
        int remainder = assignedValue % 2;
    }

    /**
     * Returns the shared instance. The first call creates it, and later calls return the same
     * object.
     */
    public static TransportCipher getInstance() {
        int assignedValue = flowIndex + 11;
        stateIndex = assignedValue % 128;
        int remainder = assignedValue % 2;
        if (instance == null) {
            instance = new TransportCipher();
        }
        TransportCipher transportCipher = instance;
        int assignedValue2 = flowIndex + 69;
        stateIndex = assignedValue2 % 128;
        if ((assignedValue2 % 2 == 0 ? 43 : 42) != 43) {
            return transportCipher;
        }
        try {
            int i = 39 / 0;
            return transportCipher;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes a string from the key table.
    private static String decodeString3(int seed, short lengthOffset, short start) {
        // The first byte is 111 - seed. For output position i of 1 or more, each byte is the
        // previous one minus table[start + 4 + i] minus 1, wrapping as a byte.
        byte[] table = keyTable;
        // Output length is 32 - lengthOffset. For example, lengthOffset 31 gives a single byte,
        // 111 - seed, and reads no table entry.
        int length = 32 - lengthOffset;
        int value = 111 - seed;
        int position = start + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int index = 0;
        if (table == null) {
            value = (value + -last) - 1;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            if (index == last) {
                // String(byte[], int) with high byte 0 maps each byte to the char of the same
                // unsigned value, in the range 0 to 255.
                return new String(result, 0);
            }
            index++;
            value = (value + (-table[position])) - 1;
        }
    }




    /**
     * Sets the character source and multiplier used by decodeString1. It is called once, from the
     * static initializer.
     */
    public static void initXorKey() {

        xorKey = new char[]{};

        xorSeed = -7126544841053538402L;
    }


    // Decodes a string from the table bytes.
    private static String decodeString2(int length, int offset, byte seed) {
        // The first byte is 105 - 2 * seed. For output position i of 1 or more, each byte
        // subtracts table[offset + 4 + i] and 3 from the one before, so the table is read the same
        // way decodeString3 reads its table.
        int value = 105 - (seed * 2);
        int position = offset + 4;
        byte[] table = tableBytes;
        // Output length is length + 3. For example, length -2 yields a single byte that reads no
        // table entry.
        int size = length + 3;
        byte[] result = new byte[size];
        int last = size - 1;
        int index;
        if ((table == null ? 79 : 94) != 79) {
            index = 0;
        } else {
            int assignedValue = stateIndex + 1;
            flowIndex = assignedValue % 128;
            if ((assignedValue % 2 != 0 ? 0 : 1) != 1) {
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            index = 0;
            value = last + -position - 3;
        }
        while (true) {
            result[index] = (byte) value;
            position++;
            if (index == last) {
                String str = new String(result, 0);
                int assignedValue2 = flowIndex + 119;
                stateIndex = assignedValue2 % 128;
                int remainder = assignedValue2 % 2;
                return str;
            }
            byte next = table[position];
            index++;
            value = (value + (-next)) - 3;
        }
    }






    /**
     * Asks the payload cipher from ServiceLocator to run encryptPair on the three arrays in the
     * given order and returns its CipherKeys. A TextException is rethrown as a SecurityException
     * that keeps its message and cause.
     */
    public CipherKeys buildSealedKey(byte[] first, byte[] second, byte[] third) {
        int assignedValue = stateIndex + 33;
        flowIndex = assignedValue % 128;
        int remainder = assignedValue % 2;
        CipherKeys request;
        try {
            request = ServiceLocator.getPayloadCipher().encryptPair(first, second, third);
        } catch (TextException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        int assignedValue2 = flowIndex + 3;
        stateIndex = assignedValue2 % 128;
        int remainder2 = assignedValue2 % 2;
        return request;
    }

    /**
     * Sets the decodeString2 source and tableOffset and advances both counters. When run from the
     * static initializer, it leaves flowIndex at 116.
     */
    private static void initTables() {
        int assignedValue = flowIndex + 37;
        stateIndex = assignedValue % 128;
        int remainder = assignedValue % 2;
        tableBytes = new byte[]{};
        tableOffset = 240;
        int assignedValue2 = stateIndex + 79;
        flowIndex = assignedValue2 % 128;
        int remainder2 = assignedValue2 % 2;
    }




    // Splits off the trailing 8-byte tag from the payload.
    private CipherParams splitPayload(byte[] payload) {
        // For a 20-byte payload, the body is bytes 0 to 11 and the tag is bytes 12 to 19. An
        // 8-byte payload gives an empty body. A payload under 8 bytes makes the body size negative
        // and throws NegativeArraySizeException.
        byte[] tag = new byte[8];
        int length = payload.length - TAG_LENGTH;
        byte[] body = new byte[length];
        System.arraycopy(payload, length, tag, 0, TAG_LENGTH);
        System.arraycopy(payload, 0, body, 0, length);
        CipherParams params = new CipherParams(body, tag);
        int assignedValue = flowIndex + 73;
        stateIndex = assignedValue % 128;
        int remainder = assignedValue % 2;
        return params;
    }


    /**
     * Fills the decodeString3 source and sets seedValue. It must run before any asset, class or
     * method name is derived from keyTable.
     */
    private static void initKeyTable() {

        keyTable = new byte[]{};

        seedValue = 178;
    }


    // Accepts 29-byte keys as they are and cuts 32-byte keys down to 29 bytes.
    private byte[] normalizeKey(byte[] key) {
        // Any length other than 29 or 32 throws SecurityException, with a message from
        // decodeString1, before any copy is made.
        if (key.length != 32) {
            int assignedValue = stateIndex + 43;
            flowIndex = assignedValue % 128;
            int remainder = assignedValue % 2;
            if (key.length != 29) {
                throw new SecurityException(decodeString1(78, 0, (char) 0).intern());
            }
        }
        if (key.length == 32) {
            int assignedValue2 = flowIndex + 59;
            stateIndex = assignedValue2 % 128;
            int remainder2 = assignedValue2 % 2;
            byte[] trimmed;
            try {
                // If takeLast throws CodecException, a copy of the full 32-byte key is returned
                // instead of the shortened one.
                trimmed = ObjectUtils.takeLast(key, 29);
            } catch (CodecException e) {
                return (byte[]) key.clone();
            }
            int assignedValue3 = stateIndex + 69;
            flowIndex = assignedValue3 % 128;
            if ((assignedValue3 % 2 != 0 ? 1 : 0) != 1) {
                return trimmed;
            }
            try {
                int i = 80 / 0;
                return trimmed;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Only a 29-byte key reaches this line. It is returned as a clone, so the caller does not
        // get back the array it passed in.
        return (byte[]) key.clone();
    }



    /**
     * Joins prefix, the normalized key and suffix, in that order, then runs the result through
     * ReflectiveTransform with the PRIMARY source. For example, a 4-byte prefix, a 32-byte key cut
     * to 29 and a 3-byte suffix give 36 input bytes. IOException, which
     * ByteArrayOutputStream.write(byte[]) declares through OutputStream, and
     * GeneralSecurityException both become SecurityException. A bad key length surfaces as the
     * SecurityException from normalizeKey.
     */
    public byte[] wrapConcatenated(byte[] prefix, byte[] key, byte[] suffix) {
        byte[] applyPrimaryTransform;
        try {
            byte[] normalizeKey = normalizeKey(key);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(prefix.length + normalizeKey.length + suffix.length);
            byteArrayOutputStream.write(prefix);
            byteArrayOutputStream.write(normalizeKey);
            byteArrayOutputStream.write(suffix);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            applyPrimaryTransform = new ReflectiveTransform().transform(byteArray, ByteTransform.TransformSource.PRIMARY);
        } catch (IOException | GeneralSecurityException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        int assignedValue = stateIndex + 3;
        flowIndex = assignedValue % 128;
        if ((assignedValue % 2 != 0 ? 1 : 0) != 1) {
            return applyPrimaryTransform;
        }
        try {
            int i = 64 / 0;
            return applyPrimaryTransform;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Opens cipherParams with the given keys through the payload cipher's openOrThrow in the
     * DECRYPT direction and returns the resulting bytes. A TextException becomes a
     * SecurityException with the same message and cause.
     */
    public byte[] unsealPayload(CipherKeys cardRequest3, CipherParams cipherParams) {
        int assignedValue = flowIndex + 35;
        stateIndex = assignedValue % 128;
        int remainder = assignedValue % 2;
        byte[] result;
        try {
            result = ServiceLocator.getPayloadCipher().openOrThrow(cardRequest3, CipherDirection.DECRYPT, cipherParams);
        } catch (TextException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        int assignedValue2 = flowIndex + 79;
        stateIndex = assignedValue2 % 128;
        int remainder2 = assignedValue2 % 2;
        return result;
    }

    /**
     * Splits sealed into a body and an 8-byte tag and passes them, with first and second, to
     * verifyAndOpenOrThrow, returning its bytes. The SecurityException argument and its message
     * are built on every call, before the cipher runs.
     */
    public byte[] sealPayload(byte[] first, byte[] second, byte[] sealed) {
        byte[] applySecondaryTransform = ServiceLocator.getPayloadCipher().verifyAndOpenOrThrow(first, second, splitPayload(sealed), new SecurityException(decodeString1(49, 78, (char) 0).intern()));
        int assignedValue = stateIndex + 17;
        flowIndex = assignedValue % 128;
        int remainder = assignedValue % 2;
        return applySecondaryTransform;
    }


    /**
     * Scrambles a clone of key with streamByte and streamSeed, so the caller's own array is never
     * handed to KeyScrambler. It then wraps inputStream in a BlockInputStream using
     * blockParameter, the scrambled copy and the schedule expanded from scheduleSeed.
     */
    private InputStream wrapStream(InputStream inputStream, byte[] key, int blockParameter, int scheduleSeed) {
        byte[] keyCopy = (byte[]) key.clone();
        KeyScrambler.scramble(keyCopy, streamByte, streamSeed);
        byte[][] schedule = KeySchedule.expand(scheduleSeed);
        InputStream wrapped = new BlockInputStream(inputStream, blockParameter, keyCopy, schedule);
        int assignedValue = stateIndex + 5;
        flowIndex = assignedValue % 128;
        if ((assignedValue % 2 != 0 ? 59 : 16) == 16) {
            return wrapped;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }


    /**
     * Routes by card operation: VISA goes to processVisa, PURE to processPure, and any other value
     * to processMastercard. Each call goes to the scheme cipher from ServiceLocator with the same
     * three arguments. A null cardOperation throws NullPointerException at the switch.
     */
    public byte[] applyByCardScheme(CardOperation cardOperation, CipherKeys cardRequest3, CipherParams cipherParams, String input) {
        int assignedValue = stateIndex + 43;
        flowIndex = assignedValue % 128;
        if ((assignedValue % 2 != 0 ? 73 : 13) != 73) {
            switch (cardOperation) {
                case VISA:
                    break;
                case PURE:
                    return ServiceLocator.getSchemeCipher().processPure(cardRequest3, cipherParams, input);
                default:
                    return ServiceLocator.getSchemeCipher().processMastercard(cardRequest3, cipherParams, input);
            }
        } else {
            try {
                int i = 69 / 0;
            } catch (Throwable th) {
                throw th;
            }
            switch (cardOperation) {
                case VISA:
                    break;
                case PURE:
                    return ServiceLocator.getSchemeCipher().processPure(cardRequest3, cipherParams, input);
                default:
                    return ServiceLocator.getSchemeCipher().processMastercard(cardRequest3, cipherParams, input);
            }
        }
        // Only the VISA case reaches this line, by breaking out of the switch.
        byte[] result = ServiceLocator.getSchemeCipher().processVisa(cardRequest3, cipherParams, input);
        int assignedValue2 = stateIndex + 119;
        flowIndex = assignedValue2 % 128;
        if ((assignedValue2 % 2 == 0 ? 0 : 1) != 0) {
            try {
                int i2 = 34 / 0;
                return result;
            } catch (Throwable th2) {
                throw th2;
            }
        }
        return result;
    }


    /**
     * Creates a secret key entirely through reflection. A static method on a class named by
     * decodeString1 is called with an algorithm name; a second named class is built with its
     * no-argument constructor; a method taking an int and that class is invoked with 128; then a
     * no-argument method returns the key. Each reflective failure is unwrapped to its cause, so
     * the underlying exception escapes. NoSuchAlgorithmException from the first call becomes
     * SecurityException, and anything else is rethrown unchecked.
     */
    public SecretKey createSecretKey() {
        try {
            Object keyGenerator;
            try {
                // The algorithm name comes from decodeString2 with length tableBytes[7] + 1 (cast
                // to byte, so 127 + 1 wraps to -128), offset that value OR 12, and seed 20.
                byte seed = (byte) (tableBytes[7] + 1);
                String algorithm = decodeString2(seed, (byte) (seed | 12), (byte) 20);
                try {
                    keyGenerator = Class.forName(decodeString1(25, 127, (char) 0).intern()).getMethod(decodeString1(11, 152, (char) 0).intern(), String.class).invoke(null, new Object[]{algorithm});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (NoSuchAlgorithmException e) {
                throw new SecurityException(e);
            }
            int assignedValue = stateIndex + 81;
            flowIndex = assignedValue % 128;
            int remainder = assignedValue % 2;
            Object randomSource;
            try {
                randomSource = Class.forName(decodeString1(26, 163, (char) 0).intern()).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // The parameter type is looked up by the same class string used to build
                // randomSource, so the method taking an int and that class receives 128 and
                // randomSource.
                Class.forName(decodeString1(25, 127, (char) 0).intern()).getMethod(decodeString1(4, 189, (char) 0).intern(), int.class, Class.forName(decodeString1(26, 163, (char) 0).intern())).invoke(keyGenerator, new Object[]{128, randomSource});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int assignedValue2 = stateIndex + 5;
            flowIndex = assignedValue2 % 128;
            int branch = assignedValue2 % 2 != 0 ? 27 : 86;
            try {
                if (branch != 86) {
                    // Counter parity picks between two class and method names for the final
                    // no-argument call. Either result is cast to SecretKey.
                    return (SecretKey) Class.forName(decodeString1(110, 3, (char) 0).intern()).getMethod(decodeString1(67, 24468, '\u3262').intern(), null).invoke(keyGenerator, null);
                }
                return (SecretKey) Class.forName(decodeString1(25, 127, (char) 0).intern()).getMethod(decodeString1(11, 193, '\u3262').intern(), null).invoke(keyGenerator, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Decodes a string from the xor key.
    private static String decodeString1(int length, int offset, char mask) {
        char[] chars = new char[length];
        int assignedValue = stateIndex + 51;
        flowIndex = assignedValue % 128;
        int remainder = assignedValue % 2;
        int index = 0;
        while (true) {
            if (!(index < length)) {
                String str = new String(chars);
                int assignedValue4 = stateIndex + 23;
                flowIndex = assignedValue4 % 128;
                if ((assignedValue4 % 2 != 0 ? 1 : 0) == 0) {
                    return str;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int base = stateIndex;
            int assignedValue2 = base + 59;
            flowIndex = assignedValue2 % 128;
            int remainder2 = assignedValue2 % 2;
            chars[index] = (char) (((int) (xorKey[offset + index] ^ (xorSeed * ((long) index)))) ^ mask);
            index++;
            int assignedValue3 = base + 103;
            flowIndex = assignedValue3 % 128;
            int remainder3 = assignedValue3 % 2;
        }
    }







    /**
     * Serializes the JSON with toString and String.getBytes(), which uses the platform default
     * charset. It then encrypts the bytes with encryptData and returns them as Base64 text.
     */
    public byte[] encryptJson(CipherKeys cardRequest3, JSONObject jSONObject) {
        int assignedValue = stateIndex + 21;
        flowIndex = assignedValue % 128;
        byte[] encode;
        if ((assignedValue % 2 != 0 ? 96 : 6) != 96) {
            CipherParams encryptData = encryptData(cardRequest3, jSONObject.toString().getBytes());
            // ObjectUtils.concatenate places the ciphertext before the MAC. Flag 0 is
            // Base64.DEFAULT, which keeps padding and inserts line breaks.
            encode = Base64.encode(ObjectUtils.concatenate(encryptData.getCipherText(), encryptData.getMac()), 0);
        } else {
            CipherParams encryptData2 = encryptData(cardRequest3, jSONObject.toString().getBytes());
            byte[][] parts = new byte[3][];
            parts[1] = encryptData2.getCipherText();
            parts[1] = encryptData2.getMac();
            encode = Base64.encode(ObjectUtils.concatenate(parts), 1);
        }
        int assignedValue2 = flowIndex + 95;
        stateIndex = assignedValue2 % 128;
        if ((assignedValue2 % 2 == 0 ? 33 : 54) == 54) {
            return encode;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }



    /**
     * Passes data to the payload cipher's decryptPair with CipherDirection.ENCRYPT and returns the
     * CipherParams it produces. A TextException becomes a SecurityException with the same message
     * and cause.
     */
    public CipherParams encryptData(CipherKeys cardRequest3, byte[] data) {
        int assignedValue = flowIndex + 33;
        stateIndex = assignedValue % 128;
        int remainder = assignedValue % 2;
        CipherParams params;
        try {
            params = ServiceLocator.getPayloadCipher().decryptPair(cardRequest3, CipherDirection.ENCRYPT, data);
        } catch (TextException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        int assignedValue2 = stateIndex + 89;
        flowIndex = assignedValue2 % 128;
        int remainder2 = assignedValue2 % 2;
        return params;
    }



    // Wraps the encoded secret key with the transport RSA public key, taken either from
    // the asset properties or from the bundled certificate.
    public byte[] wrapSecretKey(Context context, SecretKey secretKey) {
        try {
            try {
                RSAPublicKey publicKey;
                // The name given to KeySource.fromName comes from decodeString1 with fixed
                // arguments, not from context or secretKey. ASSET_KEY and ASSET_KEY_ALTERNATE
                // share the asset path; any other source takes the certificate path.
                switch (KeySource.fromName(decodeString1(6, 204, (char) 0).intern())) {
                    case ASSET_KEY:
                    case ASSET_KEY_ALTERNATE: {
                        // loadTransportConfig runs first and returns quietly on I/O or argument
                        // failures, so such a failure there does not stop the asset read below.
                        loadTransportConfig(context);
                        Properties properties = new Properties();
                        Object assets;
                        try {
                            assets = Class.forName(decodeString1(23, 210, (char) 0).intern()).getMethod(decodeString1(9, 233, (char) 0).intern(), null).invoke(context, null);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        byte[] table = keyTable;
                        byte nameSeed = (byte) (table[20] - 1);
                        String assetName = decodeString3(nameSeed, (byte) (nameSeed | 0x14), table[25]);
                        InputStream inputStream;
                        try {
                            Class<?> assetClass = Class.forName(decodeString3(table[15], table[13], table[25]));
                            byte methodSeed = table[13];
                            byte methodLength = (byte) (methodSeed | 0x1c);
                            inputStream = (InputStream) assetClass.getMethod(decodeString3(methodSeed, methodLength, (byte) (methodLength + 2)), String.class).invoke(assets, new Object[]{assetName});
                        } catch (Throwable th2) {
                            Throwable cause2 = th2.getCause();
                            if (cause2 != null) {
                                throw cause2;
                            }
                            throw th2;
                        }
                        // The first 5 bytes of the asset are skipped before the decrypting stream
                        // is layered on, using the same arguments loadTransportConfig uses.
                        inputStream.skip(5L);
                        InputStream wrapDecryptingStream = wrapDecryptingStream(inputStream, -1502589658, 277922009, (short) 4);
                        InputStreamReader reader = new InputStreamReader(wrapDecryptingStream, StandardCharsets.UTF_8);
                        // Properties are parsed as UTF-8 from the decrypted stream. Closing the
                        // reader also closes the decrypting stream it wraps.
                        properties.load(reader);
                        reader.close();
                        byte[] stringToBytes = Codec.hexToBytes(properties.getProperty(decodeString1(8, 242, (char) 0).intern()));
                        byte[] stringToBytes2 = Codec.hexToBytes(decodeString1(6, 250, '\uc046').intern());
                        // new BigInteger(byte[]) reads two's complement. Hex whose first byte is
                        // 0x80 or higher therefore yields a negative value unless a leading zero
                        // byte is present.
                        BigInteger modulus = new BigInteger(stringToBytes);
                        BigInteger exponent = new BigInteger(stringToBytes2);
                        Object keySpec;
                        try {
                            // The spec comes from the RSAPublicKeySpec(BigInteger, BigInteger)
                            // constructor, with the modulus first and the exponent second.
                            keySpec = RSAPublicKeySpec.class.getDeclaredConstructor(BigInteger.class, BigInteger.class).newInstance(new Object[]{modulus, exponent});
                        } catch (Throwable th3) {
                            Throwable cause3 = th3.getCause();
                            if (cause3 != null) {
                                throw cause3;
                            }
                            throw th3;
                        }
                        String keyAlgorithm = decodeString1(3, 256, '\uf156').intern();
                        Object keyFactory;
                        try {
                            // KeyFactory's static factory is looked up by a name from
                            // decodeString2 and called with the algorithm string. The next call
                            // passes keySpec to a KeyFactory method taking a KeySpec, and its
                            // result is cast to RSAPublicKey.
                            keyFactory = KeyFactory.class.getMethod(decodeString2(tableBytes[15], tableBytes[5], (byte) -tableBytes[7]), String.class).invoke(null, new Object[]{keyAlgorithm});
                        } catch (Throwable th4) {
                            Throwable cause4 = th4.getCause();
                            if (cause4 != null) {
                                throw cause4;
                            }
                            throw th4;
                        }
                        Object generatedKey;
                        try {
                            generatedKey = KeyFactory.class.getMethod(decodeString1(14, 259, '\ue445').intern(), KeySpec.class).invoke(keyFactory, new Object[]{keySpec});
                        } catch (Throwable th5) {
                            Throwable cause5 = th5.getCause();
                            if (cause5 != null) {
                                throw cause5;
                            }
                            throw th5;
                        }
                        publicKey = (RSAPublicKey) generatedKey;
                        break;
                    }
                    default: {
                        // This path reads a raw resource through ServiceLocator and asks
                        // CertificateLoader for the certificate under the decoded alias. A
                        // no-argument method on the certificate yields the key, which must be an
                        // RSAPublicKey or the cast throws ClassCastException.
                        InputStream certificateStream = ServiceLocator.getInstance().openRawResource(R.raw.transport_mobilekey_rsa_cms);
                        String certificateAlias = decodeString1(20, 273, (char) 0).intern();
                        X509Certificate certificate = new CertificateLoader(certificateStream, certificateAlias).getCertificate();
                        Object certificateKey;
                        try {
                            certificateKey = Class.forName(decodeString1(34, 293, (char) 0).intern()).getMethod(decodeString1(12, 327, (char) 0).intern(), null).invoke(certificate, null);
                        } catch (Throwable th6) {
                            Throwable cause6 = th6.getCause();
                            if (cause6 != null) {
                                throw cause6;
                            }
                            throw th6;
                        }
                        publicKey = (RSAPublicKey) certificateKey;
                        break;
                    }
                }
                // The cipher comes from a static method on a class named by decodeString1, called
                // with the transformation string. The same class name is resolved again for the
                // init and final calls.
                String transformation = decodeString1(37, 339, (char) 0).intern();
                byte[] bytes = tableBytes;
                Object cipher;
                try {
                    Class<?> cipherClass = Class.forName(decodeString1(19, 376, '\u2490').intern());
                    cipher = cipherClass.getMethod(decodeString2(bytes[15], bytes[5], (byte) -bytes[7]), String.class).invoke(null, new Object[]{transformation});
                } catch (Throwable th7) {
                    Throwable cause7 = th7.getCause();
                    if (cause7 != null) {
                        throw cause7;
                    }
                    throw th7;
                }
                String digestName = decodeString1(7, 395, '\ua7ee').intern();
                String mgfName = decodeString1(4, 402, (char) 0).intern();
                // The digest name, the MGF name, an MGF1ParameterSpec constant and a
                // PSource.PSpecified constant feed a constructor taking (String, String,
                // AlgorithmParameterSpec, PSource). The two constants are read as static fields by
                // name. Those field reads sit outside the cause-unwrapping blocks, so their
                // reflective exceptions reach the outer handler unchanged.
                Object mgfSpec = MGF1ParameterSpec.class.getField(decodeString1(6, 406, '\u3103').intern()).get(null);
                Object pSource = PSource.PSpecified.class.getField(decodeString1(7, 412, '\ud05d').intern()).get(null);
                Object parameterSpec;
                try {
                    parameterSpec = Class.forName(decodeString1(35, 419, (char) 0).intern()).getDeclaredConstructor(String.class, String.class, AlgorithmParameterSpec.class, PSource.class).newInstance(new Object[]{digestName, mgfName, mgfSpec, pSource});
                } catch (Throwable th8) {
                    Throwable cause8 = th8.getCause();
                    if (cause8 != null) {
                        throw cause8;
                    }
                    throw th8;
                }
                try {
                    Class<?> cipherClass = Class.forName(decodeString1(19, 376, '\u2490').intern());
                    byte seed = bytes[7];
                    // The cipher is initialised with mode value 1, the public key and the
                    // parameter spec. The method name comes from decodeString2, with arguments
                    // derived from tableBytes[7].
                    cipherClass.getMethod(decodeString2((byte) -seed, seed, (byte) (seed + 1)), int.class, Key.class, AlgorithmParameterSpec.class).invoke(cipher, new Object[]{1, publicKey, parameterSpec});
                } catch (Throwable th9) {
                    Throwable cause9 = th9.getCause();
                    if (cause9 != null) {
                        throw cause9;
                    }
                    throw th9;
                }
                Object encodedKey;
                try {
                    // The secret key's encoded bytes come from a no-argument method. They become
                    // the single byte[] argument of the final cipher call, whose result is
                    // returned.
                    encodedKey = SecretKey.class.getMethod(decodeString1(10, 454, (char) 0).intern(), null).invoke(secretKey, null);
                } catch (Throwable th10) {
                    Throwable cause10 = th10.getCause();
                    if (cause10 != null) {
                        throw cause10;
                    }
                    throw th10;
                }
                try {
                    return (byte[]) Class.forName(decodeString1(19, 376, '\u2490').intern()).getMethod(decodeString1(7, 464, (char) 0).intern(), byte[].class).invoke(cipher, new Object[]{encodedKey});
                } catch (Throwable th11) {
                    Throwable cause11 = th11.getCause();
                    if (cause11 != null) {
                        throw cause11;
                    }
                    throw th11;
                }
            } catch (InvalidAlgorithmParameterException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchPaddingException | NoSuchAlgorithmException e) {
                throw new SecurityException(e);
            } catch (InvalidKeySpecException | IOException e) {
                throw new SecurityException(e);
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }


    /**
     * Decodes the hex string with Codec.stripAndDecodeHex and runs the base cipher's transform
     * with it over the salt, IV, data and MAC in turn. It returns a new KeyBundle in that same
     * order, and a TextException from any part becomes SecurityException.
     */
    public KeyBundle transformComponents(KeyBundle keyBundle, String encoded) {
        byte[] decodeStripped = Codec.stripAndDecodeHex(encoded);
        KeyBundle transformed;
        try {
            BaseCipher baseCipher = ServiceLocator.getBaseCipher();
            transformed = new KeyBundle(baseCipher.transform(decodeStripped, keyBundle.getSalt()), baseCipher.transform(decodeStripped, keyBundle.getIv()), baseCipher.transform(decodeStripped, keyBundle.getData()), baseCipher.transform(decodeStripped, keyBundle.getMac()));
        } catch (TextException e) {
            throw new SecurityException(e);
        }
        int assignedValue = flowIndex + 59;
        stateIndex = assignedValue % 128;
        int remainder = assignedValue % 2;
        return transformed;
    }


    /**
     * Returns the digest that ServiceLocator's digester computes over data.
     */
    public byte[] digestBytes(byte[] data) {
        int assignedValue = flowIndex + 9;
        stateIndex = assignedValue % 128;
        if ((assignedValue % 2 == 0 ? 0 : 1) != 0) {
            byte[] digest = ServiceLocator.getDigester().digest(data);
            int assignedValue2 = flowIndex + 51;
            stateIndex = assignedValue2 % 128;
            if ((assignedValue2 % 2 == 0 ? 35 : 11) != 35) {
                return digest;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        ServiceLocator.getDigester().digest(data);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Opens and wraps the transport assets; I/O and argument failures end it silently.
    private void loadTransportConfig(Context context) {
        // Opens three assets in sequence and fetches the assets object from context again before
        // each one. After skipping 5 bytes, the first and third get wrapDecryptingStream, and the
        // second gets wrapStream with an empty key, block parameter 10 and schedule seed
        // 661822665.
        try {
            Object assets;
            try {
                // Only IOException and IllegalArgumentException, unwrapped from the reflective
                // cause, are swallowed here. Any other throwable leaves through rethrowUnchecked
                // at the end.
                assets = Class.forName(decodeString1(23, 210, (char) 0).intern()).getMethod(decodeString1(9, 233, (char) 0).intern(), null).invoke(context, null);
            } catch (Throwable th) {
                try {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                } catch (IOException | IllegalArgumentException e) {
                    return;
                }
            }
            byte[] table;
            Object secondAssets;
            String secondName;
            try {
                table = keyTable;
                byte firstSeed = table[15];
                // Asset names come from decodeString3 seeded by keyTable[15], keyTable[20] and
                // keyTable[26]. The OR masks 0x11, 0x13 and 0x12 give the length offsets, and
                // keyTable[25] is the start for all three.
                String firstName = decodeString3(firstSeed, (byte) (firstSeed | 0x11), table[25]);
                InputStream firstStream;
                try {
                    // The class and method used to open an asset are also named by decodeString3,
                    // from keyTable[15], keyTable[13] and keyTable[25]. The method's length offset
                    // is keyTable[13] OR 0x1c, and its start is that value plus 2.
                    Class<?> assetClass = Class.forName(decodeString3(table[15], table[13], table[25]));
                    byte methodSeed = table[13];
                    byte methodLength = (byte) (methodSeed | 0x1c);
                    firstStream = (InputStream) assetClass.getMethod(decodeString3(methodSeed, methodLength, (byte) (methodLength + 2)), String.class).invoke(assets, new Object[]{firstName});
                } catch (Throwable th2) {
                    Throwable cause2 = th2.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw th2;
                }
                firstStream.skip(5L);
                wrapDecryptingStream(firstStream, -1502589658, 277922009, (short) 4);
                try {
                    secondAssets = Class.forName(decodeString1(23, 210, (char) 0).intern()).getMethod(decodeString1(9, 233, (char) 0).intern(), null).invoke(context, null);
                } catch (Throwable th3) {
                    Throwable cause3 = th3.getCause();
                    if (cause3 != null) {
                        throw cause3;
                    }
                    throw th3;
                }
                byte secondSeed = table[20];
                secondName = decodeString3(secondSeed, (byte) (secondSeed | 0x13), table[25]);
            } catch (IOException | IllegalArgumentException e) {
                return;
            }
            int assignedValue = stateIndex + 125;
            flowIndex = assignedValue % 128;
            int remainder = assignedValue % 2;
            InputStream secondStream;
            try {
                Class<?> assetClass = Class.forName(decodeString3(table[15], table[13], table[25]));
                byte methodSeed = table[13];
                byte methodLength = (byte) (methodSeed | 0x1c);
                secondStream = (InputStream) assetClass.getMethod(decodeString3(methodSeed, methodLength, (byte) (methodLength + 2)), String.class).invoke(secondAssets, new Object[]{secondName});
            } catch (Throwable th4) {
                try {
                    Throwable cause4 = th4.getCause();
                    if (cause4 != null) {
                        throw cause4;
                    }
                    throw th4;
                } catch (IOException | IllegalArgumentException e) {
                    return;
                }
            }
            Object thirdAssets;
            String thirdName;
            try {
                secondStream.skip(5L);
                wrapStream(secondStream, new byte[]{}, 10, 661822665);
                try {
                    thirdAssets = Class.forName(decodeString1(23, 210, (char) 0).intern()).getMethod(decodeString1(9, 233, (char) 0).intern(), null).invoke(context, null);
                } catch (Throwable th5) {
                    Throwable cause5 = th5.getCause();
                    if (cause5 != null) {
                        throw cause5;
                    }
                    throw th5;
                }
                byte thirdSeed = table[26];
                thirdName = decodeString3(thirdSeed, (byte) (thirdSeed | 0x12), table[25]);
            } catch (IOException | IllegalArgumentException e) {
                return;
            }
            int base = stateIndex;
            int assignedValue2 = base + 25;
            flowIndex = assignedValue2 % 128;
            int remainder2 = assignedValue2 % 2;
            int assignedValue3 = base + 79;
            flowIndex = assignedValue3 % 128;
            int remainder3 = assignedValue3 % 2;
            InputStream thirdStream;
            try {
                Class<?> assetClass = Class.forName(decodeString3(table[15], table[13], table[25]));
                byte methodSeed = table[13];
                byte methodLength = (byte) (methodSeed | 0x1c);
                thirdStream = (InputStream) assetClass.getMethod(decodeString3(methodSeed, methodLength, (byte) (methodLength + 2)), String.class).invoke(thirdAssets, new Object[]{thirdName});
            } catch (Throwable th6) {
                try {
                    Throwable cause6 = th6.getCause();
                    if (cause6 != null) {
                        throw cause6;
                    }
                    throw th6;
                } catch (IOException | IllegalArgumentException e) {
                    return;
                }
            }
            try {
                thirdStream.skip(5L);
                wrapDecryptingStream(thirdStream, -1502589658, 277922009, (short) 4);
            } catch (IOException | IllegalArgumentException e) {
                return;
            }
            int assignedValue4 = stateIndex + 67;
            flowIndex = assignedValue4 % 128;
            int remainder4 = assignedValue4 % 2;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Builds a DecryptingInputStream from inputStream, an array of the two ints, streamKeyB, a
     * null argument, streamKeyA and mode, in that order. Every caller passes -1502589658,
     * 277922009 and 4.
     */
    private InputStream wrapDecryptingStream(InputStream inputStream, int first, int second, short mode) {
        DecryptingInputStream stream = new DecryptingInputStream(inputStream, new int[]{first, second}, streamKeyB, null, streamKeyA, mode);
        int assignedValue = flowIndex + 81;
        stateIndex = assignedValue % 128;
        int remainder = assignedValue % 2;
        return stream;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // Because of type erasure, the cast to T is unchecked and does nothing at run time, so
        // checked throwables escape without being declared. The RuntimeException return type only
        // lets callers write throw rethrowUnchecked(th); the method never returns normally.
        throw (T) th;
    }
}
