/*
 * A BaseFlag subtype with no fields of its own. Its equality checks only the type, and hashCode
 * returns 1 for every instance.
 */
package app.payment;

public class EmptyValueRecord extends BaseFlag {
    private static int guardCounter;
    private static int guardState = 1;
    
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            int next2 = guardCounter + 89;
            guardState = next2 % 128;
            if (next2 % 2 == 0) ; else;
            return true;
        }
        if (other instanceof EmptyValueRecord) {
            // The other object's canEqual has the final say, so a subclass that overrides it can
            // decline equality with this type.
            if (!((EmptyValueRecord)other).canEqual(this)) {
                int next = guardCounter + 61;
                guardState = next % 128;
                if (next % 2 != 0) ; else;
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        int next = guardState + 11;
        guardCounter = next % 128;
        if (next % 2 == 0) ; else;
        next = guardState + 7;
        guardCounter = next % 128;
        if (next % 2 == 0) ; else;
        return 1;
    }
    
    public boolean canEqual(Object other) {
        int current = guardCounter;
        int next = current + 57;
        guardState = next % 128;
        boolean result = other instanceof EmptyValueRecord;
        if (next % 2 == 0) {
            int trap = 76 / 0;
        }
        current += 109;
        guardState = current % 128;
        if (current % 2 != 0) ; else;
        return result;
    }
}
