/*
 * Builds HelpViewModel instances from a FAQStore and a TempAlertStore. get() resolves both
 * providers, FAQ store first, and passes the values to newInstance, which calls the HelpViewModel
 * constructor in the same order.
 */
package com.aldedor.app.features.help;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.store.FAQStore;
import com.aldedor.library.store.TempAlertStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpViewModel_Factory implements Factory<HelpViewModel> {
  private final Provider<FAQStore> faqStoreProvider;

  // Resolved together with faqStoreProvider on each get(). Both values are passed positionally, so
  // they must follow the constructor's parameter order.
  private final Provider<TempAlertStore> tempAlertStoreProvider;

  public HelpViewModel_Factory(Provider<FAQStore> faqStoreProvider,
      Provider<TempAlertStore> tempAlertStoreProvider) {
    this.faqStoreProvider = faqStoreProvider;
    this.tempAlertStoreProvider = tempAlertStoreProvider;
  }

  @Override
  public HelpViewModel get() {
    return newInstance(faqStoreProvider.get(), tempAlertStoreProvider.get());
  }

  public static HelpViewModel_Factory create(Provider<FAQStore> faqStoreProvider,
      Provider<TempAlertStore> tempAlertStoreProvider) {
    return new HelpViewModel_Factory(faqStoreProvider, tempAlertStoreProvider);
  }

  public static HelpViewModel newInstance(FAQStore faqStore, TempAlertStore tempAlertStore) {
    // Static so a HelpViewModel can be constructed from stores already in hand, without wrapping
    // them in providers.
    return new HelpViewModel(faqStore, tempAlertStore);
  }
}
