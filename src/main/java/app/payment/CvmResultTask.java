/*
 * Runs the success step of a CVM verification for a CvmVerificationCallback: logs a SUCCEEDED
 * analytics event, activates the CVM for the card, then lets the waiting operation continue.
 */
package app.payment;

import android.os.RemoteException;

import com.cysafen.cbp.generic.common.model.CardData;

public final class CvmResultTask extends AsyncTaskBase {

    final CvmVerificationCallback parent;

    public CvmResultTask(CvmVerificationCallback parent, CardData cardData) {
        super(cardData);
        this.parent = parent;
    }

    @Override
    public void execute() throws RemoteException {
        super.execute();
        EventBuilder
                .createRequest(Channel.CVM_VERIFIED, AnalyticsAction.SUCCEEDED)
                .setValue(parent.responder.getReference())
                .setCardData(CardData.CVM_VERIFICATION)
                .setField(AnalyticsKey.CVM_TYPE, parent.type.name())
                .send();
        // Activation comes before sendRequest, so the operation resumes only after activateCvm
        // returns.
        ServiceLocator.cvmService().activateCvm(parent.cardId);
        parent.responder.sendRequest();
    }

}
