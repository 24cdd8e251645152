/*
 * Fills the injectable fields of an already created MarketingMessagesActivity. The two providers
 * are stored at construction and read only inside injectMembers, which sets the biometrics use
 * case through the base-activity injector's helper and then sets the view-model factory through
 * the static helper in this class.
 */
package com.aldedor.app.features.marketing;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.aldedor.app.arch.BaseActivity_MembersInjector;
import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase;
import com.aldedor.app.toolbox.ViewModelFactory;

public final class MarketingMessagesActivity_MembersInjector implements MembersInjector<MarketingMessagesActivity> {
  private final Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MarketingMessagesActivity_MembersInjector(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.authenticateBiometricsUseCaseProvider = authenticateBiometricsUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MarketingMessagesActivity> create(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MarketingMessagesActivity_MembersInjector(authenticateBiometricsUseCaseProvider, viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(MarketingMessagesActivity instance,
      ViewModelFactory viewModelFactory) {
    // The field is written directly, so viewModelFactory on the activity must stay non-private and
    // visible to this package, or this line no longer compiles.
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(MarketingMessagesActivity instance) {
    // Each call asks every provider for a value once, so injecting two activities queries each
    // provider twice; nothing here checks for null, and whatever a provider returns is stored as
    // is.
    BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, authenticateBiometricsUseCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
