package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmRestriction;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

public class WalletCvmHandler extends CvmVerifier4 {
    // Control-flow counters.
    private static int flowState = 1;
    private static boolean useByteInput = true;
    private static int charOffset = 157;
    private static int flowShadow;
    private static boolean useCharInput = true;
    private static char[] alphabet = {};

    private void verifyFingerprint(BaseResponder request, boolean primary) {
        int start = flowState + 17;
        flowShadow = start % 128;
        if ((start % 2 != 0 ? 42 : 82) != 42) {
            CardData operation;
            if ((primary ? 51 : 89) != 51) {
                operation = CardData.FINGERPRINT_CHECK_FALLBACK;
            } else {
                operation = CardData.FINGERPRINT_CHECK;
            }
            decode(null, 127,
                    primary
                    ? ""
                    : "",
                    null).intern();
            String reference = request.getReference();
            try {
                if (false) {
                    throw (MessageException) null;
                }
                if (processCvmWithFallback((PaymentCard) findCard(reference), CvmType.FINGERPRINT, null, operation)) {
                    EventBus2.getBus(reference).post(OperationResult.fromResponse(ServiceLocator.getWalletState().getCardHandler(6)));
                    reportStatusAsync(reference, true);
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(operation, reference));
                    request.setReference(reference);
                    request.sendRequest();
                }
            } catch (MessageException e) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(operation, Failure.CVM_ERROR, new Object[]{reference}));
                request.setReference(reference);
                request.reportFailure(Failure.CVM_ERROR);
                int next = flowShadow + 113;
                flowState = next % 128;
                int bit = next % 2;
                return;
            }
            int next = flowState + 91;
            flowShadow = next % 128;
            int bit = next % 2;
            int after = flowShadow + 113;
            flowState = after % 128;
            int afterBit = after % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @EventHandler(priority = 1, retries = 6, scheme = CardOperation.VTS, restrictions = {CvmRestriction.CARD_PIN_EXTERNAL,
            CvmRestriction.CARD_PIN_INTERNAL,
            CvmRestriction.WALLET_PIN_INTERNAL})
    public void onMobilePinCvm(MobilePinCvm mobilePinCvm) {
        int start = flowState + 71;
        flowShadow = start % 128;
        String reference;
        handled: {
            MessageException caught;
            if ((start % 2 != 0 ? 0 : 1) == 1) {
                reference = mobilePinCvm.getReference();
                try {
                    if (false) {
                        throw (MessageException) null;
                    }
                    PaymentCard card = (PaymentCard) findCard(reference);
                    CvmType type = CvmType.MOBILE_PIN;
                    byte[] data = mobilePinCvm.getData();
                    CardData operation = CardData.MOBILE_PIN_CHECK;
                    if (!processCvmWithFallback(card, type, data, operation)) {
                        return;
                    }
                    reportStatusAsync(reference, true);
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(operation, reference));
                    mobilePinCvm.setReference(reference);
                    mobilePinCvm.sendRequest();
                } catch (MessageException e) {
                    caught = e;
                    break handled;
                }
                int next = flowShadow + 39;
                flowState = next % 128;
                int bit = next % 2;
                return;
            }
            reference = mobilePinCvm.getReference();
            try {
                if (false) {
                    throw (MessageException) null;
                }
                processCvmWithFallback((PaymentCard) findCard(reference), CvmType.MOBILE_PIN, mobilePinCvm.getData(), CardData.MOBILE_PIN_CHECK);
            } catch (MessageException e) {
                caught = e;
                break handled;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.MOBILE_PIN_CHECK, Failure.CVM_ERROR, new Object[]{reference}));
        mobilePinCvm.setReference(reference);
        mobilePinCvm.reportFailure(Failure.CVM_ERROR);
    }

    @EventHandler(priority = 1, retries = 6, scheme = CardOperation.VTS, restrictions = {CvmRestriction.CARD_PIN_EXTERNAL,
            CvmRestriction.CARD_PIN_INTERNAL,
            CvmRestriction.WALLET_PIN_INTERNAL})
    public void handleWalletCheck(CallbackRequest callbackRequest) {
        String requestId = callbackRequest.getReference();
        CvmCredential currentCard = CardState.currentCredential();
        if (!ObjectUtils.isNullOrEmpty(currentCard)) {
            if ((getPaymentMode() == PaymentMode.MANUAL ? 61 : 33) != 33) {
                int start = flowState + 51;
                flowShadow = start % 128;
                MessageBus sessionBus;
                ServiceRegistry walletState;
                int handlerIndex;
                if (start % 2 != 0) {
                    sessionBus = EventBus2.getBus(requestId);
                    walletState = ServiceLocator.getWalletState();
                    handlerIndex = 3;
                } else {
                    sessionBus = EventBus2.getBus(requestId);
                    walletState = ServiceLocator.getWalletState();
                    handlerIndex = 5;
                }
                sessionBus.post(OperationResult.fromResponse(walletState.getCardHandler(handlerIndex)));
            } else {
                ServiceLocator.getPendingOperation().cancel(null);
            }
            EventBus2.getOrCreateDefaultBus().post(new ReleaseRequest(requestId, currentCard.getValue()));
            CardState.store(null);
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.WALLET_CHECK, requestId));
            EventBuilder.createRequest(Channel.CVM_CHECK, AnalyticsAction.RESULT).setReference(requestId).send();
        } else {
            if ((!ServiceLocator.getReadinessCheck().isReady() ? 1 : 0) == 1) {
                int start = flowShadow + 35;
                flowState = start % 128;
                if (start % 2 == 0) {
                    ServiceLocator.getAvailabilityCheck().isAvailable();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                if (!ServiceLocator.getAvailabilityCheck().isAvailable()) {
                    EventBus2.getOrCreateDefaultBus()
                            .post(new EventMessage(CardData.WALLET_CHECK, Failure.UNAVAILABLE,
                            new Object[]{requestId}));
                    EventBuilder.createRequest(Channel.CVM_CHECK, AnalyticsAction.RESULT).withFailure(Failure.UNAVAILABLE).setReference(requestId).send();
                    notifyDone(EventBus2.getBus(requestId));
                    return;
                }
            }
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.WALLET_CHECK, requestId));
            EventBuilder.createRequest(Channel.CVM_CHECK, AnalyticsAction.RESULT).setReference(requestId).send();
        }
        notifyDone(EventBus2.getBus(requestId));
    }

    @EventHandler(priority = 1, retries = 6, scheme = CardOperation.VTS, restrictions = {CvmRestriction.CARD_PIN_EXTERNAL,
            CvmRestriction.CARD_PIN_INTERNAL,
            CvmRestriction.WALLET_PIN_INTERNAL})
    public void onFingerprintCvm(FingerprintCvm fingerprintCvm) {
        int start = flowState + 95;
        flowShadow = start % 128;
        if (start % 2 != 0) {}
        verifyFingerprint(fingerprintCvm, true);
    }

    // Decodes an obfuscated string.
    private static String decode(int[] codes, int offset, String byteText, String charText) {
        try {
            Object bytesSource = byteText;
            int start = flowShadow + 111;
            flowState = start % 128;
            int bit = start % 2;
            char[] chars = (char[]) (charText != null ? charText.toCharArray() : charText);
            int index = 0;
            if (byteText != null) {
                int next = flowShadow + 15;
                flowState = next % 128;
                if (next % 2 == 0) {
                    bytesSource = byteText.getBytes("ISO-8859-1");
                    try {
                        int trap = 59 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    bytesSource = byteText.getBytes("ISO-8859-1");
                }
            }
            byte[] bytes = (byte[]) bytesSource;
            char[] table = alphabet;
            int shift = charOffset;
            if (useByteInput) {
                int length = bytes.length;
                char[] out = new char[length];
                while ((index < length ? 64 : 29) != 29) {
                    int step = flowShadow + 97;
                    int state = flowState = step % 128;
                    int stepBit = step % 2;
                    out[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
                    index++;
                    int after = state + 85;
                    flowShadow = after % 128;
                    int afterBit = after % 2;
                }
                return new String(out);
            }
            if ((useCharInput ? 82 : 27) != 27) {
                int length = chars.length;
                char[] out = new char[length];
                for (; index < length; index++) {
                    out[index] = (char) (table[chars[length - 1 - index] - offset] - shift);
                }
                return new String(out);
            }
            int length = codes.length;
            char[] out = new char[length];
            while (index < length) {
                int step = flowState + 49;
                flowShadow = step % 128;
                if ((step % 2 != 0 ? 64 : 93) != 64) {
                    out[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
                    index++;
                    continue;
                }
                out[index] = (char) (table[codes[(length + 0) / index] << offset] * shift);
                index += 65;
            }
            return new String(out);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
