/*
 * Declares a forgot-password subcomponent with its factory interface, and an abstract binding that
 * exposes the factory as AndroidInjector.Factory.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

@SuppressWarnings("unchecked")
public abstract class ActivityBuilder_BindForgotPasswordActivity {
  private ActivityBuilder_BindForgotPasswordActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ForgotPasswordActivitySubcomponent.Factory builder);

  public interface ForgotPasswordActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * The supertype is raw, so create accepts any Object and returns an untyped AndroidInjector.
     */
    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
