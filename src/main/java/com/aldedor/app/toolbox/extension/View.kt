package com.aldedor.app.toolbox.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

/**
 * Fades the view in over [duration] ms. A fade-out still running is cancelled first.
 */
fun View.showAnimated(duration: Long) {
    animate().cancel()
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration)
}

/**
 * Fades the view out over [duration] ms, then removes it from the layout (GONE). The view stays
 * if a [showAnimated] cancels the fade first.
 */
fun View.hideAnimated(duration: Long) {
    animate().cancel()
    animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE }
}

/**
 * Closes the soft keyboard of this view's window.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Runs [action] when the keyboard's done key is pressed in this field.
 */
fun TextView.onDoneClicked(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            true
        } else false
    }
}

/**
 * Lets the snackbar's text wrap to [lines] lines instead of the default two.
 */
fun Snackbar.maxLines(lines: Int): Snackbar {
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = lines
    return this
}
