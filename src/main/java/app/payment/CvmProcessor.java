/*
 * Builds encrypted cardholder-verification (CVM) requests for single cards and card groups, and
 * handles applying a mobile PIN to stored cards. handleCard and verifyCvmForAddNewCard route a
 * card to verifyCard. verifyCard calls encryptCvm, wraps the packet in an EncryptedPayload JSON
 * and sends it, then clears the packet and any mobile PIN bytes. processCards does the same for a
 * list and sends one CoBrandingGroupInfo. Failures reach the caller's listener or callback rather
 * than being thrown. Every method reads and rewrites the two static counters, so values carry from
 * one call to the next, and in updateCards they decide each card's dirty flag.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The single instance is created lazily by getInstance, and every method shares the static
 * counters below, so the order of calls changes their values.
 */
public final class CvmProcessor {
    /**
     * Null until the first getInstance call, then returned by every later call.
     */
    private static CvmProcessor instance;
    // opaque branch counters
    private static int branchSeed = 1;
    /**
     * Each update ends with % 128, so both counters stay within -127..127. A method typically
     * reads one counter and writes the other.
     */
    private static int branchState = 0;

    /**
     * Failures here reach listener2 under the card's holder name, not cardId, so callers only need
     * to catch their own lookup errors.
     */
    private void verifyCard(CardRecord6 item, Request request, Map<String, Object> map, FailureListener2 listener2) {
        try {
            CipherPacket packet = encryptCvm(item, map);
            // encryptCvm returns null when the handler throws EventCodes; that case is reported as
            // INTERNAL_ERROR and nothing is sent.
            if (packet == null) {
                listener2.onFailure(Failure.INTERNAL_ERROR, item.getHolderName());
                return;
            }
            // Pairs the request's card number and expiry with the packet's tag and data. A
            // JSONException from toJson is reported as JSON_ERROR.
            JSONObject json = new EncryptedPayload(request.getCardNumber(), request.getExpiryDate(), ComponentIdentifier.CARD, item.getHolderName(), packet.getTag(), packet.getData()).toJson();
            // An ApiException from this send skips the clearing steps below and is reported as
            // INTERNAL_ERROR.
            PaymentService7.PaymentRequestTask.newDecoder().decode().execute(ServiceLocator.getEnvironment().getContext(), item.getHolderName(), request, listener2, json);
            packet.clear();
            // The PIN is looked up by the enum constant's name. Only a byte[] value is wiped; a
            // missing key or any other type is left untouched.
            Object obj = map.get(CvmType.MOBILE_PIN.name());
            if (obj instanceof byte[]) {
                int i = branchSeed + 95 - 1;
                // ~i + 2i equals i - 1, so i2 is branchSeed + 93; with branchSeed 1 that gives 94,
                // and branchState becomes 94.
                int i2 = ~i + ((i & ~0) << 1);
                branchState = i2 % 128;
                int i3 = i2 % 2;
                ObjectUtils.clearBytes((byte[]) obj);
                if (i3 != 0) {
                    throw null;
                }
                int i4 = branchSeed;
                int i5 = i4 & 3;
                int i6 = (i4 | 3) & ~i5;
                int i7 = -(-(i5 << 1));
                // i6 is branchSeed ^ 3 and i7 is twice their shared bits, so i8 = branchSeed + 3;
                // for example, 1 gives 4.
                int i8 = (i6 & i7) + (i6 | i7);
                branchState = i8 % 128;
                int i9 = i8 % 2;
            }
            int i10 = branchSeed;
            int i11 = i10 & 0x1f;
            int i12 = i10 ^ 0x1f | i11;
            // i12 equals branchSeed | 0x1f, so i13 = (s & 0x1f) + (s | 0x1f) = branchSeed + 31.
            int i13 = (i11 & i12) + (i12 | i11);
            branchState = i13 % 128;
            int i14 = i13 % 2;
        } catch (ApiException e) {
            listener2.onFailure(Failure.INTERNAL_ERROR, item.getHolderName());
        } catch (JSONException e2) {
            listener2.onFailure(Failure.JSON_ERROR, item.getHolderName());
        }
        // Runs after both success and a handled failure, so branchSeed = branchState + 51 is
        // written on every call.
        int i15 = branchState;
        int i16 = i15 & 0x33;
        int i17 = i16 + (i15 ^ 0x33 | i16);
        branchSeed = i17 % 128;
        int i18 = i17 % 2;
    }

