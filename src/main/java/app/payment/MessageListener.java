/*
 * Abstract base whose two callbacks only update the static counters and never read their
 * arguments; subclasses can override them.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.infrastructure.messaging.service.MessagingInterface;

public abstract class MessageListener {
    private static int state = 1;
    private static int index;

    public void handleMessage(MessagingInterface messagingInterface) {
        int tmp = (index ^ 106) + ((index & 106) << 1);
        // tmp is index + 106, and ((tmp | −1) << 1) − ~tmp is tmp − 1, so state = (index + 105) %
        // 128.
        state = (((tmp | -1) << 1) - (~tmp)) % 128;
        int i = state % 2;
    }

    public void onFailure(Failure failure) {
        int tmp = ((state & 13) | (state | 13)) & (~(state & 13));
        int tmp2 = (-(-((state & 13) << 1)));
        int tmp3 = (tmp | tmp2) << 1;
        int tmp4 = (tmp ^ tmp2);
        index = (tmp3 - tmp4) % 128;
        if (index % 2 != 0) {
            int i = 4 / 0;
        }
    }
}
