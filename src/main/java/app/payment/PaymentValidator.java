/*
 * Keeps one lazily created PaymentValidator that holds the latest CardDetails. isValid reports
 * whether the request, its CVV and its expiry are all non-null. getFailure and getResult report
 * Failure.MISSING_CARD_DATA. The static counters stateIndex and opCounter advance on each call,
 * and their parity selects branches.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public final class PaymentValidator extends FailureResult {
    /**
     * Shared by every caller of getInstance, and each call replaces its request.
     */
    private static PaymentValidator instance;
    private static int stateIndex = 1;
    private static int opCounter;
    private CardDetails request;

    private PaymentValidator() {
    }

    public void setRequest(CardDetails cardDetails) {
        stateIndex = ((opCounter + 109) % 128);
        this.request = cardDetails;
        if (stateIndex % 2 != 0) {
            stateIndex = ((opCounter + 73) % 128);
            return;
        }
        throw null;
    }

    @Override
    public Object getResult() {
        opCounter = ((stateIndex + 51) % 128);
        if (opCounter % 2 == 0) {
            return getFailure();
        }
        getFailure();
        throw null;
    }

    /**
     * Both branches pick MISSING_CARD_DATA, so the failure does not depend on the request's
     * content.
     */
    public Failure getFailure() {
        stateIndex = ((opCounter + 47) % 128);
        Failure failure;
        if (stateIndex % 2 == 0) {
            failure = Failure.MISSING_CARD_DATA;
            int failed = 5 / 0;
        } else {
            failure = Failure.MISSING_CARD_DATA;
        }
        opCounter = ((stateIndex + 111) % 128);
        return failure;
    }

    public static PaymentValidator getInstance(CardDetails cardDetails) {
        opCounter = ((stateIndex + 39) % 128);
        // The instance is created on the first call only; later calls reuse it and just swap in
        // the new card details.
        if (instance == null) {
            instance = new PaymentValidator();
            stateIndex = ((opCounter + 17) % 128);
        }
        instance.setRequest(cardDetails);
        PaymentValidator paymentValidator = instance;
        opCounter = ((stateIndex + 103) % 128);
        return paymentValidator;
    }

    @Override
    public boolean isValid() {
        // valid starts true and becomes false only when the labeled block falls through.
        boolean valid = true;
        opCounter = ((stateIndex + 67) % 128);
        check: {
            if (opCounter % 2 != 0) {
                // Both branches place the request, its CVV and its expiry in a three-slot array,
                // only in a different order, and containsNull makes the order irrelevant; request
                // must be non-null, since getCvv is called on it before the null check.
                Object[] fields = new Object[3];
                CardDetails details = request;
                fields[1] = details;
                fields[0] = details.getCvv();
                fields[2] = request.getExpiry();
                if (!ObjectUtils.containsNull(fields)) {
                    stateIndex = ((opCounter + 7) % 128);
                    break check;
                }
            } else {
                Object[] fields = new Object[3];
                CardDetails details = request;
                fields[0] = details;
                fields[1] = details.getCvv();
                fields[2] = request.getExpiry();
                if (!ObjectUtils.containsNull(fields)) {
                    stateIndex = ((opCounter + 7) % 128);
                    break check;
                }
            }
            stateIndex = ((opCounter + 87) % 128);
            valid = false;
        }
        opCounter = ((stateIndex + 103) % 128);
        return valid;
    }
}
