/*
 * Listener that ResponseTask sends through ServiceLocator when a response comes back with HTTP
 * 403. Handling a message stops the messaging interface passed in, and onFailure takes no action
 * on the Failure it receives beyond rewriting its own counter and marker.
 */
package app.payment;

import app.util.BitOps;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.infrastructure.messaging.service.MessagingInterface;

public final class MessagingCallback extends MessageListener {

    final ResponseTask owner;

    public MessagingCallback(ResponseTask responseTask) {
        this.owner = responseTask;
    }

    /**
     * stop is called on the interface handed to this method, not on a stored one.
     */
    @Override
    public void handleMessage(MessagingInterface messaging) {
        int i = marker;
        int i1 = i & 0x19;
        int i2 = i ^ 0x19 | i1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        counter = i3 % 128;
        int i4 = i3 % 2;

        messaging.stop();

        int i5 = marker + 105;
        counter = i5 % 128;
        if ((i5 % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public void onFailure(Failure failure) {
        int b1 = BitOps.combine(counter, 53, 1, 1);
        marker = b1 % 128;
        if ((b1 % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int j = 32 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    private static int counter = 0;
    private static int marker = 1;
}
