/*
 * Supplies platform and Firebase singletons that the other modules inject.
 */
package com.aldedor.app.di

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.google.firebase.messaging.FirebaseMessaging
import dagger.Module
import dagger.Provides

/**
 * Provides system services
 */
@Module
object SystemModule {

    /**
     * The cast throws if getSystemService returns null, so a missing service fails at first
     * injection.
     */
    @Provides
    @AppScope
    fun provideConnectivityManager(
        context: Application
    ) = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Provides
    @AppScope
    fun provideFirebaseMessagingInstance(): FirebaseMessaging = FirebaseMessaging.getInstance()
}
