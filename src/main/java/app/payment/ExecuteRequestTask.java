/*
 * Holds a payment request's parameter map and an enabled flag, and gives value equality and a hash
 * over those two values. Every method also advances two static counters, flowState and flowToken,
 * each kept in 0–127 by the % 128 steps. These counters are shared by all instances, and the
 * parity of the sums built from them picks which branch runs. equals and hashCode reach the map
 * only through a method name that decode rebuilds from keyChars and then invoke by reflection.
 */
package app.payment;

import app.util.BitMath;
import app.util.BitOps;
import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

public class ExecuteRequestTask extends BaseResponder {

    /**
     * Compared in equals and hashed in hashCode. The request constructor sets it to false;
     * setEnabled can change it later.
     */
    private boolean enabled;

    /**
     * Final, so it is set once by either constructor. It may be null, and equals and hashCode have
     * separate branches for that case.
     */
    private final Map<String, Object> params;

    // Control-flow state shared by the obfuscated branches below.
    private static int flowState = 0;

    /**
     * Advanced together with flowState by every method here. Because both counters are static, a
     * call on any instance changes the branch that the next call takes.
     */
    private static int flowToken = 1;

    // Encoded method names, read by decode().
    private static char[] keyChars = {'\udb03', '\u010d', '\u6f27', '\u5549', '\ub362', '\u9997', '\u786f', '\ua27c',
            '\ucc40', '\uf621', '\u102c', '\u3aea', '\u64ff', '\u8ed4'};

    /**
     * Multiplied by the character index inside decode's XOR, and only the low 16 bits of the
     * result reach each char.
     */
    private static long salt = 3812530919337089562L;

