package com.aldedor.app.features.wallet.usecase;

import android.content.Context;

import app.util.lc0;
import app.util.uy1;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds the biometrics use case from a context and a dispatcher. Both are read from their
 * providers on each get.
 */
public final class AuthenticateBiometricsUseCase_Factory implements lc0<AuthenticateBiometricsUseCase> {
  private final uy1<Context> contextProvider;

  private final uy1<CoroutineDispatcher> dispatcherProvider;

  public AuthenticateBiometricsUseCase_Factory(uy1<Context> contextProvider,
      uy1<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AuthenticateBiometricsUseCase get() {
    // Context is read before the dispatcher. Each call yields a separate use case.
    return newInstance(contextProvider.get(), dispatcherProvider.get());
  }

  public static AuthenticateBiometricsUseCase_Factory create(uy1<Context> contextProvider,
      uy1<CoroutineDispatcher> dispatcherProvider) {
    return new AuthenticateBiometricsUseCase_Factory(contextProvider, dispatcherProvider);
  }

  /**
   * Any Context is accepted here, while the card-details factory requires an Application.
   */
  public static AuthenticateBiometricsUseCase newInstance(Context context,
      CoroutineDispatcher dispatcher) {
    return new AuthenticateBiometricsUseCase(context, dispatcher);
  }
}
