package com.aldedor.app.features.login;

import app.util.uy1;
import app.util.wf1;

import com.aldedor.app.arch.BaseActivity_MembersInjector;
import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase;
import com.aldedor.library.store.AccountStore;

/**
 * Sets only the base-class biometrics use case and the account store. Nothing is resolved until
 * injectMembers runs.
 */
public final class LoginActivity_MembersInjector implements wf1<LoginActivity> {
  private final uy1<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider;

  private final uy1<AccountStore> accountStoreProvider;

  public LoginActivity_MembersInjector(
      uy1<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      uy1<AccountStore> accountStoreProvider) {
    this.authenticateBiometricsUseCaseProvider = authenticateBiometricsUseCaseProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  public static wf1<LoginActivity> create(
      uy1<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      uy1<AccountStore> accountStoreProvider) {
    return new LoginActivity_MembersInjector(authenticateBiometricsUseCaseProvider, accountStoreProvider);
  }

  /**
   * Both providers are asked again on each call. The base-class member goes in before the
   * activity's own field.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, authenticateBiometricsUseCaseProvider.get());
    injectAccountStore(instance, accountStoreProvider.get());
  }

  public static void injectAccountStore(LoginActivity instance, AccountStore accountStore) {
    instance.accountStore = accountStore;
  }
}
