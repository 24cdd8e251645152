/*
 * Decides whether this app's contactless entry point is the device's default payment service and
 * returns the matching NFCPaymentApp. An absent adapter or a failed CardEmulation lookup gives
 * NotSupportedByDevice. An exception from the default-service query gives UnexpectedError. The
 * secondary constructor builds the adapter, the component and the factory from the application
 * context.
 */
package com.aldedor.app.service.nfc

import android.content.ComponentName
import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import com.cysafen.cbp.application.ContactlessEntryPoint

interface NFCCard {
    fun defaultContactlessPaymentsApp(): NFCPaymentApp

    class Default(
        private val nfcAdapter: NfcAdapter?,
        private val contactlessPackageComponent: ComponentName,
        private val nfcCardEmulationFactory: NFCCardEmulationFactory
    ) : NFCCard {

        override fun defaultContactlessPaymentsApp(): NFCPaymentApp {
            return nfcAdapter?.let {
                // Inside this success lambda, it is the CardEmulation instance, not the adapter.
                // The failure lambda maps any lookup error to NotSupportedByDevice.
                nfcCardEmulationFactory.get().fold({
                    try {
                        val isDefault =
                            it.isDefaultServiceForCategory(
                                contactlessPackageComponent,
                                CardEmulation.CATEGORY_PAYMENT
                            )
                        if (isDefault)
                            NFCPaymentApp.One4all
                        else
                            NFCPaymentApp.Other
                    } catch (e: Exception) {
                        NFCPaymentApp.UnexpectedError
                    }
                }, { NFCPaymentApp.NotSupportedByDevice })
            } ?: NFCPaymentApp.NotSupportedByDevice
        }

        constructor(ctx: Context) : this(
            NfcAdapter.getDefaultAdapter(ctx.applicationContext),
            ComponentName(ctx.applicationContext, ContactlessEntryPoint::class.java),
            NFCCardEmulationFactory.Default(NfcAdapter.getDefaultAdapter(ctx.applicationContext))
        )
    }
}
