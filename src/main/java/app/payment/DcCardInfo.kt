/*
 * Builds the text for toString at run time instead of storing it as literals. The companion's
 * decode unpacks an int array into 16-bit chars, passes each 4-char block to XteaCipher.cryptBlock
 * with a copy of a fixed key schedule, and trims the result to the requested length. Both
 * companion counters are shared by every call and change as decode runs.
 */
package app.payment

import com.squareup.moshi.Json

data class DcCardInfo(
    @field:Json(name = "dcId")
    val dcId: String,
    @field:Json(name = "cardMetaData")
    val cardMetadata: String
) {
    override fun toString(): String {
        // The output is decoded text, then dcId, then more decoded text, then cardMetadata, and
        // finally one decoded char added below.
        val builder = StringBuilder()
            .append(
                decode(
                    38,
                    intArrayOf(
                        -1743260619, 1650150586, -2036526349, -1234365011, 559073322, 2087595008, 2000525021,
                        1323495164, -917000134, 1618900892, 85212501, -1962243872, -2052355457, -190277704, 39107389,
                        -1613104186, -1147505490, 10859970, -399335746, -1818081043
                    )
                ).intern()
            ).append(dcId)
            .append(
                decode(
                    15,
                    intArrayOf(
                        -307608039, 1898484425, 246055698, 1512213824, -1155589973, -1692076632, -1893326345,
                        812212091
                    )
                ).intern()
            ).append(cardMetadata)
        // Two ints give four chars, and a length of 1 keeps only the first.
        builder.append(decode(1, intArrayOf(-2116802303, -927518360)))
        return builder.toString()
    }

    companion object {
        private var stepCounter = 0
        private var mixCounter = 1
        private val keySchedule = intArrayOf(
            803147978,
            319122360,
            -249891284,
            -1478702981,
            -572644050,
            -2039460807,
            850026158,
            -79949575,
            164085303,
            -1378257387,
            330760900,
            -2040288587,
            -752124865,
            -101100592,
            -1488420965,
            -1528798101,
            -1150796500,
            -1833832973
        )

        // Decodes an obfuscated string of the given length from pairs of packed ints.
        private fun decode(length: Int, encoded: IntArray): String {
            // On the first call stepCounter is 0, so i is 69, which is odd and picks the four-char
            // branch.
            val i = stepCounter + 69
            mixCounter = i % 128
            val data: CharArray
            val copy: CharArray
            val intArray: IntArray
            var offset: Int
            if (i % 2 != 0) {
                data = CharArray(4)
                copy = CharArray(encoded.size shl 1)
                // Passing a copy keeps whatever cryptBlock does to its key argument away from the
                // shared keySchedule.
                intArray = keySchedule.copyOf()
                offset = 0
            } else {
                data = CharArray(2)
                copy = CharArray(encoded.size + 1)
                intArray = keySchedule.copyOf()
                offset = 1
            }
            while (offset < encoded.size) {
                val i3 = mixCounter + 105
                stepCounter = i3 % 128
                // Each int yields two chars: shr 16 gives the high half, and toChar keeps the low
                // 16 bits.
                data[0] = (encoded[offset] shr 16).toChar()
                data[1] = encoded[offset].toChar()
                data[2] = (encoded[offset + 1] shr 16).toChar()
                data[3] = encoded[offset + 1].toChar()
                // The results are read back from data, so the same array serves as both input and
                // output.
                XteaCipher.cryptBlock(data, intArray, false)
                // The output index is twice the input offset because each pair of ints becomes
                // four chars.
                val i4 = offset shl 1
                copy[i4] = data[0]
                copy[i4 + 1] = data[1]
                copy[i4 + 2] = data[2]
                copy[i4 + 3] = data[3]
                offset += 2
            }
            // The buffer holds two chars per int, so length can drop trailing chars: the first
            // call's 20 ints give 40 chars, of which 38 are kept.
            return String(copy, 0, length)
        }
    }
}
