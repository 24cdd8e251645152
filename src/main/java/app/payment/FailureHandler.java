package app.payment;

import com.cysafen.cbp.application.Failure;

public abstract class FailureHandler extends ResultCallback {

    public abstract void onFinished();

    public abstract void onFailure(Failure failure);
}
