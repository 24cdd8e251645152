package com.aldedor.library.data.di;

import android.app.Application;

import app.util.dv0;
import app.util.lc0;
import app.util.uy1;

import okhttp3.OkHttpClient;

public final class NetworkingModule_ProvideOkHttpFactory implements lc0<OkHttpClient.Builder> {
  private final uy1<Application> contextProvider;

  public NetworkingModule_ProvideOkHttpFactory(uy1<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NetworkingModule_ProvideOkHttpFactory create(
      uy1<Application> contextProvider) {
    return new NetworkingModule_ProvideOkHttpFactory(contextProvider);
  }

  /**
   * DataComponentImpl.trustedOkHttp also calls this directly, so changing its signature affects
   * that path as well as get().
   */
  public static OkHttpClient.Builder provideOkHttp(Application context) {
    OkHttpClient.Builder builder = NetworkingModule.INSTANCE.provideOkHttp(context);
    dv0.t(builder);
    return builder;
  }

  /**
   * Fetches the Application and calls the module on every get.
   */
  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttp(contextProvider.get());
  }
}
