/*
 * Fills five fields of a FirebaseMessageService after the service object already exists, one field
 * per use case or repository it needs. The constructor and create only store the five providers,
 * and nothing is fetched until injectMembers runs. injectMembers calls get on each provider once
 * and passes each result to the matching static setter. The static setters can also be called
 * alone to put in a chosen object without any provider.
 */
package com.aldedor.app.service;

import javax.inject.Provider;
import dagger.MembersInjector;

import com.aldedor.app.features.transaction.repository.PendingTransactionRepository;
import com.aldedor.app.features.transaction.usecase.DeletePendingTransactionUseCase;
import com.aldedor.app.features.transaction.usecase.ProcessTransactionUseCase;
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase;
import com.aldedor.app.features.transaction.usecase.SaveUnprocessedTransactionUseCase;

public final class FirebaseMessageService_MembersInjector implements MembersInjector<FirebaseMessageService> {
  /**
   * Holds a provider, not a value, so each injectMembers call asks it afresh; whether that returns
   * a shared or a new object depends on the binding behind it.
   */
  private final Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider;

  private final Provider<ProcessTransactionUseCase> processTransactionUseCaseProvider;

  private final Provider<PendingTransactionRepository> pendingTransactionRepoProvider;

  private final Provider<DeletePendingTransactionUseCase> deletePendingTransactionUseCaseProvider;

  private final Provider<SaveUnprocessedTransactionUseCase> saveUnprocessedTransactionUseCaseProvider;

  public FirebaseMessageService_MembersInjector(
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider,
      Provider<ProcessTransactionUseCase> processTransactionUseCaseProvider,
      Provider<PendingTransactionRepository> pendingTransactionRepoProvider,
      Provider<DeletePendingTransactionUseCase> deletePendingTransactionUseCaseProvider,
      Provider<SaveUnprocessedTransactionUseCase> saveUnprocessedTransactionUseCaseProvider) {
    // Only stores references and calls no provider, so a provider that fails does so when
    // injectMembers runs, not while the injector is being built.
    this.pushDeviceTokenUseCaseProvider = pushDeviceTokenUseCaseProvider;
    this.processTransactionUseCaseProvider = processTransactionUseCaseProvider;
    this.pendingTransactionRepoProvider = pendingTransactionRepoProvider;
    this.deletePendingTransactionUseCaseProvider = deletePendingTransactionUseCaseProvider;
    this.saveUnprocessedTransactionUseCaseProvider = saveUnprocessedTransactionUseCaseProvider;
  }

  /**
   * Takes the same five providers in the same order as the constructor and stores them unchanged.
   */
  public static MembersInjector<FirebaseMessageService> create(
      Provider<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider,
      Provider<ProcessTransactionUseCase> processTransactionUseCaseProvider,
      Provider<PendingTransactionRepository> pendingTransactionRepoProvider,
      Provider<DeletePendingTransactionUseCase> deletePendingTransactionUseCaseProvider,
      Provider<SaveUnprocessedTransactionUseCase> saveUnprocessedTransactionUseCaseProvider) {
    return new FirebaseMessageService_MembersInjector(pushDeviceTokenUseCaseProvider, processTransactionUseCaseProvider, pendingTransactionRepoProvider, deletePendingTransactionUseCaseProvider, saveUnprocessedTransactionUseCaseProvider);
  }

  /**
   * Each setter writes one field of the service directly, so these fields must not be private and
   * must stay visible in com.aldedor.app.service; a null instance throws NullPointerException,
   * while a null value is stored as given.
   */
  public static void injectDeletePendingTransactionUseCase(FirebaseMessageService instance,
      DeletePendingTransactionUseCase deletePendingTransactionUseCase) {
    instance.deletePendingTransactionUseCase = deletePendingTransactionUseCase;
  }

  public static void injectPendingTransactionRepo(FirebaseMessageService instance,
      PendingTransactionRepository pendingTransactionRepo) {
    instance.pendingTransactionRepo = pendingTransactionRepo;
  }

  public static void injectProcessTransactionUseCase(FirebaseMessageService instance,
      ProcessTransactionUseCase processTransactionUseCase) {
    instance.processTransactionUseCase = processTransactionUseCase;
  }

  public static void injectPushDeviceTokenUseCase(FirebaseMessageService instance,
      PushDeviceTokenUseCase pushDeviceTokenUseCase) {
    instance.pushDeviceTokenUseCase = pushDeviceTokenUseCase;
  }

  public static void injectSaveUnprocessedTransactionUseCase(FirebaseMessageService instance,
      SaveUnprocessedTransactionUseCase saveUnprocessedTransactionUseCase) {
    instance.saveUnprocessedTransactionUseCase = saveUnprocessedTransactionUseCase;
  }

  /**
   * Fetches and assigns in a fixed order: device token, process, pending repository, delete, save.
   * Each step sets one field and reads no other, so a provider that throws leaves the earlier
   * fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(FirebaseMessageService instance) {
    injectPushDeviceTokenUseCase(instance, pushDeviceTokenUseCaseProvider.get());
    injectProcessTransactionUseCase(instance, processTransactionUseCaseProvider.get());
    injectPendingTransactionRepo(instance, pendingTransactionRepoProvider.get());
    injectDeletePendingTransactionUseCase(instance, deletePendingTransactionUseCaseProvider.get());
    injectSaveUnprocessedTransactionUseCase(instance, saveUnprocessedTransactionUseCaseProvider.get());
  }
}
