/*
 * Provides the two repositories as single instances per AppComponent. PendingTransactionRepository
 * receives the database and the IO dispatcher bound in UseCaseModule. RegionAlertRepository is
 * exposed through its interface type, so callers keep working if a different implementation is
 * returned here.
 */
package com.aldedor.app.di

import android.app.Application
import com.aldedor.app.features.home.repo.RegionAlertRepository
import com.aldedor.app.features.transaction.repository.PendingTransactionRepository
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.data.persistence.One4AllDatabase
import com.aldedor.library.store.TempAlertStore
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
internal object RepositoryModule {

    @Provides
    @AppScope
    fun providePendingTransactionRepository(
        db: One4AllDatabase,
        @IODispatcher dispatcher: CoroutineDispatcher
    ) = PendingTransactionRepository(db, dispatcher)

    @Provides
    @AppScope
    fun provideRegionAlertRepository(
        tempAlertStore: TempAlertStore,
        context: Application
    ): RegionAlertRepository = RegionAlertRepository.Default(tempAlertStore, context)
}
