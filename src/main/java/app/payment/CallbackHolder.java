package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Told of the result of a {@link CardService2.CardStatusUpdater} status change, with the phase
 * the updater was in.
 */
public abstract class CallbackHolder extends ResultCallback {

    public abstract void submit(String phase);

    public abstract void reportFailure(Failure failure, String phase);
}
