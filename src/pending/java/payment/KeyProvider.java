package payment;

import app.util.HeaderUtil;
import app.util.StringBuilders;
import app.payment.AnalyticsAction;
import app.payment.ByteTransform;
import app.payment.ServiceLocator;
import app.payment.ObjectUtils;
import app.payment.AnalyticsKey;
import app.payment.Channel;
import app.payment.EventBuilder;
import app.payment.AlgorithmCatalog;
import app.payment.AlgorithmSpec;
import app.payment.AppContext;
import app.payment.AppLog;
import app.payment.ByteTransform;
import app.payment.ClassNamedException;
import app.payment.Codec;
import app.payment.FailureHandler;
import app.payment.HexCodec;
import app.payment.TextException;

import com.cysafen.cbp.application.Failure;


import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/** @noinspection unused*/
public class KeyProvider {

    private static char[] stringTable;
    private static long stringKey;
    // Counters that drive the opaque branch checks below.
    private static int flowToggle = 1;
    private static final int DOUBLE_KEY_LENGTH = 16;
    private static byte[] saltKey;
    private static final int TRIPLE_KEY_LENGTH = 24;
    private static final int KEY_PART_LENGTH = 8;
    private static KeyProvider instance;
    private static byte[] keyMaterial;
    // Java serialization stream header (0xACED).
    private static final byte[] marker;
    private static int flowCounter;


    static {
        initStringTable();
        marker = new byte[]{-84, -19};
        flowCounter = (flowToggle + 75) % 128;
    }


    public static KeyProvider getInstance() {
        int step = flowCounter + 83;
        flowToggle = step % 128;
        if (step % 2 != 0) {
            if (instance == null) {
                instance = new KeyProvider();
            }
            KeyProvider result = instance;
            flowCounter = (flowToggle + 21) % 128;
            return result;
        }
        throw null;
    }


    public static void initStringTable() {
        char[] chars = new char[1059];
        HeaderUtil.decodeInto("",
                "ISO-8859-1", chars, 0, 1059);
        stringTable = chars;
        stringKey = 8242379615749695603L;
    }


