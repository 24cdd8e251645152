/*
 * Starts a payment session wired to a caller's callback. The constructor registers the started,
 * completed and failed card states and stores the callback as the service. It records the
 * session's device and app ids as analytics parameters, selects the payment-start channel and then
 * calls start(). equals, hashCode and canEqual read and rewrite the static flowState and
 * flowMarker pair rather than instance fields.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;

public class PaymentSession3 extends BaseResponder {

    private static int flowState = 1;
    private static int flowMarker;

    public PaymentSession3(Callback callback) {
        super();
        setCards(new CardData[]{ CardData.STARTED, CardData.COMPLETED, CardData.FAILED });
        setService(callback);
        // Both ids are put into the parameters before start() is called.
        getParameters().put(AnalyticsKey.DEVICE_ID, ServiceLocator.getSessionManager().getSession().getDeviceId());
        getParameters().put(AnalyticsKey.APP_ID, ServiceLocator.getSessionManager().getSession().getAppId());

        setPaymentInfo(Channel.PAYMENT_START);

        start();
    }

    @Override
    public boolean equals(Object other) {
        int currentState = flowState;
        int sharedBits = currentState & 0x7d;
        int combined = -(-(currentState ^ 0x7d | sharedBits));
        // (a & b) + (a | b) is a + b, here (s & 0x7d) + (s | 0x7d) = s + 125; from 1 this is 126.
        int nextState = (sharedBits & combined) + (sharedBits | combined);
        int nextMarker = nextState % 128;
        flowMarker = nextMarker;
        int parity = nextState % 2;
        boolean result = true;
        if ((other == this ? 58 : 6) != 6) {
            int incValue = nextMarker + 117;
            flowState = incValue % 128;
            int checkVar = incValue % 2;
            int duplicated = nextMarker + 31;
            flowState = duplicated % 128;
            int duplicatedCheck = duplicated % 2;
            return true;
        }
        if ((!(other instanceof PaymentSession3) ? 1 : 0) != 1) {
            // When canEqual returns, it has tested only the type, so for another PaymentSession3
            // this path returns true.
            if ((!((PaymentSession3) other).canEqual(this) ? 53 : 31) != 53) {
                int firstValue = flowMarker;
                int andResult = firstValue & 0x27;
                int thirdValue = andResult + (firstValue ^ 0x27 | andResult);
                flowState = thirdValue % 128;
                int fourthAndResult = thirdValue % 2;
                return true;
            }
            int secondValue = flowState;
            int maskedValue = secondValue & 0x1f;
            int mergedValue = secondValue ^ 0x1f | maskedValue;
            int mismatchState = (maskedValue ^ mergedValue) + ((mergedValue & maskedValue) << 1);
            flowMarker = mismatchState % 128;
            return (mismatchState % 2 != 0 ? 69 : 49) != 69 ? false : result;
        }
        currentState += 23;
        flowMarker = currentState % 128;
        return (currentState % 2 != 0 ? 19 : 50) != 19 ? false : result;
    }

    @Override
    public int hashCode() {
        int marker = flowMarker;
        int prime = marker & 7;
        int shifted = ((marker | 7) & ~prime) + (prime << 1);
        int remainder = shifted % 128;
        flowState = remainder;
        // shifted is flowMarker + 7; the hash is 0 when that is even and 1 when it is odd, so it
        // depends only on this shared counter.
        int result = (shifted % 2 == 0 ? 96 : 64) != 64 ? 0 : 1;
        int nextMarker = (remainder & 0x4b) + (remainder | 0x4b);
        flowMarker = nextMarker % 128;
        if ((nextMarker % 2 == 0 ? 1 : 0) == 1) {
            return result;
        }
        throw null;
    }

    public boolean canEqual(Object other) {
        int x = flowState + 81;
        int y = x - 1;
        // ~y + 2y is y - 1, so z is flowState + 79.
        int z = (~y) + ((y & (-1)) << 1);
        flowMarker = (z % 128);
        if (((z % 2) != 0)) {
            throw null;
        }
        return (other instanceof PaymentSession3);
    }

    /** The session's key the messaging registration sends: the SDK session's token. */
    public String getSessionKey() {
        return ServiceLocator.getSessionManager().getSessionToken();
    }
}
