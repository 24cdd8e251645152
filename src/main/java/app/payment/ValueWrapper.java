/*
 * Wraps an arbitrary object alongside a CardRecord6 request passed to BaseFlag, and bases equality
 * and hashing only on the wrapped object. equals and hashCode call the wrapped object's methods
 * reflectively by names that decodeString returns, and rethrow failures unchecked through
 * sneakyThrow. The static counters index and counter are shared across all instances. Most methods
 * step them modulo 128, and their parity selects branches, some of which throw.
 */
package app.payment;

public class ValueWrapper extends BaseFlag {

    private static int index = 0;
    private static int counter = 1;
    /**
     * XORed into every decoded char, together with the position times the first char.
     */
    private static long decodeKey = 1592121843193306400L;

    /**
     * May be null. equals treats two null values as equal, and hashCode uses a constant for null.
     */
    private Object wrapped;

    public ValueWrapper(CardRecord6 request, Object obj) {
        super(request);
        wrapped = obj;
    }

    // Decodes an obfuscated string used as a reflective method name.
    private static String decodeString(String obfuscated) {
        // Only the odd-sum branch decodes; with the initial index of 0 the sum is 1, so decoding
        // runs. The first char is the key, and the result is one char shorter than the input. Each
        // char at pos is XORed with pos * first and with decodeKey.
        int idx = index + 1;
        counter = idx % 128;
        if (idx % 2 != 0) {
            char[] chars = obfuscated != null ? obfuscated.toCharArray() : null;
            char first = chars[0];
            char[] decoded = new char[chars.length - 1];
            int pos = 1;
            // loopStep and the writes to counter inside the loop only change the counter. They do
            // not affect the decoded chars.
            int loopStep = index + 49;
            while (true) {
                counter = loopStep % 128;
                if (pos >= chars.length) {
                    return new String(decoded);
                }
                int base = index;
                counter = (base + 83) % 128;
                decoded[pos - 1] = (char) (int) (chars[pos] ^ pos * first ^ decodeKey);
                pos++;
                loopStep = base + 87;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Equal when obj is the same reference, or when another ValueWrapper passes canEqual and its
     * wrapped value matches. A match means both are null, or the reflective call on this side's
     * wrapped object returns true.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            if (obj == this) {
                index = (counter + 35) % 128;
                return true;
            }
            if (obj instanceof ValueWrapper) {
                ValueWrapper other = (ValueWrapper) obj;
                if (!other.canEqual(this)) {
                    int step = counter + 93;
                    index = step % 128;
                    return step % 2 != 0;
                }
                Object thisWrapped = getWrapped();
                Object otherWrapped = other.getWrapped();
                // Only a null on both sides is equal. A null here with a non-null value there
                // returns false.
                if (thisWrapped == null) {
                    index = (counter + 113) % 128;
                    if (otherWrapped != null) {
                        return false;
                    }
                } else {
                    boolean notEqual;
                    // The lookup is on Object with one Object parameter. A caught exception's
                    // cause, when present, is rethrown in its place.
                    try {
                        Object[] args = {otherWrapped};
                        notEqual = !((Boolean) Object.class
                                .getMethod(decodeString("").intern(), Object.class)
                                .invoke(thisWrapped, args)).booleanValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (notEqual) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns normally only when counter is odd, which makes the sum even. With the initial
     * counter of 1 the sum is 98, so the instanceof result is returned. The other parity throws
     * NullPointerException.
     */
    public boolean canEqual(Object obj) {
        int step = counter + 97;
        index = step % 128;
        if (step % 2 != 0) {
            boolean isInstance = obj instanceof ValueWrapper;
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return obj instanceof ValueWrapper;
    }

    /**
     * Returns 59 + code or 1 + code, depending on the parity of index + 75. When wrapped is null,
     * code is 43 or 86, chosen by a second parity test; otherwise it is the wrapped object's
     * reflective int result. Example: index 0 makes 75 odd, so the base is 59; with wrapped null,
     * 99 is odd and gives 59 + 43 = 102.
     */
    @Override
    public int hashCode() {
        try {
            int step = index + 75;
            counter = step % 128;
            int hash = 1;
            Object wrapped = getWrapped();
            int code;
            if (step % 2 != 0) {
                hash = 59;
                if (wrapped == null) {
                    int next = index + 99;
                    counter = next % 128;
                    code = next % 2 != 0 ? 43 : 86;
                    return hash + code;
                }
            } else if (wrapped == null) {
                int next = index + 99;
                counter = next % 128;
                code = next % 2 != 0 ? 43 : 86;
                return hash + code;
            }
            try {
                code = (Integer) Object.class
                        .getMethod(decodeString("").intern(), null)
                        .invoke(wrapped, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return hash + code;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The two counter writes around the read do not change the value returned.
     */
    public Object getWrapped() {
        int base = index;
        counter = (base + 25) % 128;
        Object value = wrapped;
        counter = (base + 89) % 128;
        return value;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased unchecked cast rethrows the given Throwable unchanged, even a checked one
        // that is not declared.
        throw (T) thrown;
    }
}
