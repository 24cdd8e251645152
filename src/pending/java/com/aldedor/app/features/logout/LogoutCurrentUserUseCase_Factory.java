package com.aldedor.app.features.logout;

import app.util.lc0;
import app.util.uy1;

import com.aldedor.app.features.transaction.usecase.DeleteAllPendingTransactionsUseCase;
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase;
import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;

/**
 * Builds LogoutCurrentUserUseCase with MonsoonApi, not the MonsoonNoAuthApi that LoginUseCase
 * receives, plus the account store, pending transaction cleanup and push token use case.
 */
public final class LogoutCurrentUserUseCase_Factory implements lc0<LogoutCurrentUserUseCase> {
  private final uy1<AccountStore> accountStoreProvider;

  private final uy1<MonsoonApi> monsoonApiProvider;

  private final uy1<DeleteAllPendingTransactionsUseCase> deleteAllPendingTransactionsProvider;

  private final uy1<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider;

  public LogoutCurrentUserUseCase_Factory(uy1<AccountStore> accountStoreProvider,
      uy1<MonsoonApi> monsoonApiProvider,
      uy1<DeleteAllPendingTransactionsUseCase> deleteAllPendingTransactionsProvider,
      uy1<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.monsoonApiProvider = monsoonApiProvider;
    this.deleteAllPendingTransactionsProvider = deleteAllPendingTransactionsProvider;
    this.pushDeviceTokenUseCaseProvider = pushDeviceTokenUseCaseProvider;
  }

  /**
   * Each get resolves all four providers again and returns a new instance. The four parameter
   * types differ, so a swapped argument fails to compile.
   */
  @Override
  public LogoutCurrentUserUseCase get() {
    return newInstance(accountStoreProvider.get(), monsoonApiProvider.get(), deleteAllPendingTransactionsProvider.get(), pushDeviceTokenUseCaseProvider.get());
  }

  public static LogoutCurrentUserUseCase_Factory create(
      uy1<AccountStore> accountStoreProvider, uy1<MonsoonApi> monsoonApiProvider,
      uy1<DeleteAllPendingTransactionsUseCase> deleteAllPendingTransactionsProvider,
      uy1<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider) {
    return new LogoutCurrentUserUseCase_Factory(accountStoreProvider, monsoonApiProvider, deleteAllPendingTransactionsProvider, pushDeviceTokenUseCaseProvider);
  }

  public static LogoutCurrentUserUseCase newInstance(AccountStore accountStore,
      MonsoonApi monsoonApi,
      DeleteAllPendingTransactionsUseCase deleteAllPendingTransactionsUseCase,
      PushDeviceTokenUseCase pushDeviceTokenUseCase) {
    return new LogoutCurrentUserUseCase(accountStore, monsoonApi, deleteAllPendingTransactionsUseCase, pushDeviceTokenUseCase);
  }
}
