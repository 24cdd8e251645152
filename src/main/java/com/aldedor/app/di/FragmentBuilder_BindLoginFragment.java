/*
 * Binds LoginFragmentSubcomponent.Factory as an AndroidInjector.Factory, whose create(Object)
 * yields the injector that runs inject(Object).
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

public abstract class FragmentBuilder_BindLoginFragment {
  /**
   * This abstract class has a private constructor and no subclass, so no instance of it can exist.
   */
  private FragmentBuilder_BindLoginFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoginFragmentSubcomponent.Factory builder);

  public interface LoginFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
