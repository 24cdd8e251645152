package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class ResponseHandler extends ResultCallback {
   public abstract void handleResponse(JSONObject response, String reference);

   public abstract void handleFailure(Failure failure, String reference);
}
