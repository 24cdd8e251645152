/*
 * Runs three static wallet operations, each checking SessionHelper.isAvailable() first. When no
 * session is available, each operation hands off to a close or failure handler for its own channel
 * instead of doing the work. Status queries and callbacks go through the shared default EventBus2,
 * and the private constructor always throws, so the class is never instantiated.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.SessionHelper;
import com.cysafen.cbp.utils.tracing.Reason;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

public final class WalletCallbacks extends SessionHelper {
    private static long DECODE_KEY = -294502947622320957L;

    /**
     * The failure is reported through a responder only while a session exists; otherwise the
     * NOTIFY_FAILURE channel is closed.
     */
    public static void notifyFailure() {
        if (SessionHelper.isAvailable()) {
            new SuccessResponder().notifyFailure(Failure.NOTIFIED_FAILURE);
        } else {
            SessionHelper.closeSession(Channel.NOTIFY_FAILURE);
        }
    }


    /**
     * Without a session this returns STOPPED at once; otherwise it asks the bus, passing STOPPED
     * as the fallback to resolveAs, and stores the answer on the session.
     */
    public static MpaStatus getStatus() {
        if (!SessionHelper.isAvailable()) {
            SessionHelper.closeSession(Channel.GET_STATUS);
            return MpaStatus.STOPPED;
        }

        PaymentSession4 session = new PaymentSession4();
        MpaStatus status = EventBus2.getOrCreateDefaultBus().request(session).resolveAs(MpaStatus.class, new MpaStatus[]{MpaStatus.STOPPED});
        session.updateStatus(status);
        return status;
    }

    /**
     * A null callback still posts an argument-less ResultMessage even without a session; only a
     * non-null callback is held back when no session exists.
     */
    public static void postCallback(Callback callback, Reason reason) {
        if (callback == null) {
            EventBus2.getOrCreateDefaultBus().register(new ResultMessage());
        } else if (SessionHelper.isAvailable()) {
            EventBus2.getOrCreateDefaultBus().register(new ResultMessage(callback, reason));
        } else {
            SessionHelper.handleFailure(Channel.POST_CALLBACK, callback);
        }
    }

    private WalletCallbacks() {
        throw new UnsupportedOperationException(decode("").intern());
    }

    // The first char is the per-string seed; each following char is XORed with its index times the seed and the key.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        char seed = chars[0];
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            result[i - 1] = (char) (chars[i] ^ i * seed ^ DECODE_KEY);
        }
        return new String(result);
    }
}
