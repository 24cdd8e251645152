/*
 * Creates FetchCardPinUseCase objects from the account store, the MonsoonApi client and a
 * coroutine dispatcher. The constructor or create stores the providers; get resolves all three in
 * that order and passes them to newInstance, which calls the use-case constructor.
 */
package com.aldedor.app.features.wallet.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FetchCardPinUseCase_Factory implements Factory<FetchCardPinUseCase> {
  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FetchCardPinUseCase_Factory(Provider<AccountStore> accountStoreProvider,
      Provider<MonsoonApi> monsoonApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.monsoonApiProvider = monsoonApiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FetchCardPinUseCase get() {
    // Nothing is cached, so two get calls yield two separate use cases. Those use cases may still
    // share whatever store or client the providers hand out.
    return newInstance(accountStoreProvider.get(), monsoonApiProvider.get(), dispatcherProvider.get());
  }

  public static FetchCardPinUseCase_Factory create(Provider<AccountStore> accountStoreProvider,
      Provider<MonsoonApi> monsoonApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FetchCardPinUseCase_Factory(accountStoreProvider, monsoonApiProvider, dispatcherProvider);
  }

  /**
   * Takes values that are already resolved, for callers that hold them without providers.
   */
  public static FetchCardPinUseCase newInstance(AccountStore accountStore, MonsoonApi monsoonApi,
      CoroutineDispatcher dispatcher) {
    return new FetchCardPinUseCase(accountStore, monsoonApi, dispatcher);
  }
}
