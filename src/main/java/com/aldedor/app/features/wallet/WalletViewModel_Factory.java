/*
 * Builds WalletViewModel instances from nine dependencies: eight wallet use cases and the
 * transaction store. The constructor and create only store providers. get asks every provider for
 * a value in field order and passes the results to newInstance, which calls the view-model
 * constructor in the same positional order. Because get calls every provider anew each time, each
 * view model receives whatever those providers return at that moment. The argument order in all
 * three signatures must match the WalletViewModel constructor exactly.
 */
package com.aldedor.app.features.wallet;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase;
import com.aldedor.app.features.wallet.usecase.FetchCardPinUseCase;
import com.aldedor.app.features.wallet.usecase.FetchDetailsForCardUseCase;
import com.aldedor.app.features.wallet.usecase.ObserveOne4AllCardsUseCase;
import com.aldedor.app.features.wallet.usecase.RefreshCardsUseCase;
import com.aldedor.app.features.wallet.usecase.SetCardAsDefaultUseCase;
import com.aldedor.app.features.wallet.usecase.ToggleCardHiddenStatusUseCase;
import com.aldedor.app.features.wallet.usecase.TryAddCardsToWalletUseCase;
import com.aldedor.library.store.TransactionStore;

public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  /**
   * There is one provider per constructor argument of WalletViewModel, and the field order mirrors
   * the argument order used by get and newInstance.
   */
  private final Provider<RefreshCardsUseCase> refreshCardsUseCaseProvider;

  private final Provider<FetchDetailsForCardUseCase> fetchDetailsForCardUseCaseProvider;

  private final Provider<FetchCardPinUseCase> fetchCardPinUseCaseProvider;

  private final Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider;

  private final Provider<ObserveOne4AllCardsUseCase> observeOne4AllCardsUseCaseProvider;

  private final Provider<SetCardAsDefaultUseCase> setCardAsDefaultUseCaseProvider;

  private final Provider<ToggleCardHiddenStatusUseCase> toggleCardHiddenStatusUseCaseProvider;

  private final Provider<TryAddCardsToWalletUseCase> tryAddCardsToWalletUseCaseProvider;

  private final Provider<TransactionStore> transactionStoreProvider;

  /**
   * Only stores the providers and calls none of them, so building this factory does not require
   * any dependency to be available yet.
   */
  public WalletViewModel_Factory(Provider<RefreshCardsUseCase> refreshCardsUseCaseProvider,
      Provider<FetchDetailsForCardUseCase> fetchDetailsForCardUseCaseProvider,
      Provider<FetchCardPinUseCase> fetchCardPinUseCaseProvider,
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<ObserveOne4AllCardsUseCase> observeOne4AllCardsUseCaseProvider,
      Provider<SetCardAsDefaultUseCase> setCardAsDefaultUseCaseProvider,
      Provider<ToggleCardHiddenStatusUseCase> toggleCardHiddenStatusUseCaseProvider,
      Provider<TryAddCardsToWalletUseCase> tryAddCardsToWalletUseCaseProvider,
      Provider<TransactionStore> transactionStoreProvider) {
    this.refreshCardsUseCaseProvider = refreshCardsUseCaseProvider;
    this.fetchDetailsForCardUseCaseProvider = fetchDetailsForCardUseCaseProvider;
    this.fetchCardPinUseCaseProvider = fetchCardPinUseCaseProvider;
    this.authenticateBiometricsUseCaseProvider = authenticateBiometricsUseCaseProvider;
    this.observeOne4AllCardsUseCaseProvider = observeOne4AllCardsUseCaseProvider;
    this.setCardAsDefaultUseCaseProvider = setCardAsDefaultUseCaseProvider;
    this.toggleCardHiddenStatusUseCaseProvider = toggleCardHiddenStatusUseCaseProvider;
    this.tryAddCardsToWalletUseCaseProvider = tryAddCardsToWalletUseCaseProvider;
    this.transactionStoreProvider = transactionStoreProvider;
  }

  /**
   * Static shorthand for the constructor, taking the same nine providers in the same order. Each
   * parameter is a Provider of a different type, so a call that passes two of them out of order is
   * rejected by the compiler.
   */
  public static WalletViewModel_Factory create(
      Provider<RefreshCardsUseCase> refreshCardsUseCaseProvider,
      Provider<FetchDetailsForCardUseCase> fetchDetailsForCardUseCaseProvider,
      Provider<FetchCardPinUseCase> fetchCardPinUseCaseProvider,
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<ObserveOne4AllCardsUseCase> observeOne4AllCardsUseCaseProvider,
      Provider<SetCardAsDefaultUseCase> setCardAsDefaultUseCaseProvider,
      Provider<ToggleCardHiddenStatusUseCase> toggleCardHiddenStatusUseCaseProvider,
      Provider<TryAddCardsToWalletUseCase> tryAddCardsToWalletUseCaseProvider,
      Provider<TransactionStore> transactionStoreProvider) {
    return new WalletViewModel_Factory(refreshCardsUseCaseProvider, fetchDetailsForCardUseCaseProvider, fetchCardPinUseCaseProvider, authenticateBiometricsUseCaseProvider, observeOne4AllCardsUseCaseProvider, setCardAsDefaultUseCaseProvider, toggleCardHiddenStatusUseCaseProvider, tryAddCardsToWalletUseCaseProvider, transactionStoreProvider);
  }

  /**
   * Builds a view model from values that are already resolved, without going through any provider.
   * The nine arguments go straight to the WalletViewModel constructor in unchanged order.
   */
  public static WalletViewModel newInstance(RefreshCardsUseCase refreshCardsUseCase,
      FetchDetailsForCardUseCase fetchDetailsForCardUseCase,
      FetchCardPinUseCase fetchCardPinUseCase,
      AuthenticateBiometricsUseCase authenticateBiometricsUseCase,
      ObserveOne4AllCardsUseCase observeOne4AllCardsUseCase,
      SetCardAsDefaultUseCase setCardAsDefaultUseCase,
      ToggleCardHiddenStatusUseCase toggleCardHiddenStatusUseCase,
      TryAddCardsToWalletUseCase tryAddCardsToWalletUseCase,
      TransactionStore transactionStore) {
    return new WalletViewModel(refreshCardsUseCase, fetchDetailsForCardUseCase, fetchCardPinUseCase, authenticateBiometricsUseCase, observeOne4AllCardsUseCase, setCardAsDefaultUseCase, toggleCardHiddenStatusUseCase, tryAddCardsToWalletUseCase, transactionStore);
  }

  /**
   * Each call produces a new WalletViewModel and calls every provider once, left to right. A
   * provider that throws stops construction partway, so no view model is returned and the
   * providers after it are never called.
   */
  @Override
  public WalletViewModel get() {
    return newInstance(refreshCardsUseCaseProvider.get(), fetchDetailsForCardUseCaseProvider.get(), fetchCardPinUseCaseProvider.get(), authenticateBiometricsUseCaseProvider.get(), observeOne4AllCardsUseCaseProvider.get(), setCardAsDefaultUseCaseProvider.get(), toggleCardHiddenStatusUseCaseProvider.get(), tryAddCardsToWalletUseCaseProvider.get(), transactionStoreProvider.get());
  }
}
