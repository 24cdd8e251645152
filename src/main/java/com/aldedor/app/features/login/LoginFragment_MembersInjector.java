/*
 * Fills the view model factory and account store fields of an existing LoginFragment, taking one
 * value from each provider per injectMembers call. Unlike the two activity injectors, nothing is
 * handed to another injector, so both fields are set by the helpers here.
 */
package com.aldedor.app.features.login;

import javax.inject.Provider;
import dagger.MembersInjector;

import com.aldedor.app.toolbox.ViewModelFactory;
import com.aldedor.library.store.AccountStore;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AccountStore> accountStoreProvider;

  public LoginFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AccountStore> accountStoreProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.accountStoreProvider = accountStoreProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AccountStore> accountStoreProvider) {
    return new LoginFragment_MembersInjector(viewModelFactoryProvider, accountStoreProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAccountStore(instance, accountStoreProvider.get());
  }

  public static void injectViewModelFactory(LoginFragment instance,
      ViewModelFactory viewModelFactory) {
    // A plain field write with no checks, so a test can set either field directly through these
    // static helpers without any providers.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAccountStore(LoginFragment instance, AccountStore accountStore) {
    instance.accountStore = accountStore;
  }
}
