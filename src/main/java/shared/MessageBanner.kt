package shared

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * A short message shown at the bottom of the activity's content.
 */
class MessageBanner(private val activity: Activity, private val message: String) {

    fun show() {
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        Snackbar.make(content, message, Snackbar.LENGTH_LONG).show()
    }
}
