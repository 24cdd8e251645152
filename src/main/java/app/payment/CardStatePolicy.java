/*
 * Implements a CardSettings policy that reports type code 4, a 195000 ms timeout and PERSONALIZED
 * status, answers true from isReady and isActive, and decides which card statuses are accepted.
 * Every method also advances the static counters scratchA and scratchB by adding a constant to one
 * and storing the sum modulo 128 in the other. Some branches are chosen by the parity of those
 * sums. The counters are shared by all instances, so their values depend on the order in which
 * methods have been called.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class CardStatePolicy extends CardSettings {
    /**
     * Same value that getTimeout returns as a long.
     */
    protected static final int TIMEOUT_MS = 195000;
    private static int scratchA = 0;
    private static int scratchB = 1;
    public static final int TYPE_CODE = 4;

    @Override
    public int getCode() {
        // The bit expression equals mix + 39, since twice the OR minus the XOR is the sum; with
        // the initial scratchB of 1 this stores 40 in scratchA, and the code returned is 4
        // whatever the counters hold.
        int mix = scratchB;
        int val = ((((mix ^ 39) | (mix & 39)) << 1) - (~mix & 39 | mix & ~39));
        scratchA = val % 128;
        int parity = val % 2;
        return CardStatePolicy.TYPE_CODE;
    }

    @Override
    public boolean isReady() {
        // first ends up as scratchA + 70 and second as scratchA + 69; from the initial scratchA of
        // 0 this sets scratchB to 69 and then scratchA to 74 (third + 5).
        int first = scratchA + 71;
        first--;
        int second = ((first | -1) << 1) - (~first);
        int third = second % 128;
        scratchB = third;
        int parity1 = second % 2;
        int fourth = ((third | 5) << 1) - (third ^ 5);
        scratchA = fourth % 128;
        int parity2 = fourth % 2;
        return true;
    }

    @Override
    public long getTimeout() {
        int v = scratchA;
        // r works out to v + 113 and t to v + 31; the timeout is returned on the path where t is
        // odd, as with the initial scratchA of 0 (t = 31).
        int p = ((v ^ 113) | (v & 113)) << 1;
        int q = -(~v & 113 | v & ~113);
        int r = ((p & q) + (p | q));
        scratchB = r % 128;
        int s = r % 2;
        int t = (v & 31) + (v | 31);
        scratchB = t % 128;
        if ((t % 2 == 0 ? 89 : 92) != 89) {
            return 195000L;
        } else {
            int trap = 58/0;
            return 195000L;
        }
    }

    @Override
    public CardStatus getCardStatus() {
        CardStatus status;
        // v1 works out to scratchA + 5 and v2 to scratchB + 119; both branches assign
        // PERSONALIZED, so the counters do not change which status is returned.
        int s1 = scratchA;
        int t1 = s1 & 5;
        int u1 = ~(t1 | (s1 ^ 5));
        int v1 = t1 - u1 - 1;
        scratchB = v1 % 128;
        if ((v1 % 2 == 0 ? 52 : 93) != 52) {
            status = CardStatus.PERSONALIZED;
        } else {
            status = CardStatus.PERSONALIZED;
            int trap = 1/0;
        }
        int s2 = scratchB;
        int t2 = s2 & 119;
        int u2 = -(-(s2 ^ 119 | t2));
        int v2 = (((t2 & u2) + (t2 | u2)));
        scratchA = v2 % 128;
        if ((v2 % 2 == 0)) {
            return status;
        } else {
            int trap = 23/0;
            return status;
        }
    }

    @Override
    public boolean isActive() {
        // v1 is scratchA + 111 and u2 is scratchA + 1, both written to scratchB, so the second
        // write replaces the first; the result is true regardless.
        int s1 = scratchA;
        int t1 = (s1 | 112);
        int u1 = ((t1 << 1) - (s1 ^ 112));
        int v1 = (((u1 | -1) << 1) - ~u1);
        scratchB = v1 % 128;
        int w1 = v1 % 2;
        int s2 = s1 & ~1 | ~s1 & 1;
        int t2 = -(-((s1 & 1) << 1));
        int u2 = (((s2 ^ t2) + ((t2 & s2) << 1)));
        scratchB = u2 % 128;
        int v2 = u2 % 2;
        return true;
    }

    // Only CL_READY, INITIALIZED and PERSONALIZED cards are allowed.
    @Override
    public boolean isStatusAllowed(CardStatus status) {
        // q1 is scratchB + 99; with the initial scratchB of 1 it is 100, which is even, so the
        // else-if branch runs and a CL_READY status breaks out of permitted straight to the
        // accepting block.
        int seed1 = scratchB;
        int p1 = (seed1 | 99);
        int q1 = (((p1 << 1) - (seed1 ^ 99)));
        scratchA = q1 % 128;
        boolean allowed = false;
        // Breaking out of permitted falls through to the code that sets allowed to true; breaking
        // out of decided skips that code and leaves allowed false.
        decided: {
            permitted: {
                if ((q1 % 2 != 0 ? 14 : 95) != 95) {
                    int guard = 40/0;
                    if ((status != CardStatus.CL_READY ? 4 : 68) != 4) {
                        break permitted;
                    }
                } else if ((status != CardStatus.CL_READY ? 55 : 34) != 55) {
                    break permitted;
                }
                seed1 = scratchB;
                p1 = seed1 & 67;
                q1 = ~(seed1 ^ 67 | p1);
                int r1 = (p1 - q1 - 1);
                scratchA = r1 % 128;
                int s1 = r1 % 2;
                // INITIALIZED skips this block and leaves permitted normally, reaching the
                // accepting code; any other status goes on to the PERSONALIZED test.
                if ((status != CardStatus.INITIALIZED ? 78 : 54) == 78) {
                    seed1 = scratchB;
                    p1 = seed1 ^ 33;
                    q1 = (seed1 & 33 | p1) << 1;
                    int r2 = -p1;
                    int s2 = (((q1 | r2) << 1) - (q1 ^ r2));
                    scratchA = s2 % 128;
                    if (s2 % 2 != 0) {
                        status = CardStatus.VOID;
                        throw null;
                    }
                    // A status other than PERSONALIZED takes break decided, which is the path that
                    // returns false.
                    if ((status == CardStatus.PERSONALIZED ? 71 : 99) == 99) {
                        seed1 = scratchA;
                        p1 = seed1 & 81;
                        q1 = -(-(seed1 | 81));
                        r2 = ((p1 | q1) << 1) - (q1 ^ p1);
                        scratchB = r2 % 128;
                        s1 = r2 % 2;
                        break decided;
                    }
                }
            }
            seed1 = scratchB;
            p1 = seed1 & 7;
            q1 = ((seed1 ^ 7 | p1) << 1) - ~-((seed1 | 7) & ~p1) - 1;
            scratchA = q1 % 128;
            int s1 = q1 % 2;
            allowed = true;
        }
        // Whatever was decided, scratchB is then set to scratchA + 37 modulo 128 before returning.
        seed1 = scratchA;
        p1 = (seed1 ^ 37) + ((seed1 & 37) << 1);
        scratchB = p1 % 128;
        int r3 = p1 % 2;
        return allowed;
    }
}
