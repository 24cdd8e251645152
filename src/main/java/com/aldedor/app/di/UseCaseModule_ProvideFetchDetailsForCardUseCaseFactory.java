/*
 * Builds a FetchDetailsForCardUseCase for Dagger from five dependencies: a key store, an account
 * store, the MonsoonApi, the Application and a CoroutineDispatcher. The constructor or create()
 * stores one Provider per dependency. Each get() pulls one value from every provider and passes
 * them to the static provide method. That method delegates to UseCaseModule.INSTANCE and rejects a
 * null result. Callers that already hold the five values can call the static method directly and
 * skip the providers.
 */
package com.aldedor.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.wallet.usecase.FetchDetailsForCardUseCase;
import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;
import com.aldedor.library.store.One4AllKeyStore;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideFetchDetailsForCardUseCaseFactory implements Factory<FetchDetailsForCardUseCase> {
  /**
   * Providers are kept instead of their values, so each get() resolves dependencies at request
   * time. Whether a value is shared or new is left to whatever supplied each provider.
   */
  private final Provider<One4AllKeyStore> keyStoreProvider;

  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<Application> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UseCaseModule_ProvideFetchDetailsForCardUseCaseFactory(
      Provider<One4AllKeyStore> keyStoreProvider, Provider<AccountStore> accountStoreProvider,
      Provider<MonsoonApi> monsoonApiProvider, Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.keyStoreProvider = keyStoreProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.monsoonApiProvider = monsoonApiProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FetchDetailsForCardUseCase get() {
    // Java evaluates arguments left to right, so the key store is requested first and the
    // dispatcher last. Nothing is cached between calls.
    return provideFetchDetailsForCardUseCase(keyStoreProvider.get(), accountStoreProvider.get(), monsoonApiProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }

  public static UseCaseModule_ProvideFetchDetailsForCardUseCaseFactory create(
      Provider<One4AllKeyStore> keyStoreProvider, Provider<AccountStore> accountStoreProvider,
      Provider<MonsoonApi> monsoonApiProvider, Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UseCaseModule_ProvideFetchDetailsForCardUseCaseFactory(keyStoreProvider, accountStoreProvider, monsoonApiProvider, contextProvider, dispatcherProvider);
  }

  public static FetchDetailsForCardUseCase provideFetchDetailsForCardUseCase(
      One4AllKeyStore keyStore, AccountStore accountStore, MonsoonApi monsoonApi, Application context,
      CoroutineDispatcher dispatcher) {
    FetchDetailsForCardUseCase useCase = UseCaseModule.INSTANCE.provideFetchDetailsForCardUseCase(keyStore, accountStore, monsoonApi, context, dispatcher);
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // injection site.
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
