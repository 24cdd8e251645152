package app.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * A command for the card component of the card it names, posted on the default bus;
 * {@link TransferRequester} sends it through {@link TransferService#sendCardRequest} and calls the
 * target's {@link CallbackMarker} method on a failure, its {@link CallbackMarker2} method when done.
 */
public class RepersoCommand {

    private final String cardNumber;
    private final CommandType action;
    private final Object target;
    private final Map<String, String> params = new HashMap<>();

    public RepersoCommand(String cardNumber, CommandType action, Object target) {
        this.cardNumber = cardNumber;
        this.action = action;
        this.target = target;
    }

    /** A command with the values to send along with it (a request's trace context, WalletActionHandler). */
    public RepersoCommand(String cardNumber, CommandType action, Object target, Map<String, String> params) {
        this(cardNumber, action, target);
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public CommandType getAction() {
        return action;
    }

    public Object getTarget() {
        return target;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
