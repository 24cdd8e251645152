package app.payment

import java.util.zip.Inflater
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class MessageCompressorTest {

    // Inflates a compressed message as its receiver does: the cut flush trailer is put back first.
    private fun inflate(compressed: ByteArray): String {
        val inflater = Inflater(true)
        inflater.setInput(compressed + byteArrayOf(0, 0, -1, -1))
        val out = ByteArray(1024)
        val n = inflater.inflate(out)
        inflater.end()
        return String(out, 0, n)
    }

    @Test
    fun compressedMessagesInflateBackWithoutTheirTrailer() {
        MessageCompressor(true).use { compressor ->
            for (text in listOf("first message", "second message")) {
                val buffer = Buffer().writeUtf8(text)
                compressor.compress(buffer)
                val bytes = buffer.readByteArray()
                assertFalse(bytes.takeLast(4) == listOf<Byte>(0, 0, -1, -1))
                assertEquals(text, inflate(bytes))
            }
        }
    }
}
