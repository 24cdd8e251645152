/*
 * Supplies the HttpLoggingInterceptor from NetworkingModule; it needs no inputs, so one shared
 * factory object serves every caller.
 */
package com.aldedor.library.data.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkingModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  public NetworkingModule_ProvideHttpLoggingInterceptorFactory() {
  }

  /**
   * Returns the same instance every time, held in InstanceHolder; Java class initialization builds
   * it on the first use of InstanceHolder without explicit locking.
   */
  public static NetworkingModule_ProvideHttpLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    HttpLoggingInterceptor interceptor = NetworkingModule.INSTANCE.provideHttpLoggingInterceptor();
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor();
  }

  public static final class InstanceHolder {
    private static final NetworkingModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new NetworkingModule_ProvideHttpLoggingInterceptorFactory();

    private InstanceHolder() {
    }
  }
}
