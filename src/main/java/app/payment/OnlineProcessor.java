/*
 * Handles a VISA transaction APDU and builds the fallback response for it. getFallbackBytes runs
 * the status checks and picks either the failure status word or the payment router's response.
 * When every step succeeds and the router can complete, it registers, tracks, saves and broadcasts
 * the transaction and applies the pending config. If the router cannot complete, it passes the
 * configuration name to handleMessage.
 */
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
        ResultHolder<BuValue> results = ServiceLocator.getFailureResult();
        results.add(StatusChecker.getInstance(SecureConfig.getData()));
        byte[] out;
        // A failed check answers with its own status word, so in that case the router is never
        // asked to build a response.
        try {
            out = !results.isSuccessful()
                    ? ObjectUtils.shortToBytes(results.getFailure().getStatusWord())
                    : CvmHelpers.getPaymentRouter().buildResponse();
        } catch (SecurityException | IOException e) {
            reportError(kernelConf);
            // 27012 is 0x6984, the status word sent when building the response throws.
            out = ObjectUtils.shortToBytes((short) 27012);
        }
        // The response itself joins the results, so the isSuccessful check below also covers it.
        results.add(BytesCommand.of(out));
        if (results.isSuccessful()) {
            if (CvmHelpers.getPaymentRouter().canComplete(SecureConfig.getPendingConfig())) {
                TransactionRecord record = TransactionMapper.of(CardState.getTransactionData()).toRecord();
                ServiceLocator.getCardRegistry().register(kernelConf, record);
                final AuthorizationMode event = CardState.isOnline() ? AuthorizationMode.ONLINE : AuthorizationMode.OFFLINE;
                ServiceLocator
                        .getEventTracker()
                        .track(event, CardState.getTransactionType());
                final TransactionData payment = CardState.getTransactionData();
                // The registry record has already been built at this point, so only the saved and
                // broadcast data carry the merchant name.
                payment.setMerchantName(
                        CardState.getMerchantName()
                );
                // cvmType stays null when there is no current credential.
                CvmType cvmType = CardState.currentCredential() != null ? CardState.currentCredential().getCvmType() : null;
                ServiceLocator.getTransactionRecorder()
                        .save(
                                SecureConfig.getPendingConfig(),
                                payment,
                                EventFlag.COMPLETED,
                                cvmType
                        );
                // Applied after saving and before the broadcast, which still passes
                // getPendingConfig.
                SecureConfig.applyConfig(SecureConfig.getPendingConfig());
                ServiceLocator.getEventBroadcaster()
                        .broadcast(
                                EventCause.PAYMENT_CONTACTLESS,
                                payment,
                                CryptogramBuilder.buildWrapper(CardState.getCryptograms()),
                                SecureConfig.getPendingConfig()
                        );
                sendUpdate(kernelConf);
            } else {
                handleMessage(kernelConf);
            }
        }
        return out;
    }
}
