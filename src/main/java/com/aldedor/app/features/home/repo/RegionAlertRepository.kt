/*
 * Serves the current region's alert through a short-lived in-memory cache and records seen alerts
 * as JSON in per-region preferences. getRegionAlert calls TempAlertStore only when the cache is
 * empty, stale or from another region. markAlertAsSeen serializes the message with a shared Moshi
 * adapter that combines the date and region adapters.
 */
package com.aldedor.app.features.home.repo

import android.content.Context
import com.aldedor.app.features.home.repo.RegionAlertMessage.Companion.toRegionAlert
import com.aldedor.library.common.toolbox.Region
import com.aldedor.library.common.toolbox.alertGBR
import com.aldedor.library.common.toolbox.alertIRL
import com.aldedor.library.common.toolbox.alertNLD
import com.aldedor.library.common.toolbox.prefs
import com.aldedor.library.store.TempAlertStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit

interface RegionAlertRepository {

    suspend fun markAlertAsSeen(alert: RegionAlertMessage)
    suspend fun getRegionAlert(): RegionAlertMessage

    class Default(
        private val tempAlertStore: TempAlertStore,
        private val context: Context
    ) : RegionAlertRepository {

        companion object {
            private val EXPIRATION_TIME = TimeUnit.MINUTES.toMillis(2)

            /**
             * Built once, with the custom adapters added before the reflective factory so that
             * Date and Region fields are handled by them.
             */
            val REGION_ALERT_JSON_ADAPTER: JsonAdapter<RegionAlertMessage> =
                Moshi.Builder()
                    .add(DateAdapter())
                    .add(RegionAdapter())
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(RegionAlertMessage::class.java)
        }

        /**
         * Last fetched message, paired with the epoch millis at which it was stored.
         */
        private var cache: Pair<RegionAlertMessage, Long>? = null

        /**
         * The comparison is strict, so an entry exactly 120000 ms old still counts as fresh.
         */
        private fun isCacheExpired(timestamp: Long): Boolean =
            System.currentTimeMillis() - timestamp > EXPIRATION_TIME

        override suspend fun getRegionAlert(): RegionAlertMessage {
            // Example: a message stored at time t is returned again by a call at t+90 s in the
            // same region. A region change or a call at t+121 s fetches anew.
            cache?.let { cache ->
                if (!isCacheExpired(cache.second) && cache.first.region == Region.current()) {
                    return cache.first
                }
            }

            val alert = tempAlertStore.fetchTempAlertAsync().await()
            val message = alert.toRegionAlert()
            cache = message to System.currentTimeMillis()

            return message
        }

        override suspend fun markAlertAsSeen(message: RegionAlertMessage) {
            val json = REGION_ALERT_JSON_ADAPTER.toJson(message)
            // Only Ireland, Netherlands and UnitedKingdom have a preference slot, and any other
            // region is not persisted.
            when (message.region) {
                Region.Ireland -> context.prefs.alertIRL = json
                Region.Netherlands -> context.prefs.alertNLD = json
                Region.UnitedKingdom -> context.prefs.alertGBR = json
                else -> {}
            }
        }
    }
}
