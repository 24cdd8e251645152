/*
 * Creates AddCardUseCase instances from five dependencies, each pulled from its own javax.inject
 * Provider. get() resolves all five providers in constructor order and hands the values to
 * newInstance, which makes the plain constructor call. create() only stores the providers. No
 * instance is cached here, so each get() yields a new AddCardUseCase, though the dependencies
 * inside it may be shared if their providers are scoped.
 */
package com.aldedor.app.features.addcard;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;
import com.aldedor.library.store.One4AllKeyStore;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddCardUseCase_Factory implements Factory<AddCardUseCase> {
  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<One4AllKeyStore> keyStoreProvider;

  // Supplies the android Context passed through as the use case's appContext argument.
  private final Provider<Context> appContextProvider;

  // Taking the dispatcher from a provider means a different CoroutineDispatcher, for example one
  // used in tests, can be supplied by binding a different provider.
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AddCardUseCase_Factory(Provider<MonsoonApi> monsoonApiProvider,
      Provider<AccountStore> accountStoreProvider, Provider<One4AllKeyStore> keyStoreProvider,
      Provider<Context> appContextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.monsoonApiProvider = monsoonApiProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.appContextProvider = appContextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AddCardUseCase get() {
    // The arguments are positional and must match the constructor's order: MonsoonApi,
    // AccountStore, One4AllKeyStore, Context, CoroutineDispatcher. All five are distinct types, so
    // a misordering fails to compile.
    return newInstance(monsoonApiProvider.get(), accountStoreProvider.get(), keyStoreProvider.get(), appContextProvider.get(), dispatcherProvider.get());
  }

  public static AddCardUseCase_Factory create(Provider<MonsoonApi> monsoonApiProvider,
      Provider<AccountStore> accountStoreProvider, Provider<One4AllKeyStore> keyStoreProvider,
      Provider<Context> appContextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AddCardUseCase_Factory(monsoonApiProvider, accountStoreProvider, keyStoreProvider, appContextProvider, dispatcherProvider);
  }

  public static AddCardUseCase newInstance(MonsoonApi monsoonApi, AccountStore accountStore,
      One4AllKeyStore keyStore, Context appContext, CoroutineDispatcher dispatcher) {
    return new AddCardUseCase(monsoonApi, accountStore, keyStore, appContext, dispatcher);
  }
}
