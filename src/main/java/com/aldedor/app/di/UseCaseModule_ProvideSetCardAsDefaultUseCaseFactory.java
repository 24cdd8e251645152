/*
 * Supplies a SetCardAsDefaultUseCase from a DejaServiceInterface and a CoroutineDispatcher. get()
 * resolves both providers and passes them to the static method, which calls UseCaseModule.INSTANCE
 * and rejects a null result.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.wallet.usecase.SetCardAsDefaultUseCase;
import com.aldedor.app.service.DejaServiceInterface;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideSetCardAsDefaultUseCaseFactory implements Factory<SetCardAsDefaultUseCase> {
  /**
   * Typed by the interface, so whatever binding supplies DejaServiceInterface decides which
   * implementation the use case receives.
   */
  private final Provider<DejaServiceInterface> dejaServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UseCaseModule_ProvideSetCardAsDefaultUseCaseFactory(
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dejaServiceProvider = dejaServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SetCardAsDefaultUseCase get() {
    // Both providers are queried per request, the service first.
    return provideSetCardAsDefaultUseCase(dejaServiceProvider.get(), dispatcherProvider.get());
  }

  public static UseCaseModule_ProvideSetCardAsDefaultUseCaseFactory create(
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UseCaseModule_ProvideSetCardAsDefaultUseCaseFactory(dejaServiceProvider, dispatcherProvider);
  }

  public static SetCardAsDefaultUseCase provideSetCardAsDefaultUseCase(
      DejaServiceInterface dejaService, CoroutineDispatcher dispatcher) {
    SetCardAsDefaultUseCase useCase = UseCaseModule.INSTANCE.provideSetCardAsDefaultUseCase(dejaService, dispatcher);
    // A null use case throws a NullPointerException here.
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
