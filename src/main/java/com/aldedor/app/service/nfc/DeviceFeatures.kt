/*
 * Reports whether the device declares the NFC system feature and also has its NFC adapter switched
 * on. The check sits behind an interface so that callers can substitute it. The feature test runs
 * first and short-circuits, so the adapter state is read only on hardware that declares NFC.
 */
package com.aldedor.app.service.nfc

import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.NfcManager

interface DeviceFeatures {
    fun isNfcSupportedAndEnabled(): Boolean

    class Default(private val ctx: Context) : DeviceFeatures {

        private fun hasNfcFeatures(): Boolean {
            return ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
        }

        private fun isNfcEnabled(context: Context): Boolean {
            val nfcService = context.getSystemService(Context.NFC_SERVICE) as? NfcManager
            val nfcAdapter: NfcAdapter? = nfcService?.defaultAdapter
            // A missing NFC service or a null default adapter gives false rather than an error.
            if (nfcAdapter == null) {
                return false
            }
            var isEnabled = false
            // The state query is retried once if it throws.
            try {
                isEnabled = nfcAdapter.isEnabled()
            } catch (ex: Exception) {
                // If this second query also throws, isEnabled keeps its initial false.
                try {
                    isEnabled = nfcAdapter.isEnabled()
                } catch (ex2: Exception) {
                    // Ignore
                }
            }
            return isEnabled
        }

        override fun isNfcSupportedAndEnabled(): Boolean {
            return hasNfcFeatures() && isNfcEnabled(ctx)
        }
    }
}
