/*
 * Makes StatusBase's isValid check against 65 and 67 in place of 33 and 35: getFirstCode returns
 * CODE_A and getSecondCode returns CODE_B whenever they return. The class keeps its own shared
 * instance and its own stateSeed/stateIndex counters, apart from the base class's fields of the
 * same names, and getExtendedInstance replaces the instance's data on each call.
 */
package app.payment;

public class StatusExtended extends StatusBase {
    public static final int CODE_A = 65;
    private static final int CODE_B = 67;
    private static StatusExtended instance;
    private static int stateSeed = 1;
    private static int stateIndex = 0;

    /**
     * At start stateSeed is 1, giving (1+115)=116, which is even, so the instance is created or
     * reused.
     */
    public static StatusExtended getExtendedInstance(byte[] bytes) {
        stateIndex = (stateSeed + 115) % 128;
        boolean flag = (stateIndex % 2 == 0);
        if (!flag) {
            // deliberately throws NullPointerException on this path
            throw null;
        }

        if (instance == null) {
            instance = new StatusExtended();
            stateIndex = (stateSeed + 69) % 128;
        }

        instance.setData(bytes);
        return instance;
    }

    @Override
    public int getFirstCode() {
        // From stateSeed 1 this gives stateIndex 126 and then stateSeed (126+121)%128 = 119, which
        // is odd, so CODE_A is returned.
        stateIndex = (stateSeed + 125) % 128;
        stateSeed = (stateIndex + 121) % 128;
        boolean shortcut = (stateSeed % 2 != 0);
        if (!shortcut) {
            // deliberately throws NullPointerException on this path
            throw null;
        }
        return CODE_A;
    }

    @Override
    public int getSecondCode() {
        // With stateSeed 119, stateIndex ends at (119+31)%128 = 22, which is even, so CODE_B is
        // returned.
        int seed = stateSeed;
        stateIndex = (seed + 71) % 128;
        stateIndex = (seed + 31) % 128;
        boolean weird = (stateIndex % 2 == 0);
        if (weird) return CODE_B;
        // deliberately throws NullPointerException on this path
        throw null;
    }
}
