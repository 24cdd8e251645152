/*
 * Builds the MonsoonNoAuthLoggableApi the same way as the no-auth API: it takes the Retrofit
 * builder, logging interceptor and OkHttp builder from stored providers and hands them to the
 * matching NetworkingModule method.
 */
package com.aldedor.library.data.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.MonsoonNoAuthLoggableApi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class NetworkingModule_ProvideNoAuthLoggableApiFactory implements Factory<MonsoonNoAuthLoggableApi> {
  private final Provider<Retrofit.Builder> retrofitProvider;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<OkHttpClient.Builder> okHttpProvider;

  public NetworkingModule_ProvideNoAuthLoggableApiFactory(
      Provider<Retrofit.Builder> retrofitProvider, Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<OkHttpClient.Builder> okHttpProvider) {
    this.retrofitProvider = retrofitProvider;
    this.loggerProvider = loggerProvider;
    this.okHttpProvider = okHttpProvider;
  }

  /**
   * DaggerDataComponent passes this factory the same Retrofit, logger and OkHttp providers it
   * passes to the no-auth API factory, so both APIs share one Retrofit builder and one
   * interceptor.
   */
  public static NetworkingModule_ProvideNoAuthLoggableApiFactory create(
      Provider<Retrofit.Builder> retrofitProvider, Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<OkHttpClient.Builder> okHttpProvider) {
    return new NetworkingModule_ProvideNoAuthLoggableApiFactory(retrofitProvider, loggerProvider, okHttpProvider);
  }

  public static MonsoonNoAuthLoggableApi provideNoAuthLoggableApi(Retrofit.Builder retrofit,
      HttpLoggingInterceptor logger, OkHttpClient.Builder okHttp) {
    MonsoonNoAuthLoggableApi api = NetworkingModule.INSTANCE.provideNoAuthLoggableApi(retrofit, logger, okHttp);
    // Throws NullPointerException when the module returns null, instead of handing a null API on.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public MonsoonNoAuthLoggableApi get() {
    // Reads the three providers on every call; the result is cached only by the DoubleCheck
    // wrapper around this factory.
    return provideNoAuthLoggableApi(retrofitProvider.get(), loggerProvider.get(), okHttpProvider.get());
  }
}
