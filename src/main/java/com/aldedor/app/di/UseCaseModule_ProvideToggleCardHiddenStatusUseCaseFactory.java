/*
 * Supplies a ToggleCardHiddenStatusUseCase from a MonsoonCardConciseDao and a CoroutineDispatcher.
 * Unlike the factories built on One4AllDatabase, this one receives a single DAO. Each get()
 * resolves both providers and hands them to the static method, which delegates to
 * UseCaseModule.INSTANCE and checks the result for null.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.wallet.usecase.ToggleCardHiddenStatusUseCase;
import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideToggleCardHiddenStatusUseCaseFactory implements Factory<ToggleCardHiddenStatusUseCase> {
  /**
   * Only this DAO is injected, so the use case reaches card data through it and not through the
   * full database object.
   */
  private final Provider<MonsoonCardConciseDao> monsoonCardConciseDaoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UseCaseModule_ProvideToggleCardHiddenStatusUseCaseFactory(
      Provider<MonsoonCardConciseDao> monsoonCardConciseDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.monsoonCardConciseDaoProvider = monsoonCardConciseDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ToggleCardHiddenStatusUseCase get() {
    // The DAO and dispatcher are requested again on every call.
    return provideToggleCardHiddenStatusUseCase(monsoonCardConciseDaoProvider.get(), dispatcherProvider.get());
  }

  public static UseCaseModule_ProvideToggleCardHiddenStatusUseCaseFactory create(
      Provider<MonsoonCardConciseDao> monsoonCardConciseDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UseCaseModule_ProvideToggleCardHiddenStatusUseCaseFactory(monsoonCardConciseDaoProvider, dispatcherProvider);
  }

  public static ToggleCardHiddenStatusUseCase provideToggleCardHiddenStatusUseCase(
      MonsoonCardConciseDao monsoonCardConciseDao, CoroutineDispatcher dispatcher) {
    ToggleCardHiddenStatusUseCase useCase = UseCaseModule.INSTANCE.provideToggleCardHiddenStatusUseCase(monsoonCardConciseDao, dispatcher);
    // A null use case from the module throws a NullPointerException.
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
