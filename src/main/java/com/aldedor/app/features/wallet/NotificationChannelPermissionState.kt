package com.aldedor.app.features.wallet

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.aldedor.app.toolbox.extension.isNotificationEnabled
import com.aldedor.library.common.toolbox.hasRequestedNotificationPermission
import com.aldedor.library.common.toolbox.prefs
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * State holder for managing notification channel permission state.
 *
 * Handles checking the current state of a given notification channel
 * and requesting the notification permission.
 *
 * @property onPermissionResult Callback for permission result.
 *
 * @param fragment The Fragment associated with this permission state.
 */
class NotificationChannelPermissionState(
    fragment: Fragment,
    private val notificationChannelId: String? = null
) : DefaultLifecycleObserver {
    var onPermissionResult: ((Boolean) -> Unit)? = null

    // Convert to a WeakReference
    private val fragmentRef = WeakReference(fragment)

    /**
     * registerForActivityResult must be called before the fragment is started, so build this
     * object early in the fragment's life. Null when the fragment is already gone.
     */
    private val permissionRequestLauncher: ActivityResultLauncher<String>? =
        fragmentRef.get()?.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            ctx?.prefs?.hasRequestedNotificationPermission = true
            onPermissionResult?.invoke(isGranted)
        }

    private val ctx: Context?
        get() = fragmentRef.get()?.context

    init {
        // Observing the lifecycle makes cleanUp run in onDestroy.
        fragmentRef.get()?.lifecycle?.addObserver(this)
    }

    /**
     * Possible state of the permission.
     *
     * @see [currentStateForChannel]
     */
    sealed class State {
        /**
         * User has granted notification permission
         */
        data object Granted : State()

        /**
         * User has explicitly denied or never asked permission.
         */
        data object ShowRationale : State()

        /**
         * User has permanently denied permission.
         */
        data object PermanentlyDenied : State()
    }
    /**
     * Clean up resources associated with this state. Called when the Fragment is being destroyed.
     */
    private fun cleanUp() {
        permissionRequestLauncher?.unregister()
        // After clearing, ctx is null, so currentStateForChannel returns PermanentlyDenied and
        // requestPermission does nothing.
        fragmentRef.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) = cleanUp()

    /**
     * Checks the current state of the notification permission and, if given, of the notification channel.
     *
     * @return [State] of the current permission state.
     */
    fun currentStateForChannel(): State {
        // Without a fragment or context the state is reported as PermanentlyDenied.
        val context = ctx ?: return State.PermanentlyDenied
        val fragment = fragmentRef.get() ?: return State.PermanentlyDenied

        val isNotificationGranted = context.isNotificationEnabled()
        val isNotificationActive = if (notificationChannelId != null) {
            val notificationImportance =
                NotificationManagerCompat.from(context).getNotificationChannel(notificationChannelId)?.importance
            // A missing channel gives null importance, which counts as active.
            notificationImportance != NotificationManager.IMPORTANCE_NONE
        } else {
            true
        }

        if (!isNotificationGranted || !isNotificationActive) {
            Timber.d("Notification Permission is not Enabled")
        } else {
            Timber.d("Notification Permission is Granted")
            return State.Granted
        }

        // From API 33, shouldShowRequestPermissionRationale is false both before the first request
        // and after a permanent denial; the stored flag tells these apart.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (context.prefs.hasRequestedNotificationPermission &&
                !fragment.shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                Timber.d(
                    "Notification Permission has been permanently denied"
                )

                // Notification has been permanently denied.
                State.PermanentlyDenied
            } else {
                // Either the user hasn't been prompted for the notification
                // or have denied it previously.
                Timber.d(
                    "Notification permission rationale should be shown {AndroidVersion: '>=13'}"
                )
                State.ShowRationale
            }
        } else {
            // Below API 33 there is no runtime prompt: the first time a rationale is shown,
            // afterwards only settings remain.
            if (!context.prefs.hasRequestedNotificationPermission) {
                Timber.d(
                    "Notification permission rationale should be shown {AndroidVersion: '<13'}"
                )
                State.ShowRationale
            } else {
                State.PermanentlyDenied
            }
        }
    }

    /**
     * Requests the <code>POST_NOTIFICATIONS</code> permission from the user.
     *
     * On Android 13 (API level 33) and above, launches a permission request for notifications.
     * On lower versions, opens the app's settings page for manual permission control.
     */
    fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The result arrives through the launcher's callback; below API 33 onPermissionResult
            // is never called.
            permissionRequestLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // With no context the package name is null and startActivity is skipped.
            intent.data = Uri.fromParts("package", ctx?.packageName, null)
            ctx?.startActivity(intent)
        }
    }
}
