/*
 * Creates RefreshCardsUseCase objects from a CardStore and a coroutine dispatcher. The constructor
 * or create keeps the providers, which are resolved only when get runs, one value each, before
 * newInstance calls the use-case constructor.
 */
package com.aldedor.app.features.wallet.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.app.data.store.CardStore;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RefreshCardsUseCase_Factory implements Factory<RefreshCardsUseCase> {
  private final Provider<CardStore> cardStoreProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RefreshCardsUseCase_Factory(Provider<CardStore> cardStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.cardStoreProvider = cardStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RefreshCardsUseCase get() {
    // The store is resolved first and the dispatcher second, matching the argument order of
    // newInstance and the use-case constructor; each call returns a new use case.
    return newInstance(cardStoreProvider.get(), dispatcherProvider.get());
  }

  public static RefreshCardsUseCase_Factory create(Provider<CardStore> cardStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RefreshCardsUseCase_Factory(cardStoreProvider, dispatcherProvider);
  }

  public static RefreshCardsUseCase newInstance(CardStore cardStore,
      CoroutineDispatcher dispatcher) {
    return new RefreshCardsUseCase(cardStore, dispatcher);
  }
}
