package com.aldedor.app.service;

import app.util.uy1;
import app.util.wf1;

import com.aldedor.app.features.transaction.repository.PendingTransactionRepository;
import com.aldedor.app.features.transaction.usecase.DeletePendingTransactionUseCase;
import com.aldedor.app.features.transaction.usecase.ProcessTransactionUseCase;
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase;
import com.aldedor.app.features.transaction.usecase.SaveUnprocessedTransactionUseCase;

/**
 * Fills five fields of a FirebaseMessageService, one provider per field. Each provider is typed,
 * so passing arguments in the wrong order fails to compile instead of injecting the wrong object.
 */
public final class FirebaseMessageService_MembersInjector implements wf1<FirebaseMessageService> {
  private final uy1<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider;

  private final uy1<ProcessTransactionUseCase> processTransactionUseCaseProvider;

  private final uy1<PendingTransactionRepository> pendingTransactionRepoProvider;

  private final uy1<DeletePendingTransactionUseCase> deletePendingTransactionUseCaseProvider;

  private final uy1<SaveUnprocessedTransactionUseCase> saveUnprocessedTransactionUseCaseProvider;

  /**
   * Only stores the providers. Nothing is fetched from them until injectMembers runs.
   */
  public FirebaseMessageService_MembersInjector(
      uy1<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider,
      uy1<ProcessTransactionUseCase> processTransactionUseCaseProvider,
      uy1<PendingTransactionRepository> pendingTransactionRepoProvider,
      uy1<DeletePendingTransactionUseCase> deletePendingTransactionUseCaseProvider,
      uy1<SaveUnprocessedTransactionUseCase> saveUnprocessedTransactionUseCaseProvider) {
    this.pushDeviceTokenUseCaseProvider = pushDeviceTokenUseCaseProvider;
    this.processTransactionUseCaseProvider = processTransactionUseCaseProvider;
    this.pendingTransactionRepoProvider = pendingTransactionRepoProvider;
    this.deletePendingTransactionUseCaseProvider = deletePendingTransactionUseCaseProvider;
    this.saveUnprocessedTransactionUseCaseProvider = saveUnprocessedTransactionUseCaseProvider;
  }

  public static wf1<FirebaseMessageService> create(
      uy1<PushDeviceTokenUseCase> pushDeviceTokenUseCaseProvider,
      uy1<ProcessTransactionUseCase> processTransactionUseCaseProvider,
      uy1<PendingTransactionRepository> pendingTransactionRepoProvider,
      uy1<DeletePendingTransactionUseCase> deletePendingTransactionUseCaseProvider,
      uy1<SaveUnprocessedTransactionUseCase> saveUnprocessedTransactionUseCaseProvider) {
    return new FirebaseMessageService_MembersInjector(pushDeviceTokenUseCaseProvider, processTransactionUseCaseProvider, pendingTransactionRepoProvider, deletePendingTransactionUseCaseProvider, saveUnprocessedTransactionUseCaseProvider);
  }

  /**
   * These static setters assign the service's fields directly, so those fields must stay
   * non-private and the service must stay in this package.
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
   * Each call asks every provider for a value once, in the order listed. The fields keep whatever
   * get() returned at that moment, and a later call overwrites them all.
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
