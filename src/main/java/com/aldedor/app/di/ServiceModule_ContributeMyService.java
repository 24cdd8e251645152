/*
 * Binds FirebaseMessageServiceSubcomponent.Factory as the AndroidInjector.Factory used to inject
 * an instance through inject(Object).
 */
package com.aldedor.app.di;

import dagger.android.AndroidInjector;

public abstract class ServiceModule_ContributeMyService {
  private ServiceModule_ContributeMyService() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FirebaseMessageServiceSubcomponent.Factory builder);

  public interface FirebaseMessageServiceSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * This Factory has no public modifier, but as a member of an interface it is implicitly
     * public.
     */
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
