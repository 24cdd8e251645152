/*
 * Holds four credential strings that Moshi maps by field name, and gives them value semantics:
 * equality and hashing over all four fields, positional destructuring, and copying with selective
 * overrides. Its text form places the four field values between label strings that the companion
 * rebuilds from a private numeric table through decodeString each time toString runs.
 */
package app.payment

import com.squareup.moshi.Json as JsonField

class MdesCredentials(
    @field:JsonField(name = "hceTechnicalId")
    val hceTechnicalId: String,
    @field:JsonField(name = "dcId")
    val dcId: String,
    @field:JsonField(name = "mdesHost")
    val mdesHost: String,
    @field:JsonField(name = "authenticationCode")
    val authenticationCode: String
) {
    companion object {
        // Table the encoded strings are rebuilt from.
        private val encodedData: ByteArray? = byteArrayOf(
            27, -35, 11, -2, -6, -5, 6, 5, -2, 17, -17, 2, -5, 27, -26, -1, 1, 4, 39, -43, 14, 1,
            -9, 1, -11, 44, -43, -1, 6, -11, 19, -2, -6, -11, 6, 9, -3, -12, -1, 20, -39, 27, -35, 11, -2, -6, -5, 6, 5,
            -2, 17, -17, 2, -5, 64, -81, 5, 11, -11, 6, 41, -47, 1, 14, -16, 4, 12, 19, -19, 1, -11, 44, -43, -1, 6,
            -11, 19, -21, 13, -11, 17, 34, -35, -10, 9, 18, -39, 27, -26, -1, 68, -12, -55, 1, 4, 39, -43, 14, 1, -9,
            77, -12, -40, 1, -11, 44, -43, -1, 6, -11, 19, -2, -6, -11, 6, 9, -3, -12, -1, 20, 65, -12, 0, 0, 0, 0, 0,
            0, 0, 0, 0
        )
        private val encodedDataWide: ShortArray? = null
        private const val LENGTH_BASE = 95
        private const val DATA_OFFSET = 1822074302
        private const val CHAR_BASE = 893047513

        // Rebuilds a string by walking the table backwards and accumulating character deltas.
        private fun decodeString(seed: Short, mask: Byte, start: Int, lengthKey: Int, firstChar: Int): String {
            val builder = StringBuilder()
            // A lengthKey of -96 gives -1, which means the length is stored in the table itself.
            // Otherwise the length comes straight from the key, so -48 gives 47 characters.
            var length = lengthKey + LENGTH_BASE
            val lengthStored = length == -1
            if (lengthStored) {
                val data = encodedData
                length = if (data != null) {
                    (data[DATA_OFFSET + start] + LENGTH_BASE).toByte().toInt()
                } else {
                    (encodedDataWide!![DATA_OFFSET + start] + LENGTH_BASE).toShort().toInt()
                }
            }
            // A length of zero or less returns an empty string, and the first character is not
            // appended.
            if (length > 0) {
                // Reading starts at the string's last table slot and moves down. A stored length
                // takes the first slot, so the index shifts one further. For start -1822074262 and
                // length 47, the reads run from index 85 down to 40.
                var index = start + length - 2 + DATA_OFFSET + (if (lengthStored) 1 else 0)
                var c = (firstChar + CHAR_BASE).toChar()
                builder.append(c)
                for (n in 1 until length) {
                    val data = encodedData
                    val delta: Int = if (data != null) {
                        (data[index] + seed).toByte().toInt()
                    } else {
                        (encodedDataWide!![index] + seed).toShort().toInt()
                    }
                    // Each character is the previous one plus the masked delta, and toChar wraps
                    // the sum to 16 bits. Every call here passes seed 0 and mask 0, so each delta
                    // is the raw table value.
                    c = (c.code + (delta xor mask.toInt())).toChar()
                    index--
                    builder.append(c)
                }
            }
            return builder.toString()
        }
    }

    operator fun component1(): String = hceTechnicalId

    operator fun component2(): String = dcId

    operator fun component3(): String = mdesHost

    operator fun component4(): String = authenticationCode

    /**
     * Each argument defaults to this instance's value, so callers override only the fields they
     * name.
     */
    fun create(
        hceTechnicalId: String = this.hceTechnicalId,
        dcId: String = this.dcId,
        mdesHost: String = this.mdesHost,
        authenticationCode: String = this.authenticationCode
    ): MdesCredentials {
        return MdesCredentials(hceTechnicalId, dcId, mdesHost, authenticationCode)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MdesCredentials) return false

        if (hceTechnicalId != other.hceTechnicalId) return false
        if (dcId != other.dcId) return false
        if (mdesHost != other.mdesHost) return false
        return authenticationCode == other.authenticationCode
    }

    /**
     * Uses the same four fields that equals compares, with multiplier 31, so equal instances hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = hceTechnicalId.hashCode()
        result = 31 * result + dcId.hashCode()
        result = 31 * result + mdesHost.hashCode()
        result = 31 * result + authenticationCode.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            // intern returns the pooled instance of each rebuilt label. The closing piece is
            // appended without it.
            append(decodeString(0, 0, -1822074262, -48, -893047430).intern()).append(hceTechnicalId)
            append(decodeString(0, 0, -1822074216, -88, -893047469).intern()).append(dcId)
            append(decodeString(0, 0, -1822074210, -84, -893047469).intern()).append(mdesHost)
            append(decodeString(0, 0, -1822074200, -74, -893047469).intern()).append(authenticationCode)
            append(decodeString(0, 0, -1822074180, -94, -893047472))
        }
    }
}
