package app.payment;

import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

import java.io.IOException;

public class OnlineProcessor extends CardDataFetcher {

    @ApduHandler(enabled = true, priority = 8, scheme = CardOperation.VISA)
    public byte[] processTransaction(EmptyValueRecord data) {
        byte[] result = super.loadPayload();
        return result;
    }

    @Override
    public byte[] getFallbackBytes() {
        String kernelConf = SecureConfig.resolveName();
        ResultHolder<Command> results = ServiceLocator.getResultHolder();
        results.add(StatusChecker.getInstance(SecureConfig.getData()));
        byte[] out;
        try {
            out = !results.isSuccessful()
                    ? ObjectUtils.shortToBytes(results.getFailure().getStatusWord())
                    : ServiceLocator.getPaymentRouter().buildResponse();
        } catch (SecurityException | IOException e) {
            onError(kernelConf);
            out = ObjectUtils.shortToBytes((short) 27012);
        }
        results.add(BytesCommand.of(out));
        if (results.isSuccessful()) {
            if (ServiceLocator.getPaymentRouter().canComplete(SecureConfig.getPendingConfig())) {
                TransactionRecord record = TransactionMapper.of(CardState.getTransactionData()).toRecord();
                ServiceLocator.getCardRegistry().register(kernelConf, record);
                final AuthorizationMode event = CardState.isOnline() ? AuthorizationMode.ONLINE : AuthorizationMode.OFFLINE;
                ServiceLocator
                        .getEventTracker()
                        .track(event, CardState.getTransactionType());
                final TransactionData payment = CardState.getTransactionData();
                payment.setMerchantName(
                        CardState.getMerchantName()
                );
                CvmType cvmType = CardState.hasCvm() ? CardState.getCvm().getType() : null;
                ServiceLocator.getTransactionRecorder()
                        .save(
                                SecureConfig.getPendingConfig(),
                                payment,
                                ParsedResult.COMPLETED,
                                cvmType
                        );
                SecureConfig.applyConfig(SecureConfig.getPendingConfig());
                ServiceLocator.getEventBroadcaster()
                        .broadcast(
                                EventCause.PAYMENT_CONTACTLESS,
                                payment,
                                CryptogramBuilder.buildWrapper(CardState.getCryptograms()),
                                SecureConfig.getPendingConfig()
                        );
                onCompleted(kernelConf);
            } else {
                onDeclined(kernelConf);
            }
        }
        return out;
    }
}
