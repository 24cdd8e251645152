/*
 * Provides one AccountStore per AppComponent, built from the application, the database and the IO
 * dispatcher; DejaModule, UseCaseModule and other consumers all share this instance.
 */
package com.aldedor.app.di

import android.app.Application
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.data.persistence.One4AllDatabase
import com.aldedor.library.store.AccountStore
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
internal object StoreModule {

    @AppScope
    @Provides
    fun provideAccountStore(
        application: Application,
        db: One4AllDatabase,
        @IODispatcher dispatcher: CoroutineDispatcher
    ) = AccountStore(application, db, dispatcher)
}
