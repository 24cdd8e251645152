/*
 * Static helpers for a payment module that convert bytes to and from hex or decimal text, check
 * and read packed BCD bytes, wrap raw bytes as an OkHttp request body, and turn org.json arrays
 * and objects into lists and maps. Most methods first update the shared static counters state and
 * phase and branch on the parity of the new value, so a call to any method changes which branch
 * later calls take. The static initializer sets the XOR key and fills the BCD lookup table before
 * any method can run. Hex work goes through Apache Commons Codec, mostly via bytes2s and
 * hexToBytes.
 */
package app.payment;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

import app.util.ArithmeticUtil;
import app.util.ArrayUtil;
import app.util.BitOps2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; the private constructor throws, so no instance can be made.
 */
public final class Codec {
    // Control-flow counters: the parity of each step picks the live path,
    // the other path ends in a deliberate trap (division by zero or throw null).
    private static int state = 1;
    private static final String placeholder = null;
    private static final String secondPlaceholder = null;
    /**
     * Mixed into every char that decodeString produces; initKey sets it from the static
     * initializer, so it is set before any method can decode a literal.
     */
    private static long xorKey;
    // byte value -> decimal value of its two hex digits (packed BCD)
    private static final int[] bcdTable;
    /**
     * Hex text encoder that toText and bytesToFormattedHex delegate to; one instance is shared by
     * all callers.
     */
    private static final StringCodec codec;
    /**
     * Partner of state: each step reads one counter, adds a constant and stores the result mod 128
     * in the other, so both stay within 0..127.
     */
    private static int phase;

    static {
        initKey();
        bcdTable = new int[256];
        codec = new HexCodec2();
        // Runs only after bcdTable has been allocated, because it writes a value into each of its
        // 256 slots.
        fillBcdTable();
        // Derives phase from whatever value fillBcdTable left in state, reduced mod 128.
        int next = state + 0x51;
        phase = next % 128;
    }

    private Codec() {
        throw new UnsupportedOperationException(decodeString("").intern());
    }

    /**
     * Reads the bytes as uppercase hex digits and parses that text as a decimal int, so {0x12,
     * 0x34} becomes "1234" and then 1234. A byte with a digit A to F, such as 0x1A giving "1A",
     * makes parseInt throw NumberFormatException, as does digit text past the int range, such as
     * five bytes of 0x99.
     */
    public static int bytes2i(byte[] bs) {
        int next = ArithmeticUtil.combine(state, 44, 0, 1);
        phase = next % 128;
        boolean odd = next % 2 != 0;
        int value = Integer.parseInt(bytes2s(bs));
        if (odd) {
            int trap = 66 / 0;
        }
        next = state + 0xf;
        phase = next % 128;
        if (next % 2 == 0) {
            return value;
        }
        throw null;
    }

