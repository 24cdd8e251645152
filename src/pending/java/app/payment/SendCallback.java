package app.payment;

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
        messagingInterface.sendMessage(this.owner.session.getSessionKey(), new ResponseHandler(this));
        int next = SendCallback.isQuickChipApp + 1;
        SendCallback.isQuickPayApp = next % 128;
        if (next % 2 != 0) {
            int trap = 32 / 0;
        }
    }
}
