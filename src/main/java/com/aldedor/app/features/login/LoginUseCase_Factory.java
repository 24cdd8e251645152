/*
 * Builds LoginUseCase objects from five providers: the Deja service, the no-auth Monsoon API, the
 * account store, the logout use case and a coroutine dispatcher. get reads each provider once per
 * call and hands the values to newInstance, which passes them to the constructor in that order.
 * The dispatcher arrives as a dependency, so which one the use case receives is set by whoever
 * binds that provider, not here.
 */
package com.aldedor.app.features.login;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.app.features.logout.LogoutCurrentUserUseCase;
import com.aldedor.app.service.DejaServiceInterface;
import com.aldedor.library.data.networking.MonsoonNoAuthApi;
import com.aldedor.library.store.AccountStore;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<DejaServiceInterface> dejaServiceProvider;

  /**
   * Typed MonsoonNoAuthApi; newInstance calls the same parameter monsoonNoAuthApi.
   */
  private final Provider<MonsoonNoAuthApi> monsoonApiProvider;

  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<LogoutCurrentUserUseCase> logoutCurrentUserUseCaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LoginUseCase_Factory(Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<MonsoonNoAuthApi> monsoonApiProvider, Provider<AccountStore> accountStoreProvider,
      Provider<LogoutCurrentUserUseCase> logoutCurrentUserUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dejaServiceProvider = dejaServiceProvider;
    this.monsoonApiProvider = monsoonApiProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.logoutCurrentUserUseCaseProvider = logoutCurrentUserUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Constructs a fresh LoginUseCase on each call; the logout use case it receives is the same
   * object LoginViewModel gets only if that provider hands back a shared instance.
   */
  @Override
  public LoginUseCase get() {
    return newInstance(dejaServiceProvider.get(), monsoonApiProvider.get(), accountStoreProvider.get(), logoutCurrentUserUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<MonsoonNoAuthApi> monsoonApiProvider, Provider<AccountStore> accountStoreProvider,
      Provider<LogoutCurrentUserUseCase> logoutCurrentUserUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LoginUseCase_Factory(dejaServiceProvider, monsoonApiProvider, accountStoreProvider, logoutCurrentUserUseCaseProvider, dispatcherProvider);
  }

  public static LoginUseCase newInstance(DejaServiceInterface dejaService, MonsoonNoAuthApi monsoonNoAuthApi,
      AccountStore accountStore, LogoutCurrentUserUseCase logoutCurrentUserUseCase,
      CoroutineDispatcher dispatcher) {
    return new LoginUseCase(dejaService, monsoonNoAuthApi, accountStore, logoutCurrentUserUseCase, dispatcher);
  }
}
