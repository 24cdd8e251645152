/*
 * Creates AuthInterceptor objects: get() pulls one AccountStore from the provider held since
 * construction and passes it to newInstance, which calls the constructor.
 */
package com.aldedor.app.api;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.store.AccountStore;

@SuppressWarnings("unchecked")
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<AccountStore> accountStoreProvider;

  public AuthInterceptor_Factory(Provider<AccountStore> accountStoreProvider) {
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public AuthInterceptor get() {
    return newInstance(accountStoreProvider.get());
  }

  /**
   * Wraps the provider without calling it, so no AccountStore is fetched until get() runs.
   */
  public static AuthInterceptor_Factory create(Provider<AccountStore> accountStoreProvider) {
    return new AuthInterceptor_Factory(accountStoreProvider);
  }

  public static AuthInterceptor newInstance(AccountStore accountStore) {
    return new AuthInterceptor(accountStore);
  }
}
