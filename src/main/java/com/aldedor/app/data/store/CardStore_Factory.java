/*
 * Creates CardStore objects from six providers: a remote API, the Deja service, two concise-card
 * DAOs, a key store and an account store. The constructor and create() only keep the providers.
 * get() fetches one value from each and passes them to newInstance, which calls the CardStore
 * constructor. Every call to get() repeats all six fetches, so whether two CardStores share
 * dependencies depends on each provider's binding.
 */
package com.aldedor.app.data.store;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.app.service.DejaServiceInterface;
import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.data.persistence.entities.DejaCardConciseDao;
import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao;
import com.aldedor.library.store.AccountStore;
import com.aldedor.library.store.One4AllKeyStore;

@SuppressWarnings("unchecked")
public final class CardStore_Factory implements Factory<CardStore> {
  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<DejaServiceInterface> dejaServiceProvider;

  private final Provider<MonsoonCardConciseDao> monsoonCardConciseDaoProvider;

  private final Provider<DejaCardConciseDao> dejaCardConciseDaoProvider;

  private final Provider<One4AllKeyStore> keyStoreProvider;

  private final Provider<AccountStore> accountStoreProvider;

  /**
   * The two DAO providers and the two store providers have distinct types, so a swapped argument
   * fails to compile instead of miswiring.
   */
  public CardStore_Factory(Provider<MonsoonApi> monsoonApiProvider,
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<MonsoonCardConciseDao> monsoonCardConciseDaoProvider,
      Provider<DejaCardConciseDao> dejaCardConciseDaoProvider,
      Provider<One4AllKeyStore> keyStoreProvider, Provider<AccountStore> accountStoreProvider) {
    this.monsoonApiProvider = monsoonApiProvider;
    this.dejaServiceProvider = dejaServiceProvider;
    this.monsoonCardConciseDaoProvider = monsoonCardConciseDaoProvider;
    this.dejaCardConciseDaoProvider = dejaCardConciseDaoProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public CardStore get() {
    // Fetch order is API, service, Monsoon DAO, Deja DAO, key store, account store; if a provider
    // throws, the rest are not called.
    return newInstance(monsoonApiProvider.get(), dejaServiceProvider.get(), monsoonCardConciseDaoProvider.get(), dejaCardConciseDaoProvider.get(), keyStoreProvider.get(), accountStoreProvider.get());
  }

  public static CardStore_Factory create(Provider<MonsoonApi> monsoonApiProvider,
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<MonsoonCardConciseDao> monsoonCardConciseDaoProvider,
      Provider<DejaCardConciseDao> dejaCardConciseDaoProvider,
      Provider<One4AllKeyStore> keyStoreProvider, Provider<AccountStore> accountStoreProvider) {
    return new CardStore_Factory(monsoonApiProvider, dejaServiceProvider, monsoonCardConciseDaoProvider, dejaCardConciseDaoProvider, keyStoreProvider, accountStoreProvider);
  }

  /**
   * Argument order follows the CardStore constructor exactly; no null checks are done here.
   */
  public static CardStore newInstance(MonsoonApi monsoonApi, DejaServiceInterface dejaService,
      MonsoonCardConciseDao monsoonCardConciseDao, DejaCardConciseDao dejaCardConciseDao,
      One4AllKeyStore keyStore, AccountStore accountStore) {
    return new CardStore(monsoonApi, dejaService, monsoonCardConciseDao, dejaCardConciseDao, keyStore, accountStore);
  }
}
