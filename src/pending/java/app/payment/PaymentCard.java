package app.payment;

/**
 * A card of the wallet as the payment code handles it: the card record it is made from (the card
 * repository hands out records that callers take as payment cards), with the scheme its payment
 * mode names ({@link TransportHolder} is the transit card of the VTS scheme).
 */
public class PaymentCard extends CardRecord6 {
    private static final long serialVersionUID = 1L;

    public PaymentCard() {
    }

    public PaymentCard(CardRecord6 record) {
        super(record);
    }
}
