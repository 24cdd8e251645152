package app.payment;

import java.util.Map;

/**
 * Bus message {@link RequestDispatcher2} sends through the remote gateway: the command, its
 * message, the card request and the extras, whose ErrorKey.PAYLOAD entry is the payload sent.
 */
public class RequestData {
    private final CommandType command;
    private final String message;
    private final CardRequest cardRequest;
    private final Map<ErrorKey, Object> extras;

    public RequestData(CommandType command, String message, CardRequest cardRequest, Map<ErrorKey, Object> extras) {
        this.command = command;
        this.message = message;
        this.cardRequest = cardRequest;
        this.extras = extras;
    }

    public CardRequest getCardRequest() {
        return cardRequest;
    }

    public Map<ErrorKey, Object> getExtras() {
        return extras;
    }
}
