/*
 * Adds no fields to BaseFlag. equals checks only type, through instanceof and canEqual, and
 * hashCode returns the constant 1 to match. Two static counters, lastState7 and nextState, are
 * shared by every instance and stepped modulo 128 on each call. Their parity picks the path equals
 * and canEqual take.
 */
package app.payment;

public class ResponseSink extends BaseFlag {

    private static int lastState7 = 1;
    private static int nextState;

    public ResponseSink() {
    }

    @Override
    public boolean equals(Object other) {
        // The parity of lastState7 + 93 picks the path; the comparison below runs only when it is
        // even.
        int stepped = lastState7 + 93;
        int current = stepped % 128;
        nextState = current;
        int parity = stepped % 2;
        boolean result = false;
        if (parity == 0) {
            int oddMarker = 81;
            // The same object skips both type checks.
            if (other != this) {
                if (!(other instanceof ResponseSink)) {
                    int flags = ((current | 0x2a) << 1) - (current ^ 0x2a);
                    int shifted = ((flags | 0xffffffff) << 1) - ~flags;
                    lastState7 = shifted % 128;
                    int shiftedParity = shifted % 2;
                    int lowBits = current & 0x39;
                    int after = lowBits - ~(current ^ 0x39 | lowBits) - 1;
                    lastState7 = after % 128;
                    if (after % 2 != 0) {
                        return false;
                    }
                    throw null;
                }
                // other passed instanceof but must also accept this through canEqual, so a
                // subclass overriding canEqual can refuse.
                if (!((ResponseSink) other).canEqual(this)) {
                    int state = lastState7;
                    int lowBits = state & 0x55;
                    int sum = ((state | 0x55) & ~lowBits) + (lowBits << 1);
                    int sumIndex = sum % 128;
                    nextState = sumIndex;
                    boolean notEqual = (sum % 2 != 0 ? 11 : oddMarker) == 11 ? true : result;
                    int flags = sumIndex & 0x49;
                    int after = flags - ~-(-(sumIndex ^ 0x49 | flags)) - 1;
                    lastState7 = after % 128;
                    int afterParity = after % 2;
                    return notEqual;
                }
                // Both checks passed and no field is compared, so two such objects are equal here.
                int state = nextState;
                int sum = (state & 0x48) + (state | 0x48) - 1;
                lastState7 = sum % 128;
                int sumParity = sum % 2;
                return true;
            }
            // doubled plus negated is 2(c | 0x13) - (c ^ 0x13), which equals c + 0x13.
            int doubled = (current | 0x13) << 1;
            int negated = -(current & ~0x13 | ~current & 0x13);
            int sum = (doubled ^ negated) + ((doubled & negated) << 1);
            lastState7 = sum % 128;
            int sumParity = sum % 2;
            int flipped = current & ~0x4f | ~current & 0x4f;
            int carry = (current & 0x4f) << 1;
            int after = (flipped & carry) + (flipped | carry);
            lastState7 = after % 128;
            if (after % 2 != 0) {
                return true;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Constant 1 matches equals, which compares no fields. lastState7 becomes nextState + 37, then
     * nextState becomes that plus 123, both modulo 128.
     */
    @Override
    public int hashCode() {
        int stepped = nextState + 38;
        // ((x | -1) << 1) - ~x equals x - 1, so current is nextState + 37.
        int current = ((stepped | 0xFFFFFFFF) << 1) - ~stepped;
        int currentIndex = current % 128;
        lastState7 = currentIndex;
        int parity = current % 2;
        int after = (currentIndex & ~0x7b | ~currentIndex & 0x7b) - ~-(-((currentIndex & 0x7b) << 1)) - 1;
        nextState = after % 128;
        int afterParity = after % 2;

        return 1;
    }

    /**
     * Reports whether other is a ResponseSink, subclasses included. The result is returned only
     * when lastState7 + 25 is even.
     */
    public boolean canEqual(Object other) {
        int state = lastState7;
        int oddMarker = 1;
        int stepped = state + 26 - 1;
        nextState = stepped % 128;
        if (stepped % 2 == 0) {
            boolean isResponseSink = other instanceof ResponseSink;
            int doubled = (state | 0x6f) << 1;
            int negated = -(state ^ 0x6f);
            int after = (doubled & negated) + (negated | doubled);
            nextState = after % 128;
            if ((after % 2 == 0 ? 0 : oddMarker) == 0) {
                return isResponseSink;
            }
            throw null;
        }
        boolean isResponseSink = other instanceof ResponseSink;
        throw null;
    }

    /**
     * Stores reference through setReference, inherited from the base class.
     */
    public ResponseSink(String reference) {
        setReference(reference);
    }
}
