/*
 * Supplies an OkHttpClient.Builder for the no-cert binding from the Application; it caches
 * nothing, so every get reads the Application provider and asks the module for a builder again.
 */
package com.aldedor.library.data.di;

import android.app.Application;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkingModule_NoCertOkHttpClientFactory implements Factory<OkHttpClient.Builder> {
  private final Provider<Application> contextProvider;

  public NetworkingModule_NoCertOkHttpClientFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NetworkingModule_NoCertOkHttpClientFactory create(
      Provider<Application> contextProvider) {
    return new NetworkingModule_NoCertOkHttpClientFactory(contextProvider);
  }

  /**
   * Delegates to NetworkingModule.INSTANCE and passes the result through Preconditions.checkNotNullFromProvides before returning
   * it.
   */
  public static OkHttpClient.Builder noCertOkHttpClient(Application context) {
    OkHttpClient.Builder builder = NetworkingModule.INSTANCE.noCertOkHttpClient(context);
    Preconditions.checkNotNullFromProvides(builder);
    return builder;
  }

  /**
   * Calls the module on every get; the One4AllApi provider that uses this factory is cached, so in
   * practice this runs once per component.
   */
  @Override
  public OkHttpClient.Builder get() {
    return noCertOkHttpClient(contextProvider.get());
  }
}
