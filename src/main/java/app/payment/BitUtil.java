/*
 * Bytewise and bitwise helpers for the payment code: the AND of two byte arrays, the hex text of a
 * byte pair, a case-insensitive text comparison and a bit test. The hex and bit work is delegated
 * to a shared HexCodec3 instance that the static initializer creates. Each method also updates the
 * shared static counters state and lastState, which are reduced modulo 128, and several return
 * paths depend on the parity of those values. The class cannot be instantiated.
 */
package app.payment;

import java.util.BitSet;

public final class BitUtil {

    /**
     * Shared codec, assigned once during class initialization; toText and matches delegate to it.
     */
    private static final BitCodec mixer;
    private static long key;
    private static int state;
    private static int lastState;

    public static final int BLOCK_SIZE = 16;

    static {
        lastState = 1;
        // initKey runs before anything reads key. With state still at its default 0, next works
        // out to 71 - (-1) - 1 = 71, which is odd, so initialization completes.
        initKey();
        mixer = new HexCodec3();
        int current = state;
        int next = (current ^ 0x47) - ~-(-((current & 0x47) << 1)) - 1;
        lastState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    private BitUtil() {
        // The constructor never completes normally, so no instance of the class exists.
        String exMsg = unscramble("").intern();
        throw new UnsupportedOperationException(exMsg);
    }

    public static String toText(byte hiPart, byte loPart) {
        int next = state + 46;
        // (next & ~0) is next and (next | 0xffffffff) is -1, so adjusted is state + 45. From state
        // 0 that gives 45, which is odd, so the hex text is returned.
        int adjusted = (next & ~0) + (next | 0xffffffff);
        lastState = adjusted % 128;
        if (adjusted % 2 != 0) {
            return mixer.toHex(hiPart, loPart);
        }
        mixer.toHex(hiPart, loPart);
        throw null;
    }

    public static void initKey() {
        key = -5532559153205481168L;
    }

    public static byte[] bitSetAnd(byte[] x, byte[] y) {
        int current = state;
        int common = current & 0x15;
        int next = ((current | 0x15) & ~common) - ~(common << 1) - 1;
        lastState = next % 128;
        int parity = next % 2;
        // BitSet.valueOf reads the bytes little-endian, so the AND stays aligned byte for byte
        // with the inputs.
        BitSet lhs = BitSet.valueOf(x);
        BitSet rhs = BitSet.valueOf(y);
        lhs.and(rhs);
        // toByteArray drops trailing zero bytes: x = {0x0F, 0xF0} and y = {0x0F, 0x0F} yield only
        // {0x0F}. Copying into an x.length array restores the zero padding, and the AND is never
        // longer than the shorter input, so the copy fits.
        byte[] tmpResult = lhs.toByteArray();
        byte[] result = new byte[x.length];
        System.arraycopy(tmpResult, 0, result, 0, tmpResult.length);
        int after = state;
        int afterCommon = after & 0x45;
        int tail = ((after | 0x45) & ~afterCommon) + (afterCommon << 1);
        lastState = tail % 128;
        int tailParity = tail % 2;
        return result;
    }

    public static byte[] andArrays(byte[] a, byte[] b) {
        int current = lastState;
        int mixed = current ^ 0x77;
        int carry = -(-((current & 0x77) << 1));
        int next = (mixed & carry) + (mixed | carry);
        state = next % 128;
        int parity = next % 2;
        // dst takes a's length, so b must be at least as long as a or indexing b throws.
        byte[] dst = new byte[a.length];
        int second = ((current | 0x61) << 1) - (current ^ 0x61);
        state = second % 128;
        int secondParity = second % 2;

        // The branch depends on state, which the loop never writes, so every index takes the same
        // branch.
        int i = 0;
        while (i < a.length) {
            int loopState = state;
            int step = ((loopState | 0x4a) << 1) - (loopState ^ 0x4a);
            int stepNext = ((step | 0xffffffff) << 1) - ~step;
            lastState = stepNext % 128;
            if (stepNext % 2 == 0) {
                dst[i] = (byte) (a[i] & b[i]);
                int low = i & 0x2b;
                int high = (i | 0x2b) & ~low;
                int shifted = -(-(low << 1));
                i = (high ^ shifted) + ((high & shifted) << 1);
            } else {
                // ~xOr & and equals and, because bits set in both bytes are never set in their
                // XOR. This branch therefore stores a[i] & b[i] too, and ((i | 1) << 1) - (i ^ 1)
                // advances i by exactly one.
                byte va = a[i];
                byte vb = b[i];
                int and = va & vb;
                int xOr = (va | vb) & ~and;
                dst[i] = (byte) (~xOr & and);
                i = ((i | 1) << 1) - (i ^ 1);
            }
            int doubled = (loopState | 0x47) << 1;
            int negated = -(loopState ^ 0x47);
            int tail = ((doubled | negated) << 1) - (negated ^ doubled);
            lastState = tail % 128;
            int tailParity = tail % 2;
        }
        int after = state;
        int common = after & 0x73;
        int doubled = (after ^ 0x73 | common) << 1;
        int negated = -((after | 0x73) & ~common);
        int tail = ((doubled | negated) << 1) - (negated ^ doubled);
        lastState = tail % 128;
        if (tail % 2 != 0) {
            return dst;
        }
        int crash = 39 / 0;
        return dst;
    }

    public static boolean equalsText(byte targetHi, byte targetLo, byte otherHi) {
        int next = state + 39;
        lastState = next % 128;
        int parity = next % 2;
        // Upper- and lower-case hex digits compare equal because the comparison ignores case.
        String target = toText(targetHi, targetLo);
        String other = Codec.i2s(otherHi);
        boolean result = target.equalsIgnoreCase(other);
        int current = lastState;
        int doubled = (current ^ 0x43 | current & 0x43) << 1;
        int negated = -(~current & 0x43 | current & ~0x43);
        int tail = ((doubled | negated) << 1) - (negated ^ doubled);
        state = tail % 128;
        if (tail % 2 == 0) {
            return result;
        }
        throw null;
    }

    // Decodes a scrambled string: permutes it with the key, then XORs each char past the 4-char header.
    private static String unscramble(String x) {
        int next = state + 121;
        lastState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        char[] rhs = x != null
                ? x.toCharArray()
                : null;
        char[] hasRhsChars = BitPermutation.permute(key, rhs);
        int i = 4;
        while (i < hasRhsChars.length) {
            // The (i - 4) * key term is truncated to a char, so only the low 16 bits of that
            // product matter.
            hasRhsChars[i] = (char) (int) (hasRhsChars[i] ^ hasRhsChars[i % 4] ^ (i - 4) * key);
            i++;
            int step = lastState + 77;
            state = step % 128;
            int stepParity = step % 2;
        }
        // The first four chars act only as the XOR source and are dropped; an array shorter than
        // four chars makes this constructor throw.
        String result = new String(hasRhsChars, 4, hasRhsChars.length - 4);
        int after = state + 23;
        lastState = after % 128;
        if (after % 2 == 0) {
            int crash = 76 / 0;
            return result;
        }
        return result;
    }

    public static boolean matches(byte digits, int position) {
        int current = state;
        int common = current & 0x6f;
        int next = ((current | 0x6f) & ~common) - ~-(-(common << 1)) - 1;
        lastState = next % 128;
        int parity = next % 2;
        boolean result = mixer.getBit(digits, position);
        int after = lastState;
        int both = after & 0x2d;
        int either = -(-(after | 0x2d));
        int tail = (both & either) + (either | both);
        state = tail % 128;
        if (tail % 2 == 0) {
            return result;
        }
        int crash = 1 / 0;
        return result;
    }
}
