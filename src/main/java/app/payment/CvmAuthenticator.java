/*
 * Handles bus requests for cardholder verification, payment and card listing by checking the
 * selected card and the device state, then either reporting a failure or posting a per-card copy
 * of the request to each card's own bus. Verification runs through verifyWithCvm, which applies a
 * chain of checks and then calls startFingerprintCvm; that method picks a card name and hands an
 * AuthCallback to either a biometric or a device-credential authenticator. Handlers share
 * ServiceLocator sessions and the SecureConfig pending config, so runCardCheck must set that
 * config before decodeBytes masks its response. Failures are posted to the default bus as
 * EventMessage and, on several paths, also sent to analytics.
 */
package app.payment;

import com.snappydb.SnappydbException;
import android.content.Context;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinType;

import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.List;

/**
 * Bus receptor: gatekeeper (fingerprint/PIN CVM), payment, card list.
 */
@ClassMetadata
public class CvmAuthenticator extends BaseHandler {

    /**
     * XOR mask used by decodeString; the result is cast to char, so only its low 16 bits reach the
     * output.
     */
    private static long stringKey = 7622714354948610348L;

    // Decodes an obfuscated string constant; the first char is the per-string key.
    private static String decodeString(String cipher) {
        // The output is one char shorter than the input, because the first input char only seeds
        // the per-position mask.
        char[] chars = (cipher != null) ? cipher.toCharArray() : null;
        char first = chars[0];
        char[] buf = new char[chars.length - 1];
        int index = 1;
        while (index < chars.length) {
            // Multiplication binds first, so output char i-1 is input[i] XOR (i * first) XOR the
            // low 16 bits of stringKey; with a first char of 65, position 1 is masked with 65 and
            // position 2 with 130, each plus the key bits.
            buf[index - 1] = (char) (chars[index] ^ index * first ^ stringKey);
            index++;
        }
        return new String(buf);
    }

