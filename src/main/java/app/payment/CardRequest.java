/*
 * CardRequest is a Request subclass that holds one name and provides equality, hashing, a type
 * check and a getter and setter for it. Every method advances two static ints, opaqueState and
 * opaqueCounter, with arithmetic written as bit operations. It then branches on the parity of the
 * result, and some branches throw NullPointerException or ArithmeticException. Because these ints
 * are shared by all instances, the branch a call takes depends on the calls made before it. equals
 * and hashCode reach methods of name through reflection, using method names built by decode from
 * encodedChars. They rethrow any failure unchecked through sneakyThrow.
 */
package app.payment;

import app.util.ArrayCopier;
import app.util.BitOps;

import java.io.UnsupportedEncodingException;

public class CardRequest extends Request {
    // Opaque-predicate state shared by all methods of this class
    private static int opaqueState = 1;
    /**
     * Starts at 0 by default. Each method stores a value reduced mod 128 here or in opaqueState,
     * so both stay within -127..127.
     */
    private static int opaqueCounter;
    /**
     * decode copies params[1] chars from this array, starting at offset params[0].
     */
    private static char[] encodedChars = {};
    /**
     * The only instance field; equals and hashCode depend on nothing else.
     */
    private String name;

    // Decodes a string out of encodedChars: offset, length, decrement and shift come from params
    private static String decode(boolean reverse, int[] params, String flags) throws UnsupportedEncodingException {
        // A null flags leaves flagBytes null, which skips the pairwise transform below and uses
        // the copied chars unchanged.
        byte[] flagBytes = (byte[]) (flags != null ? flags.getBytes("") : flags);
        int offset = params[0];
        int length = params[1];
        int firstDifference = params[2];
        int shift = params[3];
        char[] source = encodedChars;
        char[] result = new char[length];
        System.arraycopy(source, offset, result, 0, length);
        char[] result2;
        // With flags present, each output char is twice the input char minus the previous output
        // char, plus one where the flag byte is 1. For example, inputs 3 then 5 with flags 0 then
        // 1 give 6, then 10+1-6 = 5. flagBytes must hold at least length bytes.
        if ((flagBytes != null ? 98 : 85) != 85) {
            int step = opaqueCounter + 69;
            opaqueState = step % 128;
            int parity = step % 2;
            result2 = new char[length];
            char previous = '\0';
            for (int k = 0; (k < length ? 1 : 0) == 1; k++) {
                if ((flagBytes[k] == 1 ? 0 : 1) != 0) {
                    result2[k] = (char) ((result[k] << 1) - previous);
                } else {
                    int innerStep = opaqueCounter + 79;
                    opaqueState = innerStep % 128;
                    int innerParity = innerStep % 2;
                    result2[k] = (char) ((result[k] << 1) + 1 - previous);
                }
                previous = result2[k];
            }
        } else {
            result2 = result;
        }
        // A positive shift moves the chars by shift positions; the parity of opaqueState+7 picks
        // which of the two copy paths is used.
        if (shift > 0) {
            int step = opaqueState + 7;
            opaqueCounter = step % 128;
            if (step % 2 != 0) {
                char[] copy = new char[length];
                System.arraycopy(result2, 0, copy, 0, length);
                System.arraycopy(copy, 0, result2, length >>> shift, shift);
                System.arraycopy(copy, shift, result2, 1, length - shift);
            } else {
                char[] copy = new char[length];
                ArrayCopier.copyShifted(result2, 0, copy, 0, length, length, shift, copy, 0, result2, shift, copy, shift, result2, 0);
            }
        }
        // Reverses the order, so "abc" becomes "cba".
        if (reverse) {
            char[] result3 = new char[length];
            for (int l = 0; l < length; l++) {
                result3[l] = result2[length - l - 1];
            }
            result2 = result3;
        }
        // Lowers every char by params[2]; 'd' (100) with 3 becomes 'a' (97).
        if (firstDifference > 0) {
            for (int k = 0; (k < length ? 67 : 62) == 67; k++) {
                result2[k] -= params[2];
            }
        }
        return new String(result2);
    }

