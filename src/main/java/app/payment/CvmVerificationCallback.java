/*
 * Receives the outcome of the CVM service's verifyCvm call made in dispatchCvm. On success it
 * schedules a CvmResultTask with CVM_UPDATE on a ServiceCallTask; on error it posts the failure on
 * the default bus and reports the same failure to the operation.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;

public final class CvmVerificationCallback implements RequestListener {

    final CvmManager manager;

    final BaseResponder responder;

    final CvmType type;

    final String cardId;

    public CvmVerificationCallback(CvmManager manager, BaseResponder responder, CvmType type, String cardId) {
        this.manager = manager;
        this.responder = responder;
        this.type = type;
        this.cardId = cardId;
    }

    @Override
    public void onSuccess(ParsedResult parsedData) {
        // The parsed result is not read; only the fields set at construction drive CvmResultTask.
        CvmResultTask cvmTask = new CvmResultTask(this, CardData.CVM_UPDATE);
        new ServiceCallTask(cvmTask) { }.execute(new Void[0]);
    }

    @Override
    public void onError(ParsedResult parsedData, Failure failure) {
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CVM_VERIFICATION, failure));
        responder.reportFailure(failure);
    }

}
