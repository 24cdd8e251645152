package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.domain.cvm.ActiveCvms;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CardInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Marker
public class CvmManager {

    private static int offsetBase = 0x46;
    private static short[] shortTable = null;
    private static byte[] byteTable = {6, 39, -43, -9, 51, -34, -15, 19, -21, 13, -11, 17, 34, -45, -1, -9, 51, -34, -15, 19, -21, 13, -11, 17, 34, -45, -1, 21, 3, -4, -13, 82, -84, 5, 1, 78, -69, -13, 17, 65, -83, 15, -14, 17, -2, 67, -69, -13, 3, 2, 77, -82, 3, 79, -69, -9, 31, 6, 9, -8, 5, -11, 10, -5, 9, -7, -4, 11, -13, 82, -65, 65, -71, -7, 5, -9, -3, 17, 68, -68, -1, -18, 8, 3, 0, 11, 65, -84, 5, 33, 0, 0, 0, 0, 0};
    private static int keyA = -840824015;
    private static int keyB = -262239545;

    @EventHandler(
        pinTypes = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL},
        states = 8
    )
    public ActiveCvms selectCvms(FetchActiveCvmsTask cvmsRequest) {
        ArrayList<CvmType> arrayList = new ArrayList<>();
        ActiveCvms activeCvms = new ActiveCvms();
        // MOBILE_PIN is always offered, so the list is never empty here.
        arrayList.add(CvmType.MOBILE_PIN);
        if (ServiceLocator.cvmSettings().supportsAlternativeCvm(cvmsRequest.getReference())) {
            // Both services are called before the OR, so each gets to register into activeCvms
            // even when the first succeeds.
            boolean fingerprintRegistered = ServiceLocator.fingerprintService().resolveCvm(activeCvms);
            boolean deviceRegistered = ServiceLocator.deviceCredentialService().verifyCvm(activeCvms);
            if (fingerprintRegistered || deviceRegistered) {
                arrayList.add(CvmType.FINGERPRINT);
            }
        }
        StringBuilder sb = new StringBuilder("");
        if (!arrayList.isEmpty()) {
            Iterator<CvmType> it = arrayList.iterator();
            while (it.hasNext()) {
                sb.append(it.next().toString());
                // A separator follows every entry, including the last.
                sb.append(decodeString((short) 0, (byte) 0, 840824015, -69, 262239604).intern());
            }
        } else {
            sb.append(CvmType.NONE);
        }
        cvmsRequest.applyParams(new HashMap<AnalyticsKey, Object>() {
            {
                // The map holds the StringBuilder itself, not a String snapshot.
                put(AnalyticsKey.ACTIVE_CVMS, sb);
                put(AnalyticsKey.CARD_ID, cvmsRequest.getReference());
            }
        });
        activeCvms.addActiveCvms(arrayList);
        return activeCvms;
    }

    @EventHandler(
        pinTypes = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL},
        states = {9, 10, 7, 12}
    )
    public ActiveCvms rejectCvms(FetchActiveCvmsTask cvmsRequest) {
        // Every request in these states is refused and gets an empty ActiveCvms.
        cvmsRequest.handleFailure(Failure.CVM_NOT_ALLOWED, new HashMap<AnalyticsKey, Object>() {
            {
                put(AnalyticsKey.CARD_ID, cvmsRequest.getReference());
            }
        });
        return new ActiveCvms();
    }

    @EventHandler(
        states = 8
    )
    public void handleCvmResult(CvmTypeWrapper cvmTypeWrapper) {
        try {
            switch (cvmTypeWrapper.getCvmType()) {
                case FINGERPRINT:
                    // Only FINGERPRINT with an approved session succeeds. Any other type, an
                    // unapproved session or a ClassNameException falls through to the failure
                    // event below.
                    if (ServiceLocator.sessionManager().getApprovalFlags().isAlternativeCvmApproved()) {
                        // Both services are reset before the status moves from pending to
                        // approved.
                        ServiceLocator.fingerprintService().cancelAuthentication();
                        ServiceLocator.deviceCredentialService().cancel();
                        ServiceLocator.flowStateManager().updateStatus(CardData.ALTERNATIVE_CVM_PENDING, CardData.ALTERNATIVE_CVM_APPROVED);
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ALTERNATIVE_CVM));
                        return;
                    }
                    break;
                default:
                    break;
            }
        } catch (ClassNameException e) {
            // reported with the failure event below
        }
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ALTERNATIVE_CVM, Failure.CVM_NOT_ALLOWED));
    }

    @EventHandler(
        states = {11, 8},
        pinTypes = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL}
    )
    public void handleFingerprint(BiometricCvmTask biometricCvmTask) {
        dispatchCvm(biometricCvmTask, true);
    }

    @EventHandler(
        states = {11, 8},
        pinTypes = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL}
    )
    public void handleCardStatus(CvmRule cvmRule) {
        final String cardId = cvmRule.getReference();
        final CvmType cvmType = cvmRule.getCvmType();
        Iterator it = EventBus2
                .getOrCreateDefaultBus()
                .request(new ParameterizedRequest(cardId))
                .resolveAs(List.class, new List[]{new ArrayList()})
                .iterator();
        // The first card that is in one of the four PERSONALIZED states, or is locked, ends the
        // flow with CVM_NOT_ALLOWED. Other cards are skipped, and an empty result lets the update
        // run.
        while (it.hasNext()) {
            CardInfo cardInfo = (CardInfo) it.next();
            if (!cardInfo.getCardStatus().equals(CardStatus.PERSONALIZED)) {
                if (!cardInfo.getCardStatus().equals(CardStatus.PERSONALIZED_WITHOUT_CVM)) {
                    if (!cardInfo.getCardStatus().equals(CardStatus.PERSONALIZED_RESETTING_PIN)) {
                        if (!cardInfo.getCardStatus().equals(CardStatus.PERSONALIZED_WITH_RESETTING_CVM)) {
                            if (!ServiceLocator.cardLockRegistry().isLocked(cardInfo.getDcId())) {
                                continue;
                            }
                        }
                    }
                }
            }
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CVM_VERIFICATION, Failure.CVM_NOT_ALLOWED));
            EventBuilder
                    .createRequest(Channel.CVM_CHECK, AnalyticsAction.REJECTED)
                    .setValue(cvmRule.getReference())
                    .withFailure(Failure.CVM_NOT_ALLOWED)
                    .setCardData(CardData.CVM_VERIFICATION)
                    .setField(AnalyticsKey.CVM_TYPE, cvmType.name())
                    .send();
            return;
        }
        cvmRule.loadFromMap(new HashMap<AnalyticsKey, Object>() {
            {
                // The CVM type is recorded before the update is scheduled.
                put(AnalyticsKey.CVM_TYPE, cvmType.name());
            }
        });
        new ServiceCallTask(new AsyncTaskBase(CardData.CVM_UPDATE) {
            @Override
            public void execute() {
                super.execute();
                // Runs on the async runner after the base execute, not on the caller's thread.
                ServiceLocator.cvmService().runWithCvm(cvmType, cardId);
            }
        }) { }.execute(new Void[0]);
    }

    @EventHandler(
        states = {11, 8},
        pinTypes = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL}
    )
    public void onDeferredCvm(CvmTask verification) {
        dispatchCvm(verification, false);
    }

    // Rebuilds an obfuscated string from byteTable (or shortTable when that is absent).
    private static String decodeString(short delta, byte mask, int offset, int length, int firstChar) {
        StringBuilder sb = new StringBuilder();
        // offset is biased by keyA, so offset + keyA must fall inside the table. count is length +
        // 0x46: length -60 gives 10 characters, and -70 gives 0 and an empty string.
        int count = length + offsetBase;
        // A count of exactly -1 means the real length is the table entry at offset + keyA.
        boolean lengthInTable = count == -1;
        if (lengthInTable) {
            // the length is stored in the table itself
            if (byteTable != null) {
                count = (byte) (byteTable[keyA + offset] + offsetBase);
            } else {
                count = (short) (shortTable[keyA + offset] + offsetBase);
            }
        }
        if (count > 0) {
            // Entries are read from the highest index downward, count - 1 of them, ending at
            // offset + keyA. When the length is stored in the table, reading shifts up by one to
            // skip it.
            int index = offset + count - 2 + keyA + (lengthInTable ? 1 : 0);
            // The first character comes from firstChar alone and reads no table entry.
            char c = (char) (firstChar + keyB);
            sb.append(c);
            int position = 1;
            while (position < count) {
                short value;
                if (byteTable != null) {
                    value = (byte) (byteTable[index] + delta);
                } else {
                    value = (short) (shortTable[index] + delta);
                }
                c += value ^ mask;
                index--;
                sb.append(c);
                position++;
            }
        }
        return sb.toString();
    }

    private void dispatchCvm(final BaseResponder cardOperationBase, boolean biometric) {
        String cardId;
        CvmType cvmType;
        BiometricInfo biometricInfo;
        // Any operation other than a BiometricCvmTask with biometric set takes the cast below and
        // must be a CvmTask, or a ClassCastException is thrown.
        if (biometric && cardOperationBase instanceof BiometricCvmTask) {
            BiometricCvmTask biometricCvmTask = (BiometricCvmTask) cardOperationBase;
            cardId = biometricCvmTask.getReference();
            cvmType = biometricCvmTask.getCvmType();
            decodeString((short) 0, (byte) 0, 840824015, -54, 262239656).intern();
            biometricInfo = biometricCvmTask.getBiometricInfo();
            // Biometric data is rejected before any card lookup, and no flow id is attached to
            // this event.
            if (biometricInfo == null || !biometricInfo.checkSanity()) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CVM_VERIFICATION, Failure.INVALID_BIOMETRIC_DATA));
                EventBuilder
                        .createRequest(Channel.CVM_CHECK, AnalyticsAction.FAILED)
                        .withFailure(Failure.INVALID_BIOMETRIC_DATA)
                        .setField(AnalyticsKey.BIOMETRIC, biometric)
                        .send();
                return;
            }
        } else {
            CvmTask cardholderVerification = (CvmTask) cardOperationBase;
            cardId = cardholderVerification.getReference();
            cvmType = cardholderVerification.getCvmType();
            decodeString((short) 0, (byte) 0, 840824030, -57, 262239656).intern();
            biometricInfo = null;
        }
        Iterator it = EventBus2
                .getOrCreateDefaultBus()
                .request(new ParameterizedRequest(cardId))
                .resolveAs(List.class, new List[]{new ArrayList()})
                .iterator();
        // Same card rule as handleCardStatus, but a locked card is reported with a different
        // message from a card in a rejected status.
        while (it.hasNext()) {
            CardInfo cardInfo = (CardInfo) it.next();
            if (!cardInfo.getCardStatus().equals(CardStatus.PERSONALIZED)) {
                if (!cardInfo.getCardStatus().equals(CardStatus.PERSONALIZED_WITHOUT_CVM)) {
                    if (!cardInfo.getCardStatus().equals(CardStatus.PERSONALIZED_RESETTING_PIN)) {
                        if (!cardInfo.getCardStatus().equals(CardStatus.PERSONALIZED_WITH_RESETTING_CVM)) {
                            if (ServiceLocator.cardLockRegistry().isLocked(cardInfo.getDcId())) {
                                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CVM_VERIFICATION, Failure.CVM_NOT_ALLOWED));
                                cardOperationBase.reportFailure(new Failure(Failure.Type.UNAUTHORIZED_OPERATION, decodeString((short) 0, (byte) 0, 840824072, -36, 262239623).intern()));
                                return;
                            }
                            continue;
                        }
                    }
                }
            }
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CVM_VERIFICATION, Failure.CVM_NOT_ALLOWED));
            cardOperationBase.reportFailure(new Failure(Failure.Type.UNAUTHORIZED_OPERATION, decodeString((short) 0, (byte) 0, 840824042, -39, 262239624).intern()));
            return;
        }
        // Both environment checks run only after the card checks pass. Either one stops the flow
        // before verify is called.
        if (FingerprintSupport.isSupported(AppContext.requireContext())) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CVM_VERIFICATION));
            cardOperationBase.reportFailure(Failure.ENVIRONMENT_NOT_SUPPORTED);
            return;
        }
        if (ConnectivityCheck.checkConnectivity(AppContext.requireContext())) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CVM_VERIFICATION));
            cardOperationBase.reportFailure(Failure.ENVIRONMENT_NOT_SUPPORTED);
            return;
        }
        final String str = cardId;
        final CvmType cvmType2 = cvmType;
        // The callback carries the operation, type and card id so the result can be reported after
        // verify returns.
        ServiceLocator.cvmService().verify(cvmType, cardId, biometric, biometricInfo, new CvmVerificationCallback(this, cardOperationBase, cvmType2, str));
    }
}
