/*
 * Builds ValidateOTPUseCase from an API client of type MonsoonNoAuthLoggableApi, the account store
 * and a coroutine dispatcher. The three providers are stored at construction and resolved only
 * when get() is called. newInstance then passes the values to the use case's constructor in that
 * same order.
 */
package com.aldedor.app.features.onetimepassword;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.MonsoonNoAuthLoggableApi;
import com.aldedor.library.store.AccountStore;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ValidateOTPUseCase_Factory implements Factory<ValidateOTPUseCase> {
  private final Provider<MonsoonNoAuthLoggableApi> monsoonNoAuthApiProvider;

  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ValidateOTPUseCase_Factory(
      Provider<MonsoonNoAuthLoggableApi> monsoonNoAuthApiProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.monsoonNoAuthApiProvider = monsoonNoAuthApiProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ValidateOTPUseCase get() {
    // Constructs a new use case on each call and reads all three providers again, so the
    // dispatcher passed in is whatever the CoroutineDispatcher binding returns at that moment.
    return newInstance(monsoonNoAuthApiProvider.get(), accountStoreProvider.get(), dispatcherProvider.get());
  }

  public static ValidateOTPUseCase_Factory create(
      Provider<MonsoonNoAuthLoggableApi> monsoonNoAuthApiProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ValidateOTPUseCase_Factory(monsoonNoAuthApiProvider, accountStoreProvider, dispatcherProvider);
  }

  public static ValidateOTPUseCase newInstance(MonsoonNoAuthLoggableApi monsoonNoAuthApi,
      AccountStore accountStore, CoroutineDispatcher dispatcher) {
    return new ValidateOTPUseCase(monsoonNoAuthApi, accountStore, dispatcher);
  }
}
