package app.payment;

import org.json.JSONObject;

/** Applies the transaction records that the server sent for a card to the stored transactions. */
public abstract class TransactionSyncManager {

    public abstract void applyTransactionUpdates(JSONObject jsonObject, String cardId);
}
