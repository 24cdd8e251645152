/*
 * A key wrapping one reference string, with equality and hash taken from that reference. equals,
 * hashCode and isKeyType also move the shared static counters nextState and lastResult by
 * constants mod 128, and parity decides whether each returns or throws. equals calls isKeyType on
 * the other key, so both advance the same state one after the other.
 */
package app.payment;

import java.util.Objects;

public class PageKey extends BaseFlag {
    // Rolling counters; their parity decides whether a call completes or fails.
    private static int nextState =  1;

    private static int lastResult =  0;

    public PageKey(String value) {
        setReference(value);
    }

    /** Two PageKeys are equal when they hold the same value. */
    @Override
    public boolean equals(Object o) {
        lastResult = ((nextState & 21) + ((nextState ^ 21) | (nextState & 21))) % 128;

        if (o == this) {
            nextState = ((lastResult ^ 99) + ((lastResult & 99) << 1)) % 128;

            nextState = ((lastResult & 86) + (lastResult | 86) - 1) % 128;
            return true;
        }
        if (o instanceof PageKey) {
            // isKeyType returns only when nextState ends odd, so lastResult = nextState + 109
            // below is even and the references are compared; from nextState 1, isKeyType sets it
            // to 59 and lastResult becomes 40.
            if (((PageKey)o).isKeyType(this)) {
                lastResult = (nextState + 109) % 128;

                if (lastResult % 2 != 0) {
                    // always fails: integer division by zero
                    int trap = 36 / 0;
                }
                return Objects.equals(getReference(), ((PageKey) o).getReference());
            }
            nextState = ((lastResult ^ 119) + ((lastResult & 119) << 1)) % 128;

            nextState = ((lastResult ^ 37) + ((lastResult & 37) << 1)) % 128;

            if (nextState % 2 != 0) {
                return false;
            }
            // always fails: integer division by zero
            int trap = 45 / 0;
            return false;
        }

        lastResult = (nextState + 65 - 1 - 1) % 128;

        // Replaces the value set just above; with nextState odd the sum is even and false is
        // returned, for example 1 + 101 = 102.
        lastResult = ((nextState ^ 101) + ((nextState & 101) << 1)) % 128;

        if (lastResult % 2 == 0) {
            return false;
        }
        throw null;
    }

    @Override
    public int hashCode() {
        // Sets nextState to lastResult + 103, so hashing a key changes which path the next equals
        // call takes.
        nextState = ((lastResult ^ 103) + ((lastResult & 103) << 1)) % 128;

        lastResult = ((nextState ^ 33) + ((nextState & 33) << 1)) % 128;

        return Objects.hashCode(getReference());
    }

    public boolean isKeyType(Object _fingerprint) {
        lastResult = ((nextState & 39) + ((nextState ^ 39) | (nextState & 39))) % 128;

        boolean flag = (_fingerprint instanceof PageKey);

        // nextState gains 58 in total and keeps its parity, so this method throws exactly when
        // nextState was even on entry.
        nextState = ((lastResult ^ 19) + ((lastResult & 19) << 1)) % 128;

        if ((nextState  % 2 == 0 ? 2:55) == 2) {
            // always fails: integer division by zero
            int trap = 49 / 0;
        }
        return flag;
    }
}
