package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;

/**
 * A request of one scope that goes out only while the device is online ({@link TaskRunner2});
 * subclasses send it in {@link #execute}.
 */
public abstract class ConnectivityAwareRequest {
    private final CardData scope;

    public ConnectivityAwareRequest(CardData scope) {
        this.scope = scope;
    }

    public CardData getScope() {
        return scope;
    }

    public void execute() {
    }
}