    /**
     * Wraps the array in an anonymous OkHttp RequestBody that writes it to the sink unchanged; the
     * array is captured by reference, so later changes to it show up in what is written.
     */
    public static RequestBody createRequestBody(final byte[] body) {
        RequestBody requestBody = new RequestBody() {
            private static int innerPhase;
            private static int innerState = 1;
            private static int charShift = 133;

            // decodes an obfuscated literal: shifts each char, rotates, optionally reverses
            private static String decodeType(int length, int rotation, String s, int offset, boolean reverse) {
                char[] source = null;
                if (s != null) {
                    int next = innerPhase + 93;
                    innerState = next % 128;
                    source = s.toCharArray();
                    next = innerPhase + 121;
                    innerState = next % 128;
                }
                char[] shifted = new char[length];
                for (int i = 0; i < length; i++) {
                    // Both the addition and the subtraction wrap in 16-bit char arithmetic; for
                    // example, 'A' (65) with offset 236 and charShift 133 gives 65 + 236 - 133 =
                    // 168.
                    shifted[i] = (char) ((char) (source[i] + offset) - charShift);
                }
                if (rotation > 0) {
                    int next = innerPhase + 47;
                    innerState = next % 128;
                    char[] rotated = new char[length];
                    ArrayUtil.copyRange(shifted, 0, rotated, 0, length, length, rotation, rotated, 0, shifted, rotation, rotated, rotation, shifted, 0);
                    next = innerPhase + 115;
                    innerState = next % 128;
                }
                char[] result;
                // Reversing reads shifted from its end, so "abc" would come out as "cba".
                if (reverse) {
                    result = new char[length];
                    for (int i = 0; i < length; i++) {
                        result[i] = shifted[length - i - 1];
                    }
                } else {
                    result = shifted;
                }
                return new String(result);
            }

            @Override
            public MediaType contentType() {
                // Chooses one of two parameter sets by the parity of the counter, decodes the
                // media type text with them and parses it with MediaType.parse.
                int next = innerState + 0x21;
                innerPhase = next % 128;
                int rotation;
                int offset;
                int length;
                if (next % 2 == 0) {
                    rotation = 13;
                    offset = 236;
                    length = 16;
                } else {
                    rotation = 85;
                    offset = 5317;
                    length = 60;
                }
                MediaType contentType = MediaType.parse(decodeType(length, rotation, "", offset, true).intern());
                next = innerState + 0x7b;
                innerPhase = next % 128;
                if (next % 2 == 0) {
                    return contentType;
                }
                throw null;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                int next = innerState + 0x29;
                innerPhase = next % 128;
                // Writes the whole array in one call; contentLength is not overridden, so
                // RequestBody's default of -1 (length unknown) applies.
                sink.write(body);
                next = innerState + 0x33;
                innerPhase = next % 128;
                if (next % 2 == 0) {
                    return;
                }
                throw null;
            }
        };
        int next = phase + 0x51;
        state = next % 128;
        if (next % 2 != 0) {
            return requestBody;
        }
        throw null;
    }

    /**
     * Throws InvalidParameterException for a null array; otherwise gives the same uppercase hex
     * text as bytes2s. The null check runs after the counters have been updated.
     */
    public static String decodeBytes(byte[] bs) {
        int next = phase + 7;
        state = next % 128;
        if (next % 2 == 0) {
            int trap = 76 / 0;
        }
        if (bs == null) {
            throw new InvalidParameterException(decodeString("").intern());
        }
        String s = bytes2s(bs);
        next = phase + 83;
        state = next % 128;
        if (next % 2 != 0) {
            return s;
        }
        throw null;
    }

    /**
     * Both branches pass the uppercase hex text from bytes2s to codec.encodeWith, and the counter
     * parity decides which pair of trailing arguments goes with it.
     */
    public static String bytesToFormattedHex(byte[] bs) {
        int next = state + 0x19;
        phase = next % 128;
        return next % 2 == 0 ? codec.encodeWith(bytes2s(bs), 0, true) : codec.encodeWith(bytes2s(bs), 1, false);
    }

    /** The bytes as hex text, through the codec (its callers' name for it). */
    public static String toText(byte[] bs) {
        return codec.toText(bs);
    }

    /**
     * Turns each character into one byte holding its decimal digit value, so "905" becomes {9, 0,
     * 5} and "" becomes an empty array. A non-digit character throws NumberFormatException, and a
     * null s throws NullPointerException at length().
     */
    public static byte[] s2b(String s) {
        int next = phase + 0xf;
        state = next % 128;
        byte[] bs = new byte[s.length()];
        next = phase + 0x4f;
        state = next % 128;
        int index = 0;
        while (index < s.length()) {
            bs[index] = (byte) Integer.parseInt("" + s.charAt(index));
            index++;
            next = state + 0x6f;
            phase = next % 128;
        }
        next = state + 119;
        phase = next % 128;
        if (next % 2 != 0) {
            int trap = 11 / 0;
        }
        return bs;
    }

