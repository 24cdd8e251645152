package com.aldedor.library.data.di;

import app.util.dv0;
import app.util.lc0;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkingModule_ProvideHttpLoggingInterceptorFactory implements lc0<HttpLoggingInterceptor> {
  public NetworkingModule_ProvideHttpLoggingInterceptorFactory() {
  }

  /**
   * The factory holds no state, so create always returns the single instance kept in
   * InstanceHolder.
   */
  public static NetworkingModule_ProvideHttpLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    HttpLoggingInterceptor interceptor = NetworkingModule.INSTANCE.provideHttpLoggingInterceptor();
    dv0.t(interceptor);
    return interceptor;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor();
  }

  /**
   * The JVM initializes this nested holder on first access to INSTANCE. That makes the single
   * instance lazy and thread-safe without locking.
   */
  public static final class InstanceHolder {
    private static final NetworkingModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new NetworkingModule_ProvideHttpLoggingInterceptorFactory();

    private InstanceHolder() {
    }
  }
}
