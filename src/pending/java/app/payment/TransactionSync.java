package app.payment;

import com.cysafen.cbp.domain.transaction.ValidatedTechnicalTransactionStatus;
import com.cysafen.cbp.wallet.transactions.model.TechnicalTransactionRecord;
import com.cysafen.cbp.wallet.transactions.model.Transaction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionSync extends TransactionSyncManager {

    private static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    private static TransactionSync instance;
    // bookkeeping counters updated along the code paths
    private static int index = 0;
    private static int counter = 1;
    private static int keyBase;
    private static int keyOffset;
    private static int keyShift;
    private static byte[] encodedBytes;
    private static short[] encodedShorts;

    public static TransactionSync getInstance() {
        int step = index + 51;
        counter = step % 128;
        if (instance == null) {
            instance = new TransactionSync();
        }
        TransactionSync result = instance;
        step = index + 27;
        counter = step % 128;
        return result;
    }

    @Override
    public void applyTransactionUpdates(final JSONObject jsonObject, final String str) {
        try {
            final CardRecord6 request = ServiceLocator.getRequestStore().getKey(str);
            final JSONArray records = jsonObject.getJSONArray(decryptString((short) 124, (byte) -84, -150088587, -96, 1380516138).intern());
            final List<TechnicalTransactionRecord> jsonToList = Codec.j2l(records, TechnicalTransactionRecord.class);
            EventBuilder.createRequest(Channel.TRANSACTION, AnalyticsAction.SUCCESS).setText(AnalyticsKey.CARD_ID, str).setField(AnalyticsKey.TRANSACTIONS, records.toString()).withFlag(EventFlag.DEFAULT).send();
            final boolean hasRecords = jsonToList != null;
            if (hasRecords && !jsonToList.isEmpty()) {
                final List<Transaction> transactions = ServiceLocator.getTransactionStore().getTransactions();
                final ArrayList<Transaction> pendingTransactions = new ArrayList<>();
                for (final TechnicalTransactionRecord technicalTransactionRecord : jsonToList) {
                    technicalTransactionRecord.setReference(String.format(decryptString((short) -30, (byte) -33, -150088575, -96, 1380516059).intern(), Integer.valueOf(Codec.parseIntOrHex(technicalTransactionRecord.getReference()))));
                    for (final Transaction transaction : transactions) {
                        if (!transaction.getAtc().equalsIgnoreCase(technicalTransactionRecord.getReference())) {
                            continue;
                        }
                        int step = index + 43;
                        counter = step % 128;
                        if (step % 2 == 0) {
                            transaction.getDcId().equalsIgnoreCase(str);
                            throw null;
                        }
                        if (!transaction.getDcId().equalsIgnoreCase(str)) {
                            continue;
                        }
                        if (transaction.getTransactionStatus() == ValidatedTechnicalTransactionStatus.PENDING) {
                            int pendingStep = counter + 65;
                            index = pendingStep % 128;
                            pendingTransactions.add(transaction);
                            if (pendingStep % 2 != 0) {
                                int trap = 33 / 0;
                            }
                        }
                        transaction.applyTechnicalRecord(technicalTransactionRecord);
                    }
                }
                // drop pending transactions older than a day; the last entry is never examined
                int position = 0;
                while (position < transactions.size() - 1) {
                    int step = counter + 53;
                    index = step % 128;
                    if (!transactions.get(position).getTransactionStatus().equals(ValidatedTechnicalTransactionStatus.PENDING) || System.currentTimeMillis() - transactions.get(position).getTimestamp() <= TransactionSync.ONE_DAY_MILLIS) {
                        position++;
                        continue;
                    }
                    step = counter + 67;
                    index = step % 128;
                    transactions.remove(position);
                }
                TechnicalTransactionRecord latestRecord = null;
                for (final Transaction transaction2 : transactions) {
                    int step = counter + 39;
                    index = step % 128;
                    if (request.getStateCounter().equalsIgnoreCase(transaction2.getAtc()) && transaction2.getDcId().equalsIgnoreCase(str)) {
                        latestRecord = new TechnicalTransactionRecord();
                        latestRecord.setReference(transaction2.getAtc());
                        latestRecord.setStatus(transaction2.getTransactionStatus());
                        break;
                    }
                }
                ServiceLocator.getTechnicalRecordStore().updateTechnicalRecord(request, latestRecord);
                ServiceLocator.getTransactionStore().saveTransactionsDirect(transactions);
                if (!pendingTransactions.isEmpty()) {
                    int step = index + 75;
                    counter = step % 128;
                    ServiceLocator.getTransactionUploader().uploadTransactionList(str, pendingTransactions);
                    if (step % 2 == 0) {
                        throw null;
                    }
                }
            }
            int endStep = index + 121;
            counter = endStep % 128;
        } catch (JSONException | ApiParseException ex) {
            // an unreadable payload is dropped without further handling
        }
    }

    private static String decryptString(short offset, byte xorKey, int startIndex, int shift, int prefix) {
        StringBuilder builder = new StringBuilder();
        int base = keyShift;
        int length = shift + base;
        boolean useSigned = length == -1;
        if (useSigned) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                length = (byte) (bytes[keyBase + startIndex] + base);
            } else {
                length = (short) (encodedShorts[keyBase + startIndex] + base);
            }
        }
        if (length > 0) {
            int step = index + 51;
            int nextCounter = step % 128;
            counter = nextCounter;
            int position;
            if (step % 2 == 0) {
                position = startIndex - length + 3 - keyBase;
            } else {
                position = startIndex + length - 2 + keyBase;
            }
            if (useSigned) {
                nextCounter += 39;
                index = nextCounter % 128;
                position += 1;
            }
            char decodedChar = (char) (prefix + keyOffset);
            builder.append(decodedChar);
            for (int i = 1; i < length; i++) {
                int loopStep = index + 115;
                counter = loopStep % 128;
                if (loopStep % 2 == 0) {
                    int trap = 24 / 0;
                }
                short decodedValue;
                if (encodedBytes != null) {
                    decodedValue = (byte) (encodedBytes[position] + offset);
                } else {
                    decodedValue = (short) (encodedShorts[position] + offset);
                }
                decodedChar += decodedValue ^ xorKey;
                position--;
                builder.append(decodedChar);
            }
        }
        String result = builder.toString();
        int endStep = counter + 95;
        index = endStep % 128;
        if (endStep % 2 == 0) {
            return result;
        }
        throw null;
    }

    static {
        initConstants();
        int step = counter + 13;
        index = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    public static void initConstants() {
        keyShift = 95;
        encodedBytes = new byte[]{};
        keyBase = 150088587;
        keyOffset = -1380516022;
    }
}
