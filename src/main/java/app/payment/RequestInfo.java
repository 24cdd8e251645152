package app.payment;

import java.util.Map;

/**
 * Bus message asking {@link RequestDispatcher2} to send a command to the server: the command, its
 * message, the card request it is sent with and its extras (the payload under ErrorKey.PAYLOAD).
 * RequestDispatcher2 hands the four on as a {@link RequestData}. (Not RemoteGateway.RequestInfo.)
 */
public class RequestInfo {
    private final CommandType stateA;
    private final String fieldB;
    private final CardRequest fieldC;
    private final Map<ErrorKey, Object> fieldD;

    public RequestInfo(CommandType command, String message, CardRequest cardRequest, Map<ErrorKey, Object> extras) {
        this.stateA = command;
        this.fieldB = message;
        this.fieldC = cardRequest;
        this.fieldD = extras;
    }

    public CommandType getStateA() {
        return stateA;
    }

    public String getFieldB() {
        return fieldB;
    }

    public CardRequest getFieldC() {
        return fieldC;
    }

    public Map<ErrorKey, Object> getFieldD() {
        return fieldD;
    }
}
