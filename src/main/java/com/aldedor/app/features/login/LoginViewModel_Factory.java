/*
 * Builds LoginViewModel objects from providers of the login use case, the device-token push use
 * case and the logout use case. A LoginUseCase_Factory is itself a Provider, so it can serve as
 * loginUseCaseProvider; then each get here also builds a new LoginUseCase with its own five
 * dependencies.
 */
package com.aldedor.app.features.login;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.app.features.logout.LogoutCurrentUserUseCase;
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider;

  private final Provider<LogoutCurrentUserUseCase> logoutCurrentUserUseCaseProvider;

  public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider,
      Provider<LogoutCurrentUserUseCase> logoutCurrentUserUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.pushDeviceTokenUseCaseProvider = pushDeviceTokenUseCaseProvider;
    this.logoutCurrentUserUseCaseProvider = logoutCurrentUserUseCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(loginUseCaseProvider.get(), pushDeviceTokenUseCaseProvider.get(), logoutCurrentUserUseCaseProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider,
      Provider<LogoutCurrentUserUseCase> logoutCurrentUserUseCaseProvider) {
    return new LoginViewModel_Factory(loginUseCaseProvider, pushDeviceTokenUseCaseProvider, logoutCurrentUserUseCaseProvider);
  }

  /**
   * Passes the three use cases to the constructor in this order; they are all different types, so
   * a mix-up in the order would not compile.
   */
  public static LoginViewModel newInstance(LoginUseCase loginUseCase,
      PushDeviceTokenUseCase pushDeviceTokenUseCase,
      LogoutCurrentUserUseCase logoutCurrentUserUseCase) {
    return new LoginViewModel(loginUseCase, pushDeviceTokenUseCase, logoutCurrentUserUseCase);
  }
}
