/*
 * Supplies random values (hex strings, digit strings, longs and raw bytes) from one SecureRandom
 * created in the static initializer and shared by all callers. Each generator reaches that object
 * through reflection. The class and method names it uses come from decryptString, which reads
 * tables that initConstants fills, so initConstants must run before the first decode. Most methods
 * also rewrite the static counters guardState and guardCounter, reduced modulo 128, and some of
 * their parities choose branches. Reflective failures are unwrapped to their cause and rethrown
 * unchecked through sneakyThrow.
 */
package app.payment;

import app.util.StringUtil;

import java.security.SecureRandom;

public final class Message2 {
    /**
     * The single random source used by every generator method; assigned once, in the static block.
     */
    private static final SecureRandom secureRandom;
    /**
     * Keeps both counters within 128 values; Java's % keeps the sign, so a negative sum gives a
     * remainder between -127 and 0.
     */
    private static final int modulus = 128;
    private static int guardState;
    private static int guardCounter;

    private static short[] shortTable;
    /**
     * decryptString reads this instead of shortTable whenever it is non-null.
     */
    private static byte[] byteTable;
    /**
     * Added to every index decryptString computes, so the start arguments are offsets relative to
     * it.
     */
    private static int tableOffset;
    private static int tableKey;
    /**
     * Added to firstChar to form the first character of each decoded string.
     */
    private static int stringCache;

    static {
        // guardState and the tables are set before the first decryptString call, which reads them.
        try {
            guardState = 1;
            initConstants();
            int f = guardCounter;
            // ((f | 69) << 1) - (f ^ 69) equals f + 69, so a guardCounter of 0 gives f2 = 69 and
            // guardState = 69.
            int f2 = ((f | 69) << 1) - (f ^ 69);
            guardState = f2 % modulus;
            int f3 = f2 % 2;
            SecureRandom rand;
            try {
                // Builds the random source through its no-argument constructor, located by
                // reflection.
                rand = (SecureRandom) Class.forName(decryptString((short) 83, (byte) 120, -1005074311, -126, 1503948702).intern()).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Throwable th) {
                // Reflection wraps failures thrown inside the constructor; rethrowing the cause
                // shows the real error, and a throwable with no cause is rethrown as it is.
                if (th.getCause() != null) {
                    throw th.getCause();
                }
                throw th;
            }
            secureRandom = rand;
            int f4 = guardState + 101 - 1;
            // (x & ~0) + (x | -1) is x - 1, so f5 = guardState + 99; from 69 this gives 168, and
            // guardCounter becomes 40.
            int f5 = (f4 & ~0) + (f4 | -1);
            guardCounter = f5 % modulus;
            int f6 = f5 % 2;
        } catch (Throwable th) {
            // A failure here aborts class initialization, so later uses of Message2 fail as well.
            throw sneakyThrow(th);
        }
    }

    /**
     * The constructor always throws, so the class is used only through its static members.
     */
    private Message2() {
        throw new UnsupportedOperationException(decryptString((short) 75, (byte) -2, -1005074261, -126, 1503948680).intern());
    }

    /**
     * Sets the decoding tables to fixed values; calling it again restores the same values.
     */
    public static void initConstants() {
        tableKey = 125;
        byteTable = new byte[]{};
        tableOffset = 1005074311;
        stringCache = -1503948596;
    }

    public static String getProviderName() {
        int f = guardState;
        int f2 = f & 113;
        int f3 = -(-(f ^ 113 | f2));
        // f3 reduces to f | 113 and f4 to (f & 113) + (f | 113), which is guardState + 113. From
        // 40 that is 153, which is odd, so 1004 bytes are requested; an even sum requests 128.
        int f4 = (f2 ^ f3) + ((f3 & f2) << 1);
        guardCounter = f4 % modulus;
        return nextHexString(f4 % 2 != 0 ? 1004 : 128);
    }

