/*
 * Injects a ViewModelFactory into a HelpFragment. Unlike the activity injectors, there is no
 * base-class member to fill, so injectMembers resolves the single provider and writes only the
 * fragment's viewModelFactory field.
 */
package com.aldedor.app.features.help;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.aldedor.app.toolbox.ViewModelFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public HelpFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HelpFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new HelpFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HelpFragment instance,
      ViewModelFactory viewModelFactory) {
    // Requires a non-private viewModelFactory field on HelpFragment. A null factory from the
    // provider is stored as is, since nothing here checks it.
    instance.viewModelFactory = viewModelFactory;
  }
}
