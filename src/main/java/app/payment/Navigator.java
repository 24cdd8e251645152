/*
 * Reflection helpers. invokeAnnotated runs the first public method of a target that carries a
 * given annotation and completes without an access or invocation error. setField writes a field
 * declared on the target's own class, even a private one. Both also rewrite the static counters
 * guardState and guardCounter modulo 128, and some of their parities choose branches. decodeString
 * rebuilds a string from charTable using an int key array and serves the constructor.
 */
package app.payment;

import app.util.ArrayUtil;
import app.util.BitOps2;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Navigator {

    private static int guardState;
    private static int guardCounter = 1;
    /**
     * decodeString copies keys[1] characters from this array, starting at index keys[0].
     */
    private static char[] charTable = "".toCharArray();

    /**
     * The constructor always ends in an exception, so Navigator is used only statically.
     */
    private Navigator() throws UnsupportedEncodingException {
        throw new UnsupportedOperationException(decodeString(true, new int[] {}, "").intern());
    }

    public static void invokeAnnotated(Object target, Class annotationCls, Object... args) {
        int f = guardState;
        int f2 = (f ^ 72) + ((f & 72) << 1);
        // Adds 72 and then subtracts 1, so guardCounter becomes guardState + 71.
        int f3 = ~f2 + ((f2 & ~0) << 1);
        guardCounter = f3 % 128;
        int f4 = f3 % 2;
        // getMethods returns public methods, including inherited ones, in no particular order, so
        // with several annotated methods the one tried first is not fixed.
        Method[] methods = target.getClass().getMethods();
        int length = methods.length;
        int f5 = guardState + 96 - 1;
        guardCounter = f5 % 128;
        int f6 = f5 % 2;
        int index = 0;
        while (index < length) {
            int f7 = guardState;
            int f8 = f7 & 77;
            // f9 works out to guardState + 77.
            int f9 = f8 + (f7 ^ 77 | f8);
            guardCounter = f9 % 128;
            int f10 = f9 % 2;
            Method method = methods[index];
            if (method.getAnnotation(annotationCls) != null) {
                int f11 = guardCounter;
                int f12 = BitOps2.compute(f11 & 114, f11 | 114, 0, 1);
                guardState = f12 % 128;
                boolean odd = f12 % 2 != 0;
                boolean invoked;
                try {
                    // args are passed to the method as its parameters; an IllegalArgumentException
                    // from mismatched arguments is not caught and ends the search.
                    method.invoke(target, args);
                    invoked = true;
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // try the next annotated method
                    invoked = false;
                }
                // The first annotated method that runs successfully ends the method, so at most
                // one is invoked.
                if (invoked) {
                    if (odd) {
                        throw new NullPointerException();
                    }
                    int f13 = guardCounter;
                    int f14 = f13 ^ 43;
                    int f15 = (f13 & 43) << 1;
                    int f16 = ((f14 | f15) << 1) - (f15 ^ f14);
                    guardState = f16 % 128;
                    int f17 = f16 % 2;
                    return;
                }
            }
            int f18 = (index ^ 2) + ((index & 2) << 1);
            // index + 2 followed by a subtraction of 1, so the index advances by one (0 gives 2,
            // then 1).
            index = ((f18 | -1) << 1) - ~f18;
            int f19 = guardCounter;
            int f20 = f19 & 1;
            int f21 = (f19 ^ 1 | f20) << 1;
            int f22 = -((f19 | 1) & ~f20);
            // f23 reduces to guardCounter + 1.
            int f23 = (f21 ^ f22) + ((f22 & f21) << 1);
            guardState = f23 % 128;
            int f24 = f23 % 2;
        }
        int f25 = guardCounter;
        int f26 = f25 & 49;
        int f27 = (f25 ^ 49 | f26) << 1;
        int f28 = -((f25 | 49) & ~f26);
        // This point is reached when no annotated method ran successfully, including when none
        // exist; f29 is guardCounter + 49.
        int f29 = (f27 & f28) + (f28 | f27);
        guardState = f29 % 128;
        if (f29 % 2 != 0) {
            // integrity trap: always throws ArithmeticException
            int trap = 90 / 0;
        }
    }

    public static <TYPE> void setField(Object target, String fieldName, TYPE val) {
        int f = guardCounter;
        int f2 = (f & ~109 | ~f & 109) + ((f & 109) << 1);
        guardState = f2 % 128;
        int f3 = f2 % 2;
        try {
            // getDeclaredField searches only the target's own class, so a field inherited from a
            // superclass is treated as missing.
            Field field = target.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            // A value of the wrong type, or null for a primitive field, raises
            // IllegalArgumentException, which is not caught.
            field.set(target, val);
            // guardCounter is updated here only after a successful write.
            int f4 = guardState + 2 - 1;
            guardCounter = f4 % 128;
            int f5 = f4 % 2;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // a missing or inaccessible field is ignored
        }
        int f6 = guardState;
        int f7 = f6 & 125;
        int f8 = f6 | 125;
        // f9 reduces to guardState + 125.
        int f9 = ((f7 | f8) << 1) - (f8 ^ f7);
        guardCounter = f9 % 128;
        int f10 = f9 % 2;
    }

    private static String decodeString(boolean reverse, int[] keys, String encoded) throws UnsupportedEncodingException {
        // ISO-8859-1 maps each character to one byte, so bits[n] matches encoded character n;
        // encoded must be at least keys[1] characters long.
        byte[] bits = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
        int offset = keys[0];
        int length = keys[1];
        int delta = keys[2];
        int rotation = keys[3];
        char[] chars = new char[length];
        System.arraycopy(charTable, offset, chars, 0, length);
        if (bits != null) {
            char[] unpacked = new char[length];
            char previous = 0;
            for (int n = 0; n < length; n++) {
                // A flag of 1 adds one to the doubled character, and every result subtracts the
                // previous unpacked character.
                if (bits[n] == 1) {
                    unpacked[n] = (char) ((chars[n] << 1) + 1 - previous);
                } else {
                    unpacked[n] = (char) ((chars[n] << 1) - previous);
                }
                previous = unpacked[n];
            }
            chars = unpacked;
        }
        if (rotation > 0) {
            char[] rotated = new char[length];
            ArrayUtil.copy(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0);
        }
        char[] result;
        if (reverse) {
            result = new char[length];
            int n = 0;
            while (n < length) {
                // guardState does not change inside this loop, so the parity of guardState + 33 is
                // the same on every pass; when it is odd, result is chars in reverse order.
                int f = guardState;
                int f2 = f + 33;
                guardCounter = f2 % 128;
                if (f2 % 2 == 0) {
                    result[n] = chars[length * n >>> 1];
                    n += 20;
                } else {
                    result[n] = chars[length - n - 1];
                    n++;
                }
                f += 89;
                guardCounter = f % 128;
                int f3 = f % 2;
            }
        } else {
            result = chars;
        }
        if (delta > 0) {
            int f = guardCounter + 69;
            // guardState is set once, before the loop, so the parity of guardState + 87 is also
            // fixed. Odd subtracts keys[2] from every character; even subtracts keys[4] from every
            // 101st character.
            int f2 = guardState = f % 128;
            int f3 = f % 2;
            int f4 = f2 + 81;
            guardCounter = f4 % 128;
            int f5 = f4 % 2;
            int n = 0;
            while (n < length) {
                int f6 = guardState + 87;
                guardCounter = f6 % 128;
                if (f6 % 2 == 0) {
                    result[n] -= keys[4];
                    n += 101;
                    continue;
                }
                result[n] -= keys[2];
                n++;
            }
        }
        return new String(result);
    }
}
