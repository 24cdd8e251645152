/*
 * Yields the ConnectivityManager that SystemModule.INSTANCE obtains from the Application. The
 * Application provider is resolved on each get() call, and the result is null-checked before it is
 * returned.
 */
package com.aldedor.app.di;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SystemModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Application> contextProvider;

  public SystemModule_ProvideConnectivityManagerFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(contextProvider.get());
  }

  public static SystemModule_ProvideConnectivityManagerFactory create(
      Provider<Application> contextProvider) {
    return new SystemModule_ProvideConnectivityManagerFactory(contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(Application context) {
    ConnectivityManager manager = SystemModule.INSTANCE.provideConnectivityManager(context);
    // If the module returns null, this line throws a NullPointerException instead of returning
    // null.
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
