package app.payment

import app.util.HeaderUtils
import com.cysafen.cbp.application.Failure
import com.cysafen.cbp.generic.common.model.CardData
import com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback.CardMetadataCallback
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface CardMetadataApi {

    @POST
    fun postCardMetadata(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: JSONObject): Call<JSONObject>

    class CardMetadataLoader : BaseApiCall() {

        fun fetchCardMetadata(jsonParams: String, callback: CardMetadataCallback) {
            resolveParams(callback)
            try {
                if (jsonParams.isBlank()) {
                    callback.handleFailure(Failure(Failure.Type.WRONG_PARAMETERS, decryptString(71.toByte(), "", 17)))
                    return
                }
                val params = JSONObject(CardQuery().serialize(CardDataHolder(jsonParams, "")))
                val api = ApiClientProvider.getInstance().requireService(CardMetadataApi::class.java)
                val url = formatException(CardData.CAC)
                val headers = mergeHeaders(params, callback.getValues())
                val loadListener = LoadListener(this, callback)
                api.postCardMetadata(url, headers, params).enqueue(loadListener)
            } catch (e: NetworkException) {
                val failure = fromThrowable(e); notifyFailure(failure, callback)
            }
        }

        private fun notifyFailure(failure: Failure, callback: CardMetadataCallback) {
            DeliverFailure(failure, callback).applyChanges(callback.getValues())
        }

        class LoadListener(private val outer: CardMetadataLoader, private val callback: CardMetadataCallback) : Callback<JSONObject> {

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                Logger2.log(decryptKeyed("") + response.body())
                val task: Task = DeliverSuccess(this, response)
                val responseHeaders = response.headers()
                // Headers from the response, or the callback's defaults when none are found
                val headers = HeaderUtils.mapFrom(decryptKeyed(""), responseHeaders) ?: callback.getValues()
                task.applyChanges(headers)
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                outer.notifyFailure(outer.fromThrowable(t), callback)
            }

            companion object {
                private var streamKey: Long = 2542200771020819103L

                // Decodes an obfuscated string constant.
                private fun decryptKeyed(input: String): String {
                    val chars = BitPermutation.permute(streamKey, input.toCharArray())
                    for (m in 4 until chars.size) {
                        chars[m] = (chars[m].code.toLong() xor chars[m % 4].code.toLong() xor ((m - 4) * streamKey)).toInt().toChar()
                    }
                    return String(chars, 4, chars.size - 4)
                }
            }

            class DeliverSuccess(private val listener: LoadListener, private val response: Response<JSONObject>) : Task() {

                override fun commit() {
                    val outer = listener.outer
                    val callback = listener.callback
                    if (response.isSuccessful()) {
                        val body = outer.parseResponse(response)
                        Logger2.log(decryptIndexed(0.toShort(), 0.toByte(), -1864529650, -25, 1870930737) + body)
                        body.put(decryptIndexed(0.toShort(), 0.toByte(), -1864529626, -25, 1870930728), CardOperation.VTS)
                        callback.handleMessage(body.toString())
                        return
                    }
                    val failure = outer.handleResponse(response)
                    Logger2.log(decryptIndexed(0.toShort(), 0.toByte(), -1864529605, -25, 1870930737) + failure)
                    callback.handleFailure(failure)
                }

                companion object {
                    private var lengthBias: Int = 24
                    private var codeTable: ShortArray? = null
                    private var codeBytes: ByteArray? = byteArrayOf()
                    private var tableBase: Int = 1864529650
                    private var charBase: Int = -1870930613

                    // Decodes an obfuscated string constant.
                    private fun decryptIndexed(mask: Short, xorKey: Byte, offset: Int, lengthSeed: Int, charSeed: Int): String {
                        val builder = StringBuilder()
                        var length = lengthSeed + lengthBias
                        val fromTable = length == -1
                        if (fromTable) {
                            val bytes = codeBytes
                            length = if (bytes == null) {
                                (codeTable!![tableBase + offset] + lengthBias).toShort().toInt()
                            } else {
                                (bytes[tableBase + offset] + lengthBias).toByte().toInt()
                            }
                        }
                        if (length > 0) {
                            var pos = offset + length - 2 + tableBase + (if (fromTable) 1 else 0)
                            var current = (charSeed + charBase).toChar()
                            builder.append(current)
                            for (n in 1 until length) {
                                val bytes = codeBytes
                                val delta = if (bytes != null) {
                                    (bytes[pos] + mask).toByte().toInt()
                                } else {
                                    (codeTable!![pos] + mask).toShort().toInt()
                                }
                                pos--
                                current = (current.code + (delta xor xorKey.toInt())).toChar()
                                builder.append(current)
                            }
                        }
                        return builder.toString()
                    }
                }

            }

        }

        class DeliverFailure(private val failure: Failure,
                             private val callback: CardMetadataCallback) : Task() {

            override fun commit() {
                Logger2.log(decryptPairs(32.toByte(), "", 40) + failure)
                callback.handleFailure(failure)
            }

            companion object {

                private var failureTable: CharArray = charArrayOf()
                private var failureKey: Char = 5.toChar()

                // Decodes an obfuscated string constant.
                private fun decryptPairs(shift: Byte, input: String, offset: Int): String {
                    val chars = input.toCharArray()
                    val decodedChars = failureTable
                    val index = failureKey
                    val result = CharArray(offset)

                    var pos = offset
                    if (pos % 2 != 0) {
                        pos--
                        result[pos] = (chars[pos].code - shift).toChar()
                    }
                    if (pos > 1) {
                        var posX = 0
                        while (posX < pos) {
                            val currentChar = chars[posX]
                            val nextChar = chars[posX + 1]
                            if (currentChar == nextChar) {
                                result[posX] = (currentChar.code - shift).toChar()
                                result[posX + 1] = (nextChar.code - shift).toChar()
                            } else {
                                val currentIndex = CharCipher.divide(currentChar.code, index.code)
                                val currentIndexX = CharCipher.remainder(currentChar.code, index.code)
                                val nextIndex = CharCipher.divide(nextChar.code, index.code)
                                val nextIndexX = CharCipher.remainder(nextChar.code, index.code)
                                if (currentIndexX == nextIndexX) {
                                    val adjustedCurrentIndex = CharCipher.wrapIndex(currentIndex, index.code)
                                    val adjustedNextIndex = CharCipher.wrapIndex(nextIndex, index.code)
                                    val concatCurrentIndex = CharCipher.scaleAndAdd(adjustedCurrentIndex, currentIndexX, index.code)
                                    val concatNextIndex = CharCipher.scaleAndAdd(adjustedNextIndex, nextIndexX, index.code)
                                    result[posX] = decodedChars[concatCurrentIndex]
                                    result[posX + 1] = decodedChars[concatNextIndex]
                                } else if (currentIndex == nextIndex) {
                                    val adjustedCurrentIndex = CharCipher.wrapIndex(currentIndexX, index.code)
                                    val adjustedNextIndex = CharCipher.wrapIndex(nextIndexX, index.code)
                                    val concatCurrentIndex = CharCipher.scaleAndAdd(currentIndex, adjustedCurrentIndex, index.code)
                                    val concatNextIndex = CharCipher.scaleAndAdd(nextIndex, adjustedNextIndex, index.code)
                                    result[posX] = decodedChars[concatCurrentIndex]
                                    result[posX + 1] = decodedChars[concatNextIndex]
                                } else {
                                    val adjustedCurrentIndex = CharCipher.scaleAndAdd(currentIndex, nextIndexX, index.code)
                                    val adjustedNextIndex = CharCipher.scaleAndAdd(nextIndex, currentIndexX, index.code)
                                    result[posX] = decodedChars[adjustedCurrentIndex]
                                    result[posX + 1] = decodedChars[adjustedNextIndex]
                                }
                            }
                            posX += 2
                        }
                    }

                    return String(result)
                }

            }
        }

        companion object {

            private var cipherTable: CharArray = charArrayOf()
            private var cipherKey: Char = 7.toChar()

            // Decodes an obfuscated string constant.
            private fun decryptString(shift: Byte, input: String, offset: Int): String {
                val chars = input.toCharArray()
                val decodedChars = cipherTable
                val index = cipherKey
                val result = CharArray(offset)

                var pos = offset
                if (pos % 2 != 0) {
                    pos--
                    result[pos] = (chars[pos].code - shift).toChar()
                }
                if (pos > 1) {
                    var posX = 0
                    while (posX < pos) {
                        val currentChar = chars[posX]
                        val nextChar = chars[posX + 1]
                        if (currentChar == nextChar) {
                            result[posX] = (currentChar.code - shift).toChar()
                            result[posX + 1] = (nextChar.code - shift).toChar()
                        } else {
                            val currentIndex = CharCipher.divide(currentChar.code, index.code)
                            val currentIndexX = CharCipher.remainder(currentChar.code, index.code)
                            val nextIndex = CharCipher.divide(nextChar.code, index.code)
                            val nextIndexX = CharCipher.remainder(nextChar.code, index.code)
                            if (currentIndexX == nextIndexX) {
                                val adjustedCurrentIndex = CharCipher.wrapIndex(currentIndex, index.code)
                                val adjustedNextIndex = CharCipher.wrapIndex(nextIndex, index.code)
                                val concatCurrentIndex = CharCipher.scaleAndAdd(adjustedCurrentIndex, currentIndexX, index.code)
                                val concatNextIndex = CharCipher.scaleAndAdd(adjustedNextIndex, nextIndexX, index.code)
                                result[posX] = decodedChars[concatCurrentIndex]
                                result[posX + 1] = decodedChars[concatNextIndex]
                            } else if (currentIndex == nextIndex) {
                                val adjustedCurrentIndex = CharCipher.wrapIndex(currentIndexX, index.code)
                                val adjustedNextIndex = CharCipher.wrapIndex(nextIndexX, index.code)
                                val concatCurrentIndex = CharCipher.scaleAndAdd(currentIndex, adjustedCurrentIndex, index.code)
                                val concatNextIndex = CharCipher.scaleAndAdd(nextIndex, adjustedNextIndex, index.code)
                                result[posX] = decodedChars[concatCurrentIndex]
                                result[posX + 1] = decodedChars[concatNextIndex]
                            } else {
                                val adjustedCurrentIndex = CharCipher.scaleAndAdd(currentIndex, nextIndexX, index.code)
                                val adjustedNextIndex = CharCipher.scaleAndAdd(nextIndex, currentIndexX, index.code)
                                result[posX] = decodedChars[adjustedCurrentIndex]
                                result[posX + 1] = decodedChars[adjustedNextIndex]
                            }
                        }
                        posX += 2
                    }
                }

                return String(result)
            }

        }

    }

}
