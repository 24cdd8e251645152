/*
 * Builds the MonsoonNoAuthApi from three parts: a Retrofit builder, a logging interceptor and an
 * OkHttp builder. The factory stores a provider for each, and get reads all three and hands the
 * values to the module method.
 */
package com.aldedor.library.data.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.MonsoonNoAuthApi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class NetworkingModule_ProvideNoAuthApiFactory implements Factory<MonsoonNoAuthApi> {
  /**
   * Stored as providers rather than values, so nothing is created until get runs.
   */
  private final Provider<Retrofit.Builder> retrofitProvider;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<OkHttpClient.Builder> okHttpProvider;

  public NetworkingModule_ProvideNoAuthApiFactory(Provider<Retrofit.Builder> retrofitProvider,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<OkHttpClient.Builder> okHttpProvider) {
    this.retrofitProvider = retrofitProvider;
    this.loggerProvider = loggerProvider;
    this.okHttpProvider = okHttpProvider;
  }

  public static NetworkingModule_ProvideNoAuthApiFactory create(
      Provider<Retrofit.Builder> retrofitProvider, Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<OkHttpClient.Builder> okHttpProvider) {
    return new NetworkingModule_ProvideNoAuthApiFactory(retrofitProvider, loggerProvider, okHttpProvider);
  }

  /**
   * Arguments run in the order Retrofit builder, logging interceptor, OkHttp builder, matching the
   * module method. The result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static MonsoonNoAuthApi provideNoAuthApi(Retrofit.Builder retrofit,
      HttpLoggingInterceptor logger, OkHttpClient.Builder okHttp) {
    MonsoonNoAuthApi api = NetworkingModule.INSTANCE.provideNoAuthApi(retrofit, logger, okHttp);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  /**
   * Each call reads all three providers again. In DaggerDataComponent the Retrofit and logging
   * providers are cached but the OkHttp one is not, so each call gets a builder freshly asked from
   * the module.
   */
  @Override
  public MonsoonNoAuthApi get() {
    return provideNoAuthApi(retrofitProvider.get(), loggerProvider.get(), okHttpProvider.get());
  }
}
