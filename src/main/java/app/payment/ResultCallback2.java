package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * The answer to a payment or request submission: a plain success or failure (process,
 * requestPendingTransactions), or a message and a failure with its detail (the request sender);
 * callers override the ones they wait for.
 */
public abstract class ResultCallback2 implements Listener {
    public void onSuccess() {
    }

    public void onFailure(Failure failure) {
    }

    public void onMessage(String message) {
    }

    public void onFailure(Failure failure, String message) {
    }
}
