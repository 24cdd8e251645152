/*
 * Runs the messaging step of card registration. execute first runs the base task's execute, then
 * passes ServiceLocator.sendMessage a SendCallback bound to this task. That callback later reads
 * this task's session to send its key and to report the outcome.
 */
package app.payment;

import android.os.RemoteException;

import com.cysafen.cbp.generic.common.model.CardData;

public final class MessagingTask extends AsyncTaskBase {
    private static int playUri;
    private static int getAOATransportURI = 1;
    final RegistrationManager manager;
    final PaymentSession3 session;

    public MessagingTask(final RegistrationManager manager, final CardData cardData, final PaymentSession3 session) {
        super(cardData);
        this.manager = manager;
        this.session = session;
    }

    @Override
    public void execute() throws RemoteException {
        super.execute();
        ServiceLocator.sendMessage(new SendCallback(this));
        int next = MessagingTask.getAOATransportURI + 0x3d;
        MessagingTask.playUri = next % 128;
        if (next % 2 != 0) {
            int trap = 36 / 0;
        }
    }
}
