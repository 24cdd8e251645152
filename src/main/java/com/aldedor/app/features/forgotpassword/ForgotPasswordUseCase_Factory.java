/*
 * Produces ForgotPasswordUseCase objects from a MonsoonNoAuthApi and a CoroutineDispatcher. get()
 * pulls one value from each provider and passes them to newInstance, which calls the constructor.
 * create() only stores the providers, so no dependency is resolved until get() runs.
 */
package com.aldedor.app.features.forgotpassword;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.networking.MonsoonNoAuthApi;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordUseCase_Factory implements Factory<ForgotPasswordUseCase> {
  private final Provider<MonsoonNoAuthApi> monsoonNoAuthApiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ForgotPasswordUseCase_Factory(Provider<MonsoonNoAuthApi> monsoonNoAuthApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.monsoonNoAuthApiProvider = monsoonNoAuthApiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ForgotPasswordUseCase get() {
    // Each call builds a new use case; this factory keeps no instance between calls.
    return newInstance(monsoonNoAuthApiProvider.get(), dispatcherProvider.get());
  }

  public static ForgotPasswordUseCase_Factory create(
      Provider<MonsoonNoAuthApi> monsoonNoAuthApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ForgotPasswordUseCase_Factory(monsoonNoAuthApiProvider, dispatcherProvider);
  }

  public static ForgotPasswordUseCase newInstance(MonsoonNoAuthApi monsoonNoAuthApi,
      CoroutineDispatcher dispatcher) {
    return new ForgotPasswordUseCase(monsoonNoAuthApi, dispatcher);
  }
}
