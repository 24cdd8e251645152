/*
 * A BaseFlag subtype built empty or from a base request. Its equality compares no fields and its
 * hashCode is the constant 1.
 */
package app.payment;

public class ResultRecord extends BaseFlag {
    private static int guardCounter;
    private static int guardState = 1;
    
    public ResultRecord() {}
    
    @Override
    public boolean equals(Object other) {
        int next = guardCounter + 25;
        int next1 = next % 128;
        guardState = next1;
        if (next % 2 != 0) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof ResultRecord)) {
                next1 += 117;
                guardCounter = next1 % 128;
                if (next1 % 2 != 0) ; else;
                return false;
            }
            // The other object's canEqual decides, so a subclass that overrides it can refuse
            // equality with this type.
            if (!((ResultRecord)other).canEqual(this)) { return false; } else { return true; }
        }
        throw null;
    }
    
    @Override
    public int hashCode() {
        int next = guardCounter + 99;
        guardState = next % 128;
        if (next % 2 == 0) ; else;
        next = guardCounter + 77;
        guardState = next % 128;
        if (next % 2 == 0) ; else;
        return 1;
    }
    
    public boolean canEqual(Object other) {
        int current = guardState;
        int next = current + 7;
        guardCounter = next % 128;
        boolean result = other instanceof ResultRecord;
        if (next % 2 != 0) {
            int trap = 43 / 0;
        }
        current += 63;
        guardCounter = current % 128;
        if (current % 2 != 0) ; else;
        return result;
    }
    
    /**
     * The base request's data is kept by BaseFlag; this class adds no state.
     */
    public ResultRecord(CardRecord6 baseRequest) {
        super(baseRequest);
    }
}
