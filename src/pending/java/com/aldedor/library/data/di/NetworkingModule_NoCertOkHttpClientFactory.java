package com.aldedor.library.data.di;

import android.app.Application;

import app.util.dv0;
import app.util.lc0;
import app.util.uy1;

import okhttp3.OkHttpClient;

public final class NetworkingModule_NoCertOkHttpClientFactory implements lc0<OkHttpClient.Builder> {
  private final uy1<Application> contextProvider;

  public NetworkingModule_NoCertOkHttpClientFactory(uy1<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NetworkingModule_NoCertOkHttpClientFactory create(
      uy1<Application> contextProvider) {
    return new NetworkingModule_NoCertOkHttpClientFactory(contextProvider);
  }

  /**
   * Delegates to NetworkingModule.INSTANCE and passes the result through dv0.t before returning
   * it.
   */
  public static OkHttpClient.Builder noCertOkHttpClient(Application context) {
    OkHttpClient.Builder builder = NetworkingModule.INSTANCE.noCertOkHttpClient(context);
    dv0.t(builder);
    return builder;
  }

  /**
   * Reads the Application from its provider and calls the module again on every get. Nothing is
   * stored here.
   */
  @Override
  public OkHttpClient.Builder get() {
    return noCertOkHttpClient(contextProvider.get());
  }
}
