/*
 * Produces ValidateTransactionUseCase objects for Dagger from an AccountStore. get() reads the
 * store from its provider at call time and passes it to newInstance; create and the constructor
 * only keep the provider.
 */
package com.aldedor.app.features.transaction.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.store.AccountStore;

public final class ValidateTransactionUseCase_Factory implements Factory<ValidateTransactionUseCase> {
  private final Provider<AccountStore> accountStoreProvider;

  public ValidateTransactionUseCase_Factory(Provider<AccountStore> accountStoreProvider) {
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public ValidateTransactionUseCase get() {
    return newInstance(accountStoreProvider.get());
  }

  public static ValidateTransactionUseCase_Factory create(
      Provider<AccountStore> accountStoreProvider) {
    return new ValidateTransactionUseCase_Factory(accountStoreProvider);
  }

  /**
   * A direct route to the constructor when an AccountStore is already at hand.
   */
  public static ValidateTransactionUseCase newInstance(AccountStore accountStore) {
    return new ValidateTransactionUseCase(accountStore);
  }
}