    /**
     * Stores the two values and nothing else: no inherited setup is done and start() is not
     * called.
     */
    public ExecuteRequestTask(Map<String, Object> params, boolean enabled) {
        this.params = params;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other) {
        try {
            boolean result = true;
            // The counter updates in this method only steer later branches. The answer itself
            // comes from identity, type, params and the enabled flag.
            int token = (flowState + 8 - 1) % 128;
            flowToken = token;
            if (other == this) {
                flowState = (token + 87) % 128;
                return true;
            }
            if (other instanceof ExecuteRequestTask) {
                ExecuteRequestTask task = (ExecuteRequestTask) other;
                // The test runs on the other object, so a subclass could refuse to match even when
                // it is an instance of this class.
                if (!task.isSameType(this)) {
                    flowState = (flowToken + 121) % 128;
                    flowState = (flowToken + 63) % 128;
                    return false;
                }
                Map<String, Object> ownParams = this.getParams();
                Map<String, Object> otherParams = task.getParams();
                // A null map on this side equals only a null map on the other side. A non-null map
                // is compared through the reflectively invoked decoded method.
                if (ownParams != null) {
                    flowState = (flowToken + 53) % 128;
                    flowToken = (flowState + 71) % 128;
                    boolean same;
                    try {
                        // Reflective call of the decoded method name on the own parameters.
                        same = (Boolean) Object.class.getMethod(decode(6, 0, '\udb66').intern(), Object.class)
                                .invoke(ownParams, new Object[]{otherParams});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (!same) {
                        flowToken = (flowState + 63) % 128;
                        return false;
                    }
                } else {
                    flowToken = (flowState + 79) % 128;
                    // A null map against a non-null map can never match, so the method returns
                    // false before the flags are compared.
                    if (otherParams != null) {
                        flowState = BitOps.combine(flowToken, 68, 0, 1) % 128;
                        flowToken = (flowState + 63) % 128;
                        return false;
                    }
                }
                // Reached only when the maps already match, so the flag is the last value that
                // decides the result.
                if (this.isEnabled() == task.isEnabled()) {
                    int sameStep = flowToken + 105;
                    flowState = sameStep % 128;
                    if (sameStep % 2 == 0) {
                        return true;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int differentStep = flowToken + 13;
                flowState = differentStep % 128;
                return differentStep % 2 != 0 && result;
            }
            // The other object is not an ExecuteRequestTask, so the result depends only on the
            // parity of token plus the added constants.
            int step = token + 45;
            flowState = step % 128;
            if (step % 2 == 0) {
                result = false;
            }
            step = token + 29;
            flowState = step % 128;
            if (step % 2 == 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            // The parity of this step picks the starting factor: 65536 when it is odd, 59 when it
            // is even.
            int step = BitOps.combine(flowToken, 111, 1, 1);
            flowState = step % 128;
            int factor = step % 2 != 0 ? 65536 : 59;
            Map<String, Object> ownParams = this.getParams();
            int paramsHash;
            if (ownParams != null) {
                flowToken = (flowState + 70 - 1) % 128;
                flowState = (flowToken + 37) % 128;
                try {
                    // Reflective call of the decoded method name on the own parameters.
                    paramsHash = (Integer) Object.class.getMethod(decode(8, 6, '\u7807').intern(), (Class[]) null)
                            .invoke(ownParams, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                flowState = (flowToken + 75) % 128;
            } else {
                flowToken = (flowState + 27) % 128;
                paramsHash = 43;
            }
            // For example, with factor 59, a null map and the flag enabled: (59 + 43) * 59 + 79 =
            // 6097. With the flag disabled the last term is 97, giving 6115.
            int hash = (factor + paramsHash) * 59;
            int flagHash;
            if (this.isEnabled()) {
                int base = flowState;
                flowToken = (base + 17) % 128;
                flowToken = (base + 27) % 128;
                flagHash = 79;
            } else {
                flowState = (flowToken + 21) % 128;
                flagHash = 97;
            }
            int result = hash + flagHash;
            int next = flowState + 83;
            flowToken = next % 128;
            if (next % 2 == 0) {
                try {
                    int failure = 49 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The field is returned when flowState is even. For example, flowState 0 gives step 81, which
     * is odd.
     */
    public boolean isEnabled() {
        int base = flowState;
        int step = base + 81;
        flowToken = step % 128;
        if (step % 2 != 0) {
            boolean value = enabled;
            flowToken = (base + 71) % 128;
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public Map<String, Object> getParams() {
        // Returns the stored map itself, not a copy. The counter updates around the read do not
        // affect the value returned.
        int state = (flowToken + 55) % 128;
        flowState = state;
        Map<String, Object> value = params;
        flowToken = BitMath.combine(state & 0x78, state | 0x78, 0, -1) % 128;
        return value;
    }

    public boolean isSameType(Object obj) {
        int step = flowState + 49;
        int token = step % 128;
        flowToken = token;
        if (step % 2 != 0) {
            // With flowState even, step is odd and next is even, so the instanceof result is
            // returned.
            boolean sameType = obj instanceof ExecuteRequestTask;
            int next = token + 29;
            flowState = next % 128;
            if (next % 2 == 0) {
                return sameType;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        boolean sameType = obj instanceof ExecuteRequestTask;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds a responder for the execute-request channel. It registers the merged card set, the
     * callback, the reference and the params, and starts with the flag off.
     */
    public ExecuteRequestTask(String reference, Map<String, Object> params, Callback callback) {
        setCards(
                CardData.merge(CardData.FIRST, CardData.SECOND, CardData.THIRD, CardData.FOURTH, CardData.FIFTH)
        );
        setService(callback);
        setReference(reference);
        this.params = params;
        enabled = false;
        setPaymentInfo(Channel.EXECUTE_REQUEST);
        // start() runs last, after every field and inherited setting above has been given its
        // value.
        start();
    }

    // Decodes a string from keyChars.
    private static String decode(int count, int multiplier, char xorKey) {
        // Builds count characters, one per loop step, by indexing keyChars from an offset given by
        // multiplier.
        char[] chars = new char[count];
        flowToken = (flowState + 45) % 128;

        int i = 0;
        while (i < count) {
            int step = flowToken + 43;
            flowState = step % 128;
            if (step % 2 != 0) {
                chars[i] = (char) (int) (keyChars[multiplier * i] / (i % salt) + xorKey);
                i += 96;
                continue;
            }
            // Index multiplier + i means decode(6, 0, …) reads entries 0–5 and decode(8, 6, …)
            // reads entries 6–13. Together the two calls cover all 14 entries of keyChars.
            chars[i] = (char) (int) (keyChars[multiplier + i] ^ i * salt ^ xorKey);
            i++;
        }

        return new String(chars);
    }

    public void setEnabled(boolean enabled) {
        int token = (flowState + 5) % 128;
        flowToken = token;
        // The assignment happens before the counter updates, so the new value is stored whichever
        // branch follows.
        this.enabled = enabled;
        int step = token + 11;
        flowState = step % 128;
        if (step % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown unchanged. Callers write
        // throw rethrow(…) so the compiler treats the statement as always exiting.
        throw (T) thrown;
    }
}
