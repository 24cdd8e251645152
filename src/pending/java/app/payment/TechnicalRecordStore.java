package app.payment;

import com.cysafen.cbp.wallet.transactions.model.TechnicalTransactionRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * The latest technical transaction record of each card (TransactionSync), kept in memory under
 * the card's holder name; a sync that found none clears it.
 */
public class TechnicalRecordStore {

    private static TechnicalRecordStore instance;

    private final Map<String, TechnicalTransactionRecord> records = new HashMap<>();

    public static synchronized TechnicalRecordStore getInstance() {
        if (instance == null) {
            instance = new TechnicalRecordStore();
        }
        return instance;
    }

    public synchronized void updateTechnicalRecord(CardRecord6 card, TechnicalTransactionRecord record) {
        if (record == null) {
            records.remove(card.getHolderName());
        } else {
            records.put(card.getHolderName(), record);
        }
    }
}
