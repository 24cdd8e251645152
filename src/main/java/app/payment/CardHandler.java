/*
 * Turns card activation and removal requests into messages posted on event buses. activateCard
 * loads the card record named by a token, validates it only when it is not yet marked dirty, and
 * then posts a failure, an ActivationTask or an OperationResult. removeCard takes the pending
 * request stored under a reference in SessionStore and either posts an unauthorized failure or
 * hands it to the request service. That service's listener posts a TokenValue2 on the card's own
 * bus when it succeeds. The private decode helper builds the failure message text.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CardFlags;

public class CardHandler {

    /**
     * Divisor that splits each character code into a quotient and a remainder in decode, and the
     * scale used to rebuild table indices from those parts.
     */
    private static char gridSize = 5;
    /**
     * Lookup table indexed by the recombined values in decode; nothing in this class writes to it.
     */
    private static char[] alphabet = {};

    // Decodes pairs of characters through the lookup table, grid-cipher style
    private static String decode(byte k, String input, int len) {
        char[] source = input != null ? input.toCharArray() : null;
        char[] table = alphabet;
        char size = gridSize;
        char[] dest = new char[len];
        // An odd length leaves one trailing character outside the pairs; it is shifted down by k
        // alone, and len shrinks so the pair loop stops before it.
        if (len % 2 != 0) {
            len--;
            dest[len] = (char) (source[len] - k);
        }
        if (len > 1) {
            for (int x = 0; x < len; x += 2) {
                // Two identical characters skip the table lookup; each is only shifted down by k.
                if (source[x] == source[x + 1]) {
                    dest[x] = (char) (source[x] - k);
                    dest[x + 1] = (char) (source[x + 1] - k);
                } else {
                    // Each character splits into a quotient and a remainder by size, and the three
                    // branches below choose how those parts recombine into table indices.
                    int qz = IntArithmetic.divide(source[x], size);
                    int rm = IntArithmetic.remainder(source[x], size);
                    int qz2 = IntArithmetic.divide(source[x + 1], size);
                    int rm2 = IntArithmetic.remainder(source[x + 1], size);
                    // Equal remainders: both quotients go through wrapIndex while the shared
                    // remainder is kept.
                    if (rm == rm2) {
                        int q3 = IntArithmetic.wrapIndex(qz, size);
                        int q4 = IntArithmetic.wrapIndex(qz2, size);
                        int qra = IntArithmetic.scaleAndAdd(q3, rm, size);
                        int qra2 = IntArithmetic.scaleAndAdd(q4, rm2, size);
                        dest[x] = table[qra];
                        dest[x + 1] = table[qra2];
                    } else if (qz == qz2) {
                        int r3 = IntArithmetic.wrapIndex(rm, size);
                        int r4 = IntArithmetic.wrapIndex(rm2, size);
                        int w0 = IntArithmetic.scaleAndAdd(qz, r3, size);
                        int w1 = IntArithmetic.scaleAndAdd(qz2, r4, size);
                        dest[x] = table[w0];
                        dest[x + 1] = table[w1];
                    } else {
                        int m = IntArithmetic.scaleAndAdd(qz, rm2, size);
                        int m2 = IntArithmetic.scaleAndAdd(qz2, rm, size);
                        dest[x] = table[m];
                        dest[x + 1] = table[m2];
                    }
                }
            }
        }
        return new String(dest);
    }

    /**
     * Failures go to the default bus, while outcomes for a valid card go to the bus returned for
     * that card id.
     */
    @Access(roles = {CardFlags.CARD_PIN_EXTERNAL, CardFlags.CARD_PIN_INTERNAL}, value = {1, 5, 6})
    public void activateCard(TokenValue2 token) {
        String id = token.getCardId();
        try {
            CardRecord6 cd = ServiceLocator.getCardRepository().getKey(id);
            boolean con;
            // A record already marked dirty counts as valid without asking the repository again,
            // so isValid runs only on the call that first sets the flag.
            if (!cd.isDirty()) {
                cd.setDirty(true);
                con = ServiceLocator.getCardRepository().isValid(cd);
            } else {
                con = true;
            }
            if (!con) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(
                        CardData.of(CardData.CARD, CardData.ACTIVATION, CardData.ENTRY), id, Failure.DEFAULT));
            } else if (token.getNextState().getCode() != 1) {
                EventBus2.getBus(id).post(new ActivationTask(id, false, RequestMode.DEFAULT));
            } else {
                EventBus2.getBus(id).post(OperationResult.fromId(4));
            }
        } catch (MessageException | ApiParseException ex2) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(
                    CardData.of(CardData.CARD, CardData.ACTIVATION, CardData.ENTRY), Failure.GENERIC, new Object[]{id}));
        }
    }

    @Access(roles = {CardFlags.CARD_PIN_EXTERNAL, CardFlags.CARD_PIN_INTERNAL}, value = {1, 5, 6})
    public void removeCard(ExecuteRequestTask depositRequest) {
        String id = depositRequest.getReference();
        Request ctx = SessionStore.getPendingRequests().get(id);
        // A missing pending request, or one lacking a card number or expiry date, is rejected
        // before the request service is called, and its SessionStore entry is left in place.
        if (ObjectUtils.containsNull(ctx) || ObjectUtils.containsNull(ctx.getCardNumber(), ctx.getExpiryDate())) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.of(CardData.REMOVE),
                    new Failure(Failure.Type.UNAUTHORIZED_OPERATION, decode((byte) 62, "", 33).intern())));
        } else {
            // On success the listener posts a new TokenValue2 on the bus for the card id the
            // service reports; on failure it posts to the default bus with that id.
            ServiceLocator.getRequestService().handleCard(id, ctx, depositRequest.getParams(), new FailureListener2() {
                @Override
                public void onMessage(String cardId) {
                    EventBus2.getBus(cardId).post(new TokenValue2(cardId));
                }

                @Override
                public void onFailure(Failure failure, String cardId) {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(
                            CardData.of(CardData.REMOVE, CardData.CARD, CardData.ACTIVATION, CardData.ENTRY),
                            failure, new Object[]{cardId}));
                }
            });
            // The pending entry is removed as soon as handleCard returns, whichever listener
            // callback ends up running.
            SessionStore.getPendingRequests().remove(id);
        }
    }
}
