/*
 * Builds LogoutCurrentUserUseCase objects from four providers: the account store, the MonsoonApi
 * client (not the no-auth one the login use case takes), the use case that deletes pending
 * transactions and the device-token push use case. get reads each provider once per call and
 * passes the values through newInstance to the constructor in that order. LoginUseCase and
 * LoginViewModel both take this use case, so a get on their factories may lead here too.
 */
package com.aldedor.app.features.logout;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.app.features.transaction.usecase.DeleteAllPendingTransactionsUseCase;
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase;
import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;

public final class LogoutCurrentUserUseCase_Factory implements Factory<LogoutCurrentUserUseCase> {
  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<DeleteAllPendingTransactionsUseCase> deleteAllPendingTransactionsProvider;

  private final Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider;

  public LogoutCurrentUserUseCase_Factory(Provider<AccountStore> accountStoreProvider,
      Provider<MonsoonApi> monsoonApiProvider,
      Provider<DeleteAllPendingTransactionsUseCase> deleteAllPendingTransactionsProvider,
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.monsoonApiProvider = monsoonApiProvider;
    this.deleteAllPendingTransactionsProvider = deleteAllPendingTransactionsProvider;
    this.pushDeviceTokenUseCaseProvider = pushDeviceTokenUseCaseProvider;
  }

  /**
   * Returns a new use case on each call; its PushDeviceTokenUseCase is fetched apart from the one
   * LoginViewModel gets, so the two are one object only if that provider hands back a shared
   * instance.
   */
  @Override
  public LogoutCurrentUserUseCase get() {
    return newInstance(accountStoreProvider.get(), monsoonApiProvider.get(), deleteAllPendingTransactionsProvider.get(), pushDeviceTokenUseCaseProvider.get());
  }

  public static LogoutCurrentUserUseCase_Factory create(
      Provider<AccountStore> accountStoreProvider, Provider<MonsoonApi> monsoonApiProvider,
      Provider<DeleteAllPendingTransactionsUseCase> deleteAllPendingTransactionsProvider,
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider) {
    return new LogoutCurrentUserUseCase_Factory(accountStoreProvider, monsoonApiProvider, deleteAllPendingTransactionsProvider, pushDeviceTokenUseCaseProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build the use case without going
   * through providers.
   */
  public static LogoutCurrentUserUseCase newInstance(AccountStore accountStore,
      MonsoonApi monsoonApi,
      DeleteAllPendingTransactionsUseCase deleteAllPendingTransactionsUseCase,
      PushDeviceTokenUseCase pushDeviceTokenUseCase) {
    return new LogoutCurrentUserUseCase(accountStore, monsoonApi, deleteAllPendingTransactionsUseCase, pushDeviceTokenUseCase);
  }
}
