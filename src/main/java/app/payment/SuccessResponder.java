/*
 * Reports an operation's outcome on the default event bus. The constructor sets the SUCCESS
 * channel before calling start. notifySuccess posts an OperationResult built from a numeric code
 * and getResponseFields; notifyFailure posts one carrying the given failure. flowState is never
 * written here, so it stays 0 and fixes which code each method picks.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public class SuccessResponder extends BaseResponder {

    // Counters that only drive the parity checks below.
    private static int flowState = 0;
    private static int flowCounter = 1;

    public SuccessResponder() {
        super();

        setPaymentInfo(Channel.SUCCESS);
        start();
    }

    public void notifySuccess() {
        int seed = flowState;
        // sum is flowState + 67. At 0 that is 67, which is odd, so code 9 is posted and the 119
        // branch is not taken.
        int sum = (seed ^ 0x43) + ((seed & 0x43) << 1);
        flowCounter = sum % 128;
        MessageBus bus;
        int code;
        if (sum % 2 == 0) {
            bus = EventBus2.getOrCreateDefaultBus();
            code = 119;
        } else {
            bus = EventBus2.getOrCreateDefaultBus();
            code = 9;
        }
        bus.post(OperationResult.fromCode(code, getResponseFields()));
        int current = flowState;
        int low = current & 0x13;
        int next = low - ~(current ^ 0x13 | low) - 1;
        flowCounter = next % 128;
        int parity = next % 2;
    }

    public void notifyFailure(Failure failure) {
        int seed = flowState;
        int doubled = ((seed | 0x5e) << 1) - (seed ^ 0x5e);
        // sum is flowState + 93, odd at 0, so code 9 is chosen over 113.
        int sum = ~doubled + ((doubled & ~0) << 1);
        flowCounter = sum % 128;
        MessageBus bus;
        int code;
        if (sum % 2 != 0) {
            bus = EventBus2.getOrCreateDefaultBus();
            code = 9;
        } else {
            bus = EventBus2.getOrCreateDefaultBus();
            code = 113;
        }
        bus.post(OperationResult.failedWithCode(code, failure));
        int current = flowState;
        int flipped = current ^ 0x57;
        int shifted = (current & 0x57 | flipped) << 1;
        int negated = -flipped;
        // next is flowState + 87, so at 0 the method returns before throw null.
        int next = (shifted ^ negated) + ((shifted & negated) << 1);
        flowCounter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }
}
