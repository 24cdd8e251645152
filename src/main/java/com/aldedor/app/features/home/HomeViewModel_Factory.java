/*
 * Builds HomeViewModel objects from three providers. get reads one value from each provider and
 * passes them to newInstance, which calls the constructor with the arguments in the same order;
 * create only wraps the providers in a new factory.
 */
package com.aldedor.app.features.home;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.app.features.home.repo.RegionAlertRepository;
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase;
import com.aldedor.app.service.DejaServiceInterface;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider;

  private final Provider<DejaServiceInterface> dejaServiceProvider;

  private final Provider<RegionAlertRepository> regionAlertRepositoryProvider;

  public HomeViewModel_Factory(
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider,
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<RegionAlertRepository> regionAlertRepositoryProvider) {
    this.pushDeviceTokenUseCaseProvider = pushDeviceTokenUseCaseProvider;
    this.dejaServiceProvider = dejaServiceProvider;
    this.regionAlertRepositoryProvider = regionAlertRepositoryProvider;
  }

  /**
   * Returns a new HomeViewModel on every call, because newInstance always runs the constructor;
   * only the dependencies may be shared, depending on their providers.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(pushDeviceTokenUseCaseProvider.get(), dejaServiceProvider.get(), regionAlertRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider,
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<RegionAlertRepository> regionAlertRepositoryProvider) {
    return new HomeViewModel_Factory(pushDeviceTokenUseCaseProvider, dejaServiceProvider, regionAlertRepositoryProvider);
  }

  /**
   * Static, so a caller already holding the three dependencies can build the view model without
   * any providers; the arguments reach the constructor unchanged and in this order.
   */
  public static HomeViewModel newInstance(PushDeviceTokenUseCase pushDeviceTokenUseCase,
      DejaServiceInterface dejaService, RegionAlertRepository regionAlertRepository) {
    return new HomeViewModel(pushDeviceTokenUseCase, dejaService, regionAlertRepository);
  }
}
