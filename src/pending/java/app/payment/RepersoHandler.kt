package app.payment

import com.cysafen.cbp.application.Failure
import com.cysafen.cbp.generic.broadcast.EventCause

import org.json.JSONObject

class RepersoHandler(private val context: EventBuilder.RequestBuilder) : ResponseCallback3() {
    override fun onEvent(eventName: String, json: JSONObject) {
        super.onEvent(eventName, json)

        Logger2.touch(decodeString(75, "", 21).intern())

        context.send()

        ServiceLocator.getRxBus().notifyEvent(EventCause.REPERSO, eventName)
    }

    override fun onFailure(failure: Failure) {
        super.onFailure(failure)

        Logger2.touch(decodeString(50, "", 24).intern() + failure)

        context.withFailure(failure).send()

        ServiceLocator.getRxBus().notifyEvent(failure, "")
    }

    companion object {
        private var keyChar = '\u0006'
        private var alphabet: CharArray = charArrayOf()

        // Decodes an obfuscated string constant pair by pair over a character grid.
        private fun decodeString(shift: Byte, data: String, length: Int): String {
            val input = data.toCharArray()
            val table = alphabet
            val gridKey = keyChar
            val output = CharArray(length)
            var pairEnd = length

            // An odd trailing character is only shifted.
            if (pairEnd % 2 != 0) {
                pairEnd--
                output[pairEnd] = (input[pairEnd].code - shift).toChar()
            }

            if (pairEnd > 1) {
                for (index in 0 until pairEnd step 2) {
                    val first = input[index]
                    val next = index + 1
                    val second = input[next]

                    if (first != second) {
                        val firstRow = CipherGrid.divideBy(first, gridKey)
                        val firstColumn = CipherGrid.remainderBy(first, gridKey)
                        val secondRow = CipherGrid.divideBy(second, gridKey)
                        val secondColumn = CipherGrid.remainderBy(second, gridKey)
                        if (firstColumn != secondColumn) {
                            if (firstRow == secondRow) {
                                val firstWrapped = CipherGrid.wrapIndex(firstColumn, gridKey)
                                val secondWrapped = CipherGrid.wrapIndex(secondColumn, gridKey)
                                val firstIndex = CipherGrid.scaleAndAdd(firstRow, firstWrapped, gridKey)
                                val secondIndex = CipherGrid.scaleAndAdd(secondRow, secondWrapped, gridKey)
                                output[index] = table[firstIndex]
                                output[next] = table[secondIndex]
                            } else {
                                val firstIndex = CipherGrid.scaleAndAdd(firstRow, secondColumn, gridKey)
                                val secondIndex = CipherGrid.scaleAndAdd(secondRow, firstColumn, gridKey)
                                output[index] = table[firstIndex]
                                output[next] = table[secondIndex]
                            }
                        } else {
                            val firstWrapped = CipherGrid.wrapIndex(firstRow, gridKey)
                            val secondWrapped = CipherGrid.wrapIndex(secondRow, gridKey)
                            val firstIndex = CipherGrid.scaleAndAdd(firstWrapped, firstColumn, gridKey)
                            val secondIndex = CipherGrid.scaleAndAdd(secondWrapped, secondColumn, gridKey)
                            output[index] = table[firstIndex]
                            output[next] = table[secondIndex]
                        }
                    } else {
                        output[index] = (first.code - shift).toChar()
                        output[next] = (second.code - shift).toChar()
                    }
                }
            }
            return String(output)
        }
    }
}
