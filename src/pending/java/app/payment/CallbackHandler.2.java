package app.payment;

import com.cysafen.cbp.application.Failure;

public interface CallbackHandler {


    void onSuccess();

    void onFailure(Failure error);


}
