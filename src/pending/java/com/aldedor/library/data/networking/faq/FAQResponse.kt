package com.aldedor.library.data.networking.faq

import app.util.m11

/**
 * The property keeps the capitalised JSON key FAQs as its name.
 */
@m11(generateAdapter = true)
data class FAQResponse(
    val FAQs: List<FAQLanguage>
)
