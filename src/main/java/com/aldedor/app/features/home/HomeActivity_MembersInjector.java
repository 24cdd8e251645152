/*
 * Fills the injectable fields of a HomeActivity that was created elsewhere and so cannot take them
 * through a constructor. injectMembers takes one value from each of the four providers and writes
 * it straight into a field. The biometrics use case is set through BaseActivity_MembersInjector's
 * helper, and the other three through the static helpers below, which can also be called alone to
 * set one field.
 */
package com.aldedor.app.features.home;

import javax.inject.Provider;
import dagger.MembersInjector;

import com.aldedor.app.arch.BaseActivity_MembersInjector;
import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase;
import com.aldedor.app.service.DejaServiceInterface;
import com.aldedor.app.toolbox.ViewModelFactory;
import com.aldedor.library.store.AccountStore;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again; whether
   * that yields a shared object depends on how each provider is bound.
   */
  private final Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DejaServiceInterface> dejaServiceProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public HomeActivity_MembersInjector(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<AccountStore> accountStoreProvider) {
    this.authenticateBiometricsUseCaseProvider = authenticateBiometricsUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dejaServiceProvider = dejaServiceProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<AccountStore> accountStoreProvider) {
    return new HomeActivity_MembersInjector(authenticateBiometricsUseCaseProvider, viewModelFactoryProvider, dejaServiceProvider, accountStoreProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The biometrics use case goes through the helper kept with BaseActivity_MembersInjector
    // instead of a write of its own here; the three fields of this class follow.
    BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, authenticateBiometricsUseCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDejaService(instance, dejaServiceProvider.get());
    injectAccountStore(instance, accountStoreProvider.get());
  }

  public static void injectViewModelFactory(HomeActivity instance,
      ViewModelFactory viewModelFactory) {
    // Assigns the value as given, null included; because the field is written directly from this
    // class, it must be visible within the package.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDejaService(HomeActivity instance, DejaServiceInterface dejaService) {
    instance.dejaService = dejaService;
  }

  public static void injectAccountStore(HomeActivity instance, AccountStore accountStore) {
    instance.accountStore = accountStore;
  }
}
