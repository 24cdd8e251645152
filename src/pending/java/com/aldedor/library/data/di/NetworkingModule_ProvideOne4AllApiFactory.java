package com.aldedor.library.data.di;

import app.util.dv0;
import app.util.lc0;
import app.util.uy1;

import com.aldedor.library.data.networking.One4AllApi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * In DataComponentImpl, its OkHttp builder provider is noCertOkHttpClientProvider. That is not the
 * builder the two Monsoon APIs receive.
 */
public final class NetworkingModule_ProvideOne4AllApiFactory implements lc0<One4AllApi> {
  private final uy1<Retrofit.Builder> retrofitProvider;

  private final uy1<HttpLoggingInterceptor> loggerProvider;

  private final uy1<OkHttpClient.Builder> okHttpProvider;

  public NetworkingModule_ProvideOne4AllApiFactory(uy1<Retrofit.Builder> retrofitProvider,
      uy1<HttpLoggingInterceptor> loggerProvider,
      uy1<OkHttpClient.Builder> okHttpProvider) {
    this.retrofitProvider = retrofitProvider;
    this.loggerProvider = loggerProvider;
    this.okHttpProvider = okHttpProvider;
  }

  public static NetworkingModule_ProvideOne4AllApiFactory create(
      uy1<Retrofit.Builder> retrofitProvider, uy1<HttpLoggingInterceptor> loggerProvider,
      uy1<OkHttpClient.Builder> okHttpProvider) {
    return new NetworkingModule_ProvideOne4AllApiFactory(retrofitProvider, loggerProvider, okHttpProvider);
  }

  public static One4AllApi provideOne4AllApi(Retrofit.Builder retrofit,
      HttpLoggingInterceptor logger, OkHttpClient.Builder okHttp) {
    One4AllApi api = NetworkingModule.INSTANCE.provideOne4AllApi(retrofit, logger, okHttp);
    dv0.t(api);
    return api;
  }

  /**
   * Reads all three providers on every call and calls the module again. The result goes through
   * dv0.t first.
   */
  @Override
  public One4AllApi get() {
    return provideOne4AllApi(retrofitProvider.get(), loggerProvider.get(), okHttpProvider.get());
  }
}
