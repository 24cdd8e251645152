package app.payment;

import app.payment.TransactionInfo.ToggleSettings;
import util.ArrayCopier;
import util.BitOps;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.infrastructure.messaging.service.MessagingInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class CvmApprovalHandler {

    // Integrity counters updated along every path; some states deliberately end in an exception.
    private static int guardState;
    private static int decodeShift = 147;
    private static final String NO_VALUE = null;
    private static int guardCounter = 1;
    private static CvmApprovalHandler instance;

    public static void dispatchStatusCheck(CvmApprovalHandler handler, ResultCallback5 callback) {
        int base = guardCounter;
        int next = (base ^ 0x25) + ((base & 0x25) << 1);
        guardState = next % 128;
        int variant = next % 2 != 0 ? 24 : 36;
        handler.checkStatusAndRespond(callback);
        if (variant == 36) {
            int seed = guardState;
            int common = seed & 9;
            int merged = -(-(seed ^ 9 | common));
            int sum = (common & merged) + (merged | common);
            guardCounter = sum % 128;
            int parity = sum % 2;
            return;
        }
        throw null;
    }

    public static void dispatchCapabilityJson(CvmApprovalHandler handler, ResultCallback5 callback) {
        int base = guardState;
        int common = base & 0x79;
        int merged = -(-(base ^ 0x79 | common));
        int next = ((common | merged) << 1) - (merged ^ common);
        guardCounter = next % 128;
        int variant = next % 2 == 0 ? 1 : 0;
        handler.buildCapabilityJson(callback);
        if (variant != 1) {
            int seed = guardCounter;
            int step = ((seed | 0xd) << 1) - (seed ^ 0xd);
            guardState = step % 128;
            int parity = step % 2;
            return;
        }
        throw null;
    }

    private void buildCapabilityJson(ResultCallback5 callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(decode(11, 7, "", 251, true).intern(), true);
            jsonObject.put(decode(11, 11, "", 250, false).intern(), true);
            callback.onSuccess(jsonObject);
        } catch (JSONException e) {
            callback.onFailure(Failure.JSON_BUILD_ERROR);
            int next = BitOps.offset(guardState, 10, 0, 1);
            guardCounter = next % 128;
            int parity = next % 2;
            return;
        }
        int base = guardCounter;
        int flipped = base ^ 0x3d;
        int doubled = (base & 0x3d | flipped) << 1;
        int negated = -flipped;
        int next = ((doubled | negated) << 1) - (doubled ^ negated);
        guardState = next % 128;
        int parity = next % 2;
        int after = BitOps.offset(guardState, 10, 0, 1);
        guardCounter = after % 128;
        int afterParity = after % 2;
    }

    private void respondWithFailure(ResultCallback5 callback, Failure failure) {
        int base = guardCounter;
        int next = BitOps.difference((base | 4) << 1, base ^ 4, 0, -1);
        guardState = next % 128;
        if ((next % 2 != 0 ? 69 : 36) != 69) {
            callback.onFailure(failure);
            EventBuilder.createRequest(Channel.CVM, AnalyticsAction.REPORT).withFailure(failure).send();
            return;
        }
        callback.onFailure(failure);
        EventBuilder.createRequest(Channel.CVM, AnalyticsAction.REPORT).withFailure(failure).send();
        throw null;
    }

    public static CvmApprovalHandler getInstance() {
        int base = guardCounter;
        int common = base & 0x3b;
        int next = ((base | 0x3b) & ~common) - ~-(-(common << 1)) - 1;
        guardState = next % 128;
        int parity = next % 2;
        if (instance == null) {
            instance = new CvmApprovalHandler();
            int seed = guardCounter;
            int flipped = seed ^ 0xb;
            int carry = -(-((seed & 0xb) << 1));
            int sum = (flipped & carry) + (carry | flipped);
            guardState = sum % 128;
            int sumParity = sum % 2;
        }
        CvmApprovalHandler result = instance;
        int state = guardState;
        int step = ((state | 0x52) << 1) - (state ^ 0x52) - 1;
        guardCounter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            return result;
        }
        int crash = 9 / 0;
        return result;
    }

    @Observe
    public void handleApprovalResult(ResultCallback5 callback, JSONObject jsonObject, boolean publishResult) {
        ResultHolder<Failure> failureResult = ServiceLocator.getFailureResult();
        failureResult.add(new JsonValue(jsonObject, ToggleSettings.enabledKey(), Boolean.class));
        failureResult.add(new JsonValue(jsonObject, ToggleSettings.visibleKey(), Boolean.class));
        if (!failureResult.hasResult()) {
            int base = guardState;
            int merged = base | 0x41;
            int next = (merged << 1) - ~-(~(base & 0x41) & merged) - 1;
            guardCounter = next % 128;
            int parity = next % 2;
            respondWithFailure(callback, failureResult.getValue());
            int after = BitOps.offset(guardCounter, 95, 1, 1);
            guardState = after % 128;
            int afterParity = after % 2;
        } else {
            try {
                ToggleSettings settings = new ToggleSettings().fromJson(jsonObject);
                boolean isNativeLoaded = CvmConfig.isNativeLoaded();
                boolean nfcAvailable = ReflectiveNfcCheck.getInstance(AppContext.requireContext()).isValid();
                boolean hceApproved = false;
                if (nfcAvailable) {
                    int base = guardState;
                    int next = (base ^ 0x39) + ((base & 0x39) << 1);
                    guardCounter = next % 128;
                    int parity = next % 2;
                    if (settings.isVisible()) {
                        int seed = guardCounter;
                        int doubled = (seed ^ 0x3b | seed & 0x3b) << 1;
                        int negated = -(~seed & 0x3b | seed & ~0x3b);
                        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
                        int state = sum % 128;
                        guardState = state;
                        int sumParity = sum % 2;
                        if (isNativeLoaded) {
                            int common = state & 0x39;
                            int step = ((state ^ 0x39 | common) << 1) - ((state | 0x39) & ~common);
                            guardCounter = step % 128;
                            int stepParity = step % 2;
                            hceApproved = true;
                        }
                    }
                }
                if (!hceApproved) {
                    int base = guardCounter;
                    int next = ((base | 0x27) << 1) - (base ^ 0x27);
                    guardState = next % 128;
                    int parity = next % 2;
                }
                boolean offlineApproved = false;
                if (ServiceLocator.getOfflineModule().isSupported()) {
                    int base = guardCounter;
                    int next = (base ^ 0x5f) + ((base & 0x5f) << 1);
                    guardState = next % 128;
                    if (next % 2 != 0) {
                        ServiceLocator.getOfflineModule().isActivated();
                        throw null;
                    }
                    if (ServiceLocator.getOfflineModule().isActivated()) {
                        int seed = guardState;
                        int shifted = ((seed | 0x2a) << 1) - (seed ^ 0x2a);
                        int step = (shifted & ~0) + (shifted | 0xffffffff);
                        guardCounter = step % 128;
                        if (step % 2 == 0) {
                            settings.isEnabled();
                            throw null;
                        }
                        if (settings.isEnabled() && isNativeLoaded) {
                            int state = guardState;
                            int common = state & 0x43;
                            int rest = ~common & (state | 0x43);
                            int carry = common << 1;
                            int sum = (rest ^ carry) + ((carry & rest) << 1);
                            guardCounter = sum % 128;
                            int sumParity = sum % 2;
                            int shared = state & 0x6f;
                            int total = shared + (state ^ 0x6f | shared);
                            guardCounter = total % 128;
                            int totalParity = total % 2;
                            offlineApproved = true;
                        }
                    }
                }
                if (!offlineApproved) {
                    int base = guardCounter;
                    int next = (base ^ 0x77) + ((base & 0x77) << 1);
                    guardState = next % 128;
                    int parity = next % 2;
                }
                ApprovalFlags approvalFlags = new ApprovalFlags(hceApproved, offlineApproved, false);
                ServiceLocator.getApprovalStore().store(approvalFlags);
                boolean cvmApproved = resolveCvmApproval(publishResult, approvalFlags);
                reportApprovalState(approvalFlags, cvmApproved);
                DataRecord dataRecord = ServiceLocator.getRecordStore().getType();
                EventBuilder.createRequest(Channel.CVM, AnalyticsAction.REPORT).setField(AnalyticsKey.LABEL, dataRecord.getLabel()).setField(AnalyticsKey.SOURCE, dataRecord.getSource()).setField(AnalyticsKey.TYPE, dataRecord.getType()).setField(AnalyticsKey.VALUE, dataRecord.getValue()).setField(AnalyticsKey.STATUS, dataRecord.getStatus()).setField(AnalyticsKey.HCE_APPROVED, hceApproved).setField(AnalyticsKey.OFFLINE_APPROVED, offlineApproved).setField(AnalyticsKey.RESULT, cvmApproved).prepareRequest().dispatch();
                int base = guardCounter;
                int common = base & 0x37;
                int merged = base | 0x37;
                int sum = (common & merged) + (merged | common);
                guardState = sum % 128;
                int parity = sum % 2;
            } catch (JSONException e) {
                respondWithFailure(callback, Failure.JSON_PARSE_ERROR);
            }
        }
        int base = guardCounter;
        int next = (base ^ 0x27) + ((base & 0x27) << 1);
        guardState = next % 128;
        int parity = next % 2;
    }

    @PublicApi
    public void subscribeToMessages(ResultCallback5 callback) {
        com.cysafen.cbp.infrastructure.messaging.service.MessagingHelper.initializeMessaging(AppContext.requireContext(), new MessageListener() {
            private static char cipherKey = '\u0002';
            private static int listenerState;
            private static int listenerCounter = 1;
            private static char[] alphabet = {};

            @Override
            public void handleMessage(MessagingInterface messagingInterface) {
                int base = listenerState;
                int shared = base & 0x35;
                int next = shared + (base ^ 0x35 | shared);
                listenerCounter = next % 128;
                int variant = next % 2 == 0 ? 91 : 8;
                String actionName;
                if (variant != 8) {
                    actionName = decodeAction((byte) 125, "", 5).intern();
                } else {
                    actionName = decodeAction((byte) 25, "", 5).intern();
                }
                switch (ActionType.valueOf(actionName)) {
                    case STATUS: {
                        CvmApprovalHandler.dispatchStatusCheck(CvmApprovalHandler.this, callback);
                        int seed = listenerState;
                        int step = ((seed | 0x7b) << 1) - (seed ^ 0x7b);
                        listenerCounter = step % 128;
                        int stepParity = step % 2;
                        break;
                    }
                    case CAPABILITY: {
                        CvmApprovalHandler.dispatchCapabilityJson(CvmApprovalHandler.this, callback);
                        int seed = listenerCounter;
                        int step = ((seed | 0x31) << 1) - (seed ^ 0x31);
                        listenerState = step % 128;
                        int stepParity = step % 2;
                        break;
                    }
                    default: {
                        CvmApprovalHandler.dispatchCapabilityJson(CvmApprovalHandler.this, callback);
                        int seed = listenerState;
                        int mixed = seed & ~0x49 | ~seed & 0x49;
                        int carried = -(-((seed & 0x49) << 1));
                        int step = ((mixed | carried) << 1) - (carried ^ mixed);
                        listenerCounter = step % 128;
                        int stepParity = step % 2;
                        break;
                    }
                }
                int last = listenerCounter;
                int flipped = last ^ 0x1d;
                int carry = -(-((last & 0x1d) << 1));
                int total = (flipped & carry) + (carry | flipped);
                listenerState = total % 128;
                if (total % 2 == 0) {
                    return;
                }
                throw null;
            }

            @Override
            public void onFailure(Failure failure) {
                int base = listenerCounter;
                int next = (base & ~0x15 | ~base & 0x15) - ~-(-((base & 0x15) << 1)) - 1;
                listenerState = next % 128;
                int variant = next % 2 != 0 ? 0 : 1;
                callback.onFailure(failure);
                if (variant == 1) {
                    return;
                }
                throw null;
            }

            // Decodes an obfuscated action name with a digraph table cipher.
            private static String decodeAction(byte shift, String source, int length) {
                Object chars = source;
                if (source != null) {
                    int step = listenerState + 3;
                    listenerCounter = step % 128;
                    int parity = step % 2;
                    chars = source.toCharArray();
                }
                char[] input = (char[]) chars;
                char[] table = alphabet;
                char key = cipherKey;
                char[] output = new char[length];
                if (length % 2 != 0) {
                    int step = listenerState + 29;
                    listenerCounter = step % 128;
                    int parity = step % 2;
                    length--;
                    output[length] = (char) (input[length] - shift);
                }
                if (length > 1) {
                    for (int pos = 0; pos < length; pos += 2) {
                        int step = listenerState + 39;
                        listenerCounter = step % 128;
                        int parity = step % 2;
                        char first = input[pos];
                        int pairIndex = pos + 1;
                        char second = input[pairIndex];
                        if (first == second) {
                            output[pos] = (char) (first - shift);
                            output[pairIndex] = (char) (second - shift);
                        } else {
                            int firstRow = CharCipher.splitAndReduce(first, key);
                            int firstColumn = CharCipher.columnOf(first, key);
                            int secondRow = CharCipher.splitAndReduce(second, key);
                            int secondColumn = CharCipher.columnOf(second, key);
                            if (firstColumn != secondColumn) {
                                if (firstRow != secondRow) {
                                    int firstCell = CharCipher.cellAt(firstRow, secondColumn, key);
                                    int secondCell = CharCipher.cellAt(secondRow, firstColumn, key);
                                    output[pos] = table[firstCell];
                                    output[pairIndex] = table[secondCell];
                                } else {
                                    int rowStep = listenerCounter + 95;
                                    listenerState = rowStep % 128;
                                    int rowParity = rowStep % 2;
                                    int firstShifted = CharCipher.wrapNext(firstColumn, key);
                                    int secondShifted = CharCipher.wrapNext(secondColumn, key);
                                    int firstCell = CharCipher.cellAt(firstRow, firstShifted, key);
                                    int secondCell = CharCipher.cellAt(secondRow, secondShifted, key);
                                    output[pos] = table[firstCell];
                                    output[pairIndex] = table[secondCell];
                                }
                            } else {
                                int firstShifted = CharCipher.wrapNext(firstRow, key);
                                int secondShifted = CharCipher.wrapNext(secondRow, key);
                                int firstCell = CharCipher.cellAt(firstShifted, firstColumn, key);
                                int secondCell = CharCipher.cellAt(secondShifted, secondColumn, key);
                                output[pos] = table[firstCell];
                                output[pairIndex] = table[secondCell];
                            }
                        }
                    }
                }
                return new String(output);
            }
        });
        int base = guardState;
        int next = (base & 0x6d) + (base | 0x6d);
        guardCounter = next % 128;
        if ((next % 2 == 0 ? 93 : 66) == 66) {
            return;
        }
        throw null;
    }

    private void reportApprovalState(ApprovalFlags approvalFlags, boolean cvmApproved) {
        TextUtil.touch(decode(20, 9, "", 236, false).intern() + approvalFlags.isHceApproved()
                + decode(20, 12, "", 232, false).intern() + cvmApproved
                + decode(16, 9, "", 226, false).intern() + approvalFlags.isOfflineApproved()
                + decode(20, 12, "", 226, true).intern() + ServiceLocator.getCvmPreference().getValue());
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(com.cysafen.cbp.generic.common.model.CardData.DEFAULT_CARD, Boolean.valueOf(approvalFlags.isHceApproved()), Boolean.valueOf(cvmApproved), Boolean.valueOf(approvalFlags.isOfflineApproved()), ServiceLocator.getCvmPreference().getValue()));
        int base = guardState;
        int next = ((base ^ 0xb | base & 0xb) << 1) - (~base & 0xb | base & ~0xb);
        guardCounter = next % 128;
        int parity = next % 2;
    }

    private void checkStatusAndRespond(ResultCallback5 callback) {
        int base = guardState;
        int flipped = base & ~9 | ~base & 9;
        int carry = (base & 9) << 1;
        int next = (flipped ^ carry) + ((carry & flipped) << 1);
        guardCounter = next % 128;
        if ((next % 2 == 0 ? 20 : 18) != 20) {
            ResultHolder<Failure> failureResult = ServiceLocator.getFailureResult();
            failureResult.add(StatusProvider.get());
            if (failureResult.hasResult()) {
                try {
                    StatusRequest request = new StatusRequest(ServiceLocator.getRecordStore().getType().getId(), ServiceLocator.getRecordStore().getPreviousType().getId());
                    StatusModule.shared.getComponent().getStatusService().requestStatus(callback, request);
                    int seed = guardState;
                    int step = (seed & 0x5d) + (seed | 0x5d);
                    guardCounter = step % 128;
                    int stepParity = step % 2;
                } catch (JSONException e) {
                    callback.onFailure(Failure.STATUS_REQUEST_ERROR);
                }
            } else {
                int seed = guardCounter;
                int step = (seed & ~0x53 | ~seed & 0x53) - ~((seed & 0x53) << 1) - 1;
                guardState = step % 128;
                int stepParity = step % 2;
                callback.onFailure(failureResult.getValue());
                int after = guardCounter;
                int common = after & 0x13;
                int merged = -(-(after ^ 0x13 | common));
                int sum = (common ^ merged) + ((merged & common) << 1);
                guardState = sum % 128;
                int sumParity = sum % 2;
            }
            int seed = guardState;
            int shifted = (seed ^ 0x38) + ((seed & 0x38) << 1);
            int step = (shifted & ~0) + (shifted | 0xffffffff);
            guardCounter = step % 128;
            int stepParity = step % 2;
            return;
        }
        ResultHolder<Failure> failureResult = ServiceLocator.getFailureResult();
        failureResult.add(StatusProvider.get());
        failureResult.hasResult();
        throw null;
    }

    // Decodes an obfuscated string constant.
    private static String decode(int length, int rotation, String source, int offset, boolean reversed) {
        char[] chars = source != null ? source.toCharArray() : null;
        char[] result = new char[length];
        for (int pos = 0; pos < length; pos++) {
            int step = guardCounter + 115;
            guardState = step % 128;
            int parity = step % 2;
            result[pos] = (char) (chars[pos] + offset);
            result[pos] = (char) (result[pos] - decodeShift);
        }
        if (rotation > 0) {
            char[] scratch = new char[length];
            ArrayCopier.rotate(result, 0, scratch, 0, length, length, rotation, scratch, 0, result, rotation, scratch, rotation, result, 0);
        }
        char[] output;
        if (reversed) {
            int step = guardState + 15;
            guardCounter = step % 128;
            int parity = step % 2;
            output = new char[length];
            for (int pos = 0; pos < length; pos++) {
                output[pos] = result[length - pos - 1];
            }
        } else {
            output = result;
        }
        return new String(output);
    }

    private boolean resolveCvmApproval(boolean publishResult, ApprovalFlags approvalFlags) {
        int base = guardCounter;
        int flipped = base ^ 0x63;
        int next = ((base & 0x63 | flipped) << 1) - flipped;
        guardState = next % 128;
        int variant = next % 2 != 0 ? 1 : 0;
        boolean approved;
        boolean walletActive;
        if (variant != 1) {
            walletActive = com.cysafen.cbp.wallet.common.model.WalletState.isActive();
        } else {
            boolean active = com.cysafen.cbp.wallet.common.model.WalletState.isActive();
            int crash = 5 / 0;
            walletActive = active;
        }
        if (walletActive) {
            int seed = guardCounter;
            int common = seed & 3;
            int merged = -(-(seed ^ 3 | common));
            int sum = (common ^ merged) + ((merged & common) << 1);
            guardState = sum % 128;
            int sumParity = sum % 2;
            boolean deviceSecure = DeviceSecurityChecker.getInstance(AppContext.requireContext()).isValid();
            approved = false;
            if (approvalFlags.isHceApproved()) {
                int state = guardState;
                int step = state + 29;
                guardCounter = step % 128;
                if (step % 2 == 0) {
                    int crash = 14 / 0;
                }
                if (deviceSecure) {
                    int flippedState = state ^ 0x6f;
                    int doubled = (state & 0x6f | flippedState) << 1;
                    int negated = -flippedState;
                    int total = (doubled & negated) + (negated | doubled);
                    guardCounter = total % 128;
                    int totalParity = total % 2;
                    approved = true;
                }
            }
            if (!approved) {
                int state = guardState;
                int shared = state & 0x3d;
                int step = ((state | 0x3d) & ~shared) + (shared << 1);
                guardCounter = step % 128;
                int stepParity = step % 2;
            }
            if (approved) {
                int state = guardState;
                int shared = state & 0x13;
                int joined = state ^ 0x13 | shared;
                int total = (shared ^ joined) + ((shared & joined) << 1);
                guardCounter = total % 128;
                int totalParity = total % 2;
                if (publishResult) {
                    int step = (state & ~9 | ~state & 9) - ~((state & 9) << 1) - 1;
                    guardCounter = step % 128;
                    int stepParity = step % 2;
                    EventBus2.getOrCreateDefaultBus().post(OperationResult.fromId(10));
                    int after = guardCounter;
                    int afterShared = after & 0x2d;
                    int afterJoined = -(-(after ^ 0x2d | afterShared));
                    int afterTotal = ((afterShared | afterJoined) << 1) - (afterJoined ^ afterShared);
                    guardState = afterTotal % 128;
                    int afterParity = afterTotal % 2;
                }
            }
            int state = guardState;
            int closing = ((state ^ 0xd | state & 0xd) << 1) - (~state & 0xd | state & ~0xd);
            guardCounter = closing % 128;
            int closingParity = closing % 2;
        } else {
            approved = approvalFlags.isAlternativeCvmApproved();
            boolean shouldPublish = true;
            if (!approvalFlags.isHceApproved()) {
                int state = guardState;
                int step = (state & ~0x7d | ~state & 0x7d) + ((state & 0x7d) << 1);
                guardCounter = step % 128;
                int stepParity = step % 2;
                shouldPublish = approvalFlags.isOfflineApproved();
            }
            if (shouldPublish && publishResult) {
                int step = guardCounter + 8;
                int adjusted = (step & ~0) + (step | 0xffffffff);
                guardState = adjusted % 128;
                int adjustedParity = adjusted % 2;
                EventBus2.getOrCreateDefaultBus().post(OperationResult.fromId(10));
                int after = guardCounter;
                int afterShared = after & 0x27;
                int afterTotal = ((after ^ 0x27 | afterShared) << 1) - ((after | 0x27) & ~afterShared);
                guardState = afterTotal % 128;
                int afterParity = afterTotal % 2;
            }
        }
        int last = guardCounter;
        int lastFlipped = last ^ 0x35;
        int lastCarry = -(-((last & 0x35) << 1));
        int lastTotal = ((lastFlipped | lastCarry) << 1) - (lastCarry ^ lastFlipped);
        guardState = lastTotal % 128;
        if (lastTotal % 2 != 0) {
            int crash = 15 / 0;
        }
        return approved;
    }
}
