/*
 * Writes two injectable values into a LoginActivity that already exists, taking one value from
 * each provider per injectMembers call. The biometrics use case goes through
 * BaseActivity_MembersInjector's helper and the account store through injectAccountStore here.
 */
package com.aldedor.app.features.login;

import javax.inject.Provider;
import dagger.MembersInjector;

import com.aldedor.app.arch.BaseActivity_MembersInjector;
import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase;
import com.aldedor.library.store.AccountStore;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public LoginActivity_MembersInjector(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<AccountStore> accountStoreProvider) {
    this.authenticateBiometricsUseCaseProvider = authenticateBiometricsUseCaseProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<AccountStore> accountStoreProvider) {
    return new LoginActivity_MembersInjector(authenticateBiometricsUseCaseProvider, accountStoreProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Handled by the shared helper, so this class keeps no field setter of its own for the
    // biometrics use case.
    BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, authenticateBiometricsUseCaseProvider.get());
    injectAccountStore(instance, accountStoreProvider.get());
  }

  public static void injectAccountStore(LoginActivity instance, AccountStore accountStore) {
    // Writes the field directly, null included; LoginFragment_MembersInjector has a separate
    // helper of the same name for the fragment's own field.
    instance.accountStore = accountStore;
  }
}
