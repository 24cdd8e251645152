package app.payment;

import com.cysafen.cbp.wallet.transactions.model.Transaction;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a card's transactions that were still pending when its technical records came in
 * (TransactionSync) to the server, through the SDK's generic call (RemoteApi2.ApiClient); the
 * answer or failure is reported as that call's reporter reports it.
 */
public class TransactionUploader {

    private static TransactionUploader instance;

    public static synchronized TransactionUploader getInstance() {
        if (instance == null) {
            instance = new TransactionUploader();
        }
        return instance;
    }

    public void uploadTransactionList(String cardId, List<Transaction> transactions) throws JSONException {
        JSONObject body = new JSONObject()
                .put("dcId", cardId)
                .put("transactions", new JSONArray(new Gson().toJson(transactions)));
        RemoteApi2.ApiClient.createClientFactory().createClient().execute(new BaseFailureReporter() {
        }, body);
    }
}
