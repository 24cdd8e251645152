package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;

public class CvmVerifier4
extends CvmVerifier {
    private static int lastState = 1;
    private static int nextState;

    @Override
    public boolean processCvm(PaymentCard paymentCard, CvmType cvmType, byte[] cryptogram, CardData cardData) {
        String cardId = paymentCard.getHolderName();
        PaymentCard.CvmLengths configuration = new PaymentCard.CvmLengths();
        configuration.setMinLength(paymentCard.getProfile().getDetails().getCvm().getConfiguration().getMinLength());
        configuration.setMaxLength(paymentCard.getProfile().getDetails().getCvm().getConfiguration().getMaxLength());
        try {
            CardState.store(CvmHelpers.getAppConfig().buildCvmResult(cvmType, paymentCard.getHolderName(), true));
            ConfigStore.setReady(false);
            ConfigStore.setActive(true);
            if (!cvmType.equals(CvmType.FINGERPRINT)) {
                this.submit(cryptogram);
                int n2 = nextState + 11;
                lastState = n2 % 128;
            }
        }
        catch (SecurityException e) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(cardData, Failure.SECURITY_FAILURE, new Object[]{cardId}));
            EventBus2.getOrCreateDefaultBus().post(OperationResult.fromIdDefault(4));
            return false;
        }
        int n = nextState + 121;
        lastState = n % 128;
        if (n % 2 != 0) {
            return true;
        }
        throw null;
    }

    @Override
    public boolean processCvmWithFallback(PaymentCard paymentCard, CvmType cvmType, byte[] cryptogram, CardData cardData) {
        int n = nextState + 35;
        lastState = n % 128;
        String cardId = n % 2 == 0 ? paymentCard.getHolderName() : paymentCard.getHolderName();
        try {
            // lets the catch clause compile whether or not DecodedException is checked
            if (false) {
                throw (DecodedException) null;
            }
            if (n % 2 == 0) {
                this.processCvm(paymentCard, cvmType, cryptogram, cardData);
                throw null;
            }
            return this.processCvm(paymentCard, cvmType, cryptogram, cardData);
        }
        catch (DecodedException fail) {
            EventBus2.getBus(cardId).post(new ActivationTask(cardId, false, RequestMode.DEFAULT));
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(cardData, Failure.CVM_FAILURE, new Object[]{cardId}));
            EventBuilder.createRequest(Channel.CVM_VERIFICATION, AnalyticsAction.ERROR).withFailure(Failure.CVM_FAILURE).setReference(cardId).setField(AnalyticsKey.CVM_TYPE, cvmType.name()).prepareRequest();
            return false;
        }
    }
}
