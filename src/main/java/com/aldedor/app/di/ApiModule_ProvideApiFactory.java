/*
 * Supplies a MonsoonApi built from five inputs: a Retrofit builder, an HTTP logging interceptor,
 * an OkHttp client builder, a token authenticator and an auth interceptor. get() fetches each from
 * its provider and calls the static provideApi. That method forwards them to ApiModule.INSTANCE,
 * then rejects a null result before returning it.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

import com.aldedor.app.api.AuthInterceptor;
import com.aldedor.app.api.TokenAuthenticator;
import com.aldedor.library.data.networking.MonsoonApi;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings("unchecked")
public final class ApiModule_ProvideApiFactory implements Factory<MonsoonApi> {
  private final Provider<Retrofit.Builder> retrofitProvider;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<OkHttpClient.Builder> okHttpProvider;

  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  public ApiModule_ProvideApiFactory(Provider<Retrofit.Builder> retrofitProvider,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<OkHttpClient.Builder> okHttpProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.retrofitProvider = retrofitProvider;
    this.loggerProvider = loggerProvider;
    this.okHttpProvider = okHttpProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public MonsoonApi get() {
    // Providers are called in parameter order; if one throws, the rest are not called and nothing
    // is returned.
    return provideApi(retrofitProvider.get(), loggerProvider.get(), okHttpProvider.get(), tokenAuthenticatorProvider.get(), authInterceptorProvider.get());
  }

  /**
   * Stores the providers without calling any of them.
   */
  public static ApiModule_ProvideApiFactory create(Provider<Retrofit.Builder> retrofitProvider,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<OkHttpClient.Builder> okHttpProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new ApiModule_ProvideApiFactory(retrofitProvider, loggerProvider, okHttpProvider, tokenAuthenticatorProvider, authInterceptorProvider);
  }

  public static MonsoonApi provideApi(Retrofit.Builder retrofit,
      HttpLoggingInterceptor logger, OkHttpClient.Builder okHttp,
      TokenAuthenticator tokenAuthenticator, AuthInterceptor authInterceptor) {
    // All five arguments pass through unchanged and in the same order; this method adds only the
    // null check.
    MonsoonApi api = ApiModule.INSTANCE.provideApi(retrofit, logger, okHttp, tokenAuthenticator, authInterceptor);
    // Rejects a null result from the module
    Preconditions.checkNotNullFromProvides(api);
    // Only reached with a non-null api, since the check above throws on null.
    return api;
  }
}
