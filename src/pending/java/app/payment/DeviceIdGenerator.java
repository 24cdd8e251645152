package app.payment;

import android.util.Base64;

import util.ArrayCopier;

import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;

/**
 * Derives keys and computes a device identifier.
 */
public final class DeviceIdGenerator {

    private static final int SECRET_LENGTH = 32;
    private static final int IV_LENGTH = 32;
    private static final int HASH_LENGTH = 32;

    private static DeviceIdGenerator instance;

    public static DeviceIdGenerator getInstance() {
        return null == instance ? (instance = new DeviceIdGenerator()) : instance;
    }

    private DeviceIdGenerator() {
    }

    public int getKeyLength() {
        return HASH_LENGTH;
    }

    public byte[] deriveKey(byte[] secret, byte[] iv, byte[] salt) {

        if (secret.length < SECRET_LENGTH
                || iv.length < IV_LENGTH
                || salt.length < HASH_LENGTH) {
            throw new InvalidParameterException();
        }

        try {
            return ServiceLocator.getKeyGenerator().digestWithAlgorithm(ByteTransform.TransformSource.KEY_DERIVATION,
                    new ByteArrayUtils().truncate(secret, SECRET_LENGTH),
                    new ByteArrayUtils().truncate(iv, IV_LENGTH),
                    new ByteArrayUtils().truncate(salt, HASH_LENGTH));
        } catch (Exception e) {
            // Any failure is reported as an invalid parameter
            throw new InvalidParameterException();
        }

    }

    public String getDeviceId() {
        try {
            TransactionDetails td = ServiceLocator.getDetailsProvider().getDeviceInfo();
            Object md;
            byte[] input;

            try {
                String algorithm = decryptString(7, 6, "", 148, true).intern();
                // The digest is created and driven through reflection
                try {
                    md = Class.forName(decryptString(27, 19, "", 188, false).intern())
                            .getMethod(decryptString(11, 1, "", 191, false).intern(), String.class)
                            .invoke(null, new Object[]{algorithm});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                input = (
                        td.getFirstPart()
                                .concat(td.getSecondPart())
                                .concat(td.getThirdPart())
                                .concat(td.getFourthPart())
                                .concat(td.getFifthPart())
                                .concat(td.getSixthPart())
                                .concat(td.getSeventhPart())
                                .concat(td.getOptionalPart() != null ? td.getOptionalPart() : "")
                ).getBytes();
            } catch (NoSuchAlgorithmException e) {
                return null;
            }

            try {
                Class.forName(decryptString(27, 19, "", 188, false).intern())
                        .getMethod(decryptString(6, 3, "", 195, true).intern(), byte[].class)
                        .invoke(md, new Object[]{input});
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (NoSuchAlgorithmException e2) {
                    return null;
                }
            }

            byte[] id;
            try {
                id = (byte[]) Class.forName(decryptString(27, 19, "", 188, false).intern())
                        .getMethod(decryptString(6, 1, "", 194, false).intern())
                        .invoke(md);
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (NoSuchAlgorithmException e2) {
                    return null;
                }
            }

            return Base64.encodeToString(id, Base64.DEFAULT);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static int charShift = 88;

    private static String decryptString(int length, int offset, String secrets, int seed, boolean reverse) {
        final char[] input = secrets != null ? secrets.toCharArray() : null;

        // Phase 1: character shift (add seed, subtract charShift)
        char[] phase1 = new char[length];
        for (int i = 0; i < length; i++) {
            phase1[i] = (char) ((char) (input[i] + seed) - charShift);
        }

        // Phase 2: rearrange around the offset (result stays in phase1)
        if (offset > 0) {
            char[] phase2 = new char[length];
            ArrayCopier.rotate(phase1, 0, phase2, 0, length, length, offset, phase2, 0, phase1, offset, phase2, offset, phase1, 0);
        }

        // Phase 3: Flip (if needed)
        if (reverse) {
            char[] mirrored = new char[length];
            for (int i = 0; i < length; i++) {
                mirrored[i] = phase1[length - i - 1];
            }
            phase1 = mirrored;
        }

        String cacheString = new String(phase1);

        return cacheString;

    }

}
