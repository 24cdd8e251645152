/*
 * Sets the four injectable fields of an already created OneTimePasswordActivity. The biometrics
 * use case belongs to the base activity and is assigned through BaseActivity_MembersInjector. The
 * push-token use case, the DejaServiceInterface and the view-model factory are assigned by the
 * static helpers in this class. injectMembers resolves each provider once per call, in a fixed
 * order.
 */
package com.aldedor.app.features.onetimepassword;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.aldedor.app.arch.BaseActivity_MembersInjector;
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase;
import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase;
import com.aldedor.app.service.DejaServiceInterface;
import com.aldedor.app.toolbox.ViewModelFactory;

public final class OneTimePasswordActivity_MembersInjector implements MembersInjector<OneTimePasswordActivity> {
  private final Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider;

  private final Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider;

  private final Provider<DejaServiceInterface> dejaServiceProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OneTimePasswordActivity_MembersInjector(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider,
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.authenticateBiometricsUseCaseProvider = authenticateBiometricsUseCaseProvider;
    this.pushDeviceTokenUseCaseProvider = pushDeviceTokenUseCaseProvider;
    this.dejaServiceProvider = dejaServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Does the same as the constructor but returns the general MembersInjector type, so callers see
   * only injectMembers.
   */
  public static MembersInjector<OneTimePasswordActivity> create(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider,
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new OneTimePasswordActivity_MembersInjector(authenticateBiometricsUseCaseProvider, pushDeviceTokenUseCaseProvider, dejaServiceProvider, viewModelFactoryProvider);
  }

  /**
   * Each helper assigns straight into the activity, so the target fields must remain non-private
   * and reachable from this package. The helpers are public and static, so they can also be called
   * without an injector instance.
   */
  public static void injectPushDeviceTokenUseCase(OneTimePasswordActivity instance,
      PushDeviceTokenUseCase pushDeviceTokenUseCase) {
    instance.pushDeviceTokenUseCase = pushDeviceTokenUseCase;
  }

  public static void injectDejaService(OneTimePasswordActivity instance,
      DejaServiceInterface dejaService) {
    instance.dejaService = dejaService;
  }

  public static void injectViewModelFactory(OneTimePasswordActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(OneTimePasswordActivity instance) {
    // The base-class field is set first, then the fields declared on this activity. Each
    // provider's get() runs exactly once per call, and a null it returns is stored as is.
    BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, authenticateBiometricsUseCaseProvider.get());
    injectPushDeviceTokenUseCase(instance, pushDeviceTokenUseCaseProvider.get());
    injectDejaService(instance, dejaServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