    /**
     * Returns the shared instance, creating it on the first call, and advances both counters on
     * the way.
     */
    public static CvmProcessor getInstance() {
        int i = branchState + 126;
        // i1 = i - 1 = branchState + 125; with branchState 0 this is 125.
        int i1 = ~i + ((i & ~0) << 1);
        branchSeed = i1 % 128;
        if (i1 % 2 == 0) {
            int trap = 67 / 0;
        }
        if (instance == null) {
            instance = new CvmProcessor();
            int i2 = branchSeed;
            int i3 = i2 & 0x63;
            // i4 = (s & 0x63) + (s | 0x63) = branchSeed + 99; for example, 125 gives 224, which %
            // 128 stores as 96.
            int i4 = i3 - ~(i2 ^ 0x63 | i3) - 1;
            branchState = i4 % 128;
            int i5 = i4 % 2;
        }
        CvmProcessor result = instance;
        int i6 = branchState;
        int i7 = i6 ^ 0x31;
        int i8 = (i6 & 0x31 | i7) << 1;
        int i9 = -i7;
        // Since (a | b) - (a ^ b) equals a & b, i10 = branchState + 49.
        int i10 = (i8 & i9) + (i8 | i9);
        branchSeed = i10 % 128;
        int i11 = i10 % 2;
        return result;
    }

