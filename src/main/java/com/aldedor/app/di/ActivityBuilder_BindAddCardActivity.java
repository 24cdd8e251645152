/*
 * Declares the add-card subcomponent and its factory, and an abstract method that types that
 * factory as a wildcard AndroidInjector.Factory.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

@SuppressWarnings("unchecked")
public abstract class ActivityBuilder_BindAddCardActivity {
  private ActivityBuilder_BindAddCardActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddCardActivitySubcomponent.Factory builder);

  /**
   * Extends the raw AndroidInjector, so inject accepts any Object.
   */
  public interface AddCardActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
