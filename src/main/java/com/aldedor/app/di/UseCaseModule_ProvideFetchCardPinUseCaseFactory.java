/*
 * Creates a FetchCardPinUseCase by handing the AccountStore, the MonsoonApi and a
 * CoroutineDispatcher to UseCaseModule.INSTANCE. Its parameters put accountStore before
 * monsoonApi, the reverse of the add-card and commit-decision factories, so direct calls must
 * follow this signature. get() resolves all three providers on each call. It then routes through
 * the static provideFetchCardPinUseCase, which null-checks the result.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.wallet.usecase.FetchCardPinUseCase;
import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideFetchCardPinUseCaseFactory implements Factory<FetchCardPinUseCase> {
  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UseCaseModule_ProvideFetchCardPinUseCaseFactory(Provider<AccountStore> accountStoreProvider,
      Provider<MonsoonApi> monsoonApiProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.monsoonApiProvider = monsoonApiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FetchCardPinUseCase get() {
    // Providers are resolved left to right: the account store, then the API, then the dispatcher.
    return provideFetchCardPinUseCase(accountStoreProvider.get(), monsoonApiProvider.get(), dispatcherProvider.get());
  }

  public static UseCaseModule_ProvideFetchCardPinUseCaseFactory create(
      Provider<AccountStore> accountStoreProvider, Provider<MonsoonApi> monsoonApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UseCaseModule_ProvideFetchCardPinUseCaseFactory(accountStoreProvider, monsoonApiProvider, dispatcherProvider);
  }

  public static FetchCardPinUseCase provideFetchCardPinUseCase(AccountStore accountStore,
      MonsoonApi monsoonApi, CoroutineDispatcher dispatcher) {
    FetchCardPinUseCase useCase = UseCaseModule.INSTANCE.provideFetchCardPinUseCase(accountStore, monsoonApi, dispatcher);
    // A null module result throws here instead of being returned.
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