    @Override
    public boolean equals(Object obj) {
        // Any throwable, checked or not, leaves through sneakyThrow unchanged.
        try {
            // These steps compute counter+69 in bitwise form: a counter of 0 gives a step and
            // state of 69.
            int counter = opaqueCounter;
            int common = counter & 0x45;
            int one = 1;
            int doubled = (counter ^ 0x45 | common) << 1;
            int negated = -(~common & (counter | 0x45));
            int step = (doubled ^ negated) + ((doubled & negated) << 1);
            int state = step % 128;
            opaqueState = state;
            int parity = step % 2;
            int zero = 0;
            // For the same object, the next value is state+87. With state 69 that is 156, which is
            // even, so the method returns true; an odd value reaches the throw below.
            if ((obj == this ? 80 : 33) != 33) {
                int sameStep = ((state | 0x39) << 1) - (state ^ 0x39);
                opaqueCounter = sameStep % 128;
                int sameParity = sameStep % 2;
                int sameCommon = state & 0x57;
                int sameNext = sameCommon - ~(state ^ 0x57 | sameCommon) - 1;
                opaqueCounter = sameNext % 128;
                if ((sameNext % 2 != 0 ? 1 : zero) != 1) {
                    return true;
                }
                try {
                    // Throwing null raises a NullPointerException, which the catch rethrows as is.
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Non-CardRequest objects give false when state+115 is even and a NullPointerException
            // otherwise.
            if (!(obj instanceof CardRequest)) {
                int difference = BitOps.subtract((counter | 0x66) << 1, counter ^ 0x66, 0, 1);
                int typeState = difference % 128;
                opaqueState = typeState;
                int typeParity = difference % 2;
                int typeStep = ((typeState | 0x73) << 1) - (typeState ^ 0x73);
                opaqueCounter = typeStep % 128;
                if ((typeStep % 2 != 0 ? 54 : 46) != 54) {
                    return false;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            CardRequest cardRequest = (CardRequest) obj;
            // Names are compared only when the other object's canEqual accepts this one, so
            // subclasses can refuse equality.
            if ((!cardRequest.canEqual(this) ? 89 : 29) != 89) {
                String name = getName();
                String name2 = cardRequest.getName();
                compare: {
                    // The null-name case uses state+73. An odd step throws; otherwise the result
                    // is true only when the other name is also null.
                    if ((name == null ? 1 : 0) != 0) {
                        int nullState = opaqueState;
                        int nullCommon = nullState & 0x49;
                        int nullStep = nullCommon + (nullState ^ 0x49 | nullCommon);
                        int nullCounter = nullStep % 128;
                        opaqueCounter = nullCounter;
                        if ((nullStep % 2 != 0 ? 26 : 44) == 26) {
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        if (name2 != null) {
                            int otherCommon = nullCounter & 0x57;
                            int otherStep = ((nullCounter ^ 0x57 | otherCommon) << 1) - ((nullCounter | 0x57) & ~otherCommon);
                            opaqueState = otherStep % 128;
                            int otherParity = otherStep % 2;
                            break compare;
                        }
                    } else {
                        // A non-null name is compared by invoking, through reflection, a
                        // one-argument Object method named by decode on name, with name2 as the
                        // argument. A false result breaks out to the false path.
                        int valueCounter = opaqueCounter;
                        int valueStep = ((valueCounter | 0x49) << 1) - (valueCounter ^ 0x49);
                        opaqueState = valueStep % 128;
                        int valueParity = valueStep % 2;
                        int outcome;
                        try {
                            Object[] args = {name2};
                            outcome = !((Boolean) Object.class
                                    .getMethod(decode(false, new int[]{}, "").intern(),
                                    Object.class).invoke(name, args)).booleanValue() ? 43 : 55;
                        } catch (Throwable e) {
                            // Reflection wraps failures of the invoked method, so the cause is
                            // unwrapped and rethrown when present.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (outcome == 43) {
                            break compare;
                        }
                    }
                    // Reached when both names are null or the reflective call returned true; it
                    // advances the counter by 33 and returns true.
                    int equalState = opaqueState;
                    int equalXor = equalState & ~0x21 | ~equalState & 0x21;
                    int equalCarry = (equalState & 0x21) << 1;
                    int equalStep = ((equalXor | equalCarry) << 1) - (equalCarry ^ equalXor);
                    opaqueCounter = equalStep % 128;
                    int equalParity = equalStep % 2;
                    return true;
                }
                // Computes state+59, since ~x plus 2x equals x-1, then returns false.
                int differentSum = opaqueState + 61 - 1;
                int differentStep = ~differentSum + ((differentSum & ~0) << 1);
                opaqueCounter = differentStep % 128;
                int differentParity = differentStep % 2;
                return false;
            }
            // canEqual refused: the result is false when state+89 is even; otherwise a
            // NullPointerException is thrown.
            int refusedState = opaqueState;
            int refusedDifference = BitOps.subtract((refusedState | 0x12) << 1, refusedState ^ 0x12, 0, 1);
            opaqueCounter = refusedDifference % 128;
            int refusedParity = refusedDifference % 2;
            int refusedStep = (refusedState ^ 0x59) + ((refusedState & 0x59) << 1);
            opaqueCounter = refusedStep % 128;
            if ((refusedStep % 2 != 0 ? 0 : one) != 0) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            int state = opaqueState;
            // The step equals state+17; for a state of 69 it is 86, which is even and makes branch
            // 1.
            int step = ((state ^ 0x11 | state & 0x11) << 1) - ~-(~state & 0x11 | state & ~0x11) - 1;
            opaqueCounter = step % 128;
            int parity = step % 2;
            int seed = 0;
            int branch = parity != 0 ? 0 : 1;
            String name = getName();
            int intValue;
            computed: {
                nullName: {
                    // Branch 0 uses a seed of 0 and branch 1 a seed of 59. A null name then uses
                    // 43 as its value, and a non-null name uses its reflective call.
                    if (branch != 1) {
                        if ((name == null ? 0 : 1) != 1) {
                            break nullName;
                        }
                        seed = 0;
                    } else {
                        if ((name == null ? 78 : 23) == 78) {
                            seed = 59;
                            break nullName;
                        }
                        seed = 59;
                    }
                    int current = opaqueState;
                    int difference = BitOps.subtract((current | 0x20) << 1, current ^ 0x20, 0, 1);
                    int counter = difference % 128;
                    opaqueCounter = counter;
                    int differenceParity = difference % 2;
                    int xor = counter ^ 0x3b;
                    int carry = -(-((0x3b & counter) << 1));
                    int sum = ((xor | carry) << 1) - (carry ^ xor);
                    opaqueState = sum % 128;
                    int sumParity = sum % 2;
                    try {
                        // Invokes, through reflection, a no-argument Object method named by decode
                        // on name and unboxes the result as an Integer.
                        intValue = (Integer) Object.class
                                .getMethod(decode(true, new int[]{}, "")
                                .intern(), null).invoke(name, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int added = BitOps.add(opaqueState, 112, 0, 1);
                    opaqueCounter = added % 128;
                    int addedParity = added % 2;
                    break computed;
                }
                int next = opaqueCounter + 102 - 1;
                opaqueState = next % 128;
                int nextParity = next % 2;
                intValue = 43;
            }
            // These three lines add seed and intValue, since xor plus twice and is a sum. A null
            // name gives 59+43 = 102 with seed 59, or 43 with seed 0.
            int both = seed & intValue;
            int either = intValue ^ seed | both;
            int result = (both ^ either) + ((either & both) << 1);
            int counterNow = opaqueCounter;
            int doubled = (counterNow ^ 0x19 | counterNow & 0x19) << 1;
            int negated = -(~counterNow & 0x19 | counterNow & ~0x19);
            int finalStep = ((doubled | negated) << 1) - (negated ^ doubled);
            opaqueState = finalStep % 128;
            int finalParity = finalStep % 2;
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void setName(String name) {
        int counter = opaqueCounter;
        // The step is counter+85; it only feeds opaqueState.
        int step = (counter ^ 0x56) + ((counter & 0x56) << 1) - 1;
        opaqueState = step % 128;
        int parity = step % 2;
        // The field is assigned before the parity check, so the new name is kept even when the
        // division by zero below throws.
        this.name = name;
        int common = counter & 0x39;
        int doubled = (counter ^ 0x39 | common) << 1;
        int negated = -(~common & (counter | 0x39));
        int sum = ((doubled | negated) << 1) - (doubled ^ negated);
        opaqueState = sum % 128;
        // counter+57 decides the outcome: odd returns normally, and even reaches an
        // ArithmeticException.
        if ((sum % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int trap = 17 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public boolean canEqual(Object other) {
        int state = opaqueState;
        // The sum is state+78, and the step is one less, state+77.
        int sum = (state & 0x4e) + (state | 0x4e);
        int step = ~sum + ((sum & ~0) << 1);
        int counter = step % 128;
        opaqueCounter = counter;
        // An even step makes the counter even, so the counter+43 below is odd and matches is
        // always returned on this path. An odd step throws a NullPointerException instead.
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            boolean matches = other instanceof CardRequest;
            int xor = counter ^ 0x2b;
            int next = ((counter & 0x2b | xor) << 1) - ~-xor - 1;
            opaqueState = next % 128;
            if ((next % 2 == 0 ? 63 : 9) != 63) {
                return matches;
            }
            try {
                int trap = 78 / 0;
                return matches;
            } catch (Throwable e) {
                throw e;
            }
        }
        boolean matches = other instanceof CardRequest;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getName() {
        int state = opaqueState;
        int one = 1;
        // The step is state+99. When it is even, state is odd, so state+27 is even and the stored
        // name is returned. An odd step throws a NullPointerException.
        int step = (state & ~0x63 | ~state & 0x63) + ((state & 0x63) << 1);
        opaqueCounter = step % 128;
        if ((step % 2 != 0 ? 29 : 95) == 95) {
            String value = name;
            int xor = state ^ 0x1b;
            int doubled = (state & 0x1b | xor) << 1;
            int negated = -xor;
            int next = (doubled ^ negated) + ((doubled & negated) << 1);
            opaqueCounter = next % 128;
            if ((next % 2 == 0 ? 0 : one) == 0) {
                return value;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables pass without a throws clause. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), but the method
        // never returns.
        throw (T) thrown;
    }
}
