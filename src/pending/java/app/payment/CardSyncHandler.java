package app.payment;

import app.util.ArrayUtil;
import app.util.BitOps2;
import app.util.StringUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardEvent;
import com.cysafen.cbp.generic.common.model.KeyAccessException;
import com.cysafen.cbp.generic.common.model.ModelException;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.WalletMode;
import com.snappydb.SnappydbException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CardSyncHandler extends StatusRegistry
        implements EventListener, ResponseCallback, CvmCallback {

    private static boolean useKeyTable = true;
    private static int stateA;
    private static int stateB = 1;
    private static CardSyncHandler instance7;
    private static int keyOffset = 198;
    private static boolean useByteKey = true;
    private static char[] keyTable = {};
    private CardRequest activeRequest;

    public static CardSyncHandler getInstance7() {
        int seed = stateA;
        stateB = (((seed | 0x29) << 1) - (seed ^ 0x29)) % 128;
        if (instance7 == null) {
            instance7 = new CardSyncHandler();
            int current = stateB;
            int common = current & 0x33;
            int either = -(-(current ^ 0x33 | common));
            stateA = ((common & either) + (either | common)) % 128;
        }
        CardSyncHandler cardSyncHandler = instance7;
        int last = stateA;
        int low = last & 0xf;
        stateB = (((last | 0xf) & ~low) + (low << 1)) % 128;
        return cardSyncHandler;
    }

    public void processRequest(CardSummary cardSummary, EventListener eventListener) {
        int seed = stateA;
        int next = (seed ^ 0x67) + ((seed & 0x67) << 1);
        stateB = next % 128;
        ThumbnailSpec thumbnail = cardSummary.getCardInfo();
        String cardKey = cardSummary.getKey();
        String cardId = thumbnail.getCardId();
        String integrityKey;
        try {
            integrityKey = VtsKeyHolder.getInstance().encodeIntegrityKey();
        } catch (ModelException | IOException e) {
            eventListener.notifyError(Failure.INTERNAL_ERROR.name()
                    + decryptString(null, 127, "", null).intern() + e.getMessage(), cardKey, cardId);
            return;
        }
        if (next % 2 == 0) {
            int trap = 81 / 0;
        }
        int base = stateB;
        int common = base & 0x43;
        int either = base ^ 0x43 | common;
        int sum = (common & either) + (either | common);
        stateA = sum % 128;
        int parity = sum % 2;
        try {
            try {
                ColorGroup group = ServiceLocator.getSessionManager().findGroup(cardKey);
                if (parity != 0) {
                    int trap = 67 / 0;
                }
                if (group == null) {
                    throw new StorageException();
                }
                if (!ObjectUtils.containsNull(group)) {
                    int current = stateA;
                    int diff = ~current & 0x29 | current & ~0x29;
                    int carry = -(-((current & 0x29) << 1));
                    int total = (diff & carry) + (diff | carry);
                    stateB = total % 128;
                    boolean sameCard;
                    if (total % 2 != 0) {
                        sameCard = cardId.equals(group.getCardId());
                    } else {
                        cardId.equals(group.getCardId());
                        throw null;
                    }
                    if (sameCard) {
                        // the stored group already holds this card: nothing to synchronise
                        int last = stateA;
                        stateB = ((last ^ 0x69) - ~((last & 0x69) << 1) - 1) % 128;
                        return;
                    }
                }
                int value = stateB;
                int low = value & 0x11;
                int doubled = (value ^ 0x11 | low) << 1;
                int negated = -((value | 0x11) & ~low);
                int result = (doubled ^ negated) + ((negated & doubled) << 1);
                stateA = result % 128;
            } catch (SecurityException | StorageException e) {
                // no usable stored group: continue with a full synchronisation
            }
            byte[] bytes = cardSummary.toJson().toString().getBytes();
            byte[] decrypted;
            if (WalletMode.isActive()) {
                int before = stateB;
                stateA = ((before ^ 0x13) + ((before & 0x13) << 1)) % 128;
                decrypted = ServiceLocator.getCryptoService().transformBytes(bytes, integrityKey);
                stateA = (stateB + 34 - 1) % 128;
            } else {
                decrypted = ServiceLocator.getCryptoService().decryptBytes(integrityKey, bytes);
                int before = stateB;
                stateA = (((before | 9) << 1) - (before ^ 9)) % 128;
            }
            JSONObject cardJson = new JSONObject(new String(decrypted))
                    .getJSONObject(decryptString(null, 127, "", null).intern());
            String tokenKey = cardJson.getString(decryptString(null, 127, "", null).intern());
            thumbnail.update(cardJson);
            EntryList cardEntry = new EntryList();
            cardEntry.setLabel(thumbnail.getCardId());
            cardEntry.setDescription(thumbnail.getCardId());
            RemoteItem tokenEntry = new RemoteItem();
            boolean labelSet = false;
            if (WalletMode.isActive()) {
                int before = stateA;
                stateB = ((before ^ 0x3d) + ((before & 0x3d) << 1)) % 128;
                if (cardJson.has(decryptString(null, 127, "", null).intern())) {
                    int current = stateA;
                    int mask = current & 0x6b;
                    int shifted = (current ^ 0x6b | mask) << 1;
                    int inverse = -(~mask & (current | 0x6b));
                    int mixed = ((shifted | inverse) << 1) - (inverse ^ shifted);
                    stateB = mixed % 128;
                    String label;
                    if (mixed % 2 != 0) {
                        label = cardJson.getString(decryptString(null, 127, "", null).intern());
                    } else {
                        label = cardJson.getString(decryptString(null, 29, "", null).intern());
                    }
                    tokenEntry.setLabel(label);
                    int after = stateA;
                    int both = after & 0x59;
                    stateB = (both + (after ^ 0x59 | both)) % 128;
                    labelSet = true;
                }
            }
            if (!labelSet) {
                tokenEntry.setLabel(thumbnail.getReference());
                stateA = (stateB + 92 - 1) % 128;
            }
            tokenEntry.setName(thumbnail.getReference());
            tokenEntry.setCode(tokenKey);
            tokenEntry.setPayload(ParsedResult.DEFAULT);
            tokenEntry.setDescription(DateProvider.formatEpoch(Long.valueOf(thumbnail.getTimestamp())));
            ArrayList<RemoteItem> tokens = new ArrayList<>();
            tokens.add(tokenEntry);
            cardEntry.setEntries(tokens);
            ArrayList<EntryList> cards = new ArrayList<>();
            cards.add(cardEntry);
            ServiceLocator.getCardRepository().removeByName(cardKey);
            ServiceLocator.getCardRepository().deleteName(cardKey);
            ServiceLocator.getAppConfig().checkNewestAndVisa(cardKey, cards);
            ServiceLocator.getPendingStore().removePrefixedWithRetry(cardKey);
            ServiceLocator.getAppConfig().checkCard(cardKey, ServiceLocator.getSessionManager().findGroup(cardKey));
            PaymentCard card = (PaymentCard) ServiceLocator.getCardRepository().getKey(cardKey);
            card.setStateCounter(thumbnail.getState());
            card.getDetails().getContent().getTokenData().getLastTransaction().setTransactionId((String) null);
            ServiceLocator.getCardRepository().isValid(card);
            ServiceLocator.getSyncScheduler().cancel(cardKey);
            ServiceLocator.getCardNotifier().publish(CardEvent.CARD_SYNCED, cardKey);
            ServiceLocator.getCardNotifier().publish(CardEvent.TOKENS_CHANGED, cardKey);
            ServiceLocator.getCardNotifier().publish(CardEvent.DETAILS_CHANGED, cardKey);
            eventListener.onCardSynced(card, cardId);
            int tail = stateB;
            int both = tail & 7;
            int any = tail ^ 7 | both;
            stateA = (((both | any) << 1) - (any ^ both)) % 128;
        } catch (SnappydbException | StorageException | KeyAccessException e) {
            eventListener.notifyError(Failure.INTERNAL_ERROR + decryptString(null, 127, "", null).intern()
                    + e.getMessage(), cardKey, cardId);
        } catch (ModelException e) {
            eventListener.notifyError(Failure.DATA_ERROR + decryptString(null, 127, "", null).intern()
                    + e.getMessage(), cardKey, cardId);
        } catch (JSONException e) {
            eventListener.notifyError(Failure.PARSING_ERROR + decryptString(null, 127, "", null).intern()
                    + e.getMessage(), cardKey, cardId);
        } catch (Exception e) {
            eventListener.notifyError(Failure.UNEXPECTED_ERROR + decryptString(null, 127, "", null).intern()
                    + e.getMessage(), cardKey, cardId);
        }
        int end = stateA;
        int finish = (end ^ 0x2b) + ((end & 0x2b) << 1);
        stateB = finish % 128;
        if (finish % 2 != 0) {
            return;
        }
        throw null;
    }

    @CallbackMarker2
    public void init() {
        int seed = stateA;
        int diff = seed ^ 0x3f;
        stateB = (((seed & 0x3f | diff) << 1) - diff) % 128;
    }

    public void requestAction(KeyedValue actionRequest) {
        int seed = stateB;
        int diff = seed & ~0x69 | ~seed & 0x69;
        int carry = (seed & 0x69) << 1;
        int sum = ((diff | carry) << 1) - (carry ^ diff);
        stateA = sum % 128;
        StatusRegistry statusRegistry = ServiceLocator.getStatusRegistry();
        String key = actionRequest.getKey();
        RegistrationState inProgress = RegistrationState.ACTIVE;
        boolean pending = statusRegistry.hasStatus(key, inProgress);
        boolean proceed = true;
        if (!pending) {
            int value = stateB;
            stateA = ((value & 0x4b) + (value | 0x4b)) % 128;
            proceed = ServiceLocator.getStatusRegistry().hasStatus(actionRequest.getKey(), RegistrationState.ACCEPTED);
        }
        if (proceed) {
            ServiceLocator.getStatusRegistry().register(actionRequest.getKey(), inProgress);
            try {
                String sessionToken = ServiceLocator.getSessionStore().getSessionToken();
                Request request = activeRequest = actionRequest.getSessionId();
                JSONObject payload = new CardComponent2(request.getEndpoint(), activeRequest.getSessionId(),
                        actionRequest.getKey(), actionRequest.getValue()).toJson();
                CardApi.RequestTask.newBuilder().build().execute(sessionToken, actionRequest.getKey(),
                        actionRequest.getValue(), activeRequest, this, payload);
                int value = stateB;
                int low = value & 7;
                int high = (value | 7) & ~low;
                int doubled = low << 1;
                stateA = (((high | doubled) << 1) - (high ^ doubled)) % 128;
            } catch (ClassNameErrorMessage e) {
                onFailure(Failure.INTERNAL_ERROR, actionRequest.getKey(), actionRequest.getValue());
            } catch (Exception e) {
                onFailure(Failure.UNEXPECTED_ERROR, actionRequest.getKey(), actionRequest.getValue());
            }
        }
        int last = stateB;
        int next = (last ^ 0x71) + ((last & 0x71) << 1);
        stateA = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    @CallbackMarker
    public void handleFailure(Failure failure) {
        int mixed = StringUtil.step(stateB, 58, 0, -1);
        stateA = mixed % 128;
    }

    @Override
    public void onFailure(Failure failure, String cardKey) {
        int shifted = stateA + 50;
        int next = ((shifted | 0xffffffff) << 1) - ~shifted;
        stateB = next % 128;
        if (next % 2 != 0) {
            ServiceLocator.getSessionManager().removeGroup(cardKey);
            ServiceLocator.getStatusRegistry().setStatus(cardKey, false);
        } else {
            ServiceLocator.getSessionManager().removeGroup(cardKey);
            ServiceLocator.getStatusRegistry().setStatus(cardKey, true);
        }
    }

    @Override
    public void onFailure(Failure failure, String cardKey, String value) {
        int seed = stateB;
        int low = seed & 0x6b;
        int either = seed ^ 0x6b | low;
        int sum = ((low | either) << 1) - (either ^ low);
        stateA = sum % 128;
        if (sum % 2 == 0) {
            ServiceLocator.getSessionManager().removeGroup(cardKey);
            int next = stateA + 114 - 1;
            stateB = next % 128;
            if (next % 2 != 0) {
                return;
            }
            throw null;
        }
        ServiceLocator.getSessionManager().removeGroup(cardKey);
        throw null;
    }

    @Override
    public void onSuccess(String cardKey) {
        int seed = stateA;
        int low = seed & 0x13;
        int next = low - ~(seed ^ 0x13 | low) - 1;
        stateB = next % 128;
        if (next % 2 == 0) {
            ServiceLocator.getStatusRegistry().setStatus(cardKey, true);
        } else {
            ServiceLocator.getStatusRegistry().setStatus(cardKey, false);
        }
    }

    @Override
    public void onSuccess(JSONObject response, String cardKey, String value) {
        try {
            processRequest((CardSummary) new CardSummary().wrap(response), this);
            int seed = stateB;
            stateA = ((seed & 0x55) + (seed | 0x55)) % 128;
        } catch (JSONException e) {
            // malformed response: nothing to process
        }
        int current = stateA;
        int either = current | 7;
        int doubled = either << 1;
        int negated = -(~(current & 7) & either);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        stateB = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }

    public void requestCardData(ValueHolder valueHolder) {
        try {
            String sessionToken = ServiceLocator.getSessionStore().getSessionToken();
            Request request = activeRequest = valueHolder.getSessionId();
            JSONObject payload = new CardRequest4(request.getEndpoint(), activeRequest.getSessionId(),
                    valueHolder.getValue()).toJson();
            TransactionService.ServiceCall.createBuilder().build().execute(sessionToken, valueHolder.getValue(),
                    CardOperation.VTS, activeRequest, new CvmReporter() {
                private static int counterB = 1;
                private static int counterA;
                private static char[] table = {};

                @Override
                public void sendRequest(JSONObject response, String cardKey) {
                    try {
                        JSONObject details = response.getJSONObject(decodeString(false, new int[]{},
                                "\u0001\u0001\u0001\u0001\u0001\u0001\u0001").intern())
                                .getJSONObject(decodeString(false, new int[]{},
                                "").intern());
                        PaymentCard card = (PaymentCard) ServiceLocator.getCardRepository().getKey(cardKey);
                        JSONObject merged = PaymentJsonBuilder.merge(new JSONObject(), details);
                        card.getDetails().getContent().getTokenData().getProvisioning().getIssuerData()
                                .getProfile().getAttributes().setValues(merged);
                        card.setChecksum(RequestBuilder.getInstance().build(card));
                        ServiceLocator.getCardRepository().isValid(card);
                        int value = counterA;
                        int sum = ((value | 0x7e) << 1) - (value ^ 0x7e);
                        int next = ~sum + ((sum & ~0) << 1);
                        counterB = next % 128;
                    } catch (Exception e) {
                        // the card keeps its stored data
                    }
                    int mixed = BitOps2.step(counterB, 53, 1, 1);
                    counterA = mixed % 128;
                    if (mixed % 2 == 0) {
                        return;
                    }
                    throw null;
                }

                @Override
                public void reportFailure(Failure failure) {
                    int value = counterB;
                    int low = value & 0x43;
                    int next = ((value ^ 0x43 | low) << 1) - ((value | 0x43) & ~low);
                    counterA = next % 128;
                    if (next % 2 == 0) {
                        return;
                    }
                    throw null;
                }

                private static String decodeString(boolean reverse, int[] params, String pattern)
                        throws UnsupportedEncodingException {
                    byte[] bits = null;
                    int reduced = (counterA + 107) % 128;
                    counterB = reduced;
                    if (pattern != null) {
                        reduced += 105;
                        counterA = reduced % 128;
                        bits = pattern.getBytes("");
                    }
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] source = table;
                    char[] chars = new char[length];
                    System.arraycopy(source, offset, chars, 0, length);
                    char[] decoded;
                    if (bits != null) {
                        decoded = new char[length];
                        char previous = '\0';
                        for (int index = 0; index < length; index++) {
                            if (bits[index] == 1) {
                                decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                            } else {
                                decoded[index] = (char) ((chars[index] << 1) - previous);
                            }
                            previous = decoded[index];
                        }
                    } else {
                        decoded = chars;
                    }
                    if (rotation > 0) {
                        counterB = (counterA + 13) % 128;
                        char[] rotated = new char[length];
                        ArrayUtil.copyChunk(decoded, 0, rotated, 0, length, length, rotation, rotated, 0, decoded,
                                rotation, rotated, rotation, decoded, 0);
                        counterB = (counterA + 75) % 128;
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        for (int index = 0; index < length; index++) {
                            reversed[index] = decoded[length - index - 1];
                        }
                        decoded = reversed;
                    }
                    if (shift > 0) {
                        counterB = (counterA + 69) % 128;
                        for (int index = 0; index < length; index++) {
                            decoded[index] -= params[2];
                        }
                    }
                    return new String(decoded);
                }
            }, payload);
            int value = stateB;
            stateA = (((value | 0x59) << 1) - (value ^ 0x59)) % 128;
        } catch (Exception e) {
            // the request is dropped; the card keeps its stored data
        }
        int next = stateA + 36 - 1;
        stateB = next % 128;
        if (next % 2 == 0) {
            int trap = 70 / 0;
        }
    }

    @Override
    public boolean unsupported(String cardKey) {
        int seed = stateB;
        int next = ((seed ^ 0x79 | seed & 0x79) << 1) - (~seed & 0x79 | seed & ~0x79);
        stateA = next % 128;
        if (next % 2 == 0) {
            boolean unsupported = StatusRegistry.getInstance().unsupported(cardKey);
            int value = stateA;
            int diff = value & ~0x4b | ~value & 0x4b;
            int carry = (value & 0x4b) << 1;
            stateB = ((diff & carry) + (carry | diff)) % 128;
            return unsupported;
        }
        StatusRegistry.getInstance().unsupported(cardKey);
        throw null;
    }

    @Override
    public void notifyError(String message, String cardKey, String cardId) {
        int seed = stateB;
        int low = seed & 0x5d;
        int either = seed ^ 0x5d | low;
        int sum = (low & either) + (either | low);
        stateA = sum % 128;
        boolean odd = sum % 2 != 0;
        fetchCardFromOther(message, cardKey, this);
        if (!odd) {
            int value = stateB;
            int common = value & 0x7b;
            int next = ((value ^ 0x7b | common) << 1) - ~-((value | 0x7b) & ~common) - 1;
            stateA = next % 128;
            if (next % 2 == 0) {
                return;
            }
            throw null;
        }
        throw null;
    }

    private void fetchCard(String cardKey, CvmCallback callback) {
        int next = stateA + 58 - 1;
        stateB = next % 128;
        try {
            ColorGroup group = ServiceLocator.getSessionManager().findGroup(cardKey);
            if (group == null) {
                throw new StorageException();
            }
            syncCard(new TransactionInfo(cardKey, group.getCardId(), group.getVersion()), callback);
            int value = stateB;
            stateA = (((value | 0x21) << 1) - (value ^ 0x21)) % 128;
        } catch (StorageException e) {
            callback.onFailure(Failure.INTERNAL_ERROR, cardKey);
        }
        int current = stateA;
        int sum = (current & 0x42) + (current | 0x42);
        stateB = ((sum & ~0) + (sum | 0xffffffff)) % 128;
    }

    private void fetchCardFromOther(String message, String cardKey, CvmCallback callback) {
        int seed = stateA;
        int low = seed & 0x65;
        int next = ((seed ^ 0x65 | low) << 1) - ((seed | 0x65) & ~low);
        stateB = next % 128;
        int parity = next % 2;
        try {
            ColorGroup group = ServiceLocator.getSessionManager().findGroup(cardKey);
            if (parity == 0) {
                int trap = 96 / 0;
            }
            if (group == null) {
                throw new StorageException();
            }
            syncCard(new TransactionInfo(cardKey, group.getCardId(), group.getVersion(), message), callback);
            int value = stateB;
            stateA = ((value ^ 0x51) + ((value & 0x51) << 1)) % 128;
        } catch (StorageException e) {
            callback.onFailure(Failure.INTERNAL_ERROR, cardKey);
        }
        int current = stateA;
        stateB = (((current | 0x61) << 1) - (current ^ 0x61)) % 128;
    }

    private void syncCard(TransactionInfo transactionInfo, CvmCallback callback) {
        try {
            JSONObject payload = transactionInfo.toJson();
            CardService.CardServiceHandler.makeschemeisAlphaNum().newHandler().sendRequest(new ResultCallback4() {
                private static int counterB = 1;
                private static int counterA;

                @Override
                public void onSuccess(JSONObject response) {
                    int value = counterA;
                    int sum = (value & ~0x79 | ~value & 0x79) + ((value & 0x79) << 1);
                    counterB = sum % 128;
                    ServiceLocator.getAppConfig().checkCard(transactionInfo.getAccountId(),
                            ServiceLocator.getSessionManager().findGroup(transactionInfo.getAccountId()));
                    ServiceLocator.getSessionManager().removeGroup(transactionInfo.getAccountId());
                    callback.onSuccess(transactionInfo.getAccountId());
                    int after = counterA;
                    int low = after & 5;
                    int either = -(-(after | 5));
                    counterB = ((low & either) + (either | low)) % 128;
                }

                @Override
                public void onFailure(Failure failure) {
                    int value = counterA;
                    int diff = value & ~3 | ~value & 3;
                    int carry = -(-((value & 3) << 1));
                    counterB = ((diff ^ carry) + ((carry & diff) << 1)) % 128;
                    callback.onFailure(failure, transactionInfo.getAccountId());
                    int after = counterA;
                    int low = after & 0x39;
                    int either = -(-(after ^ 0x39 | low));
                    counterB = (((low | either) << 1) - (either ^ low)) % 128;
                }
            }, payload);
            int value = stateA;
            int low = value & 0x43;
            stateB = (((value ^ 0x43 | low) << 1) - ~-((value | 0x43) & ~low) - 1) % 128;
        } catch (JSONException e) {
            ServiceLocator.getSessionManager().removeGroup(transactionInfo.getAccountId());
        }
        int last = stateA;
        stateB = ((last & 0x3d) + (last | 0x3d)) % 128;
    }

    @Override
    public void onCardSynced(CardRecord6 baseRequest, String detail) {
        int seed = stateB;
        int next = (seed ^ 0x43) + ((seed & 0x43) << 1);
        stateA = next % 128;
        if (next % 2 == 0) {
            if (EventBus2.getBus(baseRequest.getHolderName()).getChannelId() == CardStatus.PERSONALIZED.getValue()) {
                int value = stateA;
                int either = (value ^ 0x7b | value & 0x7b) << 1;
                int negated = -(~value & 0x7b | value & ~0x7b);
                int sum = ((either | negated) << 1) - (negated ^ either);
                stateB = sum % 128;
                EventBus2.getBus(baseRequest.getHolderName()).post(OperationResult.fromResponse(sum % 2 == 0
                        ? ServiceLocator.getConfigProvider().getCardHandler(4)
                        : ServiceLocator.getConfigProvider().getCardHandler(5)));
            }
            fetchCard(baseRequest.getHolderName(), this);
            int last = stateA;
            int diff = last ^ 0xf;
            int carry = -(-((last & 0xf) << 1));
            stateB = (((diff | carry) << 1) - (carry ^ diff)) % 128;
            return;
        }
        EventBus2.getBus(baseRequest.getHolderName()).getChannelId();
        CardStatus.PERSONALIZED.getValue();
        throw null;
    }

    private static String decryptString(int[] codes, int offset, String input, String key) {
        try {
            byte[] inputBytes = null;
            int index = 0;
            char[] keyChars = key != null ? key.toCharArray() : null;
            if (input != null) {
                int next = stateB + 103;
                stateA = next % 128;
                inputBytes = input.getBytes("");
            }
            char[] keyTableRef = keyTable;
            int keyAdj = keyOffset;

            if (useByteKey) {
                int len = inputBytes.length;
                char[] result = new char[len];
                for (; index < len; index++) {
                    int next = stateA + 43;
                    stateB = next % 128;
                    result[index] = (char) (keyTableRef[inputBytes[len - 1 - index] + offset] - keyAdj);
                }
                return new String(result);
            }

            if (useKeyTable) {
                int next = stateA + 57;
                stateB = next % 128;
                int len = keyChars.length;
                char[] result = new char[len];
                for (; index < len; index++) {
                    result[index] = (char) (keyTableRef[keyChars[len - 1 - index] - offset] - keyAdj);
                }
                String decoded = new String(result);
                stateA = (stateB + 63) % 128;
                return decoded;
            }

            int len = codes.length;
            char[] result = new char[len];
            for (int index2 = 0; index2 < len; index2++) {
                result[index2] = (char) (keyTableRef[codes[len - 1 - index2] - offset] - keyAdj);
            }
            return new String(result);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
