/*
 * Builds a PendingTransactionRepository from a One4AllDatabase and a CoroutineDispatcher by
 * passing both to RepositoryModule.INSTANCE. get() resolves the two providers on each call. It
 * then delegates to the static providePendingTransactionRepository, which rejects a null result
 * before returning it.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.transaction.repository.PendingTransactionRepository;
import com.aldedor.library.data.persistence.One4AllDatabase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule_ProvidePendingTransactionRepositoryFactory implements Factory<PendingTransactionRepository> {
  private final Provider<One4AllDatabase> dbProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RepositoryModule_ProvidePendingTransactionRepositoryFactory(
      Provider<One4AllDatabase> dbProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dbProvider = dbProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PendingTransactionRepository get() {
    // Arguments are read in the order db, then dispatcher, which matches the module method's
    // parameter order.
    return providePendingTransactionRepository(dbProvider.get(), dispatcherProvider.get());
  }

  /**
   * create only stores the providers and resolves nothing, so a failing provider fails later,
   * inside get().
   */
  public static RepositoryModule_ProvidePendingTransactionRepositoryFactory create(
      Provider<One4AllDatabase> dbProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RepositoryModule_ProvidePendingTransactionRepositoryFactory(dbProvider, dispatcherProvider);
  }

  public static PendingTransactionRepository providePendingTransactionRepository(
      One4AllDatabase db, CoroutineDispatcher dispatcher) {
    PendingTransactionRepository repository = RepositoryModule.INSTANCE.providePendingTransactionRepository(db, dispatcher);
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
