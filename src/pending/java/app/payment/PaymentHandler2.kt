package app.payment

import com.cysafen.cbp.application.Failure
import timber.log.Timber

@Marker
class PaymentHandler2 {
    @EventHandler(priority = Int.MIN_VALUE, channel = Channel.VTS)
    fun handleRequest(request: Request2) {
        Timber.d(decodeString(73, 82, '\uaabf').intern() + request.getName())
        val context = request.getRecord() as TransportHolder
        val value = CardMetadataProvider.lookup(request.getName(), decodeString(14, 249, '\u0000').intern())
        if (value != null) {
            Timber.d(decodeString(68, 263, '\u1ee8').intern())
            var endpoint: String = value
            try {
                endpoint = decodeString(12, 331, '\u0000').intern() + context.getTransport().getUrl() + decodeString(1, 343, '\u0000').intern() + value.substringAfter(decodeString(1, 344, '\u0000').intern(), value)
            } catch (e: Exception) {
            }
            request.setEndpoint(endpoint)
        } else {
            Timber.d(decodeString(111, 345, '\ue1e2').intern())
            CardMetadataProvider.provideCardMetadata(request)
        }
    }

    @EventHandler(priority = 3, channel = Channel.VTS)
    fun handleFailure(request: Request2) {
        Timber.d(decodeString(77, 5, '\u4dba').intern() + request.getName())
        request.setFailure(Failure.VTS_FAILURE)
    }

    companion object {
        private var keyChars: CharArray = charArrayOf()

        private var keyLong = 7857431306956848702L

        /**
         * Chaque caractère : keyChars[stepA + i] xor (i * keyLong) xor keyChar
         */
        private fun decodeString(length: Int, stepA: Int, keyChar: Char): String {
            val text = CharArray(length)
            var i = 0
            while (i < length) {
                text[i] = (keyChars[stepA + i].code.toLong() xor (i * keyLong) xor keyChar.code.toLong()).toInt().toChar()
                i++
            }
            return String(text)
        }
    }
}
