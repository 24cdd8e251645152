/*
 * Creates the AccountStore from the Application, the One4AllDatabase and a CoroutineDispatcher
 * through StoreModule.INSTANCE. Three providers are kept as final fields and are resolved together
 * in get(). get() passes them by position to the static provideAccountStore, which is where the
 * null check happens.
 */
package com.aldedor.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.library.data.persistence.One4AllDatabase;
import com.aldedor.library.store.AccountStore;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StoreModule_ProvideAccountStoreFactory implements Factory<AccountStore> {
  private final Provider<Application> applicationProvider;

  private final Provider<One4AllDatabase> dbProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public StoreModule_ProvideAccountStoreFactory(Provider<Application> applicationProvider,
      Provider<One4AllDatabase> dbProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.dbProvider = dbProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AccountStore get() {
    // All three providers are resolved before the module runs, so a failure in any of them stops
    // construction before StoreModule is reached.
    return provideAccountStore(applicationProvider.get(), dbProvider.get(), dispatcherProvider.get());
  }

  public static StoreModule_ProvideAccountStoreFactory create(
      Provider<Application> applicationProvider, Provider<One4AllDatabase> dbProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new StoreModule_ProvideAccountStoreFactory(applicationProvider, dbProvider, dispatcherProvider);
  }

  public static AccountStore provideAccountStore(Application application, One4AllDatabase db,
      CoroutineDispatcher dispatcher) {
    AccountStore store = StoreModule.INSTANCE.provideAccountStore(application, db, dispatcher);
    // A null store throws here instead of reaching code that depends on AccountStore.
    Preconditions.checkNotNull(store);
    return store;
  }
}
