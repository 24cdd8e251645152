/*
 * Creates SaveUnprocessedTransactionUseCase objects for Dagger from a PendingTransactionDao and a
 * CoroutineDispatcher. The constructor and create only store the providers. get() resolves both
 * when it is called and hands them to newInstance, which runs the constructor.
 */
package com.aldedor.app.features.transaction.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.persistence.entities.PendingTransactionDao;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SaveUnprocessedTransactionUseCase_Factory implements Factory<SaveUnprocessedTransactionUseCase> {
  private final Provider<PendingTransactionDao> pendingTransactionDaoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SaveUnprocessedTransactionUseCase_Factory(
      Provider<PendingTransactionDao> pendingTransactionDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.pendingTransactionDaoProvider = pendingTransactionDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SaveUnprocessedTransactionUseCase get() {
    // Every call constructs a fresh use case; whether objects share a DAO or dispatcher depends
    // only on how those providers are scoped.
    return newInstance(pendingTransactionDaoProvider.get(), dispatcherProvider.get());
  }

  public static SaveUnprocessedTransactionUseCase_Factory create(
      Provider<PendingTransactionDao> pendingTransactionDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SaveUnprocessedTransactionUseCase_Factory(pendingTransactionDaoProvider, dispatcherProvider);
  }

  /**
   * Bypasses the providers for callers that already hold both values.
   */
  public static SaveUnprocessedTransactionUseCase newInstance(
      PendingTransactionDao pendingTransactionDao, CoroutineDispatcher dispatcher) {
    return new SaveUnprocessedTransactionUseCase(pendingTransactionDao, dispatcher);
  }
}
