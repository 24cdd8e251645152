/*
 * A responder for the mobile-PIN CVM step. Each constructor sets the card list to
 * CardData.DEFAULT, the channel to Channel.CVM and the analytics CVM type to MOBILE_PIN, then
 * calls start(). Each instance carries a byte array and a ParsedResult. equals and hashCode
 * compare those two fields, calling the ParsedResult's methods reflectively by names that
 * decodeString returns. Two static counters shared across instances are stepped modulo 128 in most
 * methods, and their parity picks the branch; some branches throw. The counters are never read by
 * start or the constructors.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.util.Arrays;

public class MobilePinCvm extends BaseResponder {

    private static int opCounter = 1;
    private static int opIndex = 0;

    /**
     * Used twice in decodeString: as the key to BitPermutation.permute and again in the XOR
     * applied to each char.
     */
    private static long decodeKey = 2545927314445017663L;

    /**
     * Stays null for the Callback and no-argument constructors. Only the CardRecord6 constructor
     * sets it.
     */
    ParsedResult method;
    byte[] data;

    /**
     * Registers the callback with setService before start() runs. method is left null.
     */
    public MobilePinCvm(byte[] data, Callback callback) {
        setCards(new CardData[]{CardData.DEFAULT});
        setService(callback);
        this.data = data;
        setPaymentInfo(Channel.CVM);
        getParameters().put(AnalyticsKey.CVM_TYPE, CvmType.MOBILE_PIN.name());
        start();
    }

    // Decodes an obfuscated string used as a reflective method name.
    private static String decodeString(String encoded) {
        // The first four chars after permutation act as a key. Each later char is XORed with
        // chars[i % 4] and with (i - 4) * decodeKey, then truncated to a char. The four key chars
        // are dropped from the returned string.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        chars = BitPermutation.permute(decodeKey, chars);
        opCounter = (opIndex + 55) % 128;
        for (int i = 4; i < chars.length; i++) {
            opCounter = (opIndex + 73) % 128;
            chars[i] = (char) (int) (chars[i] ^ chars[i % 4] ^ (i - 4) * decodeKey);
        }
        return new String(chars, 4, chars.length - 4);
    }

    /**
     * Equal when the same reference, or when another MobilePinCvm passes canEqual, has data equal
     * by content, and has a matching method: both null, or the reflective call on this side
     * returns true. All throwables escape unchecked through sneakyThrow.
     */
    @Override
    public boolean equals(Object o) {
        try {
            if (o == this) {
                return true;
            }
            if (o instanceof MobilePinCvm) {
                MobilePinCvm other = (MobilePinCvm) o;
                if (!other.canEqual(this)) {
                    return false;
                }
                if (!Arrays.equals(getData(), other.getData())) {
                    return false;
                }
                ParsedResult method2 = getMethod2();
                ParsedResult other2 = other.getMethod2();
                // A null method on this side equals only a null on the other side. A non-null
                // other falls through to return false.
                if (method2 == null) {
                    int base = opCounter;
                    int step = base + 121;
                    opIndex = step % 128;
                    // The odd branch divides by zero, so only an even sum reaches the null
                    // comparison normally.
                    if (step % 2 == 0) {
                        if (other2 == null) {
                            return true;
                        }
                    } else {
                        try {
                            int quotient = 1 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (other2 == null) {
                            return true;
                        }
                    }
                    opIndex = (base + 117) % 128;
                } else {
                    opIndex = (opCounter + 3) % 128;
                    boolean same;
                    // The method is looked up on Object with one Object parameter and invoked on
                    // this side's ParsedResult.
                    try {
                        Object[] args = {other2};
                        same = (Boolean) Object.class
                                .getMethod(decodeString("").intern(), Object.class)
                                .invoke(method2, args);
                    } catch (Throwable e) {
                        // A caught exception that has a cause is replaced by that cause, so the
                        // invoked method's own exception propagates.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (same) {
                        return true;
                    }
                }
                return false;
            }
            opCounter = (opIndex + 55) % 128;
            return false;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Both offsets are odd, so the second test passes whenever the first does. With opIndex 0 the
     * sums are 15 and 37, and the instanceof result is returned. An even opIndex never throws; an
     * odd one throws NullPointerException.
     */
    public boolean canEqual(Object other) {
        int base = opIndex;
        opCounter = (base + 15) % 128;
        if ((base + 15) % 2 != 0) {
            boolean outcome = other instanceof MobilePinCvm;
            opCounter = (base + 37) % 128;
            if ((base + 37) % 2 != 0) {
                return outcome;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        boolean outcome = other instanceof MobilePinCvm;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Computes (Arrays.hashCode(data) + 59) * 59, plus a term for method. If method is null the
     * term is 43 or 117, chosen by parity; otherwise it is the int from a reflective zero-argument
     * call. Example: null data with method null and opCounter + 47 even gives 59 * 59 + 43 = 3524.
     */
    @Override
    public int hashCode() {
        try {
            int prime = 59;
            opIndex = (opCounter + 93) % 128;
            int result = Arrays.hashCode(getData()) + 59;

            result *= prime;
            ParsedResult method2 = getMethod2();
            int codeBase;

            if (method2 == null) {
                int step = opCounter + 47;
                opIndex = step % 128;
                codeBase = step % 2 == 0 ? 43 : 117;
            } else {
                try {
                    codeBase = (Integer) Object.class
                            .getMethod(decodeString("").intern(), null)
                            .invoke(method2, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return result + codeBase;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns method when opIndex is even. Otherwise it throws NullPointerException. It also
     * rewrites opCounter.
     */
    public ParsedResult getMethod2() {
        opCounter = (opIndex + 1) % 128;
        if ((opIndex + 1) % 2 != 0) {
            return method;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns data only when opCounter is odd. The initial opCounter of 1 gives 32, so the array
     * is returned.
     */
    public byte[] getData() {
        int step = opCounter + 31;
        opIndex = step % 128;
        if (step % 2 == 0) {
            byte[] bytes = data;
            opCounter = (opIndex + 37) % 128;
            return bytes;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sets method to ParsedResult.EMPTY, so getMethod2 on such a responder returns a non-null
     * value.
     */
    public MobilePinCvm(byte[] data, CardRecord6 request) {
        super(request);
        setCards(new CardData[]{CardData.DEFAULT});
        method = ParsedResult.EMPTY;
        this.data = data;
        setPaymentInfo(Channel.CVM);
        getParameters().put(AnalyticsKey.CVM_TYPE, CvmType.MOBILE_PIN.name());
        start();
    }

    /**
     * data and method both stay null. Arrays.equals and Arrays.hashCode accept null arrays, so
     * data still compares and hashes.
     */
    public MobilePinCvm() {
        setCards(new CardData[]{CardData.DEFAULT});
        setPaymentInfo(Channel.CVM);
        getParameters().put(AnalyticsKey.CVM_TYPE, CvmType.MOBILE_PIN.name());
        start();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable leaves as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
