package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps in memory, by card id, the contactless payments made with each card, with their status and CVM. */
public final class TransactionRecorder {

    /** One payment as it was saved. */
    public static final class Entry {
        public final TransactionData data;
        public final EventFlag status;
        public final CvmType cvmType;

        Entry(TransactionData data, EventFlag status, CvmType cvmType) {
            this.data = data;
            this.status = status;
            this.cvmType = cvmType;
        }
    }

    private static TransactionRecorder instance;

    private final Map<String, List<Entry>> entries = new HashMap<>();

    public static synchronized TransactionRecorder getInstance() {
        if (instance == null) {
            instance = new TransactionRecorder();
        }
        return instance;
    }

    public synchronized void save(CardRecord6 card, TransactionData data, EventFlag status, CvmType cvmType) {
        String cardId = card.getId();
        List<Entry> list = entries.get(cardId);
        if (list == null) {
            list = new ArrayList<>();
            entries.put(cardId, list);
        }
        list.add(new Entry(data, status, cvmType));
    }
}
