/*
 * Coordinates wallet card operations by building JSON requests from card numbers, expiry dates,
 * component identifiers and session nonces, handing them to service handlers, and reporting
 * failures through the supplied callbacks. requestComponentState and checkAndRequestMpa first test
 * the environment, consult hasActiveCard against a card list fetched from the default event bus,
 * and record an identifier and dcId as pending before sending an internal request.
 * sendPendingRequest later consumes and clears that pair, so it has to follow one of those two
 * calls. updateCardStatuses applies a profile response to stored card statuses, and
 * updateCardFlags stores a named flag and marks the cards whose display name matches it. Two
 * static counters are advanced throughout, and the parity of their values selects between
 * branches.
 */
package app.payment;

import android.content.Context;

import app.util.ArrayCopier;
import app.util.BitOps;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.cysafen.cbp.wallet.common.model.CardInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance is reached through getInstance; the pending pair is per instance, while the
 * counters are static and also touched by decodeString.
 */
public final class CardManager2 {

    // Counters carried along the control flow; their parity decides which path is taken.
    private static int flowState = 1;
    /**
     * Subtracted from every character in decodeString after the call's offset is added, so an
     * offset of 76 yields a net shift of 48 and an offset of 131 a net shift of 103.
     */
    private static int decodeShift = 28;
    /**
     * Partner of flowState: most blocks read one counter, add a constant by way of bitwise
     * identities such as (a|b)*2-(a^b) = a+b, and store the sum modulo 128 in the other.
     */
    private static int flowCounter;

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static CardManager2 instance;

    /**
     * Set together with pendingDcId when an internal request is sent, and read and cleared by
     * sendPendingRequest.
     */
    private ComponentIdentifier pendingIdentifier;
    /**
     * Its absence is the test sendPendingRequest uses to report NO_PENDING_REQUEST.
     */
    private String pendingDcId;

    private CardManager2() {
    }

