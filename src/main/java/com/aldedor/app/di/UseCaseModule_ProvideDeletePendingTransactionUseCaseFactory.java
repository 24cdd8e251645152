/*
 * Supplies a DeletePendingTransactionUseCase that UseCaseModule.INSTANCE builds from the
 * One4AllDatabase and a CoroutineDispatcher. The two provider fields are set once in the
 * constructor and read in get(). get() forwards to the static
 * provideDeletePendingTransactionUseCase, so both entry points share its null check.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.transaction.usecase.DeletePendingTransactionUseCase;
import com.aldedor.library.data.persistence.One4AllDatabase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideDeletePendingTransactionUseCaseFactory implements Factory<DeletePendingTransactionUseCase> {
  private final Provider<One4AllDatabase> dbProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UseCaseModule_ProvideDeletePendingTransactionUseCaseFactory(
      Provider<One4AllDatabase> dbProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dbProvider = dbProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DeletePendingTransactionUseCase get() {
    // Each get() makes a new module call; whether the same use case comes back is left to
    // UseCaseModule.
    return provideDeletePendingTransactionUseCase(dbProvider.get(), dispatcherProvider.get());
  }

  public static UseCaseModule_ProvideDeletePendingTransactionUseCaseFactory create(
      Provider<One4AllDatabase> dbProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UseCaseModule_ProvideDeletePendingTransactionUseCaseFactory(dbProvider, dispatcherProvider);
  }

  public static DeletePendingTransactionUseCase provideDeletePendingTransactionUseCase(
      One4AllDatabase db, CoroutineDispatcher dispatcher) {
    DeletePendingTransactionUseCase useCase = UseCaseModule.INSTANCE.provideDeletePendingTransactionUseCase(db, dispatcher);
    // Throws if the module returned null, so callers of this method never receive null.
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
