/*
 * Declares a login subcomponent with its factory, and binds that factory abstractly to the
 * wildcard AndroidInjector.Factory.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

@SuppressWarnings("unchecked")
public abstract class ActivityBuilder_BindLoginActivity {
  /**
   * Private constructor; the class holds declarations only.
   */
  private ActivityBuilder_BindLoginActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginActivitySubcomponent.Factory builder);

  public interface LoginActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
