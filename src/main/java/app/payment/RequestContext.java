package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Told how a status request ended: {@code execute} when it went through, {@code reportFailure}
 * with the failure otherwise. Its values are the headers of the request it belongs to.
 */
public abstract class RequestContext extends ParameterHolder {

    public abstract void execute();

    public abstract void reportFailure(Failure failure);
}
