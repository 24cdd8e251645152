package app.payment

import okhttp3.Headers
import okio.BufferedSource

/**
 * Reads a header block line by line from a [BufferedSource] until the first empty line.
 */
class HeaderReader(private val source: BufferedSource) {
    private var remainingBytes: Long = HEADER_LIMIT.toLong() // 256 KiB header limit

    fun readHeaders(): Headers {
        val builder = Headers.Builder()
        while (true) {
            val line = readLine()
            // The blank line that ends the block is consumed but not added.
            if (line.isEmpty()) break
            builder.add(line)
        }
        return builder.build()
    }

    fun getSource(): BufferedSource = source

    fun readLine(): String {
        val line = source.readUtf8LineStrict(remainingBytes)
        // Every line draws on one budget, so the limit covers the whole block.
        remainingBytes -= line.length
        return line
    }

    companion object {
        private const val HEADER_LIMIT = 256 * 1024
    }
}
