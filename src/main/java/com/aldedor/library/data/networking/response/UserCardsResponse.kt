package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonClass

/**
 * The user that MonsoonApi.getUser returns: the gift cards of the account.
 */
@JsonClass(generateAdapter = true)
data class UserCardsResponse(
    val cards: List<MonsoonCard>
)
