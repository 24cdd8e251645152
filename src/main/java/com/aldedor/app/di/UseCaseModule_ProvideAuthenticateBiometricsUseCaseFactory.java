/*
 * Supplies an AuthenticateBiometricsUseCase that UseCaseModule.INSTANCE builds from the
 * Application and a CoroutineDispatcher. get() takes both from their providers and goes through
 * the static provideAuthenticateBiometricsUseCase. The factory path and any direct static call
 * therefore end in the same null check.
 */
package com.aldedor.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideAuthenticateBiometricsUseCaseFactory implements Factory<AuthenticateBiometricsUseCase> {
  private final Provider<Application> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UseCaseModule_ProvideAuthenticateBiometricsUseCaseFactory(
      Provider<Application> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AuthenticateBiometricsUseCase get() {
    // The Application from contextProvider is the first argument and the dispatcher the second,
    // matching the static method's signature.
    return provideAuthenticateBiometricsUseCase(contextProvider.get(), dispatcherProvider.get());
  }

  public static UseCaseModule_ProvideAuthenticateBiometricsUseCaseFactory create(
      Provider<Application> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UseCaseModule_ProvideAuthenticateBiometricsUseCaseFactory(contextProvider, dispatcherProvider);
  }

  public static AuthenticateBiometricsUseCase provideAuthenticateBiometricsUseCase(Application context,
      CoroutineDispatcher dispatcher) {
    AuthenticateBiometricsUseCase useCase = UseCaseModule.INSTANCE.provideAuthenticateBiometricsUseCase(context, dispatcher);
    // A null from the module stops here with an exception, so the method never returns null.
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
