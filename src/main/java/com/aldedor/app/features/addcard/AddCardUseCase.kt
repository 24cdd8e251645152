/*
 * Validates card details, encrypts them and posts them to the add-card endpoint, reporting
 * progress as a flow of Result values. execute reads parameters and emits an InputError for the
 * first missing field. Otherwise it emits Loading, then either One4allPublicKeyIsNull or the
 * outcome of the API call. The card JSON is encrypted through keyStore, and the ciphertext, IV and
 * processed symmetric key are sent hex-encoded with the account's userId and token. Exceptions
 * other than cancellation are rethrown through bubble instead of being emitted.
 */
package com.aldedor.app.features.addcard

import android.content.Context
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.toolbox.extension.toHexString
import com.aldedor.app.usecase.FlowUseCase
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.data.networking.MonsoonApi
import com.aldedor.library.data.networking.request.AddCardPayload
import com.aldedor.library.data.networking.request.AddCardRequest
import com.aldedor.library.store.AccountStore
import com.aldedor.library.store.One4AllKeyStore
import com.squareup.moshi.Moshi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException
import ru.gildor.coroutines.retrofit.awaitResult
import ru.gildor.coroutines.retrofit.Result as CallResult

class AddCardUseCase
constructor(
    private val monsoonApi: MonsoonApi,
    private val accountStore: AccountStore,
    private val keyStore: One4AllKeyStore,
    private val appContext: Context,
    @IODispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<AddCardUseCase.Params, AddCardUseCase.Result>()
{

    // Cold flow, so each collection repeats the validation, encryption and request, emitting
    // Loading first and then exactly one result.
    override fun execute(): Flow<Result> = flow {
        try {
            parameters.apply {
                val pan = pan
                val expiry = expiry
                val cvx = cvx

                // Checks run in the order pan, expiry, cvx, so only the first missing field is
                // reported; null and "" both count as missing. return@flow ends the flow before
                // Loading.
                if (pan.isNullOrEmpty()) {
                    emit(Result.InputError.MissingPanNumber)
                    return@flow
                }
                if (expiry.isNullOrEmpty()) {
                    emit(Result.InputError.MissingExpiryValue)
                    return@flow
                }
                if (cvx.isNullOrEmpty()) {
                    emit(Result.InputError.MissingCVVNumber)
                    return@flow
                }

                // Loading is emitted only after all three fields are present, before any key store
                // or network work.
                emit(Result.Loading)

                val one4allPublicKey = keyStore.getOne4AllPublicKey(appContext)

                if (one4allPublicKey == null ) {
                    emit(Result.InternalError.One4allPublicKeyIsNull)
                    return@flow
                }

                val payload = AddCardPayload(
                    pan = pan,
                    expiry = expiry,
                    cvx = cvx
                )

                val moshi = Moshi.Builder()
                    .build()
                val payloadAdapter = moshi.adapter(AddCardPayload::class.java)
                val jsonPayload = payloadAdapter.toJson(payload)

                // aesEncrypt gives the ciphertext in first and the IV in second; the IV is sent as
                // ivHex with the request.
                val aesEncrypt = keyStore.aesEncrypt(jsonPayload.toByteArray(), appContext)
                val payloadCipherText = aesEncrypt.first
                val iv = aesEncrypt.second

                val payloadHex = payloadCipherText.toHexString()

                // The symmetric key's encoded bytes go through signWithOne4AllPublicKey, and the
                // hex result is sent as keyEncryptedSignature.
                val key = keyStore.getSymmetricKey(appContext)
                val rawKey = key.encoded

                val encryptedKey = keyStore.signWithOne4AllPublicKey(rawKey, appContext)

                val encryptedKeyHex = encryptedKey.toHexString()

                val ivHex = iv.toHexString()

                val request = AddCardRequest(
                    activationId = accountStore.userId,
                    activationToken = accountStore.token,
                    payload = payloadHex,
                    keyEncryptedSignature = encryptedKeyHex,
                    fingerPrint = one4allPublicKey.pubKeyFingerPrint,
                    iv = ivHex
                )

                // awaitResult suspends on the Retrofit call. Ok maps to Success, Error carries an
                // HttpException for HTTPError, and Exception becomes NetworkError after bubble
                // adds the request text.
                when (val result = monsoonApi.postAddCard(request).awaitResult()) {
                    is CallResult.Ok -> emit(Result.Success)
                    is CallResult.Error -> emit(Result.InternalError.HTTPError(result.exception))
                    is CallResult.Exception -> emit(Result.InternalError.NetworkError(result.exception.bubble("Failed to add a new card {request: '$request'}")))
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown unchanged so coroutine cancellation still propagates; any
            // other exception is rethrown through bubble.
            if (e is CancellationException) throw e
            throw e.bubble("Unexpected error trying to add a new card")
        }
    }.flowOn(dispatcher)

    // Fields are nullable so that missing input is reported by execute as an InputError rather
    // than failing earlier.
    data class Params(val pan: String?, val expiry: String?, val cvx: String?)

    // InputError covers missing fields, InternalError covers key and transport failures, and
    // Loading and Success mark progress.
    sealed interface Result {
        sealed interface InternalError : Result {
            data class HTTPError(val cause: HttpException) : InternalError
            data class NetworkError(val cause: Exception) : InternalError
            data object One4allPublicKeyIsNull : InternalError
        }
        sealed interface InputError : Result {
            data object MissingPanNumber : InputError
            data object MissingExpiryValue : InputError
            data object MissingCVVNumber : InputError
        }
        data object Loading : Result
        data object Success : Result
    }
}
