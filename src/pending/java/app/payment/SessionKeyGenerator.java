package app.payment;

import app.util.ArrayRotator;
import payment.KeyProvider;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

public class SessionKeyGenerator {

    private static SessionKeyGenerator instance;
    private KeyProvider keyStore = KeyProvider.getInstance();
    private byte[] sessionKey;
    private byte[] cryptogram;

    private SessionKeyGenerator() {
    }

    // Marker bytes used in the cryptogram structure.
    private static final byte TLV_SEPARATOR = (byte) 0x95;
    private static final byte PADDING_BYTE = (byte) 0xBB;
    private static final byte DOMAIN_TAG = (byte) 0x6A;
    private static final byte TRAILER_BYTE = (byte) 0xBC;
    // Offsets and lengths for deriving the session key.
    private static final int KM_SLICE_OFFSET = 29;
    private static final int KM_SLICE_LEN = 4;
    private static final int KM_TAIL_OFFSET = 4;
    private static final int KM_TAIL_LEN = 6;
    private static final int ICC_TAIL_OFFSET = 23;
    private static final int ICC_TAIL_LEN = 2;

    private static char[] encodedChars = {};

    public static SessionKeyGenerator getInstance() {
        if (instance == null)
            instance = new SessionKeyGenerator();
        return instance;
    }

    public byte[] getCryptogram() {
        return cryptogram.clone();
    }

    public byte[] computeCryptogram(byte[] tknkey, byte[] ip, PaymentCard cardSession) {
        try {
            // Session key: a version byte, four random bytes and the given key material.
            sessionKey = ObjectUtils.concatenate(
                    new byte[] { (byte) 0x01 },
                    randomBytes(4),
                    ip
            );
            // Compose the cryptogram structure.
            byte[] header = buildHeader(cardSession);
            byte[] padding = buildPadding(cardSession);
            byte[] vHash = ObjectUtils.concatenate(
                    new byte[] { TLV_SEPARATOR },
                    new byte[] { (byte) 0x01 },
                    new byte[] { (byte) 0x03 },
                    header,
                    padding,
                    deriveSessionKey(tknkey)
            );
            byte[] inner = ObjectUtils.concatenate(
                    new byte[] { DOMAIN_TAG },
                    new byte[] { TLV_SEPARATOR },
                    new byte[] { (byte) 0x01 },
                    new byte[] { (byte) 0x03 },
                    header,
                    padding,
                    encryptBlock(vHash),
                    new byte[] { TRAILER_BYTE }
            );

            RsaWrapper encryptor = new RsaWrapper(
                    cardSession.getSecurityData().getIssuerKey().getKeyValue()
            );
            cryptogram = encryptor.encrypt(inner);
            return cryptogram;
        } catch (IOException | KeyOperationException se) {
            throw new SecurityException(se);
        }
    }

    private byte[] buildHeader(PaymentCard cs) {
        return ObjectUtils.concatenate(
                new byte[] { (byte) 0x02 },
                Codec.decodeStripped(cs.getCardIdentifier())
        );
    }

    private byte[] randomBytes(int len) {
        byte[] result = new byte[len];
        Random rng = new SecureRandom();
        try {
            Random.class
                    .getMethod(decodeLookupString(true, new int[]{}, "").intern(), byte[].class)
                    .invoke(rng, result);
        } catch (Throwable se) {
            Throwable rootCause = se.getCause();
            throw sneakyThrow(rootCause != null ? rootCause : se);
        }
        return result;
    }

    private byte[] encryptBlock(byte[] payload) {
        return keyStore.digestWithAlgorithm(ByteTransform.TransformSource.PRIMARY, new byte[][] { payload });
    }

    private byte[] buildPadding(PaymentCard cs) {
        final String ip =
                        cs
                                .getProfile()
                                .getDetails()
                                .getContactless()
                                .getPaymentData()
                                .getApplication()
                                .getRecords()
                                .getIssuerRecord()
                                .getValue();
        final int cpyLen =
                (ip.length() / 2) - 3 - 25;
        final byte[] result =
                        (cpyLen > 0) ? new byte[cpyLen] : new byte[0];
        Arrays.fill(result, PADDING_BYTE);
        return result;
    }

    private byte[] deriveSessionKey(byte[] tknKey) {
        return
                ObjectUtils.concatenate(
                        ObjectUtils.copyOfRange(tknKey, KM_SLICE_OFFSET, KM_SLICE_LEN),
                        ObjectUtils.copyOfRange(tknKey, KM_TAIL_OFFSET, KM_TAIL_LEN),
                        ObjectUtils.copyOfRange(tknKey, ICC_TAIL_OFFSET, ICC_TAIL_LEN),
                        sessionKey
                );
    }

    // Decodes an obfuscated string literal from the encoded character table.
    private static String decodeLookupString(boolean rev, int[] params, String data) {
        byte[] flags = data != null ? data.getBytes(StandardCharsets.ISO_8859_1) : null;
        int selStart = params[0];
        int selLen = params[1];
        int shift = params[2];
        int rotLen = params[3];
        char[] internalSlice = new char[selLen];
        System.arraycopy(encodedChars, selStart, internalSlice, 0, selLen);
        char[] intermediate1;
        if (flags == null) {
            intermediate1 = internalSlice;
        } else {
            intermediate1 = new char[selLen];
            char previous = '\0';
            for (int i = 0; i < selLen; i++) {
                if (flags[i] == 1) {
                    intermediate1[i] = (char) ((internalSlice[i] << 1) + 1 - previous);
                } else {
                    intermediate1[i] = (char) ((internalSlice[i] << 1) - previous);
                }
                previous = intermediate1[i];
            }
        }
        if (rotLen > 0) {
            char[] intermediate2 = new char[selLen];
            ArrayRotator.rotate(intermediate1, 0, intermediate2, 0, selLen, selLen, rotLen,
                    intermediate2, 0, intermediate1, rotLen, intermediate2, rotLen, intermediate1, 0);
        }
        if (rev) {
            char[] intermediate2 = new char[selLen];
            for (int i = 0; i < selLen; i++) {
                intermediate2[i] = intermediate1[selLen - i - 1];
            }
            intermediate1 = intermediate2;
        }
        if (shift > 0) {
            for (int i = 0; i < selLen; i++) {
                intermediate1[i] -= params[2];
            }
        }
        return
                new String(intermediate1);
    }

    public byte[] getSessionKeyCopy() {
        return sessionKey.clone();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
