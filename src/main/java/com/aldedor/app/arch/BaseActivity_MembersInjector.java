/*
 * Sets the biometric-authentication use case on a BaseActivity. Each time injectMembers runs, it
 * calls get() on the stored provider and passes the result to the static setter.
 */
package com.aldedor.app.arch;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider;

  public BaseActivity_MembersInjector(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider) {
    this.authenticateBiometricsUseCaseProvider = authenticateBiometricsUseCaseProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider) {
    return new BaseActivity_MembersInjector(authenticateBiometricsUseCaseProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectAuthenticateBiometricsUseCase(instance, authenticateBiometricsUseCaseProvider.get());
  }

  /**
   * Public and static so the field can be assigned without an injector; a null argument is stored
   * as it is.
   */
  public static void injectAuthenticateBiometricsUseCase(BaseActivity instance,
      AuthenticateBiometricsUseCase authenticateBiometricsUseCase) {
    instance.authenticateBiometricsUseCase = authenticateBiometricsUseCase;
  }
}
