/*
 * Connects WalletFragmentSubcomponent.Factory to AndroidInjector.Factory. Its create(Object)
 * returns the injector whose inject(Object) fills that instance.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

public abstract class FragmentBuilder_BindWalletFragment {
  /**
   * The private constructor keeps this abstract holder from ever being instantiated.
   */
  private FragmentBuilder_BindWalletFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WalletFragmentSubcomponent.Factory builder);

  public interface WalletFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
