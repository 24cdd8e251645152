package com.aldedor.app.features.transactionlist;

import app.util.uy1;
import app.util.wf1;

import com.aldedor.library.store.TransactionStore;

/**
 * Sets the transaction store on a fragment that already exists, instead of passing it to a
 * constructor.
 */
public final class TransactionListFragment_MembersInjector implements wf1<TransactionListFragment> {
  private final uy1<TransactionStore> transactionStoreProvider;

  public TransactionListFragment_MembersInjector(uy1<TransactionStore> transactionStoreProvider) {
    this.transactionStoreProvider = transactionStoreProvider;
  }

  public static wf1<TransactionListFragment> create(
      uy1<TransactionStore> transactionStoreProvider) {
    return new TransactionListFragment_MembersInjector(transactionStoreProvider);
  }

  public static void injectTransactionStore(TransactionListFragment instance,
      TransactionStore transactionStore) {
    // Writes the field directly, so the fragment's field must stay visible to this package and
    // keep this name.
    instance.transactionStore = transactionStore;
  }

  @Override
  public void injectMembers(TransactionListFragment fragment) {
    // The provider is read on every call, so injecting the same fragment twice may replace its
    // store.
    injectTransactionStore(fragment, transactionStoreProvider.get());
  }
}
