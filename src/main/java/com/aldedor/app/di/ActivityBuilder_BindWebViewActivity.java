/*
 * Declares a web-view subcomponent with its factory, and an abstract binding of that factory to
 * the wildcard AndroidInjector.Factory.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

@SuppressWarnings("unchecked")
public abstract class ActivityBuilder_BindWebViewActivity {
  private ActivityBuilder_BindWebViewActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebViewActivitySubcomponent.Factory builder);

  public interface WebViewActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * These are raw types: create takes any Object and returns an untyped AndroidInjector.
     */
    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
