/*
 * Creates DeleteAllPendingTransactionsUseCase objects for Dagger from a PendingTransactionDao and
 * a CoroutineDispatcher. The constructor and create only store the two providers. get() resolves
 * both and passes them to newInstance, which runs the use case's constructor, so nothing is built
 * until get() is called.
 */
package com.aldedor.app.features.transaction.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.persistence.entities.PendingTransactionDao;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeleteAllPendingTransactionsUseCase_Factory implements Factory<DeleteAllPendingTransactionsUseCase> {
  private final Provider<PendingTransactionDao> pendingTransactionDaoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DeleteAllPendingTransactionsUseCase_Factory(
      Provider<PendingTransactionDao> pendingTransactionDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.pendingTransactionDaoProvider = pendingTransactionDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DeleteAllPendingTransactionsUseCase get() {
    // Each call builds a new use case object, holding whatever DAO and dispatcher the providers
    // return at that moment.
    return newInstance(pendingTransactionDaoProvider.get(), dispatcherProvider.get());
  }

  public static DeleteAllPendingTransactionsUseCase_Factory create(
      Provider<PendingTransactionDao> pendingTransactionDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DeleteAllPendingTransactionsUseCase_Factory(pendingTransactionDaoProvider, dispatcherProvider);
  }

  public static DeleteAllPendingTransactionsUseCase newInstance(
      PendingTransactionDao pendingTransactionDao, CoroutineDispatcher dispatcher) {
    return new DeleteAllPendingTransactionsUseCase(pendingTransactionDao, dispatcher);
  }
}
