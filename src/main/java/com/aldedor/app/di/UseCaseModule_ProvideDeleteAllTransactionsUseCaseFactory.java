/*
 * Produces the DeleteAllPendingTransactionsUseCase from the One4AllDatabase and a
 * CoroutineDispatcher. get() resolves the database and dispatcher providers on each call. It
 * passes them to the static provideDeleteAllTransactionsUseCase, which delegates to
 * UseCaseModule.INSTANCE.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.transaction.usecase.DeleteAllPendingTransactionsUseCase;
import com.aldedor.library.data.persistence.One4AllDatabase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideDeleteAllTransactionsUseCaseFactory implements Factory<DeleteAllPendingTransactionsUseCase> {
  private final Provider<One4AllDatabase> dbProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UseCaseModule_ProvideDeleteAllTransactionsUseCaseFactory(
      Provider<One4AllDatabase> dbProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dbProvider = dbProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DeleteAllPendingTransactionsUseCase get() {
    // db is resolved before dispatcher, so if the database provider throws, the dispatcher
    // provider is never asked.
    return provideDeleteAllTransactionsUseCase(dbProvider.get(), dispatcherProvider.get());
  }

  public static UseCaseModule_ProvideDeleteAllTransactionsUseCaseFactory create(
      Provider<One4AllDatabase> dbProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    // The factory holds only provider references, so creating it does no database work.
    return new UseCaseModule_ProvideDeleteAllTransactionsUseCaseFactory(dbProvider, dispatcherProvider);
  }

  public static DeleteAllPendingTransactionsUseCase provideDeleteAllTransactionsUseCase(
      One4AllDatabase db, CoroutineDispatcher dispatcher) {
    // The use case is returned only after Preconditions.checkNotNull.
    DeleteAllPendingTransactionsUseCase useCase = UseCaseModule.INSTANCE.provideDeleteAllTransactionsUseCase(db, dispatcher);
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
