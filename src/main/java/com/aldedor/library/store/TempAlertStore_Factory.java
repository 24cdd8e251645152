/*
 * Supplies TempAlertStore objects built from a One4AllApi. get() asks the provider again on every
 * call, and the TempAlertStore constructor is called in one place only, newInstance, which get()
 * also uses.
 */
package com.aldedor.library.store;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.One4AllApi;

public final class TempAlertStore_Factory implements Factory<TempAlertStore> {
  private final Provider<One4AllApi> one4AllApiProvider;

  public TempAlertStore_Factory(Provider<One4AllApi> one4AllApiProvider) {
    this.one4AllApiProvider = one4AllApiProvider;
  }

  @Override
  public TempAlertStore get() {
    return newInstance(one4AllApiProvider.get());
  }

  public static TempAlertStore_Factory create(
      Provider<One4AllApi> one4AllApiProvider) {
    return new TempAlertStore_Factory(one4AllApiProvider);
  }

  public static TempAlertStore newInstance(One4AllApi one4AllApi) {
    return new TempAlertStore(one4AllApi);
  }
}
