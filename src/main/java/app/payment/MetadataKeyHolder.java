/*
 * Response object that carries a MetadataKey together with a reference, default card data and the
 * default payment channel; equality and hashing depend on the key alone. equals and hashCode read
 * the key through getKey and call methods on it by reflection, taking the method names from
 * decodeString. Exceptions thrown inside the key are unwrapped from the reflective wrapper and
 * rethrown unchecked through sneakyThrow. The static flowCounter and flowState advance on calls
 * and their parity picks between branches, so this state is shared by all instances.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.lifecycle.provide.metadata.model.MetadataKey;

public class MetadataKeyHolder extends BaseResponder {

    /**
     * alphabet is the table decodeString indexes into, and gridSize is the side length of the
     * square grid passed to the CipherGrid helpers.
     */
    private static char[] alphabet = {};
    private static char gridSize = 4;
    private static int flowCounter = 1;
    private static int flowState = 0;

    public MetadataKey key;

    /**
     * Sets the reference through the inherited setter, stores the key as given, and fills cards
     * and payment info with the defaults from CardData.DEFAULT_KEY and Channel.DEFAULT.
     */
    public MetadataKeyHolder(String reference, MetadataKey key) {
        this.setReference(reference);
        this.key = key;
        setCards(CardData.lookup(CardData.DEFAULT_KEY));
        setPaymentInfo(Channel.DEFAULT);
    }

    @Override
    public boolean equals(Object o) {
        try {
            int seed = flowCounter;
            int mixed = seed ^ 0x31;
            int one = 1;
            // next simplifies to seed + 49, because twice (seed | 0x31) minus (seed ^ 0x31) is
            // their sum; seed 1 gives 50, and state feeds the later mixing steps.
            int next = ((seed & 0x31 | mixed) << 1) - ~-mixed - 1;
            int state = next % 128;
            flowState = state;
            int parity = next % 2;
            // An identical reference skips all comparisons and reaches the true return at the end
            // of the method.
            if ((o == this ? 40 : 41) != 40) {
                boolean sameType = o instanceof MetadataKeyHolder;
                boolean result = false;
                // Any object that is not a MetadataKeyHolder, including null, is unequal; the
                // false return is taken when total, which equals state + 7, is odd.
                if ((!sameType ? 1 : 0) != 0) {
                    int sum = (state ^ 0x46) + ((state & 0x46) << 1);
                    int step = ((sum | 0xffffffff) << 1) - ~sum;
                    flowCounter = step % 128;
                    int stepParity = step % 2;
                    int low = state & 7;
                    int high = state | 7;
                    int total = (low & high) + (low | high);
                    flowCounter = total % 128;
                    if ((total % 2 == 0 ? 0 : one) != 0) {
                        return false;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                MetadataKeyHolder other = (MetadataKeyHolder) o;
                // Asks the other holder whether this object has a matching type; matchesType only
                // tests instanceof MetadataKeyHolder.
                if ((!other.matchesType(this) ? 1 : 0) != 0) {
                    int current = flowState;
                    int sum = (current ^ 0x50) + ((current & 0x50) << 1);
                    int step = ((sum | 0xffffffff) << 1) - ~sum;
                    flowCounter = step % 128;
                    if ((step % 2 == 0 ? 1 : 0) == 1) {
                        result = true;
                    }
                    int retry = (current ^ 0x38) + ((current & 0x38) << 1) - 1;
                    flowCounter = retry % 128;
                    if ((retry % 2 == 0 ? 24 : 8) != 24) {
                        return result;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Both keys are read through getKey, which also advances the shared counters.
                MetadataKey key = getKey();
                MetadataKey otherKey = other.getKey();
                // Leaving this block normally means the keys are equal.
                compare: {
                    // With a null key, the holders are equal only when the other key is also null;
                    // a non-null other key breaks out to the false return.
                    if ((key == null ? 0 : 1) != 1) {
                        int prev = flowCounter;
                        int both = prev & 0x6d;
                        int diff = (prev | 0x6d) & ~both;
                        int carry = both << 1;
                        int advanced = (diff & carry) + (diff | carry);
                        int advancedState = advanced % 128;
                        flowState = advancedState;
                        int advancedParity = advanced % 2;
                        if (otherKey != null) {
                            int step = ((advancedState | 0x7b) << 1) - (advancedState ^ 0x7b);
                            flowCounter = step % 128;
                            int stepParity = step % 2;
                            break compare;
                        }
                    } else {
                        int prev = flowCounter;
                        int advanced = ((prev | 5) << 1) - ~-(~prev & 5 | prev & ~5) - 1;
                        int advancedState = advanced % 128;
                        flowState = advancedState;
                        int advancedParity = advanced % 2;
                        int both = advancedState & 0x6b;
                        int either = advancedState ^ 0x6b | both;
                        int step = (both ^ either) + ((either & both) << 1);
                        flowCounter = step % 128;
                        int stepParity = step % 2;
                        int outcome;
                        try {
                            Object[] args = {otherKey};
                            // Calls, by reflection on key, the one-argument Object method named by
                            // decodeString, passing otherKey; a false answer gives 17 and breaks
                            // out to the false return, and a true answer falls through to return
                            // true.
                            outcome = !((Boolean) Object.class
                                    .getMethod(decodeString((byte) 0, "", 6).intern(),
                                    Object.class).invoke(key, args)).booleanValue() ? 17 : 20;
                        } catch (Throwable e) {
                            // Reflection wraps an exception thrown by the called method, so its
                            // cause is rethrown to surface the key's own exception; failures in
                            // the lookup itself have no cause and are rethrown as they are.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (outcome == 17) {
                            break compare;
                        }
                    }
                    int shifted = flowState + 4;
                    int step = ~shifted + ((shifted & ~0) << 1);
                    flowCounter = step % 128;
                    int stepParity = step % 2;
                    return true;
                }
                // Reached only through a break from the compare block, meaning the keys differ.
                int current = flowState;
                int both = current & 0x79;
                int either = -(-(current ^ 0x79 | both));
                int step = ((both | either) << 1) - (either ^ both);
                flowCounter = step % 128;
                int stepParity = step % 2;
                return false;
            }
            int toggled = state ^ 0x23;
            int doubled = (state & 0x23 | toggled) << 1;
            int negated = -toggled;
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            flowCounter = sum % 128;
            int sumParity = sum % 2;
            int both = state & 0x25;
            int total = both + (state ^ 0x25 | both);
            flowCounter = total % 128;
            int totalParity = total % 2;
            return true;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions from reflection leave equals without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            int seed = flowCounter;
            int keyHash = 43;
            int one = 1;
            // next equals seed + 43; an odd value selects branch 51 with the factor -112, an even
            // value keeps the factor 59.
            int next = (seed & ~0x2b | ~seed & 0x2b) - ~((seed & 0x2b) << 1) - 1;
            flowState = next % 128;
            int branch = next % 2 != 0 ? 51 : 95;
            int prime = 59;
            MetadataKey key = getKey();
            // keyHash keeps its starting value 43 when the key is null and the absent block is
            // left by a break.
            hashed: {
                // Reached through a break when the key is null.
                absent: {
                    if (branch != 51) {
                        if ((key == null ? 0 : 1) != 1) {
                            break absent;
                        }
                        prime = 59;
                    } else {
                        prime = -112;
                        if ((key == null ? 0 : 1) == 0) {
                            prime = -112;
                            break absent;
                        }
                    }
                    int current = flowCounter;
                    int sum = (current ^ 0x42) + ((current & 0x42) << 1) - 1;
                    int state = sum % 128;
                    flowState = state;
                    int parity = sum % 2;
                    int both = state & 0x17;
                    int either = -(-(state ^ 0x17 | both));
                    int step = ((both | either) << 1) - (either ^ both);
                    flowCounter = step % 128;
                    int choice = step % 2 == 0 ? 69 : 27;
                    try {
                        // choice, taken from the parity of step, decides which of two decoded
                        // no-argument Object method names is called on key; the Integer it returns
                        // becomes keyHash, and the break skips the null-key mixing.
                        keyHash = choice != 27
                                ? (Integer) Object.class
                                .getMethod(decodeString((byte) 59, "", 104).intern(),
                                (Class[]) null).invoke(key, (Object[]) null)
                                : (Integer) Object.class
                                .getMethod(decodeString((byte) 111, "", 8).intern(),
                                (Class[]) null).invoke(key, (Object[]) null);
                        break hashed;
                    } catch (Throwable e) {
                        // Unwraps the cause of a reflective failure so the caller sees the key's
                        // own exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                int current = flowState;
                int step = (current & 0x17) - ~(current | 0x17) - 1;
                flowCounter = step % 128;
                int parity = step % 2;
                int shifted = current + 68 - 1;
                flowCounter = shifted % 128;
                int shiftedParity = shifted % 2;
            }
            int value = -(-keyHash);
            int both = prime & value;
            int either = -(-(value | prime));
            // both | either is value | prime, and twice that minus (value ^ prime) is their sum,
            // so hash is keyHash + prime; with a null key that gives 43 + 59 = 102 or 43 - 112 =
            // -69, depending on the branch chosen above.
            int hash = ((both | either) << 1) - (either ^ both);
            int current = flowState;
            int sum = (current ^ 0x6e) + ((current & 0x6e) << 1);
            int step = ((sum | 0xffffffff) << 1) - ~sum;
            flowCounter = step % 128;
            // step is sum - 1, that is flowState + 109, and the hash is returned when it is odd.
            if ((step % 2 == 0 ? 0 : one) != 0) {
                return hash;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns true only for MetadataKeyHolder instances and false for null; the arithmetic around
     * the test only updates the shared counters.
     */
    public boolean matchesType(Object o) {
        int seed = flowCounter;
        int next = (seed & 0x37) + (seed | 0x37);
        int state = next % 128;
        flowState = state;
        int parity = next % 2;
        boolean z = o instanceof MetadataKeyHolder;
        int sum = (state ^ 0x68) + ((state & 0x68) << 1);
        int step = ((sum | 0xffffffff) << 1) - ~sum;
        flowCounter = step % 128;
        int stepParity = step % 2;
        return z;
    }

    /**
     * Returns the stored key field as it is, after advancing the shared counters.
     */
    public MetadataKey getKey() {
        int current = flowState;
        int toggled = current ^ 0x69;
        int doubled = (current & 0x69 | toggled) << 1;
        int negated = -toggled;
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        flowCounter = next % 128;
        int parity = next % 2;
        MetadataKey key2 = this.key;
        int both = current & 0x3b;
        int sum = both + (current ^ 0x3b | both);
        flowCounter = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) != 1) {
            try {
                int zero = 99 / 0;
                return key2;
            } catch (Throwable e) {
                throw e;
            }
        }
        return key2;
    }

    // Decodes an encoded name by pairs of characters looked up in a square grid of the alphabet.
    private static String decodeString(byte offset, String source, int length) {
        Object raw = source;
        if ((source != null ? 46 : 59) != 59) {
            int step = flowCounter + 3;
            flowState = step % 128;
            int stepParity = step % 2;
            raw = source.toCharArray();
        }
        // A null source is cast to a null char array; the loop below reads characters from chars
        // in pairs.
        char[] chars = (char[]) raw;
        char[] table = alphabet;
        char size = gridSize;
        char[] out = new char[length];
        // An odd length leaves the last character unpaired; it is only shifted down by offset, and
        // length is reduced so the pair loop stops before it.
        if (length % 2 != 0) {
            length--;
            out[length] = (char) (chars[length] - offset);
        }
        int pos = 0;
        // With length 0 or 1 no pairs are processed; length 1 yields just the shifted last
        // character.
        if ((length > 1 ? 0 : 1) == 0) {
            for (; pos < length; pos += 2) {
                int step = flowCounter + 21;
                flowState = step % 128;
                int stepParity = step % 2;
                char first = chars[pos];
                int pairPos = pos + 1;
                char second = chars[pairPos];
                // A pair of two equal characters is not looked up in the grid; each character is
                // shifted down by offset.
                if ((first == second ? 66 : 1) != 66) {
                    int firstRow = CipherGrid.row(first, size);
                    int firstColumn = CipherGrid.column(first, size);
                    int secondRow = CipherGrid.row(second, size);
                    int secondColumn = CipherGrid.column(second, size);
                    // Same column: each character is replaced by the table entry one row further
                    // on, as given by CipherGrid.next.
                    if (firstColumn == secondColumn) {
                        int nextFirstRow = CipherGrid.next(firstRow, size);
                        int nextSecondRow = CipherGrid.next(secondRow, size);
                        int firstIndex = CipherGrid.index(nextFirstRow, firstColumn, size);
                        int secondIndex = CipherGrid.index(nextSecondRow, secondColumn, size);
                        out[pos] = table[firstIndex];
                        out[pairPos] = table[secondIndex];
                    } else if (firstRow == secondRow) {
                        int shift = flowState + 19;
                        flowCounter = shift % 128;
                        int shiftParity = shift % 2;
                        int nextFirstColumn = CipherGrid.next(firstColumn, size);
                        int nextSecondColumn = CipherGrid.next(secondColumn, size);
                        int firstIndex = CipherGrid.index(firstRow, nextFirstColumn, size);
                        int secondIndex = CipherGrid.index(secondRow, nextSecondColumn, size);
                        out[pos] = table[firstIndex];
                        out[pairPos] = table[secondIndex];
                    } else {
                        // Different row and column: each character takes the entry in its own row
                        // and the other character's column, so the pair swaps columns.
                        int firstIndex = CipherGrid.index(firstRow, secondColumn, size);
                        int secondIndex = CipherGrid.index(secondRow, firstColumn, size);
                        out[pos] = table[firstIndex];
                        out[pairPos] = table[secondIndex];
                        int shift = flowCounter + 99;
                        flowState = shift % 128;
                        int shiftParity = shift % 2;
                    }
                } else {
                    out[pos] = (char) (first - offset);
                    out[pairPos] = (char) (second - offset);
                }
            }
        }
        return new String(out);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased, so the throwable is rethrown as
        // it is; the declared RuntimeException return only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

}
