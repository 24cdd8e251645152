/*
 * Declares an FAQ-item subcomponent with its factory, plus an abstract binding of that factory to
 * the wildcard AndroidInjector.Factory.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

@SuppressWarnings("unchecked")
public abstract class ActivityBuilder_BindFAQActivity {
  private ActivityBuilder_BindFAQActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FAQItemActivitySubcomponent.Factory builder);

  /**
   * With a raw AndroidInjector supertype, inject takes any Object, not a typed activity.
   */
  public interface FAQItemActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
