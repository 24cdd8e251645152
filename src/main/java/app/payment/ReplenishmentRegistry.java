package app.payment;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The cards whose payment credentials are being replenished, so a card gets one replenishment at
 * a time, and the number of credentials kept per card scheme (the card's payment mode) below which a card is replenished.
 */
public class ReplenishmentRegistry {

    private static ReplenishmentRegistry instance;

    private final Set<String> replenishing = Collections.synchronizedSet(new HashSet<String>());
    private final Map<CardOperation, Integer> limits = Collections.synchronizedMap(new EnumMap<CardOperation, Integer>(CardOperation.class));

    public static synchronized ReplenishmentRegistry getInstance() {
        if (instance == null) {
            instance = new ReplenishmentRegistry();
        }
        return instance;
    }

    public boolean isReplenishing(String cardId) {
        return replenishing.contains(cardId);
    }

    public void setReplenishing(String cardId, boolean active) {
        if (active) {
            replenishing.add(cardId);
        } else {
            replenishing.remove(cardId);
        }
    }

    /** The limit kept for mode; none kept is 0, so no card is below it. */
    public int getLimit(CardOperation mode) {
        Integer limit = mode == null ? null : limits.get(mode);
        return limit == null ? 0 : limit;
    }
}
