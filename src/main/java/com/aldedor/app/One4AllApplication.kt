package com.aldedor.app

import android.app.Activity
import android.app.Application
import com.aldedor.app.di.DaggerAppComponent
import com.aldedor.app.features.logout.LogoutCurrentUserUseCase
import com.aldedor.app.features.transaction.repository.PendingTransactionRepository
import com.aldedor.app.features.transaction.usecase.DeletePendingTransactionUseCase
import com.aldedor.app.features.transaction.usecase.ValidateTransactionUseCase
import com.aldedor.app.service.DejaServiceInterface
import com.aldedor.library.data.di.DaggerDataComponent
import com.google.firebase.FirebaseApp
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * The application: the process-wide state that screens and services share. It builds the data
 * graph and the app graph on start and injects itself; screens, fragments, services and receivers
 * are then injected through [androidInjector].
 */
class One4AllApplication : Application(), HasAndroidInjector {

    // Set by One4AllApplication_MembersInjector, which assigns the fields directly.
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var dejaService: DejaServiceInterface

    @Inject
    lateinit var pendingTransactionRepository: PendingTransactionRepository

    @Inject
    lateinit var deletePendingTransactionUseCase: DeletePendingTransactionUseCase

    @Inject
    lateinit var validateIncomingTransactionUseCase: ValidateTransactionUseCase

    @Inject
    lateinit var logoutUseCase: LogoutCurrentUserUseCase

    override fun onCreate() {
        super.onCreate()
        // On a device Firebase's own content provider does this first; the call then returns that app.
        FirebaseApp.initializeApp(this)
        val dataComponent = DaggerDataComponent.builder().application(this).build()
        DaggerAppComponent.builder()
            .application(this)
            .dataComponent(dataComponent)
            .build()
            .inject(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * BaseActivity registers itself when resumed and clears the registration when paused.
     */
    fun setCurrentRegisteredActivity(activity: Activity?) {
        currentRegisteredActivity = activity
    }

    companion object {
        private var currentRegisteredActivity: Activity? = null

        /**
         * True while one of the app's screens is resumed.
         */
        fun isAppForegrounded(): Boolean = currentRegisteredActivity != null
    }
}
