/*
 * Generates the injector factory that lets DejaReceiver be injected from AppComponent.
 */
package com.aldedor.app.di

import com.aldedor.app.service.DejaReceiver
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal interface BroadcastReceiverBuilder {

    @ContributesAndroidInjector
    fun bindDejaReceiver(): DejaReceiver
}
