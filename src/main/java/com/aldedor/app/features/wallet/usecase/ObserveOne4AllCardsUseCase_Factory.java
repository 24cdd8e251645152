/*
 * Creates ObserveOne4AllCardsUseCase objects from the One4AllDatabase and a coroutine dispatcher.
 * The constructor and create only keep the providers. get pulls the database, then the dispatcher,
 * and hands both to newInstance, which calls the use-case constructor.
 */
package com.aldedor.app.features.wallet.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.persistence.One4AllDatabase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ObserveOne4AllCardsUseCase_Factory implements Factory<ObserveOne4AllCardsUseCase> {
  private final Provider<One4AllDatabase> databaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ObserveOne4AllCardsUseCase_Factory(Provider<One4AllDatabase> databaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ObserveOne4AllCardsUseCase get() {
    // Each call creates a new use case. Which database instance it receives depends entirely on
    // how the database provider is bound.
    return newInstance(databaseProvider.get(), dispatcherProvider.get());
  }

  public static ObserveOne4AllCardsUseCase_Factory create(
      Provider<One4AllDatabase> databaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ObserveOne4AllCardsUseCase_Factory(databaseProvider, dispatcherProvider);
  }

  public static ObserveOne4AllCardsUseCase newInstance(One4AllDatabase database,
      CoroutineDispatcher dispatcher) {
    return new ObserveOne4AllCardsUseCase(database, dispatcher);
  }
}
