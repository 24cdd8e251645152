/*
 * Static entry points that read transactions through the inherited session helper: one hands a
 * callback over for a single transaction, the other returns a list directly. Both check
 * isAvailable first and close a session channel instead of querying when it is unavailable. On the
 * available path each records a read analytics event on the TRANSACTIONS channel before contacting
 * the default event bus. The two static counters are shared by both methods and rewritten along
 * every path.
 */
package app.payment;

import com.cysafen.cbp.application.SessionHelper;
import com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback;
import com.cysafen.cbp.wallet.transactions.model.Transaction;

import java.util.ArrayList;
import java.util.List;

public class TransactionFetcher extends SessionHelper {
    private static int flowCounter = 1;
    private static int flowState;

    public static void fetchTransaction(String str, int i, GetTransactionCallback getTransactionCallback) {
        int i2 = flowState;
        int i3 = i2 + 106 - 1;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        // A null callback does nothing beyond counter updates: no analytics event is dispatched,
        // nothing is registered and no channel is closed.
        if (getTransactionCallback == null) {
            int i5 = (((i2 ^ 99) | (i2 & 99)) << 1) - ((i2 & ~99) | (~i2 & 99));
            flowCounter = i5 % 128;
            int i6 = i5 % 2;
        } else if (!isAvailable()) {
            int i5 = flowState;
            int i6 = i5 & 67;
            int i7 = ((i5 ^ 67) | i6) << 1;
            int i8 = -((i5 | 67) & ~i6);
            int i9 = (i7 & i8) + (i8 | i7);
            flowCounter = i9 % 128;
            int i10 = i9 % 2;
            // Unavailable session closes the TRANSACTION channel and returns without any request
            // or analytics event.
            closeSession(Channel.TRANSACTION);
            int i11 = flowState;
            int i12 = (i11 ^ 49) - ~((i11 & 49) << 1) - 1;
            flowCounter = i12 % 128;
            int i13 = i12 % 2;
        } else {
            // The read event carries the transaction id and the index, boxed with Integer.valueOf,
            // as fields set after clearFields, then is dispatched.
            EventBuilder.createRequest(Channel.TRANSACTIONS, AnalyticsAction.READ).clearFields().setField(AnalyticsKey.TRANSACTION_ID, str).setField(AnalyticsKey.INDEX, Integer.valueOf(i)).dispatch();
            // The callback is never called in this method; it is wrapped with the id and index in
            // an envelope and registered on the default bus, which is how it can be reached
            // afterwards.
            EventBus2.getOrCreateDefaultBus().register(new CallbackEnvelope(str, i, getTransactionCallback));
            int i5 = flowCounter;
            int i6 = i5 & 5;
            int i7 = i5 | 5;
            int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
            flowState = i8 % 128;
            int i9 = i8 % 2;
        }
        int i14 = flowState;
        int i15 = i14 & 43;
        int i16 = i15 - ~((i14 ^ 43) | i15) - 1;
        flowCounter = i16 % 128;
        int i17 = i16 % 2;
    }

    public static List<Transaction> listTransactions(String str) {
        // Starts as an empty list, so the unavailable-session path returns an empty, non-null
        // list.
        List<Transaction> list = new ArrayList<>();
        boolean z = isAvailable();
        if (!z) {
            int i1 = flowState;
            int i2 = i1 & 65;
            int i3 = -(-((i1 ^ 65) | i2));
            int i4 = (i2 & i3) + (i3 | i2);
            flowCounter = i4 % 128;
            int i5 = i4 % 2;
            // Unavailable session closes the TRANSACTIONS channel and skips both the analytics
            // event and the query.
            closeSession(Channel.TRANSACTIONS);
            int i6 = flowCounter + 56;
            int i7 = (i6 & ~0) + (i6 | -1);
            flowState = i7 % 128;
            int i8 = i7 % 2;
        } else {
            // The read event is tagged with the reference string through setReference rather than
            // as a field.
            EventBuilder.createRequest(Channel.TRANSACTIONS, AnalyticsAction.READ).clearFields().setReference(str).dispatch();
            // Requests the query on the default bus and resolves the reply as a List, passing an
            // empty ArrayList in a one-element array alongside; the raw cast leaves element types
            // unchecked here.
            list = (List) EventBus2.getOrCreateDefaultBus().request(new TransactionQuery(str)).resolveAs(List.class, new List[]{new ArrayList()});
            int i1 = flowCounter;
            int i2 = i1 & 65;
            int i3 = (i1 ^ 65) | i2;
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            flowState = i4 % 128;
            int i5 = i4 % 2;
        }
        int i9 = flowState;
        int i10 = (((i9 ^ 55) | (i9 & 55)) << 1) - ((~i9 & 55) | (i9 & ~55));
        flowCounter = i10 % 128;
        if (i10 % 2 != 0) {
            return list;
        }
        int i11 = 26 / 0;
        return list;
    }
}
