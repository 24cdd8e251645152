/*
 * Holds a service handle, card data, card and wallet statuses and a second reference, and turns
 * them into a request built through EventBuilder with AnalyticsAction.SEND. start prepares a
 * request and starts its session, and sendRequest then writes the set fields onto that same
 * request before handing over to the base class. pushState instead builds, fills and sends a new
 * request on its own. reportFailure and handleFailure both record a Failure and then take those
 * two routes. Every accessor and step also advances two static counters that all instances share,
 * so the order of calls across objects changes their values.
 */
package app.payment;

import android.os.IInterface;

import counter.CounterShift;
import counter.CounterStep;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.generic.common.model.FailureCallback;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.Iterator;
import java.util.Map;

public abstract class BaseResponder extends BaseFlag {
    // Shared call counters; every call checks their parity and fails on an unexpected value.
    private static int opCounter = 1;
    /**
     * Second shared counter: most steps read one counter as a seed and write the result into the
     * other.
     */
    private static int lastOp = 0;

    IInterface service;

    /**
     * sendRequest uses this ahead of cards.
     */
    CardData card;

    /**
     * A fallback: sendRequest uses only element 0, and only when card is null, while pushState
     * never reads it.
     */
    CardData[] cards;

    private CardStatus cardStatus;

    private MpaStatus mpaStatus;

    /**
     * setReference2 keeps this equal to the inherited reference, and the two-argument constructor
     * fills it from the record's holder name.
     */
    private String reference2;

    /**
     * reference2 stays null here, so neither pushState nor sendRequest sets a reference from it.
     */
    public BaseResponder(CardRecord6 ref) {
        super(ref);
    }

    public BaseResponder(CardRecord6 rec, FailureCallback callback) {
        super(rec, callback);
        this.setReference2(rec.getHolderName());
    }

    public BaseResponder() {}

    public void setService(IInterface inService) {
        // Both writes come from the same seed: with lastOp at 0, opCounter becomes 35 and then 37.
        int seed = lastOp;
        opCounter = (seed + 35) % 128;
        service = inService;
        opCounter = (seed + 37) % 128;
    }

