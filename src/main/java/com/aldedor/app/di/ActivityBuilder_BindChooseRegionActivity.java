/*
 * Declares a choose-region subcomponent and factory pair, plus an abstract method mapping the
 * factory onto the wildcard AndroidInjector.Factory.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

@SuppressWarnings("unchecked")
public abstract class ActivityBuilder_BindChooseRegionActivity {
  private ActivityBuilder_BindChooseRegionActivity() {}

  /**
   * Abstract with no body: only the parameter and return types are declared.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChooseRegionActivitySubcomponent.Factory builder);

  public interface ChooseRegionActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
