package app.payment;

import com.cysafen.cbp.application.Failure;

public class FailureResult2 extends FailureResult {

  private static FailureResult2 instance;

  public static FailureResult2 getInstance() {
    if (instance == null) {
      instance = new FailureResult2();
    }
    return instance;
  }

  @Override
  public boolean isValid() {
    return ServiceLocator.getInstance().isEnabled();
  }

  public Failure getFailure() {
    return Failure.INVALID_STATE;
  }

  @Override
  public Object getResult() {
    return getFailure();
  }

}
