/*
 * Declares an app-info subcomponent with a factory, and binds that factory under the general
 * wildcard AndroidInjector.Factory type.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

@SuppressWarnings("unchecked")
public abstract class ActivityBuilder_BindAppInfoActivity {
  /**
   * Private constructor: the class cannot be instantiated or subclassed from outside.
   */
  private ActivityBuilder_BindAppInfoActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AppInfoActivitySubcomponent.Factory builder);

  public interface AppInfoActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
