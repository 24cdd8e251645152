/*
 * Compresses each message in place. Input bytes pass through a raw deflater into a reusable
 * buffer, the flush trailer is stripped or a zero byte is appended, and the result moves back into
 * the caller's buffer.
 */
package app.payment

import java.io.Closeable
import okio.Buffer as DataBuffer
import okio.ByteString as ByteSequence
import okio.DeflaterSink as DeflatingSink
import java.util.zip.Deflater

/**
 * Compresses messages with a raw deflater.
 *
 * @param noContextTakeover true to compress independently each message.
 */
class MessageCompressor(
    private val noContextTakeover: Boolean,
) : Closeable {
    private val messageBuffer = DataBuffer()
    private val deflater = Deflater(/* compressionLevel = */ -1, /* nowrap = */ true)
    private val deflatingSink = DeflatingSink(messageBuffer, deflater)

    private fun DataBuffer.endsWithTrailer(trailer: ByteSequence): Boolean {
        return rangeEquals(size - trailer.size, trailer)
    }

    override fun close() {
        deflatingSink.close()
    }

    fun compress(buffer: DataBuffer) {
        // Every earlier call moved all bytes out, so a non-empty buffer here fails the require.
        require(messageBuffer.size == 0L)
        // Resetting drops the dictionary, so no message depends on earlier ones.
        if (noContextTakeover) deflater.reset()

        deflatingSink.write(buffer, buffer.size)
        deflatingSink.flush()

        if (messageBuffer.endsWithTrailer(DeflateTrailer.trailer())) {
            // Cut the 4 trailing bytes left by the flush.
            val length = messageBuffer.size - 4
            messageBuffer.readAndWriteUnsafe().use { cursor -> cursor.resizeBuffer(length) }
        } else {
            messageBuffer.writeByte(0b0)
        }

        // Moving the bytes drains messageBuffer, which keeps the next call's require satisfied.
        buffer.write(messageBuffer, messageBuffer.size)
    }
}
