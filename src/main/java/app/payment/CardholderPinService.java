/*
 * Handles cardholder verification events: mobile PIN entry, two kinds of fingerprint event, and
 * card selection. The verification handlers find the card by the event's reference and pass the
 * CVM data to processCvmWithFallback. On success they report status, post an EventMessage on the
 * default bus and complete the event; on failure they map the exception to a Failure code that
 * goes to the bus and to the event. Card selection branches on the credential kept by CardState.
 * The static counters flowSeed and flowState are shared across instances and advanced modulo 128,
 * and some branches depend on their parity.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PaymentMode;
import com.cysafen.cbp.wallet.common.model.WalletModel;

import java.io.UnsupportedEncodingException;

public class CardholderPinService
extends CvmVerifier {
    // Rolling counters that steer a few branches below.
    private static int flowSeed = 1;
    private static int flowState;
    private static boolean decodeFromChars = true;
    private static boolean decodeFromBytes = true;
    private static int charOffset = 176;
    private static char[] charTable = {};

    public CardholderPinService() {
    }

    /**
     * Builds a string by walking the source from its last element to its first, mapping each value
     * through charTable and subtracting charOffset. For a source of length 3, result[0] comes from
     * element 2 and result[2] from element 0.
     */
    private static String decodeString(int[] codes, int shift, String byteSource, String charSource) throws UnsupportedEncodingException {
        char[] chars = charSource != null ? charSource.toCharArray() : null;
        byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
        char[] table = charTable;
        int offset = charOffset;
        int index = 0;
        // The byte path adds shift to each value, while the two paths below subtract it.
        // decodeFromChars then picks between the int codes and the chars.
        if (decodeFromBytes) {
            int step = flowSeed + 105;
            flowState = step % 128;
            int length = bytes.length;
            char[] result = new char[length];
            for (; index < length; index++) {
                result[index] = (char) (table[bytes[length - 1 - index] + shift] - offset);
            }
            return new String(result);
        }
        if (!decodeFromChars) {
            int length = codes.length;
            char[] result = new char[length];
            int step = flowSeed + 123;
            while (true) {
                flowState = step % 128;
                if (index >= length) {
                    return new String(result);
                }
                result[index] = (char) (table[codes[length - 1 - index] - shift] - offset);
                index++;
                step = flowSeed + 53;
            }
        }
        int length = chars.length;
        char[] result = new char[length];
        int step = flowState + 13;
        flowSeed = step % 128;
        for (; index < length; index++) {
            result[index] = (char) (table[chars[length - 1 - index] - shift] - offset);
        }
        return new String(result);
    }

    /**
     * bl chooses FINGERPRINT_ALT over FINGERPRINT, and that CardData labels every message this
     * call posts, on success and on failure alike.
     */
    private void processFingerprintAuth(BaseResponder baseResponder, boolean bl) throws UnsupportedEncodingException {
        int step = flowState + 91;
        flowSeed = step % 128;
        CardData cardData = bl ? CardData.FINGERPRINT_ALT : CardData.FINGERPRINT;
        decodeString(null, 127, "", null).intern();
        if (bl) {
            int altStep = flowSeed + 107;
            flowState = altStep % 128;
        }
        String string = baseResponder.getReference();
        try {
            byte[] arrby;
            // In wallet-scoped mode one wallet-wide card key is used. Otherwise the key data is
            // read from card storage under the event's reference.
            if (WalletModel.isWalletScoped()) {
                arrby = ServiceLocator.getWalletStore().getCardKey();
            } else {
                arrby = ServiceLocator.getCardStorage().readData(string);
                int keyStep = flowState + 69;
                flowSeed = keyStep % 128;
            }
            // A false result returns without completing the responder or posting anything, so the
            // event gets neither success nor failure from here.
            if (!this.processCvmWithFallback((PaymentCard) this.findCard(string), CvmType.FINGERPRINT, arrby, cardData)) {
                return;
            }
            this.reportStatusAsync(string, true);
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(cardData, string));
            baseResponder.setReference(string);
            baseResponder.complete();
            int doneStep = flowState + 121;
            flowSeed = doneStep % 128;
        } catch (SecondaryClassNameException | DecodedMessageException exception) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(cardData, Failure.PARSE_ERROR, new Object[]{string}));
            baseResponder.setReference(string);
            baseResponder.reportFailure(Failure.PARSE_ERROR);
        } catch (VerificationException verificationException) {
            this.reportFailure(cardData, string);
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(cardData, Failure.VERIFICATION_ERROR, new Object[]{string}));
            baseResponder.setReference(string);
            baseResponder.reportFailure(Failure.VERIFICATION_ERROR);
        } catch (SecurityException securityException) {
            this.reportFailure(cardData, string);
            baseResponder.setReference(string);
            baseResponder.reportFailure(Failure.SECURITY_ERROR);
        }
    }

    @EventHandler(levels = 6, scheme = CardOperation.VISA, modes = {WalletModel.CARD_PIN_EXTERNAL, WalletModel.CARD_PIN_INTERNAL, WalletModel.WALLET_PIN_INTERNAL})
    public void verifyMobilePin(MobilePinCvm mobilePinCvm) {
        String string = mobilePinCvm.getReference();
        try {
            // Declares the checked exception so the catch below can handle it.
            if (false) { throw (ProcessingException) null; }
            // On a false result nothing is posted and the event is left uncompleted.
            if (this.processCvmWithFallback((PaymentCard) this.findCard(string), CvmType.MOBILE_PIN, mobilePinCvm.getData(), CardData.MOBILE_PIN)) {
                this.reportStatusAsync(string, true);
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.MOBILE_PIN, string));
                mobilePinCvm.setReference(string);
                mobilePinCvm.complete();
                int doneStep = flowState + 87;
                flowSeed = doneStep % 128;
            }
        } catch (ProcessingException processingException) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.MOBILE_PIN, Failure.PARSE_ERROR, new Object[]{string}));
            mobilePinCvm.setReference(string);
            mobilePinCvm.reportFailure(Failure.PARSE_ERROR);
        }
        // This runs after both the success path and the parse-failure path, so the parity check
        // applies to every call that reaches it.
        int step = flowState + 67;
        flowSeed = step % 128;
        // An even counter value ends here with a NullPointerException.
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
    }

    @EventHandler(levels = 6, scheme = CardOperation.VISA, modes = {WalletModel.CARD_PIN_EXTERNAL, WalletModel.CARD_PIN_INTERNAL, WalletModel.WALLET_PIN_INTERNAL})
    public void handlePinEvent(FingerprintCvm fingerprintCvm) throws UnsupportedEncodingException {
        // Example: with flowState at 0, step is 23, which is odd, so the alt variant is used. With
        // flowState at 1, step is 24, which is even, so plain FINGERPRINT is used.
        int step = flowState + 23;
        flowSeed = step % 128;
        // The counter's parity picks the fingerprint variant.
        this.processFingerprintAuth(fingerprintCvm, step % 2 != 0);
    }

    @EventHandler(levels = 6, scheme = CardOperation.VISA, modes = {WalletModel.CARD_PIN_EXTERNAL, WalletModel.CARD_PIN_INTERNAL, WalletModel.WALLET_PIN_INTERNAL})
    public void onCardSelected(CallbackRequest callbackRequest) {
        int step = flowState + 99;
        flowSeed = step % 128;
        String string = callbackRequest.getReference();
        CvmCredential credential = CardState.currentCredential();
        // A kept credential means a CVM was chosen earlier. This path releases it and starts
        // activation instead of only reporting readiness.
        if (!ObjectUtils.isNullOrEmpty(credential)) {
            // In MANUAL mode the result of card handler 5 is posted to the card's own bus.
            // Otherwise the pending operation is cancelled.
            if (this.getPaymentMode() == PaymentMode.MANUAL) {
                EventBus2.getBus(string).post(OperationResult.fromResponse(ServiceLocator.getWalletState().getCardHandler(5)));
            } else {
                ServiceLocator.getPendingOperation().cancel(null);
            }
            // The release request reads credential.getValue() before CardState.store(null) clears
            // both the credential and the CVM type in ConfigStore. Reversing these two lines would
            // still work only because the local variable holds the reference.
            EventBus2.getOrCreateDefaultBus().post(new ReleaseRequest(string, credential.getValue()));
            CardState.store(null);
            EventBus2.getBus(string).post(new ActivationTask(string, false, RequestMode.ACTIVATE));
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SELECTED, string));
            EventBuilder.createRequest(Channel.PAYMENT, AnalyticsAction.SUBMIT).setReference(string).send();
            this.notifyDone(EventBus2.getBus(string));
            return;
        }
        int next;
        // With no credential, either readiness check is enough for a plain SELECTED message. If
        // both fail, NOT_READY goes to the bus and to analytics.
        if (ServiceLocator.getReadinessCheck().isReady() || ServiceLocator.getAvailabilityCheck().isAvailable()) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SELECTED, string));
            EventBuilder.createRequest(Channel.PAYMENT, AnalyticsAction.SUBMIT).setReference(string).send();
            next = flowState + 7;
        } else {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SELECTED, Failure.NOT_READY, new Object[]{string}));
            EventBuilder.createRequest(Channel.PAYMENT, AnalyticsAction.SUBMIT).withFailure(Failure.NOT_READY).setReference(string).send();
            next = flowState + 125;
        }
        flowSeed = next % 128;
        this.notifyDone(EventBus2.getBus(string));
    }

    @EventHandler(levels = 6, scheme = CardOperation.VISA, modes = {WalletModel.CARD_PIN_EXTERNAL, WalletModel.CARD_PIN_INTERNAL, WalletModel.WALLET_PIN_INTERNAL})
    public void handleCardEvent(FingerprintCvmSession fingerprintCvmSession) throws UnsupportedEncodingException {
        int step = flowSeed + 109;
        flowState = step % 128;
        // The variant is always plain FINGERPRINT here, regardless of counter parity.
        this.processFingerprintAuth(fingerprintCvmSession, false);
        int next = flowSeed + 49;
        flowState = next % 128;
    }
}
