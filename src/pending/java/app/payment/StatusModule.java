package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The status service CvmApprovalHandler asks for the device's CVM status (its component and
 * service are this one object): the request goes out through the remote call of
 * {@link RemoteApi3.ApiCall}, whose payload it encrypts, and the answer goes to the callback.
 */
public final class StatusModule {
    public static final StatusModule shared = new StatusModule();

    private StatusModule() {
    }

    public StatusModule getComponent() {
        return this;
    }

    public StatusModule getStatusService() {
        return this;
    }

    public void requestStatus(final ResultCallback5 callback, StatusRequest request) throws JSONException {
        RemoteApi3.ApiCall.builder().build().execute(ServiceLocator.getSession().getSessionId(), new CardRequest(), new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Failure error) {
                callback.onFailure(error);
            }
        }, request.toJson());
    }
}
