/*
 * Defines a value type whose equality depends only on type: matches accepts any TokenKey, equals
 * defers to the other object's matches, and hashCode returns a constant. Each method also rewrites
 * two static counters, and their parity decides whether an exception is thrown.
 */
package app.payment;

public class TokenKey extends AbstractValue {
    private static int guardCounterKey;
    private static int guardStateKey = 1;

    public boolean matches(Object obj) {
        int i = guardStateKey;
        int i3 = i + 27;
        guardCounterKey = i3 % 128;
        // Accepts any TokenKey regardless of its state, so all instances compare as
        // interchangeable.
        boolean booleanValue = obj instanceof TokenKey;
        // the wrong counter parity ends in an exception
        if (i3 % 2 != 0) {
            throw null;
        }
        int i6 = i + 93;
        guardCounterKey = i6 % 128;
        if (i6 % 2 != 0) {
            int trap = 52 / 0;
        }
        return booleanValue;
    }

    @Override
    public boolean equals(Object anObject) {
        int i = guardStateKey;
        int i1 = i + 23;
        guardCounterKey = i1 % 128;
        // the wrong counter parity ends in an exception
        if (i1 % 2 != 0) {
            throw null;
        }
        if (anObject == this) {
            int i5 = guardCounterKey + 33;
            guardStateKey = i5 % 128;
            return i5 % 2 != 0;
        }
        // Anything that is not a TokenKey is unequal.
        if (!(anObject instanceof TokenKey)) {
            guardCounterKey = (i + 7) % 128;
            guardCounterKey = (i + 83) % 128;
            return false;
        }
        // Asking the other object to match this one keeps the check symmetric if a subclass
        // narrows matches.
        if (!((TokenKey) anObject).matches(this)) {
            guardCounterKey = (guardStateKey + 119) % 128;
            guardStateKey = (guardCounterKey + 63) % 128;
            return false;
        }
        guardStateKey = (guardCounterKey + 85) % 128;
        return true;
    }

    @Override
    public int hashCode() {
        int i = guardCounterKey;
        guardStateKey = (i + 111) % 128;
        int i5 = i + 61;
        guardStateKey = i5 % 128;
        if (i5 % 2 == 0) {
            int trap = 98 / 0;
        }
        // The constant keeps equal TokenKeys hashing alike, since equals holds for any two of
        // them.
        return 1;
    }
}
