/*
 * Defines equality for TokenKey3 responders; the one-argument constructor stores a reference
 * through setReference2. equals and canEqual compare only types, never stored fields, and hashCode
 * returns a constant to match.
 */
package app.payment;

import app.util.BitOps2;

public class TokenKey3 extends BaseResponder {
    private static int stateOne;
    private static int stateTwo = 1;

    public TokenKey3(String str) {
        setReference2(str);
    }

    public TokenKey3() {
    }

    @Override
    public boolean equals(Object obj) {
        int i = stateOne;
        stateTwo = BitOps2.combine(i ^ 12, (i & 12) << 1, 0, 1) % 128;
        if (obj == this) {
            stateTwo = (i + 95) % 128;
            return true;
        } else if (!(obj instanceof TokenKey3)) {
            stateTwo = (i + 53) % 128;
            stateOne = (stateTwo + 89) % 128;
            return false;
        } else if (((TokenKey3) obj).canEqual(this)) {
            stateOne = (stateTwo + 47) % 128;
            return true;
        } else {
            int next = stateTwo + 37;
            stateOne = next % 128;
            return next % 2 != 0;
        }
    }

    @Override
    public int hashCode() {
        int i = stateOne;
        stateTwo = (i + 55) % 128;
        stateTwo = (i + 17) % 128;
        // Every instance hashes to 1. This stays consistent with equals, which ignores field
        // values.
        return 1;
    }

    public boolean canEqual(Object obj) {
        int next = stateTwo + 35;
        stateOne = next % 128;
        if (next % 2 == 0) {
            return obj instanceof TokenKey3;
        }
        throw null;
    }
}