    /**
     * Shared body of onCvmStart (forFingerprint true) and onCvmCancel (false); forFingerprint
     * picks the CardData tag for every event posted here, and when it is true the request must be
     * a FingerprintCvm because of the cast further down.
     */
    private void verifyWithCvm(BaseResponder request, boolean forFingerprint) {
        CardData overallType;
        if (forFingerprint) {
            overallType = CardData.FINGERPRINT_CVM;
        }
        else {
            overallType = CardData.PIN_CVM;
        }
        decodeString("").intern();
        // Resets the shared CVM session before any check, so paths that fail early also leave it
        // reset.
        ServiceLocator.getCvmSession().reset();
        if (hasSelectedCard())  {
            Context ke = AppContext.requireContext();
            // The card path continues only when both connectivity calls return false and
            // FingerprintSupport.isSupported then returns false; every other combination drops to
            // the DEVICE_CHECK_FAILED report after this block, with no failure attached to the
            // event.
            if (!ConnectivityChecker.isOnline(ke) && !ConnectivityCheck.checkConnectivity(ke))  {
                if (!FingerprintSupport.isSupported(ke)) {
                    try  {
                        CardRecord6 selected = getSelectedCard();
                        // Checks are added in order: NFC, HCE default, the session for the card's
                        // token, then the fingerprint or PIN verifier chosen by forFingerprint;
                        // isSuccess and getFailure sum up all of them.
                        ResultHolder<Failure> combiResult = ServiceLocator.getFailureResult();
                        combiResult.add(NfcAvailabilityCheck.getInstance(AppContext.requireContext()));
                        combiResult.add(HceDefaultCheck.getInstance());
                        combiResult.add(SessionManager.getInstance(selected.getTokenRef()));
                        combiResult.add(forFingerprint ? FailureState.getInstance() : CvmVerifier3.getInstance());
                        if (!combiResult.isSuccess()) {
                            EventBus2.getOrCreateDefaultBus().post(new EventMessage(overallType, combiResult.getFailure()));
                            // Copies the card's holder name and payment-mode name onto the request
                            // before handleFailure, so the failure carries the card context.
                            request.setReference2(selected.getHolderName());
                            request.getParameters().put(AnalyticsKey.CARD_KEY, selected.getPaymentMode().getName());
                            request.handleFailure(combiResult.getFailure());
                            return;
                        }
                        if (forFingerprint) {
                            FingerprintCvm fingerprintRequest = (FingerprintCvm) request;
                            // A missing or insane BiometricInfo fails with an event and analytics
                            // only; request.handleFailure is not called on this path.
                            if (fingerprintRequest.getBiometricInfo() == null || !fingerprintRequest.getBiometricInfo().checkSanity()) {
                                EventBus2.getOrCreateDefaultBus().post(new EventMessage(overallType, Failure.INVALID_BIOMETRIC_INFO));
                                EventBuilder.createRequest(Channel.CARD_OPS, AnalyticsAction.FAILURE).withFailure(Failure.INVALID_BIOMETRIC_INFO).setField(AnalyticsKey.FINGERPRINT_REQUESTED, forFingerprint).send();
                                return;
                            }
                            startFingerprintCvm(forFingerprint, fingerprintRequest.getBiometricInfo());
                        } else {
                            startFingerprintCvm(forFingerprint, null);
                        }
                        // Reached only after authentication has been started; the authentication
                        // outcome itself comes back through the AuthCallback, not through this
                        // return.
                        request.sendRequest();
                        return;
                    }
                    catch (ClassNameMessageB e) {
                        // getSelectedCard signals a missing card with ClassNameMessageB, which is
                        // reported here as CARD_NOT_FOUND.
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(overallType, Failure.CARD_NOT_FOUND));
                        request.handleFailure(Failure.CARD_NOT_FOUND);
                    }
                    return;
                }
            }
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(overallType));
            request.handleFailure(Failure.DEVICE_CHECK_FAILED);
        } else {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(overallType, Failure.CARD_NOT_FOUND));
            request.handleFailure(Failure.CARD_NOT_FOUND);
        }
    }

    /**
     * Forwards PIN data to every card only after the data validator, NFC and HCE checks pass, both
     * connectivity calls return false, a card is selected and fingerprint support is reported
     * false; each other case ends in handleFailure.
     */
    @Guard(mode = 8, pinTypes = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void onPinEntry(MobilePinCvm event) {
        ServiceLocator.getCvmSession().reset();
        ResultHolder<Failure> result = ServiceLocator.getFailureResult();
        result.add(new ByteArrayValidator(event.getData()));
        result.add(NfcAvailabilityCheck.getInstance(AppContext.requireContext()));
        result.add(HceDefaultCheck.getInstance());
        if (result.isSuccess()) {
            if (ConnectivityChecker.isOnline(AppContext.requireContext()) || ConnectivityCheck.checkConnectivity(AppContext.requireContext())) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PIN_ENTRY));
                event.handleFailure(Failure.DEVICE_CHECK_FAILED);
            }
            else if (hasSelectedCard()) {
                if (FingerprintSupport.isSupported(AppContext.requireContext())) {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PIN_ENTRY));
                    event.handleFailure(Failure.DEVICE_CHECK_FAILED);
                }
                else {
                    for (CardRecord6 card : cardList()) {
                        // Every card has its own bus keyed by holder name and gets its own
                        // MobilePinCvm built from the same data.
                        EventBus2.getBus(card.getHolderName()).post(new MobilePinCvm(event.getData(), card));
                    }
                    event.sendRequest();
                }
            }
            else {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PIN_ENTRY, Failure.CARD_NOT_FOUND));
                event.handleFailure(Failure.CARD_NOT_FOUND);
            }
        } else {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PIN_ENTRY, result.getFailure()));
            event.handleFailure(result.getFailure());
        }
        // Sits after every branch, so the PIN bytes in the event are cleared on success and on
        // each failure path.
        ObjectUtils.clearBytes(event.getData());
    }

    /**
     * Three cases: with a selected card each card gets a CallbackRequest; otherwise a linked user
     * gets one request on the bus named by the card alias; otherwise only a failure event and
     * analytics are sent and the request gets no answer.
     */
    @Guard(mode = 8)
    public void onListCards(CallbackRequest request) {
        if(hasSelectedCard())  {
            for (CardRecord6 card : cardList()) {
                EventBus2.getBus(card.getHolderName()).post(new CallbackRequest(card));
            }
        }
        else if  (isCurrentUserLinked()) {
            String name = getUserCard().getCardAlias();
            EventBus2.getBus(name).post(new CallbackRequest(name));
        }
        else {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.FINGERPRINT, Failure.CARD_NOT_FOUND));
            EventBuilder.createRequest(Channel.FINGERPRINT, AnalyticsAction.FAILURE).withFailure(Failure.CARD_NOT_FOUND).setCardData(CardData.FINGERPRINT).setField(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name()).dispatch();
        }
    }

    /**
     * Marks the payment session active and returns a fixed status, whatever the event holds.
     */
    @Guard(mode = 12)
    public byte[] startPaymentSession(EmptyValueRecord event) {
        ServiceLocator.getPaymentSession().setActive(true);
        return ObjectUtils.shortToBytes((short) 27013);
    }

    @Guard(mode = 8, pinTypes = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void onCvmStart(FingerprintCvm request) {
        verifyWithCvm(request,  true);
    }

    /**
     * Order matters: the processing data handler is reset before processResponseBytes reads
     * SecureConfig data, and the pending config is set before it goes into the request and before
     * decodeBytes masks the response with it.
     */
    @Guard(value = true, mode = 8)
    public byte[] runCardCheck(EmptyValueRecord event) {
        try {
            if (hasSelectedCard()) {
                ServiceLocator.getProcessingDataHandler().reset();
                processResponseBytes(SecureConfig.getData());
                SecureConfig.setPendingConfig(getSelectedCard());
                BaseFlag initRequest = new EmptyValueRecord();
                initRequest.setCardStatusValue(SecureConfig.getPendingConfig());
                byte[] response = EventBus2.getBus(SecureConfig.resolveName()).request(initRequest).resolveAs(byte[].class, new byte[][]{new byte[0]});
                EventBuilder.createRequest(Channel.PAYMENT, AnalyticsAction.SUBMIT).setText(AnalyticsKey.CARD_ID, SecureConfig.resolveName()).setField(AnalyticsKey.TOKEN, SecureConfig.decryptName()).setField(AnalyticsKey.DETAIL, decodeBytes(response)).dispatch();
                return response;
            }
        } catch (ClassNameMessageB e) {
            // falls through to the "no activated card" response
        }
        // Reached when no card is selected or ClassNameMessageB is thrown; reports
        // NO_ACTIVATED_CARD_FOUND and returns a status that differs from the success path.
        ServiceLocator.getPaymentSession().report(EventCause.NO_ACTIVATED_CARD_FOUND, "");
        return ObjectUtils.shortToBytes((short) 27272);
    }


    /**
     * Two independent steps: each card gets a ResultRecord if a card is selected, then the active
     * config's card gets one as well; only the second step is inside the try, and any exception
     * there becomes an UNKNOWN failure carrying the exception message.
     */
    @Guard(mode = 8)
    public void onCardSync(ResultRecord request) {
        if (hasSelectedCard()) {
            for (CardRecord6 card : cardList()) {
                EventBus2.getBus(card.getHolderName()).post(new ResultRecord(card));
                // The result of isValid is not used here.
                ServiceLocator.getCardRepository().isValid(card);
            }
        }
        try {
            CardRecord6 selected = SecureConfig.getActiveConfig();
            if (selected == null) {
                EventBuilder.createRequest(Channel.DIAGNOSTICS, AnalyticsAction.ERROR).withFailure(Failure.CARD_NOT_FOUND).dispatch();
                return;
            }
            EventBus2.getBus(selected.getHolderName()).post(new ResultRecord(selected));
            TextUtil.touch(decodeString("").intern() + ServiceLocator.getCardRepository().isValid(selected));
        } catch (Exception e) {
            EventBuilder.createRequest(Channel.DIAGNOSTICS, AnalyticsAction.ERROR).withFailure(new Failure(Failure.Type.UNKNOWN, e.getMessage())).dispatch();
        }
    }

    /**
     * Acts only when the request's reference equals the selected card's holder name; it then posts
     * a DataHolder to every card and finishes the payment session. A null alias or card, or no
     * selected card, returns with no reply.
     */
    @Guard(value = true, mode = 8)
    public void onPinVerify(DataHolder request) {
        String alias = request.getReference();
        try {
            CardRecord6 account = getSelectedCard();
            if(ObjectUtils.containsNull(alias) || ObjectUtils.containsNull(account)) {
                return;
            }
            if(alias.equals(account.getHolderName())) {
                for (CardRecord6 card : cardList()) {
                    EventBus2.getBus(card.getHolderName()).post(new DataHolder(card));
                }
                ServiceLocator.getPaymentSession().finish();
            }
        }
        catch(ClassNameMessageB e) {
            // no selected card: nothing to verify
        }
    }

    /**
     * Reuses verifyWithCvm on the PIN path, so events are tagged PIN_CVM, CvmVerifier3 is the
     * final check and the device-credential authenticator is used.
     */
    @Guard(mode = 8, pinTypes = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void onCvmCancel(FingerprintCvmSession request) {
        verifyWithCvm(request, false);
    }

    /**
     * For the listed guard modes, returns the same fixed status as startPaymentSession without
     * activating the payment session.
     */
    @Guard(mode = {9, 10, 7, 11})
    public byte[] getFailureBytes(EmptyValueRecord event) {
        return ObjectUtils.shortToBytes((short) 27013);
    }

    /**
     * Stores a payload only for a selected card with a bank name and only when readByte1 returns
     * -92; an extracted payload equal to an empty array is skipped.
     */
    private void processResponseBytes(byte[] processingData) throws ClassNameMessageB {
        if (getSelectedCard().hasBankName()) {
            if (ServiceLocator.getProcessingDataHandler().readByte1(processingData) == -92) {
                byte[] secureData = ServiceLocator.getProcessingDataHandler().extractPayload(processingData);
                if (!Arrays.equals(secureData, new byte[0])) {
                    ServiceLocator.getCardStore().store(secureData);
                }
            }
        }
    }


    /**
     * When automatic is true, biometric authentication is used with info; otherwise
     * device-credential authentication is used and info is ignored. A card with a bank name
     * authenticates as the holder of its bank descriptor's first card; if there is no first card,
     * cardName keeps its initial value.
     */
    private void startFingerprintCvm(boolean automatic, BiometricInfo info) {
        CardData cardType = automatic ? CardData.FINGERPRINT_CVM : CardData.PIN_CVM;
        final AuthCallback callback = new AuthCallback() {
            @Override
            public void onSuccess() {
                // On success every card gets a message: FingerprintCvm on the biometric path,
                // FingerprintCvmSession on the PIN path.
                for (CardRecord6 card : cardsOf(CvmAuthenticator.this)) {
                    EventBus2.getBus(card.getHolderName()).post(automatic ? new FingerprintCvm(card) : new FingerprintCvmSession(card));
                }
            }

            @Override
            public void onFailure(Failure failure, String requestor) {
                // The requestor is sent as the event argument, so listeners can tell which card
                // name failed.
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(cardType, failure, new Object[]{requestor}));
                EventBuilder.createRequest(Channel.CARD_OPS, AnalyticsAction.FAILURE).withFailure(failure).setText(AnalyticsKey.CARD_ID, requestor).setField(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name()).send();
            }
        };
        String cardName = decodeString("").intern();
        try  {
            CardRecord6 selected = getSelectedCard();
            if (selected.hasBankName()) {
                CardRecord6 firstCard  = ServiceLocator.getCardRepository().getDescriptor(selected.getBankName()).getFirstCard();
                if (firstCard != null) {
                    cardName = firstCard.getHolderName();
                    ServiceLocator.getCardStore().isValid(firstCard);
                }

            } else {
                cardName = selected.getHolderName();
            }
            if (automatic) {
                startBiometricAuth(cardName, callback, info);
            }
            else {
                registerAuthListener(cardName, callback);
            }
        }
        catch (PaymentException2 e) {
            // Each exception type is handled differently: PaymentException2 from the
            // device-credential path becomes AUTHENTICATION_FAILED, InvalidKeyException goes to
            // reportFailure plus INVALID_KEY analytics, and lookup or storage errors send only
            // CARD_NOT_FOUND analytics with no bus event.
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(cardType, Failure.AUTHENTICATION_FAILED, new Object[]{cardName}));
            EventBuilder.createRequest(Channel.CARD_OPS, AnalyticsAction.FAILURE).withFailure(Failure.AUTHENTICATION_FAILED).setText(AnalyticsKey.CARD_ID, cardName).setField(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name()).send();
        }
        catch (InvalidKeyException e) {
            reportFailure(cardType, cardName);
            EventBuilder.createRequest(Channel.CARD_OPS, AnalyticsAction.FAILURE).withFailure(Failure.INVALID_KEY).setText(AnalyticsKey.CARD_ID, cardName).setField(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name()).send();
        }
        catch (ClassNameMessageB | MessageException | ApiParseException | SnappydbException e) {
            EventBuilder.createRequest(Channel.CARD_OPS, AnalyticsAction.FAILURE).withFailure(Failure.CARD_NOT_FOUND).setField(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name()).send();
        }
    }

    /**
     * Masks the response bytes with the pending config for the analytics DETAIL field; a
     * CodecException returns the decodeString fallback instead of failing the payment check.
     */
    private String decodeBytes(byte[] bytes) {
        try {
            String token = ObjectUtils.maskToken(bytes, SecureConfig.getPendingConfig());
            return token;
        } catch (CodecException e) {
            return decodeString("").intern();
        }

    }



    /**
     * Unlock is required unless the payment mode of the card under the wallet's selected name is
     * VTS; both listener outcomes are passed to the callback with requestor as the card name.
     */
    private void startBiometricAuth(final String requestor, final AuthCallback callback, BiometricInfo info) throws ApiParseException, InvalidKeyException, SnappydbException {
        boolean requireUnlock = true;
        if (CardOperation.VTS.equals(ServiceLocator.getCardRepository().getKey(ServiceLocator.getWalletSettings().getSelectedName()).getPaymentMode())) {
            requireUnlock = false;
        }
        ServiceLocator.getBiometricAuthenticator().startAuthentication(ParsedResult.DEFAULT, new RequestListener() {
            @Override
            public void onSuccess(ParsedResult result) {
                callback.onSuccess();
            }
            @Override
            public void onError(ParsedResult result, Failure error) {
                callback.onFailure(error, requestor);
            }
        }, requireUnlock, info);
    }

    /**
     * Always passes true for the final flag, unlike startBiometricAuth, which may pass false.
     */
    private void registerAuthListener(final String requestor, final AuthCallback callback) throws PaymentException2 {
        ServiceLocator.getDeviceCredentialAuthenticator().authenticate(ParsedResult.DEFAULT, new RequestListener() {
            @Override
            public void onSuccess(ParsedResult response) {
                callback.onSuccess();
            }
            @Override
            public void onError(ParsedResult response, Failure failure) {
                callback.onFailure(failure, requestor);
            }
        }, true);
    }

    /**
     * Static accessor the anonymous AuthCallback uses to reach cardList on the enclosing instance.
     */
    public static List<CardRecord6> cardsOf(CvmAuthenticator bus_sdk) {
        return bus_sdk.cardList();
    }

    /**
     * A single success and failure sink shared by the biometric and device-credential paths, so
     * both end in the same reporting.
     */
    public interface AuthCallback {
        void onSuccess();
        void onFailure(Failure failure, String requestor);
    }

}
