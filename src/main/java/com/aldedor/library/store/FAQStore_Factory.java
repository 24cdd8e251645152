/*
 * Supplies FAQStore objects: get() fetches a One4AllApi from its provider on each call and hands
 * it to newInstance, which calls the FAQStore constructor.
 */
package com.aldedor.library.store;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.One4AllApi;

public final class FAQStore_Factory implements Factory<FAQStore> {
  private final Provider<One4AllApi> one4AllApiProvider;

  public FAQStore_Factory(Provider<One4AllApi> one4AllApiProvider) {
    this.one4AllApiProvider = one4AllApiProvider;
  }

  @Override
  public FAQStore get() {
    return newInstance(one4AllApiProvider.get());
  }

  public static FAQStore_Factory create(Provider<One4AllApi> one4AllApiProvider) {
    return new FAQStore_Factory(one4AllApiProvider);
  }

  public static FAQStore newInstance(One4AllApi one4AllApi) {
    return new FAQStore(one4AllApi);
  }
}
