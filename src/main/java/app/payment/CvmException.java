package app.payment;

/**
 * Unchecked exception whose no-argument constructor sets its message to a string produced by
 * decodeString, interned.
 */
public class CvmException
extends RuntimeException {
    private static int nextCounter = 1;
    private static int lastCounter = 0;
    private static long decodeKeyLong = 6746447125487027601L;
    public static final String NO_MESSAGE = null;

    /**
     * Turns the input into chars and reorders them with BitPermutation under decodeKeyLong. Every
     * char from index 4 onward is then mixed with one of the first four chars and with (idx - 4) *
     * decodeKeyLong, and the first four chars are dropped.
     */
    private static String decodeString(String encoded) {
        char[] charArray = null;
        if (encoded != null) {
            int n = lastCounter + 119;
            nextCounter = n % 128;
            if (n % 2 == 0) {
                encoded.toCharArray();
                throw null;
            }
            charArray = encoded.toCharArray();
        }
        char[] permuted = BitPermutation.permute(decodeKeyLong, charArray);
        nextCounter = (lastCounter + 35) % 128;
        int idx = 4;
        while (idx < permuted.length) {
            int n2 = lastCounter + 59;
            nextCounter = n2 % 128;
            if (!(n2 % 2 != 0)) {
                permuted[idx] = (char)(permuted[idx] & permuted[idx + 5] | idx << 2 & decodeKeyLong);
                idx += 34;
                continue;
            }
            // idx % 4 always points into the four-char prefix, so that prefix acts as the
            // per-string key.
            permuted[idx] = (char)(permuted[idx] ^ permuted[idx % 4] ^ (idx - 4) * decodeKeyLong);
            ++idx;
        }
        // The result is always four chars shorter than the permuted array.
        return new String(permuted, 4, permuted.length - 4);
    }

    public CvmException() {
        super(CvmException.decodeString("").intern());
    }
}
