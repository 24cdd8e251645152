/*
 * Builds MarketingMessagesViewModel from an API client and an account store under Dagger's Factory
 * contract: the providers are kept as they are and only resolved when get() runs, and the values
 * then go through newInstance to the constructor.
 */
package com.aldedor.app.features.marketing;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;

public final class MarketingMessagesViewModel_Factory implements Factory<MarketingMessagesViewModel> {
  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public MarketingMessagesViewModel_Factory(Provider<MonsoonApi> monsoonApiProvider,
      Provider<AccountStore> accountStoreProvider) {
    this.monsoonApiProvider = monsoonApiProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public MarketingMessagesViewModel get() {
    // Every call resolves both providers and constructs a new view model, so any reuse has to come
    // from whoever calls get().
    return newInstance(monsoonApiProvider.get(), accountStoreProvider.get());
  }

  public static MarketingMessagesViewModel_Factory create(
      Provider<MonsoonApi> monsoonApiProvider, Provider<AccountStore> accountStoreProvider) {
    return new MarketingMessagesViewModel_Factory(monsoonApiProvider, accountStoreProvider);
  }

  /**
   * Static, so a caller that already holds both values can build the view model without any
   * providers.
   */
  public static MarketingMessagesViewModel newInstance(MonsoonApi monsoonApi,
      AccountStore accountStore) {
    return new MarketingMessagesViewModel(monsoonApi, accountStore);
  }
}