    /**
     * On the live branch the byte becomes two uppercase hex digits, for example (byte) 0x0A gives
     * "0A" and (byte) 0xFF gives "FF".
     */
    public static String i2s(byte value) {
        int next = phase + 0x7b;
        state = next % 128;
        String s;
        if (next % 2 != 0) {
            s = Hex.encodeHexString(new byte[]{value}, false);
        } else {
            byte[] bs = new byte[0];
            bs[1] = value;
            s = Hex.encodeHexString(bs, false);
        }
        return s;
    }

    /**
     * Decodes the bytes with the charset whose name comes from decodeString. An unknown charset
     * name is rethrown unchanged through sneakyThrow.
     */
    public static String bytesToString(byte[] bs) throws UnsupportedEncodingException {
        try {
            String s = new String(bs, decodeString("").intern());
            int next = state + 0x63;
            phase = next % 128;
            return s;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike bytes2s, Hex.encodeHex yields lowercase digits as a char array, two per byte, so
     * {0x0A} gives {'0', 'a'}.
     */
    public static char[] bytesToHexChars(byte[] bs) {
        int next = phase + 0x77;
        state = next % 128;
        boolean odd = next % 2 != 0;
        char[] cs = Hex.encodeHex(bs);
        if (!odd) {
            int trap = 64 / 0;
        }
        return cs;
    }

    /**
     * decodeString depends on this value, so it has to run before any literal is decoded; the
     * static initializer calls it first.
     */
    public static void initKey() {
        xorKey = -4397542366216582223L;
    }

    /**
     * Parses s as decimal and formats it with a decoded pattern in the default locale. On
     * NumberFormatException it retries s as hex, so "1A" formats 26; a null s also takes this
     * path. It returns null if the hex parse fails too, or if any other exception, such as a bad
     * format pattern, is thrown in the first attempt.
     */
    public static String formatNumber(String s) {
        int next = state + 0x29;
        phase = next % 128;
        String result;
        try {
            result = String.format(Locale.getDefault(), decodeString("").intern(),
                    Integer.valueOf(Integer.parseInt(s)));
        } catch (Exception e) {
            if (e instanceof NumberFormatException) {
                String hexResult;
                try {
                    hexResult = String.format(decodeString("").intern(),
                            Integer.valueOf(Integer.parseInt(s, 16)));
                } catch (Exception e1) {
                    return null;
                }
                next = state + 0x4f;
                phase = next % 128;
                if (next % 2 == 0) {
                    return hexResult;
                }
                throw null;
            }
            next = state + 9;
            phase = next % 128;
            return null;
        }
        next = state + 0x77;
        phase = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        throw null;
    }

    // XOR-decodes an obfuscated literal; the first char is the per-position key
    private static String decodeString(String s) {
        char[] chars = null;
        int index = 1;
        if (s != null) {
            int next = phase + 69;
            state = next % 128;
            chars = s.toCharArray();
        }
        char key = chars[0];
        char[] result = new char[chars.length - 1];
        while (index < chars.length) {
            // Multiplication binds tighter than XOR, so for index 2 and key 'k' the value is
            // chars[2] ^ (2 * 'k') ^ xorKey.
            result[index - 1] = (char) (chars[index] ^ index * key ^ xorKey);
            index++;
            int next = state + 109;
            phase = next % 128;
        }
        return new String(result);
    }

    /**
     * Stricter than stripAndDecodeHex: a null or empty s raises UnsupportedEncodingException,
     * which sneakyThrow passes on undeclared. Text that is not valid hex once stripped still gives
     * null from hexToBytes.
     */
    public static byte[] stripAndDecodeHexStrict(String s) {
        try {
            int next = phase + 0x3d;
            int current = next % 128;
            state = current;
            if (next % 2 == 0) {
                throw null;
            }
            if (s != null) {
                next = current + 125;
                phase = next % 128;
                if (!s.isEmpty()) {
                    next = ArithmeticUtil.combine(phase, 49, 1, 1);
                    state = next % 128;
                    // replaceAll treats the decoded literal as a regular expression, and every
                    // match is removed before the hex is decoded.
                    byte[] bs = hexToBytes(s.replaceAll(decodeString("").intern(), ""));
                    next = state + 0x67;
                    phase = next % 128;
                    if (next % 2 == 0) {
                        return bs;
                    }
                    throw null;
                }
            }
            throw new UnsupportedEncodingException(decodeString("").intern());
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Hex.decodeHex accepts both letter cases, so "0a1B" gives {0x0A, 0x1B}. Odd-length text such
     * as "0A1", or a non-hex character, raises DecoderException, and the method then returns null
     * instead of throwing.
     */
    public static byte[] hexToBytes(String s) {
        int next = phase + 19;
        state = next % 128;
        byte[] bs;
        try {
            bs = Hex.decodeHex(s);
        } catch (DecoderException e) {
            return null;
        }
        next = state + 0x4f;
        phase = next % 128;
        if (next % 2 == 0) {
            return bs;
        }
        throw null;
    }

    /**
     * Tests whether a byte holds two decimal digits as packed BCD, one digit per nibble. A high
     * nibble above 9, as in 0xA5, makes it return false.
     */
    public static boolean isBcdByte(byte value) {
        int start = state;
        int next = start + 9;
        boolean valid = true;
        phase = next % 128;
        // The shift acts on a sign-extended int, so the 0xf mask is what keeps high within 0..15;
        // for (byte) 0x95 it gives 9. low is also within 0..15, so neither nibble is ever
        // negative.
        byte high = (byte) ((byte) ((byte) (value & 0xf0) >>> 4) & 0xf);
        byte low = (byte) (value & 0xf);
        check: {
            if (high >= 0) {
                next = start + 3;
                phase = next % 128;
                if (high <= 9) {
                    int step = start + 13;
                    int current = step % 128;
                    phase = current;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    if (low >= 0) {
                        next = current + 9;
                        state = next % 128;
                        if (next % 2 == 0 ? low <= 115 : low <= 9) {
                            next = current + 27;
                            state = next % 128;
                            break check;
                        }
                    }
                }
            }
            next = phase + 0x6b;
            state = next % 128;
            valid = false;
        }
        next = state + 0x51;
        phase = next % 128;
        return valid;
    }

    /**
     * Masking with 0xff undoes sign extension, giving 0..255; for example (byte) 0xF0, which is
     * -16, gives 240.
     */
    public static int toUnsigned(byte value) {
        int next = phase + 11;
        state = next % 128;
        int result;
        if (next % 2 != 0) {
            result = value & 0xff;
        } else {
            result = value | 0xca;
        }
        return result;
    }

    /**
     * Builds the JSON array from the models' own toJson output, in array order; an empty array
     * gives an empty JSONArray, and a null array throws NullPointerException.
     */
    public static <T extends BaseModel> JSONArray toJsonArray(T[] items) throws JSONException {
        JSONArray array = new JSONArray();
        int length = items.length;
        int next = phase + 0x35;
        state = next % 128;
        int index = 0;
        while (index < length) {
            next = state + 0x73;
            phase = next % 128;
            array.put(items[index].toJson());
            if (next % 2 == 0) {
                index++;
            } else {
                index += 0x70;
            }
            next = state + 0x2d;
            phase = next % 128;
        }
        next = phase + 3;
        state = next % 128;
        if (next % 2 == 0) {
            int trap = 73 / 0;
        }
        return array;
    }

    /**
     * Two uppercase hex digits per byte, so {0x0A, (byte) 0xFF} gives "0AFF" and an empty array
     * gives "". bytes2i, decodeBytes and bytesToFormattedHex all build on this text.
     */
    public static String bytes2s(byte[] bs) {
        int next = phase + 115;
        state = next % 128;
        return Hex.encodeHexString(bs, false);
    }

    /**
     * Has no null or empty check: a null s throws NullPointerException at replaceAll, and text
     * that is not valid hex after stripping gives null through hexToBytes.
     */
    public static byte[] stripAndDecodeHex(String s) {
        int next = state + 81;
        phase = next % 128;
        byte[] bs = hexToBytes(s.replaceAll(decodeString("").intern(), ""));
        if (next % 2 != 0) {
            int trap = 42 / 0;
        }
        next = state + 0x5d;
        phase = next % 128;
        return bs;
    }

    /** The hex text with its separators stripped, as bytes: what {@link #stripAndDecodeHex} gives. */
    public static byte[] decodeStripped(String s) {
        return stripAndDecodeHex(s);
    }

    /** The bytes as an unsigned big integer (a part of an RSA key). */
    public static java.math.BigInteger toKeyPart(byte[] bs) {
        // Signum 1 reads the bytes as a non-negative big-endian magnitude, so {(byte) 0xFF} gives
        // 255 instead of -1, and an empty array gives zero.
        return new java.math.BigInteger(1, bs);
    }

    /**
     * Checks every byte with isBcdByte and keeps looping after a failure, so the result is true
     * only if all bytes pass; an empty array gives true and a null one throws
     * NullPointerException.
     */
    public static boolean isBcdArray(byte[] bs) {
        int start = state;
        int next = start + 7;
        phase = next % 128;
        int length = bs.length;
        next = start + 0x49;
        phase = next % 128;
        int index = 0;
        boolean valid = true;
        while (true) {
            if (index >= length) {
                next = state + 0x2d;
                phase = next % 128;
                return valid;
            }
            next = phase + 0xf;
            state = next % 128;
            boolean bcd = isBcdByte(bs[index]);
            if (next % 2 == 0) {
                int trap = 69 / 0;
            }
            if (!bcd) {
                next = phase + 0x3f;
                state = next % 128;
                valid = false;
            }
            index++;
            next = state + 0x4b;
            phase = next % 128;
        }
    }

    /**
     * Keeps the pairs' first values in iteration order; an empty list gives an empty result.
     */
    public static List<String> firstValues(List<StringPair> pairs) {
        ArrayList<String> values = new ArrayList<>();
        Iterator<StringPair> iterator = pairs.iterator();
        int next = phase + 0x37;
        state = next % 128;
        while (iterator.hasNext()) {
            next = state + 109;
            phase = next % 128;
            values.add(iterator.next().getFirst());
            if (next % 2 != 0) {
                int trap = 99 / 0;
            }
            next = phase + 75;
            state = next % 128;
        }
        next = state + 0x11;
        phase = next % 128;
        if (next % 2 == 0) {
            return values;
        }
        throw null;
    }

    /**
     * Reads the last three bytes as six packed BCD digits, the last byte being least significant,
     * so {0x01, 0x23, 0x45} gives 45 + 23 * 100 + 1 * 10000 = 12345. Bytes before the last three
     * are ignored, non-BCD bytes count as 0, the maximum is 999999, and fewer than three bytes
     * throw ArrayIndexOutOfBoundsException.
     */
    public static int bcdToInt(byte[] bs) {
        int next = state + 7;
        phase = next % 128;
        int position = 0;
        int result = 0;
        while (true) {
            if (position >= 3) {
                next = phase + 0x69;
                state = next % 128;
                if (next % 2 != 0) {
                    return result;
                }
                throw null;
            }
            next = phase + 47;
            state = next % 128;
            // The 0xff mask turns a negative byte into table index 128..255; for example (byte)
            // 0x99 reads slot 153, which holds 99.
            double digits = bcdTable[bs[bs.length - 1 - position] & 0xff];
            result = (int) (Math.pow(100.0, position) * digits + result);
            position++;
            next = state + 0x47;
            phase = next % 128;
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <KEY, VALUE, T extends Map<KEY, VALUE>> T j2m(JSONObject object, Class<T> cls) {
        int next = phase + 0x3d;
        state = next % 128;
        int parity = next % 2;
        try {
            Map map;
            Iterator<String> keys;
            if (parity != 0) {
                map = cls.newInstance();
                keys = object.keys();
            } else {
                cls.newInstance();
                object.keys();
                throw null;
            }
            while (true) {
                if (!keys.hasNext()) {
                    next = phase + 59;
                    state = next % 128;
                    if (next % 2 == 0) {
                        int trap = 48 / 0;
                    }
                    return (T) map;
                }
                next = phase + 57;
                state = next % 128;
                String key = keys.next();
                map.put(key, object.get(key));
                next = state + 0x2b;
                phase = next % 128;
            }
        } catch (JSONException | InstantiationException | IllegalAccessException e) {
            throw sneakyThrow(new JSONException(e.getMessage()));
        }
    }

    /**
     * Parses the source's toString() text as a JSON array and converts it with j2l; malformed text
     * gives a JSONException that escapes undeclared.
     */
    public static <T> List<T> sourceToList(JsonSource source, Class<T> cls) {
        try {
            List<T> list = j2l(new JSONArray(source.toString()), cls);
            int next = phase + 0x57;
            state = next % 128;
            return list;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Fills each slot with the decimal value of the byte's two hex digits, so 0x45 maps to 45 and
     * 0x00 to 0. This leaves every value within 0..99, and bcdToInt relies on that range.
     */
    public static void fillBcdTable() {
        int next = phase + 0x21;
        int current = next % 128;
        state = current;
        next = current + 0x7d;
        phase = next % 128;
        int index = 0;
        while (true) {
            if (index >= bcdTable.length) {
                next = state + 0x67;
                phase = next % 128;
                if (next % 2 == 0) {
                    return;
                }
                throw null;
            }
            next = state + 0x19;
            phase = next % 128;
            // Casting 128..255 to byte wraps it negative, but the hex text still comes from the
            // unsigned bits, so index 0x99 gives "99".
            String hex = Hex.encodeHexString(new byte[]{(byte) index});
            int digits = 0;
            try {
                digits = Integer.parseInt(hex, 10);
                next = state + 0x53;
                phase = next % 128;
            } catch (NumberFormatException | NullPointerException e) {
                // bytes with a hex digit above 9 are not packed decimal and map to 0
            }
            bcdTable[index] = digits;
            index++;
            next = phase + 31;
            state = next % 128;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> j2l(JSONArray array, Class<T> cls) {
        try {
            int start = state;
            int next = ArithmeticUtil.combine(start & 0x10, start | 0x10, 0, 1);
            int current = next % 128;
            phase = current;
            if (array != null) {
                ArrayList<T> list = new ArrayList<>();
                Object prototype = cls.newInstance();
                next = phase + 0x5f;
                state = next % 128;
                int index = 0;
                while (true) {
                    if (index >= array.length()) {
                        next = state + 7;
                        int loopPhase = next % 128;
                        phase = loopPhase;
                        next = loopPhase + 97;
                        state = next % 128;
                        if (next % 2 != 0) {
                            return list;
                        }
                        throw null;
                    }
                    int loopPhase = phase;
                    next = loopPhase + 77;
                    state = next % 128;
                    if (!(prototype instanceof BaseModel)) {
                        list.add((T) array.get(index));
                        next = state + 113;
                        phase = next % 128;
                    } else {
                        next = loopPhase + 1;
                        state = next % 128;
                        list.add((T) ((BaseModel) cls.newInstance()).wrap(array.getJSONObject(index)));
                        if (next % 2 == 0) {
                            int trap = 75 / 0;
                        }
                    }
                    index++;
                    next = state + 0x1d;
                    phase = next % 128;
                }
            }
            next = current + 0x69;
            current = next % 128;
            state = current;
            next = current + 0x69;
            phase = next % 128;
            return null;
        } catch (JSONException | InstantiationException | IllegalAccessException e) {
            throw sneakyThrow(new JSONException(e.getMessage()));
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T extends Map> List<T> jsonArrayToMaps(JSONArray array, Class<T> cls) {
        try {
            int next = state + 0x11;
            int current = next % 128;
            phase = current;
            if (next % 2 != 0) {
                int trap = 12 / 0;
            }
            if (array != null) {
                ArrayList list = new ArrayList<>();
                next = state + 0x1f;
                phase = next % 128;
                int index = 0;
                while (true) {
                    if (index >= array.length()) {
                        next = state + 0x3b;
                        int loopPhase = next % 128;
                        phase = loopPhase;
                        next = loopPhase + 0x1f;
                        state = next % 128;
                        next = loopPhase + 0xf;
                        state = next % 128;
                        return list;
                    }
                    next = state + 0x79;
                    phase = next % 128;
                    list.add(j2m(array.getJSONObject(index), cls));
                    index++;
                    next = state + 0x15;
                    phase = next % 128;
                }
            }
            next = current + 0xb;
            state = next % 128;
            if (next % 2 != 0) {
                return null;
            }
            throw null;
        } catch (JSONException e) {
            throw sneakyThrow(new JSONException(e.getMessage()));
        }
    }

    /**
     * A count of zero or less gives "". The builder is sized at s.length() * count up front; a
     * product past the int range wraps and can make the constructor throw. A null s with a
     * positive count throws NullPointerException.
     */
    public static String repeat(String s, int count) {
        int start = state;
        int next = start + 0x5b;
        phase = next % 128;
        if (count > 0) {
            StringBuilder builder = new StringBuilder(s.length() * count);
            next = state + 9;
            phase = next % 128;
            while (true) {
                int remaining = BitOps2.compute(count, 1, 1, 0, 1);
                if (count > 0) {
                    next = phase + 59;
                    state = next % 128;
                    boolean even = next % 2 == 0;
                    builder.append(s);
                    if (!even) {
                        count = remaining;
                        continue;
                    }
                    throw null;
                }
                String result = builder.toString();
                next = state + 0x4f;
                phase = next % 128;
                if (next % 2 == 0) {
                    return result;
                }
                throw null;
            }
        }
        next = start + 113;
        phase = next % 128;
        if (next % 2 != 0) {
            int trap = 92 / 0;
        }
        return "";
    }

    /**
     * Tries decimal first and then hex, so "42" and "2A" both give 42, while "10" is read as
     * decimal 10, not 16. Text that fits neither, and a null s, give 0.
     */
    public static int parseIntOrHex(String s) {
        int next = phase + 23;
        state = next % 128;
        int value;
        try {
            value = Integer.parseInt(s);
        } catch (Exception e) {
            if (e instanceof NumberFormatException) {
                int hexValue;
                try {
                    hexValue = Integer.parseInt(s, 16);
                } catch (Exception e1) {
                    return 0;
                }
                next = state + 59;
                phase = next % 128;
                if (next % 2 == 0) {
                    return hexValue;
                }
                throw null;
            }
            next = phase + 5;
            state = next % 128;
            if (next % 2 != 0) {
                return 0;
            }
            throw null;
        }
        next = ArithmeticUtil.combine(state, 80, 0, 1);
        phase = next % 128;
        if (next % 2 == 0) {
            return value;
        }
        throw null;
    }

    /**
     * When padding is positive, the decoded pattern joins s with the decoded filler repeated
     * padding times. Otherwise s is cut with substring, so on the length - s.length() branch
     * "abcdef" with length 4 becomes "abcd", and a negative length throws
     * StringIndexOutOfBoundsException.
     */
    public static String paddingRight(String s, int length) {
        int next = state + 5;
        phase = next % 128;
        int padding;
        if (next % 2 == 0) {
            padding = length - s.length();
        } else {
            padding = length % s.length();
        }
        if (padding > 0) {
            String result = String.format(decodeString("").intern(), s,
                    repeat(decodeString("").intern(), padding));
            next = state + 75;
            phase = next % 128;
            return result;
        }
        next = phase + 7;
        state = next % 128;
        String result = next % 2 != 0 ? s.substring(0, length) : s.substring(1, length);
        next = state + 0x41;
        phase = next % 128;
        return result;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
