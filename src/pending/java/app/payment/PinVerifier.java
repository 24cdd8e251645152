package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinType;

public class PinVerifier extends CvmVerifier4 {
    private static int guardStatePin = 1;
    private static int guardCounterPin;
    private static int[] keyBytes = {};

    private static String unpackString(int total, int[] words) {
        char[] block = new char[4];
        char[] result = new char[words.length << 1];
        int[] keyCopy = (int[]) keyBytes.clone();
        int i = 0;
        while ((i < words.length ? 'X' : 'V') == 'X') {
            guardCounterPin = (guardStatePin + 29) % 128;
            block[0] = (char) (words[i] >> 16);
            block[1] = (char) words[i];
            block[2] = (char) (words[i + 1] >> 16);
            block[3] = (char) words[i + 1];
            XteaCipher.cryptBlock(block, keyCopy, false);
            result[i << 1] = block[0];
            result[(i << 1) + 1] = block[1];
            result[(i << 1) + 2] = block[2];
            result[(i << 1) + 3] = block[3];
            i += 2;
        }
        String str = new String(result, 0, total);
        guardCounterPin = (guardStatePin + 41) % 128;
        return str;
    }

    @EventHandler(priority = 1, count = 5, operation = CardOperation.VTS, cards = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void processPin(MobilePinCvm cvmResponder) {
        guardCounterPin = (guardStatePin + 89) % 128;
        String mobileNumber = cvmResponder.getReference();
        try {
            // keeps the catch clause below legal for an undeclared checked exception
            if (false) {
                throw (ApiParseException) null;
            }
            if (processCvmWithFallback((PaymentCard) getCard(mobileNumber), CvmType.MOBILE_PIN, cvmResponder.getData(), CardData.PRIMARY)) {
                EventBus2.getBus(mobileNumber).post(OperationResult.fromResponse(CvmHelpers.getWalletState().getCardHandler(6)));
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PRIMARY, mobileNumber));
                cvmResponder.setReference(mobileNumber);
                cvmResponder.sendRequest();
                guardCounterPin = (guardStatePin + 107) % 128;
            }
        } catch (ApiParseException e) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PRIMARY, Failure.CVM_VERIFICATION_ERROR, new Object[] {mobileNumber}));
            cvmResponder.setReference(mobileNumber);
            cvmResponder.reportFailure(Failure.CVM_VERIFICATION_ERROR);
            return;
        }
        guardStatePin = (guardCounterPin + 79) % 128;
    }

    @EventHandler(priority = 1, count = 5, operation = CardOperation.VTS, cards = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void processFingerprint(FingerprintCvm fingerprintCvm) {
        guardStatePin = (guardCounterPin + 45) % 128;
        verifyCvm(fingerprintCvm, true);
        guardStatePin = (guardCounterPin + 73) % 128;
    }

    private void verifyCvm(BaseResponder responder, boolean isFingerprint) {
        String fingerprintValue;
        guardStatePin = (guardCounterPin + 59) % 128;
        CardData cardData = isFingerprint ? CardData.BIOMETRIC : CardData.FALLBACK;
        if (!isFingerprint) {
            guardCounterPin = (guardStatePin + 41) % 128;
            fingerprintValue = unpackString(34, new int[] {});
            fingerprintValue.intern();
        } else {
            int i2 = guardCounterPin + 41;
            guardStatePin = i2 % 128;
            if (i2 % 2 == 0) {
                unpackString(124, new int[] {}).intern();
            } else {
                fingerprintValue = unpackString(32, new int[] {});
                fingerprintValue.intern();
            }
        }
        String key = responder.getReference();
        try {
            // keeps the catch clause below legal for an undeclared checked exception
            if (false) {
                throw (ApiParseException) null;
            }
            if (processCvmWithFallback((PaymentCard) getCard(key), CvmType.FINGERPRINT, null, cardData)) {
                EventBus2.getBus(key).post(OperationResult.fromResponse(CvmHelpers.getWalletState().getCardHandler(6)));
                reportStatusAsync(key, true);
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(cardData, key));
                responder.setReference2(key);
                responder.sendRequest();
            }
        } catch (ApiParseException e) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(cardData, Failure.CVM_VERIFICATION_ERROR, new Object[] {key}));
            responder.setReference2(key);
            responder.handleFailure(Failure.CVM_VERIFICATION_ERROR);
        }
    }
}
