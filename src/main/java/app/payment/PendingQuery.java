package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

/**
 * Checks that an online pending transaction is given with its id.
 */
public final class PendingQuery extends FailureResult {

    private OnlinePendingTransaction transaction;

    private PendingQuery() {
    }

    public static PendingQuery of(OnlinePendingTransaction transaction) {
        PendingQuery query = new PendingQuery();
        query.setTransaction(transaction);
        return query;
    }

    public void setTransaction(OnlinePendingTransaction transaction) {
        this.transaction = transaction;
    }

    public Failure getFailure() {
        return Failure.INVALID_INPUT;
    }

    @Override
    public boolean isValid() {
        return transaction != null && transaction.getTransactionId() != null
                && !transaction.getTransactionId().isEmpty();
    }

    @Override
    public Object getResult() {
        return getFailure();
    }
}
