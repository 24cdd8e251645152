/*
 * Reports network availability as a chain check. isFailing asks NetworkStatus.helper.checkState
 * with the stored context and treats a zero state as failing, isValid negates that, and getResult
 * hands back the NETWORK_UNAVAILABLE failure. getInstance keeps one shared checker but swaps in
 * the latest context on every call, while all methods step the static flowState and flowStep
 * counters mod 128.
 */
package app.payment;

import android.content.Context;

import app.util.NetworkStatus;

import com.cysafen.cbp.application.Failure;

public class NetworkChecker extends FailureResult {

    private static NetworkChecker instance;
    private Context context = null;
    private static int flowState = 1;
    private static int flowStep;

    private NetworkChecker(Context context) {
        this.context = context;
    }

    public static NetworkChecker getInstance(Context context) {
        int i = flowState;
        int lowBits = i & 0x2b;
        int high = -(-(i | 0x2b));
        // high is i | 0x2b, so the sum equals i + 43; flowState 1 gives 44.
        int step = (lowBits & high) + (high | lowBits);
        flowStep = step % 128;
        if (instance == null) {
            instance = new NetworkChecker(context);
            int state = flowState;
            int stateLow = state & 0x53;
            int mixed = state ^ 0x53 | stateLow;
            int next = (stateLow & mixed) + (mixed | stateLow);
            flowStep = next % 128;
        }
        NetworkChecker inst = instance;
        // The newest context wins, so later checks use whichever context called last.
        inst.context = context;
        int last = flowState;
        int end = ((last ^ 0x7b | last & 0x7b) << 1) - ~-(~last & 0x7b | last & ~0x7b) - 1;
        flowStep = end % 128;
        return inst;
    }

    // The chain goes on when this check does not fail
    @Override
    public boolean isValid() {
        return !isFailing();
    }

    // A zero state from NetworkStatus counts as a failure.
    public boolean isFailing() {
        int i = flowStep + 86 - 1;
        flowState = i % 128;
        unavailable: {
            if ((i % 2 == 0 ? 0 : 1) != 0) {
                // The odd path queries the state; zero breaks out of unavailable and returns true.
                if ((NetworkStatus.helper.checkState(context) != 0 ? 1 : 0) == 0) {
                    break unavailable;
                }
            } else {
                int state = NetworkStatus.helper.checkState(context);
                int crash = 19 / 0;
                int flag = state != 0 ? 0 : 1;
                if (flag == 1) {
                    break unavailable;
                }
            }
            int state = flowState;
            int doubled = (state | 0x61) << 1;
            int negated = -(~state & 0x61 | state & ~0x61);
            // doubled plus negated is flowState + 97; for a nonzero state, false is returned when
            // that is even.
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            flowStep = next % 128;
            if ((next % 2 != 0 ? 1 : 64) != 1) {
                return false;
            }
            int crash = 9 / 0;
            return false;
        }

        int j = flowStep;
        int mixed = j & ~0x11 | ~j & 0x11;
        int carry = -(-((j & 0x11) << 1));
        // end is flowStep + 17, and true is returned when it is odd.
        int end = (mixed & carry) + (carry | mixed);
        flowState = end % 128;
        if ((end % 2 == 0 ? 0 : 1) != 1) {
            int crash = 49 / 0;
            return true;
        }
        return true;
    }

    @Override
    public Object getResult() {
        int i = flowStep;
        int lowBits = i & 5;
        int mixed = (i | 5) & ~lowBits;
        int carry = lowBits << 1;
        // step is flowStep + 5, and the failure is returned only when that is odd; for example,
        // flowStep 0 gives 5.
        int step = ((mixed | carry) << 1) - (mixed ^ carry);
        flowState = step % 128;
        if ((step % 2 == 0 ? 80 : 51) == 51) {
            Failure failure = getDefaultFailure();
            int state = flowState;
            int bits = state & ~0xd | ~state & 0xd;
            int shifted = -(-((state & 0xd) << 1));
            int next = (bits ^ shifted) + ((shifted & bits) << 1);
            flowStep = next % 128;
            return failure;
        }
        getDefaultFailure();
        throw null;
    }

    public Failure getDefaultFailure() {
        int i = flowStep;
        int step = (i & 0xb) + (i | 0xb);
        flowState = step % 128;
        Failure failure = Failure.NETWORK_UNAVAILABLE;
        int raised = flowState + 84;
        // OR with -1 gives -1, so next is raised - 1, that is flowState + 83, and the failure is
        // returned only when that is even.
        int next = ((raised | 0xffffffff) << 1) - ~raised;
        flowStep = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return failure;
        }
        throw null;
    }
}
