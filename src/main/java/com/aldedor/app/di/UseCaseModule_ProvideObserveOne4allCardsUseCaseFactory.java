/*
 * Supplies an ObserveOne4AllCardsUseCase from the One4AllDatabase and a CoroutineDispatcher. Each
 * get() pulls one of each from its providers and hands them to the static
 * provideObserveOne4allCardsUseCase. That method calls UseCaseModule.INSTANCE and checks the
 * result for null.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.wallet.usecase.ObserveOne4AllCardsUseCase;
import com.aldedor.library.data.persistence.One4AllDatabase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideObserveOne4allCardsUseCaseFactory implements Factory<ObserveOne4AllCardsUseCase> {
  private final Provider<One4AllDatabase> databaseProvider;

  /**
   * The CoroutineDispatcher type alone does not say which dispatcher arrives. That depends on the
   * binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UseCaseModule_ProvideObserveOne4allCardsUseCaseFactory(
      Provider<One4AllDatabase> databaseProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ObserveOne4AllCardsUseCase get() {
    // Both providers are called on every request, the database first.
    return provideObserveOne4allCardsUseCase(databaseProvider.get(), dispatcherProvider.get());
  }

  public static UseCaseModule_ProvideObserveOne4allCardsUseCaseFactory create(
      Provider<One4AllDatabase> databaseProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UseCaseModule_ProvideObserveOne4allCardsUseCaseFactory(databaseProvider, dispatcherProvider);
  }

  public static ObserveOne4AllCardsUseCase provideObserveOne4allCardsUseCase(
      One4AllDatabase database, CoroutineDispatcher dispatcher) {
    ObserveOne4AllCardsUseCase useCase = UseCaseModule.INSTANCE.provideObserveOne4allCardsUseCase(database, dispatcher);
    // A null use case throws a NullPointerException here.
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
