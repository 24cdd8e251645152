package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class ResponseHandler extends ResultCallback {
   public abstract void handleResponse(JSONObject response, String reference);

   public abstract void handleFailure(Failure failure, String reference);

   // ResultCallback's success and failure are this handler's response and failure (no reference given).
   @Override
   public void onSuccess(JSONObject response) {
      handleResponse(response, null);
   }

   @Override
   public void onFailure(Failure failure) {
      handleFailure(failure, null);
   }
}
