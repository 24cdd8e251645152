/*
 * Declares a walkthrough subcomponent and its factory, plus an abstract method binding the factory
 * as a wildcard AndroidInjector.Factory.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

@SuppressWarnings("unchecked")
public abstract class ActivityBuilder_BindWalkthroughActivity {
  private ActivityBuilder_BindWalkthroughActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalkthroughActivitySubcomponent.Factory builder);

  /**
   * The supertype is raw, so inject accepts any Object rather than one type.
   */
  public interface WalkthroughActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
