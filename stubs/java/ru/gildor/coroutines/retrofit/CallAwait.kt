// Stand-in for ru.gildor.coroutines:kotlin-coroutines-retrofit (its call extension), which is not
// served here. Only the member the app calls.
package ru.gildor.coroutines.retrofit

import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume

/**
 * Sends the request and suspends until the answer, which comes back as a [Result] instead of being
 * thrown. Cancelling the coroutine cancels the call.
 */
suspend fun <T : Any> Call<T>.awaitResult(): Result<T> = suspendCancellableCoroutine { continuation ->
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            continuation.resume(
                when {
                    !response.isSuccessful -> Result.Error(HttpException(response), response)
                    body == null -> Result.Exception(NullPointerException("Response body is null: $response"))
                    else -> Result.Ok(body, response)
                }
            )
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (continuation.isActive) continuation.resume(Result.Exception(t))
        }
    })
    continuation.invokeOnCancellation { cancel() }
}
