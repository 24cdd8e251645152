package app.payment;

import com.cysafen.cbp.application.Failure;

public interface PaymentCallback4 {

    @Background
    void onSuccess();

    @FailureCallback
    void onFailure(Failure f);
}
