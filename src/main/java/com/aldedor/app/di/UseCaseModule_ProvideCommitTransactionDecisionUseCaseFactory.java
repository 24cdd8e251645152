/*
 * Builds a CommitTransactionDecisionUseCase from the MonsoonApi and the AccountStore through
 * UseCaseModule.INSTANCE. It takes no CoroutineDispatcher, so it holds and resolves only two
 * providers. get() resolves both and delegates to the static
 * provideCommitTransactionDecisionUseCase, which null-checks what the module returns.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.transaction.usecase.CommitTransactionDecisionUseCase;
import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;

public final class UseCaseModule_ProvideCommitTransactionDecisionUseCaseFactory implements Factory<CommitTransactionDecisionUseCase> {
  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public UseCaseModule_ProvideCommitTransactionDecisionUseCaseFactory(
      Provider<MonsoonApi> monsoonApiProvider, Provider<AccountStore> accountStoreProvider) {
    this.monsoonApiProvider = monsoonApiProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public CommitTransactionDecisionUseCase get() {
    // Both providers are read again on every call; this factory caches no use case.
    return provideCommitTransactionDecisionUseCase(monsoonApiProvider.get(), accountStoreProvider.get());
  }

  public static UseCaseModule_ProvideCommitTransactionDecisionUseCaseFactory create(
      Provider<MonsoonApi> monsoonApiProvider, Provider<AccountStore> accountStoreProvider) {
    // create wires in the providers without resolving them.
    return new UseCaseModule_ProvideCommitTransactionDecisionUseCaseFactory(monsoonApiProvider, accountStoreProvider);
  }

  public static CommitTransactionDecisionUseCase provideCommitTransactionDecisionUseCase(
      MonsoonApi monsoonApi, AccountStore accountStore) {
    CommitTransactionDecisionUseCase useCase = UseCaseModule.INSTANCE.provideCommitTransactionDecisionUseCase(monsoonApi, accountStore);
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
