package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;

/** The state of the alternative-CVM flow (CvmManager moves it from pending to approved). */
public class FlowStateManager {

    private static FlowStateManager instance;

    private CardData status;

    public static synchronized FlowStateManager getInstance() {
        if (instance == null) {
            instance = new FlowStateManager();
        }
        return instance;
    }

    /** Moves the flow from the state from (or no state yet) to the state to. */
    public synchronized void updateStatus(CardData from, CardData to) {
        if (status == null || status == from) {
            status = to;
        }
    }
}
