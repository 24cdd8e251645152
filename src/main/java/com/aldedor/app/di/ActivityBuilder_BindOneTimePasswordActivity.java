/*
 * Declares a one-time-password subcomponent with its factory, and an abstract binding of that
 * factory to the wildcard AndroidInjector.Factory.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

@SuppressWarnings("unchecked")
public abstract class ActivityBuilder_BindOneTimePasswordActivity {
  private ActivityBuilder_BindOneTimePasswordActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OneTimePasswordActivitySubcomponent.Factory builder);

  /**
   * Uses the raw AndroidInjector, so inject is typed on Object.
   */
  public interface OneTimePasswordActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
