/*
 * Sends a JSON request through the API service from ApiClientHolder and passes the outcome to a
 * ResponseHandler2 together with the caller's reference string. execute stores the device proof as
 * sessionToken, calls resolveParams, then enqueues the call. Every outcome is delivered inside a
 * Task that is applied with a header map: network errors, non-success HTTP codes and exceptions
 * thrown while starting the call go to handleFailure, and successful bodies go to handleJson. Log
 * text is built at run time by three companion decoders, which read either lookup tables or mixed
 * character pairs.
 */
package app.payment

import app.util.HeaderUtils
import com.cysafen.cbp.application.Failure
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

interface RemoteApi4 {

    class Request : BaseApiCall() {
        /**
         * Sends a failure down the same Task path that responses use. No response headers exist
         * here, so the Task is applied with the handler's own getValues().
         */
        private fun reportFailure(
            requestReference: String,
            failure: Failure,
            callback: ResponseHandler2
        ) {
            object : Task() {
                override fun commit() {
                    Logger2.log(decodeFailure("").intern() + failure.toString())
                    callback.handleFailure(failure, requestReference)
                }
            }.applyChanges(callback.getValues())
        }

        /**
         * Returns right after enqueueing. Results arrive later on the Retrofit callback, so
         * callers must wait for handleJson or handleFailure instead of reading a return value.
         */
        fun execute(deviceProof: String,
                             reference: String,
                             parameters: JSONObject,
                             callback: ResponseHandler2) {
            // Assigned before resolveParams and the request are built.
            sessionToken = deviceProof
            resolveParams(callback)
            try {
                // Exceptions thrown while building headers or enqueuing are caught below, so they
                // reach the handler like network failures.
                ApiClientHolder.getApiService()
                    .send(extractHeaders(parameters), parameters)
                    .enqueue(object : Callback<JSONObject?> {
                        // Retrofit calls this only when no HTTP response was received. HTTP error
                        // codes arrive in onResponse instead.
                        override fun onFailure(call: Call<JSONObject?>, throwable: Throwable) {
                            val failure = fromThrowable(throwable)
                            reportFailure(reference, failure, callback)
                        }

                        // Runs for every HTTP response, error codes included, so success is
                        // checked inside the Task.
                        override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                            Logger2.log(decodeExecute(64, 68, 1117768941, -35, -1587549536).intern() + response.code())
                            val task = object : Task() {
                                override fun commit() {
                                    // isSuccessful is true for 2xx codes. Any other code is turned
                                    // into a Failure by handleResponse and the body is not parsed.
                                    if (!response.isSuccessful()) {
                                        val failure = handleResponse(response)
                                        Logger2.log(decodeResponse(-23, 0, -801996734, -13, 1787556822).intern() + failure)
                                        callback.handleFailure(failure, reference)
                                    } else {
                                        Logger2.log(decodeResponse(36, 0, -801996755, -11, 1787556822).intern())
                                        callback.handleJson(parseResponse(response), reference)
                                    }
                                }
                            }
                            // The Task is built first and only applied once the header map is
                            // known, so the handler call runs under the response's headers when
                            // they map.
                            val headers = response.headers()
                            // Falls back to the handler's headers when the response carries none
                            val headerMap = HeaderUtils.mapFrom(decodeExecute(-79, -46, 1117768995, -35, -1587549502), headers)
                                ?: callback.getValues()
                            task.applyChanges(headerMap)
                        }
                    })
            } catch (e: Exception) {
                // Uses the same conversion as onFailure, so a synchronous error and a network
                // error give the handler the same kind of Failure.
                val failure = fromThrowable(e)
                reportFailure(reference, failure, callback)
            }
        }

