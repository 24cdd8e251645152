/*
 * Groups FAQ sections under the language value they are written in.
 */
package com.aldedor.library.data.networking.faq

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FAQLanguage(
    val language: String,
    val content: List<FAQSection>
)
