/*
 * Supplies the Moshi instance from NetworkingModule through a single shared factory, since it
 * needs no inputs.
 */
package com.aldedor.library.data.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import com.squareup.moshi.Moshi;

public final class NetworkingModule_ProvideMoshiFactory implements Factory<Moshi> {
  public NetworkingModule_ProvideMoshiFactory() {
  }

  public static NetworkingModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    Moshi moshi = NetworkingModule.INSTANCE.provideMoshi();
    Preconditions.checkNotNullFromProvides(moshi);
    return moshi;
  }

  @Override
  public Moshi get() {
    // Asks the module every time; caching comes only from the DoubleCheck wrapper that
    // DaggerDataComponent puts around this factory.
    return provideMoshi();
  }

  public static final class InstanceHolder {
    private static final NetworkingModule_ProvideMoshiFactory INSTANCE = new NetworkingModule_ProvideMoshiFactory();

    private InstanceHolder() {
    }
  }
}