    public IInterface getService() {
        // Trace with opCounter at its initial 1: first is 96, which is even, so lastOp becomes 96.
        // next is then 101, which is odd, so the service is returned and opCounter becomes 101.
        int first = opCounter + 95;
        int state = first % 128;
        lastOp = state;
        IInterface result = service;
        if (first % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        int next = state + 5;
        opCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }


    public CardData[] getCards() {
        // The value from CounterStep.next both sets lastOp and decides by its parity whether cards
        // is returned.
        int next = CounterStep.next(opCounter, 76, 0, -1);
        lastOp = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return cards;
    }

    public void setCards(CardData[] inCards) {
        int seed = opCounter;
        lastOp = (seed + 79) % 128;
        cards = inCards;
        int next = seed + 27;
        lastOp = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }


    public CardData getCard() {
        int seed = lastOp;
        int first = seed + 51;
        opCounter = first % 128;
        if (first % 2 == 0) {
            throw null;
        }
        CardData result = card;
        int next = seed + 37;
        opCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    public void setCard(CardData inCard) {
        int seed = lastOp;
        opCounter = (seed + 5) % 128;
        card = inCard;
        int next = seed + 33;
        opCounter = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    public CardStatus getCardStatus() {
        int seed = opCounter;
        lastOp = (seed + 115) % 128;
        CardStatus result = cardStatus;
        int next = seed + 29;
        lastOp = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    public void setCardStatus(CardStatus inCardStatus) {
        int first = (lastOp + 27) % 128;
        opCounter = first;
        cardStatus = inCardStatus;
        int next = first + 77;
        lastOp = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public MpaStatus getMpaStatus() {
        int next = opCounter + 83;
        lastOp = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return mpaStatus;
    }

    public void setMpaStatus(MpaStatus inMpaStatus) {
        int next = opCounter + 103;
        lastOp = next % 128;
        mpaStatus = inMpaStatus;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    public String getReference2() {
        int seed = opCounter;
        lastOp = (seed + 55) % 128;
        String result = reference2;
        int next = seed + 61;
        lastOp = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    public void setReference2(String inReference2) {
        opCounter = (lastOp + 41) % 128;
        reference2 = inReference2;
        // Forwarding to the inherited setter keeps both references equal. Unlike the other
        // accessors, this one has no parity check.
        setReference(inReference2);
        lastOp = (opCounter + 117) % 128;
    }

    public void pushState() {
        opCounter = (lastOp + 115) % 128;
        // A new request replaces requestHandler on each call, so the one prepared by start is
        // dropped.
        requestHandler = EventBuilder.createRequest(getPaymentInfo(), AnalyticsAction.SEND).prepareRequest();

        if (getParameters() != null) {
            opCounter = (lastOp + 39) % 128;
            // Parameter entries are copied first, so the dedicated setters below write their
            // fields after them.
            Iterator<Map.Entry<AnalyticsKey, Object>> entries = getParameters().entrySet().iterator();
            opCounter = (lastOp + 105) % 128;
            while (entries.hasNext()) {
                int next = CounterShift.next(lastOp, 126, 0, 1);
                opCounter = next % 128;
                Map.Entry<AnalyticsKey, Object> entry = entries.next();
                requestHandler.setField(entry.getKey(), entry.getValue());
                if (next % 2 == 0) {
                    throw null;
                }
            }
        }

        // Each block below writes its field only when that field is non-null.
        if (mpaStatus != null) {
            int next = lastOp + 107;
            opCounter = next % 128;
            requestHandler.setMpaStatus(mpaStatus);
            if (next % 2 == 0) {
                throw null;
            }
        }

        if (cardStatus != null) {
            int next = lastOp + 67;
            opCounter = next % 128;
            requestHandler.setCardStatus(cardStatus);
            if (next % 2 == 0) {
                throw null;
            }
            opCounter = (lastOp + 103) % 128;
        }

        if (getFailure() != null) {
            opCounter = (lastOp + 13) % 128;
            requestHandler.withFailure(getFailure());
            opCounter = (lastOp + 111) % 128;
        }

        if (reference2 != null) {
            int next = opCounter + 95;
            lastOp = next % 128;
            requestHandler.setReference(reference2);
            if (next % 2 != 0) {
                throw null;
            }
        }

        if (card != null) {
            lastOp = (opCounter + 103) % 128;
            requestHandler.setCardData(card);
            lastOp = (opCounter + 93) % 128;
        }

        // The parity check comes after send, so the request has already gone out when it throws.
        requestHandler.send();
        int last = opCounter + 89;
        lastOp = last % 128;
        if (last % 2 != 0) {
            throw null;
        }
    }

    @Override
    public void start() {
        int next = opCounter + 121;
        lastOp = next % 128;
        requestHandler = EventBuilder.createRequest(getPaymentInfo(), AnalyticsAction.SEND).prepareRequest();
        // The session starts on the request stored here, and sendRequest later writes onto this
        // same requestHandler, so start is expected to run before it.
        EventBuilder.RequestBuilder.getSession(requestHandler).start();
        if (next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public void sendRequest() {
        int next = opCounter + 47;
        lastOp = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // Unlike pushState, this copies no parameter entries and no failure, only the statuses,
        // reference2 and card data.
        if (mpaStatus != null) {
            requestHandler.setMpaStatus(mpaStatus);
            lastOp = (opCounter + 29) % 128;
        }
        if (cardStatus != null) {
            opCounter = (lastOp + 89) % 128;
            requestHandler.setCardStatus(cardStatus);
            opCounter = (lastOp + 5) % 128;
        }
        if (reference2 != null) {
            opCounter = (lastOp + 55) % 128;
            requestHandler.setReference(reference2);
            opCounter = (lastOp + 9) % 128;
        }
        // card wins; otherwise cards[0] is used. A null or empty cards array adds no card data.
        // For example, with card null and two cards, only cards[0] is set.
        if (card != null) {
            lastOp = (opCounter + 9) % 128;
            requestHandler.setCardData(card);
            opCounter = (lastOp + 27) % 128;
        } else if (cards != null) {
            int seed = opCounter;
            lastOp = (seed + 7) % 128;
            if (cards.length != 0) {
                lastOp = (seed + 5) % 128;
                requestHandler.setCardData(cards[0]);
                opCounter = (lastOp + 91) % 128;
            }
        }
        // The base implementation runs only after every field above is written onto
        // requestHandler.
        super.sendRequest();
        lastOp = (opCounter + 69) % 128;
    }

    public void reportFailure(Failure rs) {
        lastOp = (opCounter + 1) % 128;
        // The failure is stored before pushState, which then builds, fills and sends a new
        // request.
        setFailure(rs);
        pushState();
        int next = opCounter + 21;
        lastOp = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    @Override
    public void handleFailure(Failure rs) {
        int next = lastOp + 45;
        opCounter = next % 128;
        // The first step is the same as in reportFailure, but the existing requestHandler is
        // filled and sent through sendRequest instead of a new request being built.
        setFailure(rs);
        sendRequest();
        if (next % 2 == 0) {
            throw null;
        }
    }

    /** Ends the flow without a failure (the counterpart of handleFailure): the request goes out as it stands. */
    public void complete() {
        sendRequest();
    }
}
