/*
 * Gives screens a shared base for snackbar messages, a progress view, device-credential lock
 * prompts and coroutine-driven event handling with a view model. A subclass calls the two-argument
 * onCreate with its view model, which injects dependencies, hands the biometrics use case to the
 * view model and starts observing its message and lock LiveData. A lock request opens the system
 * credential confirmation, and onActivityResult reports success or failure for the remembered
 * prompt back to the view model. Event publishers are collected on the main thread in coroutines
 * under one supervisor job, which onDestroy cancels.
 */
package com.aldedor.app.arch

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.aldedor.R
import com.aldedor.app.One4AllApplication
import com.aldedor.app.data.One4AllEvent
import com.aldedor.app.data.One4AllFailure
import com.aldedor.app.data.One4AllState
import com.aldedor.app.data.SnackbarMessage
import com.aldedor.app.features.biometrics.AuthenticationPromptVariant
import com.aldedor.app.features.biometrics.AuthenticationResult
import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase
import com.aldedor.app.toolbox.extension.maxLines
import com.aldedor.library.common.toolbox.prefs
import com.aldedor.library.common.toolbox.region
import dagger.android.AndroidInjection
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.collect
import org.reactivestreams.Publisher
import timber.log.Timber

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity(), CoroutineScope {

    @Inject
    lateinit var authenticateBiometricsUseCase: AuthenticateBiometricsUseCase

    /**
     * Set just before the confirmation screen starts and cleared when a handled result arrives, so
     * a result with no pending prompt reports nothing.
     */
    private var currentLockScreenPrompt: AuthenticationPromptVariant? = null

    /**
     * Kept so dismissMessage can close the snackbar that showMessage last displayed.
     */
    private var shownSnackbar: Snackbar? = null

    /**
     * With a supervisor job, one failing coroutine does not cancel the others launched from this
     * activity.
     */
    private val job = SupervisorJob()

    /**
     * Assigned only in the two-argument onCreate, so observers, result handling and prompts all
     * need that call to have run first.
     */
    private lateinit var viewModel: BaseViewModel

    /**
     * Each read builds a new empty snackbar anchored to the view with id coordinator, or gives
     * null when the layout has no such view.
     */
    private val snackbar: Snackbar?
        get() {
            val view = findViewById<View>(R.id.coordinator)
            return view?.let { Snackbar.make(it, "", Snackbar.LENGTH_SHORT) }
        }

    /**
     * Injection has to come before super.onCreate, and the view model has to be stored before the
     * observers read it.
     */
    fun onCreate(savedInstanceState: Bundle?, viewModel: BaseViewModel) {
        // Dependencies must be injected before the activity is created
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        this.viewModel = viewModel
        viewModel.biometricsAuthUseCase = authenticateBiometricsUseCase
        setupObservers()
    }

    private fun setupObservers() {
        viewModel.snackbarMessageLiveData.observe(this) {
            showMessage(it)
        }
        // The pair holds a flag and a variant, and a false flag does nothing.
        viewModel.showLock.observe(this) { (show, variant) ->
            if (show)
                showLockScreenSecurity(variant)

        }
    }

    fun dismissMessage() {
        shownSnackbar?.dismiss()
    }

    fun showMessage(snackbarMessage: SnackbarMessage?) {
        snackbar?.run {
            maxLines(4)
            snackbarMessage?.also {
                // A resource id of 0 selects the plain string; for example, messageRes 0 with
                // messageStr "Saved" shows "Saved", while any other id is looked up with
                // getString.
                val message = when (it.messageRes) {
                    0 -> it.messageStr
                    else -> getString(it.messageRes)
                }
                message?.let { text ->
                    ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.text = text
                    setDuration(it.duration)
                }
                if (!isShown) show()
                // This is the same instance that was shown, since every read of snackbar makes a
                // new one.
                shownSnackbar = this
            }
        } ?: Timber.e("Layout does not contain a CoordinatorLayout with id=R.id.coordinator")
    }

    private fun showLockScreenSecurity(promptVariant: AuthenticationPromptVariant) {
        currentLockScreenPrompt = promptVariant
        val mKeyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // If the device has no secure lock, the prompt fails at once without showing any screen.
        if (mKeyguardManager.isKeyguardSecure) {
            startActivityForResult(
                mKeyguardManager.createConfirmDeviceCredentialIntent(
                    getString(promptVariant.title),
                    promptVariant.description?.let { getString(it) } ?: ""
                ), promptVariant.intentKey
            )
        } else viewModel.submitAuthentication(AuthenticationResult.Fail, promptVariant)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the device credential confirmation started in showLockScreenSecurity
        if (requestCode == 2000 || requestCode == 2001) {
            currentLockScreenPrompt?.let {
                // Any result other than RESULT_OK, including a cancel, is reported as a failure.
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.submitAuthentication(AuthenticationResult.Success, it)
                } else {
                    viewModel.submitAuthentication(AuthenticationResult.Fail, it)
                }
            }
            currentLockScreenPrompt = null
        }
    }

    fun execute(publisher: Publisher<One4AllEvent>) {
        // Collects the publisher only for its loading, info and failure handling, and ignores
        // successes.
        doOnSuccess(publisher) { }
    }

    /**
     * Returns the launched Job; events are handled on the main dispatcher, and once the scope is
     * cancelled the remaining values are skipped.
     */
    fun doOnSuccess(publisher: Publisher<One4AllEvent>, onSuccess: suspend (value: One4AllState.Success) -> Unit) =
        launch {
            publisher.collect { value ->
                if (!isActive) return@collect
                when (value) {
                    is One4AllEvent.Failure -> handleFailure(value.value)
                    is One4AllEvent.State -> when (val state = value.value) {
                        is One4AllState.Loading -> handleLoading(state.isLoading)
                        is One4AllState.Success -> onSuccess(state)
                        is One4AllState.Info -> showMessage(state.value)
                        else -> {}
                    }
                }
            }
        }

    /**
     * Returns a context configured with the region's locale, or the given context unchanged if
     * anything throws.
     */
    private fun updateDefaultLocale(context: Context): Context {
        var languageContext = context
        try {
            // The JVM default and the new configuration both get the region's locale.
            Locale.setDefault(prefs.region.locale)
            // Works on a copy so that the resources' own configuration is left as it is.
            val configuration = Configuration(context.resources?.configuration)
            configuration.setLocale(prefs.region.locale)
            languageContext = context.createConfigurationContext(configuration)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
        return languageContext
    }

    override fun onResume() {
        super.onResume()
        // Running this on every resume keeps the default locale in line with the current region
        // preference.
        updateDefaultLocale(baseContext)
        (application as? One4AllApplication)?.setCurrentRegisteredActivity(this)
    }

    override fun onPause() {
        super.onPause()
        (application as? One4AllApplication)?.setCurrentRegisteredActivity(null)
    }

    override fun onDestroy() {
        // Cancelling the context cancels the shared job, which stops every coroutine started
        // through doOnSuccess.
        coroutineContext.cancel()
        super.onDestroy()
    }

    open fun handleFailure(failure: One4AllFailure) {
        // Other failure types are ignored unless a subclass overrides this method.
        if (failure is One4AllFailure.Message)
            showMessage(failure.value)
    }

    open fun handleLoading(isLoading: Boolean) {
        // INVISIBLE keeps the view's layout space, so the screen does not shift when loading
        // toggles.
        findViewById<View>(R.id.progress)?.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Each access builds a new context around the same job, and uncaught coroutine exceptions are
     * logged instead of crashing the app.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job +
                CoroutineExceptionHandler { _, it ->
                    Timber.e(it)
                }

    fun showAuthenticationPrompt(variant: AuthenticationPromptVariant) {
        // Passes this activity to the view model along with the variant.
        viewModel.showAuthenticationPrompt(variant, this)
    }
}
