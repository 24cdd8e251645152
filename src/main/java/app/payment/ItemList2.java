/*
 * A card flag that carries a list of string pairs and defines value equality and hashing over that
 * list. equals and hashCode read the list through getItems and call methods on it reflectively,
 * with method names produced by decode using the cipherKey-driven block cipher. isSameKind
 * supplies the type check that equals asks of the other object. Both methods pass any throwable
 * through sneakyThrow, so checked reflection exceptions escape undeclared. Every instance shares
 * the static counters, which are rewritten on each call.
 */
package app.payment;

import app.util.BitOps;

import java.util.List;

public class ItemList2 extends BaseFlag {

    // Control-flow counters mixed on every call; some parities lead into trap branches.
    private static int flowSeed = 1;
    private static int flowState;
    /**
     * Cloned before each decode, so each call works on its own copy of the key.
     */
    private static int[] cipherKey = {};
    /**
     * Set by reference in the constructor; may be null, which equals and hashCode treat as a
     * separate case.
     */
    private List<StringPair> items;

    // Decodes an encoded string constant.
    private static String decode(int n, int[] data) {
        // The parity of flowState+9 picks the buffer sizes and whether pairs start at index 0 or
        // 1.
        int step = flowState + 9;
        flowSeed = step % 128;
        char[] input;
        char[] output;
        int[] xk;
        int xi;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            input = new char[5];
            output = new char[data.length * 1];
            xk = (int[]) cipherKey.clone();
            xi = 1;
        } else {
            input = new char[4];
            output = new char[data.length << 1];
            xk = (int[]) cipherKey.clone();
            xi = 0;
        }
        // Reads data two ints at a time; the length must be even from the start index, or
        // data[xi+1] throws ArrayIndexOutOfBoundsException.
        for (; (xi < data.length ? 0 : 1) == 0; xi += 2) {
            int next = flowSeed + 105;
            flowState = next % 128;
            int parity = next % 2;
            // Splits each int into high and low 16-bit halves, giving four chars per pair; e.g.
            // 0x00410042 yields chars 0x0041 and 0x0042.
            int high = data[xi];
            input[0] = (char) (high >> 16);
            input[1] = (char) high;
            int low = data[xi + 1];
            input[2] = (char) (low >> 16);
            input[3] = (char) low;
            XteaCipher.cryptBlock(input, xk, false);
            // The output position is twice the data index, since each int becomes two chars.
            int offset = xi << 1;
            output[offset] = input[0];
            output[offset + 1] = input[1];
            output[offset + 2] = input[2];
            output[offset + 3] = input[3];
        }
        // Only the first n chars are returned, and n must not exceed the output length.
        return new String(output, 0, n);
    }

    @Override
    public boolean equals(Object o) {
        try {
            int state = ItemList2.flowState;
            int common = state & 0x2d;
            // sum is state+0x2d (and plus or); state 0 gives 45, which is odd, so the comparison
            // path below runs.
            int sum = common + (state ^ 0x2d | common);
            flowSeed = sum % 128;
            int parity = sum % 2;
            int fallback = 1;
            if ((parity == 0 ? 0 : 1) != 0) {
                // Identity returns true before any list is read.
                if ((o == this ? 67 : 76) != 76) {
                    int step = ((state | 0x15) << 1) - (state ^ 0x15);
                    flowSeed = step % 128;
                    int stepParity = step % 2;
                    int doubled = (state | 0x27) << 1;
                    int negated = -(state ^ 0x27);
                    int next = (doubled ^ negated) + ((doubled & negated) << 1);
                    flowSeed = next % 128;
                    int nextParity = next % 2;
                    return true;
                }
                if ((!(o instanceof ItemList2) ? 0 : 1) != 0) {
                    ItemList2 other = (ItemList2) o;
                    // Asks the other object whether this instance is of its kind, so a subclass
                    // can refuse to equal a plain instance; a refusal returns false.
                    if ((!other.isSameKind(this) ? 0 : 1) != 1) {
                        int seed = flowSeed;
                        int step = ((seed | 0x65) << 1) - (seed ^ 0x65);
                        ItemList2.flowState = step % 128;
                        int stepParity = step % 2;
                        int next = ((seed | 0x2d) << 1) - (seed ^ 0x2d);
                        ItemList2.flowState = next % 128;
                        if ((next % 2 != 0 ? 30 : 25) == 25) {
                            return false;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    List<StringPair> list = getItems();
                    List<StringPair> otherList = other.getItems();
                    differ: {
                        // A null list equals only a null list: a non-null otherList leaves the
                        // block and leads to false, while two nulls return true.
                        if ((list == null ? 63 : 61) != 61) {
                            int seed = flowSeed;
                            int shared = seed & 0x27;
                            int doubled = (seed ^ 0x27 | shared) << 1;
                            int negated = -(~shared & (seed | 0x27));
                            int step = (doubled ^ negated) + ((doubled & negated) << 1);
                            ItemList2.flowState = step % 128;
                            int stepParity = step % 2;
                            if (otherList != null) {
                                int next = (seed ^ 0x21) + ((seed & 0x21) << 1);
                                ItemList2.flowState = next % 128;
                                int nextParity = next % 2;
                                break differ;
                            }
                        } else {
                            int current = ItemList2.flowState;
                            int step = ((current | 0x61) << 1) - (current ^ 0x61);
                            flowSeed = step % 128;
                            int stepParity = step % 2;
                            int shifted = ((current | 0x4e) << 1) - (current ^ 0x4e);
                            int next = ~shifted + ((shifted & ~0) << 1);
                            flowSeed = next % 128;
                            int trap = next % 2 == 0 ? 38 : 0;
                            try {
                                if (trap != 0) {
                                    Object[] args = new Object[0];
                                    args[1] = otherList;
                                    Class<Object> type = Object.class;
                                    String name = decode(93, new int[]{})
                                            .intern();
                                    Class[] types = new Class[0];
                                    types[0] = Object.class;
                                    if ((!((Boolean) type.getMethod(name, types).invoke(list, args)).booleanValue() ? 0 : 1) == 0) {
                                        break differ;
                                    }
                                } else {
                                    // Compares by invoking a one-argument method, looked up on
                                    // Object under a decoded name, on this list with the other
                                    // list as argument; a false result leaves the block and ends
                                    // in false.
                                    Object[] args = {otherList};
                                    if ((!((Boolean) Object.class
                                            .getMethod(decode(6, new int[]{})
                                            .intern(), Object.class).invoke(list, args)).booleanValue() ? 72 : 69) != 69) {
                                        break differ;
                                    }
                                }
                            } catch (Throwable e) {
                                // Reflection wraps failures of the invoked method, so the
                                // underlying cause is rethrown and callers see the list's own
                                // exception.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        int current = ItemList2.flowState;
                        int diff = current ^ 0x29;
                        int carry = (current & 0x29) << 1;
                        int next = (diff ^ carry) + ((carry & diff) << 1);
                        flowSeed = next % 128;
                        int nextParity = next % 2;
                        return true;
                    }
                    // Reached only when the lists differ.
                    int step = flowSeed + 48;
                    int next = ~step + ((step & ~0) << 1);
                    ItemList2.flowState = next % 128;
                    if ((next % 2 != 0 ? 0 : fallback) != 0) {
                        return false;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Arguments that are not ItemList2, null included, end here with false.
                int step = (state ^ 0x31) + ((state & 0x31) << 1);
                flowSeed = step % 128;
                int stepParity = step % 2;
                int merged = state | 0x11;
                int next = (merged << 1) - ~-(merged & ~(state & 0x11)) - 1;
                flowSeed = next % 128;
                int nextParity = next % 2;
                return false;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword lets the method end without a return
            // value.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            int seed = flowSeed;
            int doubled = (seed ^ 0x51 | seed & 0x51) << 1;
            int negated = -(~seed & 0x51 | seed & ~0x51);
            int sum = (doubled & negated) + (negated | doubled);
            ItemList2.flowState = sum % 128;
            int parity = sum % 2;
            // The hash depends only on the list, matching equals.
            List<StringPair> list = getItems();
            int hashCode;
            if ((list == null ? 0 : 1) != 0) {
                int state = ItemList2.flowState;
                int high = (state | 0x37) << 1;
                int negatedDiff = -(state & ~0x37 | ~state & 0x37);
                int step = ((high | negatedDiff) << 1) - (high ^ negatedDiff);
                flowSeed = step % 128;
                int mixed = BitOps.combine(step, 2, state, 104, 1);
                flowSeed = mixed % 128;
                int mixedParity = mixed % 2;
                try {
                    // Invokes a zero-argument method, looked up on Object under a decoded name, on
                    // the list and unboxes its Integer result.
                    hashCode = (Integer) Object.class
                            .getMethod(decode(8, new int[]{}).intern(),
                            null).invoke(list, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int current = flowSeed;
                int next = ((current | 9) << 1) - (current ^ 9);
                ItemList2.flowState = next % 128;
                int nextParity = next % 2;
            } else {
                int state = ItemList2.flowState;
                int step = ((state | 0x3f) << 1) - (state ^ 0x3f);
                flowSeed = step % 128;
                int mixed = BitOps.combine(step, 2, state, 58, 1);
                flowSeed = mixed % 128;
                int mixedParity = mixed % 2;
                // Fixed base value for a null list.
                hashCode = 43;
            }
            int value = -(-hashCode);
            int common = value & 0x3b;
            // result is value+0x3b: (value^0x3b) minus ~(2*common) minus 1 adds back twice the
            // shared bits, so a null list hashes to 43+59 = 102; the sum wraps on int overflow.
            int result = ((value | 0x3b) & ~common) - ~-(-(common << 1)) - 1;
            int state = ItemList2.flowState;
            int shared = state & 0x53;
            int rest = (state | 0x53) & ~shared;
            int carry = shared << 1;
            int next = (rest ^ carry) + ((rest & carry) << 1);
            flowSeed = next % 128;
            int nextParity = next % 2;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean isSameKind(Object o) {
        int state = ItemList2.flowState;
        int sum = ((state ^ 0x53 | state & 0x53) << 1) - (state & ~0x53 | ~state & 0x53);
        flowSeed = sum % 128;
        int parity = sum % 2;
        // True for any ItemList2 or subclass instance, false for null.
        boolean result = o instanceof ItemList2;
        int next = ((state | 0x19) << 1) - (state ^ 0x19);
        flowSeed = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public List<StringPair> getItems() {
        int seed = flowSeed;
        int sum = ((seed | 0x37) << 1) - (seed ^ 0x37);
        int state = flowState = sum % 128;
        int parity = sum % 2;
        // Returns the stored list itself, not a copy.
        List<StringPair> list = items;
        int next = state + 7;
        flowSeed = next % 128;
        if ((next % 2 == 0 ? 42 : 37) != 42) {
            return list;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public ItemList2(CardRecord6 record, List<StringPair> list) {
        super(record);
        // The caller's list is kept as given, so later changes to it also change equality and
        // hash.
        this.items = list;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so the cast passes and any
        // throwable, checked or not, is rethrown unchanged.
        throw (T) thrown;
    }
}
