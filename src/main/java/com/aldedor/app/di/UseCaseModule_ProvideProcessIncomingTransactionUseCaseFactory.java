/*
 * Supplies a ProcessTransactionUseCase whose only dependency is a ValidateTransactionUseCase. Each
 * get() resolves the validator from its provider before calling UseCaseModule.INSTANCE through the
 * static method, so the validator always exists before the processor is built.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.transaction.usecase.ProcessTransactionUseCase;
import com.aldedor.app.features.transaction.usecase.ValidateTransactionUseCase;

public final class UseCaseModule_ProvideProcessIncomingTransactionUseCaseFactory implements Factory<ProcessTransactionUseCase> {
  /**
   * The field and parameter names say incoming transaction, but the type held is
   * ValidateTransactionUseCase.
   */
  private final Provider<ValidateTransactionUseCase> validateIncomingTransactionUseCaseProvider;

  public UseCaseModule_ProvideProcessIncomingTransactionUseCaseFactory(
      Provider<ValidateTransactionUseCase> validateIncomingTransactionUseCaseProvider) {
    this.validateIncomingTransactionUseCaseProvider = validateIncomingTransactionUseCaseProvider;
  }

  @Override
  public ProcessTransactionUseCase get() {
    // The validator is requested again on every call. Nothing here keeps it.
    return provideProcessIncomingTransactionUseCase(validateIncomingTransactionUseCaseProvider.get());
  }

  public static UseCaseModule_ProvideProcessIncomingTransactionUseCaseFactory create(
      Provider<ValidateTransactionUseCase> validateIncomingTransactionUseCaseProvider) {
    return new UseCaseModule_ProvideProcessIncomingTransactionUseCaseFactory(validateIncomingTransactionUseCaseProvider);
  }

  public static ProcessTransactionUseCase provideProcessIncomingTransactionUseCase(
      ValidateTransactionUseCase validateIncomingTransactionUseCase) {
    ProcessTransactionUseCase useCase = UseCaseModule.INSTANCE.provideProcessIncomingTransactionUseCase(validateIncomingTransactionUseCase);
    // A null use case from the module throws a NullPointerException.
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
