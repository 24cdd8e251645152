/*
 * Lists eight category constants whose names match MCC's eight category fields.
 */
package com.aldedor.library.data.networking.response

enum class MCCType {
    ENTERTAINMENT,
    FASHION,
    FOOD,
    HEALTH,
    HOTEL,
    HOME,
    KIDS,
    MISC
}
