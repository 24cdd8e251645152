package com.aldedor.app.features.login;

import app.util.lc0;
import app.util.uy1;

import com.aldedor.app.features.logout.LogoutCurrentUserUseCase;
import com.aldedor.app.service.DejaServiceInterface;
import com.aldedor.library.data.networking.MonsoonNoAuthApi;
import com.aldedor.library.store.AccountStore;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Each get call returns a new LoginUseCase wired with five dependencies resolved at that moment.
 */
public final class LoginUseCase_Factory implements lc0<LoginUseCase> {
  private final uy1<DejaServiceInterface> dejaServiceProvider;

  /**
   * Supplies MonsoonNoAuthApi, not MonsoonApi. newInstance receives it as monsoonNoAuthApi.
   */
  private final uy1<MonsoonNoAuthApi> monsoonApiProvider;

  private final uy1<AccountStore> accountStoreProvider;

  private final uy1<LogoutCurrentUserUseCase> logoutCurrentUserUseCaseProvider;

  private final uy1<CoroutineDispatcher> dispatcherProvider;

  public LoginUseCase_Factory(uy1<DejaServiceInterface> dejaServiceProvider,
      uy1<MonsoonNoAuthApi> monsoonApiProvider, uy1<AccountStore> accountStoreProvider,
      uy1<LogoutCurrentUserUseCase> logoutCurrentUserUseCaseProvider,
      uy1<CoroutineDispatcher> dispatcherProvider) {
    this.dejaServiceProvider = dejaServiceProvider;
    this.monsoonApiProvider = monsoonApiProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.logoutCurrentUserUseCaseProvider = logoutCurrentUserUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolving this also resolves a LogoutCurrentUserUseCase through its provider. All five
   * parameter types differ, so a swapped argument fails to compile. A changed constructor order
   * needs this call and newInstance updated together.
   */
  @Override
  public LoginUseCase get() {
    return newInstance(dejaServiceProvider.get(), monsoonApiProvider.get(), accountStoreProvider.get(), logoutCurrentUserUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static LoginUseCase_Factory create(uy1<DejaServiceInterface> dejaServiceProvider,
      uy1<MonsoonNoAuthApi> monsoonApiProvider, uy1<AccountStore> accountStoreProvider,
      uy1<LogoutCurrentUserUseCase> logoutCurrentUserUseCaseProvider,
      uy1<CoroutineDispatcher> dispatcherProvider) {
    return new LoginUseCase_Factory(dejaServiceProvider, monsoonApiProvider, accountStoreProvider, logoutCurrentUserUseCaseProvider, dispatcherProvider);
  }

  public static LoginUseCase newInstance(DejaServiceInterface dejaService, MonsoonNoAuthApi monsoonNoAuthApi,
      AccountStore accountStore, LogoutCurrentUserUseCase logoutCurrentUserUseCase,
      CoroutineDispatcher dispatcher) {
    return new LoginUseCase(dejaService, monsoonNoAuthApi, accountStore, logoutCurrentUserUseCase, dispatcher);
  }
}
