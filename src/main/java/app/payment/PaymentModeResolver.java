/*
 * Route-annotated handlers that answer payment-mode queries and record the mode chosen when a
 * transaction ends. resolveMode returns MANUAL without reading any settings. onTransactionEnd
 * stores the event's mode, completes the event and posts a CARD_MODE message on the default bus.
 * All three handlers advance the shared static opSeed and opState counters.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

public class PaymentModeResolver extends BaseHandler {

    private static int opSeed = 1;
    private static int opState = 0;

    @Route(priority = {9, 3, 10, 7, 11})
    public PaymentMode resolveMode(Tag2 intent) {
        int b = opState + 39;
        opSeed = b % 128;

        PaymentMode result = PaymentMode.MANUAL;
        int state = opSeed + 79;
        opState = state % 128;

        if (state % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }

        return result;
    }

    @Route(priority = {12, 8, 4})
    public PaymentMode resolveFallbackMode(Tag2 intent) {
        int b = opState + 95;
        opSeed = b % 128;

        PaymentMode mode;
        // b is opState + 95, so with opState at 0 b is 95, which is odd, and the stored mode is
        // returned. An even b reads the settings but keeps MANUAL, and a failing read also falls
        // back to MANUAL.
        boolean even = b % 2 == 0;
        if (even) {
            try {
                ServiceLocator.getPaymentSettings().getPaymentMode();
            } catch (Exception ex) { }
            mode = PaymentMode.MANUAL;
        } else {
            try {
                mode = ServiceLocator.getPaymentSettings().getPaymentMode();
                int d = opSeed + 115;
                opState = d % 128;
            } catch (Exception ex) {
                mode = PaymentMode.MANUAL;
            }
        }

        int c = opSeed + 95;
        opState = c % 128;
        if (c % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return mode;
    }

    @Route(priority = 8)
    public void onTransactionEnd(PaymentModeHolder event) {
        // The mode is saved before complete and the CARD_MODE post, so listeners that read the
        // settings in response see the new mode.
        ServiceLocator.getPaymentSettings().setPaymentMode(event.getMode());
        event.complete();

        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_MODE));

        int t = opState + 41;
        opSeed = t % 128;
        if (t % 2 == 0) {
            throw null;
        }
    }
}
