/*
 * Creates TokenAuthenticator objects from four providers stored at construction. create() builds
 * the factory. get() fetches one account store, no-auth API, Application and coroutine dispatcher,
 * then passes them to newInstance, which calls the constructor. newInstance can also be called
 * directly when all four values are already in hand.
 */
package com.aldedor.app.api;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.MonsoonNoAuthLoggableApi;
import com.aldedor.library.store.AccountStore;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings("unchecked")
public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<MonsoonNoAuthLoggableApi> monsoonNoAuthApiProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TokenAuthenticator_Factory(Provider<AccountStore> accountStoreProvider,
      Provider<MonsoonNoAuthLoggableApi> monsoonNoAuthApiProvider,
      Provider<Application> applicationProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.monsoonNoAuthApiProvider = monsoonNoAuthApiProvider;
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // Providers are called left to right; if one throws, the rest are not called and no
    // authenticator is built.
    return newInstance(accountStoreProvider.get(), monsoonNoAuthApiProvider.get(), applicationProvider.get(), dispatcherProvider.get());
  }

  public static TokenAuthenticator_Factory create(Provider<AccountStore> accountStoreProvider,
      Provider<MonsoonNoAuthLoggableApi> monsoonNoAuthApiProvider,
      Provider<Application> applicationProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TokenAuthenticator_Factory(accountStoreProvider, monsoonNoAuthApiProvider, applicationProvider, dispatcherProvider);
  }

  /**
   * Argument order must match the constructor (store, API, application, dispatcher); nothing here
   * checks for null.
   */
  public static TokenAuthenticator newInstance(AccountStore accountStore,
      MonsoonNoAuthLoggableApi monsoonNoAuthApi, Application application,
      CoroutineDispatcher dispatcher) {
    return new TokenAuthenticator(accountStore, monsoonNoAuthApi, application, dispatcher);
  }
}
