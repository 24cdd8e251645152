/*
 * Builds PendingTransactionRepository objects for Dagger from a One4AllDatabase and a
 * CoroutineDispatcher. get() takes one value from each stored provider and forwards them to
 * newInstance, which calls the constructor; create is a static shorthand for the constructor.
 */
package com.aldedor.app.features.transaction.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.persistence.One4AllDatabase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PendingTransactionRepository_Factory implements Factory<PendingTransactionRepository> {
  private final Provider<One4AllDatabase> dbProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PendingTransactionRepository_Factory(Provider<One4AllDatabase> dbProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dbProvider = dbProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PendingTransactionRepository get() {
    return newInstance(dbProvider.get(), dispatcherProvider.get());
  }

  public static PendingTransactionRepository_Factory create(Provider<One4AllDatabase> dbProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PendingTransactionRepository_Factory(dbProvider, dispatcherProvider);
  }

  /**
   * Usable without providers when the database and dispatcher are already in hand; the arguments
   * pass straight to the constructor in the same order.
   */
  public static PendingTransactionRepository newInstance(One4AllDatabase db,
      CoroutineDispatcher dispatcher) {
    return new PendingTransactionRepository(db, dispatcher);
  }
}
