/*
 * Posts MPA status values to the default event bus as operation results through one shared
 * reporter. getInstance creates the reporter on first use and returns that same object on later
 * calls. reportStatus turns the status value into an OperationResult with fromIdDefault and posts
 * it. The static guardIndex and guardStep counters are stepped modulo 128 on each call, and
 * reportStatus uses their parity to pick its branch.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class MpaStatusReporter {
    private static int guardIndex = 1;

    private static int guardStep = 0;
    /**
     * Null until the first getInstance call, which stores the new reporter here.
     */
    private static MpaStatusReporter instance = null;

    public static MpaStatusReporter getInstance() {
        int state = guardStep + 7;
        guardIndex = state % 128;
        int parity = state % 2;
        if (instance == null) {
            instance = new MpaStatusReporter();
            int state2 = guardIndex;
            // ((a | b) << 1) - (a ^ b) equals a + b, so on the first call guardIndex 7 gives 7 +
            // 0x6f = 118.
            int next2 = ((state2 | 0x6f) << 1) - (state2 ^ 0x6f);
            guardStep = next2 % 128;
            int parity2 = next2 % 2;
        }
        MpaStatusReporter temp = instance;
        int state3 = guardStep;
        // (a ^ b) + ((a & b) << 1) is also a + b, so 118 + 0x5b = 209, and 209 % 128 leaves
        // guardIndex at 81.
        int next3 = (state3 ^ 0x5b) + ((state3 & 0x5b) << 1);
        guardIndex = next3 % 128;
        int parity3 = next3 % 2;
        return temp;
    }

    public void reportStatus(MpaStatus mpaStatus) {
        int intValue3 = guardIndex;
        int flag = 1;
        // Adds 0x23 to guardIndex, and an even sum selects the branch that posts and returns.
        int next = (intValue3 ^ 0x23) + ((intValue3 & 0x23) << 1);
        guardStep = next % 128;
        if ((next % 2 != 0 ? 73 : 31) == 31) {
            // getValue supplies the status id that fromIdDefault turns into the posted result.
            EventBus2.getOrCreateDefaultBus().post(OperationResult.fromIdDefault(mpaStatus.getValue()));
            int state2 = guardStep;
            int low = state2 & 0x69;
            int next2 = low + (state2 ^ 0x69 | low);
            guardIndex = next2 % 128;
            if ((next2 % 2 == 0 ? 0 : flag) != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        EventBus2.getOrCreateDefaultBus().post(OperationResult.fromIdDefault(mpaStatus.getValue()));
        try {
            throw null;
        } catch (Throwable th2) {
            throw th2;
        }
    }
}
