/*
 * A serializable, JSON-backed record of one payment transaction. It is filled either from a
 * Transaction with all ten fields copied, or from TransactionData whose byte fields become hex
 * strings. toJson writes each field under keys decoded from the static encoded table and rethrows
 * any failure unchecked. The static flowCounter and flowState are rewritten modulo 128 inside
 * decodeString and toJson.
 */
package app.payment;

import org.json.JSONException;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;
import com.cysafen.cbp.wallet.transactions.model.Transaction;

import java.io.Serializable;

import org.json.JSONObject;

public class TransactionRecord extends JsonModel implements Serializable {
    private static int flowCounter;
    private static int flowState = 1;
    private static char[] encoded = {};
    private static long xorKey = 6221031425240989181L;
    private String dcId;
    private String scheme;
    private String atc;
    private String customer;
    private String amount;
    private String currencyCode;
    private String date;
    private CvmType cvmType;
    private PaymentKeysetIdentifier keysetIdentifier;
    private TransactionData transactionData;

    public TransactionRecord(Transaction transaction) {
        // Every field is copied as-is from the Transaction, including the enum, the keyset
        // identifier and the nested transaction data.
        this.dcId = transaction.getDcId();
        this.scheme = transaction.getScheme();
        this.atc = transaction.getAtc();
        this.customer = transaction.getCustomer();
        this.amount = transaction.getAmount();
        this.currencyCode = transaction.getCurrencyCode();
        this.date = transaction.getDate();
        this.cvmType = transaction.getCvmType();
        this.keysetIdentifier = transaction.getPaymentKeysetIdentifier();
        this.transactionData = transaction.getTransactionData();
    }

    /** The record of a contactless payment from its transaction data (TransactionMapper). */
    public TransactionRecord(TransactionData transactionData) {
        this.atc = hex(transactionData.getAtc());
        this.amount = hex(transactionData.getAmountAuthorized());
        this.currencyCode = hex(transactionData.getCurrencyCode());
        this.date = hex(transactionData.getTransactionDate());
        this.transactionData = transactionData;
    }

    private static String hex(byte[] value) {
        // A null byte array gives null instead of failing inside HexCodec.
        return value == null ? null : HexCodec.toHex(value);
    }

    // Decodes a string from the encoded table by XOR with a position-dependent mask.
    private static String decodeString(int length, int offset, char mask) {
        // An odd flowCounter + 99 starts decoding at index 0. An even one starts at 1 and leaves
        // the first slot as the default zero char.
        int step = flowCounter + 99;
        flowState = step % 128;
        char[] decoded;
        int pos;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            decoded = new char[length];
            pos = 0;
        } else {
            decoded = new char[length];
            pos = 1;
        }
        while ((pos < length ? 0 : 1) == 0) {
            int state = flowCounter;
            int next = state + 9;
            flowState = next % 128;
            int parity = next % 2;
            // Each char is the table entry XOR pos * xorKey XOR mask, cut to 16 bits. With mask
            // '\0' and pos 0 it is just encoded[offset].
            decoded[pos] = (char) (int) (encoded[offset + pos] ^ pos * xorKey ^ mask);
            pos++;
            int last = state + 63;
            flowState = last % 128;
            int lastParity = last % 2;
        }
        return new String(decoded);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // Each key reads the slice right after the previous one: 0+4=4, 4+6=10, 10+3=13, and
            // so on up to 54+23=77. The last slice ends at 77+15=92.
            final JSONObject json = new JSONObject()
                    .put(decodeString(4, 0, '\0').intern(), this.dcId)
                    .put(decodeString(6, 4, '\0').intern(), this.scheme)
                    .put(decodeString(3, 10, '\0').intern(), this.atc)
                    .put(decodeString(12, 13, '\u1e6e').intern(), this.customer)
                    .put(decodeString(6, 25, '\u71a4').intern(), this.amount)
                    .put(decodeString(12, 31, '\u61c0').intern(), this.currencyCode)
                    .put(decodeString(4, 43, '\0').intern(), this.date)
                    .put(decodeString(7, 47, '\u74c8').intern(), this.cvmType.getValueStr())
                    .put(decodeString(23, 54, '\u5d9e').intern(), this.keysetIdentifier.value())
                    .put(decodeString(15, 77, '\u112a').intern(), this.transactionData.toJson());
            // The AND-based steps compute flowState + 0x5b before the object is returned.
            int state = flowState;
            int common = state & 0x5b;
            int next = ((state | 0x5b) & ~common) + (common << 1);
            flowCounter = next % 128;
            int parity = next % 2;
            return json;
        } catch (Throwable error) {
            // Any Throwable, including JSONException, passes through unchanged.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable escapes undeclared. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
