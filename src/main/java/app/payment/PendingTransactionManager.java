/*
 * Holds one shared instance that fetches the user's pending online transactions, stores them and
 * sends the follow-up requests that settle one of them. requestPendingTransactions enqueues a list
 * call and arms a main-thread timeout, which onPendingTransactionsReceived cancels.
 * requestPendingDetails sends a details call whose reply goes through listCallback: it logs
 * analytics, saves the parsed list through handlePendingList, then dispatches the raw reply.
 * startRequest and startTransactionRequest set the shared request field, which sendPaymentUpdate
 * and sendRequestUpdate read; without it those two return silently. Outcomes leave as EventMessage
 * posts on the default bus and as analytics events.
 */
package app.payment;

import android.os.Handler;
import android.os.Looper;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;
import com.cysafen.cbp.wallet.online.payment.model.PaymentModel;
import com.snappydb.SnappydbException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages pending transaction list and orchestrates payment sending.
 */
public class PendingTransactionManager {

    /**
     * XOR material for decrypt; the cast to char there uses only its low 16 bits.
     */
    private static long keyEnc;
    /**
     * Created lazily by getInstance with no locking.
     */
    private static PendingTransactionManager instance;
    /**
     * Delay in milliseconds (80 seconds) before a pending-list request is failed with TIMEOUT.
     */
    private static final int TIMEOUT_MS = 80000;
    private static final Handler mainHandler;

    /**
     * Set by startRequest or startTransactionRequest and read by both send methods and
     * completionCallback; stays null until one of the start methods runs.
     */
    private TransactionRequest request;
    /**
     * Callback of the latest requestPendingTransactions call, shared by the timeout and
     * onPendingTransactionsReceived.
     */
    private ResultCallback2 callback;

