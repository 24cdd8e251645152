/*
 * Builds one HttpCall service when the object is first used: init sets the cipher keys, decodes
 * the base URL and builds Retrofit with the shared client, converter and executor. Every method
 * also advances the mod-128 counters counter and state, and some throw on a sum of the wrong
 * parity, so call order decides which checks pass.
 */
package app.payment

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ApiClientHolder {
    private var counter = 1
    /**
     * The keys stay zero until initKeys runs, so it must come before any decodeString call.
     */
    private var keyC: Char = 0.toChar()
    private var keyB: Char = 0.toChar()
    private var keyD: Char = 0.toChar()
    private var keyA: Char = 0.toChar()

    /** API Service */
    private val apiService: HttpCall

    /**
     * Still 0 while buildRetrofit runs, because the init block assigns it only afterwards.
     */
    private var state = 0

    init {
        initKeys()
        apiService = buildRetrofit().create(HttpCall::class.java)
        val start = counter
        val mixed = start xor 109
        // doubled = 2·(start or 109) and negated = -(start xor 109), whose sum is start + 109;
        // e.g. counter 13 gives state 122.
        val doubled = ((start and 109) or mixed) shl 1
        val negated = -mixed
        val next = (doubled xor negated) + ((doubled and negated) shl 1)
        state = next % 128
        val parity = next % 2
    }

    /** Builds the API client */
    private fun buildRetrofit(): Retrofit {
        val start = state
        val shifted = (start xor 122) + ((start and 122) shl 1)
        // (x and -1) + (x or -1) is x - 1, so counter becomes (state + 121) % 128.
        val decremented = (shifted and 0.inv()) + (shifted or -1)
        counter = decremented % 128
        val parity = decremented % 2
        val retrofit = buildService(decodeString("").intern())

        val current = counter
        val next = current + 99 - 1
        val nextDecremented = (next and 0.inv()) + (next or -1)
        state = nextDecremented % 128
        val nextParity = nextDecremented % 2
        return retrofit
    }

    /** Builds the API client for the given base URL */
    private fun buildService(baseUrl: String): Retrofit {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(ApiClientProvider.getInstance().client)
            .addConverterFactory(ConverterFactory.getInstance())
            .callbackExecutor(TaskRunner.getExecutor())
            .build()
        val step = 35
        val current = counter
        val next = current + step
        state = next % 128
        // Throws when counter + 35 is odd, i.e. when counter is even; the Retrofit instance is
        // already built by then.
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return retrofit
    }

    /**
     * Initializes the security keys for string decryption.
     */
    @JvmStatic
    fun initKeys() {
        keyC = '\uc5de'
        keyB = '\u13ed'
        keyD = '\u108d'
        keyA = '\u0713'
    }

    /**
     * Returns the current API Service
     *
     * @return HttpCall
     */
    fun getApiService(): HttpCall {
        val current = state
        // (a and b) + (a or b) is a + b, so counter = (state + 19) % 128, and it throws when state
        // is odd. E.g. state 122 gives 141, which is odd, so the service is returned; state is
        // unchanged, so repeated calls behave the same.
        val next = (current and 19) + (current or 19)
        counter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return apiService
    }

    /**
     * Decodes a string using a simple 2-character pair-based transformation with security keys.
     * The first decoded character holds the length of the result.
     */
    private fun decodeString(encoded: String?): String {
        val start = state
        val next = start + 13
        counter = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        val text = encoded?.toCharArray()
        // Null input throws here, and the pairwise loop needs an even input length.
        val chars = text!!
        val charArray = CharArray(chars.size)
        val pair = CharArray(2)
        val step = counter + 3
        state = step % 128
        val parity = step % 2
        for (i in chars.indices step 2) {
            pair[0] = chars[i]
            pair[1] = chars[i + 1]
            CharCipher.decodePair(pair, keyA, keyB, keyC, keyD)
            charArray[i] = pair[0]
            charArray[i + 1] = pair[1]
        }

        // The first decoded char gives the result length, which must not exceed the decoded size
        // minus one.
        val length = charArray[0].code
        val result = String(charArray, 1, length)
        return result
    }
}
