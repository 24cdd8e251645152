/*
 * Creates TryAddCardsToWalletUseCase objects from a CardStore and a coroutine dispatcher, the same
 * two inputs that RefreshCardsUseCase takes. The constructor and create store the providers; get
 * resolves each one once, and newInstance calls the use-case constructor with the results.
 */
package com.aldedor.app.features.wallet.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.app.data.store.CardStore;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TryAddCardsToWalletUseCase_Factory implements Factory<TryAddCardsToWalletUseCase> {
  private final Provider<CardStore> cardStoreProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TryAddCardsToWalletUseCase_Factory(Provider<CardStore> cardStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.cardStoreProvider = cardStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TryAddCardsToWalletUseCase get() {
    // Nothing is cached between calls, so each call yields a separate use case.
    return newInstance(cardStoreProvider.get(), dispatcherProvider.get());
  }

  public static TryAddCardsToWalletUseCase_Factory create(Provider<CardStore> cardStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TryAddCardsToWalletUseCase_Factory(cardStoreProvider, dispatcherProvider);
  }

  public static TryAddCardsToWalletUseCase newInstance(CardStore cardStore,
      CoroutineDispatcher dispatcher) {
    return new TryAddCardsToWalletUseCase(cardStore, dispatcher);
  }
}
