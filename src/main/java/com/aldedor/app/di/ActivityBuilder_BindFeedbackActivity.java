/*
 * Declares a feedback subcomponent and its factory, and an abstract method binding the factory as
 * a wildcard AndroidInjector.Factory.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

@SuppressWarnings("unchecked")
public abstract class ActivityBuilder_BindFeedbackActivity {
  /**
   * Private constructor keeps the class from being instantiated.
   */
  private ActivityBuilder_BindFeedbackActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FeedbackActivitySubcomponent.Factory builder);

  public interface FeedbackActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
