/*
 * Starts a cardholder verification task for one CvmType and gives the task equality and a hash
 * based on that type. The constructor fills in the base responder's reference, callback, card
 * data, analytics type and payment channel before it calls start. equals and hashCode read the
 * type through getCvmType and call Object methods on it by reflection, with the method names
 * produced by decodeString. The static flag and tick counters are shared by every instance and
 * rewritten on each call.
 */
package app.payment;

import app.util.ArrayCopier;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;

public class CvmTask extends BaseResponder {
    /**
     * The four static keys are passed to CharPairMixer for each pair of characters that
     * decodeString processes.
     */
    private static char keyA = 46452;
    private static char keyB = 43899;
    private static char keyC = 55723;
    // Rolling counters; their parity picks the branch taken in each method.
    private static int flag = 0x1;
    private static int tick = 0x0;
    private static char keyD = 64368;

    // Decodes two chars at a time; the first decoded char holds the length of the result.
    private static String decodeString(final String in) {
        Object input = in;
        if (in != null) {
            input = in.toCharArray();
            flag = (tick + 39) % 0x80;
        }
        final char[] source = (char[]) input;
        final char[] buffer = new char[source.length];
        final char[] charPair = new char[2];
        // Reads the input two chars at a time, so it expects an even number of chars.
        for (int idx = 0; idx < source.length; idx += 2) {
            tick = (flag + 31) % 0x80;
            charPair[0] = source[idx];
            charPair[1] = source[idx + 1];
            CharPairMixer.mixPair(charPair, keyA, keyB, keyD, keyC);
            buffer[idx] = charPair[0];
            buffer[idx + 1] = charPair[1];
            tick = (flag + 13) % 0x80;
        }
        // Example: if the first decoded char is 3, the result is decoded chars 1 to 3.
        final int length = buffer[0];
        final String name = new String(buffer, 1, length);
        tick = (flag + 59) % 0x80;
        return name;
    }

    /**
     * Package-private, so the task's type can also be set directly from within app.payment rather
     * than only through the constructor.
     */
    CvmType cvmType;

    public CvmTask() {
    }

    @Override
    public boolean equals(final Object obj) {
        final int start = flag;
        final int mixed = start + 0x30 - 1;
        final int tickValue = mixed % 0x80;
        tick = tickValue;
        check: {
            if (mixed % 2 != 0) {
                int ignored = 25 / 0;
                // When obj is this, control jumps to the final block, where the result is true
                // whenever the method returns.
                if (obj == this) {
                    break check;
                }
            } else if (obj == this) {
                break check;
            }
            // When the sum next is odd, a non-CvmTask argument returns false; when it is even,
            // NullPointerException is thrown.
            if (!(obj instanceof CvmTask)) {
                tick = (start + 0x51) % 0x80;
                final int next = tick + 0x18 - 1;
                flag = next % 0x80;
                if (next % 2 != 0) {
                    return false;
                }
                throw new NullPointerException();
            }
            final CvmTask other = (CvmTask) obj;
            // current + 9 and current + 7 share parity, so when the return is reached the result
            // is false.
            if (!other.matchesType(this)) {
                final int current = tick;
                int value = current + 9;
                flag = value % 0x80;
                final boolean result = value % 2 == 0;
                value = current + 8 - 1;
                flag = value % 0x80;
                if (value % 2 != 0) {
                    return result;
                }
                throw new NullPointerException();
            }
            final CvmType type = getCvmType();
            final CvmType otherType = other.getCvmType();
            // Breaking out of this block means the types match; falling through to its end returns
            // false.
            compare: {
                if (type != null) {
                    flag = (tick + 0x1f) % 0x80;
                    final boolean same;
                    try {
                        // Invokes reflectively the one-argument Object method named by
                        // decodeString on type, with otherType, and takes its Boolean result.
                        same = (Boolean) Object.class.getMethod(decodeString("").intern(), Object.class)
                                .invoke(type, new Object[]{otherType});
                    } catch (Throwable throwable) {
                        final Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw sneakyThrow(cause);
                        }
                        throw sneakyThrow(throwable);
                    }
                    if (same) {
                        break compare;
                    }
                } else {
                    final int value = tick + 0x39;
                    flag = value % 0x80;
                    // A null type on this side throws NullPointerException when tick + 0x39 is
                    // even; otherwise it matches only a null type on the other side.
                    if (value % 2 == 0) {
                        throw new NullPointerException();
                    }
                    if (otherType == null) {
                        break compare;
                    }
                    tick = (flag + 0x69) % 0x80;
                }
                tick = (flag + 9) % 0x80;
                return false;
            }
            tick = (flag + 0x67) % 0x80;
            return true;
        }
        // flag keeps the parity of value, and next has the opposite parity, so a return happens
        // only when value is odd and result is true.
        final int value = tickValue + 0x47;
        flag = value % 0x80;
        final boolean result = value % 2 != 0;
        final int next = flag + 0x55;
        tick = next % 0x80;
        if (next % 2 == 0) {
            return result;
        }
        throw new NullPointerException();
    }

    @Override
    public int hashCode() {
        tick = (flag + 0x60 - 1) % 0x80;
        final CvmType type = getCvmType();
        // A null type hashes as 35 or 43 depending on the parity of tick + 79, giving a final
        // result of 94 or 102.
        int myHashCode = 35;
        if (type == null) {
            final int current = tick;
            final int value = current + 80 - 1;
            flag = value % 0x80;
            if (value % 2 != 0) {
                myHashCode = 43;
            }
            flag = (current + 7) % 0x80;
        } else {
            final int current = tick;
            flag = (current + 0x41) % 0x80;
            flag = (current + 0x6c - 1) % 0x80;
            try {
                // A non-null type's hash comes from a no-argument Object method named by
                // decodeString, invoked by reflection.
                myHashCode = (Integer) Object.class.getMethod(decodeString("").intern(), (Class<?>[]) null)
                        .invoke(type, (Object[]) null);
            } catch (Throwable throwable) {
                final Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(throwable);
            }
            tick = (flag + 0x23) % 0x80;
        }
        final int result = 0x3b + myHashCode;
        tick = (flag + 0x4d) % 0x80;
        return result;
    }

    public boolean matchesType(final Object obj) {
        final int value = ArrayCopier.combine(flag, 9, -1, 0, -1);
        tick = value % 0x80;
        final boolean objInstCast;
        if (value % 2 != 0) {
            // Both branches return the same instanceof test.
            objInstCast = obj instanceof CvmTask;
            int ignored = 60 / 0;
        } else {
            objInstCast = obj instanceof CvmTask;
        }
        return objInstCast;
    }

    public CvmType getCvmType() {
        final int current = flag;
        tick = (current + 0x6c - 1) % 0x80;
        final CvmType type = cvmType;
        final int value = current + 0x71;
        tick = value % 0x80;
        if (value % 2 != 0) {
            int ignored = 54 / 0;
        }
        return type;
    }

    /**
     * cvmType must not be null, since cvmType.name() is called while the analytics parameters are
     * filled in.
     */
    public CvmTask(final String packetId, final CvmType cvmType, final Callback callback) {
        setReference2(packetId);
        setService(callback);
        setCards(CardData.create(CardData.DEFAULT_TYPE));
        this.cvmType = cvmType;
        // Records the type name under AnalyticsKey.TYPE in the base class's parameter map.
        getParameters().put(AnalyticsKey.TYPE, cvmType.name());
        setPaymentInfo(Channel.CVM_EVENT);
        // start is called last, so the reference, callback, cards, type and channel are all set
        // when the task begins.
        start();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
