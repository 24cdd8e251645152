/*
 * Supplies a PushDeviceTokenUseCase from an AccountStore, the MonsoonApi and a
 * CoroutineDispatcher. The logout factory in this package also accepts a PushDeviceTokenUseCase
 * provider, so this use case can be requested on its own or while a logout use case is being
 * assembled. get() resolves the three providers and delegates construction to
 * UseCaseModule.INSTANCE.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase;
import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvidePushDeviceTokenUseCaseFactory implements Factory<PushDeviceTokenUseCase> {
  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UseCaseModule_ProvidePushDeviceTokenUseCaseFactory(
      Provider<AccountStore> accountStoreProvider, Provider<MonsoonApi> monsoonApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.monsoonApiProvider = monsoonApiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PushDeviceTokenUseCase get() {
    // Makes three provider calls per request, the account store first and the dispatcher last.
    // Nothing is cached between calls.
    return providePushDeviceTokenUseCase(accountStoreProvider.get(), monsoonApiProvider.get(), dispatcherProvider.get());
  }

  public static UseCaseModule_ProvidePushDeviceTokenUseCaseFactory create(
      Provider<AccountStore> accountStoreProvider, Provider<MonsoonApi> monsoonApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UseCaseModule_ProvidePushDeviceTokenUseCaseFactory(accountStoreProvider, monsoonApiProvider, dispatcherProvider);
  }

  public static PushDeviceTokenUseCase providePushDeviceTokenUseCase(AccountStore accountStore,
      MonsoonApi monsoonApi, CoroutineDispatcher dispatcher) {
    PushDeviceTokenUseCase useCase = UseCaseModule.INSTANCE.providePushDeviceTokenUseCase(accountStore, monsoonApi, dispatcher);
    // A null use case throws a NullPointerException instead of being returned.
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
