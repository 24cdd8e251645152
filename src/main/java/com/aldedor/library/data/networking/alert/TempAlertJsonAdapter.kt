/*
 * Converts between JSON objects and TempAlert values with Moshi, including the renaming of the
 * JSON key "message" to the messages property. The constructor resolves one adapter per value type
 * from the given Moshi instance. fromJson then dispatches each known key to its adapter, holding
 * the results in local variables until the object closes. messages, targetPlatforms and level must
 * be present and non-null, while startTime and endTime stay null when absent. toJson writes all
 * five keys in a fixed order.
 */
package com.aldedor.library.data.networking.alert

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

class TempAlertJsonAdapter(
    moshi: Moshi,
) : com.squareup.moshi.JsonAdapter<TempAlert>() {
    /**
     * Position matters here. selectName returns these indexes, and the when branches in fromJson
     * rely on 0 to 4 following exactly this order.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "message",
            "startTime",
            "endTime",
            "targetPlatforms",
            "level",
        )

    private val listOfNullableRegionMessageAdapter: com.squareup.moshi.JsonAdapter<List<RegionMessage>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RegionMessage::class.java,
            ),
            emptySet(),
            "messages",
        )

    /**
     * startTime and endTime share this adapter. Their JSON form depends on the Date adapter that
     * the given Moshi instance provides.
     */
    private val nullableDateAdapter: com.squareup.moshi.JsonAdapter<Date> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "startTime",
        )

    private val listOfStringAdapter: com.squareup.moshi.JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "targetPlatforms",
        )

    /**
     * Like the other adapters, this is resolved once at construction and reused for every read and
     * write.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "level",
        )

    override fun toString(): String = "GeneratedJsonAdapter(TempAlert)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): TempAlert {
        var messages: List<RegionMessage>? = null
        var startTime: Date? = null
        var endTime: Date? = null
        var targetPlatforms: List<String>? = null
        var level: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key, including "messages" spelled with an s, is skipped together with its
            // value. A key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    messages = listOfNullableRegionMessageAdapter.fromJson(reader)
                    if (messages == null) {
                        throw com.squareup.moshi.internal.Util
                            .unexpectedNull("messages", "message", reader)
                    }
                }

                1 -> {
                    // There is no null check here, so a missing key or a null result leaves
                    // startTime null. AlertMessages then treats the alert as never shown.
                    startTime = nullableDateAdapter.fromJson(reader)
                }

                2 -> {
                    endTime = nullableDateAdapter.fromJson(reader)
                }

                3 -> {
                    targetPlatforms = listOfStringAdapter.fromJson(reader)
                    if (targetPlatforms == null) {
                        throw com.squareup.moshi.internal.Util
                            .unexpectedNull(
                                "targetPlatforms",
                                "targetPlatforms",
                                reader,
                            )
                    }
                }

                4 -> {
                    level = intAdapter.fromJson(reader)
                    if (level == null) {
                        throw com.squareup.moshi.internal.Util
                            .unexpectedNull("level", "level", reader)
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"message":[],"targetPlatforms":["android"],"level":1} yields a TempAlert
        // with both times null. Dropping "level" from that input instead throws a missingProperty
        // error naming level and the reader's path.
        return TempAlert(
            messages = messages
                ?: throw com.squareup.moshi.internal.Util
                    .missingProperty(
                        "messages",
                        "message",
                        reader,
                    ),
            startTime = startTime,
            endTime = endTime,
            targetPlatforms = targetPlatforms
                ?: throw com.squareup.moshi.internal.Util
                    .missingProperty(
                        "targetPlatforms",
                        "targetPlatforms",
                        reader,
                    ),
            level = level
                ?: throw com.squareup.moshi.internal.Util
                    .missingProperty(
                        "level",
                        "level",
                        reader,
                    ),
        )
    }

    /**
     * Rejects a null alert. Otherwise it writes the JSON names, including "message" for messages,
     * in the same order as the option table.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, alert: TempAlert?) {
        if (alert == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        listOfNullableRegionMessageAdapter.toJson(writer, alert.messages)
        writer.name("startTime")
        nullableDateAdapter.toJson(writer, alert.startTime)
        writer.name("endTime")
        nullableDateAdapter.toJson(writer, alert.endTime)
        writer.name("targetPlatforms")
        listOfStringAdapter.toJson(writer, alert.targetPlatforms)
        writer.name("level")
        intAdapter.toJson(writer, alert.level)
        writer.endObject()
    }
}
