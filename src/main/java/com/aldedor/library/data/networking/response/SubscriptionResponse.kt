/*
 * Wraps one required subscription_type value, decoded by whatever adapter Moshi supplies for
 * Subscription.
 */
package com.aldedor.library.data.networking.response

import com.aldedor.library.data.Subscription
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionResponse(
    @Json(name = "subscription_type") val subscriptionType: Subscription
)
