/*
 * Builds a responder for the result channel, either from a callback and an optional reason or with
 * an unspecified failure, and starts it once it is set up. The callback-and-reason constructor
 * marks the cards as not registered, attaches the callback, selects the result channel and, when a
 * reason is present, copies its code and description into the parameter map. Equality accepts
 * another ResultMessage only when that object's isSameClass agrees, and the hash code is the
 * constant 1, which fits that equality. Most methods also advance the two static counters and
 * choose between branches by their parity; the counters hold no payment data.
 */
package app.payment;

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.utils.tracing.Reason;

/**
 * Wraps channel/reason/failure info for a failure response.
 */
public class ResultMessage extends BaseResponder {
    // State counters of the control-flow obfuscation
    private static int step = 1;
    /**
     * Second counter; methods take turns reading one counter and writing the other, and each
     * stored value is reduced modulo 128.
     */
    private static int state;
    /**
     * Source table that decode copies its working characters from, starting at the offset and
     * length given in params.
     */
    private static char[] charTable = {};

    public ResultMessage(Callback callback, Reason reason) {
        // The cards are set to the not-registered value before anything else, so every responder
        // built this way carries that card state whatever the reason.
        setCards(CardData.of(CardData.MPA_NOT_REGISTERED));
        setService(callback);
        setPaymentInfo(Channel.RESULT);
        // A null reason is allowed and only skips the two analytics entries, so the parameter map
        // then carries no reason code or description.
        if (reason != null) {
            getParameters().put(AnalyticsKey.REASON_CODE, reason.getCode());
            getParameters().put(AnalyticsKey.REASON_DESC, reason.getDesc());
        }
        // start() runs only after the channel, cards, service and reason entries are in place.
        start();
    }

