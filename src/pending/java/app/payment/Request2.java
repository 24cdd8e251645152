package app.payment;

import com.cysafen.cbp.generic.common.model.FailureCallback;

/**
 * The card-metadata request of a wallet card: CardService3 queues it on the wallet's bus and
 * PaymentHandler2 answers it. The callback is told the metadata's address (as its message) or the
 * failure.
 */
public class Request2 extends BaseFlag {

    public Request2(TokenKey2 tokenKey, FailureCallback callback) {
        super(tokenKey.getRequest(), callback);
    }

    /** The card's name on the bus. */
    public String getName() {
        return getReference();
    }

    /** The card the metadata is for. */
    public CardRecord6 getRecord() {
        return getRequest();
    }

    /** Hands the metadata's address to the callback. */
    public void setEndpoint(String endpoint) {
        propagateMessage(endpoint);
    }
}
