/*
 * Connects eligibility callers to the event bus, guarded by the session availability inherited
 * from SessionHelper. Both static entry points follow the same path. A null callback is ignored.
 * When the session is available, an EligibilityDevice wrapping the callback is registered on the
 * default bus. When it is not, the session is closed with Channel.UNAVAILABLE. Neither method
 * calls the callback itself; any result reaches it only through events delivered to the registered
 * wrapper.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.application.IWalletCallback;
import com.cysafen.cbp.application.SessionHelper;
import com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback;

public class EligibilityHelper extends SessionHelper {
    private static int sequence = 1;
    private static int lastState = 0;

    /**
     * Counterpart of checkEligibility for an IWalletCallback; both methods wrap their callback in
     * the same EligibilityDevice type.
     */
    @Deprecated
    public static void postResult(IWalletCallback callback) {
        int state = lastState;
        int next = (state & 49) + (state | 49);
        sequence = next % 128;
        if ((next % 2 == 0 ? 1 : 0) == 0) {
            // A null callback registers nothing and leaves the session untouched, so no listener
            // exists to receive a result.
            if (callback == null) {
                state += 21;
                sequence = state % 128;
            } else if (isAvailable()) {
                // A new wrapper is built on every call, so the bus holds a reference to the
                // callback until it is unregistered elsewhere.
                EventBus2.getOrCreateDefaultBus().register(new EligibilityDevice(callback));
                int current = lastState;
                int flipped = current & ~1 | ~current & 1;
                int carry = (current & 1) << 1;
                int sum = ((flipped | carry) << 1) - (carry ^ flipped);
                sequence = sum % 128;
            } else {
                int shifted = sequence + 82 - 1;
                lastState = shifted % 128;
                // The session is closed without registering anything, so the caller's callback
                // hears nothing back from this call.
                closeSession(Channel.UNAVAILABLE);
                int current = sequence;
                int sum = (current & 92) + (current | 92);
                int adjusted = (sum & ~0) + (sum | 0xffffffff);
                lastState = adjusted % 128;
            }
            int last = lastState + 48 - 1;
            sequence = last % 128;
            return;
        }
        throw null;
    }

    /**
     * Takes the same path as postResult, but for a DeviceEligibilityCallback.
     */
    public static void checkEligibility(DeviceEligibilityCallback callback) {
        int state = lastState;
        int next = (state & ~55 | ~state & 55) + ((state & 55) << 1);
        sequence = next % 128;
        if ((next % 2 == 0 ? 38 : 23) != 38) {
            // As in postResult, a null callback neither registers a listener nor closes the
            // session.
            if (callback == null) {
                int common = state & 9;
                int result = ((state | 9) & ~common) - ~(common << 1) - 1;
                sequence = result % 128;
            } else if (isAvailable()) {
                EventBus2.getOrCreateDefaultBus().register(new EligibilityDevice(callback));
                int mixed = BitOps2.mix(lastState, 123, 1, 1);
                sequence = mixed % 128;
            } else {
                int current = lastState;
                int common = current & 83;
                int doubled = (current ^ 83 | common) << 1;
                int negated = -((current | 83) & ~common);
                int result = (doubled & negated) + (negated | doubled);
                sequence = result % 128;
                // An unavailable session is closed with Channel.UNAVAILABLE, and the callback
                // stays unregistered.
                closeSession(Channel.UNAVAILABLE);
                int after = lastState;
                int sum = (after & ~77 | ~after & 77) + ((after & 77) << 1);
                sequence = sum % 128;
            }
            int current = sequence;
            int flipped = current ^ 9;
            int doubled = (current & 9 | flipped) << 1;
            int negated = -flipped;
            int result = (doubled & negated) + (doubled | negated);
            lastState = result % 128;
            return;
        }
        throw null;
    }
}
