/*
 * Declares a subcomponent for the base activity with its factory, and an abstract binding that
 * exposes that factory as AndroidInjector.Factory.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

@SuppressWarnings("unchecked")
public abstract class ActivityBuilder_BindBaseActivity {
  private ActivityBuilder_BindBaseActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BaseActivitySubcomponent.Factory builder);

  public interface BaseActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * create takes any Object and returns a raw AndroidInjector.
     */
    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
