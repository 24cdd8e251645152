/*
 * Wraps one AddCardInfo and gives the wrapper value equality and hashing by calling methods of
 * that info reflectively through Object, with the method names built by decode from static tables.
 * Every method except the constructors and decode's caller-free paths steps the two static
 * counters stateA and stateB, each kept modulo 128. In most methods the parity of the new counter
 * value picks the branch: one branch returns the real result, the other throws a
 * NullPointerException (throw null) or an ArithmeticException (division by zero). Because the
 * counters are static and updated without synchronisation, whether a call completes depends on
 * earlier calls on any instance. Throwables escape unchecked through rethrow.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardInfo;

/**
 * This class represents a wrapper of add card info.
 */

public class AddCardInfoHolder extends AbstractValue {
    /**
     * Added to lengthDelta in decode to give the number of characters produced; for example, a
     * lengthDelta of 4 yields 20 characters.
     */
    private static int lengthBase = 16;
    /**
     * Read by decode in place of byteTable only when byteTable is null.
     */
    private static short[] shortTable;
    /**
     * Shared step counter; its parity after each update decides which branch a method takes.
     */
    private static int stateA = 1;
    private static int stateB;
    /**
     * Source bytes for decode: each character after the first is the previous one plus (entry +
     * delta) XOR mask.
     */
    private static byte[] byteTable = {-10, -22, -47, -7, -15, 51, -25, 14, -3, -25, 68, -37, 0, 0};
    /**
     * Added to the caller's index to give the starting table position in decode.
     */
    private static int indexOffset = -1007263040;
    /**
     * Added to firstChar to form the first decoded character, which does not come from any table.
     */
    private static int charOffset = 1437277772;
    private AddCardInfo info;

    /**
     * Default Constructor.
     */
    public AddCardInfoHolder() {
    }

