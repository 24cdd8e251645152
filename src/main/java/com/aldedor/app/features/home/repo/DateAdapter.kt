/*
 * Converts Date values to and from JSON strings with one shared UTC formatter that keeps
 * milliseconds and a literal Z suffix. Both directions lock the adapter instance, because
 * SimpleDateFormat must not be used by two threads at once.
 */
package com.aldedor.app.features.home.repo

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateAdapter : JsonAdapter<Date>() {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }

    @Synchronized
    @FromJson
    override fun fromJson(reader: JsonReader): Date? =
        try {
            // A string that does not match the pattern yields null instead of failing the whole
            // read.
            dateFormat.parse(reader.nextString())
        } catch (e: ParseException) {
            null
        }

    @Synchronized
    @ToJson
    override fun toJson(writer: JsonWriter, date: Date?) {
        if (date != null) {
            writer.value(dateFormat.format(date))
        }
    }
}
