/*
 * Builds an exception message at run time rather than storing one. getMessage appends decoded text
 * pieces and the name of a Class, which it gets by reflectively invoking a no-argument Object
 * method on this instance. It then joins that text to a further decoded prefix through
 * StringUtil.concat. Both methods read and rewrite the static counter and tempState, and the
 * parity of those values picks each branch, so earlier calls steer later ones. Any throwable
 * raised while the message is built leaves through sneakyThrow unchanged.
 */
package app.payment;

import app.util.StringUtil;

import com.cysafen.cbp.generic.common.model.ModelException;

public class ErrorReport extends ModelException {
    /**
     * Shared with getMessage, which rewrites it from its own arithmetic; each update is reduced
     * modulo 128.
     */
    private static int counter = 1;
    /**
     * Serves twice in decoding: as the permutation key and as the per-index multiplier mixed into
     * each character.
     */
    private static long key = 2515075577971599318L;
    private static int tempState;

    // Decodes an obfuscated string literal with the permutation key; the counters are opaque state.
    private static String decryptString(String encrypted) {
        Object fallback = encrypted;
        int state = tempState + 121;
        counter = state % 128;
        if (state % 2 != 0) {
            char[] chars = (char[]) (encrypted != null ? encrypted.toCharArray() : fallback);
            char[] decoded = BitPermutation.permute(key, chars);
            // The first four decoded characters only seed the mixing through index % 4 and are
            // dropped by the offset of 4 when the String is built.
            int index = 4;
            while ((index < decoded.length ? 68 : 30) != 30) {
                int step = tempState + 71;
                counter = step % 128;
                if ((step % 2 == 0 ? 22 : 3) != 22) {
                    // From index 4 on, each character is XORed with one of the first four
                    // characters and with (index - 4) * key, truncated to char; index 5, for
                    // instance, uses decoded[1] and 1 * key.
                    decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * key);
                    index++;
                    continue;
                }
                decoded[index] = (char) (int) ((decoded[index] & decoded[index >>> 3]) - (index - 3) * key);
                index += 7;
            }
            return new String(decoded, 4, decoded.length - 4);
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public String getMessage() {
        // Wrapping the whole body lets checked exceptions from reflection leave through
        // sneakyThrow without a throws clause.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(decryptString("").intern());
            int state = counter;
            // mixed is state XOR 0x79 and carry is twice their common bits, and (a & b) + (a | b)
            // equals a + b, so sum is state + 121; with counter 1, sum is 122 and tempState
            // becomes 122.
            int mixed = state & ~0x79 | ~state & 0x79;
            int one = 1;
            int carry = (state & 0x79) << 1;
            int sum = (mixed & carry) + (carry | mixed);
            int next = sum % 128;
            tempState = next;
            int parity = sum % 2;
            int xor = next ^ 0x25;
            int shifted = -(-((next & 0x25) << 1));
            // xor plus twice the common bits is next + 37; tracing from 122 gives 159, so counter
            // becomes 31 and branch is 1.
            int total = (xor & shifted) + (shifted | xor);
            counter = total % 128;
            int branch = total % 2 == 0 ? 0 : 1;
            Class type;
            resolve: {
                Class other;
                try {
                    // Branch 1 stores the Class in type and jumps straight to the final append.
                    if (branch == 1) {
                        type = (Class) Object.class
                                .getMethod(decryptString("")
                                .intern(), null).invoke(this, null);
                        break resolve;
                    }
                    other = (Class) Object.class
                            .getMethod(decryptString("")
                            .intern(), null).invoke(this, null);
                } catch (Throwable th) {
                    // Method.invoke wraps what the invoked method threw in an
                    // InvocationTargetException, so the cause is rethrown to surface the original
                    // error.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                builder.append(other.getName())
                        .append(decryptString("")
                        .intern());
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            StringBuilder result = builder.append(type.getName());
            String message = StringUtil.concat(decryptString(""),
                    result);
            int last = counter;
            int masked = last & 0x6d;
            int merged = -(-(last ^ 0x6d | masked));
            // masked | merged is last | 0x6d and merged ^ masked is last ^ 0x6d, and 2(a | b) - (a
            // ^ b) equals a + b, so finalState is last + 109; from 31 that is 140, which makes
            // tempState 12 and the even result returns the message.
            int finalState = ((masked | merged) << 1) - (merged ^ masked);
            tempState = finalState % 128;
            if ((finalState % 2 == 0 ? 0 : one) == 0) {
                return message;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its RuntimeException return type only lets this throw
            // statement compile.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked and unchecked throwables alike propagate
        // as they are.
        throw (T) thrown;
    }
}
