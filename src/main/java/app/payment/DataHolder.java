/*
 * Carries request data through BaseFlag and is built empty, from a reference, or from a base
 * request. It hands out a callback that finishes the payment session. Equality checks only the
 * type and hashCode returns 1, so no field takes part in comparison.
 */
package app.payment;

public class DataHolder extends BaseFlag {
    private static int guardState = 1;
    private static int guardCounter;
    
    public DataHolder() {}
    
    @Override
    public boolean equals(Object other) {
        int next = guardState + 33;
        int next1 = next % 128;
        guardCounter = next1;
        if (next % 2 == 0) ; else;
        if (other != this) {
            if (!(other instanceof DataHolder)) {
                next1 += 85;
                guardState = next1 % 128;
                if (next1 % 2 != 0) ; else;
                return false;
            }
            // The other object's canEqual decides, so a subclass that overrides it can refuse
            // equality with this type.
            if (!((DataHolder)other).canEqual(this)) {
                int current = guardCounter;
                int next4 = current + 33;
                guardState = next4 % 128;
                if (next4 % 2 == 0) ; else;
                int next5 = current + 97;
                guardState = next5 % 128;
                if (next5 % 2 == 0) {
                    throw null;
                }
                return false;
            }
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        int next = guardCounter + 69;
        guardState = next % 128;
        if (next % 2 == 0) ; else;
        return 1;
    }
    
    public boolean canEqual(Object other) {
        int next = guardState + 31;
        guardCounter = next % 128;
        boolean result = other instanceof DataHolder;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }
    
    /**
     * Only the reference is stored, through setReference, with no base request.
     */
    public DataHolder(String ref) {
        setReference(ref);
    }
    
    public DataHolder(CardRecord6 baseRequest) {
        super(baseRequest);
    }

    /** What runs once the exchange of the holder's card is reset (CardCommandHandler): the payment session is done. */
    public Callback getCallback() {
        // The method reference evaluates getPaymentSession now, so a later invoke finishes this
        // session even if the locator returns another one by then.
        return ServiceLocator.getPaymentSession()::finish;
    }

    /**
     * Single-method interface, so getCallback can return a method reference; invoke takes no input
     * and returns nothing.
     */
    public interface Callback {
        void invoke();
    }
}
