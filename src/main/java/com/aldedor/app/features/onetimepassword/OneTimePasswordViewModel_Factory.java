/*
 * Builds OneTimePasswordViewModel from a push-token use case and an OTP validation use case under
 * Dagger's Factory contract. ValidateOTPUseCase needs no import because it is declared in this
 * same package.
 */
package com.aldedor.app.features.onetimepassword;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase;

public final class OneTimePasswordViewModel_Factory implements Factory<OneTimePasswordViewModel> {
  private final Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider;

  private final Provider<ValidateOTPUseCase> validateOTPUseCaseProvider;

  public OneTimePasswordViewModel_Factory(
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider,
      Provider<ValidateOTPUseCase> validateOTPUseCaseProvider) {
    this.pushDeviceTokenUseCaseProvider = pushDeviceTokenUseCaseProvider;
    this.validateOTPUseCaseProvider = validateOTPUseCaseProvider;
  }

  @Override
  public OneTimePasswordViewModel get() {
    // Resolves both providers on every call and passes the results to newInstance in constructor
    // order, so each get() returns a separate view model.
    return newInstance(pushDeviceTokenUseCaseProvider.get(), validateOTPUseCaseProvider.get());
  }

  public static OneTimePasswordViewModel_Factory create(
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider,
      Provider<ValidateOTPUseCase> validateOTPUseCaseProvider) {
    return new OneTimePasswordViewModel_Factory(pushDeviceTokenUseCaseProvider, validateOTPUseCaseProvider);
  }

  /**
   * Skips the providers for callers that already hold both use cases, then calls the constructor
   * directly.
   */
  public static OneTimePasswordViewModel newInstance(PushDeviceTokenUseCase pushDeviceTokenUseCase,
      ValidateOTPUseCase validateOTPUseCase) {
    return new OneTimePasswordViewModel(pushDeviceTokenUseCase, validateOTPUseCase);
  }
}
