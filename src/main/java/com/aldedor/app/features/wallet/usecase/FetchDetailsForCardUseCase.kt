/*
 * Retrieves the full details of a One4All card through an encrypted exchange on the injected
 * dispatcher. It builds a client certificate from the key store's RSA public key and posts it with
 * the user id, token and the card's fisId. It then Base64-decodes the response fields, recovers a
 * key with rsaDecrypt, AES-decrypts the payload with that key and the nonce, and parses the result
 * as JSON into AddCardPayload. HTTP errors, network errors and thrown exceptions become a Failure;
 * cancellation is rethrown.
 */
package com.aldedor.app.features.wallet.usecase

import android.app.Application
import android.util.Base64
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.usecase.CoroutineUseCase
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.data.One4AllCard
import com.aldedor.library.data.networking.MonsoonApi
import com.aldedor.library.data.networking.request.AddCardPayload
import com.aldedor.library.data.networking.request.CardDetailsRequest
import com.aldedor.library.store.AccountStore
import com.aldedor.library.store.One4AllKeyStore
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.gildor.coroutines.retrofit.Result as ApiResult
import ru.gildor.coroutines.retrofit.awaitResult
import java.security.interfaces.RSAPublicKey
import java.util.concurrent.CancellationException

class FetchDetailsForCardUseCase(
    private val context: Application,
    private val keyStore: One4AllKeyStore,
    private val accountStore: AccountStore,
    private val monsoonApi: MonsoonApi,
    @IODispatcher private val dispatcher: CoroutineDispatcher
) : CoroutineUseCase<FetchDetailsForCardUseCase.Params, FetchDetailsForCardUseCase.Result>() {

    override suspend fun execute(): Result = withContext(dispatcher) {
        try {
            val one4allCard = parameters.one4allCard
            // The cast requires the stored certificate key to be an RSAPublicKey; any other key
            // type throws ClassCastException and ends as a Failure.
            val rsaCert = keyStore.rsaCertificate(context) as RSAPublicKey
            // BigInteger.toByteArray gives minimal big-endian two's-complement bytes, so an
            // exponent of 65537 yields the three bytes 0x01 0x00 0x01.
            val exponent = rsaCert.publicExponent.toByteArray()
            // For a 2048-bit modulus the top bit is set, so toByteArray prepends a 0x00 sign byte
            // and returns 257 bytes; dropping the first byte restores the 256-byte unsigned value.
            // Arrays of 256 bytes or fewer pass through unchanged.
            val modulo = rsaCert.modulus.toByteArray().let { byteArray ->
                if (byteArray.size > 256) {
                    byteArray.drop(1).toByteArray()
                } else {
                    byteArray
                }
            }
            // public exponent followed by modulus, URL-safe Base64 without padding or line breaks
            val clientCert = Base64.encodeToString(
                exponent + modulo,
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            )

            val userId = accountStore.userId
            val accessToken = accountStore.token

            val cardDetailsRequest = CardDetailsRequest(
                monsoonUserId = userId,
                token = accessToken,
                appCertificate = clientCert,
                issuerAccountReferenceId = one4allCard.fisId
            )

            kotlin.Result.success(
                when (val response = monsoonApi.postCardDetails(cardDetailsRequest).awaitResult()) {
                    is ApiResult.Ok -> {
                        // successful response
                        response.value.let { cardDetailsResponse ->
                            val encodedKey =
                                Base64.decode(
                                    cardDetailsResponse.encryptedKey,
                                    Base64.DEFAULT
                                )
                            val nonce = Base64.decode(
                                cardDetailsResponse.nonce,
                                Base64.DEFAULT
                            )
                            val encodedPayload = Base64.decode(
                                cardDetailsResponse.encryptedPayload,
                                Base64.DEFAULT
                            )
                            // The order matters: the RSA step recovers the key that the AES step
                            // needs, together with the nonce, to decrypt the payload.
                            val key = keyStore.rsaDecrypt(context, encodedKey)
                            val payload = keyStore.aesDecrypt(key, nonce, encodedPayload)

                            // A new Moshi instance is built on every call. fromJson returns null
                            // when the JSON is the literal null, and throws on malformed JSON,
                            // which ends as a Failure. String(payload) decodes the bytes with the
                            // platform default charset.
                            val addCardPayload = Moshi.Builder().build()
                                .adapter(AddCardPayload::class.java)
                                .fromJson(String(payload))
                            Result.Success(addCardPayload = addCardPayload)
                        }
                    }

                    is ApiResult.Error -> Result.Failure(
                        response.exception.bubble(
                            "HTTP exception encountered when fetching card details " +
                                    "{lastFourDigits: '${one4allCard.lastFour}'}"
                        )
                    )

                    is ApiResult.Exception -> Result.Failure(
                        response.exception.bubble(
                            "Network exception encountered when fetching card details " +
                                    "{lastFourDigits: '${one4allCard.lastFour}'}"
                        )
                    )
                }
            )
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            kotlin.Result.failure<Result>(ex)
        }.getOrElse {
            // The log message reads the card's last four digits from the parameters again, because
            // the local one4allCard is out of scope here.
            Result.Failure(
                it.bubble(
                    "Failed to fetch card details {lastFour: ${parameters.one4allCard.lastFour}}"
                )
            )
        }
    }

    data class Params(val one4allCard: One4AllCard)

    sealed interface Result {
        /**
         * The payload is nullable because the Moshi adapter can return null.
         */
        data class Success(val addCardPayload: AddCardPayload?) : Result
        data class Failure(val cause: Exception) : Result
    }
}
