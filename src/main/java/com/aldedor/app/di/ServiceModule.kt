/*
 * Generates the injector that lets FirebaseMessageService receive its dependencies from
 * AppComponent.
 */
package com.aldedor.app.di

import com.aldedor.app.service.FirebaseMessageService
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceModule {

    @ContributesAndroidInjector
    abstract fun contributeMyService(): FirebaseMessageService
}
