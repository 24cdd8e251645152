/*
 * Supplies a DejaServiceInterface to the dependency graph by taking an Application and an
 * AccountStore from their providers and passing them to DejaModule.INSTANCE. get() fetches fresh
 * arguments on each call. The static provideDejaServiceInterface serves callers that already hold
 * both arguments. Both paths end in the same null check.
 */
package com.aldedor.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.service.DejaServiceInterface;
import com.aldedor.library.store.AccountStore;

public final class DejaModule_ProvideDejaServiceInterfaceFactory implements Factory<DejaServiceInterface> {
  private final Provider<Application> applicationProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public DejaModule_ProvideDejaServiceInterfaceFactory(Provider<Application> applicationProvider,
      Provider<AccountStore> accountStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public DejaServiceInterface get() {
    // Nothing is cached here, so each get() call runs the module method again with whatever the
    // two providers return.
    return provideDejaServiceInterface(applicationProvider.get(), accountStoreProvider.get());
  }

  public static DejaModule_ProvideDejaServiceInterfaceFactory create(
      Provider<Application> applicationProvider, Provider<AccountStore> accountStoreProvider) {
    return new DejaModule_ProvideDejaServiceInterfaceFactory(applicationProvider, accountStoreProvider);
  }

  public static DejaServiceInterface provideDejaServiceInterface(Application application,
      AccountStore accountStore) {
    DejaServiceInterface dejaServiceInterface = DejaModule.INSTANCE.provideDejaServiceInterface(application, accountStore);
    // A null from the module throws here, so get() never hands out null.
    Preconditions.checkNotNull(dejaServiceInterface);
    return dejaServiceInterface;
  }
}