    public byte[] applyCipher(RsaKeyStore rsaEngine, String transformation, byte[] data) {
        int step = flowToggle + 1;
        flowCounter = step % 128;
        boolean odd = step % 2 != 0;
        byte[] result;
        try {
            if (!odd) {
                rsaEngine.setTransformation(transformation);
                rsaEngine.init(rsaEngine.getKey());
                result = rsaEngine.decrypt(data);
            } else {
                rsaEngine.setTransformation(transformation);
                rsaEngine.init(rsaEngine.getKey());
                result = rsaEngine.decrypt(data);
                int trap = 56 / 0;
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | InvalidKeyException | IllegalBlockSizeException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        int next = flowCounter + 29;
        flowToggle = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        int trap = 4 / 0;
        return result;
    }


    public byte[] encryptWithKeys(byte[] data) {
        byte[] result;
        try {
            RsaKeyStore rsaEngine = ServiceLocator.rsaEngine();
            rsaEngine.setPublicKey(new BigInteger(1, getKeyMaterial()), new BigInteger(1, getSaltKey()));
            rsaEngine.setTransformation(decodeString(20, 0, '\uee47').intern());
            result = rsaEngine.encrypt(data);
        } catch (NoSuchPaddingException | InvalidKeySpecException | NoSuchAlgorithmException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        flowToggle = (flowCounter + 65) % 128;
        return result;
    }


    public <T> Byte[] serializeAndEncrypt(T object, boolean verify) {
        flowToggle = (flowCounter + 107) % 128;
        String report = decodeString(5, 23, '\u0000').intern();
        String logTag = decodeString(20, 28, '\u3c3c').intern();
        byte[] encrypted = null;
        byte[] encoded = null;
        byte[] serialized = null;
        try {
            serialized = ObjectUtils.serialize(object);
            if (!ObjectUtils.arrayEquals(serialized, marker)) {
                String detail = decodeString(46, 48, '\u2bf8').intern();
                serialized = ObjectUtils.serialize(object);
                detail += decodeString(12, 94, '\ub686').intern();
                StringBuilder stringBuilder = new StringBuilder().append(detail);
                String suffix;
                if (ObjectUtils.arrayEquals(serialized, marker)) {
                    suffix = decodeString(7, 112, '\u3ae2').intern();
                } else {
                    int step = flowToggle + 15;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        suffix = decodeString(82, 51, '\u0000').intern();
                    } else {
                        suffix = decodeString(6, 106, '\u0000').intern();
                    }
                }
                String detailText = stringBuilder.append(suffix).toString();
                report = report + decodeString(1, 119, '\uff9b').intern() + detailText;
            }
            encoded = ServiceLocator.dataCodec().encode(serialized);
            encrypted = ServiceLocator.getCipherService().encrypt(encoded, encoded, encoded);
            Byte[] boxed = ObjectUtils.boxBytes(encrypted);
            if (!verify) {
                return boxed;
            }
            // Read the result back to check that it still deserializes.
            byte[] unboxed = ObjectUtils.unboxBytes(boxed);
            byte[] decrypted = ServiceLocator.getCipherService().decrypt(unboxed, unboxed, unboxed);
            byte[] decoded = ServiceLocator.dataCodec().decode(decrypted);
            report = report + decodeString(27, 120, '\u8879').intern();
            try {
                ObjectUtils.deserialize(decoded);
            } catch (IOException | ClassNotFoundException e) {
                AppLog.debug(logTag, String.format(decodeString(100, 147, '\ueb14').intern(), unboxed, decrypted, decoded));
                report = report + decodeString(6, 106, '\u0000').intern();
                report = report + decodeString(2, 247, '\u0000').intern() + e.getMessage() + decodeString(1, 119, '\uff9b').intern()
                        + e.getStackTrace().toString();
                EventBuilder.createRequest(Channel.SECURITY, AnalyticsAction.ERROR).withFailure(new Failure(Failure.Type.BAD_DECRYPT_DB_ELEMENT, report))
                        .setField(AnalyticsKey.COMPONENT, decodeString(6, 249, '\ue508').intern()).setField(AnalyticsKey.MESSAGE, e.getMessage())
                        .setField(AnalyticsKey.ORIGIN, decodeString(2, 255, '\u9ddb').intern()).setValue(ServiceLocator.session().getId()).send();
            }
            return boxed;
        } catch (IOException e) {
            String message = StringBuilders.create(report).append(decodeString(1, 257, '\u0000').intern()).append(e.getMessage()).toString();
            String serializedHex = decodeString(4, 258, '\uca11').intern();
            String encodedHex = decodeString(4, 258, '\uca11').intern();
            String encryptedHex = decodeString(4, 258, '\uca11').intern();
            serializedHex = (serialized != null) ? HexCodec.toHex(serialized) : serializedHex;
            encodedHex = (encoded != null) ? HexCodec.toHex(encoded) : encodedHex;
            encryptedHex = (encrypted != null) ? HexCodec.toHex(encrypted) : encryptedHex;
            String.format(decodeString(65, 262, '\u0000').intern(), serializedHex, encodedHex, encryptedHex);
            EventBuilder.createRequest(Channel.SECURITY, AnalyticsAction.ERROR).withFailure(new Failure(Failure.Type.BAD_DECRYPT_DB_ELEMENT, message))
                    .setField(AnalyticsKey.MESSAGE, e.getMessage())
                    .setField(AnalyticsKey.ORIGIN, decodeString(2, 255, '\u9ddb').intern()).setValue(ServiceLocator.session().getId()).send();
            throw new SecurityException(e.getMessage(), e);
        }
    }


    public byte[] encryptWithThreeKeys(byte[] firstPart, byte[] secondPart, byte[] thirdPart, byte[] data) {
        flowCounter = (flowToggle + 45) % 128;
        byte[] result;
        try {
            RsaKeyStore rsaEngine = ServiceLocator.rsaEngine();
            rsaEngine.setKeyParts(Codec.toKeyPart(firstPart), Codec.toKeyPart(secondPart), Codec.toKeyPart(thirdPart));
            rsaEngine.setTransformation(decodeString(3, 20, '\u9c15').intern());
            result = rsaEngine.decrypt(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeySpecException | BadPaddingException | InvalidKeyException | IllegalBlockSizeException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        flowToggle = (flowCounter + 83) % 128;
        return result;
    }


    public void releaseResource(FailureHandler handler) {
        int step = flowCounter + 3;
        flowToggle = step % 128;
        if (step % 2 != 0) {
            ServiceLocator.resourceManager().setCallback(handler);
            int next = flowCounter + 51;
            flowToggle = next % 128;
            if (next % 2 != 0) {
                return;
            }
            int trap = 92 / 0;
            return;
        }
        ServiceLocator.resourceManager().setCallback(handler);
        throw null;
    }


    public byte[] finalizeCipher(RsaKeyStore rsaEngine, byte[] data) {
        int step = flowToggle + 47;
        flowCounter = step % 128;
        boolean odd = step % 2 != 0;
        try {
            if (!odd) rsaEngine.setTransformation(decodeString(3, 20, '\u9c15').intern());
            else {
                rsaEngine.setTransformation(decodeString(4, 40, '\u9c15').intern());
            }
            return rsaEngine.decrypt(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | InvalidKeyException | IllegalBlockSizeException e) {
            throw new SecurityException(e.getMessage(), e);
        }
    }


    public byte[] decryptWithSpec(AlgorithmSpec spec, byte[] data, byte[] keyData) {
        int step = flowCounter + 121;
        flowToggle = step % 128;
        boolean odd = step % 2 != 0;
        byte[] result;
        try {
            if (odd) {
                result = ServiceLocator.symmetricCipher().transform(data, keyData, spec);
            } else {
                result = ServiceLocator.symmetricCipher().transform(data, keyData, spec);
                int trap = 36 / 0;
            }
        } catch (TextException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        int next = flowCounter + 87;
        flowToggle = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        throw null;
    }


    public <T> Byte[] encryptObject(T object) {
        flowToggle = (flowCounter + 115) % 128;
        Byte[] result = serializeAndEncrypt(object, true);
        int step = flowToggle + 95;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            return result;
        }
        int trap = 72 / 0;
        return result;
    }


    public byte[] generateBytes(int size) {
        flowToggle = (flowCounter + 17) % 128;
        byte[] result = ObjectUtils.createBuffer(size);
        int step = flowCounter + 13;
        flowToggle = step % 128;
        if (step % 2 != 0) {
            return result;
        }
        throw null;
    }


    public byte[] encryptWithSpec(AlgorithmSpec spec, byte[] data, byte[] keyData) {
        int step = flowCounter + 63;
        flowToggle = step % 128;
        boolean even = step % 2 == 0;
        byte[] result;
        try {
            if (!even) {
                result = ServiceLocator.encryptionCipher().encryptData(data, keyData, spec);
            } else {
                result = ServiceLocator.encryptionCipher().encryptData(data, keyData, spec);
                int trap = 53 / 0;
            }
        } catch (TextException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        flowCounter = (flowToggle + 125) % 128;
        return result;
    }


    public byte[] digestWithAlgorithm(ByteTransform.TransformSource source, byte[]... parts) {
        int step = flowCounter + 57;
        flowToggle = step % 128;
        boolean even = step % 2 == 0;
        byte[] digest;
        try {
            if (!even) {
                digest = ServiceLocator.digester().transform(ObjectUtils.concatenate(parts), source);
            } else {
                digest = ServiceLocator.digester().transform(ObjectUtils.concatenate(parts), source);
                int trap = 55 / 0;
            }
        } catch (GeneralSecurityException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        int next = flowCounter + 93;
        flowToggle = next % 128;
        if (next % 2 != 0) {
            return digest;
        }
        throw null;
    }


    public byte[] encryptWithDefaultMode(byte[] keyInput, byte[] derivationInput, byte[] input) {
        flowCounter = (flowToggle + 19) % 128;
        byte[] result = reflectiveCrypt(keyInput, derivationInput, input, AlgorithmCatalog.AlgorithmName.DEFAULT, false);
        int step = flowToggle + 93;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            return result;
        }
        throw null;
    }


    public byte[] removePadding(byte[] data) {
        int i = data.length - 1;
        flowCounter = (flowToggle + 11) % 128;
        // Look backwards for the 0x80 padding start byte.
        while (i > 0) {
            flowToggle = (flowCounter + 33) % 128;
            if (data[i] == -128) break;
            else --i;
        }
        byte[] res = ObjectUtils.applyCipher(data, i);
        return res;
    }


    public byte[] decryptStrict(AlgorithmSpec spec, byte[] data, byte[] keyData) {
        flowToggle = (flowCounter + 11) % 128;
        byte[] result;
        try {
            result = ServiceLocator.symmetricCipher().transform(data, keyData, spec);
        } catch (TextException e) {
            throw new SecurityException(e.getMessage(), e);
        }
        flowCounter = (flowToggle + 69) % 128;
        return result;
    }


    public byte[] expandKey(byte[] key) {
        int step = flowToggle + 117;
        flowCounter = step % 128;
        boolean odd = step % 2 != 0;
        byte[] expanded;
        if (!odd) {
            // 16-byte key to 24 bytes: K1 | K2 | K1
            expanded = new byte[TRIPLE_KEY_LENGTH];
            System.arraycopy(key, 0, expanded, 0, 16);
            System.arraycopy(key, 0, expanded, 16, 8);
        } else {
            expanded = new byte[91];
            System.arraycopy(key, 1, expanded, 1, 53);
            System.arraycopy(key, 1, expanded, 28, 101);
        }
        flowCounter = (flowToggle + 107) % 128;
        return expanded;
    }


    public byte[] reflectiveCrypt(byte[] keyInput, byte[] derivationInput, byte[] input, AlgorithmCatalog.AlgorithmName algorithmName, boolean stripPadding) {
        try {
            try {
                byte[] derivedKey = ServiceLocator.symmetricCipher().encryptData(derivationInput, keyInput, algorithmName);
                byte[] keyBytes = stripPadding ? removePadding(derivedKey) : derivedKey;

                SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, decodeString(3, 469, '\ue921').intern());
                String firstArg = decodeString(24, 472, '\u0000').intern();
                String secondArg = decodeString(2, 496, '\u48a7').intern();

                flowCounter = (flowToggle + 3) % 128;
                Object reflected;
                try {
                    Class<?> clazz = Class.forName(decodeString(19, 498, '\u0000').intern());
                    Method method = clazz.getMethod(decodeString(11, 517, '\ufe44').intern(), String.class, String.class);
                    reflected = method.invoke(null, firstArg, secondArg);
                } catch (Throwable t) {
                    // Rethrow the cause of a failed invocation.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                flowToggle = (flowCounter + 101) % 128;
                try {
                    Class<?> clazz = Class.forName(decodeString(19, 498, '\u0000').intern());
                    Method method = clazz.getMethod(decodeString(4, 528, '\u0000').intern(), int.class, Key.class);
                    method.invoke(reflected, 2, secretKeySpec);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                flowCounter = (flowToggle + 85) % 128;
                try {
                    Class<?> clazz = Class.forName(decodeString(19, 498, '\u0000').intern());
                    Method method = clazz.getMethod(decodeString(7, 532, '\u0000').intern(), byte[].class);
                    return (byte[]) method.invoke(reflected, (Object) input);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            } catch (TextException | NoSuchPaddingException | NoSuchAlgorithmException | NoSuchProviderException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException throwable) {
                throw new SecurityException(throwable.getMessage());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    private static String decodeString(int length, int offset, char key) {
        char[] chars = new char[length];
        int i = 0;
        while (true) {
            if (i >= length) {
                String result = new String(chars);
                int step = flowCounter + 35;
                flowToggle = step % 128;
                if (step % 2 == 0) {
                    int trap = 22 / 0;
                }
                return result;
            }
            int step = flowCounter + 93;
            flowToggle = step % 128;
            if (step % 2 != 0) {
                chars[i] = (char) (stringTable[offset + i] ^ i * stringKey ^ key);
                i++;
                continue;
            }
            chars[i] = (char) (stringTable[offset + i] % (i + stringKey) - key);
            i += 4;
        }
    }


    private static byte[] getKeyMaterial() {
        int toggle = flowToggle;
        int step = toggle + 73;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            if (keyMaterial == null) {
                toggle += 23;
                flowCounter = toggle % 128;
                keyMaterial = Codec.decodeStripped(decodeString(514, 539, '\u621d').intern());
            }
            byte[] result = keyMaterial;
            flowToggle = (flowCounter + 107) % 128;
            return result;
        }
        throw null;
    }


    public Object decryptAndVerify(Byte[] data) {
        try {
            String report = decodeString(6, 327, '\u0000').intern();
            decodeString(21, 333, '\ud09b').intern();
            byte[] unboxed = null;
            byte[] decrypted = null;
            byte[] decoded = null;
            try {
                unboxed = ObjectUtils.unboxBytes(data);
                decrypted = ServiceLocator.getCipherService().decrypt(unboxed, unboxed, unboxed);
                if (!ObjectUtils.arrayEquals(decrypted, marker)) {
                    EventBus.dispatch(AppContext.getContext());
                    String detail = decodeString(39, 354, '\u61d3').intern();
                    decrypted = ServiceLocator.getCipherService().decrypt(unboxed, unboxed, unboxed);
                    detail = detail + decodeString(12, 94, '\ub686').intern();
                    String detailText = new StringBuilder().append(detail)
                            .append((!ObjectUtils.arrayEquals(decrypted, marker) ? decodeString(6, 106, '\u0000') : decodeString(7, 112, '\u3ae2')).intern())
                            .toString();
                    report = report + decodeString(1, 119, '\uff9b').intern() + detailText;
                }
                decoded = ServiceLocator.dataCodec().decode(decrypted);
                return ObjectUtils.deserialize(decoded);
            } catch (Exception e) {
                if (!DispatchState.sPendingDispatch) {
                    String message = StringBuilders.create(report).append(decodeString(1, 257, '\u0000').intern()).append(e.getMessage()).toString();
                    String decryptedHex = decodeString(4, 258, '\uca11').intern();
                    String decodedHex = decodeString(4, 258, '\uca11').intern();
                    String unboxedHex = decodeString(4, 258, '\uca11').intern();
                    if (decrypted != null) {
                        decryptedHex = HexCodec.toHex(decrypted);
                    }
                    if (decoded != null) {
                        int step = flowToggle + 85;
                        flowCounter = step % 128;
                        if (step % 2 != 0) {
                            HexCodec.toHex(decoded);
                            throw null;
                        }
                        decodedHex = HexCodec.toHex(decoded);
                        flowToggle = (flowCounter + 13) % 128;
                    }
                    if (unboxed != null) {
                        flowCounter = (flowToggle + 13) % 128;
                        unboxedHex = HexCodec.toHex(unboxed);
                    }
                    String.format(decodeString(67, 393, '\u273c').intern(), unboxedHex, decryptedHex, decodedHex);
                    EventBuilder.createRequest(Channel.SECURITY, AnalyticsAction.ERROR).withFailure(new Failure(Failure.Type.BAD_DECRYPT_DB_ELEMENT, message))
                            .setField(AnalyticsKey.COMPONENT, decodeString(6, 249, '\ue508').intern()).setField(AnalyticsKey.MESSAGE, e.getMessage())
                            .setField(AnalyticsKey.ORIGIN, decodeString(3, 460, '\u0000').intern()).setValue(ServiceLocator.session().getId()).send();
                } else {
                    EventBuilder.createRequest(Channel.SECURITY, AnalyticsAction.ERROR).withFailure(new Failure(Failure.Type.BAD_DECRYPT_DB_ELEMENT, report))
                            .setField(AnalyticsKey.COMPONENT, decodeString(6, 249, '\ue508').intern()).setField(AnalyticsKey.MESSAGE, decodeString(6, 463, '\u0000').intern())
                            .setField(AnalyticsKey.ORIGIN, decodeString(3, 460, '\u0000').intern()).setValue(ServiceLocator.session().getId()).send();
                }
                throw new ClassNamedException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public byte[] xorBlocks(byte[] source, byte[] mask) {
        flowCounter = (flowToggle + 27) % 128;
        byte[] arrayOfByte = new byte[source.length];
        System.arraycopy(source, 0, arrayOfByte, 0, source.length);
        int i = 0;
        // Each mask byte, shifted left, is applied at i and at i + 8.
        while (i < mask.length) {
            flowToggle = (flowCounter + 103) % 128;
            arrayOfByte[i] = (byte) (source[i] ^ mask[i] << 1);
            int k = i + 8;
            arrayOfByte[k] = (byte) (source[k] ^ mask[i] << 1);
            ++i;
        }
        int step = flowCounter + 105;
        flowToggle = step % 128;
        if (step % 2 != 0) {
            return arrayOfByte;
        }
        throw null;
    }


    private static byte[] getSaltKey() {
        int counter = flowCounter;
        flowToggle = (counter + 45) % 128;
        if (saltKey == null) {
            counter += 123;
            flowToggle = counter % 128;
            saltKey = Codec.decodeStripped(decodeString(6, 1053, '\u3bfd').intern());
        }
        byte[] data = saltKey;
        int step = flowToggle + 47;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            return data;
        }
        throw null;
    }


    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
