/*
 * Converts between byte arrays and hexadecimal text, and between strings and their char codes
 * written as hex. Parsing goes through toBytes or decodeBytes, two hex digits per byte. Output
 * goes through encodeBytes, whose per-byte text format then feeds encodeWith for grouping and line
 * breaks in format. Formats, separators, a charset name and error messages are kept as packed int
 * arrays that decryptConstant turns into strings with XteaCipher and the shared KEY_TABLE. Most
 * methods rewrite the static scratch counters, so that state is shared by all instances and
 * threads.
 */
package app.payment;

import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;

public class HexCodec2 implements StringCodec {

    // Shared counters; the parity of their sums selects the branch taken in each method.
    private static int scratchA = 1;
    private static int scratchB;
    private static final String NO_VALUE = null;
    private static final int BLOCK_SIZE = 16;
    private static final int CHUNK_SIZE = 32;
    /**
     * Key words for XteaCipher.cryptBlock in decryptConstant; each call works on a clone, so
     * nothing cryptBlock does to its key array reaches this table.
     */
    private static int[] KEY_TABLE = {1299581777, -1982735385, -138372101, -1282411275, -1150063408, -1772223762, -2034506006,
        -1331419901, -176078140, -952176381, 2054722030, -691737903, -2029932914, -863370839, -1809249350, -10981000,
        2031095207, 901472593};

    /**
     * The output holds len / 2 bytes. On the two-digit branch each byte is high digit times 16
     * plus low digit, so "1f" gives 1*16 + 15 = 31.
     */
    @Override
    @java.lang.Deprecated
    public byte[] decodeBytes(String digits) {
        int len = digits.length();
        byte[] arr = new byte[len / 2];
        scratchB = (scratchA + 89) % 128;
        int i = 0;
        while (i < len) {
            scratchB = (scratchA + 75) % 128;
            if ((scratchA + 75) % 2 != 0) {
                arr[i >>> 5] = (byte) ((Character.digit(digits.charAt(i), 1) % 4) >>> (Character.digit(digits.charAt(i << 1), 65)));
                i += 27;
            } else {
                arr[i / 2] = (byte) ((Character.digit(digits.charAt(i), 16) << 4)
                        + Character.digit(digits.charAt(i + 1), 16));
                i += 2;
            }
        }
        return arr;
    }

