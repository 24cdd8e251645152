/*
 * Supplies PushDeviceTokenUseCase objects to Dagger, built from an AccountStore, a MonsoonApi, a
 * CoroutineDispatcher and Firebase's FirebaseMessaging. The four providers are only stored at
 * construction. get() resolves them in field order and passes the values to newInstance, which
 * calls the constructor with the same order.
 */
package com.aldedor.app.features.transaction.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.google.firebase.messaging.FirebaseMessaging;
import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PushDeviceTokenUseCase_Factory implements Factory<PushDeviceTokenUseCase> {
  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * This provider is resolved last in get(), so if any earlier provider fails, FirebaseMessaging
   * is never requested for that call.
   */
  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  public PushDeviceTokenUseCase_Factory(Provider<AccountStore> accountStoreProvider,
      Provider<MonsoonApi> monsoonApiProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.monsoonApiProvider = monsoonApiProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
  }

  @Override
  public PushDeviceTokenUseCase get() {
    return newInstance(accountStoreProvider.get(), monsoonApiProvider.get(), dispatcherProvider.get(), firebaseMessagingProvider.get());
  }

  public static PushDeviceTokenUseCase_Factory create(Provider<AccountStore> accountStoreProvider,
      Provider<MonsoonApi> monsoonApiProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    return new PushDeviceTokenUseCase_Factory(accountStoreProvider, monsoonApiProvider, dispatcherProvider, firebaseMessagingProvider);
  }

  /**
   * The parameter positions line up one-to-one with the values get() passes and with the use
   * case's constructor arguments; reordering one side requires reordering the others.
   */
  public static PushDeviceTokenUseCase newInstance(AccountStore accountStore,
      MonsoonApi monsoonApi, CoroutineDispatcher dispatcher,
      FirebaseMessaging firebaseMessaging) {
    return new PushDeviceTokenUseCase(accountStore, monsoonApi, dispatcher, firebaseMessaging);
  }
}
