package app.payment;

import java.util.List;

/**
 * What a scheme's replenishment state is about (ReplenishmentApi.getReplenishmentInfo): the card
 * it is for and the payment data kept for it.
 */
public class ReplenishmentInfo {

    private final String cardId;
    private final List<String> payments;

    public ReplenishmentInfo(String cardId, List<String> payments) {
        this.cardId = cardId;
        this.payments = payments;
    }
}
