package com.aldedor.app.features.transaction.usecase

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.usecase.UseCase
import java.util.concurrent.CancellationException

/**
 * Use case responsible determining if the device is connected to the internet.
 *
 * @constructor
 *
 * @param connectivityManager Android service used for determining the network capabilities of the device.
 */
class DeviceConnectedToInternetUseCase(
        private val connectivityManager: ConnectivityManager
) : UseCase<Unit, DeviceConnectedToInternetUseCase.Result>() {

    /**
     * A failure is returned as a value instead of being thrown, so callers must handle both cases.
     */
    sealed interface Result {
        data class Success(val hasInternetAccess: Boolean) : Result
        data class Failure(val cause: Exception) : Result
    }

    /**
     * Determines if the device has internet access over wifi, cellular connection, or ethernet based on the transports
     * the device supports.
     *
     * @param capabilities the network capabilities for the networks transports.
     * @return true if the device if the device is connected via Wi-Fi, cellular connection, or ethernet.
     */
    private fun isNetworkAvailable(capabilities: NetworkCapabilities?): Boolean =
            capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )

    override fun execute(): Result = try {
        // If there is no active network, the capabilities can be null, and a null value counts as
        // no internet access.
        val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // Only cellular, Wi-Fi or ethernet transports give true. Having one of them is enough, and
        // no other capability is checked.
        Result.Success(isNetworkAvailable(networkCapabilities))
    } catch (exception: Exception) {
        // Only cancellation propagates. Every other exception becomes a Failure result.
        when (exception) {
            is CancellationException -> throw exception
            else -> Result.Failure(
                    exception.bubble("Failure occurred when checking for device's network capabilities")
            )
        }
    }
}
