/*
 * Supplies a DeviceConnectedToInternetUseCase. On each get() it fetches a ConnectivityManager from
 * its provider and passes it to UseCaseModule.INSTANCE. Callers that already hold a manager can
 * build the use case directly through the static method.
 */
package com.aldedor.app.di;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.transaction.usecase.DeviceConnectedToInternetUseCase;

public final class UseCaseModule_ProvideIsDeviceConnectedToInternetFactory implements Factory<DeviceConnectedToInternetUseCase> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public UseCaseModule_ProvideIsDeviceConnectedToInternetFactory(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public DeviceConnectedToInternetUseCase get() {
    // The provider is queried on every call, so whether the manager is shared depends on how that
    // provider is bound.
    return provideIsDeviceConnectedToInternet(connectivityManagerProvider.get());
  }

  public static UseCaseModule_ProvideIsDeviceConnectedToInternetFactory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new UseCaseModule_ProvideIsDeviceConnectedToInternetFactory(connectivityManagerProvider);
  }

  public static DeviceConnectedToInternetUseCase provideIsDeviceConnectedToInternet(
      ConnectivityManager connectivityManager) {
    DeviceConnectedToInternetUseCase useCase = UseCaseModule.INSTANCE.provideIsDeviceConnectedToInternet(connectivityManager);
    // A null result throws a NullPointerException instead of being injected.
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
