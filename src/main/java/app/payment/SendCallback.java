/*
 * Continues registration once ServiceLocator delivers a MessagingInterface. handleMessage sends
 * the owning task's session key together with a nested ResponseHandler, which reports back to that
 * session. On failure, the session handles the Failure and a REGISTRATION event carrying it is
 * posted. On reset, the session is completed and a CompletedEvent is posted.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.infrastructure.messaging.service.MessagingInterface;

public final class SendCallback extends MessageListener {
    private static int isQuickChipApp = 1;
    private static int isQuickPayApp;

    final MessagingTask owner;

    public SendCallback(final MessagingTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(final MessagingInterface messagingInterface) {
        // Inside this class, the name ResponseHandler refers to the nested class below, not the
        // top-level app.payment.ResponseHandler.
        messagingInterface.sendMessage(this.owner.session.getSessionKey(), new ResponseHandler(this));
        int next = SendCallback.isQuickChipApp + 1;
        SendCallback.isQuickPayApp = next % 128;
        if (next % 2 != 0) {
            int trap = 32 / 0;
        }
    }

    static final class ResponseHandler extends FailureListener3 {
        private static int isQuickChipApp = 1;
        private static int getAuthorizationCode;
        final SendCallback callback;

        public ResponseHandler(final SendCallback callback) {
            super();
            this.callback = callback;
        }

        @Override
        public void onFailure(final Failure failure) {
            EventBus2.getDefaultBus();
            // The session's handleFailure is called before the event is posted on the default bus.
            this.callback.owner.session.handleFailure(failure);
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.REGISTRATION, failure));
            ResponseHandler.isQuickChipApp = (ResponseHandler.getAuthorizationCode + 0x4f) % 128;
        }

        @Override
        public void reset() {
            // Likewise, the session is completed before the CompletedEvent is posted.
            this.callback.owner.session.complete();
            EventBus2.getOrCreateDefaultBus().post(new CompletedEvent());
            int next = ResponseHandler.getAuthorizationCode + 0x23;
            ResponseHandler.isQuickChipApp = next % 128;
            if (next % 2 == 0) {
                int trap = 48 / 0;
            }
        }
    }
}
