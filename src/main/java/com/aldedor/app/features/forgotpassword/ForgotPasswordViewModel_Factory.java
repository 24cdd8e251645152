/*
 * Hands out ForgotPasswordViewModel instances, each built by newInstance from the
 * ForgotPasswordUseCase that the stored provider returns when get() is called.
 */
package com.aldedor.app.features.forgotpassword;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider;

  public ForgotPasswordViewModel_Factory(
      Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider) {
    this.forgotPasswordUseCaseProvider = forgotPasswordUseCaseProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // The provider is read on every call rather than once in the constructor, so the use case is
    // resolved only when a view model is actually created.
    return newInstance(forgotPasswordUseCaseProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider) {
    return new ForgotPasswordViewModel_Factory(forgotPasswordUseCaseProvider);
  }

  public static ForgotPasswordViewModel newInstance(
      ForgotPasswordUseCase forgotPasswordUseCase) {
    return new ForgotPasswordViewModel(forgotPasswordUseCase);
  }
}