    /**
     * The broadcast path is taken only when the card settings are not ready and the current PIN
     * mode is CARD_PIN_INTERNAL; otherwise the stored card goes through verifyCard.
     */
    public void handleCard(String cardId, Request request, Map<String, Object> map, FailureListener2 listener2) {
        int i = branchState;
        int i1 = i & 0x4f;
        int i2 = i1 + (i ^ 0x4f | i1);
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        PinMode pinMode = PinMode.current();
        try {
            boolean internalPin = false;
            // When the settings are ready, internalPin stays false and the card is verified. A
            // lookup failure of either caught type is reported as INTERNAL_ERROR under cardId.
            if (!ServiceLocator.getCardRepository().getCardSettings(cardId).isReady()) {
                int i4 = branchSeed;
                int i5 = i4 & 0x4d;
                int i6 = i4 | 0x4d;
                // The xor plus the shifted carry adds the operands, so i7 = branchSeed + 77.
                int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                branchState = i7 % 128;
                int i8 = i7 % 2;
                internalPin = pinMode.equals(PinMode.CARD_PIN_INTERNAL);
            }
            if (internalPin) {
                int i9 = branchState;
                int i10 = i9 & 0x55;
                int i11 = (i9 | 0x55) & ~i10;
                int i12 = i10 << 1;
                // i11 is branchSeed ^ 0x55 and i12 is twice the shared bits, so i13 = branchSeed +
                // 85.
                int i13 = ((i11 | i12) << 1) - (i11 ^ i12);
                branchSeed = i13 % 128;
                int i14 = i13 % 2;
                if (i14 == 0) {
                    CvmEventBroadcaster broadcaster = ServiceLocator.getCvmEventBroadcaster();
                    EventCause cause = EventCause.INITIATING;
                    CvmType[] types = new CvmType[0];
                    types[1] = CvmType.MOBILE_PIN;
                    broadcaster.broadcast(cardId, cause, types);
                } else {
                    // Announces INITIATING for this card with MOBILE_PIN as its only CVM type.
                    ServiceLocator.getCvmEventBroadcaster().broadcast(cardId, EventCause.INITIATING, CvmType.MOBILE_PIN);
                }
                // Stores false under cardId in the card state manager once the event has been
                // broadcast.
                ServiceLocator.getCardStateManager().putBoolean(cardId, false);
                int i15 = branchState;
                int i16 = i15 ^ 0x33;
                // ~-i16 equals i16 - 1, so the expression reduces to branchState + 51; the next
                // step adds 5 to branchSeed.
                int i17 = ((i15 & 0x33 | i16) << 1) - ~-i16 - 1;
                branchSeed = i17 % 128;
                int i18 = i17 % 2;
                int i19 = branchSeed + 5;
                branchState = i19 % 128;
                int i20 = i19 % 2;
            } else {
                // The card is fetched from the repository a second time here. If that lookup
                // fails, the catch below reports it to listener2 against cardId.
                verifyCard(ServiceLocator.getCardRepository().getKey(cardId), request, map, listener2);
                int i21 = branchState;
                int i22 = i21 ^ 0x3f;
                int i23 = (i21 & 0x3f) << 1;
                // ((x | y) << 1) - (x ^ y) equals x + y, giving branchSeed = branchState + 63.
                int i24 = ((i22 | i23) << 1) - (i23 ^ i22);
                branchSeed = i24 % 128;
                int i25 = i24 % 2;
                int i26 = branchSeed + 5;
                branchState = i26 % 128;
                int i27 = i26 % 2;
            }
        } catch (ApiParseException | ClassNameMessageB e) {
            // lookup failures are reported against cardId
            listener2.onFailure(Failure.INTERNAL_ERROR, cardId);
        }
        int i28 = branchSeed;
        // i29 = branchSeed + 63.
        int i29 = (i28 ^ 0x3f) + ((i28 & 0x3f) << 1);
        branchState = i29 % 128;
        if (i29 % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Only MOBILE_PIN with at least one card id reaches updateCards. A null or empty cardIds, or
     * any other type, only advances the counters.
     */
    public void applyCvm(CvmType cvmType, String... cardIds) {
        int i = branchState;
        // i1 = branchState + 37.
        int i1 = (i ^ 0x25) + ((i & 0x25) << 1);
        branchSeed = i1 % 128;
        int i2 = i1 % 2;
        if (cardIds != null) {
            int mixed = BitOps2.mix(i, 50, 0, 1);
            branchSeed = mixed % 128;
            if (mixed % 2 == 0) {
                int length = cardIds.length;
                throw null;
            }
            if (cardIds.length > 0) {
                // Uses i, the branchState read on entry, so i3 = i + 125 regardless of the
                // branchSeed updates just above.
                int i3 = ((i | 0x7e) << 1) - (i ^ 0x7e) - 1;
                branchSeed = i3 % 128;
                if (i3 % 2 == 0) {
                    boolean equals = cvmType.equals(CvmType.MOBILE_PIN);
                    int trap = 51 / 0;
                }
                if (cvmType.equals(CvmType.MOBILE_PIN)) {
                    int i4 = branchState;
                    // i5 = branchState + 77.
                    int i5 = (i4 ^ 0x4d) + ((i4 & 0x4d) << 1);
                    branchSeed = i5 % 128;
                    boolean trapAfterUpdate = i5 % 2 == 0;
                    updateCards(cardIds);
                    if (trapAfterUpdate) {
                        int trap = 14 / 0;
                    }
                    int i6 = branchState;
                    int i7 = i6 & 0x53;
                    int i8 = (i6 | 0x53) & ~i7;
                    int i9 = i7 << 1;
                    // i10 = branchState + 83.
                    int i10 = ((i8 | i9) << 1) - (i8 ^ i9);
                    branchSeed = i10 % 128;
                    int i11 = i10 % 2;
                }
            }
        }
        int i12 = branchSeed;
        // The first part is i12 ^ 0x49, so i13 = branchSeed + 73.
        int i13 = (i12 & ~0x49 | ~i12 & 0x49) + ((i12 & 0x49) << 1);
        branchState = i13 % 128;
        int i14 = i13 % 2;
    }

    /**
     * Checks the request, its card number and expiry, and a non-empty processedCvm before calling
     * verifyCard. If any check fails, exactly one INVALID_PARAMETERS failure is reported under
     * cardId.
     */
    public void verifyCvmForAddNewCard(String cardId, Request request, Map<String, Object> processedCvm, FailureListener2 onCvmVerificationFailedEvent) {
        int i = branchSeed;
        int i1 = i & 0x39;
        // i2 = branchSeed + 57.
        int i2 = ((i | 0x39) & ~i1) + (i1 << 1);
        branchState = i2 % 128;
        int i3 = i2 % 2;
        boolean handled = false;
        // If ObjectUtils.containsNull reports true here or on the card fields, handled stays
        // false.
        if (!ObjectUtils.containsNull(request, processedCvm)) {
            // i4 = branchState + 125.
            int i4 = branchState + 126 - 1;
            branchSeed = i4 % 128;
            int i5 = i4 % 2;
            if (!ObjectUtils.containsNull(request.getCardNumber(), request.getExpiryDate())) {
                int i6 = branchSeed;
                // i7 = branchSeed + 25.
                int i7 = (i6 ^ 0x19) + ((i6 & 0x19) << 1);
                branchState = i7 % 128;
                int i8 = i7 % 2;
                if (i8 != 0) {
                    processedCvm.size();
                    throw null;
                }
                // An empty map is treated as invalid parameters, the same as a null one.
                if (processedCvm.size() != 0) {
                    // handled is set before verifyCard runs, so neither its own reported failures
                    // nor the lookup failure below is followed by an INVALID_PARAMETERS call.
                    handled = true;
                    try {
                        verifyCard(ServiceLocator.getCardRepository().getKey(cardId), request, processedCvm, onCvmVerificationFailedEvent);
                        int i9 = branchState;
                        int i10 = i9 & 0x41;
                        int i11 = -(-(i9 ^ 0x41 | i10));
                        // i11 reduces to branchState | 0x41, so i12 = branchState + 65.
                        int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                        branchSeed = i12 % 128;
                        int i13 = i12 % 2;
                    } catch (ApiParseException e) {
                        onCvmVerificationFailedEvent.onFailure(Failure.INTERNAL_ERROR, cardId);
                    }
                }
            }
        }
        if (!handled) {
            onCvmVerificationFailedEvent.onFailure(Failure.INVALID_PARAMETERS, cardId);
            int i14 = branchState;
            int i15 = i14 ^ 0x35;
            int i16 = (i14 & 0x35) << 1;
            // i17 = branchState + 53.
            int i17 = (i15 ^ i16) + ((i16 & i15) << 1);
            branchSeed = i17 % 128;
            int i18 = i17 % 2;
        }
        int mixed = BitOps2.mix(branchState, 78, 0, 1);
        branchSeed = mixed % 128;
        if (mixed % 2 == 0) {
            int trap = 43 / 0;
        }
    }

    /**
     * Loads each card, sets its dirty flag and passes it to the repository's isValid. A null array
     * throws at cardIds.length; applyCvm checks for null before calling here.
     */
    public void updateCards(String... cardIds) {
        int i = branchSeed;
        // (a & b) + (a | b) equals a + b, so i1 = branchSeed + 107; for example, 1 gives 108.
        int i1 = (i & 0x6b) + (i | 0x6b);
        int i2 = i1 % 128;
        branchState = i2;
        int i3 = i1 % 2;
        int length = cardIds.length;
        int i4 = i2 & 0x47;
        int i5 = i2 ^ 0x47 | i4;
        // i6 = i2 + 71; for example, 108 gives 179, which is stored as 51.
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        branchSeed = i6 % 128;
        int i7 = i6 % 2;
        int index = 0;
        while (index < length) {
            int i8 = branchSeed;
            int i9 = i8 & 0x5f;
            // -(-(x)) is x and ~x is -x - 1, so i10 = branchSeed + 95.
            int i10 = i9 - ~-(-(i8 ^ 0x5f | i9)) - 1;
            branchState = i10 % 128;
            String cardId = cardIds[index];
            try {
                CardRecord6 card;
                // The parity of i10 decides the flag. For example, entering with branchSeed 51
                // gives 146, so branchState is 18, which is even, and setDirty(false) runs.
                if (i10 % 2 != 0) {
                    card = ServiceLocator.getCardRepository().getKey(cardId);
                    card.setDirty(true);
                } else {
                    card = ServiceLocator.getCardRepository().getKey(cardId);
                    card.setDirty(false);
                }
                ServiceLocator.getCardRepository().isValid(card);
                int i11 = branchState;
                int i12 = i11 ^ 0x51;
                int i13 = (i11 & 0x51) << 1;
                // i14 = branchState + 81.
                int i14 = (i12 ^ i13) + ((i13 & i12) << 1);
                branchSeed = i14 % 128;
                int i15 = i14 % 2;
            } catch (ApiParseException e) {
                // a card that cannot be loaded or saved is skipped
            }
            // (index | 1) + (index & 1) is index + 1, so this steps to the next id.
            index = ((index | 1) << 1) - (index ^ 1);
            int i16 = branchState;
            int i17 = i16 & 0x45;
            int i18 = (i16 | 0x45) & ~i17;
            int i19 = i17 << 1;
            // i20 = branchState + 69.
            int i20 = ((i18 | i19) << 1) - (i18 ^ i19);
            branchSeed = i20 % 128;
            int i21 = i20 % 2;
        }
        int i22 = branchState + 101 - 1;
        // Adding i22 | 0xffffffff adds -1, so branchSeed = branchState + 99.
        int i23 = (i22 & ~0) + (i22 | 0xffffffff);
        branchSeed = i23 % 128;
        int i24 = i23 % 2;
    }

    /**
     * Encrypts the CVM for every card, bundles the blobs with the request's card number and expiry
     * under groupId, sends one group request, then clears the PIN bytes. Failures go to
     * resultCallback2 under groupId.
     */
    public void processCards(String groupId, List<CardRecord6> list, Request request, Map<String, Object> map, ResultCallback2 resultCallback2) {
        try {
            ArrayList<SecureBlob> blobs = new ArrayList<>();
            Iterator<CardRecord6> iterator = list.iterator();
            int i = branchSeed;
            // i1 = branchSeed + 25, and branchState takes it at the top of each pass.
            int i1 = (i & ~0x19 | ~i & 0x19) - ~((i & 0x19) << 1) - 1;
            while (true) {
                branchState = i1 % 128;
                int i2 = i1 % 2;
                if (!iterator.hasNext()) {
                    break;
                }
                CardRecord6 baseRequest = iterator.next();
                CipherPacket packet = encryptCvm(baseRequest, map);
                // One failing card wipes the blobs built so far and reports a single
                // INTERNAL_ERROR. Nothing is sent and the PIN bytes in map are left as they are.
                if (packet == null) {
                    for (SecureBlob blob : blobs) {
                        blob.wipe();
                    }
                    resultCallback2.onFailure(Failure.INTERNAL_ERROR, groupId);
                    return;
                }
                blobs.add(new SecureBlob(baseRequest.getHolderName(), packet.getTag(), packet.getData()));
                int i3 = branchSeed;
                int i4 = i3 & 0x5d;
                // The next pass's value is branchSeed + 93, read after encryptCvm has updated
                // branchSeed.
                i1 = ((i3 ^ 0x5d | i4) << 1) - ((i3 | 0x5d) & ~i4);
            }
            // An empty list skips the loop and builds a group with no blobs.
            JSONObject json = new CoBrandingGroupInfo(request.getCardNumber(), request.getExpiryDate(), groupId, blobs).toJson();
            Iterator<SecureBlob> it = blobs.iterator();
            int i5 = branchSeed;
            int i6 = (i5 | 0x39) << 1;
            int i7 = -(i5 ^ 0x39);
            // i8 = i6 + i7 = branchSeed + 57.
            int i8 = (i6 & i7) + (i7 | i6);
            branchState = i8 % 128;
            int i9 = i8 % 2;
            // blobs are wiped once the request payload has been built
            while (it.hasNext()) {
                int i10 = branchState + 76 - 1;
                branchSeed = i10 % 128;
                if (i10 % 2 == 0) {
                    it.next().wipe();
                    throw null;
                }
                it.next().wipe();
                int i11 = branchSeed;
                int i12 = i11 & 0x6d;
                int i13 = -(-(i11 ^ 0x6d | i12));
                // i14 = branchSeed + 109.
                int i14 = ((i12 | i13) << 1) - (i13 ^ i12);
                branchState = i14 % 128;
                int i15 = i14 % 2;
            }
            // Runs after the blobs are wiped. An ApiException from here is reported as
            // INTERNAL_ERROR and skips the PIN clearing below.
            GroupPaymentService.GroupRequestTask.createHolder().getSender().sendRequest(ServiceLocator.getEnvironment().getContext(), groupId, request, resultCallback2, json);
            Object obj = map.get(CvmType.MOBILE_PIN.name());
            if (obj instanceof byte[]) {
                int i16 = branchSeed;
                // i17 = branchSeed + 15.
                int i17 = (i16 ^ 0xf) + ((i16 & 0xf) << 1);
                branchState = i17 % 128;
                int i18 = i17 % 2;
                ObjectUtils.clearBytes((byte[]) obj);
                int i19 = branchState;
                // i20 = branchState + 89.
                int i20 = (i19 & ~0x59 | ~i19 & 0x59) - ~((i19 & 0x59) << 1) - 1;
                branchSeed = i20 % 128;
                int i21 = i20 % 2;
            }
            int i22 = branchSeed;
            int i23 = (i22 & 8) + (i22 | 8);
            // i23 = branchSeed + 8, and adding i23 | 0xffffffff subtracts 1, so branchState =
            // branchSeed + 7.
            int i24 = (i23 & ~0) + (i23 | 0xffffffff);
            branchState = i24 % 128;
            int i25 = i24 % 2;
        } catch (ApiException e) {
            resultCallback2.onFailure(Failure.INTERNAL_ERROR, groupId);
        } catch (JSONException e2) {
            resultCallback2.onFailure(Failure.JSON_ERROR, groupId);
        }
        int i26 = branchState;
        // i27 = (s & 3) + (s | 3) = branchState + 3.
        int i27 = (i26 & 3) - ~-(-(i26 | 3)) - 1;
        branchSeed = i27 % 128;
        int i28 = i27 % 2;
    }

    /**
     * Gets the operation matching this card from the CVM handler provider and builds the packet
     * from map. An EventCodes failure becomes null, which both callers report as INTERNAL_ERROR.
     */
    private CipherPacket encryptCvm(CardRecord6 baseRequest, Map<String, Object> map) {
        int i = branchSeed;
        // i1 = branchSeed + 25.
        int i1 = (i & ~0x19 | ~i & 0x19) - ~-(-((i & 0x19) << 1)) - 1;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        CipherPacket packet;
        try {
            packet = ServiceLocator.getCvmHandlerProvider().getOperationFor(baseRequest).buildRequest(baseRequest, map);
        } catch (EventCodes e) {
            return null;
        }
        // i3 = branchState + 11.
        int i3 = branchState + 12 - 1;
        branchSeed = i3 % 128;
        if (i3 % 2 == 0) {
            int trap = 38 / 0;
        }
        return packet;
    }
}
