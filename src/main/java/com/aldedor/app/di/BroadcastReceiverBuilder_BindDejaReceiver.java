/*
 * Declares a subcomponent and factory for a broadcast receiver, plus an abstract binding that
 * exposes the factory as a wildcard AndroidInjector.Factory.
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

@SuppressWarnings("unchecked")
public abstract class BroadcastReceiverBuilder_BindDejaReceiver {
  private BroadcastReceiverBuilder_BindDejaReceiver() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DejaReceiverSubcomponent.Factory builder);

  /**
   * The supertype is raw, so inject accepts any Object.
   */
  public interface DejaReceiverSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
