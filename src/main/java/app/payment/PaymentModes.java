/*
 * Sets and reads the wallet's payment mode through the session layer it extends, logging each
 * action as an analytics event on the MODE or MODE_READ channel. setMode logs a failure when there
 * is no callback, hands the callback to SessionHelper's failure path when no session is available,
 * and otherwise logs the mode and posts a PaymentModeHolder on the default event bus. getMode
 * closes the read session and answers MANUAL when no session is available; otherwise it asks the
 * bus and logs the answer.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.SessionHelper;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

public class PaymentModes extends SessionHelper {

    public PaymentModes() {
    }

    public static void setMode(PaymentMode setMode, Callback callback) {
        int i = (counterA ^ 109) + ((counterA & 109) << 1);
        counterB = i % 128;
        if (i % 2 != 0) {
            int i1 = 73 / 0;
        }
        // A null callback cannot be answered, so the attempt is only logged as an UNKNOWN_MODE
        // failure; setMode itself must be non-null in every branch because name() is called on it.
        if (callback == null) {
            EventBuilder.createRequest(Channel.MODE, AnalyticsAction.SET_MODE).withFailure(Failure.UNKNOWN_MODE).setText(AnalyticsKey.MODE_NAME, setMode.name()).dispatch();
            int i2 = counterA;
            int i3 = ((i2 | 27) << 1) - (i2 ^ 27);
            counterB = i3 % 128;
            int i4 = i3 % 2;
        } else if (!SessionHelper.isAvailable()) {
            int i2 = BitOps2.mask(counterA, 93, 1, 1);
            counterB = i2 % 128;
            SessionHelper.handleFailure(Channel.MODE, callback);
            if (i2 % 2 != 0) {
                throw null;
            }
        } else {
            // The event is logged before the request is posted; the outcome reaches the caller
            // only through the callback carried by PaymentModeHolder.
            EventBuilder.createRequest(Channel.MODE, AnalyticsAction.SET_MODE).setText(AnalyticsKey.MODE_NAME, setMode.name()).dispatch();
            EventBus2.getOrCreateDefaultBus().request(new PaymentModeHolder(setMode, callback));
            int i2 = counterB;
            int i3 = (i2 & 95) + (i2 | 95);
            counterA = i3 % 128;
            int i4 = i3 % 2;
        }
        int i5 = counterB;
        int i6 = (i5 ^ 89) + ((i5 & 89) << 1);
        counterA = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
    }

    public static PaymentMode getMode() {
        PaymentMode paymentMode;
        int i = (counterA & 3) + (counterA | 3);
        counterB = i % 128;
        if (i % 2 != 0) {
            int i1 = 70 / 0;
        }
        // With no session the read channel is closed and no bus request is made.
        if (!SessionHelper.isAvailable()) {
            SessionHelper.closeSession(Channel.MODE_READ);
            int i2 = counterA;
            counterB = (i2 + 77) % 128;
            int c = (i2 ^ 107) + ((i2 & 107) << 1);
            counterB = c % 128;
            if ((c % 2 != 0 ? 'a' : 'K') == 'K') {
                paymentMode = PaymentMode.MANUAL;
                int i3 = counterB;
                int i4 = (i3 & 23) + (i3 | 23);
                counterA = i4 % 128;
                int i5 = i4 % 2;
                return paymentMode;
            }
            paymentMode = PaymentMode.AUTOMATIC;
            throw null;
        }
        // Sends a Tag2 request on the default bus and converts the reply to PaymentMode, giving
        // resolveAs a one-element array holding MANUAL.
        PaymentMode paymentMode2 = EventBus2.getOrCreateDefaultBus().request(new Tag2()).resolveAs(PaymentMode.class, new PaymentMode[]{PaymentMode.MANUAL});
        // Logs the resolved mode's name, which requires resolveAs to return a non-null mode.
        EventBuilder.createRequest(Channel.MODE_READ, AnalyticsAction.SET_MODE).setText(AnalyticsKey.MODE_NAME, paymentMode2.name()).dispatch();
        int i6 = counterB;
        int i7 = (i6 & 51) + (i6 | 51);
        counterA = i7 % 128;
        int i8 = i7 % 2;
        return paymentMode2;
    }

    private static int counterA = 1;
    private static int counterB = 0;
}
