/*
 * Produces a RegionAlertRepository by handing a TempAlertStore and the Application to
 * RepositoryModule.INSTANCE. The factory holds one provider per argument and resolves both inside
 * get(). get() then goes through the static provideRegionAlertRepository, so direct callers and
 * the factory share the same path.
 */
package com.aldedor.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.home.repo.RegionAlertRepository;
import com.aldedor.library.store.TempAlertStore;

public final class RepositoryModule_ProvideRegionAlertRepositoryFactory implements Factory<RegionAlertRepository> {
  private final Provider<TempAlertStore> tempAlertStoreProvider;

  /**
   * The Application is passed as the module's context argument; the field name follows that
   * parameter, not the Application type.
   */
  private final Provider<Application> contextProvider;

  public RepositoryModule_ProvideRegionAlertRepositoryFactory(
      Provider<TempAlertStore> tempAlertStoreProvider, Provider<Application> contextProvider) {
    this.tempAlertStoreProvider = tempAlertStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegionAlertRepository get() {
    // Each call builds through the module again, and this class keeps no reference to an earlier
    // result.
    return provideRegionAlertRepository(tempAlertStoreProvider.get(), contextProvider.get());
  }

  public static RepositoryModule_ProvideRegionAlertRepositoryFactory create(
      Provider<TempAlertStore> tempAlertStoreProvider, Provider<Application> contextProvider) {
    return new RepositoryModule_ProvideRegionAlertRepositoryFactory(tempAlertStoreProvider, contextProvider);
  }

  public static RegionAlertRepository provideRegionAlertRepository(TempAlertStore tempAlertStore,
      Application context) {
    // The repository is returned only after Preconditions.checkNotNull has seen it.
    RegionAlertRepository repository = RepositoryModule.INSTANCE.provideRegionAlertRepository(tempAlertStore, context);
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
