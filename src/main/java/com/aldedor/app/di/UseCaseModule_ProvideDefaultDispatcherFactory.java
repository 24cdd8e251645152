/*
 * Provides the CoroutineDispatcher returned by UseCaseModule.INSTANCE.provideDefaultDispatcher().
 * Because it implements Factory<CoroutineDispatcher>, it can serve wherever a
 * Provider<CoroutineDispatcher> is expected. It has no inputs, so create() reuses one instance
 * held by InstanceHolder.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDefaultDispatcher();
  }

  public static UseCaseModule_ProvideDefaultDispatcherFactory create() {
    // Every call returns the same factory object, which works because the factory holds no state.
    return InstanceHolder.getInstance();
  }

  public static CoroutineDispatcher provideDefaultDispatcher() {
    CoroutineDispatcher dispatcher = UseCaseModule.INSTANCE.provideDefaultDispatcher();
    Preconditions.checkNotNull(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    private static final UseCaseModule_ProvideDefaultDispatcherFactory INSTANCE = new UseCaseModule_ProvideDefaultDispatcherFactory();

    public static UseCaseModule_ProvideDefaultDispatcherFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
