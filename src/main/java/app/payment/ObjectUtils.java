/*
 * Static helpers for byte-array encoding, copying, boxing and Java serialization, plus a masking
 * routine for a request value inside decoded text. Several methods route every failure through
 * rethrow, so checked exceptions escape as they are without being wrapped. Literal strings (an
 * exception message, a class and method name, a mask piece) are rebuilt at runtime by
 * decodeStrings from the shared byteTable and the keyA, keyB and seed fields, which must stay
 * unchanged for those strings to come out right.
 */
package app.payment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ObjectUtils {
    /**
     * Fallback table that decodeStrings reads only when byteTable is null.
     */
    private static short[] shortTable;
    private static byte[] byteTable = {-6, -57, 2, -51, -53, -19, -1, -3, -34, -6, -34, -75, 69, -43, -57, 3, -3, -34,
            -6, -2, -107, 13, -25, -27, 3, 44, -107, -97, 83, 108, -102, 55, -109, 62, 48, 18, 57, 52, 7, 12, 44, 0, 4,
            4, -56, 122, 2, -61, 109, 4, 0, 1, 12, 63, -62, 125, 55, 12, -64, 108, 1, 19, 52, 8, -62, 102, 4, 10, 60, 2,
            52, 62, -44, 126, -64, 108, 11, -56, 108, 11, 0, 21, 0, 0, 0, 0};
    /**
     * keyA shifts every table position computed in decodeStrings, keyB shifts its first character,
     * and seed shifts the length; all three are shared by every decodeStrings call.
     */
    private static int keyA = -494247397;
    private static int keyB = 1245095168;
    private static int seed = 37;

    private ObjectUtils() {
        // Blocks instantiation, including by reflection; the exception message is rebuilt at
        // runtime.
        throw new UnsupportedOperationException(
                decodeStrings((short) 96, (byte) 97, 494247430, 13, -1245095084).intern());
    }

    /**
     * Big-endian, as ByteBuffer defaults to it, so 0x1234 gives {0x12, 0x34}.
     */
    public static byte[] shortToBytes(final short shortValue) {
        final ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort(shortValue);
        return buffer.array();
    }

    /**
     * Reads exactly one object; any bytes after it are left unread.
     */
    public static Object deserialize(final byte[] bytes) throws IOException,
            ClassNotFoundException {
        final ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
        final ObjectInputStream inputStream = new ObjectInputStream(byteStream);
        final Object object = inputStream.readObject();
        return object;
    }

    /**
     * Returns only the first length bytes; a length past the end pads with zeros through
     * copyOfRange.
     */
    public static byte[] applyCipher(final byte[] bytes, final int length) {
        final byte[] trimmedBytes = copyOfRange(bytes, 0, length);
        return trimmedBytes;
    }

    /**
     * A null varargs array gives an empty list; the result is always a new, mutable ArrayList.
     */
    public static <T> List<T> asList(final T... items) {
        if (items == null) {
            return new ArrayList<T>();
        }
        final List<T> list = new ArrayList<T>();
        Collections.addAll(list, items);
        return list;
    }

    // A null array counts as containing null.
    public static boolean containsNull(final Object... array) {
        if (array == null) {
            return true;
        }
        for (int i = 0; i < array.length; i++) {
            if (array[i] == null) {
                return true; // Null element found
            }
        }
        return false;
    }

    // Null, or an empty text, array, collection or map.
    public static boolean isNullOrEmpty(final Object value) {
        return org.apache.commons.lang3.ObjectUtils.isEmpty(value);
    }

    /**
     * A zero or negative size returns an empty array without touching reflection.
     */
    public static byte[] createBuffer(final int bufferSize) {
        try {
            if (bufferSize <= 0) {
                return new byte[0];
            }
            // The buffer is filled by an instance of a class loaded by name
            Object instance;
            try {
                // The class is found by a runtime-decoded name and built through its no-argument
                // constructor.
                instance = Class.forName(
                        decodeStrings((short) -102, (byte) 106, 494247397, -11, -1245095062).intern())
                        .getDeclaredConstructor().newInstance();
            } catch (final Throwable ex) {
                // Unwrapping getCause surfaces the constructor's own failure instead of the
                // reflective wrapper; any throwable that has a cause is unwrapped this way.
                final Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }
            final byte[] bytes = new byte[bufferSize];
            try {
                final Object[] args = {bytes};
                // Calls the decoded method, which takes a byte[], on the new array so it fills the
                // array in place.
                Class.forName(decodeStrings((short) -102, (byte) 106, 494247397, -11, -1245095062).intern())
                        .getMethod(decodeStrings((short) -97, (byte) -59, 494247422, -28, -1245095058).intern(),
                                byte[].class)
                        .invoke(instance, args);
            } catch (final Throwable ex) {
                final Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }
            return bytes;
        } catch (final Throwable throwable) {
            // Passes the original throwable on unchanged, even when it is checked.
            throw rethrow(throwable);
        }
    }

    public static byte[] intToBytes(final int intValue) {
        byte[] intToBytesWithLength;
        try {
            // The length is fixed at 4, so the result is the full big-endian int.
            intToBytesWithLength = intToBytesWithLength(intValue, 4);
        } catch (final Exception e) {
            if (e instanceof CodecException) {
                return new byte[0];
            }
            throw e;
        }
        return intToBytesWithLength;
    }

    /**
     * Sums the lengths first to allocate once, then copies the arrays in argument order: {1,2} and
     * {3} give {1,2,3}. A null element fails with NullPointerException.
     */
    public static byte[] concatenate(final byte[]... byteArrays) {
        int totalLength = 0;
        for (int i = 0; i < byteArrays.length; i++) {
            totalLength += byteArrays[i].length;
        }
        final ByteBuffer resultBuffer = ByteBuffer.wrap(new byte[totalLength]);
        for (int i1 = 0; i1 < byteArrays.length; i1++) {
            resultBuffer.put(byteArrays[i1]);
        }
        return resultBuffer.array();
    }

    // Big-endian encoding of value into the given number of bytes.
    public static byte[] intToBytesWithLength(final int value, final int length) {
        try {
            if (length > 0) {
                final byte[] bytes = new byte[length];
                int remaining = value;
                for (int i = 0; i < length; i++) {
                    // Fills from the last byte backwards, so the low byte lands at the end; a
                    // short length keeps only low bytes, e.g. 0x010203 with length 2 gives {0x02,
                    // 0x03}.
                    bytes[length - i - 1] = (byte) remaining;
                    // Arithmetic shift keeps the sign, so -1 with length 6 gives six 0xFF bytes.
                    remaining >>= 8;
                }
                return bytes;
            }
            // Zero or negative lengths are rejected here rather than allocating.
            throw new CodecException(length);
        } catch (final Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static byte[] copyOfRange(final byte[] original, final int from,
                                     final int length) {
        // The end is from + length; past the end of original the copy is zero-padded, and a from
        // beyond the length throws.
        final byte[] result = Arrays.copyOfRange(original, from, from + length);
        return result;
    }

    public static Byte[] boxBytes(final byte[] primitiveBytes) {
        final Byte[] boxedBytes = new Byte[primitiveBytes.length];
        for (int i = 0; i < primitiveBytes.length; i++) {
            boxedBytes[i] = primitiveBytes[i];
        }
        return boxedBytes;
    }

    public static void clearBytes(final byte[] array) {
        if (array != null) {
            Arrays.fill(array, (byte) 0);
        }
    }

    public static byte[] unboxBytes(final Byte[] boxedBytes) {
        final byte[] primitiveBytes = new byte[boxedBytes.length];
        for (int i = 0; i < boxedBytes.length; i++) {
            // Auto-unboxing makes a null element throw NullPointerException.
            primitiveBytes[i] = boxedBytes[i];
        }
        return primitiveBytes;
    }

    // Replaces every occurrence of the request's value in the decoded text with a copy
    // that keeps only its first and last four characters, or masks it whole when it is
    // shorter than eight characters.
    public static String maskToken(final byte[] bytes, final CardRecord6 request) throws CodecException {
        try {
            if (bytes == null || request == null) {
                throw new CodecException();
            }
            final String tokenStr = Codec.toText(bytes);
            final String pan = request.getCardType();
            // A null value is reported with the request attached to the exception.
            if (pan == null) {
                throw new CodecException(request);
            }
            if (!tokenStr.contains(pan)) {
                return tokenStr;
            }
            // For a 16-character value keep is 4, so 8 mask pieces sit between the kept ends; a
            // 6-character value has keep 0 and gets 6 pieces, masking it whole.
            final int keep = pan.length() < 8 ? 0 : 4;
            final String prefix = pan.substring(0, keep);
            final String suffix = pan.substring(pan.length() - keep);
            final StringBuilder mask = new StringBuilder();
            for (int k = 0; k < pan.length() - 2 * keep; k++) {
                mask.append(decodeStrings((short) -102, (byte) -69, 494247430, -36, -1245095126).intern());
            }
            // String.replace swaps every occurrence, not just the first.
            final String maskedPan = tokenStr.replace(pan, prefix + mask.toString() + suffix);
            return maskedPan;
        } catch (final Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Returns the last sz bytes, or the array itself when sz is negative.
    public static byte[] takeLast(final byte[] array, final int sz) throws CodecException {
        try {
            try {
                // A null array throws NullPointerException here, which is turned into a
                // CodecException.
                if (array.length < sz) {
                    throw new CodecException(array.length, sz);
                }
            } catch (final NullPointerException e) {
                throw new CodecException();
            }
            if (sz < 0) {
                return array;
            }
            // For a 10-byte array and sz 3, copies from index 7 for 3 bytes.
            return copyOfRange(array, array.length - sz, sz);
        } catch (final Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reads the first four bytes big-endian; extra bytes are ignored and fewer than four throw
     * BufferUnderflowException.
     */
    public static int readInt(final byte[] bytes) {
        final ByteBuffer buffer = ByteBuffer.wrap(bytes);
        final int intValue = buffer.getInt();
        return intValue;
    }

    // True when a starts with the bytes of b.
    public static boolean arrayEquals(final byte[] a, final byte[] b) {
        // Longer b can never be a prefix, so it fails before any comparison.
        if (a == null || b == null || b.length > a.length) {
            return false;
        }
        if (a == b) {
            return true;
        }
        for (int i = 0; i < b.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    public static byte[] serialize(final Object object) throws IOException {
        try {
            final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            // A null object writes nothing, so the result is an empty array with no stream header.
            if (object != null) {
                final ObjectOutputStream outputStream = new ObjectOutputStream(
                        byteStream);
                outputStream.writeObject(object);
                outputStream.flush();
            }
            final byte[] result = byteStream.toByteArray();
            return result;
        } catch (final Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Decodes a string from the byte table, reading it backwards from the computed position.
    private static String decodeStrings(short delta, byte mask, int offset, int lengthOffset, int base) {
        StringBuilder s = new StringBuilder();
        // A sum of -1 is the signal to read the length from the table itself, which also moves the
        // start index one place further.
        int length = lengthOffset + seed;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            byte[] table = byteTable;
            if (table != null) {
                length = (byte) (table[keyA + offset] + seed);
            } else {
                length = (short) (shortTable[keyA + offset] + seed);
            }
        }
        if (length > 0) {
            int index = offset + length - 2 + keyA + (lengthFromTable ? 1 : 0);
            // The first character comes straight from base; each later one is the previous
            // character plus a table byte adjusted by delta and mask, so a single changed table
            // byte alters every character after it.
            char c = (char) (base + keyB);
            s.append(c);
            for (int i = 1; i < length; i++) {
                byte[] table = byteTable;
                if (table != null) {
                    c += (byte) (table[index] + delta) ^ mask;
                } else {
                    c += (short) (shortTable[index] + delta) ^ mask;
                }
                index--;
                s.append(c);
            }
        }
        return s.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable ex) throws T {
        throw (T) ex;
    }
}
