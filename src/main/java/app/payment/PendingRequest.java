/*
 * Holds a callback to be registered on the event bus, together with its reference, card data from
 * the default key and a silent flag. equals, hashCode, isSilent and canEqual all read and rewrite
 * two static counters shared by every instance. Some of their outcomes depend on the parity of
 * those counters. Equality and hashing look only at the silent flag, never at the reference or
 * callback.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;

public class PendingRequest extends BaseResponder {
    /**
     * Static, so every instance and every call to these methods advances the same pair of
     * counters, each update reduced modulo 128.
     */
    private static int opCounter2 = 1;
    private static int lastState2;
    boolean silent;

    public PendingRequest(String reference, boolean silent, Callback callback) {
        setReference2(reference);
        setService(callback);
        // Card data is looked up once, under the default key, when the request is built.
        setCards(CardData.get(CardData.DEFAULT_KEY));
        this.silent = silent;
    }

    @Override
    public boolean equals(Object o) {
        int op = opCounter2;
        int t1 = (op | 119) + (op & 119);
        lastState2 = t1 % 128;
        int parity = t1 % 2;

        // The same reference is equal at once; otherwise the other object must be a PendingRequest
        // and must accept this one through canEqual.
        boolean isOtherObject = !(o == this);
        if (isOtherObject) {
            if (!(o instanceof PendingRequest)) {
                // (a & b) + (a | b) equals a + b, so t2 is op + 36; adding t2 | -1 subtracts one,
                // giving op + 35.
                int t2 = (op & 36) + (op | 36);
                int t3 = (t2 & ~0) + (t2 | 0xFFFFFFFF);
                lastState2 = t3 % 128;
                int p3 = t3 % 2;

                int t4 = lastState2 + 91;
                opCounter2 = t4 % 128;
                if (t4 % 2 != 0) {
                    return false;
                }
                throw null;
            }

            PendingRequest other = (PendingRequest) o;
            boolean canEq = other.canEqual(this);
            if (canEq) {
                // Only the silent flag is compared, so two requests with different references and
                // callbacks but the same flag are equal.
                boolean silentEq = this.isSilent() == other.isSilent();
                if (silentEq) {
                    int t5 = opCounter2;
                    int t6 = ((t5 | 73) << 1) - ~-(~t5 & 73 | t5 & ~73) - 1;
                    lastState2 = t6 % 128;
                    int p6 = t6 % 2;
                    return true;
                }
                int t5 = opCounter2;
                int t6 = t5 | 107;
                int t7 = t6 << 1;
                int t8 = -(t6 & ~(t5 & 107));
                int t9 = ((t7 | t8) << 1) - (t8 ^ t7);
                lastState2 = t9 % 128;
                int p9 = t9 % 2;
                int t10 = t5 + 104 - 1;
                lastState2 = t10 % 128;
                if (t10 % 2 == 0) {
                    return false;
                }
                throw null;
            } else {
                int t5 = (((opCounter2 ^ 107) + ((opCounter2 & 107) << 1)));
                int t6 = t5 % 128;
                lastState2 = t6;
                int p6 = t5 % 2;
                int t7 = (((t6 ^ 95) + ((t6 & 95) << 1)));
                opCounter2 = t7 % 128;
                int p7 = t7 % 2;
                return false;
            }
        } else {
            int t2 = (((op ^ 105) + ((op & 105) << 1)));
            int t3 = t2 % 128;
            lastState2 = t3;
            int p3 = t2 % 2;

            int t4 = t3 & 97;
            int t5 = (t3 ^ 97 | t4) << 1;
            int t6 = -((t3 | 97) & ~t4);
            int t7 = (t5 & t6) + (t5 | t6);
            opCounter2 = t7 % 128;
            int p7 = t7 % 2;
            return true;
        }
    }

    @Override
    public int hashCode() {
        int lastState = lastState2;
        int t1 = (((lastState ^ 103) + ((lastState & 103) << 1)));
        opCounter2 = t1 % 128;
        int p1 = t1 % 2;

        int code;
        boolean silent = this.isSilent();
        // For a silent request the code is 79 or 111, chosen by the counter's parity; otherwise it
        // is 97.
        if (silent) {
            int t3 = (opCounter2 & 32) + (opCounter2 | 32);
            int t4 = (~t3 + ((t3 & ~0) << 1));
            int t5 = t4 % 128;
            lastState2 = t5;
            boolean even = t4 % 2 == 0;
            code = even ? 79 : 111;
            int t6 = (((t5 | 12) << 1) - (t5 ^ 12));
            int t7 = (t6 & ~0) + (t6 | 0xFFFFFFFF);
            opCounter2 = t7 % 128;
            int p7 = t7 % 2;
        } else {
            int t2 = (opCounter2 & 114) + (opCounter2 | 114);
            int t3 = (~t2 + ((t2 & ~0) << 1));
            lastState2 = t3 % 128;
            int p3 = t3 % 2;
            code = 97;
        }

        // (59 & code) + (code | 59) is code + 59, so the hash is 138, 170 or 156.
        int t2 = (59 & code) + (code | 59);
        int t3 = (opCounter2 & 111) + (opCounter2 | 111);
        lastState2 = t3 % 128;
        boolean branch = !(t3 % 2 == 0);
        if (branch) {
            if (!(39 / 0 == 0)) {
                throw null;
            }
        }
        return t2;
    }

    public boolean isSilent() {
        int lastState = lastState2;
        int t1 = (((lastState | 96) << 1) - (lastState ^ 96)) - 1;
        opCounter2 = t1 % 128;
        boolean branch = !(t1 % 2 == 0);
        if (branch) {
            // The field is returned only when the updated counter is odd.
            return silent;
        }
        throw null;
    }

    public boolean canEqual(Object o) {
        int op = opCounter2;
        int t0 = op | 59;
        int t1 = (t0 << 1) - ~-(~(op & 59) & t0) - 1;
        lastState2 = t1 % 128;
        boolean branch = !(t1 % 2 != 0);
        // Accepts any PendingRequest instance, subclasses included.
        boolean instance = o instanceof PendingRequest;
        if (branch) {
            return instance;
        }
        throw null;
    }
}
