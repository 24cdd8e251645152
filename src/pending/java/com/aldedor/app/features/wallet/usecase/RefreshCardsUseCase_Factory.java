package com.aldedor.app.features.wallet.usecase;

import app.util.lc0;
import app.util.uy1;

import com.aldedor.app.data.store.CardStore;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds the card-refresh use case from the card store and a dispatcher. Both are read only when
 * get is called.
 */
public final class RefreshCardsUseCase_Factory implements lc0<RefreshCardsUseCase> {
  private final uy1<CardStore> cardStoreProvider;

  private final uy1<CoroutineDispatcher> dispatcherProvider;

  public RefreshCardsUseCase_Factory(uy1<CardStore> cardStoreProvider,
      uy1<CoroutineDispatcher> dispatcherProvider) {
    this.cardStoreProvider = cardStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RefreshCardsUseCase get() {
    // Each call reads both providers again and returns a separate use case.
    return newInstance(cardStoreProvider.get(), dispatcherProvider.get());
  }

  public static RefreshCardsUseCase_Factory create(uy1<CardStore> cardStoreProvider,
      uy1<CoroutineDispatcher> dispatcherProvider) {
    return new RefreshCardsUseCase_Factory(cardStoreProvider, dispatcherProvider);
  }

  public static RefreshCardsUseCase newInstance(CardStore cardStore,
      CoroutineDispatcher dispatcher) {
    return new RefreshCardsUseCase(cardStore, dispatcher);
  }
}
