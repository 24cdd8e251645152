/*
 * Outcomes of checking which app is the default contactless payment handler.
 */
package com.aldedor.app.service.nfc

enum class NFCPaymentApp {
    One4all,
    Other,
    NotSupportedByDevice,
    UnexpectedError
}
