package com.aldedor.library.data.networking

import com.squareup.moshi.JsonClass

/**
 * The released Android versions that HomeActivity reads from remote config to decide on an update.
 */
@JsonClass(generateAdapter = true)
data class AndroidVersionUpdateInfo(
    val updates: List<Update>
)