    // Decodes a string from the static tables.
    private static String decode(short delta, byte mask, int index, int lengthDelta, int firstChar) {
        // Builds the result one char at a time; an empty builder is returned when the computed
        // length is zero or negative.
        StringBuilder builder = new StringBuilder();
        int base = lengthBase;
        int length = lengthDelta + base;
        int extra = 0;
        int count = 1;
        int fromTable;
        // fromTable is set only when the computed length is exactly -1; then the real length is
        // read from a table entry instead.
        if ((length == -1 ? 59 : 64) != 64) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] table = byteTable;
            if ((table != null ? 0 : 1) != 0) {
                // The shortTable lookup is taken only when byteTable is null.
                length = (short) (shortTable[indexOffset + index] + base);
            } else {
                int next = stateA + 81;
                stateB = next % 128;
                length = (byte) ((next % 2 != 0 ? table[indexOffset * index] : table[indexOffset + index]) + base);
            }
        }
        // A length of zero or less skips the loop, so the result is the empty string.
        if (length > 0) {
            int next = stateB + 17;
            stateA = next % 128;
            int position;
            // The parity of the stepped counter picks one of two formulas for the starting
            // position.
            if ((next % 2 == 0 ? 75 : 9) != 9) {
                position = (index + length) % 2 >>> indexOffset;
                if ((fromTable != 0 ? 0 : 1) == 0) {
                    extra = 1;
                }
            } else {
                // With the offsets applied, decoding starts near the end of the run and walks
                // toward lower indexes.
                position = index + length - 2 + indexOffset;
                if (fromTable != 0) {
                    extra = 1;
                }
            }
            // One extra step is added when the length itself came from the table, so that entry is
            // not reused as a character.
            int cursor = position + extra;
            char c = (char) (firstChar + charOffset);
            builder.append(c);
            // Each pass adds one char; since every char is derived from the one before, the whole
            // string depends on the first.
            while (count < length) {
                int step = stateA + 17;
                int stepState = step % 128;
                stateB = stepState;
                // An odd step throws a NullPointerException below instead of producing a
                // character.
                if (step % 2 == 0) {
                    byte[] table = byteTable;
                    int previous;
                    short value;
                    if (table != null) {
                        stepState += 5;
                        stateA = stepState % 128;
                        int parity = stepState % 2;
                        previous = cursor - 1;
                        value = (byte) (table[cursor] + delta);
                    } else {
                        short[] shorts = shortTable;
                        previous = cursor - 1;
                        value = (short) (shorts[cursor] + delta);
                    }
                    // Running sum: the next char is the previous char plus the masked table value,
                    // wrapping within char range.
                    c += value ^ mask;
                    cursor = previous;
                    builder.append(c);
                    count++;
                    continue;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        return builder.toString();
    }

    @Override
    public boolean equals(final Object o) {
        try {
            // The bit operations reduce to seed + 15; for example, stateB 0 gives 15, which is
            // odd, so the comparison proceeds.
            int seed = stateB;
            int low = seed & 0xf;
            int doubled = (seed ^ 0xf | low) << 1;
            int negated = -(~low & (seed | 0xf));
            int sum = ((doubled | negated) << 1) - (doubled ^ negated);
            stateA = sum % 128;
            // An even sum falls to the throw null at the end instead of comparing.
            if ((sum % 2 == 0 ? 0 : 1) != 0) {
                // An identical reference skips all field work and returns true further down.
                if ((o == this ? 79 : 33) != 79) {
                    // An object that is not an AddCardInfoHolder returns false after one counter
                    // step.
                    if ((!(o instanceof AddCardInfoHolder) ? 26 : 45) != 26) {
                        AddCardInfoHolder other = (AddCardInfoHolder) o;
                        // The other side's canEqual must accept this object, keeping the result
                        // symmetric when a subclass narrows canEqual.
                        if ((!other.canEqual(this) ? 1 : 0) != 0) {
                            int current = stateB;
                            int mixed = (current & ~0x25 | ~current & 0x25) - ~((current & 0x25) << 1) - 1;
                            stateA = mixed % 128;
                            int parity = mixed % 2;
                            int flipped = current ^ 0x69;
                            int shifted = (current & 0x69 | flipped) << 1;
                            int negatedFlip = -flipped;
                            int result = (shifted & negatedFlip) + (shifted | negatedFlip);
                            stateA = result % 128;
                            int rest = result % 2;
                            return false;
                        }
                        AddCardInfo thisInfo = getInfo();
                        AddCardInfo otherInfo = other.getInfo();
                        int marker = 61;
                        // Breaking out of this block means the infos match and leads to the true
                        // result; falling through to its end means they differ.
                        equalInfo: {
                            // When this info is null the pair matches only if the other info is
                            // null too.
                            if ((thisInfo == null ? 0 : 1) != 1) {
                                int current = stateA;
                                int mixed = ((current | 0x11) << 1) - (current ^ 0x11);
                                stateB = mixed % 128;
                                if ((mixed % 2 != 0 ? 80 : marker) == 80) {
                                    try {
                                        throw null;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                if (otherInfo == null) {
                                    break equalInfo;
                                }
                                // This info is null but the other is not, so control falls through
                                // to the false path.
                                current += 93;
                                stateB = current % 128;
                                int parity = current % 2;
                            } else {
                                int current = stateB;
                                int currentLow = current & 0x3d;
                                int high = (current | 0x3d) & ~currentLow;
                                int carry = currentLow << 1;
                                int total = (high & carry) + (high | carry);
                                int next = total % 128;
                                stateA = next;
                                int parity = total % 2;
                                int nextLow = next & 0x41;
                                int shifted = (next ^ 0x41 | nextLow) << 1;
                                int inverted = -((next | 0x41) & ~nextLow);
                                int mixed = ((shifted | inverted) << 1) - (inverted ^ shifted);
                                stateB = mixed % 128;
                                int rest = mixed % 2;
                                int verdict;
                                try {
                                    Object[] args = {otherInfo};
                                    // Calls a public Object method resolved by a decoded name,
                                    // with otherInfo as its single argument; a true result yields
                                    // 27 and breaks out as a match.
                                    verdict = !((Boolean) Object.class
                                            .getMethod(decode((short) -106, (byte) -117, 1007263040, -10, -1437277671)
                                            .intern(), Object.class).invoke(thisInfo, args)).booleanValue() ? 42 : 27;
                                } catch (Throwable e) {
                                    // Reflection wraps exceptions from the invoked method, so the
                                    // cause is rethrown to let callers see the original.
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                if (verdict == 27) {
                                    break equalInfo;
                                }
                            }
                            // Reduces to stateB + 9; an odd value returns false, an even one
                            // throws a NullPointerException.
                            int current = stateB - -10;
                            int mixed = ~current + ((current & ~0) << 1);
                            stateA = mixed % 128;
                            if ((mixed % 2 == 0 ? 0 : 1) == 1) {
                                return false;
                            }
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // Reduces to stateA + 113; an even value returns true, an odd one throws
                        // an ArithmeticException from the division.
                        int current = stateA;
                        int lowBits = current & 0x71;
                        int raised = -(-(current | 0x71));
                        int mixed = (lowBits ^ raised) + ((raised & lowBits) << 1);
                        stateB = mixed % 128;
                        if ((mixed % 2 != 0 ? 0 : 1) != 0) {
                            return true;
                        }
                        try {
                            int trap = 52 / 0;
                            return true;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Reduces to seed + 43 and only advances stateA before returning false.
                    int mixed = (seed & 0x2b) + (seed | 0x2b);
                    stateA = mixed % 128;
                    int parity = mixed % 2;
                    return false;
                }
                // The following arithmetic reduces to seed + 33 and only advances stateA before
                // returning true.
                seed += 35;
                int reduced = seed - 1;
                int mixed = ((reduced | 0xffffffff) << 1) - ~reduced;
                stateA = mixed % 128;
                int parity = mixed % 2;
                return true;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // rethrow lets checked throwables from reflection leave equals, which declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Reduces to seed + 35 and only advances stateB.
            int seed = stateA;
            int low = seed & 0x23;
            int negated = -(-(seed ^ 0x23 | low));
            int sum = (low & negated) + (negated | low);
            stateB = sum % 128;
            int parity = sum % 2;
            AddCardInfo value = getInfo();
            int one = 1;
            int intValue;
            // A non-null info supplies the base value through a reflective no-argument Object
            // method whose result is unboxed from Integer.
            if ((value == null ? 1 : 0) != 1) {
                int current = stateA;
                int currentLow = current & 0x3d;
                int mixed = ((current | 0x3d) & ~currentLow) + (currentLow << 1);
                int next = mixed % 128;
                stateB = next;
                int rest = mixed % 2;
                int flipped = next ^ 0x31;
                int shifted = ((next & 0x31 | flipped) << 1) - flipped;
                stateA = shifted % 128;
                int shiftedParity = shifted % 2;
                try {
                    // Named by a decoded string; its int result becomes intValue.
                    intValue = (Integer) Object.class
                            .getMethod(decode((short) 118, (byte) -88, 1007263045, -8, -1437277668).intern(), null)
                            .invoke(value, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int latest = stateA;
                int combined = BitOps2.mix(latest & 0x26, latest | 0x26, 0, 1);
                stateB = combined % 128;
                int combinedParity = combined % 2;
            } else {
                // A null info yields 43 when the counter value is even and 18 when odd, so the
                // hash of a null info depends on earlier calls.
                int current = stateA;
                int currentLow = current & 0x1f;
                int mixed = ((current ^ 0x1f | currentLow) << 1) - ~-(~currentLow & (current | 0x1f)) - 1;
                stateB = mixed % 128;
                intValue = (mixed % 2 != 0 ? 90 : 22) != 90 ? 43 : 18;
                current += 57;
                stateB = current % 128;
                int rest = current % 2;
            }
            // Reduces to intValue + 59; for example, the null-info value 43 gives 102.
            int result = (intValue ^ 0x3b) - ~-(-((intValue & 0x3b) << 1)) - 1;
            int current = stateB;
            int mixed = (current & 0x6b) + (current | 0x6b);
            stateA = mixed % 128;
            // The counter here is stateB + 107; an odd value returns the hash, an even one throws
            // an ArithmeticException.
            if ((mixed % 2 == 0 ? 0 : one) != 0) {
                return result;
            }
            try {
                int trap = 6 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Always returns whether other is an AddCardInfoHolder; it steps both counters but has no
     * throwing branch.
     */
    public boolean canEqual(final Object other) {
        int seed = stateB;
        int low = seed & 0x7b;
        int high = seed ^ 0x7b | low;
        int sum = (low ^ high) + ((high & low) << 1);
        int next = sum % 128;
        stateA = next;
        int parity = sum % 2;
        boolean matches = other instanceof AddCardInfoHolder;
        int raised = next | 5;
        int mixed = (raised << 1) - (~(next & 5) & raised);
        stateB = mixed % 128;
        int rest = mixed % 2;
        return matches;
    }

    /**
     * Get method.
     *
     * @return result.
     */
    public AddCardInfo getInfo() {
        // Reduces to seed + 65; an odd value returns info, an even one throws a
        // NullPointerException.
        int seed = stateB;
        int flipped = seed ^ 0x41;
        int mixed = ((seed & 0x41 | flipped) << 1) - ~-flipped - 1;
        stateA = mixed % 128;
        if ((mixed % 2 == 0 ? 78 : 14) == 14) {
            return info;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Constructor with info
     *
     * @param info info.
     */
    public AddCardInfoHolder(AddCardInfo info) {
        // Stores the reference as given; equals and hashCode then read it through getInfo.
        this.info = info;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave without a throws clause; the return
        // type only lets callers write throw rethrow(...), as it never returns normally.
        throw (T) thrown;
    }
}
