/*
 * Fills the injectable fields of an AddCardActivity after the platform has created it, since
 * activities are not built through an injecting constructor. injectMembers first sets the
 * biometrics use case through the shared BaseActivity injector and then sets the activity's own
 * viewModelFactory field. Each provider is asked once per injectMembers call.
 */
package com.aldedor.app.features.addcard;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.aldedor.app.arch.BaseActivity_MembersInjector;
import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase;
import com.aldedor.app.toolbox.ViewModelFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddCardActivity_MembersInjector implements MembersInjector<AddCardActivity> {
  private final Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AddCardActivity_MembersInjector(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.authenticateBiometricsUseCaseProvider = authenticateBiometricsUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddCardActivity> create(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AddCardActivity_MembersInjector(authenticateBiometricsUseCaseProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddCardActivity instance) {
    // Delegates to BaseActivity_MembersInjector so the base-class field is assigned by the
    // injector that owns that class rather than repeated here.
    BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, authenticateBiometricsUseCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddCardActivity instance,
      ViewModelFactory viewModelFactory) {
    // Writes the field directly, so viewModelFactory must be non-private and visible in this
    // package; being static, it also lets callers set the field without a provider.
    instance.viewModelFactory = viewModelFactory;
  }
}
