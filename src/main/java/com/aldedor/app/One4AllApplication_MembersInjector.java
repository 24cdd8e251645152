/*
 * Writes six dependencies into the fields of a One4AllApplication, taking each from a Provider
 * held since construction. The constructor and the static create method only store the providers.
 * injectMembers is where each provider's get() is called, once per call and in field order, and
 * each value goes to a matching public static setter that assigns the field directly. Those
 * setters let other code set one field on its own, without an injector. If a get() throws, the
 * fields after it in the sequence stay unassigned.
 */
package com.aldedor.app;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.aldedor.app.features.logout.LogoutCurrentUserUseCase;
import com.aldedor.app.features.transaction.repository.PendingTransactionRepository;
import com.aldedor.app.features.transaction.usecase.DeletePendingTransactionUseCase;
import com.aldedor.app.features.transaction.usecase.ValidateTransactionUseCase;
import com.aldedor.app.service.DejaServiceInterface;

import dagger.android.DispatchingAndroidInjector;

public final class One4AllApplication_MembersInjector
    implements MembersInjector<One4AllApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DejaServiceInterface> dejaServiceProvider;

  private final Provider<PendingTransactionRepository> pendingTransactionRepositoryProvider;

  private final Provider<DeletePendingTransactionUseCase> deletePendingTransactionUseCaseProvider;

  /**
   * Feeds the field validateIncomingTransactionUseCase, whose type is ValidateTransactionUseCase.
   */
  private final Provider<ValidateTransactionUseCase> validateIncomingTransactionUseCaseProvider;

  private final Provider<LogoutCurrentUserUseCase> logoutUseCaseProvider;

  /**
   * No provider is called here, so building the injector creates none of the dependencies; that
   * work waits until injectMembers runs.
   */
  public One4AllApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<PendingTransactionRepository> pendingTransactionRepositoryProvider,
      Provider<DeletePendingTransactionUseCase> deletePendingTransactionUseCaseProvider,
      Provider<ValidateTransactionUseCase> validateIncomingTransactionUseCaseProvider,
      Provider<LogoutCurrentUserUseCase> logoutUseCaseProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.dejaServiceProvider = dejaServiceProvider;
    this.pendingTransactionRepositoryProvider = pendingTransactionRepositoryProvider;
    this.deletePendingTransactionUseCaseProvider = deletePendingTransactionUseCaseProvider;
    this.validateIncomingTransactionUseCaseProvider = validateIncomingTransactionUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  /**
   * Takes the same six providers in the same order as the constructor and returns the injector as
   * its MembersInjector interface.
   */
  public static MembersInjector<One4AllApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DejaServiceInterface> dejaServiceProvider,
      Provider<PendingTransactionRepository> pendingTransactionRepositoryProvider,
      Provider<DeletePendingTransactionUseCase> deletePendingTransactionUseCaseProvider,
      Provider<ValidateTransactionUseCase> validateIncomingTransactionUseCaseProvider,
      Provider<LogoutCurrentUserUseCase> logoutUseCaseProvider) {
    return new One4AllApplication_MembersInjector(androidInjectorProvider, dejaServiceProvider, pendingTransactionRepositoryProvider, deletePendingTransactionUseCaseProvider, validateIncomingTransactionUseCaseProvider, logoutUseCaseProvider);
  }

  /**
   * Calling this twice calls every get() again and overwrites all six fields. Whether the same
   * objects come back depends on how each provider was bound.
   */
  @Override
  public void injectMembers(One4AllApplication instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectDejaService(instance, dejaServiceProvider.get());
    injectPendingTransactionRepository(instance, pendingTransactionRepositoryProvider.get());
    injectDeletePendingTransactionUseCase(instance, deletePendingTransactionUseCaseProvider.get());
    injectValidateIncomingTransactionUseCase(instance, validateIncomingTransactionUseCaseProvider.get());
    injectLogoutUseCase(instance, logoutUseCaseProvider.get());
  }

  /**
   * Assigns with no null check, so a null argument leaves the field null; the same holds for each
   * setter below.
   */
  public static void injectAndroidInjector(One4AllApplication instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectDejaService(One4AllApplication instance,
      DejaServiceInterface dejaService) {
    instance.dejaService = dejaService;
  }

  public static void injectPendingTransactionRepository(One4AllApplication instance,
      PendingTransactionRepository pendingTransactionRepository) {
    instance.pendingTransactionRepository = pendingTransactionRepository;
  }

  public static void injectDeletePendingTransactionUseCase(One4AllApplication instance,
      DeletePendingTransactionUseCase deletePendingTransactionUseCase) {
    instance.deletePendingTransactionUseCase = deletePendingTransactionUseCase;
  }

  public static void injectValidateIncomingTransactionUseCase(One4AllApplication instance,
      ValidateTransactionUseCase validateIncomingTransactionUseCase) {
    instance.validateIncomingTransactionUseCase = validateIncomingTransactionUseCase;
  }

  /**
   * Last in the injection order, so this runs only after the other five fields were set without
   * error.
   */
  public static void injectLogoutUseCase(One4AllApplication instance,
      LogoutCurrentUserUseCase logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }
}
