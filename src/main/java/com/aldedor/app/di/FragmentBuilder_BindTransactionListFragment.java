/*
 * Maps TransactionListFragmentSubcomponent.Factory onto AndroidInjector.Factory, so that an
 * injector built by create(Object) can fill a given instance through inject(Object).
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

public abstract class FragmentBuilder_BindTransactionListFragment {
  /**
   * With a private constructor and an abstract declaration, this class is never instantiated.
   */
  private FragmentBuilder_BindTransactionListFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TransactionListFragmentSubcomponent.Factory builder);

  public interface TransactionListFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
