/*
 * Supplies One4AllKeyStore objects, each built from a MonsoonNoAuthApi fetched at the moment get()
 * runs. create only stores the provider, so nothing is resolved before the first get().
 */
package com.aldedor.library.store;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.MonsoonNoAuthApi;

public final class One4AllKeyStore_Factory implements Factory<One4AllKeyStore> {
  private final Provider<MonsoonNoAuthApi> monsoonApiProvider;

  public One4AllKeyStore_Factory(Provider<MonsoonNoAuthApi> monsoonApiProvider) {
    this.monsoonApiProvider = monsoonApiProvider;
  }

  @Override
  public One4AllKeyStore get() {
    return newInstance(monsoonApiProvider.get());
  }

  public static One4AllKeyStore_Factory create(
      Provider<MonsoonNoAuthApi> monsoonApiProvider) {
    return new One4AllKeyStore_Factory(monsoonApiProvider);
  }

  public static One4AllKeyStore newInstance(MonsoonNoAuthApi monsoonNoAuthApi) {
    return new One4AllKeyStore(monsoonNoAuthApi);
  }
}