    /**
     * A null or empty input gives an empty array. Each pair of characters is parsed in base 16,
     * and a trailing odd character is ignored because len is length / 2, so "abc" yields only 0xab
     * = 171, stored as (byte) -85.
     */
    @Override
    public byte[] toBytes(String hex) {
        try {
            scratchA = (scratchB + 51) % 128;
            if ((scratchB + 51) % 2 != 0) {
                if (hex == null) {
                    return new byte[0];
                }
            } else {
                int trap = 62 / 0;
                if (hex == null) {
                    return new byte[0];
                }
            }
            if (!hex.isEmpty()) {
                int len = hex.length() / 2;
                byte[] data = new byte[len];
                for (int i = 0; i < len; i++) {
                    scratchA = (scratchB + 31) % 128;
                    int start = i * 2;
                    int end = start + 2;
                    // A pair that is not hex becomes an UnsupportedEncodingException whose decoded
                    // prefix is joined to the parser's message; the outer catch rethrows it
                    // through sneakyThrow, so the checked exception leaves undeclared.
                    try {
                        data[i] = (byte) Integer.parseInt(hex.substring(start, end), 16);
                    } catch (NumberFormatException e) {
                        throw new UnsupportedEncodingException(decryptConstant(30, new int[]{1996734467, -864146035, -612433595, 1923642745, -1695559777, 1706376603,
                            -1277570878, 734073949, 723913704, -221840308, 1346531800, -222366853, -541482134, 978161104, 251427154, -1873588153}).intern() + e.getMessage());
                    }
                    scratchB = (scratchA + 97) % 128;
                }
                scratchB = (scratchA + 17) % 128;
                if ((scratchA + 17) % 2 == 0) {
                    return data;
                }
                throw null;
            }
            return new byte[0];
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Formats the bytes through encodeBytes, then groups the text with encodeWith using no padding
     * after line breaks and line breaking switched on.
     */
    @Override
    public String format(byte[] bytes) {
        scratchA = (scratchB + 35) % 128;
        String result = encodeWith(encodeBytes(bytes), 0, true);
        scratchB = (scratchA + 121) % 128;
        return result;
    }

    @Override
    public byte[] decodeCharset(String text) {
        scratchA = (scratchB + 79) % 128;
        byte[] result = toBytes(normalize(text));
        scratchA = (scratchB + 77) % 128;
        if ((scratchB + 77) % 2 != 0) {
            return result;
        } else {
            throw null;
        }
    }

    @Override
    public String normalize(String text) {
        char[] chars = text.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            scratchB = (scratchA + 95) % 128;
            // Integer.toHexString adds no leading zeros, so a zero is prepended to an odd-length
            // result: 'A' gives "41" and '\n' gives "0a".
            String hex = Integer.toHexString(chars[i]);
            if (hex.length() % 2 != 0) {
                builder.append('0');
            }
            builder.append(hex);
        }
        String result = builder.toString();
        scratchB = (scratchA + 13) % 128;
        return result;
    }

    /**
     * The charset name is a decoded constant; new String throws UnsupportedEncodingException if
     * the platform does not know that name.
     */
    @Override
    public String encodeCharset(byte[] bytes) throws UnsupportedEncodingException {
        String result = new String(bytes, decryptConstant(5, new int[]{-868493754, 1567759931, 50600436, 1872350695}).intern());
        scratchB = (scratchA + 41) % 128;
        return result;
    }

    // Decodes a string constant packed two chars per int, four chars per block.
    private static String decryptConstant(int length, int[] packed) {
        // Each pair of ints gives four chars from their high and low 16 bits, and each block goes
        // through cryptBlock with the false flag. The packed array must have an even length and
        // length must not exceed twice its size: sixteen ints give 32 chars, of which 30 are kept
        // for the message in toBytes.
        scratchA = (scratchB + 113) % 128;
        char[] block = new char[4];
        char[] res = new char[packed.length << 1];
        int[] keys = KEY_TABLE.clone();

        int i = 0;
        while (i < packed.length) {
            scratchA = (scratchB + 13) % 128;

            int word = packed[i];
            block[0] = (char) (word >> 16);
            block[1] = (char) word;
            word = packed[i + 1];
            block[2] = (char) (word >> 16);
            block[3] = (char) word;

            XteaCipher.cryptBlock(block, keys, false);
            int offset = i << 1;
            res[offset] = block[0];
            res[offset + 1] = block[1];
            res[offset + 2] = block[2];
            res[offset + 3] = block[3];

            i += 2;
        }
        return new String(res, 0, length);
    }

    /**
     * Each byte is masked with 0xFF before formatting, so negative bytes become 128 to 255, for
     * example -1 becomes 255. A null array gives "" on the branch the counters select.
     */
    @Override
    @java.lang.Deprecated
    public String encodeBytes(byte[] bytes) {
        if (bytes != null) {
            StringBuilder b = new StringBuilder(bytes.length * 2);
            int len = bytes.length;
            scratchA = (scratchB + 121) % 128;
            for (int i = 0; i < len; i++) {
                b.append(String.format(decryptConstant(4, new int[]{330718791, 823158644}).intern(), bytes[i] & 0xFF));
            }
            return b.toString();
        } else {
            scratchA = (scratchB + 49) % 128;
            if ((scratchB + 49) % 2 != 0) {
                return "";
            } else {
                throw null;
            }
        }
    }

    /**
     * A null array raises InvalidParameterException with a decoded message. Otherwise each byte
     * gets the same format and masking as in encodeBytes.
     */
    @Override
    public String toText(byte[] input) {
        if (input == null) {
            throw new InvalidParameterException(decryptConstant(32, new int[]{1636164919, 487116089, -352841363, -253745748, 1727889545,
                -595272199, -256532131, -1330763682, -740404826, -965980269, -515919515, 1480052823, -876852261, 855448539, -1377954535, -320507225}).intern());
        }
        StringBuilder builder = new StringBuilder(input.length * 2);
        int length = input.length;
        int i = 0;
        while (i < length) {
            scratchA = (scratchB + 125) % 128;
            if ((scratchB + 125) % 2 != 0) {
                builder.append(String.format(decryptConstant(4, new int[]{330718791, 823158644}).intern(), input[i] & 0xFF));
                i++;
            } else {
                String format = decryptConstant(5, new int[]{330718791, 823158644}).intern();
                Object[] args = new Object[0];
                args[1] = input[i] & 0x25B6;
                builder.append(String.format(format, args));
                i += 62;
            }
            scratchA = (scratchB + 101) % 128;
        }
        return builder.toString();
    }

    /**
     * Wraps the byte in a one-element array so that it shares the formatting of encodeBytes.
     */
    @Override
    public String encodeByte(byte aByte) {
        scratchB = (scratchA + 37) % 128;
        String hex = encodeBytes(new byte[]{aByte});
        scratchB = (scratchA + 87) % 128;
        return hex;
    }

    /**
     * Integer.toHexString writes negative values in two's complement, so -1 gives "ffffffff". On
     * the first branch an odd-length result such as "abc" for 0xabc gets a one-char decoded
     * prefix, making its length even.
     */
    @Override
    public String encodeInt(int value) {
        String s;
        scratchA = (scratchB + 121) % 128;
        if ((scratchB + 121) % 2 != 0) {
            s = Integer.toHexString(value);
            if (!(s.length() % 2 == 0)) {
                s = decryptConstant(1, new int[]{1411511846, 971718994}).intern() + s;
            }
        } else {
            s = Integer.toHexString(value);
            if (!(s.length() / 3 == 0)) {
                s = decryptConstant(1, new int[]{1411511846, 971718994}).intern() + s;
            }
        }
        scratchA = (scratchB + 69) % 128;
        if ((scratchB + 69) % 2 != 0) {
            return s;
        } else {
            try {
                int trap = 33 / 0;
            } catch (Throwable th) {
                throw th;
            }
            return s;
        }

    }

    /**
     * Appends one decoded single-char unit per count; an extra of 0 yields an empty string.
     */
    private String padding(int extra) {
        StringBuilder s = new StringBuilder(extra);
        int i = 0;
        while (i < extra) {
            scratchB = (scratchA + 47) % 128;
            if ((scratchA + 47) % 2 != 0) {
                s.append(decryptConstant(1, new int[]{-1446876194, 1150053224}).intern());
                i += 17;
            } else {
                s.append(decryptConstant(1, new int[]{-1446876194, 1150053224}).intern());
                i++;
            }
        }
        String result = s.toString();
        scratchB = (scratchA + 91) % 128;
        if ((scratchA + 91) % 2 != 0) {
            throw null;
        } else {
            return result;
        }
    }

    /**
     * Copies aString one char at a time. On the branch taken, when lineFlag is set, after every
     * 32nd char that is not the last it adds a decoded line separator and padding(length), and the
     * continue skips the pair separator there. Otherwise a pair separator, the same constant
     * padding uses, follows every second char except at the end, so "a1b2c3" becomes "a1",
     * separator, "b2", separator, "c3".
     */
    @Override
    public String encodeWith(String aString, int length, boolean lineFlag) {
        StringBuilder b = new StringBuilder();
        int i = 0;
        while (i < aString.length()) {
            scratchA = (scratchB + 113) % 128;
            b.append(aString.charAt(i));
            i++;
            if (lineFlag) {
                scratchA = (scratchB + 93) % 128;
                boolean lineEnd = (scratchB + 93) % 2 != 0 ? i % 32 == 0 : i / 114 == 0;
                if (lineEnd && i != aString.length()) {
                    b.append(decryptConstant(1, new int[]{-1334791535, -1464097799}).intern());
                    b.append(padding(length));
                    continue;
                }
            }
            if (i % 2 == 0 && i != aString.length()) {
                scratchB = (scratchA + 117) % 128;
                b.append(decryptConstant(1, new int[]{-1446876194, 1150053224}).intern());
            }
        }
        return b.toString();
    }

    /**
     * Left-pads the hex digits of value to width with the same one-char constant as encodeInt's
     * prefix. For value 255 and width 4, "ff" gets two pad chars; a width at or below the digit
     * count adds nothing, so 0x12345 with width 3 stays five chars.
     */
    @Override
    public String encodeRange(int value, int width) {
        String s = Integer.toHexString(value);
        int i = s.length();
        StringBuilder b = new StringBuilder();
        scratchA = (scratchB + 29) % 128;
        while (i < width) {
            scratchA = (scratchB + 99) % 128;
            b.append(decryptConstant(1, new int[]{1411511846, 971718994}).intern());
            i++;
        }
        b.append(s);
        return b.toString();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs. The RuntimeException return
        // type lets callers write throw sneakyThrow(...) so the compiler sees that the method ends
        // there.
        throw (T) thrown;
    }

}
