/*
 * Stores a Region in JSON as its integer id. Reading passes the number to Region.fromId and
 * writing emits region.id, so the ids must stay stable.
 */
package com.aldedor.app.features.home.repo

import com.aldedor.library.common.toolbox.Region
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class RegionAdapter : JsonAdapter<Region>() {

    @FromJson
    override fun fromJson(reader: JsonReader): Region? =
        reader.nextInt().let(Region::fromId)

    @ToJson
    override fun toJson(writer: JsonWriter, region: Region?) {
        if (region != null) {
            writer.value(region.id)
        }
    }
}
