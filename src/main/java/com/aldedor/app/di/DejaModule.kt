/*
 * Provides one DejaServiceInterface per AppComponent, built from the application context, the
 * scoped AccountStore and a PhysicalDevice.Default wrapping the application; every injection point
 * gets this same instance.
 */
package com.aldedor.app.di

import android.app.Application
import com.aldedor.app.service.DejaServiceInterface
import com.aldedor.app.service.nfc.PhysicalDevice
import com.aldedor.library.store.AccountStore
import dagger.Module
import dagger.Provides

@Module
internal object DejaModule {

    @AppScope
    @Provides
    fun provideDejaServiceInterface(
        application: Application,
        accountStore: AccountStore
    ): DejaServiceInterface =
        DejaServiceInterface(
            context = application,
            accountStore = accountStore,
            physicalDevice = PhysicalDevice.Default(application)
        )
}
