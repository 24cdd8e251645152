/*
 * Holds the outcome of a card operation: the CardData involved, an optional Failure, extra
 * arguments, and the inherited responseFields map. Six of the constructors that take a Failure
 * also build a CARD RESULT event from the failure, the response fields and the cards, and send it
 * immediately, so creating such an object emits an event as a side effect. The other constructors
 * only store fields. Single-item constructors wrap the card in a one-element array.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

public class EventMessage extends BaseFlag {
public EventMessage() {
}
    private Failure failure2;
    private Object[] args;
    private CardData[] items;

    public Failure getFailure2() {
        return failure2;
    }

    public Object[] getArgs() {
        return args;
    }

    public CardData[] getItems() {
        return items;
    }

    /**
     * A null failure counts as success, so messages built without a Failure, including through the
     * no-argument constructor, report success.
     */
    public boolean isSuccess() {
        return failure2 == null;
    }

    public EventMessage(CardData[] items, Failure failure2, Object... args) {
        this.items = items;
        this.failure2 = failure2;
        this.args = args;
        // This constructor does not set responseFields, so the event carries whatever the
        // inherited field already holds.
        EventBuilder.createRequest(Channel.CARD, AnalyticsAction.RESULT).withFailure(failure2).setParameters(responseFields).withSubRequests(items).send();    }

    public EventMessage(CardData item) {
        this.items = new CardData[]{item};
    }

    public EventMessage(CardData[] items) {
        this.items = items;
    }

    public EventMessage(CardData[] items, Object... args) {
        this.items = items;
        this.args = args;
    }

    public EventMessage(CardData[] items, Failure failure2, Map<String, String> responseFields, Object... args) {
        this.items = items;
        this.failure2 = failure2;
        this.args = args;
        this.responseFields = responseFields;
        EventBuilder.createRequest(Channel.CARD, AnalyticsAction.RESULT).withFailure(failure2).setParameters(responseFields).withSubRequests(items).send();    }

    public EventMessage(CardData item, Failure failure2, Map<String, String> responseFields) {
        this.items = new CardData[]{item};
        this.failure2 = failure2;
        this.responseFields = responseFields;
        EventBuilder.createRequest(Channel.CARD, AnalyticsAction.RESULT).withFailure(failure2).setParameters(responseFields).withSubRequests(items).send();    }

    public EventMessage(CardData item, Failure failure2) {
        this.items = new CardData[]{item};
        this.failure2 = failure2;
        // Unlike the array constructors, this event attaches the single card through setCardData
        // rather than as sub-requests. Its response fields are also left as inherited.
        EventBuilder.createRequest(Channel.CARD, AnalyticsAction.RESULT).withFailure(failure2).setParameters(responseFields).setCardData(item).send();    }

    public EventMessage(CardData item, Object... args) {
        this.items = new CardData[]{item};
        this.args = args;
    }

    public EventMessage(CardData[] items, Failure failure2, Map<String, String> responseFields) {
        this.items = items;
        this.failure2 = failure2;
        this.responseFields = responseFields;
        EventBuilder.createRequest(Channel.CARD, AnalyticsAction.RESULT).withFailure(failure2).setParameters(responseFields).withSubRequests(items).send();    }

    public EventMessage(CardData[] items, Failure failure2) {
        this.items = items;
        this.failure2 = failure2;
        // As with the other constructors that take no map, the event is sent with the inherited
        // responseFields value.
        EventBuilder.createRequest(Channel.CARD, AnalyticsAction.RESULT).withFailure(failure2).setParameters(responseFields).withSubRequests(items).send();    }

    /**
     * Unlike the other constructors that take a Failure, this one stores the fields and sends no
     * event.
     */
    public EventMessage(CardData item, Failure failure2, Object... args) {
        this.items = new CardData[]{item};
        this.failure2 = failure2;
        this.args = args;
    }
}
