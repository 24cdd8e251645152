/*
 * Produces DeviceConnectedToInternetUseCase objects for Dagger from Android's ConnectivityManager.
 * get() takes the manager from its provider at call time and hands it to newInstance, which runs
 * the constructor; create only wraps the constructor.
 */
package com.aldedor.app.features.transaction.usecase;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceConnectedToInternetUseCase_Factory implements Factory<DeviceConnectedToInternetUseCase> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public DeviceConnectedToInternetUseCase_Factory(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public DeviceConnectedToInternetUseCase get() {
    return newInstance(connectivityManagerProvider.get());
  }

  public static DeviceConnectedToInternetUseCase_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new DeviceConnectedToInternetUseCase_Factory(connectivityManagerProvider);
  }

  /**
   * Takes the ConnectivityManager directly, so callers that already hold one can skip the
   * provider.
   */
  public static DeviceConnectedToInternetUseCase newInstance(
      ConnectivityManager connectivityManager) {
    return new DeviceConnectedToInternetUseCase(connectivityManager);
  }
}
