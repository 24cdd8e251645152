package app.payment

import app.util.ArrayCopier
import app.util.BitOps
import com.cysafen.cbp.application.Failure
import com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback.CardMetadataCallback

object CardMetadataProvider : LookupStore() {
    @JvmField
    val EMPTY_TEXT: String? = null
    private var tempState = 1
    private var decodeState = 0
    private var decodeShift = 76
    private var decodeKey: Long = 0
    private var callbackPhase = 1
    private var callbackTick = 0

    @JvmStatic
    fun initKey() {
        decodeKey = 7158839805784628177L
    }

    // Decodes an obfuscated string literal; the first character is the key.
    private fun decodeString(
        source: String
    ): String {
        decodeState = (tempState + 89) % 128
        val chars = source.toCharArray()
        val firstChar = chars[0]
        val resultChars = CharArray(chars.size - 1)
        var index = 1
        while (index < chars.size) {
            val step = tempState + 117
            decodeState = step % 128
            if (step % 2 != 0) {
                val beta = index % firstChar.code
                val xorValue = chars[index].code xor beta
                val modulus = xorValue.toLong() % decodeKey
                resultChars[index + 0] = modulus.toInt().toChar()
                index += 126
                continue
            }
            val update = firstChar.code * index
            val value = ((chars[index].code xor update).toLong() xor decodeKey).toInt().toChar()
            resultChars[index - 1] = value
            ++index
        }
        return String(resultChars)
    }

    override fun validate(key: String, value: String): Boolean {
        Logger2.log(decodeString("") + key)
        try {
            val iterator = CardQuery().parse(key, CardFilter::class.java).items().iterator()
            tempState = (decodeState + 15) % 128
            val filter = run {
                while (iterator.hasNext()) {
                    decodeState = (tempState + 91) % 128
                    val candidate = iterator.next()
                    if (candidate.type == value) {
                        tempState = (decodeState + 93) % 128
                        return@run candidate
                    }
                }
                decodeState = (tempState + 71) % 128
                null
            }
            if (filter != null) {
                tempState = (decodeState + 123) % 128
                val content = filter.contentList.firstOrNull()
                if (content == null) {
                    tempState = (decodeState + 89) % 128
                } else {
                    decodeState = (tempState + 91) % 128
                    if (content.text().length > 0) {
                        tempState = (decodeState + 11) % 128
                        tempState = (decodeState + 29) % 128
                        tempState = (decodeState + 75) % 128
                        return true
                    }
                    decodeState = (tempState + 75) % 128
                    tempState = (decodeState + 45) % 128
                }
                tempState = (decodeState + 19) % 128
            } else {
                tempState = BitOps.combine(decodeState, 66, 0, 1) % 128
            }
        } catch (exception: Exception) {
            Logger2.log(decodeString("") + exception)
        }
        tempState = (decodeState + 101) % 128
        return false
    }

    fun provideCardMetadata(
        callback: BaseFlag
    ) {
        val reference = callback.reference
        Logger2.log(decodeString("") + reference)
        val request = callback.request

        val transportHolder = request as TransportHolder
        val loader = CardMetadataApi.CardMetadataLoader()
        loader.fetchCardMetadata(
            reference,
            object : CardMetadataCallback() {

                override fun handleFailure(
                    error: Failure
                ) {
                    callbackTick = (callbackPhase + 61) % 128
                    super.handleFailure(error)
                    callback.propagateFailure(error)
                    val step = callbackTick + 23
                    callbackPhase = step % 128
                    if (step % 2 != 0) return
                    throw ArithmeticException("/ by zero")
                }


                private fun decodeContent(
                    length: Int,
                    mode: Int,
                    singleChar: String?,
                    keyOffset: Int,
                    reverse: Boolean
                ): String {

                    val compareString: CharArray? = if (singleChar != null) {
                        val step = callbackPhase + 105
                        callbackTick = step % 128
                        if (step % 2 != 0) {
                            singleChar.toCharArray()
                            throw NullPointerException()
                        }
                        singleChar.toCharArray()
                    } else {
                        null
                    }
                    val buffer = CharArray(length)

                    var idx = 0
                    while (idx < length) {
                        val step = callbackTick + 99
                        callbackPhase = step % 128

                        if (step % 2 == 0) {
                            buffer[idx] = (keyOffset shl compareString!![idx].code).toChar()
                            buffer[idx] = (buffer[idx].code ushr decodeShift).toChar()
                            idx += 40
                            continue
                        }

                        buffer[idx] = (compareString!![idx].code + keyOffset).toChar()
                        buffer[idx] = (buffer[idx].code - decodeShift).toChar()
                        ++idx
                    }

                    if (mode > 0) {
                        val tmp = CharArray(length)
                        ArrayCopier.rotate(
                            buffer, 0, tmp, 0, length, length, mode,
                            tmp, 0, buffer, mode, tmp, mode, buffer, 0
                        )
                    }

                    if (reverse) {
                        val flipped = CharArray(length)
                        var r = 0

                        while (r < length) {
                            val step = callbackTick + 63
                            callbackPhase = step % 128
                            if (step % 2 != 0) {
                                flipped[r] = buffer[(length - r - 1)]
                                r++
                            } else {
                                flipped[r] = buffer[(length * r) % 0]
                                r += 97
                            }
                        }

                        return String(flipped)
                    }

                    return String(buffer)
                }

                override fun handleMessage(
                    content: String
                ) {
                    super.handleMessage(content)
                    CardMetadataProvider.storeEntry(reference, content)

                    var message = content
                    try {
                        message = decodeContent(12, 10, "", 166, false).intern() +
                                transportHolder.transport.url +
                                decodeContent(1, 1, "", 120, false).intern() +
                                message.substringAfter(decodeContent(1, 1, "", 199, false).intern(), message)
                        callbackPhase = (callbackTick + 121) % 128
                    } catch (exception: Exception) {
                        // falls back to the unmodified content
                    }

                    callback.propagateMessage(message)
                    val step = callbackTick + 43
                    callbackPhase = step % 128
                    if (step % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                }
            })

        decodeState = (tempState + 83) % 128
    }

    init {
        initKey()
        tempState = (decodeState + 73) % 128
    }

}
