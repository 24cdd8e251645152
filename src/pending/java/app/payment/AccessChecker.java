package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

public class AccessChecker {

    private static int flowCounter = 1;
    private static int flowState = 0;

    @RequiredStates(value = {8, 11})
    public boolean validateToken(ValueHolder identifier) {
        int seed = flowState;
        int next = (seed & 0x64) + (seed | 0x64) - 1;
        flowCounter = next % 128;
        int branch = next % 2 == 0 ? 49 : 60;
        boolean valid = false;
        String sessionId = null;
        try {
            if (branch == 60) {
                sessionId = ServiceLocator.getSessionManager().getSessionId();
            } else {
                sessionId = ServiceLocator.getSessionManager().getSessionId();
                int zero = 99 / 0;
            }
            int current = flowCounter;
            int step = ((current | 0x4f) << 1) - (current ^ 0x4f);
            flowState = step % 128;
            int parity = step % 2;
        } catch (ModelException th) {
            th.printStackTrace();
        }

        // The session is valid only when an id is present and not empty.
        checked: {
            if ((sessionId != null ? 48 : 85) == 48) {
                int current = flowCounter;
                int either = current | 0x63;
                int step = (either << 1) - ~-(~(current & 0x63) & either) - 1;
                flowState = step % 128;
                if ((step % 2 != 0 ? 76 : 36) == 76) {
                    sessionId.isEmpty();
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                if ((!sessionId.isEmpty() ? 0 : 1) == 0) {
                    int base = flowCounter;
                    int both = base & 9;
                    int sum = ((base | 9) & ~both) - ~-(-(both << 1)) - 1;
                    int state = sum % 128;
                    flowState = state;
                    int parity = sum % 2;
                    int low = state & 5;
                    int high = state ^ 5 | low;
                    int total = (low ^ high) + ((low & high) << 1);
                    flowCounter = total % 128;
                    int totalParity = total % 2;
                    valid = true;
                    break checked;
                }
            }
            int current = flowState;
            int toggled = current & ~0x45 | ~current & 0x45;
            int carry = -(-((current & 0x45) << 1));
            int sum = (toggled ^ carry) + ((carry & toggled) << 1);
            flowCounter = sum % 128;
            int parity = sum % 2;
        }
        int current = flowState;
        int sum = (current ^ 0x23) + ((current & 0x23) << 1);
        flowCounter = sum % 128;
        if ((sum % 2 == 0 ? 18 : 15) != 18) {
            return valid;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @RequiredStates(value = {9, 10, 7, 4, 12})
    public boolean checkAccess(ValueHolder identifier) {
        int seed = flowState;
        int next = ((seed | 1) << 1) - (seed ^ 1);
        int state = next % 128;
        flowCounter = state;
        int parity = next % 2;
        int both = state & 0x39;
        int either = -(-(state ^ 0x39 | both));
        int sum = (both ^ either) + ((either & both) << 1);
        flowState = sum % 128;
        if ((sum % 2 != 0 ? 1 : 0) != 1) {
            return false;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
