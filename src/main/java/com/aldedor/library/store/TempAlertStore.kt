/*
 * Fetches the temporary alert for the current region's file name from the API on the IO
 * dispatcher, returned as a Deferred that logs any exception and then yields null.
 */
package com.aldedor.library.store

import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import com.aldedor.library.common.toolbox.RegionUtil
import com.aldedor.library.data.networking.One4AllApi
import com.aldedor.library.data.networking.alert.TempAlert
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class TempAlertStore(private val one4AllApi: One4AllApi) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Each call starts a new coroutine; awaiting it gives the alert or null.
     */
    fun fetchTempAlertAsync() = async {
        try {
            val alertsFileName = RegionUtil.alertsFileName
            one4AllApi.getTempAlert(alertsFileName)
        } catch (e: Exception) {
            Timber.e("Error retrieving Temp Alert: $e")
            null
        }
    }
}
