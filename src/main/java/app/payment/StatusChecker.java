/*
 * Checks a response held as bytes and records a BuValue status. DONE is set when byte 0 is
 * non-zero, FAILED when readByte2Or4 is zero or the text of readByte3Alt differs from a string
 * rebuilt by unscramble, and no status otherwise. isValid returns true only in the last case, and
 * getResult and getStatus read that status afterward. A single static instance is reused and has
 * its data replaced on each getInstance call. The static stateIndex/stateSeed counters, kept in
 * 0..127, are read and written by most methods and choose their branches.
 */
package app.payment;

public final class StatusChecker extends ByteBuffered {
    /**
     * Modulus and key table that unscramble reads when it maps character pairs.
     */
    private static char charSeed = 1;
    private static char[] keyChars = "4".toCharArray();
    private static int stateIndex = 1;
    private static int stateSeed = 0;

    private static final byte sevenByte = (byte) 7;
    private static final byte zeroByte = (byte) 0;
    private static StatusChecker instance;

    private static final String nullString = null;

    private BuValue status;

    /**
     * At start stateSeed is 0, so stateIndex is 47, which is odd: an existing instance is reused
     * with new data, and otherwise one is created below.
     */
    public static StatusChecker getInstance(byte[] bytes) {
        stateIndex = (stateSeed + 47) % 128;
        if (stateIndex % 2 != 0) {
            if (instance != null) {
                instance.setData(bytes);
                return instance;
            }
        } else {
            StatusChecker current = instance;
            // division by zero: this path always throws ArithmeticException
            int trap = 46 / 0;
            if (current != null) {
                instance.setData(bytes);
                return instance;
            }
        }
        instance = new StatusChecker();
        stateIndex = (stateSeed + 115) % 128;
        instance.setData(bytes);
        return instance;
    }

    @Override
    public boolean isValid() {
        stateIndex = (stateSeed + 59) % 128;
        status = null;
        byte header = session.readByte0(data);
        if (stateIndex % 2 == 0) {
            // division by zero: this path always throws ArithmeticException
            int trap = 46 / 0;
        }
        // Only a zero header reaches the byte checks; any other header ends with DONE.
        if (header != zeroByte) {
            stateSeed = (stateIndex + 17) % 128;
            status = BuValue.DONE;
        } else if (session.readByte2Or4(data) == 0
                || !BitUtil.toText(session.readByte3Alt(data), sevenByte)
                        .equals(unscramble((byte) 20, "H", 1).intern())) {
            status = BuValue.FAILED;
        }
        if (status == null) {
            return true;
        }
        stateIndex = (stateSeed + 3) % 128;
        return false;
    }

    @Override
    public Object getResult() {
        // Same value as getStatus, returned as an Object.
        stateIndex = (stateSeed + 101) % 128;
        BuValue result = getStatus();
        stateIndex = (stateSeed + 7) % 128;
        return result;
    }

    public BuValue getStatus() {
        stateIndex = (stateSeed + 39) % 128;
        if (stateIndex % 2 != 0) {
            BuValue result = status;
            stateSeed = (stateIndex + 117) % 128;
            return result;
        }
        // deliberately throws NullPointerException on this path
        throw null;
    }

    /**
     * Rebuilds a string of the given length from input. An odd length has its last character
     * shifted down by seed; each remaining pair is either shifted by seed, when its two characters
     * are equal, or replaced by two keyChars entries chosen from their quotients and remainders by
     * charSeed. With length 1, as called here, the loop is skipped and only the shifted character
     * is returned.
     */
    private static String unscramble(byte seed, String input, int length) {
        Object array = input;
        stateSeed = (stateIndex + 83) % 128;
        if (stateSeed % 2 != 0) {
            // deliberately throws NullPointerException on this path
            throw null;
        }
        // A null input leaves chars null, so any positive length then throws NullPointerException.
        if (input != null) {
            array = input.toCharArray();
            stateSeed = (stateIndex + 63) % 128;
        }

        char[] chars = (char[]) array;
        char[] keys = keyChars;
        char modulus = charSeed;
        char[] output = new char[length];

        if (length % 2 != 0) {
            length--;
            output[length] = (char) (chars[length] - seed);
        }

        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char c1 = chars[i];
                char c2 = chars[i + 1];

                if (c1 == c2) {
                    output[i] = (char) (c1 - seed);
                    output[i + 1] = (char) (c2 - seed);
                } else {
                    int div1 = IntArithmetic.divide(c1, modulus);
                    int mod1 = IntArithmetic.remainder(c1, modulus);
                    int div2 = IntArithmetic.divide(c2, modulus);
                    int mod2 = IntArithmetic.remainder(c2, modulus);

                    // Same remainder: both quotients step back with previousIndex. Same quotient:
                    // both remainders step back. Otherwise the two remainders swap.
                    if (mod1 == mod2) {
                        int newDiv1 = IntArithmetic.previousIndex(div1, modulus);
                        int newDiv2 = IntArithmetic.previousIndex(div2, modulus);

                        int idx1 = IntArithmetic.multiplyAdd(newDiv1, mod1, modulus);
                        int idx2 = IntArithmetic.multiplyAdd(newDiv2, mod2, modulus);

                        output[i] = keys[idx1];
                        output[i + 1] = keys[idx2];
                        stateIndex = (stateSeed + 107) % 128;
                    } else if (div1 == div2) {
                        int newMod1 = IntArithmetic.previousIndex(mod1, modulus);
                        int newMod2 = IntArithmetic.previousIndex(mod2, modulus);

                        int idx1 = IntArithmetic.multiplyAdd(div1, newMod1, modulus);
                        int idx2 = IntArithmetic.multiplyAdd(div2, newMod2, modulus);

                        output[i] = keys[idx1];
                        output[i + 1] = keys[idx2];
                    } else {
                        int idx1 = IntArithmetic.multiplyAdd(div1, mod2, modulus);
                        int idx2 = IntArithmetic.multiplyAdd(div2, mod1, modulus);

                        output[i] = keys[idx1];
                        output[i + 1] = keys[idx2];
                    }
                }
            }
        }

        return new String(output);
    }
}
