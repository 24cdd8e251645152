/*
 * Reports the outcome of a redigitization request. Each callback first runs the superclass
 * handler, then logs a message that decodeString rebuilds at run time. It then sends the request
 * builder given to the constructor, attaching the failure on the failure path. Finally it
 * broadcasts the result through the notifier from ServiceLocator.
 */
package app.payment

import com.cysafen.cbp.application.Failure
import com.cysafen.cbp.generic.broadcast.EventCause

import org.json.JSONObject

class RedigitizationHandler(private val context: EventBuilder.RequestBuilder) : ResponseCallback3() {

    override fun onEvent(eventName: String, json: JSONObject) {
        super.onEvent(eventName, json)

        Logger2.touch(decodeString('\u0000', -37684800, "", "", "\u0000\u0000\u0000\u0000").intern())

        // The builder is sent before the notification is raised, so the response goes out ahead of
        // any broadcast.
        context.send()

        ServiceLocator.getEventNotifier().notifyEvent(EventCause.REDIGITIZATION, eventName)
    }

    override fun onFailure(failure: Failure) {
        super.onFailure(failure)

        Logger2.log(decodeString('\u0000', 0, "", "", "\u0000\u0000\u0000\u0000").intern() + failure)

        // The failure is attached to the builder before sending, so the sent request carries it.
        context.withFailure(failure).send()

        // The failure itself is passed as the cause here, with an empty event name.
        ServiceLocator.getEventNotifier().notifyEvent(failure, "")
    }

    companion object {
        private var xorKeyA = -1520683317
        private var xorKeyB = 0.toChar()
        private var xorKeyC: Long = 0

        // Decodes an obfuscated string constant with a rolling key stream.
        private fun decodeString(keyMask: Char, keyOffset: Int, data: String, keyState: String, keyCounter: String): String {
            val input = data.toCharArray()
            val state = keyState.toCharArray()
            val counter = keyCounter.toCharArray()
            // The first state character is masked with keyMask, and the third counter character is
            // offset by keyOffset, before any output is produced.
            state[0] = (state[0].code xor keyMask.code).toChar()
            counter[2] = (counter[2].code + keyOffset.toChar().code).toChar()
            val result = CharArray(input.size)
            for (index in input.indices) {
                KeyStream.advance(state, counter, index)
                // Each output character XORs its input character with state slot (index + 3) % 4,
                // which KeyStream.advance has just updated, and with the three companion keys.
                result[index] = (input[index].code.toLong() xor
                        state[(index + 3) % 4].code.toLong() xor
                        xorKeyC xor xorKeyA.toLong() xor xorKeyB.code.toLong()).toInt().toChar()
            }
            return result.concatToString()
        }
    }
}
