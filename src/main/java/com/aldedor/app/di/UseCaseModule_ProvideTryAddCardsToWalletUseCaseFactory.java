/*
 * Supplies a TryAddCardsToWalletUseCase from a CardStore and a CoroutineDispatcher. These are the
 * same two dependency types the refresh-cards factory takes. get() resolves both and delegates
 * construction to UseCaseModule.INSTANCE, rejecting null.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.data.store.CardStore;
import com.aldedor.app.features.wallet.usecase.TryAddCardsToWalletUseCase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideTryAddCardsToWalletUseCaseFactory implements Factory<TryAddCardsToWalletUseCase> {
  private final Provider<CardStore> cardStoreProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UseCaseModule_ProvideTryAddCardsToWalletUseCaseFactory(
      Provider<CardStore> cardStoreProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.cardStoreProvider = cardStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TryAddCardsToWalletUseCase get() {
    // Both providers are called per request, the card store first. Nothing is cached.
    return provideTryAddCardsToWalletUseCase(cardStoreProvider.get(), dispatcherProvider.get());
  }

  public static UseCaseModule_ProvideTryAddCardsToWalletUseCaseFactory create(
      Provider<CardStore> cardStoreProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UseCaseModule_ProvideTryAddCardsToWalletUseCaseFactory(cardStoreProvider, dispatcherProvider);
  }

  public static TryAddCardsToWalletUseCase provideTryAddCardsToWalletUseCase(CardStore cardStore,
      CoroutineDispatcher dispatcher) {
    TryAddCardsToWalletUseCase useCase = UseCaseModule.INSTANCE.provideTryAddCardsToWalletUseCase(cardStore, dispatcher);
    // A null use case throws a NullPointerException here.
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
