package com.aldedor.app.toolbox.extension

import com.aldedor.library.data.networking.response.ApiError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import java.io.IOException

/**
 * Wraps this throwable as the cause of a new exception that says where it was caught, so the
 * recorded stack names both places.
 */
fun Throwable.bubble(contextMessage: String): Exception = Exception(contextMessage, this)

/**
 * Reads the error the server sent in the body of this HTTP failure
 * (`{"error":{"code":...,"message":"..."}}`). A body that is missing or not in that form gives
 * the status code with [fallbackMessage].
 */
fun HttpException.toApiError(fallbackMessage: String = message()): ApiError.Error {
    val body = try {
        response()?.errorBody()?.string()
    } catch (e: IOException) {
        null
    }
    val error = try {
        body?.let { Moshi.Builder().build().adapter(ApiError::class.java).fromJson(it)?.error }
    } catch (e: IOException) {
        null
    } catch (e: JsonDataException) {
        null
    }
    return error ?: ApiError.Error(code(), fallbackMessage)
}
