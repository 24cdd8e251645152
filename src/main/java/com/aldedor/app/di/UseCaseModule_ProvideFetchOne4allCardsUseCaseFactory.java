/*
 * Supplies a RefreshCardsUseCase from a CardStore and a CoroutineDispatcher by passing both to
 * UseCaseModule.INSTANCE.provideFetchOne4allCardsUseCase. The factory and method names say Fetch,
 * but the type produced is RefreshCardsUseCase.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.data.store.CardStore;
import com.aldedor.app.features.wallet.usecase.RefreshCardsUseCase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideFetchOne4allCardsUseCaseFactory implements Factory<RefreshCardsUseCase> {
  private final Provider<CardStore> cardStoreProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UseCaseModule_ProvideFetchOne4allCardsUseCaseFactory(
      Provider<CardStore> cardStoreProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.cardStoreProvider = cardStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RefreshCardsUseCase get() {
    // Each call draws a fresh value from both providers and builds through the static method, so
    // this factory holds nothing between calls.
    return provideFetchOne4allCardsUseCase(cardStoreProvider.get(), dispatcherProvider.get());
  }

  public static UseCaseModule_ProvideFetchOne4allCardsUseCaseFactory create(
      Provider<CardStore> cardStoreProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UseCaseModule_ProvideFetchOne4allCardsUseCaseFactory(cardStoreProvider, dispatcherProvider);
  }

  public static RefreshCardsUseCase provideFetchOne4allCardsUseCase(CardStore cardStore,
      CoroutineDispatcher dispatcher) {
    RefreshCardsUseCase useCase = UseCaseModule.INSTANCE.provideFetchOne4allCardsUseCase(cardStore, dispatcher);
    // A null use case from the module throws a NullPointerException here.
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
