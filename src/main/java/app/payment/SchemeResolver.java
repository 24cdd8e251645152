/*
 * Overrides getMode to pick a card operation by running the static counter through add-style bit
 * arithmetic and branching on the parity of each result, saving each result modulo 128 in state.
 */
package app.payment;

public class SchemeResolver extends CardConfig {
    private static int counter = 1;
    private static int state;

    @Override
    public CardOperation getMode() {
        int current = counter;
        // diff is counter XOR 0x35 and carry is their shared bits doubled, so sum equals
        // counter+0x35: counter stays 1, giving 54 (even), then 24 in the inner step, so VISA is
        // returned.
        int diff = current & ~0x35 | ~current & 0x35;
        int carry = -(-((current & 0x35) << 1));
        int sum = (diff ^ carry) + ((carry & diff) << 1);
        state = sum % 128;
        if (sum % 2 == 0) {
            CardOperation scheme = CardOperation.VISA;
            int latest = counter;
            int added = ((latest | 0x18) << 1) - (latest ^ 0x18);
            int next = ((added | 0xffffffff) << 1) - ~added;
            state = next % 128;
            if (next % 2 == 0) {
                return scheme;
            }
            // throw null raises a NullPointerException.
            throw null;
        }
        CardOperation scheme = CardOperation.NONE;
        throw null;
    }
}
