// Stand-in for ru.gildor.coroutines:kotlin-coroutines-retrofit (its result type), which is not
// served here. Only the members the app calls: the outcome of a Retrofit call.
package ru.gildor.coroutines.retrofit

import retrofit2.HttpException
import retrofit2.Response

sealed class Result<out T : Any> {

    /** A 2xx answer with a body. */
    class Ok<out T : Any>(val value: T, val response: Response<*>) : Result<T>()

    /** An answer outside 2xx. */
    class Error(val exception: HttpException, val response: Response<*>) : Result<Nothing>()

    /** No answer (I/O failure, cancelled call) or a 2xx answer without a body. */
    class Exception(val exception: Throwable) : Result<Nothing>()
}
