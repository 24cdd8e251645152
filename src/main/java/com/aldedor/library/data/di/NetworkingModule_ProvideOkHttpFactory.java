/*
 * Supplies an OkHttpClient.Builder that NetworkingModule builds from the Application;
 * DaggerDataComponent uses it for both Monsoon APIs.
 */
package com.aldedor.library.data.di;

import android.app.Application;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkingModule_ProvideOkHttpFactory implements Factory<OkHttpClient.Builder> {
  private final Provider<Application> contextProvider;

  public NetworkingModule_ProvideOkHttpFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NetworkingModule_ProvideOkHttpFactory create(
      Provider<Application> contextProvider) {
    return new NetworkingModule_ProvideOkHttpFactory(contextProvider);
  }

  /**
   * Also called straight from trustedOkHttp; throws NullPointerException if the module returns
   * null.
   */
  public static OkHttpClient.Builder provideOkHttp(Application context) {
    OkHttpClient.Builder builder = NetworkingModule.INSTANCE.provideOkHttp(context);
    Preconditions.checkNotNullFromProvides(builder);
    return builder;
  }

  /**
   * Caches nothing: each get reads the Application provider and asks the module for a builder
   * again.
   */
  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttp(contextProvider.get());
  }
}
