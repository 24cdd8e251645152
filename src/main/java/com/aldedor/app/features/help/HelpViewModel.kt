/*
 * Loads help-screen data from two stores and exposes the results through LiveData. Each fetch
 * function returns a cold Publisher built with publish, so the store call starts only when
 * something subscribes. A successful result is posted to faqSections or tempAlert. A failure is
 * wrapped by bubble and passed to sendFailure together with the producer scope. The two fetches
 * share no state and can run in any order.
 */
package com.aldedor.app.features.help

import androidx.lifecycle.MutableLiveData
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.app.data.One4AllEvent
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.library.data.networking.alert.TempAlert
import com.aldedor.library.data.networking.faq.FAQSection
import com.aldedor.library.data.networking.faq.FilteredFAQs
import com.aldedor.library.store.FAQStore
import com.aldedor.library.store.TempAlertStore
import kotlinx.coroutines.reactive.publish
import org.reactivestreams.Publisher
import java.util.concurrent.CancellationException

class HelpViewModel(
    private val faqStore: FAQStore,
    private val tempAlertStore: TempAlertStore,
) : BaseViewModel() {
    /**
     * Created on first access; it holds no value until a fetch succeeds.
     */
    val faqSections by lazy { MutableLiveData<List<FAQSection>>() }
    val tempAlert by lazy { MutableLiveData<TempAlert>() }

    fun fetchFAQContentPublisher(): Publisher<One4AllEvent> = publish {
        // Cancellation is rethrown, every other exception becomes a failed result
        val result = try {
            Result.success(faqStore.fetchFAQSectionsAsync().await())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        // Sections go through FilteredFAQs before posting, so observers get its output rather than
        // the raw store list. postValue is used because this code runs in a coroutine, which need
        // not be on the main thread.
        result.onSuccess { faqSections.postValue(FilteredFAQs(it)()) }
        result.onFailure { sendFailure(this, it.bubble("Failed to fetch FAQ content")) }
    }

    fun fetchTempAlertPublisher(): Publisher<One4AllEvent> = publish {
        val result = try {
            Result.success(tempAlertStore.fetchTempAlertAsync().await())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        result.onSuccess { tempAlert.postValue(it) }
        result.onFailure { sendFailure(this, it.bubble("Failed to fetch Temp Alert content")) }
    }

}
