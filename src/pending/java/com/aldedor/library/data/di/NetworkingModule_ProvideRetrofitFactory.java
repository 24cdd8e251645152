package com.aldedor.library.data.di;

import app.util.dv0;
import app.util.lc0;
import app.util.uy1;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

public final class NetworkingModule_ProvideRetrofitFactory implements lc0<Retrofit.Builder> {
  private final uy1<Moshi> moshiProvider;

  public NetworkingModule_ProvideRetrofitFactory(uy1<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static NetworkingModule_ProvideRetrofitFactory create(uy1<Moshi> moshiProvider) {
    return new NetworkingModule_ProvideRetrofitFactory(moshiProvider);
  }

  /**
   * In DataComponentImpl, this one Retrofit builder provider feeds all three API factories.
   */
  public static Retrofit.Builder provideRetrofit(Moshi moshi) {
    Retrofit.Builder builder = NetworkingModule.INSTANCE.provideRetrofit(moshi);
    dv0.t(builder);
    return builder;
  }

  /**
   * Fetches Moshi from its provider and calls the module on every get.
   */
  @Override
  public Retrofit.Builder get() {
    return provideRetrofit(moshiProvider.get());
  }
}
