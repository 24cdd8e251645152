/*
 * Sets the injectable fields of a ForgotPasswordActivity once the platform has created it.
 * injectMembers resolves the biometrics use case and hands it to the BaseActivity injector, then
 * resolves the ViewModelFactory and writes it into the activity's own field. Each provider is
 * queried once per injectMembers call, and nothing is cached between calls.
 */
package com.aldedor.app.features.forgotpassword;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.aldedor.app.arch.BaseActivity_MembersInjector;
import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase;
import com.aldedor.app.toolbox.ViewModelFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.authenticateBiometricsUseCaseProvider = authenticateBiometricsUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ForgotPasswordActivity_MembersInjector(authenticateBiometricsUseCaseProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // The base-class field goes through BaseActivity_MembersInjector, which keeps that field's
    // assignment in one place instead of in each activity injector.
    BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, authenticateBiometricsUseCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ForgotPasswordActivity instance,
      ViewModelFactory viewModelFactory) {
    // A direct field write, so viewModelFactory has to be at least package-visible. Passing a null
    // instance throws a NullPointerException on this line.
    instance.viewModelFactory = viewModelFactory;
  }
}
