/*
 * Wraps one string value as a message, with equality and hashing based on that value and JSON
 * output that stores it under a key produced by decode. Two static counters kept between 0 and 127
 * are advanced in most methods, and their parity decides at many points whether a method returns
 * or throws, so results depend on the history of calls. equals tests identity, then type, then
 * asks the other object's isTokenValue about this one before comparing values. Both the comparison
 * and the hash call an Object method looked up by reflection under a name from decode, and
 * failures are rethrown unchecked.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenValue extends BaseMessage {

    /**
     * Starts at 1 while lastState starts at 0. Every update takes a non-negative sum modulo 128,
     * so both stay in 0..127.
     */
    private static int state = 1;

    private static int lastState;
    private static final String placeholder = null;
    /**
     * Used in decode, where the XOR result is narrowed through int to char, so only the low 16
     * bits of this long reach each character.
     */
    private final static long serialKey = -2402552072651871351L;

    private final static int scratch = 0;
    private final static char separator = 0;

    private String value;

    public TokenValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        try {
            // The state counters only drive parity guards around the actual comparison.
            int start = state;
            int step = start + 65;
            int next = step % 128;
            lastState = next;
            // With the initial state 1, 1 + 65 = 66 is even, so a first call passes this guard.
            if (step % 2 != 0) {
                throw new NullPointerException();
            }

            if (o == this) {
                int check = start + 0x77;
                lastState = check % 128;
                // Identity yields true only when start + 119 is even; for example, start 1 gives
                // 120.
                return check % 2 == 0;
            }

            if (!(o instanceof TokenValue)) {
                // This assignment is overwritten two lines later; only next + 95 decides, and
                // false is returned when it is odd.
                state = (next + 0x29) % 128;
                int check = next + 0x5F;
                state = check % 128;
                if (check % 2 != 0) {
                    return false;
                }
                throw new NullPointerException();
            }

            TokenValue tokenValue = (TokenValue) o;

            // Asks the other object to confirm this one's type, so the check runs from the
            // argument's side.
            if (!tokenValue.isTokenValue(this)) {
                state = (lastState + 0x4F) % 128;
                lastState = (state + 0x33) % 128;
                return false;
            }

            String thisValue = getValue();
            String otherValue = tokenValue.getValue();
            // A null value on this side equals only another null value; a non-null value is
            // compared reflectively.
            if (thisValue != null) {
                int base = state;
                lastState = (base + 0x3D) % 128;
                int check = base + 0x33;
                lastState = check % 128;
                boolean same;
                try {
                    Object[] args;
                    if (check % 2 == 0) {
                        args = new Object[]{otherValue};
                    } else {
                        args = new Object[1];
                        args[1] = otherValue;
                    }
                    // Compares the values through a reflectively resolved Object method.
                    same = (Boolean) Object.class
                            .getMethod(decode('\u33c4', 0, "", "", "").intern(), Object.class)
                            .invoke(thisValue, args);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions from the called method in
                    // InvocationTargetException, so taking the cause rethrows the original. Lookup
                    // failures without a cause are rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    lastState = (state + 53) % 128;
                    return false;
                }
            } else {
                int base = lastState;
                int check = base + 0x61;
                state = check % 128;
                if (check % 2 == 0) {
                    throw new NullPointerException();
                }
                if (otherValue != null) {
                    state = (base + 0x33) % 128;
                    lastState = (state + 53) % 128;
                    return false;
                }
            }

            int check = lastState + 109;
            state = check % 128;
            if (check % 2 != 0) {
                return true;
            }
            throw new NullPointerException();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            int check = state + 0x53;
            lastState = check % 128;

            boolean swapCond = check % 2 != 0;

            final Object $value = TokenValue.this.getValue();

            // The result is a sum, not a product. A null value hashes as 43, so an even check
            // gives 59 + 43 = 102 and an odd check gives -90 + 43 = -47.
            int prime = swapCond ? -90 : 59;
            int valueHash;
            if ($value == null) {
                lastState = (state + 0x23) % 128;
                valueHash = 43;
            } else {
                int base = lastState;
                state = (base + 0x1B) % 128;
                state = (base + 0x27) % 128;
                try {
                    // Hashes the value through a reflectively resolved Object method.
                    valueHash = (Integer) Object.class
                            .getMethod(decode('\0', 0, "", "", "").intern(), (Class<?>[]) null)
                            .invoke($value, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                state = (lastState + 0x4F) % 128;
            }

            final int result = prime + valueHash;

            int next = state + 0x57;
            lastState = next % 128;
            // Returns only when state + 87 is even; otherwise NullPointerException is thrown.
            if (next % 2 == 0) {
                return result;
            }
            throw new NullPointerException();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public String getValue() {
        int check = state + 79;
        lastState = check % 128;

        // With state 1, 1 + 79 = 80 is even and the value is returned; an odd sum throws.
        if (check % 2 == 0) {
            return value;
        }
        throw new NullPointerException();
    }

    public void setValue(String value) {
        int base = state;
        int check = base + 41;
        lastState = check % 128;

        // The value is stored before the parity checks, so it stays changed even when an exception
        // follows. For example, base 1 gives 42 then 126, both even, and the method returns
        // normally.
        this.value = value;

        if (check % 2 == 0) {
            int next = base + 0x7D;
            lastState = next % 128;
            if (next % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            JSONObject object = new JSONObject()
                    .put(decode('\u1206', 1590104818, "", "", "").intern(), value);
            int check = lastState + 0x2D;
            state = check % 128;
            if (check % 2 != 0) {
                return object;
            }
            throw new NullPointerException();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public boolean isTokenValue(Object other) {
        int next = (lastState + 0x2F) % 128;
        state = next;

        boolean result = other instanceof TokenValue;

        lastState = (next + 0x69) % 128;
        return result;
    }

    // Decodes an obfuscated string using a key and counter advanced by KeyStream for each character.
    private static String decode(char keyMask, int counterShift, String encoded, String key, String counter) {
        char[] counterChars = null;
        if (counter != null) {
            state = (lastState + 13) % 128;
            counterChars = counter.toCharArray();
        }
        char[] keyChars = null;
        if (key != null) {
            lastState = (state + 39) % 128;
            keyChars = key.toCharArray();
            state = (lastState + 119) % 128;
        }
        char[] data = encoded != null ? encoded.toCharArray() : null;
        // Works on copies: keyMask is XORed into the first key char and counterShift is added to
        // the third counter char.
        char[] keyState = keyChars.clone();
        char[] counterState = counterChars.clone();
        keyState[0] = (char) (keyMask ^ keyState[0]);
        counterState[2] += (char) counterShift;
        int length = data.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // KeyStream.advance updates both working arrays before each character. Reading
            // keyState[(i + 3) % 4] cycles through indices 3, 0, 1, 2, so key needs at least four
            // characters and counter at least three.
            KeyStream.advance(keyState, counterState, i);
            result[i] = (char) (int) (data[i] ^ keyState[(i + 3) % 4] ^ serialKey ^ scratch ^ separator);
        }
        return new String(result);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so checked throwables escape. Returning
        // RuntimeException lets callers end a branch with throw sneakyThrow(e).
        throw (T) thrown;
    }
}
