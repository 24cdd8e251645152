/*
 * Receives cardholder-verification events and reports each outcome twice: as an event-bus message
 * and as an analytics request. Some handlers simply forward their event's data to the wallet CVM
 * controller. The mobile PIN paths (handlePinResult, verifyMobilePin) first check
 * PinScopes.isAvailable() and then validate the supplied byte arrays through a failure-result
 * holder. Only when validation succeeds do they set the controller's request, configure it for
 * MOBILE_PIN and post a TransferRequest carrying the event's response fields. The fingerprint
 * paths go through verifyFingerprint and startCvmVerification, which give an AuthCallback to an
 * authenticator, so success or failure is reported from the callback. A static string helper
 * shares three static counters across calls.
 */
package app.payment;

import app.util.ArrayCopier;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinScopes;

import java.security.InvalidKeyException;
import java.util.Map;

/**
 * Handles cardholder verification (CVM) events for the mobile PIN and fingerprint
 * and reports the outcome on the event bus.
 */
@Marker
public class CvmHandler {

    @Guard(level = {8}, scope = PinScopes.WALLET_PIN_INTERNAL)
    public void onFingerprintRequest(WalletCvmCheck event) {
        // Passes the event's biometric info on, unlike onFingerprintCheck, which passes null; the
        // true flag makes startCvmVerification use the biometric authenticator.
        verifyFingerprint(event, true, event.getBiometricInfo());
    }

    @Guard(level = {8}, scope = PinScopes.WALLET_PIN_INTERNAL)
    public void onLoadCardData(CardDataRequest event) {
        ServiceLocator.getWalletCvmController().handleRequest(event.getRequest());
    }

    @Guard(level = {8}, scope = PinScopes.WALLET_PIN_INTERNAL)
    public void onClearPin(ClearPinRequest event) {
        ServiceLocator.getWalletCvmController().handleResult(event.getResults());
    }

    @Guard(level = {8, 12}, scope = PinScopes.WALLET_PIN_INTERNAL)
    public void onResetRequest(ResetRequest event) {
        ServiceLocator.getWalletCvmController().verifyCvmRequest(event.getRequest());
    }

