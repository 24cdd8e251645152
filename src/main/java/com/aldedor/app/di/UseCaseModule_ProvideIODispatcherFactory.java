/*
 * Supplies the module's I/O CoroutineDispatcher. The factory has no dependencies, so one shared
 * factory instance serves every request.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideIODispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIODispatcher();
  }

  public static UseCaseModule_ProvideIODispatcherFactory create() {
    // Every call returns the same instance from InstanceHolder, so create() never allocates.
    return InstanceHolder.getInstance();
  }

  public static CoroutineDispatcher provideIODispatcher() {
    CoroutineDispatcher dispatcher = UseCaseModule.INSTANCE.provideIODispatcher();
    // A null dispatcher throws a NullPointerException.
    Preconditions.checkNotNull(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this once, thread-safely, when InstanceHolder is first initialized.
     */
    private static final UseCaseModule_ProvideIODispatcherFactory INSTANCE = new UseCaseModule_ProvideIODispatcherFactory();

    public static UseCaseModule_ProvideIODispatcherFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
