@file:JvmName("AutoClearedValueKt")

package com.aldedor.app.toolbox

import androidx.fragment.app.Fragment

/**
 * Creates an [AutoClearedValue] associated with this fragment.
 */
fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> {
    // Passes this fragment as the owner, and each call creates a separate holder.
    return AutoClearedValue(this)
}
