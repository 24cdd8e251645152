/*
 * Sets the six injectable fields of an already created ProfileActivity. One is the biometrics use
 * case on the base activity; the other five are the DejaServiceInterface, account store, API
 * client, logout use case and push-token use case on the activity itself. The constructor and
 * create keep one provider per field, and injectMembers reads each provider once and writes the
 * result through a matching static helper. Only the base-class field goes through
 * BaseActivity_MembersInjector; the other five helpers are in this class.
 */
package com.aldedor.app.features.profile;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.aldedor.app.arch.BaseActivity_MembersInjector;
import com.aldedor.app.features.logout.LogoutCurrentUserUseCase;
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase;
import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase;
import com.aldedor.app.service.DejaServiceInterface;
import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider;

  private final Provider<DejaServiceInterface> dejaServiceProvider;

  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<LogoutCurrentUserUseCase> logoutCurrentUserUseCaseProvider;

  private final Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider;

  public ProfileActivity_MembersInjector(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<MonsoonApi> monsoonApiProvider,
      Provider<LogoutCurrentUserUseCase> logoutCurrentUserUseCaseProvider,
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider) {
    this.authenticateBiometricsUseCaseProvider = authenticateBiometricsUseCaseProvider;
    this.dejaServiceProvider = dejaServiceProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.monsoonApiProvider = monsoonApiProvider;
    this.logoutCurrentUserUseCaseProvider = logoutCurrentUserUseCaseProvider;
    this.pushDeviceTokenUseCaseProvider = pushDeviceTokenUseCaseProvider;
  }

  /**
   * Does the same as the constructor but is typed as MembersInjector<ProfileActivity>, so callers
   * see only injectMembers. The six providers must be passed in the listed order, and since their
   * element types all differ, a swapped pair fails to compile instead of failing at run time.
   */
  public static MembersInjector<ProfileActivity> create(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<AccountStore> accountStoreProvider, Provider<MonsoonApi> monsoonApiProvider,
      Provider<LogoutCurrentUserUseCase> logoutCurrentUserUseCaseProvider,
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider) {
    return new ProfileActivity_MembersInjector(authenticateBiometricsUseCaseProvider, dejaServiceProvider, accountStoreProvider, monsoonApiProvider, logoutCurrentUserUseCaseProvider, pushDeviceTokenUseCaseProvider);
  }

  /**
   * Each static helper writes one field directly, so the matching ProfileActivity field must stay
   * non-private and visible to this package. Calling a helper by hand replaces whatever value that
   * field held.
   */
  public static void injectDejaService(ProfileActivity instance,
      DejaServiceInterface dejaService) {
    instance.dejaService = dejaService;
  }

  public static void injectAccountStore(ProfileActivity instance, AccountStore accountStore) {
    instance.accountStore = accountStore;
  }

  public static void injectMonsoonApi(ProfileActivity instance, MonsoonApi monsoonApi) {
    instance.monsoonApi = monsoonApi;
  }

  public static void injectLogoutCurrentUserUseCase(ProfileActivity instance,
      LogoutCurrentUserUseCase logoutCurrentUserUseCase) {
    instance.logoutCurrentUserUseCase = logoutCurrentUserUseCase;
  }

  public static void injectPushDeviceTokenUseCase(ProfileActivity instance,
      PushDeviceTokenUseCase pushDeviceTokenUseCase) {
    instance.pushDeviceTokenUseCase = pushDeviceTokenUseCase;
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Fields are written one after another with no rollback. If a provider's get() throws, the
    // fields set before it keep their new values and the later ones stay unchanged.
    BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, authenticateBiometricsUseCaseProvider.get());
    injectDejaService(instance, dejaServiceProvider.get());
    injectAccountStore(instance, accountStoreProvider.get());
    injectMonsoonApi(instance, monsoonApiProvider.get());
    injectLogoutCurrentUserUseCase(instance, logoutCurrentUserUseCaseProvider.get());
    injectPushDeviceTokenUseCase(instance, pushDeviceTokenUseCaseProvider.get());
  }
}
