/*
 * Supplies TransactionStore objects that depend on two network APIs, the database and an
 * AccountStore. The constructor and create only keep the four providers. get() asks each provider
 * in turn and passes the results to newInstance, which calls the TransactionStore constructor.
 * Because AccountStore also comes through a provider, building it and resolving its own inputs
 * happens when get() runs, unless that provider hands back a shared instance.
 */
package com.aldedor.library.store;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.data.networking.One4AllApi;
import com.aldedor.library.data.persistence.One4AllDatabase;

public final class TransactionStore_Factory implements Factory<TransactionStore> {
  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<One4AllApi> one4AllApiProvider;

  private final Provider<One4AllDatabase> databaseProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public TransactionStore_Factory(Provider<MonsoonApi> monsoonApiProvider,
      Provider<One4AllApi> one4AllApiProvider, Provider<One4AllDatabase> databaseProvider,
      Provider<AccountStore> accountStoreProvider) {
    this.monsoonApiProvider = monsoonApiProvider;
    this.one4AllApiProvider = one4AllApiProvider;
    this.databaseProvider = databaseProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public TransactionStore get() {
    // Arguments are passed in the order the TransactionStore constructor declares them.
    return newInstance(monsoonApiProvider.get(), one4AllApiProvider.get(), databaseProvider.get(), accountStoreProvider.get());
  }

  public static TransactionStore_Factory create(Provider<MonsoonApi> monsoonApiProvider,
      Provider<One4AllApi> one4AllApiProvider, Provider<One4AllDatabase> databaseProvider,
      Provider<AccountStore> accountStoreProvider) {
    return new TransactionStore_Factory(monsoonApiProvider, one4AllApiProvider, databaseProvider, accountStoreProvider);
  }

  public static TransactionStore newInstance(MonsoonApi monsoonApi, One4AllApi one4AllApi,
      One4AllDatabase database, AccountStore accountStore) {
    return new TransactionStore(monsoonApi, one4AllApi, database, accountStore);
  }
}