    @Guard(level = {11, 8}, scope = PinScopes.WALLET_PIN_INTERNAL)
    public void onPinPrompt(ByteBlob event) {
        // Wraps the payload in a one-element array so that only that value is checked; a missing
        // payload posts CARD_PIN_ENTERED with MISSING_DATA and sends an analytics request with the
        // same failure.
        if (ObjectUtils.containsNull(new Object[]{event.getData()})) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_PIN_ENTERED, Failure.MISSING_DATA));
            EventBuilder.createRequest(Channel.CARD, AnalyticsAction.PROCESS).withFailure(Failure.MISSING_DATA).execute();
        } else {
            // Only a present payload reaches the controller, and the analytics request for this
            // path carries no failure.
            ServiceLocator.getWalletCvmController().verifyResponse(event.getData());
            EventBuilder.createRequest(Channel.CARD, AnalyticsAction.PROCESS).execute();
        }
    }

    @Guard(level = {8}, scope = {PinScopes.CARD_PIN_EXTERNAL, PinScopes.CARD_PIN_EXTERNAL})
    public void onCardPinRequest(ResetRequest event) {
        // Takes the same ResetRequest type as onResetRequest but uses its results, not its
        // request, and has a different scope guard and controller call.
        ServiceLocator.getWalletCvmController().markCardsResettingCvm(event.getResults());
    }

    @Guard(level = {8}, scope = PinScopes.WALLET_PIN_INTERNAL)
    public void handlePinResult(CvmPayload event) {
        byte[] cvmResult = event.getPayload();
        Failure failure;

        // Availability is checked before anything else, so when it is false no validation runs and
        // CARD_LOADED is reported with UNAVAILABLE.
        if (!PinScopes.isAvailable()) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_LOADED, Failure.UNAVAILABLE));
            EventBuilder.createRequest(Channel.WALLET, AnalyticsAction.START)
                    .withFailure(Failure.UNAVAILABLE)
                    .setField(AnalyticsKey.METHOD, CvmType.MOBILE_PIN.name())
                    .send();
            return;
        }

        // The failure is preset to BAD_MOBILE_PIN_FORMAT, so a null payload falls through to the
        // report below with that type, while a payload that fails validation replaces it with the
        // holder's own failure.
        failure = new Failure(Failure.Type.BAD_MOBILE_PIN_FORMAT, decodeString(24, 13, "", 158, true).intern());
        if (cvmResult != null) {
            ResultHolder<Failure> holder = ServiceLocator.getFailureResult();
            holder.validate(new ByteArrayValidator(cvmResult));

            // The controller gets its request and MOBILE_PIN configuration before the
            // TransferRequest is posted, because the transfer carries the controller itself; the
            // return skips the failure report below.
            if (holder.isSuccess()) {
                ServiceLocator.getWalletCvmController().setRequest(CardData.CARD_LOADED);
                WalletCvmController controller = ServiceLocator.getWalletCvmController();
                // Only one byte array is supplied and the second argument is null, unlike
                // verifyMobilePin, which passes a public and a secret key.
                controller.configure(CvmType.MOBILE_PIN, event.getPayload(), null);
                EventBus2.getOrCreateDefaultBus().post(
                        new TransferRequest(CommandType.UPDATE, ServiceLocator.getWalletCvmController(), event.getResponseFields()));
                EventBuilder.createRequest(Channel.WALLET, AnalyticsAction.START)
                        .withFlag(EventFlag.SUCCESS)
                        .setField(AnalyticsKey.METHOD, CvmType.MOBILE_PIN.name())
                        .send();
                return;
            }
            failure = holder.getFailure();
        }

        // Reached with either the preset format failure (null payload) or the validator's failure.
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_LOADED, failure));
        EventBuilder.createRequest(Channel.WALLET, AnalyticsAction.START)
                .withFailure(failure)
                .setField(AnalyticsKey.METHOD, CvmType.MOBILE_PIN.name())
                .send();
    }

    @Guard(level = {8}, scope = PinScopes.WALLET_PIN_INTERNAL)
    public void onFingerprintCheck(CheckWalletCvmHandler event) {
        verifyFingerprint(event, true, null);
    }

    @Guard(level = {8}, scope = PinScopes.WALLET_PIN_INTERNAL)
    public void verifyMobilePin(ByteKeyPair event) {
        // Same order of steps as handlePinResult, but reports under CARD_SELECTED and Channel.CVM
        // and posts a PROCESS transfer instead of UPDATE.
        if (!PinScopes.isAvailable()) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_SELECTED, Failure.UNAVAILABLE));
            EventBuilder.createRequest(Channel.CVM, AnalyticsAction.START)
                    .withFailure(Failure.UNAVAILABLE)
                    .setField(AnalyticsKey.METHOD, CvmType.MOBILE_PIN.name())
                    .send();
            return;
        }

        // Both keys are validated into one holder, so a failure in either key makes isSuccess
        // false and the same holder supplies the reported failure.
        ResultHolder<Failure> holder = ServiceLocator.getFailureResult();
        holder.validate(new ByteArrayValidator(event.getPublicKey()));
        holder.validate(new ByteArrayValidator(event.getSecretKey()));

        if (!holder.isSuccess()) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_SELECTED, holder.getFailure()));
            EventBuilder.createRequest(Channel.CVM, AnalyticsAction.START)
                    .withFailure(holder.getFailure())
                    .setField(AnalyticsKey.METHOD, CvmType.MOBILE_PIN.name())
                    .send();
            return;
        }

        ServiceLocator.getWalletCvmController().setRequest(CardData.CARD_SELECTED);
        // Keys are handed to the controller after setRequest and before the PROCESS transfer is
        // posted, so the transfer carries a configured controller.
        ServiceLocator.getWalletCvmController().configure(CvmType.MOBILE_PIN, event.getPublicKey(), event.getSecretKey());
        EventBus2.getOrCreateDefaultBus().post(
                new TransferRequest(CommandType.PROCESS, ServiceLocator.getWalletCvmController(), event.getResponseFields()));
        EventBuilder.createRequest(Channel.CVM, AnalyticsAction.START)
                .withFlag(EventFlag.SUCCESS)
                .setField(AnalyticsKey.METHOD, CvmType.MOBILE_PIN.name())
                .send();
    }

    /**
     * The isFingerprint flag picks which helper call runs and which authenticator
     * startCvmVerification uses; both callers here pass true.
     */
    private void verifyFingerprint(BaseResponder event, boolean isFingerprint, BiometricInfo biometricInfo) {
        // the decoded text is not used
        if (isFingerprint) {
            decodeString(25, 6, "", 161, false).intern();
        } else {
            decodeString(19, 10, "", 159, false).intern();
        }

        Failure failure;
        // Unavailability is reported under CARD_LOADED with the FINGERPRINT method, and this
        // analytics request ends with dispatch() rather than send().
        if (!PinScopes.isAvailable()) {
            failure = Failure.UNAVAILABLE;
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_LOADED, failure));
            EventBuilder.createRequest(Channel.WALLET, AnalyticsAction.COMPLETE)
                    .withFailure(failure)
                    .setField(AnalyticsKey.METHOD, CvmType.FINGERPRINT.name())
                    .dispatch();
            return;
        }

        // Only starting the check can throw here: KeyOperationException becomes CVM_NOT_AVAILABLE
        // and InvalidKeyException becomes INVALID_KEY_EXCEPTION, each carrying the exception text;
        // later outcomes arrive through the callback.
        try {
            startCvmVerification(CvmType.FINGERPRINT, event.getResponseFields(), isFingerprint, biometricInfo);
        } catch (KeyOperationException e) {
            failure = new Failure(Failure.Type.CVM_NOT_AVAILABLE, e.toString());
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_LOADED, failure));
            EventBuilder.createRequest(Channel.WALLET, AnalyticsAction.COMPLETE)
                    .withFailure(failure)
                    .setField(AnalyticsKey.METHOD, CvmType.FINGERPRINT.name())
                    .send();
        } catch (InvalidKeyException e) {
            failure = new Failure(Failure.Type.INVALID_KEY_EXCEPTION, e.toString());
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_LOADED, failure));
            EventBuilder.createRequest(Channel.WALLET, AnalyticsAction.COMPLETE)
                    .withFailure(failure)
                    .setField(AnalyticsKey.METHOD, CvmType.FINGERPRINT.name())
                    .send();
        }
    }

    private void startCvmVerification(CvmType cvmType, Map<String, String> authData,
                                      boolean isFingerprint, BiometricInfo biometricInfo)
            throws KeyOperationException, InvalidKeyException {
        // The callback captures cvmType and authData; onSuccess configures the controller with no
        // byte arrays and posts an UPDATE transfer with the caller's response fields, while
        // onError posts the failure it receives under CARD_LOADED.
        AuthCallback callback = new AuthCallback() {
            @Override
            public void onSuccess(ParsedResult result) {
                ServiceLocator.getWalletCvmController().setRequest(CardData.CARD_LOADED);
                ServiceLocator.getWalletCvmController().configure(cvmType, null, null);
                EventBus2.getOrCreateDefaultBus().post(
                        new TransferRequest(CommandType.UPDATE, ServiceLocator.getWalletCvmController(), authData));
                EventBuilder.createRequest(Channel.WALLET, AnalyticsAction.COMPLETE)
                        .withFlag(EventFlag.SUCCESS)
                        .setField(AnalyticsKey.METHOD, cvmType.name())
                        .send();
            }

            @Override
            public void onError(ParsedResult result, Failure error) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_LOADED, error));
                EventBuilder.createRequest(Channel.WALLET, AnalyticsAction.COMPLETE)
                        .withFailure(error)
                        .setField(AnalyticsKey.METHOD, CvmType.MOBILE_PIN.name())
                        .send();
            }
        };

        // Both authenticators receive ParsedResult.PIN and true; only the biometric one also gets
        // biometricInfo, which is null when onFingerprintCheck is the caller.
        if (isFingerprint) {
            ServiceLocator.getBiometricAuthenticator().startAuthentication(ParsedResult.PIN, callback, true, biometricInfo);
        } else {
            ServiceLocator.getPinAuthenticator().authenticate(ParsedResult.PIN, callback, true);
        }
    }

    // --- String decoding helpers ---

    private static int decodeShift = 60;
    /**
     * Both counters are static and updated by decodeString calls, so their values depend on the
     * order of calls from every caller.
     */
    private static int sequenceIndex;
    private static int sequence = 1;

    /**
     * Builds each output char from the input char at the same index plus initialOffset minus
     * decodeShift; for example an input value of 100 with offset 158 and decodeShift 60 gives 198.
     */
    private static String decodeString(int charCount, int mode, String input, int initialOffset, boolean reverse) {
        int currentIndex = sequenceIndex + 17;
        // The result is taken mod 128, keeping sequence in 0..127; with sequenceIndex 0 it becomes
        // 17.
        sequence = currentIndex % 128;

        char[] chars;
        if ((currentIndex % 2 == 0 ? 95 : 17) != 95) {
            chars = (input != null) ? input.toCharArray() : null;
        } else {
            chars = (input != null) ? input.toCharArray() : null;
        }
        if (chars != null) {
            sequence = (sequenceIndex + 73) % 128;
        }

        char[] decoded = new char[charCount];

        for (int i = 0; i < charCount; i++) {
            // The sum is stored first and the shift applied in a second step, each narrowed to
            // char, so values wrap modulo 65536.
            int val = decoded[i] = (char) (chars[i] + initialOffset);
            decoded[i] = (char) (val - decodeShift);
        }

        // For a positive mode a scratch buffer of the same length goes to ArrayCopier.copy
        // together with decoded and mode as offsets; the result below is taken from decoded, not
        // from buffer.
        if (mode > 0) {
            char[] buffer = new char[charCount];
            ArrayCopier.copy(decoded, 0, buffer, 0, charCount, charCount, mode, buffer, 0, decoded, mode, buffer, mode, decoded, 0);
        }

        char[] result = decoded;
        // Reversal copies decoded back to front, so "abc" becomes "cba", and also sets
        // sequenceIndex from sequence; sequence 17 gives 68.
        if (reverse) {
            sequenceIndex = (sequence + 51) % 128;
            result = new char[charCount];
            for (int i = 0; i < charCount; i++) {
                result[i] = decoded[charCount - i - 1];
            }
        }

        return new String(result);
    }
}
