package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class FailureHandler extends ResultCallback {

    public abstract void onFinished();

    public abstract void onFailure(Failure failure);

    // ResultCallback's success (whatever its JSON) is this handler's onFinished.
    @Override
    public void onSuccess(JSONObject response) {
        onFinished();
    }
}