    public static Long nextLong() {
        try {
            int f = guardCounter + 82;
            // (f & ~0) + (f | -1) is f - 1, so f2 = guardCounter + 81, and its parity picks the
            // branch.
            int f2 = (f & ~0) + (f | -1);
            int f3 = f2 % modulus;
            guardState = f3;
            SecureRandom random;
            if (f2 % 2 == 0) {
                random = secureRandom;
                // integrity trap: always throws ArithmeticException
                int trap = 24 / 0;
            } else {
                random = secureRandom;
            }
            // Adds 19 to the new guardState.
            int f4 = (f3 ^ 19) + ((f3 & 19) << 1);
            guardCounter = f4 % modulus;
            int f5 = f4 % 2;
            long value;
            try {
                // Calls a no-argument method of the random source by reflection and unboxes the
                // Long it returns.
                value = (Long) Class.forName(decryptString((short) 83, (byte) 120, -1005074311, -126, 1503948702).intern()).getMethod(decryptString((short) 107, (byte) 38, -1005074285, -126, 1503948706).intern(), new Class[0]).invoke(random, new Object[0]);
            } catch (Throwable th) {
                if (th.getCause() != null) {
                    throw th.getCause();
                }
                throw th;
            }
            Long rv = value;
            int f6 = guardState;
            int f7 = f6 & 83;
            // f8 reduces to guardState + 83; its parity decides between returning rv and throwing
            // NullPointerException.
            int f8 = f7 - ~(f6 ^ 83 | f7) - 1;
            guardCounter = f8 % modulus;
            if (f8 % 2 != 0) {
                throw new NullPointerException();
            }
            return rv;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static byte[] nextBytes(int length) {
        try {
            int f = guardCounter;
            int f2 = f + 126;
            // ~x + (x << 1) is x - 1, so guardState is first set to guardCounter + 125, then
            // overwritten from guardCounter + 47.
            int f3 = ~f2 + ((f2 & ~0) << 1);
            guardState = f3 % modulus;
            int f4 = f3 % 2;
            // A negative length throws NegativeArraySizeException here; zero yields an empty
            // array.
            byte[] randBytes = new byte[length];
            SecureRandom random = secureRandom;
            int f5 = f + 48;
            int f6 = ~f5 + ((f5 & ~0) << 1);
            int f7 = f6 % modulus;
            guardState = f7;
            int f8 = f6 % 2;
            int f9 = f7 & 115;
            int f10 = f7 ^ 115 | f9;
            // f11 is f9 + f10, which is f7 + 115; with guardCounter 0 this gives guardState 47 and
            // guardCounter 34.
            int f11 = ((f9 | f10) << 1) - (f10 ^ f9);
            guardCounter = f11 % modulus;
            int f12 = f11 % 2;
            try {
                // Fills randBytes in place through a reflective call that takes a byte array; the
                // same array is returned.
                Class.forName(decryptString((short) 83, (byte) 120, -1005074311, -126, 1503948702).intern()).getMethod(decryptString((short) 16, (byte) -117, -1005074277, -126, 1503948706).intern(), new Class[]{byte[].class}).invoke(random, new Object[]{randBytes});
            } catch (Throwable th) {
                if (th.getCause() != null) {
                    throw th.getCause();
                }
                throw th;
            }
            int f13 = guardState;
            int f14 = f13 & 89;
            // Reduces to guardState + 89.
            int f15 = ((f13 | 89) & ~f14) - ~(f14 << 1) - 1;
            guardCounter = f15 % modulus;
            int f16 = f15 % 2;
            return randBytes;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static String nextHexString(int size) {
        // size counts random bytes, not output characters; the hex text is upper-cased.
        String r = ("" + HexCodec.toHex(nextBytes(size))).toUpperCase();
        int f = guardCounter;
        int f2 = StringUtil.compute(f ^ 52, (f & 52) << 1, 0, -1);
        guardState = f2 % modulus;
        int f3 = f2 % 2;
        return r;
    }

    public static String nextDigits(int digits) {
        try {
            StringBuilder result = new StringBuilder();
            int f = guardCounter;
            int f2 = f & 85;
            int f3 = f ^ 85 | f2;
            // f4 = (f & 85) + (f | 85), which is guardCounter + 85.
            int f4 = (f2 & f3) + (f3 | f2);
            guardState = f4 % modulus;
            int f5 = f4 % 2;
            int i = 0;
            while (i < digits) {
                int f6 = guardState + 106;
                // f7 = guardState + 105. Its parity picks the bound: 10 gives one digit from 0 to
                // 9, while 28 appends a value from 0 to 27, which may add two characters. The
                // result can therefore be longer than digits.
                int f7 = ~f6 + ((f6 & ~0) << 1);
                int f8 = f7 % modulus;
                guardCounter = f8;
                SecureRandom random;
                int bound;
                if (f7 % 2 == 0) {
                    random = secureRandom;
                    bound = 10;
                } else {
                    random = secureRandom;
                    bound = 28;
                }
                int f9 = (f8 | 37) << 1;
                int f10 = -(f8 ^ 37);
                // f9 + f10 is 2(f8 | 37) - (f8 ^ 37), which is f8 + 37.
                int f11 = (f9 & f10) + (f10 | f9);
                guardState = f11 % modulus;
                int f12 = f11 % 2;
                int value;
                try {
                    // Calls an int-argument method of the random source with bound and unboxes the
                    // Integer result.
                    value = (Integer) Class.forName(decryptString((short) 83, (byte) 120, -1005074311, -126, 1503948702).intern()).getMethod(decryptString((short) 39, (byte) -61, -1005074268, -126, 1503948706).intern(), new Class[]{Integer.TYPE}).invoke(random, new Object[]{Integer.valueOf(bound)});
                } catch (Throwable th) {
                    if (th.getCause() != null) {
                        throw th.getCause();
                    }
                    throw th;
                }
                result.append(value);
                // f15 works out to i + 94, and the next line subtracts 93, so each pass advances i
                // by exactly one (0 becomes 94, then 1).
                int f13 = i & ~94 | ~i & 94;
                int f14 = -(-((i & 94) << 1));
                int f15 = ((f13 | f14) << 1) - (f14 ^ f13);
                i = ((f15 ^ -93 | f15 & ~92) << 1) - (f15 & 92 | ~f15 & ~92);
                int f16 = guardState;
                int f17 = f16 & 53;
                int f18 = (f16 | 53) & ~f17;
                int f19 = -(-(f17 << 1));
                // f20 reduces to guardState + 53.
                int f20 = (f18 ^ f19) + ((f18 & f19) << 1);
                guardCounter = f20 % modulus;
                int f21 = f20 % 2;
            }
            // Upper-casing leaves decimal digits unchanged.
            String r = result.toString().toUpperCase();
            int f22 = guardState + 22;
            // Works out to guardState + 21.
            int f23 = (f22 & ~0) + (f22 | -1);
            guardCounter = f23 % modulus;
            int f24 = f23 % 2;
            return r;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Decodes an obfuscated string from the lookup tables.
    private static String decryptString(short step, byte xorKey, int start, int lengthBias, int firstChar) {
        StringBuilder builder = new StringBuilder();
        int key = tableKey;
        // Every call in this file passes -126 with tableKey 125, so length starts at -1 and the
        // table-driven branch runs.
        int length = lengthBias + key;
        int fromTable;
        if (length == -1) {
            int f = guardState + 101;
            guardCounter = f % modulus;
            int f2 = f % 2;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] bytes = byteTable;
            if (bytes != null) {
                int f = guardState + 87;
                guardCounter = f % modulus;
                int f2 = f % 2;
                // The length is read from the table entry at tableOffset + start and narrowed to a
                // byte; a zero or negative result produces an empty string.
                length = (byte) (bytes[tableOffset + start] + key);
            } else {
                length = (short) (shortTable[tableOffset + start] + key);
            }
        }
        if (length > 0) {
            // With adjust 1, position lands on the last entry of this string's run, and the loop
            // walks backwards toward start.
            int base = start + length - 2 + tableOffset;
            int adjust;
            if (fromTable != 0) {
                int f = guardCounter + 61;
                guardState = f % modulus;
                int f2 = f % 2;
                adjust = 1;
            } else {
                adjust = 0;
            }
            int position = base + adjust;
            // The first character comes from firstChar rather than the table, which is why the
            // loop starts at n = 1.
            char c = (char) (firstChar + stringCache);
            builder.append(c);
            for (int n = 1; n < length; n++) {
                int f = guardState + 85;
                guardCounter = f % modulus;
                int f2 = f % 2;
                byte[] bytes = byteTable;
                int next;
                short value;
                if (bytes != null) {
                    next = position - 1;
                    value = (byte) (bytes[position] + step);
                } else {
                    short[] shorts = shortTable;
                    next = position - 1;
                    value = (short) (shorts[position] + step);
                }
                // Each character is the previous one plus (entry + step) ^ xorKey, so a single
                // wrong entry shifts every character after it.
                c += value ^ xorKey;
                position = next;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is erased, so the throwable leaves unchanged and needs no throws
        // clause. The RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
