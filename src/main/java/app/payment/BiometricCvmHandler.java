/*
 * Runs a card request through a cardholder verification step (fingerprint, biometric prompt or
 * mobile PIN) and, once it passes, builds a JSON payment request from an encrypted packet and
 * sends it through the remote API. handleFingerprintCvm chooses the path from the keys in the
 * params map, and every successful path ends in runCvmFlow. activateCvm and deactivateCvm first
 * claim the event registry, then flip a per-session boolean in the CVM state store, refresh
 * payloads through updateCvmStates, and release the registry. Results reach callers in two ways:
 * through the ResultCallback, or as EventMessage posts on the default bus tagged PRIMARY or
 * SECONDARY card data.
 */
package app.payment;

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.MpaMode;
import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.snappydb.SnappydbException;

import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-instance state; every method works through ServiceLocator services and the default
 * event bus.
 */
public class BiometricCvmHandler {

    /**
     * Built on the first getInstance call and returned on every later call.
     */
    private static BiometricCvmHandler instance;
    /**
     * Characters that deriveCvmKey copies a slice of before transforming it.
     */
    private static char[] __strTable = {};

    public static BiometricCvmHandler getInstance() {
        if (instance == null) {
            instance = new BiometricCvmHandler();
        }
        return instance;
    }

    /**
     * The FINGERPRINT key wins over MOBILE_PIN, and containsKey is true even when the value is
     * null. For example, {FINGERPRINT: BiometricInfo} starts a biometric prompt. {FINGERPRINT:
     * null}, which startCvm builds, fails the instanceof test and goes straight to runCvmFlow with
     * no prompt. A map with neither key gets CVM_NOT_SUPPORTED.
     */
    public void handleFingerprintCvm(final CardRequest request, final String sessionId, final Map<String, Object> params,
                                     final ResultCallback callback) {
        if (params.containsKey(CvmType.FINGERPRINT.name())) {
            Object o = params.get(CvmType.FINGERPRINT.name());
            if (o instanceof BiometricInfo) {
                final BiometricInfo biometricInfo = (BiometricInfo) o;

                try {
                    // Authentication is asynchronous, so the cipher packet is built from params
                    // only inside onSuccess, after the user has passed the prompt.
                    ServiceLocator.getBiometricAuthenticator()
                            .startAuthentication(ParsedResult.BIOMETRIC, new RequestListener() {

                                @Override
                                public void onSuccess(ParsedResult cvmMethod) {
                                    // Reaches the private runCvmFlow through the static bridge,
                                    // passing the enclosing instance.
                                    dispatchCvmFlow(BiometricCvmHandler.this, request, sessionId, ServiceLocator.getPacketFactory().buildCipherPacket(sessionId, params), callback);
                                }

                                @Override
                                public void onError(ParsedResult cvmMethod, Failure failure) {
                                    // Here a null callback is tolerated and the failure is
                                    // dropped; the other paths in this method call the callback
                                    // directly.
                                    if (callback != null) {
                                        callback.onFailure(failure);
                                    }
                                }
                            }, false, biometricInfo);
                } catch (KeyOperationException | InvalidKeyException biometricException) {
                    // Key errors raised while the prompt is being started, before any listener
                    // callback, are reported as CVM_FAILED.
                    callback.onFailure(Failure.CVM_FAILED);
                }
            } else {
                runCvmFlow(request, sessionId, ServiceLocator.getPacketFactory().buildCipherPacket(sessionId, params), callback);
            }
        } else if (!params.containsKey(CvmType.MOBILE_PIN.name())) {
            callback.onFailure(Failure.CVM_NOT_SUPPORTED);
        } else {
            handleMobilePinCvm(params, request, sessionId, callback);
        }
    }

    /**
     * Sends the packet first and only then wipes the PIN bytes in place. The packet must therefore
     * be built from the array before clearBytes runs; PIN values that are not byte arrays are left
     * untouched.
     */
    private void handleMobilePinCvm(final Map<String, Object> params, final CardRequest request,
                                    final String sessionId, final ResultCallback callback) {
        if (params.containsKey(CvmType.MOBILE_PIN.name())) {
            runCvmFlow(request, sessionId, ServiceLocator.getPacketFactory().buildCipherPacket(sessionId, params), callback);
            Object obj = params.get(CvmType.MOBILE_PIN.name());
            // the PIN is no longer needed once the packet is built
            if (obj instanceof byte[]) {
                ObjectUtils.clearBytes((byte[]) obj);
            }
        }
    }

