package app.payment;

import com.cysafen.cbp.wallet.transactions.model.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The cards' transaction records as TransactionRequestHandler asks for them: those kept by
 * PendingTransactionStore, read and removed by card id (a record's dcId) and transaction id (its
 * atc), and, in memory, the index a transaction callback asked for, by transaction id.
 */
public class TransactionRecords {

    private static TransactionRecords instance;

    private final Map<String, Integer> requested = new HashMap<>();

    public static synchronized TransactionRecords getInstance() {
        if (instance == null) {
            instance = new TransactionRecords();
        }
        return instance;
    }

    public synchronized void store(String transactionId, int index) {
        requested.put(transactionId, index);
    }

    public synchronized void remove(SessionRegistry.Session session, String cardId, String transactionId) throws ApiException {
        List<Transaction> transactions = ServiceLocator.getTransactionStore().getTransactions();
        Iterator<Transaction> it = transactions.iterator();
        while (it.hasNext()) {
            Transaction transaction = it.next();
            if (transaction.getDcId().equalsIgnoreCase(cardId) && transaction.getAtc().equalsIgnoreCase(transactionId)) {
                it.remove();
            }
        }
        requested.remove(transactionId);
        if (!ServiceLocator.getTransactionStore().saveTransactionsDirect(transactions)) {
            throw new ApiException();
        }
    }

    public synchronized List<Transaction> fetch(String cardId) {
        List<Transaction> result = new ArrayList<>();
        for (Transaction transaction : ServiceLocator.getTransactionStore().getTransactions()) {
            if (transaction.getDcId().equalsIgnoreCase(cardId)) {
                result.add(transaction);
            }
        }
        return result;
    }
}
