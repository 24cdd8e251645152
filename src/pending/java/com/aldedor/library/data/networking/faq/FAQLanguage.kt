package com.aldedor.library.data.networking.faq

import app.util.m11

/**
 * A language code plus its sections; FilteredFAQs matches the code exactly.
 */
@m11(generateAdapter = true)
data class FAQLanguage(
    val language: String,
    val content: List<FAQSection>
)
