/*
 * Gathers the text messages a ResponseFuture reports into one newline-separated string and exposes
 * the inherited result count. notifyMessage appends each message and a newline to a per-instance
 * buffer, and getText2 returns everything appended so far. notifyResult changes only the shared
 * counter and ignores its arguments. The static flowSeed and flowState counters are shared across
 * all instances.
 */
package app.payment;

public class LineBuffer extends ResponseFuture {

    // Control-flow counters mixed on every call; some parities lead into trap branches.
    private static int flowSeed = 1;
    private static int flowState;
    /**
     * Grows with each notifyMessage and is never cleared.
     */
    private StringBuilder buffer = new StringBuilder();

    public int getCount() {
        int seed = flowSeed;
        int sum = (seed & 0x49) + (seed | 0x49);
        int state = sum % 128;
        flowState = state;
        int parity = sum % 2;
        // result is the field inherited from ResponseFuture.
        int count = result;
        int next = (state ^ 0x5b) + ((state & 0x5b) << 1);
        flowSeed = next % 128;
        if ((next % 2 == 0 ? 81 : 62) != 81) {
            return count;
        }
        try {
            int trap = 19 / 0;
            return count;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getText2() {
        int seed = flowSeed;
        int diff = seed ^ 0x17;
        int doubled = (seed & 0x17 | diff) << 1;
        int negated = -diff;
        int sum = (doubled & negated) + (doubled | negated);
        flowState = sum % 128;
        int parity = sum % 2;
        String text = buffer.toString();
        int current = flowSeed;
        int currentDiff = current ^ 0x1f;
        int carry = -(-((current & 0x1f) << 1));
        int next = ((currentDiff | carry) << 1) - (carry ^ currentDiff);
        flowState = next % 128;
        if ((next % 2 != 0 ? 4 : 54) != 4) {
            return text;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void notifyMessage(int i, String str) {
        int step = flowSeed + 61;
        LineBuffer.flowState = step % 128;
        int parity = step % 2;
        // The int argument is not used; a null str appends the text null.
        buffer.append(str).append('\n');
        int state = LineBuffer.flowState;
        int common = state & 0x73;
        int mixed = -(-(state ^ 0x73 | common));
        int next = ((common | mixed) << 1) - (mixed ^ common);
        flowSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public void notifyResult(int code, int value) {
        // Only the shared counter changes; code and value are not kept.
        int step = flowSeed + 102 - 1;
        flowState = step % 128;
        if ((step % 2 != 0 ? 52 : 81) != 52) {
            return;
        }
        try {
            int trap = 33 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public LineBuffer(String... strArr) {
        // All arguments pass straight to ResponseFuture.
        super(strArr);
    }
}
