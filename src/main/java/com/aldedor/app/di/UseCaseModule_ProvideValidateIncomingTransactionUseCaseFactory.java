/*
 * Builds a ValidateTransactionUseCase for the Dagger graph. It fetches an AccountStore from its
 * provider and passes it to provideValidateIncomingTransactionUseCase on the UseCaseModule
 * singleton instance. The static method can be called directly with an AccountStore already in
 * hand, while get() resolves the store first on each call.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.transaction.usecase.ValidateTransactionUseCase;
import com.aldedor.library.store.AccountStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UseCaseModule_ProvideValidateIncomingTransactionUseCaseFactory implements Factory<ValidateTransactionUseCase> {
  // Read anew on every get() call, so whether each use case sees the same AccountStore depends on
  // how this provider is scoped.
  private final Provider<AccountStore> accountStoreProvider;

  public UseCaseModule_ProvideValidateIncomingTransactionUseCaseFactory(
      Provider<AccountStore> accountStoreProvider) {
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public ValidateTransactionUseCase get() {
    return provideValidateIncomingTransactionUseCase(accountStoreProvider.get());
  }

  public static UseCaseModule_ProvideValidateIncomingTransactionUseCaseFactory create(
      Provider<AccountStore> accountStoreProvider) {
    return new UseCaseModule_ProvideValidateIncomingTransactionUseCaseFactory(accountStoreProvider);
  }

  public static ValidateTransactionUseCase provideValidateIncomingTransactionUseCase(
      AccountStore accountStore) {
    ValidateTransactionUseCase validateTransactionUseCase = UseCaseModule.INSTANCE.provideValidateIncomingTransactionUseCase(accountStore);
    // A null result from the module method throws a NullPointerException here, so callers of this
    // method never receive null.
    Preconditions.checkNotNull(validateTransactionUseCase);
    return validateTransactionUseCase;
  }
}