    /**
     * Static entry point that runs the private flow on the given handler, so the anonymous
     * listener above can call it.
     */
    public static void dispatchCvmFlow(BiometricCvmHandler handler, CardRequest request, String sessionId, CipherPacket packet, ResultCallback callback) {
        handler.runCvmFlow(request, sessionId, packet, callback);
    }

    /**
     * Adds the current status check and a reporter for this session to the shared result holder.
     * For the two fingerprint types, success leads to deactivateCvm and failure posts the holder's
     * failure. Every other type is refused with NOT_ALLOWED whatever the holder reports.
     */
    public void checkCvmResult(final CvmType cvmType, final String sessionId) {
        ResultHolder<Failure> resultHolder = ServiceLocator.getFailureResult();
        resultHolder.with(StatusProvider.current()).with(FailureReporter2.forMessage(sessionId));
        switch (cvmType) {
            case FINGERPRINT:
            case FINGERPRINT_FALLBACK_MOBILE_PIN:
                if (resultHolder.isSuccessful()) {
                    this.deactivateCvm(sessionId);
                } else {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PRIMARY, resultHolder.getFailure()));
                }
                break;
            default:
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PRIMARY, Failure.NOT_ALLOWED));
                break;
        }
    }

    /**
     * A null packet fails at once with MISSING_CVM_DATA. Otherwise the session id is stored, and
     * up to three IdentityBundles are made from the packet: the key as IDENTITY/PIN, the IV as
     * CREDENTIALS/PIN and the data as IDENTITY/FINGERPRINT. Null parts are skipped, so a packet
     * with a key and data but no IV gives two bundles. A packet with no parts gives an empty list,
     * which is still sent.
     */
    private void runCvmFlow(final CardRequest request, final String sessionId,
                            final CipherPacket packet, final ResultCallback callback) {
        if (packet == null) {
            callback.onFailure(Failure.MISSING_CVM_DATA);
            return;
        }
        try {
            ServiceLocator.getWalletStore()
                    .setSessionId(sessionId);

            // The request carries the id read back from the wallet store after the write, not the
            // sessionId argument.
            String sessionId2 = ServiceLocator.getWalletStore()
                    .getSessionId();
            ArrayList<IdentityBundle> containers = new ArrayList<>();
            if (packet.getKey() != null)
                containers.add(new IdentityBundle(
                        CvmField.IDENTITY, Credentials3.PIN, packet.getKey()));

            if (packet.getIv() != null)
                containers.add(new IdentityBundle(
                        CvmField.CREDENTIALS, Credentials3.PIN, packet.getIv()));

            if (packet.getData() != null)
                containers.add(new IdentityBundle(
                        CvmField.IDENTITY, Credentials3.FINGERPRINT, packet.getData()));

            JSONObject paymentDetails = new WalletItemSet(request.getCardNumber(), request.getExpiryDate(), sessionId2, containers).toJson();

            RemoteApi3.ApiCall.builder()
                    .build()
                    .execute(sessionId2, request, callback, paymentDetails);
            // Wipes the packet after execute hands off the request; it is reached only when
            // nothing above threw.
            packet.clear();
        } catch (SnappydbException snappydbException) {
            callback.onFailure(Failure.UNEXPECTED_ERROR);
        } catch (JSONException jsonException) {
            callback.onFailure(Failure.PARSING_ERROR);
        }
    }

    /**
     * Three outcomes, each reported both to analytics and on the bus. A session that is not active
     * gets CVM_NOT_ACTIVE. A refused registry registration gets UNAUTHORIZED_OPERATION. Otherwise
     * the stored state is set to false and payloads are refreshed.
     */
    private void deactivateCvm(final String sessionId) {
        try {
            // Declares the checked exception so the catch below can handle it.
            if (false) {
                throw (SnappydbException) null;
            }
            if (!ServiceLocator.getCvmStateStore()
                    .getDescriptorFor(sessionId)) {
                EventBuilder.createRequest(Channel.CVM_CHANGE, AnalyticsAction.MODIFY).withFailure(Failure.CVM_NOT_ACTIVE).setCardData(CardData.PRIMARY).setText(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name()).dispatch();
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PRIMARY, Failure.CVM_NOT_ACTIVE));
                return;
            }
            CardData cardData = CardData.PRIMARY;
            // Registration must succeed before the stored state changes; the matching release runs
            // only on this branch, after the success message is posted.
            if (ServiceLocator.getEventRegistry()
                    .register(cardData, Event.DEACTIVATE_CVM_TERMINATED, sessionId)) {
                ServiceLocator.getCvmStateStore()
                        .putBooleanCached(sessionId, false);

                // Passes PRIMARY, so in mode one updateCvmStates updates only this session's
                // payload, never the whole id list.
                updateCvmStates(cardData, sessionId);

                EventBus2.getOrCreateDefaultBus().post(new EventMessage(cardData));

                ServiceLocator.getEventRegistry()
                        .release(cardData);
                EventBuilder.createRequest(Channel.CVM_CHANGE, AnalyticsAction.MODIFY).setCardData(cardData).setText(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name()).dispatch();
            } else {
                // The failure message text comes from deriveCvmKey.
                Failure failure = new Failure(Failure.Type.UNAUTHORIZED_OPERATION, deriveCvmKey(true, new int[] {}, "").intern());
                EventBuilder.createRequest(Channel.CVM_CHANGE, AnalyticsAction.MODIFY).withFailure(failure).setCardData(cardData).setText(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name()).dispatch();
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(cardData, failure));
            }
        } catch (SnappydbException e) {
            EventBuilder.createRequest(Channel.CVM_CHANGE, AnalyticsAction.MODIFY).withFailure(Failure.GENERIC).setCardData(CardData.PRIMARY).setText(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name()).dispatch();

            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PRIMARY, Failure.GENERIC));
        }
    }

    /**
     * The FINGERPRINT key is added with a null value, so handleFingerprintCvm runs the flow
     * without a prompt. When the descriptor check fails, the map stays empty and the request ends
     * with CVM_NOT_SUPPORTED.
     */
    public void startCvm(final CardRequest request, final ResultCallback callback) {
        String currentSessionId;
        try {
            currentSessionId = ServiceLocator.getWalletStore()
                    .getCurrentSessionId();
            final HashMap<String, Object> cvmParams = new HashMap<>();
            if (ServiceLocator.getCvmStateStore()
                    .getDescriptorFor(
                            deriveCvmKey(true, new int[] {}, "\0\0\0\0\0\0\0\0\0\0").intern())) {
                cvmParams.put(CvmType.FINGERPRINT.name(), null);
            }
            handleFingerprintCvm(request, currentSessionId, cvmParams, callback);
        } catch (SecondaryClassNameException e) {
            callback.onFailure(Failure.UNEXPECTED_ERROR);
        }
    }

    /**
     * Checks run in order: an already active session posts ALREADY_ACTIVE, and unapproved
     * alternative CVM posts NOT_ALLOWED. Otherwise fallbackStatus picks the authenticator: false
     * uses the fingerprint authenticator, true uses the biometric authenticator with
     * biometricInfo. All outcomes here are posted as SECONDARY.
     */
    private void authenticateFingerprint(final String sessionId, final RequestListener requestListener,
                                         final boolean fallbackStatus, final BiometricInfo biometricInfo) {
        try {
            ApprovalFlags flags = ServiceLocator.getWalletStore()
                    .getApprovalFlags();
            if (ServiceLocator.getCvmStateStore()
                    .getDescriptorFor(sessionId)) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SECONDARY, Failure.ALREADY_ACTIVE));
            } else if (!flags.isAlternativeCvmApproved()) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SECONDARY, Failure.NOT_ALLOWED));
            } else if (!fallbackStatus) {
                ServiceLocator.getFingerprintAuthenticator()
                        .authenticate(ParsedResult.BIOMETRIC, requestListener, false);
            } else {
                ServiceLocator.getBiometricAuthenticator()
                        .startAuthentication(ParsedResult.BIOMETRIC, requestListener, false, biometricInfo);
            }
        } catch (ClassNameException e) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SECONDARY, Failure.UNEXPECTED_ERROR));
        } catch (KeyOperationException | InvalidKeyException biometricException) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SECONDARY, Failure.CVM_FAILED));
        }
    }

    /**
     * When secure storage is not ready, the method returns without checking anything; only a ready
     * store with a failing validate throws.
     */
    public void checkSession() throws WalletException {
        if (ServiceLocator.getSecureStorage()
                .isReady()) {
            byte[] key = ServiceLocator
                    .getSecureStorage()
                    .deriveKey(deriveCvmKey(false, new int[] {}, "").intern());
            if (!ServiceLocator.getWalletStore().validate(key)) {
                throw new WalletException();
            }
        }
    }

    /**
     * str is the session id. z chooses both the device check (true means biometric prompt, false
     * means fingerprint) and, through authenticateFingerprint, which authenticator starts.
     * Non-fingerprint types start no authentication: on success they only post a plain SECONDARY
     * message.
     */
    public void verifyCvm(final CvmType cvmType, final String str, final boolean z, final BiometricInfo biometricInfo,
                          final RequestListener listener) {
        ResultHolder<Failure> resultHolder = ServiceLocator.getFailureResult();
        resultHolder.with(StatusProvider.current()).with(
                FailureReporter2.forMessage(str));
        boolean successful;
        switch (cvmType) {
            case FINGERPRINT:
            case FINGERPRINT_FALLBACK_MOBILE_PIN: {
                DeviceCheck deviceCheck;
                if (z) {
                    deviceCheck = BiometricPromptCheck.create();
                } else {
                    deviceCheck = FingerprintCheck.create();
                }
                // The device check is added after the status and reporter checks, so isSuccessful
                // covers all three.
                resultHolder.with(deviceCheck);
                successful = resultHolder.isSuccessful();
                if (successful) {
                    EventBuilder.createRequest(Channel.CVM_FLOW, AnalyticsAction.VERIFY).setText(AnalyticsKey.CVM_TYPE, cvmType.name()).dispatch();
                    authenticateFingerprint(str, listener, z, biometricInfo);
                }
                break;
            }
            default:
                successful = resultHolder.isSuccessful();
                if (successful) {
                    EventBuilder.createRequest(Channel.CVM_FLOW, AnalyticsAction.VERIFY).setText(AnalyticsKey.CVM_TYPE, cvmType.name()).dispatch();
                    this.notifyCvmCancelled();
                }
                break;
        }
        // Both branches share this one failure post, which carries whatever failure the holder
        // recorded.
        if (!successful) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SECONDARY, resultHolder.getFailure()));
        }
    }

    private void notifyCvmCancelled() {
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SECONDARY));
    }

    /**
     * A failed id lookup leaves the list empty. In mode one, REGISTERED_WO_CVM confirms this
     * session. Otherwise a SECONDARY call with a non-empty list updates every id, and any other
     * case updates only sessionId; a single refresh task follows. In mode two, only ids whose card
     * key holder name equals sessionId are updated, each with its own refresh task. In neither
     * mode nothing happens.
     */
    private void updateCvmStates(final CardData payloadState, final String sessionId) {
        List<String> list = new ArrayList<>();
        try {
            list = ServiceLocator.getWalletStore()
                    .getCvmIds();
        } catch (FallbackErrorMessage fallbackErrorMessage) {
            // continue with an empty list
        }
        Iterator<String> it;
        if (MpaMode.isModeOne()) {
            // Asks the bus for the current MPA status; the empty array only supplies the element
            // type for resolveAs.
            if (MpaStatus.REGISTERED_WO_CVM.equals(EventBus2.getOrCreateDefaultBus().request(new PaymentSession4()).resolveAs(
                    MpaStatus.class, new MpaStatus[0]))) {
                ServiceLocator.getEventRegistry()
                        .confirm(payloadState, sessionId);
            } else if (!list.isEmpty() && payloadState == CardData.SECONDARY) {
                it = list.iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    ServiceLocator.getEventRegistry()
                            .updatePayload(payloadState, next);
                }
            } else {
                ServiceLocator.getEventRegistry()
                        .updatePayload(payloadState, sessionId);
            }
            EventBus2.getOrCreateDefaultBus().post(new RefreshCvmsTask());
        } else if (MpaMode.isModeTwo()) {
            try {
                it = list.iterator();
                while (it.hasNext()) {
                    String id2 = it.next();
                    // sessionId is compared with the holder name of each card key to pick the
                    // cards that belong to this session.
                    if (ServiceLocator.getCardRepository().getKey(id2).getHolderName().equals(sessionId)) {
                        ServiceLocator.getEventRegistry()
                                .updatePayload(payloadState, id2);
                        EventBus2.getOrCreateDefaultBus().post(new RefreshCvmsTask(id2));
                    }
                }
            } catch (CardLookupException | ApiParseException cardLookupException) {
                // a failed lookup ends the update
            }
        }
    }

    /**
     * Registry registration is checked first, and a refusal posts UNAUTHORIZED_OPERATION with
     * nothing stored. On success the state is stored as true, SECONDARY payloads are updated,
     * success is posted and the registry is released.
     */
    public void activateCvm(String str) {
        try {
            // Declares the checked exception so the catch below can handle it.
            if (false) {
                throw (SnappydbException) null;
            }
            CardData cardData = CardData.SECONDARY;
            if (!ServiceLocator.getEventRegistry()
                    .register(cardData, Event.ACTIVATE_CVM_TERMINATED, str)) {
                Failure failure = new Failure(Failure.Type.UNAUTHORIZED_OPERATION, deriveCvmKey(true, new int[] {}, "").intern());
                EventBuilder.createRequest(Channel.CVM_FLOW, AnalyticsAction.MODIFY).withFailure(failure).setCardData(cardData).setText(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name()).dispatch();
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(cardData, failure));
                return;
            }
            // The wallet session is validated only when secure storage holds no key. If that check
            // throws, the state store is not touched and the registry claim is not released.
            if (!ServiceLocator.getSecureStorage().hasKey()) {
                checkSession();
            }
            ServiceLocator.getCvmStateStore()
                    .putBooleanCached(str, true);

            updateCvmStates(cardData, str);

            EventBus2.getOrCreateDefaultBus().post(new EventMessage(cardData));

            ServiceLocator.getEventRegistry().release(cardData);
        } catch (SnappydbException snappydbException) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SECONDARY, Failure.GENERIC));
        } catch (WalletException walletException) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SECONDARY, Failure.CVM_FAILED));
        }
    }

    /**
     * parts gives, in order, a start offset into __strTable, a length, an amount to subtract and a
     * rotation count. The slice is copied; when pkg is given, its bytes are mixed in. In the mix,
     * each char is doubled, plus one where the byte is 1, minus the previous output char. The
     * result is then reversed when flag is set, for example "abc" becoming "cba". Finally the
     * subtraction amount is taken off each char.
     */
    private static String deriveCvmKey(boolean flag, int[] parts, String pkg) {
        try {
            byte[] in = pkg != null ? pkg.getBytes("") : null;
            int trailEnd = parts[0];
            int headLen = parts[1];
            int padding = parts[2];
            int shift = parts[3];
            char[] assembled = new char[headLen];
            System.arraycopy(__strTable, trailEnd, assembled, 0, headLen);
            char[] result;

            if (in != null) {
                result = new char[headLen];
                int part = 0;
                for (int i = 0; i < headLen; i++) {
                    if (in[i] == 1) {
                        result[i] = (char)((assembled[i] << 1) + 1 - part);
                    } else {
                        result[i] = (char)((assembled[i] << 1) - part);
                    }
                    part = (int)result[i];
                }
            } else {
                result = assembled;
            }
            if (shift > 0) {
                char[] rotX = new char[headLen];
                ArrayUtil.copyRanges(result, 0, rotX, 0, headLen, headLen, shift, rotX, 0, result, shift, rotX, shift, result, 0);
            }
            if (flag) {
                char[] reversed = new char[headLen];
                for (int k = 0; k < headLen; k++) {
                    reversed[k] = result[headLen - k - 1];
                }
                result = reversed;
            }
            if (padding > 0) {
                for (int m = 0; m < headLen; m++) {
                    result[m] -= parts[2];
                }
            }
            return new String(result);
        } catch (Throwable throwable) {
            // Any failure, checked or not, leaves as an undeclared exception.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Because the cast to E is erased, any Throwable is thrown without being declared. The
     * RuntimeException return type only lets callers write throw, so the compiler sees the path
     * end.
     */
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
