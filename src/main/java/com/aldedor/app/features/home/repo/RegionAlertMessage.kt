/*
 * Pairs an optional TempAlert with a region. The extension wraps any alert, even null, with
 * whatever Region.current() returns at the moment of conversion.
 */
package com.aldedor.app.features.home.repo

import com.aldedor.library.common.toolbox.Region
import com.aldedor.library.data.networking.alert.TempAlert

data class RegionAlertMessage(
    val alert: TempAlert?,
    val region: Region
) {
    companion object {
        fun TempAlert?.toRegionAlert(): RegionAlertMessage =
            RegionAlertMessage(this, Region.current())
    }
}
