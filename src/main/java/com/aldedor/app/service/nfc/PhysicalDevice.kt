/*
 * Combines the NFC feature check with the lookup of the default payment app.
 */
package com.aldedor.app.service.nfc

import android.content.Context

interface PhysicalDevice {
    fun nfcCompatible(): Boolean

    fun defaultNFCPaymentApp(): NFCPaymentApp

    class Default(
        private val deviceFeatures: DeviceFeatures,
        private val nfcCard: NFCCard
    ) : PhysicalDevice {

        override fun defaultNFCPaymentApp(): NFCPaymentApp {
            return when {
                // The card lookup runs only when NFC is present and enabled, so NFC that is
                // switched off also reports NotSupportedByDevice.
                nfcCompatible() -> nfcCard.defaultContactlessPaymentsApp()
                else -> NFCPaymentApp.NotSupportedByDevice
            }
        }

        override fun nfcCompatible(): Boolean {
            return deviceFeatures.isNfcSupportedAndEnabled()
        }

        /**
         * Wires both default implementations from a single Context.
         */
        constructor(ctx: Context) : this(DeviceFeatures.Default(ctx), NFCCard.Default(ctx))

    }
}
