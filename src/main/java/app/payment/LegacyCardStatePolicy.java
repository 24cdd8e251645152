/*
 * Implements a CardSettings policy that reports STOPPED status, answers true from isActive, and
 * accepts a fixed pair of statuses. Like CardStatePolicy, it keeps two static counters, scratchA
 * and scratchB, which each method updates by adding a constant modulo 128. isReady answers by the
 * parity of a value from ArithmeticUtil.shiftBits. getCode chooses its code by the parity of
 * scratchB + 25.
 */
package app.payment;

import app.util.ArithmeticUtil;
import com.cysafen.cbp.wallet.common.model.CardStatus;

public class LegacyCardStatePolicy extends CardSettings {
    private static int scratchA = 0;
    private static int scratchB = 1;
    public static final int NO_CODE = 0;
    public static final int LEGACY_CODE = 3;


    @Override
    public int getCode() {
        // pick is val + 25 and pick2 is val + 5, which always share parity; with the initial
        // scratchB of 1 both are even (26 and 6), giving LEGACY_CODE 3, while an odd pick would
        // select CardStatePolicy.TYPE_CODE.
        int val = scratchB;
        int low = val & 25;
        int high = -(-(val ^ 25 | low));
        int pick = ((low | high) << 1) - (low ^ high);
        scratchA = pick % 128;
        int code;
        if (pick % 2 != 0) {
            code = CardStatePolicy.TYPE_CODE;
        } else {
            code = LEGACY_CODE;
        }
        int mixed = val ^ 5;
        int carry = (val & 5) << 1;
        int pick2 = ((mixed | carry) << 1) - (carry ^ mixed);
        scratchA = pick2 % 128;
        if (pick2 % 2 != 0) {
            int trap = 61/0;
        }
        return code;
    }

    @Override
    public boolean isReady() {
        // The shiftBits result is stored modulo 128 in scratchA, and the method reports ready only
        // when that result is even.
        int mix = ArithmeticUtil.shiftBits(scratchB, 101, 1, 0, 1);
        scratchA = mix % 128;
        boolean done = false;
        if ((mix % 2 != 0 ? 0 : 1) == 1) {
            done = true;
        }
        return done;
    }

    @Override
    public CardStatus getCardStatus() {
        CardStatus status;
        // pick becomes scratchA + 21 because the ~- steps cancel the trailing subtraction; both
        // branches choose STOPPED.
        int val = scratchA;
        int pick = val | 21;
        pick = (pick << 1) - ~-(~(val & 21) & pick) - 1;
        scratchB = pick % 128;
        int parity = pick % 2;
        if ((parity == 0 ? 78 : 87) != 78) {
            status = CardStatus.STOPPED;
        } else {
            status = CardStatus.STOPPED;
            int trap = 44/0;
        }
        return status;
    }

    @Override
    public boolean isActive() {
        int val = scratchA;
        // These steps add 97 to scratchA and store it in scratchB, then add 89 and store that in
        // scratchA; the return value is constant.
        int both = val & 97;
        int pick = (val | 97) & ~both;
        int carry = -(-(both << 1));
        pick = (pick ^ carry) + ((pick & carry) << 1);
        int mix = pick % 128;
        scratchB = mix;
        int parity = pick % 2;
        int pick2 = mix & 89;
        pick2 = pick2 - ~-(-(mix ^ 89 | pick2)) - 1;
        scratchA = pick2 % 128;
        int parity3 = pick2 % 2;
        return true;
    }

    // Only STOPPED and VOID cards are allowed.
    @Override
    public boolean isStatusAllowed(CardStatus status) {
        // pick is scratchA + 45, since adding AND and OR gives the sum.
        int val = scratchA;
        int pick = val & 45;
        pick = pick + (val ^ 45 | pick);
        scratchB = pick % 128;
        int parity = pick % 2;
        boolean allowed;
        decided: {
            // A STOPPED status skips the inner test and goes straight to the accepting code.
            if ((status != CardStatus.STOPPED ? 41 : 98) != 98) {
                val = scratchA;
                pick = val & 59;
                pick = pick - ~-(-(val ^ 59 | pick)) - 1;
                scratchB = pick % 128;
                int parity2 = pick % 2;
                // A status that is neither STOPPED nor VOID records scratchB + 103 in scratchA and
                // leaves decided with allowed false, skipping the accepting code below.
                if ((status == CardStatus.VOID ? 79 : 24) == 24) {
                    pick = scratchB + 103;
                    scratchA = pick % 128;
                    int parity3 = pick % 2;
                    allowed = false;
                    break decided;
                }
            }
            val = scratchB;
            pick = val & 61;
            pick = pick + (val ^ 61 | pick);
            scratchA = pick % 128;
            int parity3 = pick % 2;
            allowed = true;
        }
        val = scratchB;
        // This expression reduces to scratchB + 3 and is stored in scratchA on both outcomes.
        pick = ((((val & ~3) | (~val & 3)) - ~-(-((val & 3) << 1)) - 1));
        scratchA = pick % 128;
        int parity3 = pick % 2;
        return allowed;
    }
}
