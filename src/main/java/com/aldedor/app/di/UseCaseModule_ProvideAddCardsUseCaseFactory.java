/*
 * Assembles an AddCardUseCase from five dependencies: the MonsoonApi, the AccountStore, the
 * One4AllKeyStore, the Application and a CoroutineDispatcher. Each dependency sits behind its own
 * provider field. get() resolves all five and passes them to the static provideAddCardsUseCase,
 * which calls UseCaseModule.INSTANCE. Callers that already hold the five objects can call that
 * static method directly and skip the providers.
 */
package com.aldedor.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.aldedor.app.features.addcard.AddCardUseCase;
import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.store.AccountStore;
import com.aldedor.library.store.One4AllKeyStore;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UseCaseModule_ProvideAddCardsUseCaseFactory implements Factory<AddCardUseCase> {
  private final Provider<MonsoonApi> monsoonApiProvider;

  private final Provider<AccountStore> accountStoreProvider;

  private final Provider<One4AllKeyStore> keyStoreProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * The constructor parameters come in the same order as the fields and as the arguments in get().
   */
  public UseCaseModule_ProvideAddCardsUseCaseFactory(Provider<MonsoonApi> monsoonApiProvider,
      Provider<AccountStore> accountStoreProvider, Provider<One4AllKeyStore> keyStoreProvider,
      Provider<Application> applicationProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.monsoonApiProvider = monsoonApiProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AddCardUseCase get() {
    // Java evaluates arguments left to right, so monsoonApiProvider is resolved first and
    // dispatcherProvider last; if one provider throws, the providers after it are never called.
    return provideAddCardsUseCase(monsoonApiProvider.get(), accountStoreProvider.get(), keyStoreProvider.get(), applicationProvider.get(), dispatcherProvider.get());
  }

  public static UseCaseModule_ProvideAddCardsUseCaseFactory create(
      Provider<MonsoonApi> monsoonApiProvider, Provider<AccountStore> accountStoreProvider,
      Provider<One4AllKeyStore> keyStoreProvider, Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // The graph gets its factory through create, which keeps the five provider references and
    // resolves none of them.
    return new UseCaseModule_ProvideAddCardsUseCaseFactory(monsoonApiProvider, accountStoreProvider, keyStoreProvider, applicationProvider, dispatcherProvider);
  }

  public static AddCardUseCase provideAddCardsUseCase(MonsoonApi monsoonApi,
      AccountStore accountStore, One4AllKeyStore keyStore, Application application,
      CoroutineDispatcher dispatcher) {
    // The use case is returned only after passing Preconditions.checkNotNull.
    AddCardUseCase useCase = UseCaseModule.INSTANCE.provideAddCardsUseCase(monsoonApi, accountStore, keyStore, application, dispatcher);
    Preconditions.checkNotNull(useCase);
    return useCase;
  }
}
