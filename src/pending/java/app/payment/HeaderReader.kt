package app.payment

/**
 * Reads a header block line by line from a [LineSource] until the first empty line.
 */
class HeaderReader(private val source: LineSource) {
    private var remainingBytes: Long = HEADER_LIMIT.toLong() // 256 KiB header limit

    fun readHeaders(): HeaderBlock {
        val builder = HeaderBlock.Builder()
        while (true) {
            val line = readLine()
            // The blank line that ends the block is consumed but not added.
            if (line.isEmpty()) break
            builder.addLine(line)
        }
        return builder.build()
    }

    fun getSource(): LineSource = source

    fun readLine(): String {
        val line = source.readLine(remainingBytes)
        // Every line draws on one budget, so the limit covers the whole block.
        remainingBytes -= line.length
        return line
    }

    companion object {
        private const val HEADER_LIMIT = 256 * 1024
    }
}
