package app.payment;

import java.util.Map;

/**
 * Bus message for one card: its extras name the card's key under ErrorKey.PAYLOAD;
 * {@link RequestDispatcher2} sets the card as its detail and passes it on to the card's own bus.
 */
public class EventEnvelope {
    private final Map<ErrorKey, Object> extras;
    private CardRecord6 detail;

    public EventEnvelope(Map<ErrorKey, Object> extras) {
        this.extras = extras;
    }

    public Map<ErrorKey, Object> getExtras() {
        return extras;
    }

    public void setDetail(CardRecord6 detail) {
        this.detail = detail;
    }
}