    // Fails the pending request if no answer arrived in time
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Reports to whichever callback was stored last, so a newer request redirects an older
            // timeout's failure.
            callback.onFailure(Failure.TIMEOUT);
        }
    };

    /**
     * Handed with every RepersoCommand; failures post an EventMessage tagged online, payment and
     * confirmation, and success posts nothing.
     */
    private ResultCallback3 failureCallback = new ResultCallback3() {
        @Override
        public void onFailure(Failure failure) {
            EventBus2.getOrCreateDefaultBus()
                    .post(new EventMessage(CardData.of(CardData.SEGMENT_ONLINE, CardData.SEGMENT_PAYMENT, CardData.SEGMENT_CONFIRMATION), failure));
        }

        @Override
        public void onSuccess() {
            // nothing to do
        }
    };

    /**
     * Result of sendRequestUpdate; both outcomes log a TRANSACTION send event, and failure also
     * posts an online-payment EventMessage.
     */
    private Listener doneListener = new Listener() {
        @Override
        public void onSuccess() {
            EventBuilder.createRequest(Channel.TRANSACTION, AnalyticsAction.SEND).send();
        }

        @Override
        public void onFailure(Failure failure) {
            EventBus2.getOrCreateDefaultBus()
                    .post(new EventMessage(CardData.of(CardData.SEGMENT_ONLINE, CardData.SEGMENT_PAYMENT), failure));
            EventBuilder.createRequest(Channel.TRANSACTION, AnalyticsAction.SEND).withFailure(failure).send();
        }
    };

    /**
     * Handles the reply to requestPendingDetails.
     */
    private ResponseCallback3 listCallback = new ResponseCallback3() {
        private int[] keyTable = {};

        // Splits each int into a high and a low char, so two ints fill one four-char block that
        // XteaCipher.cryptBlock transforms with the flag false against a copy of keyTable; only
        // the first n chars are returned.
        private String decode(int n, int[] data) {
            char[] tmp = new char[4];
            char[] out = new char[data.length << 1];
            int[] local = keyTable.clone();
            for (int i = 0; i < data.length; i += 2) {
                int v = data[i];
                tmp[0] = (char) (v >> 16); tmp[1] = (char) v;
                v = data[i + 1];
                tmp[2] = (char) (v >> 16); tmp[3] = (char) v;
                XteaCipher.cryptBlock(tmp, local, false);
                int j = i << 1;
                out[j] = tmp[0]; out[j + 1] = tmp[1]; out[j + 2] = tmp[2]; out[j + 3] = tmp[3];
            }
            return new String(out, 0, n);
        }

        @Override
        public void onFailure(Failure failure) {
            EventBuilder.createRequest(Channel.PENDING, AnalyticsAction.SEND).withFailure(failure).send();
        }

        @Override
        public void onEvent(String rawResponse, JSONObject parsed) {
            JSONArray rebuilt = new JSONArray();
            try {
                // On a missing key or non-string field the catch below stops the loop, and the
                // partly built array is still logged.
                JSONArray source = parsed.getJSONArray(decode(12, new int[]{}).intern());
                for (int i = 0; i < source.length(); i++) {
                    JSONObject entry = new JSONObject();
                    entry.put(decode(6, new int[]{}).intern(),
                            source.getJSONObject(i).getString(decode(16, new int[]{}).intern()));
                    entry.put(decode(12, new int[]{}).intern(),
                            source.getJSONObject(i).getString(decode(12, new int[]{}).intern()));
                    entry.put(decode(13, new int[]{}).intern(),
                            source.getJSONObject(i).getString(decode(13, new int[]{}).intern()));
                    rebuilt.put(entry);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Logs a copy that keeps three string fields per entry rather than the whole reply.
            EventBuilder.createRequest(Channel.PENDING, AnalyticsAction.SEND)
                    .setField(AnalyticsKey.PENDING_LIST, rebuilt.toString()).send();
            // Passing this routes a rejected or unparsable reply to onFailure above, which logs a
            // PENDING failure, yet the dispatch below still runs.
            handlePendingList(parsed, this);
            ServiceLocator.getEventDispatcher().dispatch(Event.ONLINE_PENDING_TRANSACTIONS_AVAILABLE, rawResponse);
        }
    };

    /**
     * Result of sendPaymentUpdate; success removes the transaction named by request's reference id
     * and posts a confirmation EventMessage.
     */
    private Listener completionCallback = new Listener() {
        @Override
        public void onSuccess() {
            ServiceLocator.getPendingTransactionStore().removePendingTransactionById(request.getReferenceId());
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.of(CardData.SEGMENT_CONFIRMATION)));
        }

        @Override
        public void onFailure(Failure failure) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.of(CardData.SEGMENT_CONFIRMATION), failure));
        }
    };

    static {
        // Runs before mainHandler exists, so keyEnc is set on class load.
        initKey();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private PendingTransactionManager() {
    }

    /**
     * Public, so any caller can restore keyEnc to its load-time value.
     */
    public static void initKey() {
        keyEnc = -8004102546713336403L;
    }

    public static PendingTransactionManager getInstance() {
        if (instance == null) {
            instance = new PendingTransactionManager();
        }
        return instance;
    }

    /**
     * Cancelling first keeps one timeout armed at a time; if building or enqueueing throws, the
     * catch reports to resultCallback and no new timeout is posted.
     */
    public void requestPendingTransactions(String data, ResultCallback2 resultCallback) {
        try {
            Handler handler = mainHandler;
            handler.removeCallbacks(timeoutRunnable);
            // Stored before the timeout is posted so the runnable reads this callback.
            callback = resultCallback;
            UserSession session = ServiceLocator.getAccountManager().getUserSession();
            JSONObject payload = new PendingListPayload(session.getId(), data).toJson();
            PaymentApi2.ApiCall.create().build().enqueue(resultCallback, payload);
            handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
        } catch (JSONException e) {
            resultCallback.onFailure(Failure.INTERNAL_ERROR);
        } catch (SessionException | ApiException e) {
            resultCallback.onFailure(Failure.SESSION_ERROR);
        }
    }

    /**
     * request here is the card input; this.request supplies the value and reference id of the
     * transaction being paid.
     */
    public void sendPaymentUpdate(CardRequest request) {
        if (this.request == null) {
            return;
        }
        try {
            JSONObject data = new PaymentPayload(
                    request.getCardNumber(),
                    request.getExpiryDate(),
                    this.request.getValue(),
                    this.request.getReferenceId()
            ).toJson();
            AltServiceApi.AltServiceCall.create().build().execute(
                    this.request.getValue(),
                    request,
                    completionCallback,
                    data
            );
        } catch (JSONException e) {
            completionCallback.onFailure(Failure.INTERNAL_ERROR);
        }
    }

    /**
     * Cancels the timeout before notifying, so the callback does not also get TIMEOUT; with no
     * stored callback it only cancels.
     */
    public void onPendingTransactionsReceived() {
        mainHandler.removeCallbacks(timeoutRunnable);
        ResultCallback2 current = callback;
        if (current != null) {
            current.onSuccess();
        }
    }

    /**
     * Keeps req for the later send call, then asks through the bus for the REQUEST command.
     */
    public void startRequest(String data, TransactionRequest req) {
        request = req;
        EventBus2.getOrCreateDefaultBus().post(new RepersoCommand(data, CommandType.REQUEST, failureCallback));
    }

    /**
     * ResultHolder checks that the reply holds a JSONArray under the key; if so the array is
     * turned into OnlinePendingTransaction objects and saved, otherwise the holder's failure goes
     * to callback.
     */
    private void handlePendingList(JSONObject responseJson, ResponseCallback3 callback) {
        ResultHolder<Failure> res = ServiceLocator.getFailureResult();
        res.set(new JsonValue(responseJson, decrypt("").intern(), JSONArray.class));

        if (res.isValid()) {
            try {
                JSONArray arr = responseJson.getJSONArray(decrypt("").intern());
                List<OnlinePendingTransaction> list = Codec.j2l(arr, OnlinePendingTransaction.class);
                ServiceLocator.getPendingTransactionStore().savePendingTransactions(list);
            } catch (JSONException e) {
                callback.onFailure(Failure.INVALID_RESPONSE);
            }
        } else {
            callback.onFailure(res.getValue());
        }
    }

    /**
     * Only JSONException is handled here; an ApiException from the call reaches the caller.
     */
    public void requestPendingDetails(String identifier, String criteria, String token, CardRequest card) throws ApiException {
        try {
            JSONObject payload = new PendingDetailsPayload(card.getCardNumber(), card.getExpiryDate(), identifier, criteria).toJson();
            ServiceApi.ServiceCall.create().build().execute(identifier, token, card, listCallback, payload);
        } catch (JSONException e) {
            listCallback.onFailure(Failure.INTERNAL_ERROR);
        }
    }

    /**
     * The first char is the key; each later char at index i is XORed with key times i and with
     * keyEnc, so the output is one char shorter than the input.
     */
    private static String decrypt(String input) {
        char[] data = input == null ? null : input.toCharArray();
        char key = data[0];
        char[] out = new char[data.length - 1];
        for (int i = 1; i < data.length; i++) {
            out[i - 1] = (char) (data[i] ^ (key * i) ^ keyEnc);
        }
        return new String(out);
    }

    /**
     * Writes the card number and expiry date into the stored request before serialising it, so
     * those fields stay changed even if sending fails.
     */
    public void sendRequestUpdate(Request card) {
        if (request == null) {
            return;
        }
        try {
            request.setReference(card.getCardNumber());
            request.setHolder(card.getExpiryDate());
            JSONObject payload = request.toJson();
            RemoteService.RemoteCallAction.newResourceText().createAction().sendRequest(ServiceLocator.getAccountManager().getAccountId(), card, doneListener, payload);
        } catch (JSONException | ApiException | SnappydbException e) {
            doneListener.onFailure(Failure.INTERNAL_ERROR);
        }
    }

    /**
     * userId goes out encrypted in the command while the request keeps the plain external id; any
     * failure here goes to failureCallback as INTERNAL_ERROR.
     */
    public void startTransactionRequest(OnlinePendingTransaction pending) {
        try {
            String merchantId = ServiceLocator.getAccountManager().getAccountId();
            String userId = ServiceLocator.getAccountManager().encryptUserId(pending.getExternalUserId());
            this.request = new TransactionRequest(merchantId, pending.getTransactionId(), pending.getExternalUserId(), PaymentModel.PENDING);
            EventBus2.getOrCreateDefaultBus().post(new RepersoCommand(userId, CommandType.PENDING_DETAILS, failureCallback));
        } catch (SnappydbException | ApiException | CryptoException e) {
            failureCallback.onFailure(Failure.INTERNAL_ERROR);
        }
    }

    /** Opens the store the pending transactions are kept in again (StartupTask's reset). */
    public void bind() throws SnappydbException {
        // Opening can throw SnappydbException, which is passed on to the caller.
        ServiceLocator.getPendingTransactionStore().openStore();
    }

    /** Cancels the pending transaction of the given id: it leaves the store. */
    public void process(String transactionId) {
        // Makes the same store call as delete(String) and completionCallback's success path.
        ServiceLocator.getPendingTransactionStore().removePendingTransactionById(transactionId);
    }

    /** The status of the pending transaction, posted for the given source with the one kept. */
    public void process(CardData source) {
        // Reads the store's current entry without checking any id.
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(source, ServiceLocator.getPendingTransactionStore().readPendingTransaction()));
    }

    /** Deletes the pending transaction the token names. */
    public void delete(String token) {
        // The token is used directly as the id passed to the store.
        ServiceLocator.getPendingTransactionStore().removePendingTransactionById(token);
    }
}
