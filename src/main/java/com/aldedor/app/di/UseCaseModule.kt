/*
 * Binds the three coroutine dispatchers and builds every use case from stores, the database, the
 * MonsoonApi and DejaServiceInterface. Each use case receives the dispatcher it should run on
 * through a qualifier. All bindings are @AppScope, so one instance of each lives as long as
 * AppComponent and any state it keeps is shared across screens. Some use cases are built from
 * others in this module, for example logout from the delete-all and push-token use cases, and
 * Dagger resolves these regardless of declaration order.
 */
package com.aldedor.app.di

import android.app.Application
import android.net.ConnectivityManager
import com.aldedor.app.data.store.CardStore
import com.aldedor.app.features.addcard.AddCardUseCase
import com.aldedor.app.features.logout.LogoutCurrentUserUseCase
import com.aldedor.app.features.transaction.usecase.CommitTransactionDecisionUseCase
import com.aldedor.app.features.transaction.usecase.DeleteAllPendingTransactionsUseCase
import com.aldedor.app.features.transaction.usecase.DeletePendingTransactionUseCase
import com.aldedor.app.features.transaction.usecase.DeviceConnectedToInternetUseCase
import com.aldedor.app.features.transaction.usecase.ProcessTransactionUseCase
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase
import com.aldedor.app.features.transaction.usecase.SaveUnprocessedTransactionUseCase
import com.aldedor.app.features.transaction.usecase.ValidateTransactionUseCase
import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase
import com.aldedor.app.features.wallet.usecase.FetchCardPinUseCase
import com.aldedor.app.features.wallet.usecase.FetchDetailsForCardUseCase
import com.aldedor.app.features.wallet.usecase.ObserveOne4AllCardsUseCase
import com.aldedor.app.features.wallet.usecase.RefreshCardsUseCase
import com.aldedor.app.features.wallet.usecase.SetCardAsDefaultUseCase
import com.aldedor.app.features.wallet.usecase.ToggleCardHiddenStatusUseCase
import com.aldedor.app.features.wallet.usecase.TryAddCardsToWalletUseCase
import com.aldedor.app.service.DejaServiceInterface
import com.aldedor.library.common.di.DefaultDispatcher
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.common.di.MainDispatcher
import com.aldedor.library.data.networking.MonsoonApi
import com.aldedor.library.data.persistence.One4AllDatabase
import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao
import com.aldedor.library.store.AccountStore
import com.aldedor.library.store.One4AllKeyStore
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
internal object UseCaseModule {

    /**
     * The qualifier is what tells these three CoroutineDispatcher bindings apart; a parameter must
     * carry the matching annotation to receive this one. Dispatchers.IO suits blocking database
     * and network calls.
     */
    @AppScope
    @IODispatcher
    @Provides
    fun provideIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Main.immediate runs work at once, without redispatching, when the caller is already on the
     * main thread.
     */
    @AppScope
    @MainDispatcher
    @Provides
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main.immediate

    /**
     * Dispatchers.Default is sized to the CPU cores and meant for computation rather than blocking
     * calls.
     */
    @AppScope
    @DefaultDispatcher
    @Provides
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Gets the main dispatcher, unlike most use cases here, which receive the IO one.
     */
    @AppScope
    @Provides
    fun provideSetCardAsDefaultUseCase(dejaService: DejaServiceInterface, @MainDispatcher dispatcher: CoroutineDispatcher) =
        SetCardAsDefaultUseCase(dejaService, dispatcher)

    /**
     * Dagger keys a binding by its return type, so this supplies DeviceConnectedToInternetUseCase;
     * the method name plays no part in lookup.
     */
    @AppScope
    @Provides
    fun provideIsDeviceConnectedToInternet(
        connectivityManager: ConnectivityManager
    ) = DeviceConnectedToInternetUseCase(connectivityManager)

    /**
     * The validator argument is the scoped instance from the next method, so processing and any
     * direct validation share one object.
     */
    @AppScope
    @Provides
    fun provideProcessIncomingTransactionUseCase(
        validateIncomingTransactionUseCase: ValidateTransactionUseCase
    ) = ProcessTransactionUseCase(validateIncomingTransactionUseCase)

    @AppScope
    @Provides
    fun provideValidateIncomingTransactionUseCase(
        accountStore: AccountStore
    ) = ValidateTransactionUseCase(accountStore)

    /**
     * This and the next two use cases each take the pending-transaction DAO from the database
     * rather than the repository, and run on the IO dispatcher.
     */
    @AppScope
    @Provides
    fun provideSaveUnprocessedTransactionUseCase(
        db: One4AllDatabase,
        @IODispatcher dispatcher: CoroutineDispatcher
    ) = SaveUnprocessedTransactionUseCase(db.pendingTransactionDao(), dispatcher)

    @AppScope
    @Provides
    fun provideDeletePendingTransactionUseCase(
        db: One4AllDatabase,
        @IODispatcher dispatcher: CoroutineDispatcher
    ) = DeletePendingTransactionUseCase(db.pendingTransactionDao(), dispatcher)

