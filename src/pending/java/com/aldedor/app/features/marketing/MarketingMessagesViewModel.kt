package com.aldedor.app.features.marketing

import androidx.lifecycle.MutableLiveData
import app.util.r42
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
import ru.gildor.coroutines.retrofit.awaitResult
import java.util.concurrent.CancellationException

class MarketingMessagesViewModel(
    private val monsoonApi: MonsoonApi,
    private val accountStore: AccountStore
) : BaseViewModel() {

    val subscriptions: MutableLiveData<Subscription> by lazy {
        MutableLiveData<Subscription>()
    }

    /**
     * publish is cold, so each subscriber to the returned Publisher runs this block again and
     * makes its own request, starting with its own loading event.
     */
    fun fetchSubscriptionsPublisher(): Publisher<One4AllEvent> = publish {
        sendLoading()

        val outcome = try {
            Result.success(monsoonApi.getSubscriptions(accountStore.userId, accountStore.token).awaitResult())
        } catch (e: Exception) {
            // Cancellation is propagated instead of being reported as a failure
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        // Only r42.c carries data. Both other variants report the same generic error as a thrown
        // exception.
        outcome
            .onSuccess { result ->
                when (result) {
                    is r42.c -> {
                        // postValue is used because this coroutine may not run on the main thread.
                        // It delivers the value asynchronously, so observers may see it after the
                        // success event.
                        subscriptions.postValue(result.a.success.subscriptionType)
                        sendSuccess()
                    }
                    is r42.a -> sendFailure(
                        R.string.common_error_generic,
                        throwable = bubble(result.a, "Failed to fetch user subscriptions")
                    )
                    is r42.b -> sendFailure(
                        R.string.common_error_generic,
                        throwable = bubble(result.a, "Failed to fetch user subscriptions")
                    )
                }
            }
            .onFailure {
                sendFailure(
                    R.string.common_error_generic,
                    throwable = bubble(it, "Failed to fetch user subscriptions")
                )
            }
    }

    /**
     * This publisher emits no loading event, only success or failure.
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
            .onSuccess {
                sendSuccess()
            }
            .onFailure {
                sendFailure(
                    R.string.common_error_generic,
                    throwable = bubble(it, "Failed to subscribe to subscription {subscription: '${subscription}'}")
                )
            }
    }

}
