/*
 * Supplies the module's main CoroutineDispatcher. Having no dependencies, one shared factory
 * instance serves every request, and each get() asks UseCaseModule.INSTANCE again.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  public static UseCaseModule_ProvideMainDispatcherFactory create() {
    // Returns the holder's single instance on every call.
    return InstanceHolder.getInstance();
  }

  public static CoroutineDispatcher provideMainDispatcher() {
    CoroutineDispatcher dispatcher = UseCaseModule.INSTANCE.provideMainDispatcher();
    // A null dispatcher throws a NullPointerException.
    Preconditions.checkNotNull(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    /**
     * Created once, lazily and thread-safely, when the JVM first initializes InstanceHolder.
     */
    private static final UseCaseModule_ProvideMainDispatcherFactory INSTANCE = new UseCaseModule_ProvideMainDispatcherFactory();

    public static UseCaseModule_ProvideMainDispatcherFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
