/*
 * Declares a marketing-messages subcomponent and its factory, plus an abstract method exposing
 * that factory as a wildcard AndroidInjector.Factory.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

@SuppressWarnings("unchecked")
public abstract class ActivityBuilder_BindMarketingMessagesActivity {
  private ActivityBuilder_BindMarketingMessagesActivity() {}

  /**
   * Abstract: only the parameter and return types are declared.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MarketingMessagesActivitySubcomponent.Factory builder);

  public interface MarketingMessagesActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
