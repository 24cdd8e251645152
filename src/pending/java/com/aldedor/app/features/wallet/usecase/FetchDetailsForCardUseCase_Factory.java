package com.aldedor.app.features.wallet.usecase;

import android.app.Application;

import app.util.lc0;
import app.util.uy1;

import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;
import com.aldedor.library.store.One4AllKeyStore;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds the card-details use case from five providers. The field named context holds an
 * Application provider, so a plain Context is not accepted.
 */
public final class FetchDetailsForCardUseCase_Factory implements lc0<FetchDetailsForCardUseCase> {
  private final uy1<Application> contextProvider;

  private final uy1<One4AllKeyStore> keyStoreProvider;

  private final uy1<AccountStore> accountStoreProvider;

  private final uy1<MonsoonApi> monsoonApiProvider;

  private final uy1<CoroutineDispatcher> dispatcherProvider;

  public FetchDetailsForCardUseCase_Factory(uy1<Application> contextProvider,
      uy1<One4AllKeyStore> keyStoreProvider, uy1<AccountStore> accountStoreProvider,
      uy1<MonsoonApi> monsoonApiProvider,
      uy1<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.monsoonApiProvider = monsoonApiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FetchDetailsForCardUseCase get() {
    // The five providers are read in constructor order. Every call creates a separate use case.
    return newInstance(contextProvider.get(), keyStoreProvider.get(), accountStoreProvider.get(), monsoonApiProvider.get(), dispatcherProvider.get());
  }

  public static FetchDetailsForCardUseCase_Factory create(uy1<Application> contextProvider,
      uy1<One4AllKeyStore> keyStoreProvider, uy1<AccountStore> accountStoreProvider,
      uy1<MonsoonApi> monsoonApiProvider,
      uy1<CoroutineDispatcher> dispatcherProvider) {
    return new FetchDetailsForCardUseCase_Factory(contextProvider, keyStoreProvider, accountStoreProvider, monsoonApiProvider, dispatcherProvider);
  }

  /**
   * The parameter named context is typed Application, so callers must pass the application object
   * rather than an activity or other context.
   */
  public static FetchDetailsForCardUseCase newInstance(Application context,
      One4AllKeyStore keyStore, AccountStore accountStore, MonsoonApi monsoonApi,
      CoroutineDispatcher dispatcher) {
    return new FetchDetailsForCardUseCase(context, keyStore, accountStore, monsoonApi, dispatcher);
  }
}
