/*
 * Makes equals return true for the same object or for any other ErrorContext, and makes hashCode
 * return the constant 1 so that equal objects hash alike. The shared static lastResult and cursor
 * are updated through bit arithmetic that reduces to plain addition modulo 128.
 */
package app.payment;

public class ErrorContext extends ProcessingRecord {
    // Counters advanced on every call; their parity selects the branch taken.
    private static int lastResult = 0;
    private static int cursor = 1;

    @Override
    public boolean equals(Object obj) {
        int seed = lastResult;
        // Taken together with the next two lines, flag is seed + 27, using a + b = 2(a|b) - (a^b);
        // for example, seed 0 gives flag 27 and cursor 27.
        int left = ((seed ^ 27) | (seed & 27)) << 1;
        int right = -((seed & -28) | (~seed & 27));
        int flag = (left ^ right) + ((left & right) << 1);
        int next = flag % 128;
        cursor = next;
        if (flag % 2 == 0) {
            try {
                throw null;

            } catch (Throwable th) {
                throw th;
            }
        }
        if (obj == this) {
            int low = next & 49;
            // high is next ^ 49 and carry is 2(next & 49), so sum is next + 49; a next of 27 sets
            // lastResult to 76.
            int high = ~low & (next | 49);
            int carry = low << 1;
            int sum = (high & carry) + (carry | high);
            lastResult = sum % 128;
            int parity = sum % 2;
            return true;
        }
        if (!(obj instanceof ErrorContext)) {
            int doubled = (seed | 57) << 1;
            int negated = -((seed & -58) | (~seed & 57));
            // Reduces to seed + 57, after which total adds 115.
            int sum = (doubled & negated) + (doubled | negated);
            int mod = sum % 128;
            cursor = mod;
            int parity = sum % 2;
            int total = (mod ^ 115) + ((mod & 115) << 1);
            lastResult = total % 128;
            int totalParity = total % 2;
            return false;
        }
        // obj is already known to be an ErrorContext from the check above, and isSameKind is
        // called on this.
        if (((ErrorContext) obj).isSameKind(this)) {
            int current = cursor;
            int doubled = ((current | 78) << 1) - (current ^ 78);
            // doubled is current + 78, and adding doubled | -1 (which is -1) subtracts one, so the
            // sum is current + 77.
            int sum = (doubled & ~0) + (doubled | -1);
            lastResult = sum % 128;
            int parity = sum % 2;
            return true;
        }
        int current = lastResult;
        int low = current & 17;
        int sum = low + ((current ^ 17) | low);
        cursor = sum % 128;
        boolean result = sum % 2 == 0;
        // Reduces to current + 15, since (c^15) + 2(c&15) = c + 15.
        int total = ((current & -16) | (~current & 15)) - ~((current & 15) << 1) - 1;
        cursor = total % 128;
        if (total % 2 != 0)
            return result;
        try {
            int trap = 44 / 0;
            return result;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    @Override
    public int hashCode() {
        int seed = lastResult;
        // Simplifies to seed + 51, and total below to next + 119.
        int sum = (((seed ^ 51) | (seed & 51)) << 1) - ~(-((~seed & 51) | (seed & -52))) - 1;
        int next = sum % 128;
        cursor = next;
        int parity = sum % 2;
        int total = (next ^ 119) + ((next & 119) << 1);
        lastResult = total % 128;
        if (total % 2 != 0) {
            try {
                int trap = 40 / 0;
                return 1;
            } catch (Throwable th) {
                throw th;
            }
        }
        // A constant hash is consistent with equals treating any two ErrorContext objects as
        // equal.
        return 1;
    }

    public boolean isSameKind(Object obj) {
        int next = cursor + 115;
        int mod = next % 128;
        lastResult = mod;
        boolean result;
        if (next % 2 == 0) {
            result = obj instanceof ErrorContext;
        } else {
            result = obj instanceof ErrorContext;
            try {
                int trap = 16 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int low = mod & 61;
        // (mod ^ 61) + 2(mod & 61) equals mod + 61.
        int sum = ((mod | 61) & ~low) + (low << 1);
        cursor = sum % 128;
        if (sum % 2 != 0) {
            return result;
        }
        try {
            int trap = 96 / 0;
            return result;
        } catch (Throwable th) {
            throw th;
        }
    }
}
