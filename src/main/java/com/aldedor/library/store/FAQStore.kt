/*
 * Loads the FAQ sections for the current region's FAQ file from the API, off the main thread. The
 * store acts as its own coroutine scope, using only the IO dispatcher with no parent job.
 */
package com.aldedor.library.store

import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import com.aldedor.library.common.toolbox.RegionUtil
import com.aldedor.library.data.networking.One4AllApi
import com.aldedor.library.data.networking.faq.FAQLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

class FAQStore constructor(
    private val one4AllApi: One4AllApi
): CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * The result is never an exception. Any failure is logged and becomes an empty list, so
     * callers cannot tell an error from having no FAQs.
     */
    fun fetchFAQSectionsAsync(): Deferred<List<FAQLanguage>> {
        return this.async {
            try {
                val faqName = RegionUtil.faqFileName
                val fetchFaqDataResponse = one4AllApi.getFAQs(faqName)
                fetchFaqDataResponse.FAQs
            } catch (error: Exception) {
                Timber.e("Error retrieving FAQs: $error")
                emptyList()
            }
        }
    }
}