    // Builds a string from the character table, applying bit flags, rotation, reversal and shift
    private static String decode(boolean reverse, int[] params, String mask) {
        try {
            byte[] bits = mask != null ? mask.getBytes("") : null;
            // params is read positionally: offset into the table, character count, per-character
            // subtraction, and rotation amount; an array shorter than four entries fails at the
            // first missing index.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            // With a mask, each output character is twice the input, plus one where the mask byte
            // is 1, minus the previous output, so each result depends on the one before; for
            // example, inputs 10 and 12 with mask bytes 1 and 0 give 2·10+1−0=21, then 2·12−21=3.
            if ((bits != null ? 50 : 66) == 50) {
                char[] decoded = new char[length];
                int i4 = state + 39;
                step = i4 % 128;
                int i5 = i4 % 2;
                char previous = '\0';
                for (int i6 = 0; i6 < length; i6++) {
                    int i7 = step;
                    int i8 = i7 + 25;
                    state = i8 % 128;
                    int i9 = i8 % 2;
                    if ((bits[i6] == 1 ? 0 : 1) != 1) {
                        decoded[i6] = (char) ((chars[i6] << 1) + 1 - previous);
                        i7 += 85;
                        state = i7 % 128;
                        int i10 = i7 % 2;
                    } else {
                        decoded[i6] = (char) ((chars[i6] << 1) - previous);
                    }
                    previous = decoded[i6];
                }
                chars = decoded;
            }
            // Rotation is applied only for a positive amount and is passed to ArrayUtil.rotate
            // along with the working and scratch arrays.
            if ((rotation > 0 ? 1 : 0) != 0) {
                int i4 = step + 97;
                state = i4 % 128;
                int i5 = i4 % 2;
                char[] rotated = new char[length];
                ArrayUtil.rotate(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0);
            }
            // Reversal copies index i from position length−1−i, so for a length of 4, position 0
            // takes the last character and position 3 takes the first.
            if (reverse) {
                char[] reversed = new char[length];
                for (int i4 = 0; (i4 < length ? 1 : 0) != 0; i4++) {
                    reversed[i4] = chars[length - i4 - 1];
                }
                chars = reversed;
            }
            // A positive shift is subtracted from every character, for example 100 minus 3 gives
            // 97.
            if ((shift > 0 ? 97 : 53) == 97) {
                for (int i4 = 0; (i4 < length ? 0 : 1) == 0; i4++) {
                    chars[i4] -= params[2];
                }
            }
            return new String(chars);
        } catch (Throwable t) {
            // Any failure in the steps above, checked or not, leaves the method unchanged through
            // sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased, so the original throwable is
        // thrown as is, and callers need not declare checked exceptions.
        throw (T) thrown;
    }

    public ResultMessage() {
        // This constructor leaves the cards and service unset, and marks the failure as
        // unspecified instead of adding reason entries.
        setPaymentInfo(Channel.RESULT);
        setFailure(Failure.UNSPECIFIED);
        start();
    }

    /**
     * Reports whether o is a ResultMessage; equals calls this on the other object so that both
     * sides must agree before equality holds.
     */
    public boolean isSameClass(Object o) {
        int i = state;
        int i1 = ((i ^ 0x6f | i & 0x6f) << 1) - (~i & 0x6f | i & ~0x6f);
        step = i1 % 128;
        boolean sameClass;
        if ((i1 % 2 == 0 ? 71 : 49) != 71) {
            sameClass = o instanceof ResultMessage;
        } else {
            sameClass = o instanceof ResultMessage;
            int i2 = 78 / 0;
        }
        return sameClass;
    }

    @Override
    public boolean equals(Object o) {
        int i = step;
        int i1 = i + 76 - 1;
        state = i1 % 128;
        int i2 = i1 % 2;
        int i3 = 24;
        int i4 = 0;
        // The identity case is handled separately from the type checks; an object that is not a
        // ResultMessage, null included, goes to a false result.
        if ((o == this ? 24 : 2) != 24) {
            if ((!(o instanceof ResultMessage) ? 1 : 0) != 0) {
                int i5 = (i | 0x1f) << 1;
                int i6 = -(i & ~0x1f | ~i & 0x1f);
                int i7 = (i5 & i6) + (i5 | i6);
                state = i7 % 128;
                int i8 = i7 % 2;
                int i9 = (i ^ 0x62) + ((i & 0x62) << 1) - 1;
                state = i9 % 128;
                if ((i9 % 2 != 0 ? 0 : 1) != 1) {
                    int i10 = 93 / 0;
                    return false;
                }
                return false;
            }
            // Asks the other instance whether this one is of its class, so a subclass that narrows
            // isSameClass can refuse equality in both directions.
            if ((((ResultMessage) o).isSameClass(this) ? 82 : i3) != 82) {
                int i5 = state;
                int i6 = (i5 ^ 0x2d) + ((i5 & 0x2d) << 1);
                int i7 = i6 % 128;
                step = i7;
                int i8 = i6 % 2;
                int i9 = (i7 & ~0x39 | ~i7 & 0x39) + ((i7 & 0x39) << 1);
                state = i9 % 128;
                if ((i9 % 2 != 0 ? 43 : 13) != 13) {
                    int i10 = 82 / 0;
                    return false;
                }
                return false;
            }
            int i5 = step;
            int i6 = (i5 & 0x13) + (i5 | 0x13);
            state = i6 % 128;
            int i7 = i6 % 2;
            return true;
        }
        int i5 = (i & 0x6d) + (i | 0x6d);
        int i6 = i5 % 128;
        state = i6;
        int i7 = i5 % 2;
        int i8 = i6 & 0x6d;
        int i9 = (i6 | 0x6d) & ~i8;
        int i10 = -(-(i8 << 1));
        int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
        step = i11 % 128;
        if ((i11 % 2 == 0 ? 1 : i4) == 0) {
            return true;
        }
        throw null;
    }

    @Override
    public int hashCode() {
        int i = step;
        int i1 = i & 0x25;
        int i2 = i1 + (i ^ 0x25 | i1);
        state = i2 % 128;
        int i3 = i2 % 2;
        int i4 = i + 40;
        int i5 = (i4 & ~0) + (i4 | 0xffffffff);
        state = i5 % 128;
        int i6 = i5 % 2;
        return 1;
    }

    @Override
    public String toString() {
        // The counter's parity selects between a reversed and a plain decode of the same empty
        // arguments, and the result is interned.
        int i = state + 125;
        step = i % 128;
        return ((i % 2 == 0 ? 1 : 0) != 1
                ? decode(false, new int[]{},
                "")
                : decode(true, new int[]{},
                ""))
                .intern();
    }
}
