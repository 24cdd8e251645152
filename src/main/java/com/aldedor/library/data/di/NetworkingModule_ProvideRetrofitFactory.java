/*
 * Produces the Retrofit.Builder that NetworkingModule builds from a Moshi instance; the component
 * caches it, so all three APIs start from one builder object.
 */
package com.aldedor.library.data.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

public final class NetworkingModule_ProvideRetrofitFactory implements Factory<Retrofit.Builder> {
  private final Provider<Moshi> moshiProvider;

  public NetworkingModule_ProvideRetrofitFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static NetworkingModule_ProvideRetrofitFactory create(Provider<Moshi> moshiProvider) {
    return new NetworkingModule_ProvideRetrofitFactory(moshiProvider);
  }

  public static Retrofit.Builder provideRetrofit(Moshi moshi) {
    Retrofit.Builder builder = NetworkingModule.INSTANCE.provideRetrofit(moshi);
    // Throws NullPointerException if the module yields null.
    Preconditions.checkNotNullFromProvides(builder);
    return builder;
  }

  @Override
  public Retrofit.Builder get() {
    // Reads the Moshi provider on every get; that provider is cached in the component, so each
    // call sees the same Moshi.
    return provideRetrofit(moshiProvider.get());
  }
}