    @AppScope
    @Provides
    fun provideDeleteAllTransactionsUseCase(
        db: One4AllDatabase,
        @IODispatcher dispatcher: CoroutineDispatcher
    ) = DeleteAllPendingTransactionsUseCase(db.pendingTransactionDao(), dispatcher)

    /**
     * Gets no dispatcher, unlike the other API-backed use cases here.
     */
    @AppScope
    @Provides
    fun provideCommitTransactionDecisionUseCase(
        monsoonApi: MonsoonApi,
        accountStore: AccountStore
    ) = CommitTransactionDecisionUseCase(monsoonApi, accountStore)

    /**
     * Despite the method name, this binds RefreshCardsUseCase; consumers inject it by that type.
     */
    @AppScope
    @Provides
    fun provideFetchOne4allCardsUseCase(cardStore: CardStore, @IODispatcher dispatcher: CoroutineDispatcher) =
        RefreshCardsUseCase(
            cardStore = cardStore,
            dispatcher = dispatcher
        )

    /**
     * Shares its dependencies with AddCardUseCase below: key store, account store, API,
     * application context and the IO dispatcher.
     */
    @AppScope
    @Provides
    fun provideFetchDetailsForCardUseCase(
        keyStore: One4AllKeyStore,
        accountStore: AccountStore,
        monsoonApi: MonsoonApi,
        context: Application,
        @IODispatcher dispatcher: CoroutineDispatcher
    ) = FetchDetailsForCardUseCase(
        context = context,
        keyStore = keyStore,
        accountStore = accountStore,
        monsoonApi = monsoonApi,
        dispatcher = dispatcher
    )

    @AppScope
    @Provides
    fun provideAddCardsUseCase(
        monsoonApi: MonsoonApi,
        accountStore: AccountStore,
        keyStore: One4AllKeyStore,
        application: Application,
        @IODispatcher dispatcher: CoroutineDispatcher
    ) = AddCardUseCase(
        monsoonApi = monsoonApi,
        accountStore = accountStore,
        keyStore = keyStore,
        appContext = application,
        dispatcher = dispatcher,
    )

    /**
     * Also injected into the logout use case below.
     */
    @AppScope
    @Provides
    fun providePushDeviceTokenUseCase(
        accountStore: AccountStore,
        monsoonApi: MonsoonApi,
        @IODispatcher dispatcher: CoroutineDispatcher
    ) = PushDeviceTokenUseCase(
        accountStore = accountStore,
        monsoonApi = monsoonApi,
        dispatcher = dispatcher
    )

    /**
     * Runs on the IO dispatcher, as it reads the stored cards.
     */
    @AppScope
    @Provides
    fun provideTryAddCardsToWalletUseCase(
        cardStore: CardStore,
        @IODispatcher dispatcher: CoroutineDispatcher
    ) = TryAddCardsToWalletUseCase(
        cardStore = cardStore,
        dispatcher = dispatcher
    )


    /**
     * Works on the card DAO directly rather than on the whole database.
     */
    @AppScope
    @Provides
    fun provideToggleCardHiddenStatusUseCase(
        monsoonCardConciseDao: MonsoonCardConciseDao,
        @IODispatcher dispatcher: CoroutineDispatcher
    ) = ToggleCardHiddenStatusUseCase(
        monsoonCardConciseDao = monsoonCardConciseDao,
        dispatcher = dispatcher
    )

    /**
     * Built with the main dispatcher, like SetCardAsDefaultUseCase.
     */
    @AppScope
    @Provides
    fun provideAuthenticateBiometricsUseCase(
        context: Application,
        @MainDispatcher dispatcher: CoroutineDispatcher
    ) = AuthenticateBiometricsUseCase(
        context = context,
        dispatcher = dispatcher
    )

    /**
     * Passed positionally; since the two argument types differ, a reordered constructor would fail
     * to compile rather than bind the wrong values.
     */
    @AppScope
    @Provides
    fun provideObserveOne4allCardsUseCase(
        database: One4AllDatabase,
        @IODispatcher dispatcher: CoroutineDispatcher
    ) = ObserveOne4AllCardsUseCase(
        database,
        dispatcher,
    )

    @AppScope
    @Provides
    fun provideFetchCardPinUseCase(
        accountStore: AccountStore,
        monsoonApi: MonsoonApi,
        @IODispatcher dispatcher: CoroutineDispatcher,
    ) = FetchCardPinUseCase(
        accountStore = accountStore,
        monsoonApi = monsoonApi,
        dispatcher = dispatcher
    )

    /**
     * Receives the same scoped DeleteAllPendingTransactionsUseCase and PushDeviceTokenUseCase
     * instances that other consumers get, so logout reuses them rather than building its own.
     */
    @AppScope
    @Provides
    fun provideLogoutUseCase(
        accountStore: AccountStore,
        monsoonApi: MonsoonApi,
        deleteAllPendingTransactionsUseCase: DeleteAllPendingTransactionsUseCase,
        pushDeviceTokenUseCase: PushDeviceTokenUseCase,
    ) = LogoutCurrentUserUseCase(
        accountStore = accountStore,
        monsoonApi = monsoonApi,
        deleteAllPendingTransactions = deleteAllPendingTransactionsUseCase,
        pushDeviceTokenUseCase = pushDeviceTokenUseCase,
    )
}
