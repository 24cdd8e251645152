/*
 * Reads and updates a user's marketing subscriptions through MonsoonApi, using the user id and
 * token held in AccountStore. Each method returns a cold publisher whose coroutine runs the
 * request only once something subscribes. It reports progress by passing its producer scope to the
 * sendLoading, sendSuccess and sendFailure helpers. A fetch also posts the returned subscription
 * type into the subscriptions LiveData, which an update never writes.
 */
package com.aldedor.app.features.marketing

import androidx.lifecycle.MutableLiveData
import com.aldedor.R
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.app.data.One4AllEvent
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.library.data.Subscription
import com.aldedor.library.data.SubscriptionBody
import com.aldedor.library.data.networking.MonsoonApi
import com.aldedor.library.store.AccountStore
import kotlinx.coroutines.reactive.publish
import org.reactivestreams.Publisher
import ru.gildor.coroutines.retrofit.Result as ApiResult
import ru.gildor.coroutines.retrofit.awaitResult
import java.util.concurrent.CancellationException

class MarketingMessagesViewModel(
    private val monsoonApi: MonsoonApi,
    private val accountStore: AccountStore
) : BaseViewModel() {

    /**
     * Created on first access, it has no value until a fetch gets an Ok result.
     */
    val subscriptions: MutableLiveData<Subscription> by lazy {
        MutableLiveData<Subscription>()
    }

    /**
     * Emits a loading event before the request, then exactly one success or failure event.
     */
    fun fetchSubscriptionsPublisher(): Publisher<One4AllEvent> = publish {
        sendLoading(this)

        val outcome = try {
            // awaitResult suspends until the call ends and returns HTTP error responses and
            // network exceptions as ApiResult variants instead of throwing. The Result wrapper
            // sends anything still thrown to onFailure.
            Result.success(monsoonApi.getSubscriptions(accountStore.userId, accountStore.token).awaitResult())
        } catch (e: Exception) {
            // Cancellation is propagated instead of being reported as a failure
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        // Only Ok carries data. Both other variants report the same generic error as a thrown
        // exception.
        outcome
            .onSuccess { result ->
                when (result) {
                    is ApiResult.Ok -> {
                        // postValue hands the value over to the main thread, so it can be called
                        // from whatever thread runs this coroutine.
                        subscriptions.postValue(result.value.success.subscriptionType)
                        sendSuccess(this)
                    }
                    is ApiResult.Error -> sendFailure(
                        this,
                        R.string.common_error_generic,
                        null,
                        result.exception.bubble("Failed to fetch user subscriptions")
                    )
                    is ApiResult.Exception -> sendFailure(
                        this,
                        R.string.common_error_generic,
                        null,
                        result.exception.bubble("Failed to fetch user subscriptions")
                    )
                }
            }
            .onFailure {
                sendFailure(
                    this,
                    R.string.common_error_generic,
                    null,
                    it.bubble("Failed to fetch user subscriptions")
                )
            }
    }

    /**
     * Unlike the fetch, this sends no loading event, and the new subscription is not written to
     * subscriptions.
     */
    fun updateSubscriptionsPublisher(subscription: Subscription): Publisher<One4AllEvent> = publish {
        val outcome = try {
            Result.success(
                monsoonApi.postSubscriptions(SubscriptionBody(subscription), accountStore.userId, accountStore.token)
                    .awaitResult()
            )
        } catch (e: Exception) {
            // Cancellation is propagated instead of being reported as a failure
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        outcome
            .onSuccess { result ->
                when (result) {
                    is ApiResult.Ok -> sendSuccess(this)
                    is ApiResult.Error -> sendFailure(
                        this,
                        R.string.common_error_generic,
                        null,
                        result.exception.bubble("Failed to subscribe to subscription {subscription: '${subscription}'}")
                    )
                    is ApiResult.Exception -> sendFailure(
                        this,
                        R.string.common_error_generic,
                        null,
                        result.exception.bubble("Failed to subscribe to subscription {subscription: '${subscription}'}")
                    )
                }
            }
            .onFailure {
                sendFailure(
                    this,
                    R.string.common_error_generic,
                    null,
                    it.bubble("Failed to subscribe to subscription {subscription: '${subscription}'}")
                )
            }
    }

}
