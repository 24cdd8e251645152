package app.payment;

import app.util.ArrayUtil;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEdeCipher extends BaseCipher {
    private static int flowState = 0, flowSeed = 1;
    public interface DefaultParams {

        final String label = "";
        final byte[] key = new byte[24];                               /* Initialize to 0's. */
        final IvParameterSpec iv = new IvParameterSpec(new byte[8]);   /* Initialize to 0's. */
        final AlgorithmSpec algorithm = AlgorithmCatalog.AlgorithmId.FIRST;
    }

    private static char[] encodedChars;

    static {
        DesEdeCipher.initChars();
        int temp = flowSeed + 121;
        flowState = temp % 128;
        boolean temp1 = temp % 2 != 0;
    }

    public static void initChars() {
        char[] c = {};
        encodedChars = c;
    }
    private static final Logger logger = Logger.getGlobal();

    public DesEdeCipher() {
        try {
            try {
                Map cache = BaseCipher.cipherCache;
                Object first;
                try {
                    first = Class.forName(decode(false, new int[] {}, "").intern()).getMethod(decode(false, new int[] {}, "").intern(), String.class, Provider.class).invoke(null, AlgorithmCatalog.AlgorithmId.FIRST.getName(), BaseCipher.provider);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cache.put(AlgorithmCatalog.AlgorithmId.FIRST.getName(), first);
                Object second;
                try {
                    second = Class.forName(decode(false, new int[] {}, "").intern()).getMethod(decode(false, new int[] {}, "").intern(), String.class, Provider.class).invoke(null, AlgorithmCatalog.AlgorithmId.SECOND.getName(), BaseCipher.provider);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cache.put(AlgorithmCatalog.AlgorithmId.SECOND.getName(), second);
                Object third;
                try {
                    third = Class.forName(decode(false, new int[] {}, "").intern()).getMethod(decode(false, new int[] {}, "").intern(), String.class, Provider.class).invoke(null, AlgorithmCatalog.AlgorithmId.THIRD.getName(), BaseCipher.provider);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cache.put(AlgorithmCatalog.AlgorithmId.THIRD.getName(), third);
                Object fourth;
                try {
                    fourth = Class.forName(decode(false, new int[] {}, "").intern()).getMethod(decode(false, new int[] {}, "").intern(), String.class, Provider.class).invoke(null, AlgorithmCatalog.AlgorithmId.FOURTH.getName(), BaseCipher.provider);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cache.put(AlgorithmCatalog.AlgorithmId.FOURTH.getName(), fourth);
                keyFactories.put(decode(true, new int[] {}, "").intern(), SecretKeyFactory.getInstance(decode(true, new int[] {}, "").intern()));
            } catch (NoSuchAlgorithmException | NoSuchPaddingException ex) {
                logger.log(Level.WARNING, ex.getMessage(), ex);
            }

            /* Set key arrays to 0's. */
            key = DesEdeCipher.DefaultParams.key;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setKey(byte[] arrKey) {
        int temp = flowState + 83;
        int temp1 = temp % 128;
        flowSeed = temp1;
        if (temp % 2 == 0 ? arrKey.length == 54 : arrKey.length == 16) {
            temp1 += 13;
            flowState = temp1 % 128;
            boolean temp2 = temp1 % 2 != 0;
            /* Expand a double-length key to 24 bytes by repeating its first 8 bytes. */
            System.arraycopy(arrKey, 0, key = new byte[24], 0, 16);
            System.arraycopy(arrKey, 0, key, 16, 8);
        } else {
            key = arrKey;
        }
        int temp3 = flowState + 23;
        flowSeed = temp3 % 128;
        if (temp3 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] doCipher(byte[] dataBytes, byte[] keyBytes, String cipherMode, int mode, byte[] arrIv) {
        try {
            Map<String, Cipher> cipherCache = BaseCipher.cipherCache;
            synchronized (cipherCache) {
                Cipher cipher = cipherCache.get(cipherMode);
                SecretKeyFactory skf = keyFactories.get(decode(true, new int[] {}, "").intern());
                SecretKey keySpec = skf.generateSecret(new DESedeKeySpec(keyBytes));
                if (arrIv == null && (cipherMode.equalsIgnoreCase(AlgorithmCatalog.AlgorithmId.SECOND.getName()) || cipherMode.equalsIgnoreCase(AlgorithmCatalog.AlgorithmId.THIRD.getName()))) {
                    /* Set IV to 0's when none is given. */
                    arrIv = DesEdeCipher.DefaultParams.iv.getIV();
                }

                if (arrIv != null && (cipherMode.equalsIgnoreCase(AlgorithmCatalog.AlgorithmId.SECOND.getName()) || cipherMode.equalsIgnoreCase(AlgorithmCatalog.AlgorithmId.THIRD.getName()))) {
                    IvParameterSpec ivSpec = new IvParameterSpec(arrIv);
                    try {
                        Class.forName(decode(false, new int[] {}, "").intern()).getMethod(decode(false, new int[] {}, "\u0001\u0001\u0001\u0001").intern(), int.class, Key.class, AlgorithmParameterSpec.class).invoke(cipher, mode, keySpec, ivSpec);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    try {
                        Class.forName(decode(false, new int[] {}, "").intern()).getMethod(decode(false, new int[] {}, "\u0001\u0001\u0001\u0001").intern(), int.class, Key.class).invoke(cipher, mode, keySpec);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                try {
                    return (byte[]) Class.forName(decode(false, new int[] {}, "").intern()).getMethod(decode(true, new int[] {}, "").intern(), byte[].class).invoke(cipher, dataBytes);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AlgorithmSpec getDefaultSpec() {
        int temp = flowState + 95;
        flowSeed = temp % 128;
        boolean temp1 = temp % 2 != 0;
        AlgorithmSpec algorithm = DesEdeCipher.DefaultParams.algorithm;
        int temp2 = flowSeed + 123;
        flowState = temp2 % 128;
        if (temp2 % 2 == 0) {
            return algorithm;
        }
        throw null;
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(boolean reverse, int[] array,
            String string) {
        try {
            byte[] bytes = null;
            if (string != null) {
                int temp = flowState + 59;
                flowSeed = temp % 128;
                boolean temp1 = temp % 2 != 0;
                bytes = string.getBytes("");
            }
            int start = array[0];
            int len = array[1];
            int j = array[2];
            int k = array[3];
            char[] c = new char[len];
            System.arraycopy(encodedChars, start, c, 0, len);
            char[] strBytes = (bytes != null) ? new char[len] : c;
            if (bytes != null) {
                int temp = flowSeed + 109;
                flowState = temp % 128;
                boolean temp1 = temp % 2 != 0;
                char y = 0;
                for (int i = 0; i < len; i++) {
                    strBytes[i] = (char) (
                            (bytes[i] == 1) ? (
                                (c[i] << 1) + 1 - y) : ((c[i] << 1) - y));
                    y = strBytes[i];
                }
            }
            if (k > 0) {
                char[] rotated = new char[len];
                ArrayUtil.copyRotated(strBytes, 0, rotated, 0, len, len, k, rotated, 0, strBytes, k, rotated, k, strBytes, 0);
            }

            char[] m = strBytes;
            if (reverse) {
                int temp = flowState + 79;
                flowSeed = temp % 128;
                boolean temp1 = temp % 2 != 0;
                m = new char[len];
                for (int i = 0; i < len; i++) {
                    m[i] = strBytes[len - i - 1];
                }
            }

            if (j > 0) {
                int temp = flowState + 115;
                flowSeed = temp % 128;
                boolean temp1 = temp % 2 != 0;
                for (int i = 0; i < len; i++) {
                    m[i] -= array[2];
                }
            }

            return new String(m);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
