package com.aldedor.app.features.wallet.usecase;

import app.util.lc0;
import app.util.uy1;

import com.aldedor.app.data.store.CardStore;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds the add-to-wallet use case from the card store and a dispatcher, the same pair the
 * refresh use case takes.
 */
public final class TryAddCardsToWalletUseCase_Factory implements lc0<TryAddCardsToWalletUseCase> {
  private final uy1<CardStore> cardStoreProvider;

  private final uy1<CoroutineDispatcher> dispatcherProvider;

  public TryAddCardsToWalletUseCase_Factory(uy1<CardStore> cardStoreProvider,
      uy1<CoroutineDispatcher> dispatcherProvider) {
    this.cardStoreProvider = cardStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TryAddCardsToWalletUseCase get() {
    // Each call reads both providers again and returns a separate use case.
    return newInstance(cardStoreProvider.get(), dispatcherProvider.get());
  }

  public static TryAddCardsToWalletUseCase_Factory create(uy1<CardStore> cardStoreProvider,
      uy1<CoroutineDispatcher> dispatcherProvider) {
    return new TryAddCardsToWalletUseCase_Factory(cardStoreProvider, dispatcherProvider);
  }

  public static TryAddCardsToWalletUseCase newInstance(CardStore cardStore,
      CoroutineDispatcher dispatcher) {
    return new TryAddCardsToWalletUseCase(cardStore, dispatcher);
  }
}
