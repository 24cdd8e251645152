package app.payment

import okio.ByteString
import okio.ByteString.Companion.decodeHex

/** The bytes a raw deflater's sync flush ends with (an empty stored block), which MessageCompressor cuts. */
object DeflateTrailer {
    private val EMPTY_DEFLATE_BLOCK = "000000ffff".decodeHex()

    @JvmStatic
    fun trailer(): ByteString = EMPTY_DEFLATE_BLOCK
}
