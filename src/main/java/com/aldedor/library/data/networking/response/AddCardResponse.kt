/*
 * Pairs an integer id with the list of card objects it carries.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddCardResponse(
    val id: Int,
    val cards: List<AddCardObject>
)
