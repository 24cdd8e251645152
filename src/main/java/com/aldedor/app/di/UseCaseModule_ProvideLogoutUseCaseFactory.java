/*
 * Supplies a LogoutCurrentUserUseCase built from four dependencies: an AccountStore, the
 * MonsoonApi, a DeleteAllPendingTransactionsUseCase and a PushDeviceTokenUseCase. The last two are
 * themselves use cases reached through providers. Resolving them inside get() can therefore build
 * their own dependency graphs before the logout use case exists. Construction runs through the
 * static provideLogoutUseCase, which delegates to UseCaseModule.INSTANCE and rejects null.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.logout.LogoutCurrentUserUseCase;
import com.aldedor.app.features.transaction.usecase.DeleteAllPendingTransactionsUseCase;
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase;
import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;

public final class UseCaseModule_ProvideLogoutUseCaseFactory implements Factory<LogoutCurrentUserUseCase> {
  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<MonsoonApi> monsoonApiProvider;

  /**
   * Resolved on each get(). Any objects this use case needs are obtained at that moment through
   * whatever binding supplied the provider.
   */
  private final Provider<DeleteAllPendingTransactionsUseCase> deleteAllPendingTransactionsUseCaseProvider;

  /**
   * Also resolved per call. If this provider is the push-token factory in this package, it in turn
   * requests an AccountStore, a MonsoonApi and a dispatcher.
   */
  private final Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider;

  public UseCaseModule_ProvideLogoutUseCaseFactory(Provider<AccountStore> accountStoreProvider,
      Provider<MonsoonApi> monsoonApiProvider,
      Provider<DeleteAllPendingTransactionsUseCase> deleteAllPendingTransactionsUseCaseProvider,
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.monsoonApiProvider = monsoonApiProvider;
    this.deleteAllPendingTransactionsUseCaseProvider = deleteAllPendingTransactionsUseCaseProvider;
    this.pushDeviceTokenUseCaseProvider = pushDeviceTokenUseCaseProvider;
  }

  @Override
  public LogoutCurrentUserUseCase get() {
    // The four providers are called in parameter order, from the account store first to the
    // push-token use case last.
    return provideLogoutUseCase(accountStoreProvider.get(), monsoonApiProvider.get(), deleteAllPendingTransactionsUseCaseProvider.get(), pushDeviceTokenUseCaseProvider.get());
  }

  public static UseCaseModule_ProvideLogoutUseCaseFactory create(
      Provider<AccountStore> accountStoreProvider, Provider<MonsoonApi> monsoonApiProvider,
      Provider<DeleteAllPendingTransactionsUseCase> deleteAllPendingTransactionsUseCaseProvider,
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider) {
    return new UseCaseModule_ProvideLogoutUseCaseFactory(accountStoreProvider, monsoonApiProvider, deleteAllPendingTransactionsUseCaseProvider, pushDeviceTokenUseCaseProvider);
  }

  public static LogoutCurrentUserUseCase provideLogoutUseCase(AccountStore accountStore,
      MonsoonApi monsoonApi, DeleteAllPendingTransactionsUseCase deleteAllPendingTransactionsUseCase,
      PushDeviceTokenUseCase pushDeviceTokenUseCase) {
    LogoutCurrentUserUseCase useCase = UseCaseModule.INSTANCE.provideLogoutUseCase(accountStore, monsoonApi, deleteAllPendingTransactionsUseCase, pushDeviceTokenUseCase);
    // A null use case from the module throws a NullPointerException here.
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
