/*
 * Request body carrying one subscription type under the "subscription_type" key.
 */
package com.aldedor.library.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionBody(@Json(name = "subscription_type") val subscriptionType: Subscription)
