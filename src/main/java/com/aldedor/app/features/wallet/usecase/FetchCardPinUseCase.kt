/*
 * Fetches the PIN for one card on the injected dispatcher. It reads the user id and token from the
 * account store, calls the card-pin endpoint with them and the fisId from the parameters, and maps
 * the reply to Success or Failure. HTTP and network errors become a Failure through bubble. Any
 * other thrown exception is also wrapped in a Failure, except cancellation, which is rethrown.
 */
package com.aldedor.app.features.wallet.usecase

import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.app.usecase.CoroutineUseCase
import com.aldedor.library.common.di.IODispatcher
import com.aldedor.library.data.networking.MonsoonApi
import com.aldedor.library.data.networking.response.CardPinResponse
import com.aldedor.library.store.AccountStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.gildor.coroutines.retrofit.Result as ApiResult
import ru.gildor.coroutines.retrofit.awaitResult
import java.util.concurrent.CancellationException

class FetchCardPinUseCase(
    private val accountStore: AccountStore,
    private val monsoonApi: MonsoonApi,
    @IODispatcher private val dispatcher: CoroutineDispatcher
) : CoroutineUseCase<FetchCardPinUseCase.Params, FetchCardPinUseCase.Result>() {

    /**
     * Running inside withContext moves the store reads and the wait for the network reply onto the
     * injected dispatcher, so callers can invoke this from any context.
     */
    override suspend fun execute(): Result = withContext(dispatcher) {
        try {
            val userId = accountStore.userId
            val accessToken = accountStore.token
            val fisId = parameters.fisId

            kotlin.Result.success(
                when (val response = monsoonApi.cardPin(userId, fisId, accessToken).awaitResult()) {
                    is ApiResult.Ok -> {
                        // successful response
                        val cardPinResponse = response.value.success as CardPinResponse
                        Result.Success(pin = cardPinResponse.pin)
                    }

                    is ApiResult.Error -> Result.Failure(
                        response.exception.bubble(
                            "HTTP exception encountered when fetching card pin {userId: '$userId', fisId: '$fisId'}"
                        )
                    )

                    is ApiResult.Exception -> Result.Failure(
                        response.exception.bubble(
                            "Network exception encountered when fetching card pin {userId: '$userId', fisId: '$fisId'}"
                        )
                    )
                }
            )
        } catch (ex: Exception) {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // reported as an ordinary Failure.
            if (ex is CancellationException) throw ex
            kotlin.Result.failure<Result>(ex)
        }.getOrElse {
            Result.Failure(it.bubble("Failed to fetch card pin"))
        }
    }

    data class Params(val fisId: String)

    /**
     * Callers must handle exactly these two outcomes.
     */
    sealed interface Result {
        data class Success(val pin: String) : Result
        data class Failure(val cause: Exception) : Result
    }
}
