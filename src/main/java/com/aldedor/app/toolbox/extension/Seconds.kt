package com.aldedor.app.toolbox.extension

import com.aldedor.app.features.transaction.model.Seconds

/**
 * The number of seconds from [other] to this time; negative when [other] is later.
 */
operator fun Seconds.minus(other: Seconds): Long = value - other.value