    public static CardManager2 getInstance() {
        int current = flowState;
        // (c|0x65)*2 minus (c^0x65) equals c+101; with the initial flowState of 1 this gives 102,
        // stored as flowCounter.
        int sum = ((current | 0x65) << 1) - (current ^ 0x65);
        flowCounter = sum % 128;
        if (instance == null) {
            instance = new CardManager2();
            int counter = flowCounter;
            int low = counter & 0x27;
            int mixed = counter ^ 0x27 | low;
            // (low&mixed)+(mixed|low) equals counter+39; for a first call with flowCounter 102
            // this stores 141 % 128 = 13.
            flowState = ((low & mixed) + (mixed | low)) % 128;
        }
        CardManager2 result = instance;
        int counter = flowCounter;
        int low = counter & 0x4d;
        // ((c|77)&~low) is c^77, and subtracting ~(2*low) then 1 adds 2*low, so next equals c+77;
        // for flowCounter 102 that is 43 + 136 = 179.
        int next = ((counter | 0x4d) & ~low) - ~-(-(low << 1)) - 1;
        flowState = next % 128;
        // An odd sum returns the instance; on a first call 179 is odd, so the new instance comes
        // back and flowState is left at 51.
        if (next % 2 != 0) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Serializes the card number, expiry date and dcId, then passes the request, callback and JSON
     * to a newly built handler, which reports the outcome through the callback.
     */
    public void submitRequest(String dcId, Request request, ResultCallback9 callback) {
        try {
            // Built before the handler is created, so a serialization failure sends INTERNAL_ERROR
            // without contacting any service.
            JSONObject json = new ErrorMessage2(request.getCardNumber(), request.getExpiryDate(), dcId).toJson();
            WalletService.ServiceCallHandler.newFactory().newHandler().execute(dcId, request, callback, json);
            // Reached only when both serialization and execute returned normally; it stores
            // flowCounter + 91.
            flowState = (flowCounter + 92 - 1) % 128;
        } catch (JSONException e) {
            callback.onFailure(Failure.INTERNAL_ERROR);
        }
        int next = flowState + 104;
        // ~next + 2*next equals next - 1, so flowCounter becomes flowState + 103, reduced modulo
        // 128.
        flowCounter = (~next + ((next & ~0) << 1)) % 128;
    }

    /**
     * Sends a card state request built from the caller's card data plus the identifier and dcId
     * recorded by an earlier requestComponentState or checkAndRequestMpa.
     */
    public void sendPendingRequest(CardRequest request, ResponseListener callback) {
        int start = flowCounter;
        int mixed = BitOps.mixBits((start | 0x6a) << 1, start ^ 0x6a, 0, 1);
        flowState = mixed % 128;
        // The parity of the mixed value decides which form of the null check on pendingDcId runs.
        boolean oddPass = mixed % 2 != 0;
        try {
            boolean missing;
            if (!oddPass) {
                Object[] values = new Object[0];
                values[0] = pendingDcId;
                missing = ObjectUtils.containsNull(values);
            } else {
                missing = ObjectUtils.containsNull(pendingDcId);
            }
            // Without a recorded dcId nothing is sent, and the callback gets NO_PENDING_REQUEST.
            if (missing) {
                callback.onFailure(Failure.NO_PENDING_REQUEST);
                int counter = flowCounter;
                int xor = counter ^ 0x5d;
                int doubled = (counter & 0x5d | xor) << 1;
                int negated = -xor;
                flowState = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
            } else {
                // The session nonce goes to the caller together with the request, callback and
                // JSON.
                String nonce = ServiceLocator.getSession().getNonce();
                JSONObject json = new CardStateRequest(request.getCardNumber(), request.getExpiryDate(), pendingIdentifier, pendingDcId).toJson();
                ApiService6.ServiceCaller.waitBeforeRetry().create().execute(nonce, request, callback, json);
                // Both fields are cleared only after execute returns, so a failure thrown there
                // leaves the pair in place, and a second successful send finds nothing pending.
                pendingIdentifier = null;
                pendingDcId = null;
                int counter = flowCounter;
                // (c^0x71) + 2*(c&0x71) equals c+113, so flowState becomes flowCounter + 113
                // modulo 128.
                flowState = ((counter ^ 0x71) - ~-(-((counter & 0x71) << 1)) - 1) % 128;
            }
            int combined = BitOps.combineBits(flowState, 120, 0, 1);
            flowCounter = combined % 128;
        } catch (ApiException | JSONException e) {
            callback.onFailure(Failure.INTERNAL_ERROR);
        }
        int current = flowState;
        int low = current & 0x4b;
        int next = low - ~(current ^ 0x4b | low) - 1;
        flowCounter = next % 128;
    }

    /**
     * Starts an internal request only when the environment checks pass and hasActiveCard finds no
     * matching card; a matching card yields STATE_CONFLICT, and a failed check posts
     * ENVIRONMENT_NOT_READY on the default bus.
     */
    public void requestComponentState(ComponentIdentifier identifier, String dcId, EnrollmentCallback callback) {
        int start = flowCounter;
        int startBits = start & 0x2d;
        // startBits - ~(start^0x2d | startBits) - 1 adds the two terms, giving flowCounter + 45.
        int entry = startBits - ~-(-(start ^ 0x2d | startBits)) - 1;
        flowState = entry % 128;
        if (entry % 2 != 0) {
            Context context = AppContext.requireContext();
            // Starts as blocked and is cleared only when checkSupport returns false and
            // checkConnectivity then returns false, so a true result from either check counts as
            // not ready.
            boolean blocked = true;
            if (!SupportChecker2.checkSupport(context)) {
                int state = flowState;
                int doubled = (state ^ 0x47 | state & 0x47) << 1;
                int negated = -(~state & 0x47 | state & ~0x47);
                int step = (doubled & negated) + (negated | doubled);
                flowCounter = step % 128;
                // Both branches store the same connectivity result; the parity only chooses how it
                // is assigned.
                if (step % 2 == 0) {
                    blocked = ConnectivityCheck.checkConnectivity(context);
                } else {
                    boolean connectivityResult = ConnectivityCheck.checkConnectivity(context);
                    try {
                        int unused = 24 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                    blocked = connectivityResult;
                }
                if (!blocked) {
                    try {
                        // Any identifier and dcId are overwritten here, so only the most recent
                        // request stays pending.
                        if (!hasActiveCard(identifier, dcId)) {
                            pendingIdentifier = identifier;
                            pendingDcId = dcId;
                            String nonce = ServiceLocator.getSession().getNonce();
                            // The session nonce fills both nonce positions of the request.
                            JSONObject json = new JsonRequest(ComponentIdentifier.MPA_INTERNAL_SIMPLE, nonce, nonce).toJson();
                            ApiService7.RequestSender.createDecoder().create().sendRequest(callback, json);
                            int counter = flowCounter;
                            int sum = (counter ^ 0x10) + ((counter & 0x10) << 1);
                            flowState = (((sum | 0xffffffff) << 1) - ~sum) % 128;
                        } else {
                            // A card already counted by hasActiveCard stops the request without
                            // touching the pending pair.
                            callback.onFailure(Failure.STATE_CONFLICT);
                            int current = flowState;
                            flowCounter = ((current ^ 0x51) + ((current & 0x51) << 1)) % 128;
                        }
                        int current = flowState;
                        int xor = current ^ 0x65;
                        flowCounter = (((current & 0x65 | xor) << 1) - xor) % 128;
                    } catch (ApiException | JSONException e) {
                        callback.onFailure(Failure.INTERNAL_ERROR);
                    }
                }
            }
            // Also reached when checkSupport returned true, because blocked is still at its
            // initial value then.
            if (blocked) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ENVIRONMENT_NOT_READY));
                int state = flowState;
                int bits = state & 0x3b;
                int mixed = -(-(state ^ 0x3b | bits));
                flowCounter = (((bits | mixed) << 1) - (mixed ^ bits)) % 128;
            }
            int state = flowState;
            int bits = state & 0x4b;
            int mixed = state ^ 0x4b | bits;
            flowCounter = (((bits | mixed) << 1) - (mixed ^ bits)) % 128;
            return;
        }
        SupportChecker2.checkSupport(AppContext.requireContext());
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Fetches a card list from the default bus and scans it for a matching card that is not
     * SUSPENDED; the boolean returned on a match is the parity of the counter sum computed just
     * before the return.
     */
    public boolean hasActiveCard(ComponentIdentifier identifier, String dcId) {
        int shifted = flowState + 85;
        int previous = shifted - 1;
        // previous|0xffffffff is -1, so entry is previous - 1, which makes flowCounter equal to
        // flowState + 83 modulo 128.
        int entry = (previous & ~0) + (previous | 0xffffffff);
        flowCounter = entry % 128;
        List list;
        // For USER the list is requested by dcId; any other identifier requests it with a fixed
        // decoded key. A fresh empty list is supplied as the default value for the lookup.
        if (identifier.equals(ComponentIdentifier.USER)) {
            list = EventBus2.getOrCreateDefaultBus().request(new ParameterizedRequest(dcId)).resolveAs(List.class, new List[]{new ArrayList()});
            int state = flowState;
            int xor = state ^ 3;
            int carry = (state & 3) << 1;
            flowCounter = ((xor & carry) + (carry | xor)) % 128;
        } else {
            list = EventBus2.getOrCreateDefaultBus().request(new ParameterizedRequest(decodeString(10, 4, "", 76, false).intern())).resolveAs(List.class, new List[]{new ArrayList()});
            flowCounter = (flowState + 33) % 128;
        }
        // Each element is cast to CardInfo, so the list has to hold only CardInfo entries.
        Iterator iterator = list.iterator();
        flowCounter = (flowState + 110 - 1) % 128;
        while (iterator.hasNext()) {
            int counter = flowCounter;
            int step = (counter & ~0x25 | ~counter & 0x25) + ((counter & 0x25) << 1);
            flowState = step % 128;
            if (step % 2 == 0) {
                CardInfo info = (CardInfo) iterator.next();
                identifier.equals(ComponentIdentifier.CARD);
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            CardInfo info = (CardInfo) iterator.next();
            // For CARD a match needs the same dcId and a status other than SUSPENDED; other
            // entries fall through and the scan continues.
            if (identifier.equals(ComponentIdentifier.CARD)) {
                int check = flowState + 109;
                flowCounter = check % 128;
                if (check % 2 != 0) {
                    info.getDcId().equals(dcId);
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                if (info.getDcId().equals(dcId) && info.getCardStatus() != CardStatus.SUSPENDED) {
                    int result = flowState + 113;
                    int reduced = result % 128;
                    flowCounter = reduced;
                    // The returned value is the parity of flowState + 113, computed before the
                    // modulo reduction, and flowState is then set to that sum plus 33.
                    boolean active = result % 2 != 0;
                    reduced += 34;
                    flowState = (reduced - 1) % 128;
                    return active;
                }
            }
            // For identifiers other than CARD the dcId is ignored, and the first card that is not
            // SUSPENDED ends the scan.
            if (!identifier.equals(ComponentIdentifier.CARD)) {
                int current = flowCounter;
                int xor = current & ~0x63 | ~current & 0x63;
                int carry = -(-((current & 0x63) << 1));
                flowState = ((xor & carry) + (carry | xor)) % 128;
                if (info.getCardStatus() != CardStatus.SUSPENDED) {
                    int state = flowState;
                    int bits = state & 0x51;
                    // ((s|0x51)&~bits) + 2*bits equals s + 81, whose parity becomes the return
                    // value.
                    int result = ((state | 0x51) & ~bits) + (bits << 1);
                    flowCounter = result % 128;
                    return result % 2 != 0;
                }
            }
            int current = flowCounter;
            int bits = current & 0x11;
            flowState = (bits + (current ^ 0x11 | bits)) % 128;
        }
        // Reached when the list is empty or no card qualifies; the parity of flowCounter + 11
        // picks the branch taken.
        int tail = flowCounter + 12 - 1;
        flowState = tail % 128;
        if (tail % 2 != 0) {
            return true;
        }
        try {
            int unused = 88 / 0;
            return true;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Works like requestComponentState but with the opposite card condition: the internal request
     * goes out only when hasActiveCard reports a matching card, and otherwise the callback gets
     * STATE_MISMATCH.
     */
    public void checkAndRequestMpa(ComponentIdentifier identifier, String dcId, EnrollmentCallback callback) {
        int entry = flowCounter + 4 - 1;
        flowState = entry % 128;
        Context context = AppContext.requireContext();
        boolean blocked = true;
        // As in requestComponentState, a true result from checkSupport or checkConnectivity leaves
        // blocked set and leads to the ENVIRONMENT_NOT_READY event.
        if (!SupportChecker2.checkSupport(context)) {
            int counter = flowCounter;
            int bits = counter & 0x49;
            int mixed = -(-(counter ^ 0x49 | bits));
            int step = (bits & mixed) + (mixed | bits);
            flowState = step % 128;
            if (step % 2 == 0) {
                ConnectivityCheck.checkConnectivity(context);
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            blocked = ConnectivityCheck.checkConnectivity(context);
            if (!blocked) {
                try {
                    if (hasActiveCard(identifier, dcId)) {
                        // The pair recorded here is what sendPendingRequest later reads and
                        // clears.
                        pendingIdentifier = identifier;
                        pendingDcId = dcId;
                        String nonce = ServiceLocator.getSession().getNonce();
                        JSONObject json = new JsonRequest(ComponentIdentifier.MPA_INTERNAL_SIMPLE, nonce, nonce).toJson();
                        ApiService7.RequestSender.createDecoder().create().sendRequest(callback, json);
                        int state = flowState;
                        flowCounter = ((state ^ 0x2b) + ((state & 0x2b) << 1)) % 128;
                    } else {
                        // No request is sent and the pending pair keeps any earlier value.
                        callback.onFailure(Failure.STATE_MISMATCH);
                        int state = flowState;
                        int either = state | 0x7b;
                        flowCounter = ((either << 1) - (~(state & 0x7b) & either)) % 128;
                    }
                    int current = flowCounter;
                    int low = current & 5;
                    int rest = (current | 5) & ~low;
                    int carry = -(-(low << 1));
                    flowState = (((rest | carry) << 1) - (rest ^ carry)) % 128;
                } catch (ApiException | JSONException e) {
                    // Serialization or sending errors report INTERNAL_ERROR, possibly after the
                    // pending pair was already replaced.
                    callback.onFailure(Failure.INTERNAL_ERROR);
                }
            }
        }
        if (blocked) {
            // Posted instead of calling the callback, so the caller hears nothing directly when
            // the environment is not ready.
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ENVIRONMENT_NOT_READY));
            int state = flowState;
            // (s|0x1b)*2 - (s^0x1b) equals s + 27.
            flowCounter = (((state | 0x1b) << 1) - (state ^ 0x1b)) % 128;
        }
        int last = flowCounter;
        int bits = last & 0x21;
        flowState = (((last ^ 0x21 | bits) << 1) - ~-((last | 0x21) & ~bits) - 1) % 128;
    }

    /**
     * Validates a profile response, announces an MPA status change on the default bus, then
     * applies each item's card status through the card status service.
     */
    public void updateCardStatuses(JSONObject json) {
        try {
            // Declares the checked exception so the catch below can handle it.
            if (false) {
                throw (JSONException) null;
            }
            // The holder is filled with a string value read from the JSON under a decoded key;
            // hasResult decides whether the response is processed at all.
            ResultHolder<Failure> validation = ServiceLocator.getFailureResult();
            validation.set(new JsonValue(json, decodeString(8, 5, "", 131, false).intern(), String.class));
            if (validation.hasResult()) {
                MpaProfileResponse profileResponse = new MpaProfileResponse().load(json);
                // The current status comes from the bus, with an empty array given as the default
                // value for the lookup.
                MpaStatus previousStatus = EventBus2.getOrCreateDefaultBus().request(new PaymentSession4()).resolveAs(MpaStatus.class, new MpaStatus[0]);
                MpaStatus newStatus = profileResponse.getStatus();
                // An event is posted only when the status differs, so repeating the same response
                // posts nothing.
                if (!newStatus.equals(previousStatus)) {
                    int counter = flowCounter;
                    int low = counter & 0x5b;
                    int rest = (counter | 0x5b) & ~low;
                    int carry = -(-(low << 1));
                    int step = (rest ^ carry) + ((rest & carry) << 1);
                    flowState = step % 128;
                    EventBus2.getOrCreateDefaultBus().post(OperationResult.fromIdDefault(newStatus.getValue()));
                    if (step % 2 == 0) {
                        try {
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                }
                List<MpaProfileResponse.ProfileItem> items = profileResponse.getItems();
                // A response without items changes only the status handled above.
                if (items != null) {
                    int state = flowState;
                    int step = ((state | 0x2f) << 1) - ~-(~state & 0x2f | state & ~0x2f) - 1;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        items.iterator();
                        try {
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    Iterator<MpaProfileResponse.ProfileItem> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        int counter = flowCounter;
                        int xor = counter ^ 0x15;
                        int doubled = (counter & 0x15 | xor) << 1;
                        int negated = -xor;
                        flowState = ((doubled & negated) + (doubled | negated)) % 128;
                        MpaProfileResponse.ProfileItem item = iterator.next();
                        int statusValue = item.getCode();
                        // Items whose code equals VOID's value are skipped, and every other code
                        // is converted with CardStatus.fromInt before being applied.
                        if (statusValue != CardStatus.VOID.getValue()) {
                            int check = flowState + 84 - 1;
                            flowCounter = check % 128;
                            if (check % 2 == 0) {
                                // Each item's name, converted status and label are passed to
                                // applyStatus; a JSONException anywhere ends the method with no
                                // rollback of statuses already applied.
                                ServiceLocator.getCardStatusService().applyStatus(item.getName(), CardStatus.fromInt(statusValue), item.getLabel());
                            } else {
                                ServiceLocator.getCardStatusService().applyStatus(item.getName(), CardStatus.fromInt(statusValue), item.getLabel());
                                try {
                                    throw null;
                                } catch (Throwable th) {
                                    throw th;
                                }
                            }
                        }
                        int current = flowState;
                        // (c&0x21)+(c|0x21) equals c + 33.
                        flowCounter = ((current & 0x21) + (current | 0x21)) % 128;
                    }
                }
            }
            int state = flowState;
            int low = state & 0x45;
            int rest = (state | 0x45) & ~low;
            int carry = low << 1;
            flowCounter = ((rest ^ carry) + ((rest & carry) << 1)) % 128;
        } catch (JSONException e) {
            // a malformed response leaves the stored statuses untouched
        }
        int state = flowState;
        int either = state | 0x4b;
        int doubled = either << 1;
        int negated = -(~(state & 0x4b) & either);
        int result = (doubled & negated) + (negated | doubled);
        flowCounter = result % 128;
        if (result % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Stores the flag under the name str, then sets the account dirty flag on every card whose
     * display name equals str, returning true once the store accepted the write.
     */
    public boolean updateCardFlags(boolean flag, String str) {
        int state = flowState;
        int xor = state ^ 0x75;
        int doubled = (state & 0x75 | xor) << 1;
        int negated = -xor;
        int entry = (doubled ^ negated) + ((doubled & negated) << 1);
        flowCounter = entry % 128;
        try {
            // A false result from putBoolean skips the card pass and falls through to the final
            // parity-selected return.
            if (ServiceLocator.getFlagStore().putBoolean(str, flag)) {
                int current = flowState;
                int bits = current & 0x27;
                flowCounter = (bits - ~-(-(current ^ 0x27 | bits)) - 1) % 128;
                try {
                    // Card records are looked up through the session's AID list, one key at a
                    // time.
                    Iterator<String> iterator = ServiceLocator.getSession().getAids().iterator();
                    int counter = flowCounter;
                    int low = counter & 0x25;
                    flowState = (low - ~(counter ^ 0x25 | low) - 1) % 128;
                    while (true) {
                        if (!iterator.hasNext()) {
                            int last = flowState;
                            flowCounter = (((last | 0xd) << 1) - ~-(last ^ 0xd) - 1) % 128;
                            break;
                        }
                        int previous = flowCounter;
                        int mixed = BitOps.mixBits((previous | 0x70) << 1, previous ^ 0x70, 0, 1);
                        flowState = mixed % 128;
                        String key = iterator.next();
                        CardRecord6 card = ServiceLocator.getCardStore().getKey(key);
                        // Only cards whose display name equals the flag name are changed.
                        if (card.getDisplayName().equals(str)) {
                            int shifted = flowCounter + 40;
                            // shifted|0xffffffff is -1, so step equals flowCounter + 39.
                            int step = (shifted & ~0) + (shifted | 0xffffffff);
                            flowState = step % 128;
                            if (step % 2 != 0) {
                                // The account is marked with the same boolean that was stored, and
                                // then the card is passed to the card store's isValid.
                                card.getAccount().setDirty(flag);
                                ServiceLocator.getCardStore().isValid(card);
                            } else {
                                card.getAccount().setDirty(flag);
                                ServiceLocator.getCardStore().isValid(card);
                                try {
                                    int unused = 10 / 0;
                                } catch (Throwable th) {
                                    throw th;
                                }
                            }
                            int after = flowCounter;
                            int doubledSum = (after | 0x25) << 1;
                            int negatedXor = -(after ^ 0x25);
                            flowState = (((doubledSum | negatedXor) << 1) - (negatedXor ^ doubledSum)) % 128;
                        }
                        int loopState = flowState;
                        int loopBits = loopState & 0x73;
                        int loopMixed = -(-(loopState ^ 0x73 | loopBits));
                        flowCounter = ((loopBits ^ loopMixed) + ((loopMixed & loopBits) << 1)) % 128;
                    }
                } catch (ApiFailureException e) {
                    // a failing card lookup ends the pass over the remaining cards
                }
                int done = flowState;
                int doneBits = done & 0x7d;
                flowCounter = (((done | 0x7d) & ~doneBits) + (doneBits << 1)) % 128;
                // True is returned even when a failed lookup ended the card pass early, because
                // the flag itself was already stored.
                return true;
            }
            int current = flowState;
            int xorBits = current ^ 0x4d;
            // ((c&0x4d | c^0x4d)*2) - (c^0x4d) equals c + 77.
            flowCounter = (((current & 0x4d | xorBits) << 1) - xorBits) % 128;
        } catch (SnappydbException | ApiParseException e) {
            // storage failures are reported as "not updated"
        }
        int last = flowState;
        int bits = last & 0x63;
        int mixed = last ^ 0x63 | bits;
        // (bits&mixed)+(mixed|bits) equals flowState + 99, and an even result returns false.
        int result = (bits & mixed) + (mixed | bits);
        flowCounter = result % 128;
        if (result % 2 == 0) {
            return false;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Shifts each character by the offset, optionally rotates the block and optionally reverses it.
    private static String decodeString(int length, int rotation, String source, int offset, boolean reverse) {
        // Three stages run in order: a per-character shift, an optional rotation via ArrayCopier,
        // then an optional reversal; each stage also advances the shared counters.
        char[] chars;
        if (source != null) {
            int step = flowCounter + 11;
            flowState = step % 128;
            if (step % 2 == 0) {
                source.toCharArray();
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            chars = source.toCharArray();
        } else {
            chars = null;
        }
        // The output length comes from the length argument, not from the source string.
        char[] decoded = new char[length];
        for (int index = 0; index < length; index++) {
            // Each character becomes source + offset - decodeShift, so with offset 131 every
            // character moves up by 103.
            decoded[index] = (char) ((decoded[index] = (char) (chars[index] + offset)) - decodeShift);
        }
        // A rotation of zero or less leaves the shifted characters in place.
        if (rotation > 0) {
            int step = flowState + 49;
            flowCounter = step % 128;
            char[] buffer = new char[length];
            ArrayCopier.copyChunks(decoded, 0, buffer, 0, length, length, rotation, buffer, 0, decoded, rotation, buffer, rotation, decoded, 0);
        }
        char[] result;
        // With reverse set, the characters are copied back to front into a new array; otherwise
        // the shifted array is returned as is.
        if (reverse) {
            result = new char[length];
            int index = 0;
            while (index < length) {
                int counter = flowCounter;
                int next = counter + 71;
                flowState = next % 128;
                if (next % 2 != 0) {
                    result[index] = decoded[length - index - 1];
                    index++;
                } else {
                    result[index] = decoded[length % index >>> 1];
                    index += 73;
                }
                counter += 111;
                flowState = counter % 128;
            }
        } else {
            result = decoded;
        }
        // A new String is built from the final array; callers intern the result.
        return new String(result);
    }
}
