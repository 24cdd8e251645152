package app.payment;

import com.cysafen.cbp.wallet.common.model.TransactionData;

/** Turns the transaction data of a contactless payment into the record the card keeps (OnlineProcessor). */
public final class TransactionMapper {

    private final TransactionData data;

    private TransactionMapper(TransactionData data) {
        this.data = data;
    }

    public static TransactionMapper of(TransactionData data) {
        return new TransactionMapper(data);
    }

    public TransactionRecord toRecord() {
        return new TransactionRecord(data);
    }
}
