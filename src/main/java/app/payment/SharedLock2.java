package app.payment;

/**
 * Provides a shared lock object.
 */
public final class SharedLock2 {
    public static final Object lock;

    private SharedLock2() {
        throw new UnsupportedOperationException(decrypt("").intern());
    }

    static {
        initKey();
        lock = new Object();
    }

    public static void initKey() {
        key = -7323784419408298609L;
    }

    private static String decrypt(String cipher) {
        char[] str;
        if (cipher == null) {
            str = null;
        } else {
            str = cipher.toCharArray();
        }

        str = BitPermutation.permute(key, str);
        // the first four chars seed the decoding and are not part of the result
        for (int i = 4; i < str.length; i++) {
            str[i] = (char) (int) (str[i] ^ str[i % 4] ^ (i - 4) * key);
        }

        return new String(str, 4, str.length - 4);
    }

    private static long key;
}
