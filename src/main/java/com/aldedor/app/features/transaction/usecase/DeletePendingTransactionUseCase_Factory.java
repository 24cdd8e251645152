/*
 * Creates DeletePendingTransactionUseCase objects for Dagger, each wired to a
 * PendingTransactionDao and a CoroutineDispatcher. Providers are stored at construction, get()
 * resolves both of them, and newInstance forwards the values to the constructor.
 */
package com.aldedor.app.features.transaction.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.persistence.entities.PendingTransactionDao;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeletePendingTransactionUseCase_Factory implements Factory<DeletePendingTransactionUseCase> {
  private final Provider<PendingTransactionDao> pendingTransactionDaoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DeletePendingTransactionUseCase_Factory(
      Provider<PendingTransactionDao> pendingTransactionDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.pendingTransactionDaoProvider = pendingTransactionDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DeletePendingTransactionUseCase get() {
    // The DAO provider is resolved before the dispatcher provider; if the first one throws, the
    // second is never asked.
    return newInstance(pendingTransactionDaoProvider.get(), dispatcherProvider.get());
  }

  public static DeletePendingTransactionUseCase_Factory create(
      Provider<PendingTransactionDao> pendingTransactionDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DeletePendingTransactionUseCase_Factory(pendingTransactionDaoProvider, dispatcherProvider);
  }

  /**
   * Static so that code already holding a DAO and a dispatcher can build the use case without
   * going through providers.
   */
  public static DeletePendingTransactionUseCase newInstance(
      PendingTransactionDao pendingTransactionDao, CoroutineDispatcher dispatcher) {
    return new DeletePendingTransactionUseCase(pendingTransactionDao, dispatcher);
  }
}
