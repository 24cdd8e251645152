/*
 * Builds a request whose card list holds only the callback card, attached to a base request, a
 * reference, or a callback service. Equality compares no fields and hashCode returns the constant
 * 1, so CallbackRequest objects differ only by type for equals and all share one hash bucket.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;

public class CallbackRequest extends BaseResponder {
    private static int guardCounter;
    private static int guardState = 1;
    
    public CallbackRequest() {}
    
    @Override
    public boolean equals(Object other) {
        boolean matches = false;
        if (other == this) {
            int next = guardState + 13;
            int next1 = guardCounter = next % 128;
            if (next % 2 == 0) ; else;
            int next2 = next1 + 49;
            guardState = next2 % 128;
            if (next2 % 2 == 0) {
                int trap = 68 / 0;
            }
            return true;
        }
        if (!(other instanceof CallbackRequest)) {
            int next = guardState + 79;
            guardCounter = next % 128;
            return next % 2 != 0 ? true : matches;
        }
        if (((CallbackRequest)other).canEqual(this)) {
            return true;
        }
        int next = guardState + 27;
        guardCounter = next % 128;
        if (next % 2 == 0) ; else;
        return false;
    }
    
    @Override
    public int hashCode() {
        int next = guardState + 15;
        int next1 = guardCounter = next % 128;
        if (next % 2 == 0) ; else;
        int next2 = next1 + 67;
        guardState = next2 % 128;
        if (next2 % 2 == 0) ; else;
        return 1;
    }
    
    /**
     * Reports whether other is a CallbackRequest. equals calls it on the other object with this,
     * so a subclass that overrides it can refuse equality with this type.
     */
    public boolean canEqual(Object other) {
        int current = guardCounter;
        int next = current + 23;
        guardState = next % 128;
        boolean result = other instanceof CallbackRequest;
        if (next % 2 != 0) {
            current += 99;
            guardState = current % 128;
            if (current % 2 != 0) {
                return result;
            }
        }
        throw null;
    }
    
    /**
     * The superclass keeps the base request's data; the card list is then replaced by a
     * one-element array holding the callback card.
     */
    public CallbackRequest(CardRecord6 baseRequest) {
        super(baseRequest);
        setCards(new CardData[]{CardData.CALLBACK});
    }
    
    /**
     * Only the reference is stored, through setReference2, with no base request behind it.
     */
    public CallbackRequest(String ref) {
        setReference2(ref);
        setCards(new CardData[]{CardData.CALLBACK});
    }
    
    /**
     * The card list is set first, and the given callback becomes the request's service.
     */
    public CallbackRequest(Callback callback) {
        setCards(new CardData[]{CardData.CALLBACK});
        setService(callback);
    }
}
