package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public interface ResponseListener {
    void onFailure(Failure failure);

    void onSuccess(JSONObject response);
}
