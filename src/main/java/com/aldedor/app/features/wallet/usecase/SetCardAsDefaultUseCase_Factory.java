/*
 * Creates SetCardAsDefaultUseCase objects from the service reached through DejaServiceInterface
 * and a coroutine dispatcher. The constructor and create keep the two providers; get asks each for
 * one value, and newInstance passes them to the use-case constructor.
 */
package com.aldedor.app.features.wallet.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.app.service.DejaServiceInterface;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SetCardAsDefaultUseCase_Factory implements Factory<SetCardAsDefaultUseCase> {
  private final Provider<DejaServiceInterface> dejaServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SetCardAsDefaultUseCase_Factory(Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dejaServiceProvider = dejaServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SetCardAsDefaultUseCase get() {
    // The providers are called here rather than when the factory is created, so the service only
    // has to be available by the time a use case is requested.
    return newInstance(dejaServiceProvider.get(), dispatcherProvider.get());
  }

  public static SetCardAsDefaultUseCase_Factory create(
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SetCardAsDefaultUseCase_Factory(dejaServiceProvider, dispatcherProvider);
  }

  public static SetCardAsDefaultUseCase newInstance(DejaServiceInterface dejaService,
      CoroutineDispatcher dispatcher) {
    return new SetCardAsDefaultUseCase(dejaService, dispatcher);
  }
}
