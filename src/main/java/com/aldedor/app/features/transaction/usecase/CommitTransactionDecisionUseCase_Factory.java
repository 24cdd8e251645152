/*
 * Supplies CommitTransactionDecisionUseCase instances to Dagger, built from a MonsoonApi and an
 * AccountStore. Each get() call resolves both providers at that moment and passes the values to
 * newInstance. The factory keeps no instance of its own, so every call runs the constructor again.
 */
package com.aldedor.app.features.transaction.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;

public final class CommitTransactionDecisionUseCase_Factory implements Factory<CommitTransactionDecisionUseCase> {
  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public CommitTransactionDecisionUseCase_Factory(Provider<MonsoonApi> monsoonApiProvider,
      Provider<AccountStore> accountStoreProvider) {
    this.monsoonApiProvider = monsoonApiProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public CommitTransactionDecisionUseCase get() {
    // The providers are read in constructor order, the API first and the account store second.
    return newInstance(monsoonApiProvider.get(), accountStoreProvider.get());
  }

  public static CommitTransactionDecisionUseCase_Factory create(
      Provider<MonsoonApi> monsoonApiProvider, Provider<AccountStore> accountStoreProvider) {
    return new CommitTransactionDecisionUseCase_Factory(monsoonApiProvider, accountStoreProvider);
  }

  public static CommitTransactionDecisionUseCase newInstance(MonsoonApi monsoonApi,
      AccountStore accountStore) {
    return new CommitTransactionDecisionUseCase(monsoonApi, accountStore);
  }
}
