/*
 * Fills four fields of a WalletFragment from providers held since construction: the account store,
 * the service behind DejaServiceInterface, the transaction store and the view-model factory.
 * injectMembers pulls one value from each provider and writes it through a static setter per
 * field; the static setters also let other code write a single field directly. Nothing is written
 * until injectMembers runs, so the fragment must not read these fields before it has been
 * injected.
 */
package com.aldedor.app.features.wallet;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.aldedor.app.service.DejaServiceInterface;
import com.aldedor.app.toolbox.ViewModelFactory;
import com.aldedor.library.store.AccountStore;
import com.aldedor.library.store.TransactionStore;

public final class WalletFragment_MembersInjector implements MembersInjector<WalletFragment> {
  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<DejaServiceInterface> dejaServiceProvider;

  private final Provider<TransactionStore> transactionStoreProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Keeps the providers without calling them, so no dependency is built until injectMembers runs.
   */
  public WalletFragment_MembersInjector(Provider<AccountStore> accountStoreProvider,
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<TransactionStore> transactionStoreProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.dejaServiceProvider = dejaServiceProvider;
    this.transactionStoreProvider = transactionStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WalletFragment> create(
      Provider<AccountStore> accountStoreProvider,
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<TransactionStore> transactionStoreProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new WalletFragment_MembersInjector(accountStoreProvider, dejaServiceProvider, transactionStoreProvider, viewModelFactoryProvider);
  }

  public static void injectAccountStore(WalletFragment instance, AccountStore accountStore) {
    instance.accountStore = accountStore;
  }

  public static void injectDejaService(WalletFragment instance,
      DejaServiceInterface dejaService) {
    instance.dejaService = dejaService;
  }

  public static void injectTransactionStore(WalletFragment instance,
      TransactionStore transactionStore) {
    instance.transactionStore = transactionStore;
  }

  public static void injectViewModelFactory(WalletFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(WalletFragment fragment) {
    // Fields are set in a fixed order: account store, service, transaction store, then view-model
    // factory. If a provider throws, the fields before it are already written and those after it
    // stay unset.
    injectAccountStore(fragment, accountStoreProvider.get());
    injectDejaService(fragment, dejaServiceProvider.get());
    injectTransactionStore(fragment, transactionStoreProvider.get());
    injectViewModelFactory(fragment, viewModelFactoryProvider.get());
  }
}
