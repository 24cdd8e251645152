/*
 * Builds AccountStore objects for dependency injection from an Application, the One4AllDatabase
 * and a CoroutineDispatcher, each taken from its own provider. The constructor and create only
 * keep the providers. get() asks all three providers again on every call, so whether instances are
 * shared depends on how the providers are scoped, not on this factory.
 */
package com.aldedor.library.store;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.persistence.One4AllDatabase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountStore_Factory implements Factory<AccountStore> {
  private final Provider<Application> applicationProvider;

  private final Provider<One4AllDatabase> databaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AccountStore_Factory(Provider<Application> applicationProvider,
      Provider<One4AllDatabase> databaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.databaseProvider = databaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AccountStore get() {
    // Arguments are passed in the order the AccountStore constructor declares them.
    return newInstance(applicationProvider.get(), databaseProvider.get(), dispatcherProvider.get());
  }

  public static AccountStore_Factory create(Provider<Application> applicationProvider,
      Provider<One4AllDatabase> databaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AccountStore_Factory(applicationProvider, databaseProvider, dispatcherProvider);
  }

  public static AccountStore newInstance(Application application, One4AllDatabase database,
      CoroutineDispatcher dispatcher) {
    return new AccountStore(application, database, dispatcher);
  }
}
