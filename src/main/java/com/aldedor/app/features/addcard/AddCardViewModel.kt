/*
 * Turns a card-entry submission into a reactive stream of UI events. addCard passes pan, expiry
 * and cvx to the add-card use case, runs its flow, and maps each result to a loading, success or
 * failure event sent into the returned publisher. A successful add also posts a new random UUID to
 * a one-shot live event, which observers read through getAddedCard. sendApiFailure wraps a single
 * failure in its own publisher.
 */
package com.aldedor.app.features.addcard

import com.aldedor.R
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.app.data.One4AllEvent
import com.aldedor.app.data.One4AllState
import com.aldedor.app.toolbox.SingleLiveEvent
import com.aldedor.app.toolbox.extension.bubble
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.publish
import org.reactivestreams.Publisher
import java.util.UUID

class AddCardViewModel(private val addCardUseCase: AddCardUseCase) : BaseViewModel() {
    /**
     * Each success gets a new random UUID, so every addition is a distinct value.
     */
    private val addedCard = SingleLiveEvent<UUID>()

    fun addCard(pan: String, expiry: String, cvx: String): Publisher<One4AllEvent> = publish {
        // The use case flow is collected within the publish scope, on the main thread, so this
        // publisher completes when that flow completes.
        addCardUseCase.setParameters(AddCardUseCase.Params(pan, expiry, cvx))
            .execute().onEach { result ->
            when (result) {
                AddCardUseCase.Result.Loading -> sendState(this, One4AllState.Loading(true))
                // The success event is sent before addedCard is updated. Both run on
                // Dispatchers.Main.immediate because onEach sits upstream of flowOn.
                AddCardUseCase.Result.Success -> {
                    sendSuccess(this)
                    addedCard.value = UUID.randomUUID()
                }
                AddCardUseCase.Result.InputError.MissingCVVNumber -> sendFailure(this, R.string.add_card_error_empty_cvv)
                AddCardUseCase.Result.InputError.MissingExpiryValue -> sendFailure(this, R.string.add_card_error_empty_expiry)
                AddCardUseCase.Result.InputError.MissingPanNumber -> sendFailure(this, R.string.add_card_error_empty_card_number)

                // Card details are masked so they do not end up in failure reports
                is AddCardUseCase.Result.InternalError.HTTPError -> sendFailure(this, AddCardApiFailure(result.cause, "Failed to add a new card {pan: '****${pan.takeLast(4)}', cvv: '***', expiry: '$expiry'}"))
                is AddCardUseCase.Result.InternalError.NetworkError -> sendFailure(this, R.string.add_card_error_service_unavailable, e = result.cause)
                AddCardUseCase.Result.InternalError.One4allPublicKeyIsNull -> sendFailure(this, R.string.common_error_generic)
                else -> {}
            }
        }.catch {
            // Exceptions from the use case flow or from the handlers above are reported as
            // service-unavailable, with the cause wrapped by bubble.
            sendFailure(this@publish, R.string.add_card_error_service_unavailable, e = it.bubble("Unexpectedly failed to add new card"))
        }.flowOn(Dispatchers.Main.immediate).collect()
    }

    fun getAddedCard(): SingleLiveEvent<UUID> {
        return addedCard
    }

    /**
     * Sends one failure event carrying the message and cause, after which the publisher completes.
     */
    fun sendApiFailure(message: String, cause: Exception): Publisher<One4AllEvent> = publish {
        sendFailure(this, message, e = cause)
    }
}
