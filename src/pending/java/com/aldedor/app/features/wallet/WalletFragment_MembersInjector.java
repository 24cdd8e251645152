package com.aldedor.app.features.wallet;

import app.util.uy1;
import app.util.wf1;

import com.aldedor.app.service.DejaServiceInterface;
import com.aldedor.app.toolbox.ViewModelFactory;
import com.aldedor.library.store.AccountStore;
import com.aldedor.library.store.TransactionStore;

/**
 * Sets four fields on a wallet fragment that already exists, each from its own provider.
 */
public final class WalletFragment_MembersInjector implements wf1<WalletFragment> {
  private final uy1<AccountStore> accountStoreProvider;

  private final uy1<DejaServiceInterface> dejaServiceProvider;

  private final uy1<TransactionStore> transactionStoreProvider;

  private final uy1<ViewModelFactory> viewModelFactoryProvider;

  public WalletFragment_MembersInjector(uy1<AccountStore> accountStoreProvider,
      uy1<DejaServiceInterface> dejaServiceProvider,
      uy1<TransactionStore> transactionStoreProvider,
      uy1<ViewModelFactory> viewModelFactoryProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.dejaServiceProvider = dejaServiceProvider;
    this.transactionStoreProvider = transactionStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static wf1<WalletFragment> create(
      uy1<AccountStore> accountStoreProvider,
      uy1<DejaServiceInterface> dejaServiceProvider,
      uy1<TransactionStore> transactionStoreProvider,
      uy1<ViewModelFactory> viewModelFactoryProvider) {
    return new WalletFragment_MembersInjector(accountStoreProvider, dejaServiceProvider, transactionStoreProvider, viewModelFactoryProvider);
  }

  /**
   * Each setter writes its field directly, so the fragment's fields must stay visible to this
   * package and keep these names.
   */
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

  /**
   * All four providers are read again on every call, so re-injecting may swap out instances the
   * fragment already holds.
   */
  @Override
  public void injectMembers(WalletFragment fragment) {
    // Fields are set in this order. If a provider throws, the fields above it are already set and
    // the ones below stay unassigned.
    injectAccountStore(fragment, accountStoreProvider.get());
    injectDejaService(fragment, dejaServiceProvider.get());
    injectTransactionStore(fragment, transactionStoreProvider.get());
    injectViewModelFactory(fragment, viewModelFactoryProvider.get());
  }
}
