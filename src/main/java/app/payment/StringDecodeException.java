/*
 * A checked exception whose message is decoded from a string by pair substitution over a static
 * lookup table. decode walks the input two chars at a time. Equal pairs are shifted down by a key.
 * Other pairs are split by IntArithmetic against mask, then recombined into table indexes that
 * depend on which parts match. For an odd length, the last char is shifted by the key alone.
 * getMessage picks one of two key and length settings by the parity of a static counter.
 */
package app.payment;

public class StringDecodeException extends Exception {
    /**
     * This table is indexed by scaleAndAdd results, and mask is the divisor-like second argument
     * given to every IntArithmetic call.
     */
    private static char[] table = new char[0];
    private static int lastState = 0;
    private static int shift = 1;
    private static char mask = (char) 5;

    // Decodes a string by substituting its character pairs through the lookup table
    private static String decode(byte key, String input, int len) {
        // len, not the input's length, sets the output size, so the input must hold at least len
        // chars.
        char[] data = input == null ? null : input.toCharArray();
        char[] tbl = table;
        char m = mask;

        char[] out = new char[len];

        if (len % 2 == 0) {
            if (len > 1) {
                lastState = (shift + 11) % 128;
            }
            for (int i = 0; i < len; i += 2) {
                char c1 = data[i];
                char c2 = data[i + 1];

                // Identical chars bypass the table and are each reduced by key, with char
                // arithmetic wrapping.
                if (c1 == c2) {
                    out[i] = (char) (c1 - key);
                    out[i + 1] = (char) (c2 - key);
                } else {
                    int f1 = IntArithmetic.divide(c1, m);
                    int r1 = IntArithmetic.remainder(c1, m);
                    int f2 = IntArithmetic.divide(c2, m);
                    int r2 = IntArithmetic.remainder(c2, m);

                    // When remainders match, each quotient is moved by wrapIndex and kept with its
                    // own remainder. When quotients match, the remainders are moved instead.
                    // Otherwise the pair swaps remainders, so c1's quotient meets c2's remainder.
                    if (r1 == r2) {
                        int n1 = IntArithmetic.wrapIndex(f1, m);
                        int n2 = IntArithmetic.wrapIndex(f2, m);
                        int s1 = IntArithmetic.scaleAndAdd(n1, r1, m);
                        int s2 = IntArithmetic.scaleAndAdd(n2, r2, m);
                        out[i] = tbl[s1];
                        out[i + 1] = tbl[s2];
                    } else if (f1 == f2) {
                        lastState = (shift + 87) % 128;
                        int n1 = IntArithmetic.wrapIndex(r1, m);
                        int n2 = IntArithmetic.wrapIndex(r2, m);
                        int s1 = IntArithmetic.scaleAndAdd(f1, n1, m);
                        int s2 = IntArithmetic.scaleAndAdd(f2, n2, m);
                        out[i] = tbl[s1];
                        out[i + 1] = tbl[s2];
                        shift = (lastState + 35) % 128;
                    } else {
                        int s1 = IntArithmetic.scaleAndAdd(f1, r2, m);
                        int s2 = IntArithmetic.scaleAndAdd(f2, r1, m);
                        out[i] = tbl[s1];
                        out[i + 1] = tbl[s2];
                    }
                }
            }
        } else {
            // The odd final char is decoded alone. The loop below stops at len - 1, so pairs never
            // include it.
            int i = len - 1;
            out[i] = (char) (data[i] - key);
            if (i > 1) {
                lastState = (shift + 11) % 128;
            }
            for (i = 0; i < len - 1; i += 2) {
                char c1 = data[i];
                char c2 = data[i + 1];

                if (c1 == c2) {
                    out[i] = (char) (c1 - key);
                    out[i + 1] = (char) (c2 - key);
                } else {
                    int f1 = IntArithmetic.divide(c1, m);
                    int r1 = IntArithmetic.remainder(c1, m);
                    int f2 = IntArithmetic.divide(c2, m);
                    int r2 = IntArithmetic.remainder(c2, m);

                    if (r1 == r2) {
                        int n1 = IntArithmetic.wrapIndex(f1, m);
                        int n2 = IntArithmetic.wrapIndex(f2, m);
                        int s1 = IntArithmetic.scaleAndAdd(n1, r1, m);
                        int s2 = IntArithmetic.scaleAndAdd(n2, r2, m);
                        out[i] = tbl[s1];
                        out[i + 1] = tbl[s2];
                    } else if (f1 == f2) {
                        lastState = (shift + 87) % 128;
                        int n1 = IntArithmetic.wrapIndex(r1, m);
                        int n2 = IntArithmetic.wrapIndex(r2, m);
                        int s1 = IntArithmetic.scaleAndAdd(f1, n1, m);
                        int s2 = IntArithmetic.scaleAndAdd(f2, n2, m);
                        out[i] = tbl[s1];
                        out[i + 1] = tbl[s2];
                        shift = (lastState + 35) % 128;
                    } else {
                        int s1 = IntArithmetic.scaleAndAdd(f1, r2, m);
                        int s2 = IntArithmetic.scaleAndAdd(f2, r1, m);
                        out[i] = tbl[s1];
                        out[i + 1] = tbl[s2];
                    }
                }
            }
        }
        return new String(out);
    }

    @Override
    public String getMessage() {
        // The updated counter picks the branch. With shift at its initial 1, next is 28, which is
        // even, so key 115 and length 37 are used.
        int next = shift + 27;
        lastState = next % 128;
        if (next % 2 == 0) {
            return decode((byte) 115, "", 37).intern();
        }
        return decode((byte) 2, "", 41).intern();
    }
}
