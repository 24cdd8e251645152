/*
 * Wraps CardEmulation.getInstance for the given adapter in a Result, so any Throwable it raises,
 * not only an Exception, reaches callers as a failure instead of propagating.
 */
package com.aldedor.app.service.nfc

import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation

interface NFCCardEmulationFactory {
    fun get(): Result<CardEmulation>

    class Default(private val nfcAdapter: NfcAdapter?): NFCCardEmulationFactory {
        override fun get(): Result<CardEmulation> {
            return try {
                Result.success(CardEmulation.getInstance(nfcAdapter))
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

    }
}
