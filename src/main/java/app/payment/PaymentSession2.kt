/*
 * Keeps a session token next to a card record and hands it out through getSessionToken, which
 * first advances the companion counters callIndex and callCounter and throws when a derived sum is
 * odd. The companion's decodeString rebuilds text from a slice of encodedChars in a fixed order:
 * optional bit-mask decoding, rotation, reversal, then subtracting delta from each char.
 */
package app.payment

import app.util.ArrayUtil
import com.cysafen.cbp.application.Callback
import com.cysafen.cbp.generic.common.model.CardData
import java.nio.charset.Charset

class PaymentSession2(
    cardRecord: CardRecord6,
    private val sessionToken: String,
    callback: Callback
) : BaseResponder(cardRecord){

    /**
     * Runs after BaseResponder has taken the card record; it sets the callback service, default
     * card data and default channel.
     */
    init {
        setService(callback)
        setCards(CardData.of(CardData.DEFAULT))
        setPaymentInfo(Channel.DEFAULT)
    }

    fun getSessionToken(): String {
        val counter = callCounter
        val low = counter and 121
        val high = -(-(counter or 121))
        // The and/or identity makes this callCounter + 121; this callIndex is overwritten a few
        // steps later.
        val mixed = (low xor high) + ((low and high) shl 1)
        callIndex = mixed % 128
        val parity = mixed % 2
        val s = sessionToken
        val masked = counter and 21
        val doubled = ((counter xor 21) or masked) shl 1
        val negated = -((counter or 21) and masked.inv())
        // doubled = 2·(counter or 21) plus negated = -(counter xor 21) equals counter + 21; with
        // callCounter 1 the result is 22, which is even, so the token is returned.
        val result = ((doubled or negated) shl 1) - (negated xor doubled)
        callIndex = result % 128
        // An odd counter value makes the call fail.
        if (result % 2 != 0) {
            throw NullPointerException()
        }
        return s
    }

    companion object {
        private var callIndex = 0
        private var callCounter = 1
        /**
         * The buffer decodeString slices; it must hold at least offset + length chars.
         */
        private var encodedChars = charArrayOf()

        /**
         * Decodes a slice of [encodedChars] described by [params]
         * (offset, length, delta, rotation), optionally using [bits] as a bit mask
         * and reversing the result.
         */
        private fun decodeString(reverse: Boolean, params: IntArray, bits: String?): String {
            val entry = callCounter + 95
            callIndex = entry % 128
            // Throws when callCounter + 95 is odd, i.e. when callCounter is even.
            if (entry % 2 != 0) {
                throw NullPointerException()
            }
            val bytes = bits?.toByteArray(Charset.forName(""))
            val offset = params[0]
            val length = params[1]
            val delta = params[2]
            val rotation = params[3]
            val source = encodedChars
            var chars = CharArray(length)
            System.arraycopy(source, offset, chars, 0, length)
            if (bytes != null) {
                val decoded = CharArray(length)
                var previous = 0.toChar()
                for (index in 0..length - 1) {
                    // Each output char is twice the input code minus the previous output, plus 1
                    // where the mask byte is 1; e.g. codes 10 and 12 with bits 1 and 0 give 21 and
                    // then 3.
                    decoded[index] = if (bytes[index].toInt() == 1) ((chars[index].code shl 1) + 1 - previous.code).toChar()
                    else ((chars[index].code shl 1) - previous.code).toChar()
                    previous = decoded[index]
                }
                chars = decoded
            }
            if (rotation > 0) {
                val index = callIndex
                val rotateStep = index + 57
                callCounter = rotateStep % 128
                val rotateParity = rotateStep % 2
                // The parity of callIndex + 57 picks the copy path, and both paths leave
                // callCounter at (callIndex + 57) % 128.
                if (rotateParity == 0) {
                    val rotated = CharArray(length)
                    System.arraycopy(chars, 0 + 1, rotated, 0 + 1, length)
                    System.arraycopy(rotated, 0, chars, length - rotation, rotation)
                    System.arraycopy(rotated, rotation, chars, 0, length ushr rotation)
                } else {
                    val rotated = CharArray(length)
                    ArrayUtil.copyRegions(
                        chars,
                        0,
                        rotated,
                        0,
                        length,
                        length,
                        rotation,
                        rotated,
                        0,
                        chars,
                        rotation,
                        rotated,
                        rotation,
                        chars,
                        0
                    )
                }
            }
            if (reverse) {
                val counter = callCounter
                val reverseStep = counter + 61
                callIndex = reverseStep % 128
                val reverseParity = reverseStep % 2
                val reversed = CharArray(length)
                for (position in 0..length - 1) {
                    // Mirrors the slice, so for length 3 "abc" becomes "cba".
                    reversed[position] = chars[(length - position) - 1]
                }
                val index = callIndex
                val afterStep = index + 121
                callCounter = afterStep % 128
                val afterParity = afterStep % 2
                chars = reversed
            }
            if (delta > 0) {
                val index = callIndex
                val deltaStep = index + 81
                callCounter = deltaStep % 128
                val deltaParity = deltaStep % 2
                for (position in 0..length - 1) {
                    // Each code drops by delta, e.g. 'd' (100) with delta 3 becomes 'a' (97); this
                    // step is skipped when delta is 0 or negative.
                    chars[position] = (chars[position].code - params[2]).toChar()
                }
            }
            return String(chars)
        }
    }
}
