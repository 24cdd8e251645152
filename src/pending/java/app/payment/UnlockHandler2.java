package app.payment;

import com.cysafen.cbp.application.Failure;

import java.security.InvalidAlgorithmParameterException;

import com.cysafen.cbp.generic.common.model.CardData;

@Marker
public class UnlockHandler2 {
    private static int flowCounter = 1;
    private static int flowState;

    @EventHandler(code = 11, operations = com.cysafen.cbp.wallet.common.model.WalletOperation.UNLOCK_DEVICE)
    public void unlockDevice(final StringDecoder request) {
        final EventBuilder.RequestBuilder dispatch = EventBuilder.createRequest(Channel.UNLOCK_DEVICE, AnalyticsAction.WRITE).setParameters(request.getResponseFields()).withFlag(EventFlag.DEVICE_ID).withFlag(EventFlag.PIN);
        try {
            KeystoreCipher.getInstance().ensureKeys();
            DeviceUnlocker.getInstance().unlock(request.getDeviceId(), request.getPin(), new FailureReporter4() {
                private static int flowState;
                private static int flowCounter = 1;

                @Override
                public void reportFailure(Failure failure) {
                    EventBus2.getDefaultBus();
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.UNLOCK_DEVICE, failure, request.getResponseFields()));
                    dispatch.withFailure(failure);
                    dispatch.execute();
                    int i = flowState;
                    int i2 = ((i | 73) << 1) - ((~i & 73) | (i & ~73));
                    flowCounter = i2 % 128;
                    if ((i2 % 2 == 0 ? 48 : 1) == 1) {
                        return;
                    }
                    throw null;
                }

                @Override
                public void finish() {
                    EventBus2.getOrCreateDefaultBus().post(OperationResult.fromCode(8, request.getResponseFields()));
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.UNLOCK_DEVICE));
                    dispatch.execute();
                    int i = flowState;
                    int i2 = (i & 11) + (i | 11);
                    flowCounter = i2 % 128;
                    int i3 = i2 % 2;
                }
            });
            int i = flowCounter;
            int i1 = i & 11;
            int i2 = -(-((i ^ 11) | i1));
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            flowState = i3 % 128;
            int i4 = i3 % 2;
        } catch (InvalidAlgorithmParameterException e) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.UNLOCK_DEVICE, Failure.UNSECURED_DEVICE));
            EventBus2.getOrCreateDefaultBus().post(OperationResult.failedWithCode(9, new Failure(Failure.Type.UNSECURED_DEVICE, e.getMessage())));
        }
        int i5 = flowCounter + 87;
        flowState = i5 % 128;
        if ((i5 % 2 != 0 ? 52 : 62) != 52) {
            return;
        }
        throw null;
    }

    @EventHandler(code = 11, operations = {com.cysafen.cbp.wallet.common.model.WalletOperation.UNLOCK_DEVICE, com.cysafen.cbp.wallet.common.model.WalletOperation.WALLET_PIN_INTERNAL})
    public void reportFailure(CardOperation cardOperation) {
        EventBus2.postFailure(Failure.UNLOCK_FAILED);
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.UNLOCK_DEVICE, Failure.UNLOCK_FAILED));
        int i = flowState;
        int i2 = (i ^ 53) + ((i & 53) << 1);
        flowCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        throw null;
    }
}
