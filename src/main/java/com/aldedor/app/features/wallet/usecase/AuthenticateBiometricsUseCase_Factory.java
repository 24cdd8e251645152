/*
 * Creates AuthenticateBiometricsUseCase objects from an Android Context and a coroutine
 * dispatcher. The static create wraps the two providers in a factory. Each get call draws one
 * value from each provider and forwards them to newInstance, which runs the use-case constructor.
 */
package com.aldedor.app.features.wallet.usecase;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthenticateBiometricsUseCase_Factory implements Factory<AuthenticateBiometricsUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AuthenticateBiometricsUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AuthenticateBiometricsUseCase get() {
    // The Context is requested before the dispatcher, and a new use case is built on every call.
    return newInstance(contextProvider.get(), dispatcherProvider.get());
  }

  public static AuthenticateBiometricsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AuthenticateBiometricsUseCase_Factory(contextProvider, dispatcherProvider);
  }

  public static AuthenticateBiometricsUseCase newInstance(Context context,
      CoroutineDispatcher dispatcher) {
    return new AuthenticateBiometricsUseCase(context, dispatcher);
  }
}
