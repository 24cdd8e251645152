/*
 * Fills the five use-case dependencies of a TransactionActivity after the activity object already
 * exists, by implementing Dagger's MembersInjector. The constructor only stores one Provider per
 * dependency, and nothing is fetched until injectMembers runs. That method calls get() on each
 * provider and hands the result to a static setter that writes straight into the activity's field.
 * The biometrics dependency is passed to BaseActivity_MembersInjector, while this class's own
 * static methods set the other four.
 */
package com.aldedor.app.features.transaction.approval;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.aldedor.app.arch.BaseActivity_MembersInjector;
import com.aldedor.app.features.transaction.usecase.CommitTransactionDecisionUseCase;
import com.aldedor.app.features.transaction.usecase.DeletePendingTransactionUseCase;
import com.aldedor.app.features.transaction.usecase.DeviceConnectedToInternetUseCase;
import com.aldedor.app.features.transaction.usecase.ValidateTransactionUseCase;
import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase;

public final class TransactionActivity_MembersInjector implements MembersInjector<TransactionActivity> {
  /**
   * Held as a Provider rather than as a value, so each injectMembers call obtains its dependency
   * at that moment; whether the object is shared or fresh depends on how the provider is scoped.
   */
  private final Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider;

  private final Provider<CommitTransactionDecisionUseCase> commitTransactionDecisionUseCaseProvider;

  private final Provider<DeletePendingTransactionUseCase> deletePendingTransactionUseCaseProvider;

  private final Provider<DeviceConnectedToInternetUseCase> isDeviceConnectedToInternetUseCaseProvider;

  private final Provider<ValidateTransactionUseCase> validateTransactionUseCaseProvider;

  public TransactionActivity_MembersInjector(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<CommitTransactionDecisionUseCase> commitTransactionDecisionUseCaseProvider,
      Provider<DeletePendingTransactionUseCase> deletePendingTransactionUseCaseProvider,
      Provider<DeviceConnectedToInternetUseCase> isDeviceConnectedToInternetUseCaseProvider,
      Provider<ValidateTransactionUseCase> validateTransactionUseCaseProvider) {
    this.authenticateBiometricsUseCaseProvider = authenticateBiometricsUseCaseProvider;
    this.commitTransactionDecisionUseCaseProvider = commitTransactionDecisionUseCaseProvider;
    this.deletePendingTransactionUseCaseProvider = deletePendingTransactionUseCaseProvider;
    this.isDeviceConnectedToInternetUseCaseProvider = isDeviceConnectedToInternetUseCaseProvider;
    this.validateTransactionUseCaseProvider = validateTransactionUseCaseProvider;
  }

  /**
   * Static shorthand for the constructor, taking the same arguments in the same order; it returns
   * the interface type, so callers see only injectMembers.
   */
  public static MembersInjector<TransactionActivity> create(
      Provider<AuthenticateBiometricsUseCase> authenticateBiometricsUseCaseProvider,
      Provider<CommitTransactionDecisionUseCase> commitTransactionDecisionUseCaseProvider,
      Provider<DeletePendingTransactionUseCase> deletePendingTransactionUseCaseProvider,
      Provider<DeviceConnectedToInternetUseCase> isDeviceConnectedToInternetUseCaseProvider,
      Provider<ValidateTransactionUseCase> validateTransactionUseCaseProvider) {
    return new TransactionActivity_MembersInjector(authenticateBiometricsUseCaseProvider, commitTransactionDecisionUseCaseProvider, deletePendingTransactionUseCaseProvider, isDeviceConnectedToInternetUseCaseProvider, validateTransactionUseCaseProvider);
  }

  @Override
  public void injectMembers(TransactionActivity instance) {
    // The five injections run one after another; if any provider's get() throws, the fields set
    // before it stay set and the later ones stay unassigned.
    BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, authenticateBiometricsUseCaseProvider.get());
    injectCommitTransactionDecisionUseCase(instance, commitTransactionDecisionUseCaseProvider.get());
    injectDeletePendingTransactionUseCase(instance, deletePendingTransactionUseCaseProvider.get());
    injectIsDeviceConnectedToInternetUseCase(instance, isDeviceConnectedToInternetUseCaseProvider.get());
    injectValidateTransactionUseCase(instance, validateTransactionUseCaseProvider.get());
  }

  /**
   * Static so that a caller holding a ready instance can set the field without a provider; it
   * writes the field directly, so that field on TransactionActivity must stay visible from this
   * package.
   */
  public static void injectCommitTransactionDecisionUseCase(TransactionActivity instance,
      CommitTransactionDecisionUseCase commitTransactionDecisionUseCase) {
    instance.commitTransactionDecisionUseCase = commitTransactionDecisionUseCase;
  }

  public static void injectDeletePendingTransactionUseCase(TransactionActivity instance,
      DeletePendingTransactionUseCase deletePendingTransactionUseCase) {
    instance.deletePendingTransactionUseCase = deletePendingTransactionUseCase;
  }

  public static void injectIsDeviceConnectedToInternetUseCase(TransactionActivity instance,
      DeviceConnectedToInternetUseCase isDeviceConnectedToInternetUseCase) {
    instance.isDeviceConnectedToInternetUseCase = isDeviceConnectedToInternetUseCase;
  }

  public static void injectValidateTransactionUseCase(TransactionActivity instance,
      ValidateTransactionUseCase validateTransactionUseCase) {
    instance.validateTransactionUseCase = validateTransactionUseCase;
  }
}
