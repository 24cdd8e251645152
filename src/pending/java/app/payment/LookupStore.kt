package app.payment

import app.util.BuilderUtil
import timber.log.Timber

abstract class LookupStore {

    fun storeEntry(key: String, text: String) {
        val builder = StringBuilder()
        BuilderUtil.append(decodeText('\ud694', 0, "", "", ""), builder, key)
        Timber.d(builder.append(decodeText('\u179e', -351440233, "", "", "").intern()).append(text).toString())
        ServiceLocator.getInstance().validate(key, text)
    }

    fun lookup(key: String, text: String): String? {
        var `val` = fetch(key)
        if (`val` != null) {
            // Only a non-empty value that passes validation is returned
            if (!(`val`.length > 0 && validate(`val`, text))) {
                `val` = null
            }
        }
        return `val`
    }

    private fun fetch(key: String): String? {
        var value: String?
        try {
            Timber.d(decodeText('\u7b64', -751097209, "", "", "").intern())
            value = ServiceLocator.getInstance().fetch(key)
        } catch (e: Exception) {
            Timber.e(decodeText('\u0000', 0, "", "", "").intern() + e)
            value = null
        }
        return value
    }

    abstract fun validate(key: String, text: String): Boolean

    companion object {

        private var keyChar2: Char = '\u0000'

        private var keyInt = 0

        private var keyLong = -7434530594712865200L

        private fun decodeText(key: Char, keyShift: Int, text: String, text2: String, text3: String): String {
            val stateChars = text3.toCharArray()
            val keyChars = text2.toCharArray()
            val dataChars = text.toCharArray()
            val mixed = keyChars.clone()
            val state = stateChars.clone()
            mixed[0] = (key.code xor mixed[0].code).toChar()
            state[2] = (state[2].code + keyShift).toChar()
            val length = dataChars.size
            val result = CharArray(length)
            var i = 0
            while (i < length) {
                // déobfuscation du caractère i
                ArrayMixer.mix(mixed, state, i)
                result[i] = (dataChars[i].code.toLong() xor mixed[(i + 3) % 4].code.toLong() xor keyLong xor keyInt.toLong() xor keyChar2.code.toLong()).toInt().toChar()
                i++
            }
            return String(result)
        }
    }
}
