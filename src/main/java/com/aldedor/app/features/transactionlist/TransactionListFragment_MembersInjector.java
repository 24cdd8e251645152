/*
 * Sets the transaction store field of a TransactionListFragment from a provider held since
 * construction. injectMembers fetches one store and hands it to the static injectTransactionStore,
 * so the field is written only after the fragment exists.
 */
package com.aldedor.app.features.transactionlist;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.aldedor.library.store.TransactionStore;

public final class TransactionListFragment_MembersInjector implements MembersInjector<TransactionListFragment> {
  private final Provider<TransactionStore> transactionStoreProvider;

  public TransactionListFragment_MembersInjector(Provider<TransactionStore> transactionStoreProvider) {
    this.transactionStoreProvider = transactionStoreProvider;
  }

  public static MembersInjector<TransactionListFragment> create(
      Provider<TransactionStore> transactionStoreProvider) {
    return new TransactionListFragment_MembersInjector(transactionStoreProvider);
  }

  public static void injectTransactionStore(TransactionListFragment instance,
      TransactionStore transactionStore) {
    instance.transactionStore = transactionStore;
  }

  @Override
  public void injectMembers(TransactionListFragment fragment) {
    // A fresh get() runs on each call; whether every fragment receives the same store depends on
    // how the provider is bound.
    injectTransactionStore(fragment, transactionStoreProvider.get());
  }
}
