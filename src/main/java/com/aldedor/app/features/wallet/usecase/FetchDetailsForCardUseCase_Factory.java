/*
 * Creates FetchDetailsForCardUseCase objects from five dependencies: the Application, the
 * One4AllKeyStore, the account store, the MonsoonApi client and a coroutine dispatcher. The
 * constructor and create keep only the providers. get resolves each one once, in that order, and
 * newInstance passes the values positionally to the use-case constructor.
 */
package com.aldedor.app.features.wallet.usecase;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;
import com.aldedor.library.store.One4AllKeyStore;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FetchDetailsForCardUseCase_Factory implements Factory<FetchDetailsForCardUseCase> {
  /**
   * This provider is typed as Application even though the field and parameter are called context.
   * Only the application-wide object can be supplied here, not an Activity or any other Context.
   */
  private final Provider<Application> contextProvider;

  private final Provider<One4AllKeyStore> keyStoreProvider;

  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FetchDetailsForCardUseCase_Factory(Provider<Application> contextProvider,
      Provider<One4AllKeyStore> keyStoreProvider, Provider<AccountStore> accountStoreProvider,
      Provider<MonsoonApi> monsoonApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.monsoonApiProvider = monsoonApiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FetchDetailsForCardUseCase get() {
    // Every get call builds a fresh use case. If any provider throws, the providers after it are
    // not called.
    return newInstance(contextProvider.get(), keyStoreProvider.get(), accountStoreProvider.get(), monsoonApiProvider.get(), dispatcherProvider.get());
  }

  public static FetchDetailsForCardUseCase_Factory create(Provider<Application> contextProvider,
      Provider<One4AllKeyStore> keyStoreProvider, Provider<AccountStore> accountStoreProvider,
      Provider<MonsoonApi> monsoonApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FetchDetailsForCardUseCase_Factory(contextProvider, keyStoreProvider, accountStoreProvider, monsoonApiProvider, dispatcherProvider);
  }

  /**
   * Each value goes to the matching use-case constructor argument, in the same order that get
   * supplies them.
   */
  public static FetchDetailsForCardUseCase newInstance(Application context,
      One4AllKeyStore keyStore, AccountStore accountStore, MonsoonApi monsoonApi,
      CoroutineDispatcher dispatcher) {
    return new FetchDetailsForCardUseCase(context, keyStore, accountStore, monsoonApi, dispatcher);
  }
}