        companion object {
            /**
             * Each decoder has its own set of values: a byte table, a short table used only when
             * the byte table is null, a table offset, a key added to the first character, and a
             * seed added to the length and to length entries.
             */
            private var executeShortTable: ShortArray? = null
            private var executeByteTable: ByteArray? = ByteArray(0)
            private val executeOffset = -1117768929
            private val executeXorKey = 1587549619
            private var executeSeed = 34

            private var responseShortTable: ShortArray? = null
            private var responseByteTable: ByteArray? = ByteArray(0)
            private val responseOffset = 801996755
            private val responseXorKey = -1787556698
            private var responseSeed = 33

            /**
             * These are passed to CharPairMixer in the order B, C, A, D, not in declaration order.
             */
            private val failureCharA = '\u93ce'
            private val failureCharB = '\u928a'
            private val failureCharC = '\ud646'
            private val failureCharD = '\u3b3a'

            // Decodes a string from the execute lookup tables
            private fun decodeExecute(
                chunkedStartIndex: Short,
                deviceProofActive: Byte,
                bytePosition: Int,
                characterCount: Int,
                characterStartingCode: Int
            ): String {
                val builder = StringBuilder()
                // The seed shifts the stated count. For example, characterCount 3 with seed 34
                // gives 37 characters, while a sum of exactly -1 means the length is read from the
                // table instead.
                var localCharacterCount = characterCount + executeSeed
                val charactersRemainingToParse = localCharacterCount == -1

                if (charactersRemainingToParse) {
                    val byteTable = executeByteTable
                    // The byte table wins when it is non-null. The sum is cut back to a byte or a
                    // short before use, so it wraps instead of growing.
                    localCharacterCount = if (byteTable != null) {
                        (byteTable[executeOffset + bytePosition] + executeSeed).toByte().toInt()
                    } else {
                        (executeShortTable!![executeOffset + bytePosition] + executeSeed).toShort().toInt()
                    }
                }

                if (localCharacterCount > 0) {
                    // Reading starts at the end of the run and walks down one entry per character.
                    // One more is added when the first table entry held the length.
                    var characterPosition = bytePosition + localCharacterCount - 2 + executeOffset +
                            (if (charactersRemainingToParse) 1 else 0)

                    // The first character comes only from characterStartingCode plus the key and
                    // uses no table entry.
                    var executionChunk = (characterStartingCode + executeXorKey).toChar()
                    builder.append(executionChunk)

                    var remainingCharacters = 1
                    while (remainingCharacters < localCharacterCount) {
                        val byteTable = executeByteTable
                        val nextCharacterChunk = if (byteTable != null) {
                            (byteTable[characterPosition] + chunkedStartIndex).toByte().toInt()
                        } else {
                            (executeShortTable!![characterPosition] + chunkedStartIndex).toShort().toInt()
                        }
                        // Each character is the previous character plus the table entry shifted by
                        // chunkedStartIndex and XORed with deviceProofActive. A wrong earlier step
                        // therefore changes every later character.
                        executionChunk = (executionChunk.code + (nextCharacterChunk xor deviceProofActive.toInt())).toChar()
                        characterPosition--
                        builder.append(executionChunk)
                        remainingCharacters++
                    }
                }
                return builder.toString()
            }

            // Decodes a string from the response lookup tables
            private fun decodeResponse(
                chunkedStartIndex: Short,
                deviceProofActive: Byte,
                bytePosition: Int,
                characterCount: Int,
                characterStartingCode: Int
            ): String {
                val builder = StringBuilder()
                // Works the same way as decodeExecute but uses the response table set, so a string
                // must be decoded with the set it was built for.
                var localCharacterCount = characterCount + responseSeed
                val charactersRemainingToParse = localCharacterCount == -1

                if (charactersRemainingToParse) {
                    val byteTable = responseByteTable
                    localCharacterCount = if (byteTable != null) {
                        (byteTable[responseOffset + bytePosition] + responseSeed).toByte().toInt()
                    } else {
                        (responseShortTable!![responseOffset + bytePosition] + responseSeed).toShort().toInt()
                    }
                }

                if (localCharacterCount > 0) {
                    var characterPosition = bytePosition + localCharacterCount - 2 + responseOffset +
                            (if (charactersRemainingToParse) 1 else 0)
                    var executionChunk = (characterStartingCode + responseXorKey).toChar()
                    builder.append(executionChunk)
                    // Runs localCharacterCount minus one times. A count of 1 yields only the
                    // starting character, and a count of 0 or less yields an empty string.
                    for (i in 1 until localCharacterCount) {
                        val byteTable = responseByteTable
                        val nextCharacterChunk = if (byteTable != null) {
                            (byteTable[characterPosition] + chunkedStartIndex).toByte().toInt()
                        } else {
                            (responseShortTable!![characterPosition] + chunkedStartIndex).toShort().toInt()
                        }
                        executionChunk = (executionChunk.code + (nextCharacterChunk xor deviceProofActive.toInt())).toChar()
                        characterPosition--
                        builder.append(executionChunk)
                    }
                }
                return builder.toString()
            }

            // Decodes a string two characters at a time; the first decoded character holds the length
            private fun decodeFailure(input: String): String {
                val chars = input.toCharArray()
                // Expects an even number of characters, because each pass reads index i and i + 1.
                val result = CharArray(chars.size)
                val buffer = CharArray(2)
                var i = 0
                while (i < chars.size) {
                    buffer[0] = chars[i]
                    buffer[1] = chars[i + 1]
                    // The mixed values are read back from buffer, so the mixer has to work on the
                    // array in place.
                    CharPairMixer.mix(
                        buffer,
                        failureCharB,
                        failureCharC,
                        failureCharA,
                        failureCharD
                    )
                    result[i] = buffer[0]
                    result[i + 1] = buffer[1]
                    i += 2
                }
                // If this code is 5, the result is characters 1 to 5, and any trailing characters
                // are dropped.
                val length = result[0].code
                return String(result, 1, length)
            }
        }
    }
}
