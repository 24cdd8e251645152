/*
 * Gives fragments a main-thread coroutine scope and shared handling of loading, failure and
 * snackbar events. Subclasses supply a view model, whose snackbar messages are shown once the view
 * exists. doOnSuccess collects a Publisher of events: loading states drive the progress view,
 * failures go to handleFailure, and success states go to the caller's callback. Coroutines
 * launched here are cancelled in onDestroy, and the supervisor job keeps one failing child from
 * cancelling the others.
 */
package com.aldedor.app.arch

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.aldedor.R
import com.aldedor.app.data.One4AllEvent
import com.aldedor.app.data.One4AllFailure
import com.aldedor.app.data.One4AllState
import com.aldedor.app.data.SnackbarMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.collect
import org.reactivestreams.Publisher
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

abstract class BaseFragment : Fragment(), CoroutineScope {
    abstract val viewModel: BaseViewModel?

    private val job = SupervisorJob()

    /**
     * Each read builds a new exception handler but reuses the same job, so cancelChildren in
     * onDestroy reaches every coroutine launched here. Uncaught errors are logged rather than
     * rethrown.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
        }

    open fun handleLoading(isLoading: Boolean) {
        // The fragment's own layout is searched first, then the activity's. If neither has
        // R.id.progress, nothing changes. INVISIBLE keeps the view's layout space.
        val progress = view?.findViewById<View>(R.id.progress)
            ?: activity?.findViewById<View>(R.id.progress)
        progress?.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
    }

    open fun handleFailure(failure: One4AllFailure) {
        // Only Message failures reach the user; any other failure is ignored unless a subclass
        // overrides this.
        if (failure is One4AllFailure.Message) showMessage(failure.value)
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineContext.cancelChildren()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.snackbarMessageLiveData?.observe(viewLifecycleOwner) { showMessage(it) }
    }

    fun showMessage(snackbarMessage: SnackbarMessage?) {
        val coordinator = view?.findViewById<CoordinatorLayout>(R.id.coordinator)
            ?: activity?.findViewById<CoordinatorLayout>(R.id.coordinator)
        if (coordinator != null && snackbarMessage != null) {
            // A non-zero messageRes takes priority over messageStr. If messageStr is then null, no
            // snackbar is shown.
            val message =
                if (snackbarMessage.messageRes != 0) getString(snackbarMessage.messageRes)
                else snackbarMessage.messageStr
            message?.let {
                Snackbar.make(
                    coordinator,
                    it,
                    snackbarMessage.duration
                ).show()
            }
        } else {
            Timber.e("Layout does not contain a CoordinatorLayout with id=R.id.coordinator")
        }
    }

    fun doOnSuccess(publisher: Publisher<One4AllEvent>, onSuccess: suspend (One4AllState.Success) -> Unit) =
        launch {
            publisher.collect {
                // Items that arrive after the scope is cancelled are skipped, not handled.
                if (!isActive) return@collect
                when (it) {
                    is One4AllEvent.State -> when (it.value) {
                        is One4AllState.Loading -> handleLoading(it.value.isLoading)
                        is One4AllState.Success -> onSuccess(it.value)
                        else -> {}
                    }

                    is One4AllEvent.Failure -> handleFailure(it.value)
                    else -> {}
                }
            }
        }

    fun execute(publisher: Publisher<One4AllEvent>) {
        // With an empty callback, only the loading and failure handling take effect.
        doOnSuccess(publisher) {}
    }
}
