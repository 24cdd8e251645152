/*
 * Ties HelpFragmentSubcomponent.Factory to the AndroidInjector.Factory type, so that
 * create(Object) can build an injector for each instance.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

public abstract class FragmentBuilder_BindHelpFragment {
  /**
   * The private constructor on this abstract class means it is never instantiated; only its
   * declarations are used.
   */
  private FragmentBuilder_BindHelpFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HelpFragmentSubcomponent.Factory builder);

  public interface HelpFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
