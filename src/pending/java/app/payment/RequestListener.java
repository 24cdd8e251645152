package app.payment;

import com.cysafen.cbp.application.Failure;

public interface RequestListener {
    void onSuccess(CvmMethod cvmMethod);

    void onError(CvmMethod cvmMethod, Failure failure);
}
