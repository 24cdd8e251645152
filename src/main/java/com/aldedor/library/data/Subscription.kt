/*
 * Maps subscription types to integer codes; fromInt returns null for unknown codes such as 4.
 */
package com.aldedor.library.data

enum class Subscription(val value: Int) {
    DISABLED(0),
    SMS(1),
    EMAIL(2),
    SMS_AND_EMAIL(3);

    companion object {
        private val map = Subscription.values().associateBy(Subscription::value)
        fun fromInt(type: Int) = map[type]
    }
}
