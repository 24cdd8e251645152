/*
 * Top-level FAQ payload, holding the list of FAQLanguage entries under FAQs.
 */
package com.aldedor.library.data.networking.faq

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FAQResponse(
    val FAQs: List<FAQLanguage>
)
