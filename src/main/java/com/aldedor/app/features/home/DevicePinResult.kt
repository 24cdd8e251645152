/*
 * Three parcelable singleton outcomes form a closed result type, so `when` over it can be
 * exhaustive.
 */
package com.aldedor.app.features.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DevicePinResult : Parcelable {

    @Parcelize
    object Success : DevicePinResult()

    @Parcelize
    object Handled : DevicePinResult()

    @Parcelize
    object Failure : DevicePinResult()
}
