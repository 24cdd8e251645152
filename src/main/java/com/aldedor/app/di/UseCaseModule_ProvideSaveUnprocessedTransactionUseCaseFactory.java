/*
 * Supplies a SaveUnprocessedTransactionUseCase from the One4AllDatabase and a CoroutineDispatcher.
 * Each get() resolves both providers and passes the values to the static method, which delegates
 * to UseCaseModule.INSTANCE and rejects null.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.transaction.usecase.SaveUnprocessedTransactionUseCase;
import com.aldedor.library.data.persistence.One4AllDatabase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideSaveUnprocessedTransactionUseCaseFactory implements Factory<SaveUnprocessedTransactionUseCase> {
  /**
   * Named db here but database in the observe-cards factory. Both hold a One4AllDatabase provider.
   */
  private final Provider<One4AllDatabase> dbProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UseCaseModule_ProvideSaveUnprocessedTransactionUseCaseFactory(
      Provider<One4AllDatabase> dbProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dbProvider = dbProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SaveUnprocessedTransactionUseCase get() {
    // Both dependencies are fetched again on each call, the database first.
    return provideSaveUnprocessedTransactionUseCase(dbProvider.get(), dispatcherProvider.get());
  }

  public static UseCaseModule_ProvideSaveUnprocessedTransactionUseCaseFactory create(
      Provider<One4AllDatabase> dbProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UseCaseModule_ProvideSaveUnprocessedTransactionUseCaseFactory(dbProvider, dispatcherProvider);
  }

  public static SaveUnprocessedTransactionUseCase provideSaveUnprocessedTransactionUseCase(
      One4AllDatabase db, CoroutineDispatcher dispatcher) {
    SaveUnprocessedTransactionUseCase useCase = UseCaseModule.INSTANCE.provideSaveUnprocessedTransactionUseCase(db, dispatcher);
    // A null use case from the module throws a NullPointerException.
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
