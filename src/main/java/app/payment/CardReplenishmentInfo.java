package app.payment;

import java.util.List;

/** The replenishment state of a card session: its holder name and the session data stored for it. */
public class CardReplenishmentInfo extends ReplenishmentInfo {

    public CardReplenishmentInfo(String sessionId, List<String> payments) {
        super(sessionId, payments);
    }
}
