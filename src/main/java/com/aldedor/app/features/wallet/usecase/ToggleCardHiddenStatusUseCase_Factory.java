/*
 * Creates ToggleCardHiddenStatusUseCase objects from a MonsoonCardConciseDao and a coroutine
 * dispatcher. The constructor and create only store the providers. get resolves the DAO and then
 * the dispatcher, and newInstance passes them to the use-case constructor.
 */
package com.aldedor.app.features.wallet.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ToggleCardHiddenStatusUseCase_Factory implements Factory<ToggleCardHiddenStatusUseCase> {
  /**
   * This use case receives the DAO directly. By contrast, RefreshCardsUseCase and
   * TryAddCardsToWalletUseCase in this package receive a CardStore.
   */
  private final Provider<MonsoonCardConciseDao> monsoonCardConciseDaoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ToggleCardHiddenStatusUseCase_Factory(
      Provider<MonsoonCardConciseDao> monsoonCardConciseDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.monsoonCardConciseDaoProvider = monsoonCardConciseDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ToggleCardHiddenStatusUseCase get() {
    // Returns one fresh use case per call; the DAO is resolved before the dispatcher.
    return newInstance(monsoonCardConciseDaoProvider.get(), dispatcherProvider.get());
  }

  public static ToggleCardHiddenStatusUseCase_Factory create(
      Provider<MonsoonCardConciseDao> monsoonCardConciseDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ToggleCardHiddenStatusUseCase_Factory(monsoonCardConciseDaoProvider, dispatcherProvider);
  }

  public static ToggleCardHiddenStatusUseCase newInstance(
      MonsoonCardConciseDao monsoonCardConciseDao, CoroutineDispatcher dispatcher) {
    return new ToggleCardHiddenStatusUseCase(monsoonCardConciseDao, dispatcher);
  }
}
