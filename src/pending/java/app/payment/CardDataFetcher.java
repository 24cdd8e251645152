package app.payment;

import com.cysafen.cbp.generic.broadcast.EventCause;

import java.io.IOException;
import java.util.Arrays;

public class CardDataFetcher extends PaymentController {

    // Counters that steer the branch selection below.
    private static int flowCounter = 1;
    private static int flowBranch;
    private static final int MAX_RETRY_COUNT = 3;

    protected boolean retryEnabled;

    protected int retryCount;

    private boolean isRetryLimitReached() {
        int counter = flowCounter;
        int next = counter + 21;
        int branch = next % 128;
        flowBranch = branch;
        int parity = next % 2;
        if (retryEnabled) {
            int count = retryCount;
            if (count != MAX_RETRY_COUNT) {
                counter += 37;
                flowBranch = counter % 128;
                int countParity = counter % 2;
                retryCount = count + 1;
                return false;
            }
        }
        branch += 9;
        flowCounter = branch % 128;
        if (branch % 2 != 0) {
            return true;
        }
        throw null;
    }

    private void resetRetryCount() {
        int next = flowBranch + 105;
        int counter = flowCounter = next % 128;
        int parity = next % 2;
        retryCount = 0;
        int after = counter + 49;
        flowBranch = after % 128;
        int afterParity = after % 2;
    }

    private boolean updateRetryFlag() {
        int next = flowBranch + 1;
        flowCounter = next % 128;
        boolean valid;
        if (next % 2 != 0) {
            ResultHolder<BuValue> chain = ServiceLocator.getFailureResult();
            chain.add(SignatureParser.create(SecureConfig.getData()));
            valid = chain.isValid();
            retryEnabled = valid;
        } else {
            ResultHolder<BuValue> chain = ServiceLocator.getFailureResult();
            chain.add(SignatureParser.create(SecureConfig.getData()));
            valid = chain.isValid();
            retryEnabled = valid;
            int crash = 86 / 0;
        }
        return valid;
    }

    public byte[] loadPayload() {
        byte[] result;
        if (!checkSignature(SecureConfig.getData())) {
            int next = flowCounter + 87;
            flowBranch = next % 128;
            int parity = next % 2;
            result = ObjectUtils.shortToBytes((short) 27904);
        } else {
            result = null;
        }
        if (!checkResultCode(SecureConfig.getData())) {
            int next = flowCounter + 59;
            flowBranch = next % 128;
            result = ObjectUtils.shortToBytes(next % 2 != 0 ? (short) 31959 : (short) 28160);
        }
        if (result == null || result.length == 0) {
            switch (ServiceLocator.getApduParser().readByte1(SecureConfig.getData())) {
                case -92:
                    PaymentController.setStoredString(SecureConfig.resolveName(), true);
                    result = getTokenBytes();
                    resetRetryCount();
                    break;
                case -88:
                    result = getKeyBytes();
                    PaymentController.setStoredString(SecureConfig.resolveName(), updateRetryFlag());
                    break;
                case -78:
                    result = getFallbackBytes();
                    PaymentController.setStoredString(SecureConfig.resolveName(), !isRetryLimitReached());
                    break;
                case -54:
                    result = fetchResponseBytes();
                    break;
                case -17:
                    result = getBytesWithCallback();
                    break;
                default:
                    result = ObjectUtils.shortToBytes((short) 27904);
                    break;
            }
        }
        ResultHolder<BuValue> chain = ServiceLocator.getFailureResult();
        chain.add(BytesCommand.of(result));
        if (!chain.isValid()) {
            PaymentController.setStoredString(SecureConfig.resolveName(), false);
            handleMessage(SecureConfig.resolveName());
        }
        int next = flowBranch + 103;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        int crash = 79 / 0;
        return result;
    }

    public void sendUpdate(final String str) {
        TaskRunner.getExecutor().execute(new Runnable() {
            private static int runBranch;
            private static int runCounter = 1;

            @Override
            public void run() {
                int next = runBranch + 35;
                runCounter = next % 128;
                if (next % 2 != 0) {
                    MessageBus bus = EventBus2.getBus(str);
                    bus.post(OperationResult.fromResponse(CvmHelpers.getWalletState().getCardHandler(bus.getChannelId())));
                } else {
                    MessageBus bus = EventBus2.getBus(str);
                    bus.post(OperationResult.fromResponse(CvmHelpers.getWalletState().getCardHandler(bus.getChannelId())));
                    int crash = 30 / 0;
                }
            }
        });
        int next = flowBranch + 55;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        int crash = 82 / 0;
    }

    @Override
    public byte[] getTokenBytes() {
        int next = flowCounter + 5;
        flowBranch = next % 128;
        int parity = next % 2;
        String aid = SecureConfig.resolveName();
        ResultHolder<BuValue> chain = ServiceLocator.getFailureResult();
        chain.add(CardState.getInstance(SecureConfig.getData()));
        byte[] payload;
        if (chain.isValid()) {
            try {
                byte[] selectedAid = ServiceLocator.getApduParser().extractPayload(SecureConfig.getData());
                if (Arrays.equals(selectedAid, AidConstants.getPrimaryAid())) {
                    startMonitor();
                    startSession(SecureConfig.getPendingConfig());
                    payload = CvmHelpers.getPaymentRouter().buildDefaultSelectResponse();
                } else {
                    chain.add(DefaultTlvCheck.create(selectedAid, (PaymentCard) SecureConfig.getPendingConfig()));
                    if (!chain.isValid()) {
                        payload = ObjectUtils.shortToBytes(chain.getFailure().getStatusWord());
                        int afterCheck = flowCounter + 117;
                        flowBranch = afterCheck % 128;
                        int checkParity = afterCheck % 2;
                    } else {
                        int afterCheck = flowCounter + 77;
                        flowBranch = afterCheck % 128;
                        int checkParity = afterCheck % 2;
                        if (checkParity == 0) {
                            startMonitor();
                            payload = CvmHelpers.getPaymentRouter().buildSelectResponse();
                            if (chain.isValid()) {
                                sendCode(aid, 7);
                            }
                        } else {
                            startMonitor();
                            payload = CvmHelpers.getPaymentRouter().buildSelectResponse();
                            boolean valid = chain.isValid();
                            int crash = 9 / 0;
                            if (valid) {
                                sendCode(aid, 7);
                            }
                        }
                    }
                }
            } catch (SecurityException | IOException e) {
                reportError(aid);
                payload = ObjectUtils.shortToBytes((short) 27012);
            }
        } else {
            payload = ObjectUtils.shortToBytes(chain.getFailure().getStatusWord());
        }
        if (payload != AppConstants.INVALID_STATE_RESPONSE) {
            if (!BytesCommand.of(payload).isValid()) {
                ServiceLocator.getEventNotifier().notifyResult(aid);
            }
        } else {
            payload = ObjectUtils.shortToBytes((short) 27014);
            ServiceLocator.getEventNotifier().notifyError(EventCause.INVALID_SCREEN_STATE, aid);
        }
        return payload;
    }

    public void sendCode(String keyCode, int errorCode) {
        int next = flowCounter + 71;
        flowBranch = next % 128;
        if (next % 2 == 0) {
            EventBus2.getBus(keyCode).post(OperationResult.fromResponse(CvmHelpers.getWalletState().getCardHandler(errorCode)));
            return;
        }
        EventBus2.getBus(keyCode).post(OperationResult.fromResponse(CvmHelpers.getWalletState().getCardHandler(errorCode)));
        throw null;
    }
}
