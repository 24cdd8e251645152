package app.payment;

import com.cysafen.cbp.application.Failure;

public interface ResultCallback9 extends Listener {
    void onSuccess();

    /**
     *  @param failure error returned by the execution result
     *  */
    void onFailure(Failure failure);

}
