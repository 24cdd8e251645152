package app.payment;

import java.util.List;

/**
 * The check of a SELECT's application id against the ids of the card in use (its identifier list,
 * the AIDs CardRequestHandler registers); an id the card does not have is "file not found".
 */
public final class DefaultTlvCheck extends ResultBase<BuValue> {

    private final byte[] aid;
    private final PaymentCard card;

    private DefaultTlvCheck(byte[] aid, PaymentCard card) {
        this.aid = aid;
        this.card = card;
    }

    public static DefaultTlvCheck create(byte[] aid, PaymentCard card) {
        return new DefaultTlvCheck(aid, card);
    }

    @Override
    public boolean isValid() {
        if (aid == null || card == null) {
            return false;
        }
        String selected = Codec.bytes2s(aid);
        try {
            List<PaymentCard.Identifier> items =
                    card.getDetails().getApplication().getProfile().getIdentifierList().getItems();
            for (PaymentCard.Identifier item : items) {
                if (selected.equalsIgnoreCase(item.getValue())) {
                    return true;
                }
            }
        } catch (NullPointerException e) {
            return false;
        }
        return false;
    }

    @Override
    public Object getResult() {
        return BuValue.NOT_FOUND;
    }
}
