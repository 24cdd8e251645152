/*
 * Declares a transaction subcomponent with a factory, and an abstract binding that exposes that
 * factory as the wildcard AndroidInjector.Factory.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

@SuppressWarnings("unchecked")
public abstract class ActivityBuilder_BindTransactionActivity {
  /**
   * Private constructor prevents instances and outside subclasses.
   */
  private ActivityBuilder_BindTransactionActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TransactionActivitySubcomponent.Factory builder);

  public interface TransactionActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
