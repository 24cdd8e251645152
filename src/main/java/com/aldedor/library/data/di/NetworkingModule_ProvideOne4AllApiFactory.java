/*
 * Builds the One4AllApi from a Retrofit builder, a logging interceptor and an OkHttp builder, each
 * read from a stored provider, and hands them to NetworkingModule.
 */
package com.aldedor.library.data.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.One4AllApi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class NetworkingModule_ProvideOne4AllApiFactory implements Factory<One4AllApi> {
  private final Provider<Retrofit.Builder> retrofitProvider;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  /**
   * In DaggerDataComponent this provider is the no-cert OkHttp builder, unlike the two Monsoon
   * APIs, which get the provideOkHttp builder.
   */
  private final Provider<OkHttpClient.Builder> okHttpProvider;

  public NetworkingModule_ProvideOne4AllApiFactory(Provider<Retrofit.Builder> retrofitProvider,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<OkHttpClient.Builder> okHttpProvider) {
    this.retrofitProvider = retrofitProvider;
    this.loggerProvider = loggerProvider;
    this.okHttpProvider = okHttpProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until get.
   */
  public static NetworkingModule_ProvideOne4AllApiFactory create(
      Provider<Retrofit.Builder> retrofitProvider, Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<OkHttpClient.Builder> okHttpProvider) {
    return new NetworkingModule_ProvideOne4AllApiFactory(retrofitProvider, loggerProvider, okHttpProvider);
  }

  public static One4AllApi provideOne4AllApi(Retrofit.Builder retrofit,
      HttpLoggingInterceptor logger, OkHttpClient.Builder okHttp) {
    // The Retrofit builder and interceptor passed here are the same cached objects the Monsoon
    // APIs receive.
    One4AllApi api = NetworkingModule.INSTANCE.provideOne4AllApi(retrofit, logger, okHttp);
    // Throws NullPointerException when the module returns null, so a null API never reaches
    // callers.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  /**
   * Reads all three providers on every call and calls the module again. The result goes through
   * Preconditions.checkNotNullFromProvides first.
   */
  @Override
  public One4AllApi get() {
    return provideOne4AllApi(retrofitProvider.get(), loggerProvider.get(), okHttpProvider.get());
  }
}
