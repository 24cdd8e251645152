/*
 * Builds ProcessTransactionUseCase objects for Dagger, each wrapping a ValidateTransactionUseCase.
 * get() obtains the validator through its provider, so whatever that provider does to produce it
 * runs inside each get() call. newInstance then forwards the validator to the constructor.
 */
package com.aldedor.app.features.transaction.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProcessTransactionUseCase_Factory implements Factory<ProcessTransactionUseCase> {
  private final Provider<ValidateTransactionUseCase> validateTransactionUseCaseProvider;

  public ProcessTransactionUseCase_Factory(
      Provider<ValidateTransactionUseCase> validateTransactionUseCaseProvider) {
    this.validateTransactionUseCaseProvider = validateTransactionUseCaseProvider;
  }

  @Override
  public ProcessTransactionUseCase get() {
    // Nothing is cached here: every call runs the constructor once more.
    return newInstance(validateTransactionUseCaseProvider.get());
  }

  public static ProcessTransactionUseCase_Factory create(
      Provider<ValidateTransactionUseCase> validateTransactionUseCaseProvider) {
    return new ProcessTransactionUseCase_Factory(validateTransactionUseCaseProvider);
  }

  public static ProcessTransactionUseCase newInstance(
      ValidateTransactionUseCase validateTransactionUseCase) {
    return new ProcessTransactionUseCase(validateTransactionUseCase);
  }
}
