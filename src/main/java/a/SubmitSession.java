/*
 * Wraps a Request and bases equality and hashing on it. equals compares the held requests, and
 * hashCode adds 59 to the request's hash, or to 43 when no request is held. Both methods call
 * Object methods reflectively, using names that decodeString returns, and rethrow the cause of a
 * failed invocation. Nearly every method also moves the static counters state18 and lastState15,
 * and several branch on the parity of the value they compute.
 */
package a;

import app.payment.BaseFlag;
import app.payment.Request;
import app.util.ArrayCopier;
import app.util.ArithmeticUtil;

public class SubmitSession extends BaseFlag {

    // Counters that only steer the obfuscated control flow.
    private static int state18 = 1;
    private static int offset = 157;
    private static int lastState15;
    /**
     * Set once by the constructor and read only through getHolder; it may be null, which equals
     * and hashCode handle separately.
     */
    private Request holder;


    public SubmitSession(Request request) {
        this.holder = request;
    }

    /**
     * For another SubmitSession accepted by isSameType, the holders are compared. Both null counts
     * as equal, and only the first null as unequal. Otherwise a one-parameter Object method is
     * invoked on the first holder with the second as its argument, and a true result means equal.
     */
    @Override
    public boolean equals(Object o) {
        try {
            int state = state18;
            boolean flag = true;
            boolean result = false;
            // ArithmeticUtil.shiftBits mixes state18 into the value whose parity gates the rest of
            // the method.
            int mixed = ArithmeticUtil.shiftBits(state, 7, 1, 0, 1);
            int counter = mixed % 128;
            lastState15 = counter;
            if ((mixed % 2 != 0 ? 1 : 0) != 1) {
                int marker = 66;
                if ((o == this ? 66 : 31) != 66) {
                    if (!(o instanceof SubmitSession)) {
                        int step = counter + 44 - 1;
                        state18 = step % 128;
                        if ((step % 2 != 0 ? 78 : marker) != 78) {
                            result = true;
                        }
                        // xor plus carry rebuilds counter + 0x69, so state18 becomes (counter +
                        // 105) % 128.
                        int xor = counter & ~0x69 | ~counter & 0x69;
                        int carry = -(-((counter & 0x69) << 1));
                        int sum = ((xor | carry) << 1) - (xor ^ carry);
                        state18 = sum % 128;
                        if ((sum % 2 == 0 ? 72 : 63) != 72) {
                            return result;
                        }
                        throw null;
                    }
                    SubmitSession other = (SubmitSession) o;
                    if (other.isSameType(this)) {
                        Request holder1 = getHolder();
                        Request holder2 = other.getHolder();
                        compare: {
                            if ((holder1 == null ? 1 : 0) != 0) {
                                int last = lastState15;
                                // (a & k) + (a | k) equals a + k, so step is last + 117; a last of
                                // 10 gives 127.
                                int step = (last & 0x76) + (last | 0x76) - 1;
                                int next = step % 128;
                                state18 = next;
                                if ((step % 2 == 0 ? 12 : 58) != 58) {
                                    throw null;
                                }
                                if (holder2 == null) {
                                    break compare;
                                }
                                // These lines rebuild next + 65 for lastState15.
                                int or = next | 0x41;
                                int doubled = or << 1;
                                int negated = -(~(next & 0x41) & or);
                                int sum = (doubled & negated) + (negated | doubled);
                                lastState15 = sum % 128;
                                int parity = sum % 2;
                            } else {
                                int last = lastState15;
                                // step is last + 12 and the next line subtracts one, so state18
                                // gets (last + 11) % 128.
                                int step = ((last | 0xc) << 1) - (last ^ 0xc);
                                int next = (step & ~0) + (step | 0xffffffff);
                                state18 = next % 128;
                                int parity = next % 2;
                                // and together with or recombines to last + 35.
                                int and = last & 0x23;
                                int or = -(-(last ^ 0x23 | and));
                                int sum = ((and | or) << 1) - (or ^ and);
                                state18 = sum % 128;
                                int sumParity = sum % 2;
                                int outcome;
                                try {
                                    // Runs as holder1.method(holder2); a true result maps to 50,
                                    // which leaves compare as equal.
                                    Object[] args = {holder2};
                                    outcome = !((Boolean) Object.class
                                            .getMethod(decodeString(6, 4, "", 265, false).intern(),
                                            Object.class).invoke(holder1, args)).booleanValue() ? 44 : 50;
                                } catch (Throwable e) {
                                    // Reflection wraps exceptions from the invoked method, so the
                                    // cause is rethrown and callers see the request's own
                                    // exception.
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                if (outcome == 50) {
                                    break compare;
                                }
                            }
                            int current = state18;
                            // doubled plus negated gives current + 29.
                            int doubled = (current ^ 0x1d | current & 0x1d) << 1;
                            int negated = -(~current & 0x1d | current & ~0x1d);
                            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
                            lastState15 = sum % 128;
                            if ((sum % 2 != 0 ? 97 : 13) != 97) {
                                return false;
                            }
                            int fault = 16 / 0;
                            return false;
                        }
                        int current = state18;
                        // Reduces current + 53 into lastState15.
                        int and = current & 0x35;
                        int or = -(-(current ^ 0x35 | and));
                        int sum = ((and | or) << 1) - (or ^ and);
                        lastState15 = sum % 128;
                        if ((sum % 2 != 0 ? 19 : 41) == 41) {
                            return true;
                        }
                        throw null;
                    }
                    int last = lastState15;
                    // xor plus carry is last + 3.
                    int xor = last & ~3 | ~last & 3;
                    int carry = (last & 3) << 1;
                    int sum = ((xor | carry) << 1) - (carry ^ xor);
                    state18 = sum % 128;
                    return !(sum % 2 == 0 ? false : flag);
                }
                // Reached when o == this; sum is counter + 35.
                int and = counter & 0x23;
                int sum = (~and & (counter | 0x23)) + (and << 1);
                state18 = sum % 128;
                if ((sum % 2 == 0 ? 32 : 15) == 15) {
                    return true;
                }
                throw null;
            }
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Uses 43 for a null holder. Otherwise it invokes a no-argument Object method on the holder,
     * picking between two decodeString names by the parity of total.
     */
    @Override
    public int hashCode() {
        try {
            int last = lastState15;
            int xor = last ^ 5;
            // 2 * (last | 5) - (last ^ 5) equals last + 5.
            int sum = ((last & 5 | xor) << 1) - xor;
            state18 = sum % 128;
            int parity = sum % 2;
            Request holder1 = getHolder();
            int holderHash;
            if ((holder1 == null ? 1 : 0) != 0) {
                int current = lastState15;
                // current + 92, then minus one, gives current + 91.
                int step = ((current | 0x5c) << 1) - (current ^ 0x5c);
                int next = (step & ~0) + (step | 0xffffffff);
                state18 = next % 128;
                int stepParity = next % 2;
                // Rebuilds current + 69.
                int doubled = (current ^ 0x45 | current & 0x45) << 1;
                int negated = -(~current & 0x45 | current & ~0x45);
                int total = ((doubled | negated) << 1) - (negated ^ doubled);
                state18 = total % 128;
                int totalParity = total % 2;
                holderHash = 43;
            } else {
                int current = lastState15;
                int and = current & 0x17;
                int or = current | 0x17;
                // and + or equals current + 23.
                int step = ((and | or) << 1) - (and ^ or);
                state18 = step % 128;
                int stepParity = step % 2;
                int low = current & 0x29;
                int high = current | 0x29;
                // total is current + 41, and its parity selects which method name is invoked.
                int total = (low & high) + (high | low);
                state18 = total % 128;
                int even = total % 2 == 0 ? 1 : 0;
                try {
                    holderHash = even != 0
                            ? (Integer) Object.class
                            .getMethod(decodeString(48, 1, "", 26127, false).intern(),
                            (Class<?>[]) null).invoke(holder1, (Object[]) null)
                            : (Integer) Object.class
                            .getMethod(decodeString(8, 1, "", 256, true).intern(),
                            (Class<?>[]) null).invoke(holder1, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // ~-(-h) is -h - 1, so hash is 59 + h, wrapping on int overflow; holderHash 43 gives
            // 102 and 10 gives 69.
            int hash = 59 - ~-(-holderHash) - 1;
            int step = lastState15 + 12 - 1;
            state18 = step % 128;
            int endParity = step % 2;
            return hash;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * instanceof accepts subclasses of SubmitSession too, and null yields false.
     */
    public boolean isSameType(Object obj) {
        int lastState = lastState15;
        int sum = (lastState & 0x38) + (lastState | 0x38);
        // ~sum + 2 * sum equals sum - 1, so state18 gets (last + 55) % 128.
        int next = ~sum + ((sum & ~0) << 1);
        state18 = next % 128;
        int parity = next % 2;
        boolean result = obj instanceof SubmitSession;
        int total = (lastState & 0x45) + (lastState | 0x45);
        state18 = total % 128;
        if ((total % 2 == 0 ? 95 : 57) != 95) {
            return result;
        }
        throw null;
    }

    /**
     * Returns the holder when lastState15 + 67 is odd, that is when lastState15 is even; 10 gives
     * 77. On that path state18 ends as (lastState15 + 43) % 128, which is 53 for the same input.
     */
    public Request getHolder() {
        int lastState = lastState15;
        int sum = (lastState & 0x43) + (lastState | 0x43);
        state18 = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) == 1) {
            Request holder = this.holder;
            int next = ((lastState | 0x2b) << 1) - ~-(~lastState & 0x2b | lastState & ~0x2b) - 1;
            state18 = next % 128;
            int parity = next % 2;
            return holder;
        }
        throw null;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(int len, int swapOffset, String initial, int key1, boolean reverseFlag) {
        // The loop branch depends on the parity of state18 + 7, and state18 does not change inside
        // the loop, so every iteration takes the same branch. The additive branch stores seed[i] +
        // key1 - offset truncated to 16 bits, for example 100 + 265 - 157 = 208.
        int state = state18 + 3;
        lastState15 = state % 128;
        if ((state % 2 != 0 ? 90 : 91) == 91) {
            char[] seed = (initial != null ? 67 : 72) != 72 ? initial.toCharArray() : null;
            char[] decoded = new char[len];
            int i = 0;
            while ((i < len ? 58 : 8) == 58) {
                int next = state18 + 7;
                lastState15 = next % 128;
                if ((next % 2 != 0 ? 1 : 0) != 0) {
                    decoded[i] = (char) ((decoded[i] = (char) (seed[i] * key1)) >>> offset);
                    i += 21;
                } else {
                    decoded[i] = (char) ((decoded[i] = (char) (seed[i] + key1)) - offset);
                    i++;
                }
            }
            if (swapOffset > 0) {
                int next = lastState15 + 53;
                state18 = next % 128;
                int parity = next % 2;
                char[] out = new char[len];
                ArrayCopier.copy(decoded, 0, out, 0, len, len, swapOffset, out, 0, decoded, swapOffset, out, swapOffset, decoded, 0);
            }
            char[] result;
            if (!reverseFlag) {
                result = decoded;
            } else {
                result = new char[len];
                // result[j] takes decoded[len - 1 - j], so three characters abc come out as cba.
                for (int j = 0; (j < len ? 0 : 1) != 1; j++) {
                    result[j] = decoded[len - j - 1];
                }
            }
            return new String(result);
        }
        throw null;
    }

    /**
     * Uses the same erased cast as CredentialFactory.rethrow, so callers write throw rethrow(t)
     * and checked causes leave undeclared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
