package com.aldedor.library.data.di;

import app.util.dv0;
import app.util.lc0;
import app.util.uy1;

import com.aldedor.library.data.networking.MonsoonNoAuthApi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class NetworkingModule_ProvideNoAuthApiFactory implements lc0<MonsoonNoAuthApi> {
  private final uy1<Retrofit.Builder> retrofitProvider;

  private final uy1<HttpLoggingInterceptor> loggerProvider;

  private final uy1<OkHttpClient.Builder> okHttpProvider;

  public NetworkingModule_ProvideNoAuthApiFactory(uy1<Retrofit.Builder> retrofitProvider,
      uy1<HttpLoggingInterceptor> loggerProvider,
      uy1<OkHttpClient.Builder> okHttpProvider) {
    this.retrofitProvider = retrofitProvider;
    this.loggerProvider = loggerProvider;
    this.okHttpProvider = okHttpProvider;
  }

  public static NetworkingModule_ProvideNoAuthApiFactory create(
      uy1<Retrofit.Builder> retrofitProvider, uy1<HttpLoggingInterceptor> loggerProvider,
      uy1<OkHttpClient.Builder> okHttpProvider) {
    return new NetworkingModule_ProvideNoAuthApiFactory(retrofitProvider, loggerProvider, okHttpProvider);
  }

  /**
   * Arguments run in the order Retrofit builder, logging interceptor, OkHttp builder, matching the
   * module method. The result goes through dv0.t before it is returned.
   */
  public static MonsoonNoAuthApi provideNoAuthApi(Retrofit.Builder retrofit,
      HttpLoggingInterceptor logger, OkHttpClient.Builder okHttp) {
    MonsoonNoAuthApi api = NetworkingModule.INSTANCE.provideNoAuthApi(retrofit, logger, okHttp);
    dv0.t(api);
    return api;
  }

  /**
   * Asks all three providers for a value on every call, then calls the module again. This factory
   * stores nothing itself.
   */
  @Override
  public MonsoonNoAuthApi get() {
    return provideNoAuthApi(retrofitProvider.get(), loggerProvider.get(), okHttpProvider.get());
  }
}
