/*
 * Converts PushNotificationRequest to and from JSON while keeping the platform default. fromJson
 * records in a bit mask whether platform was present. If it was, fromJson calls the normal
 * constructor. If it was not, fromJson calls Kotlin's default-arguments constructor, found by
 * reflection, so that "android" is filled in. That reflective constructor is looked up once and
 * cached in a field that later calls share. toJson emits the three fields in a fixed order.
 */
package com.aldedor.library.data.networking.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushNotificationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushNotificationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceToken", "platform",
            "UIAllowed")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, kotlin.collections.emptySet(), "deviceToken")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, kotlin.collections.emptySet(), "platform")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(), "uiAllowed")

    @Volatile private var constructorRef: Constructor<PushNotificationRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PushNotificationRequest)"

    override fun fromJson(reader: JsonReader): PushNotificationRequest {
        var deviceToken: String? = null
        var platform: String? = null
        var uiAllowed: Boolean? = null
        // All bits start set. Bit 1 stands for platform, the parameter at index 1, and is cleared
        // when platform is read. A bit still set tells the defaults constructor to use the
        // declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // deviceToken may be JSON null or absent, and either way it stays null. No
                    // mask bit is involved because it has no default.
                    deviceToken = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    uiAllowed = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("uiAllowed", "UIAllowed", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 and 0xfffffffd gives 0xfffffffd (-3), so equality here means platform was read and
        // the direct constructor can take platform!!.
        if (mask0 == 0xfffffffd.toInt()) {
            return PushNotificationRequest(
                deviceToken = deviceToken,
                platform = platform!!,
                uiAllowed = uiAllowed ?: throw Util.missingProperty("uiAllowed",
                        "UIAllowed", reader)
            )
        } else {
            val localConstructor: Constructor<PushNotificationRequest> =
                this.constructorRef ?:
                PushNotificationRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                deviceToken,
                platform,
                uiAllowed ?: throw Util.missingProperty("uiAllowed", "UIAllowed", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PushNotificationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceToken")
        nullableStringAdapter.toJson(writer, value_.deviceToken)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("UIAllowed")
        booleanAdapter.toJson(writer, value_.uiAllowed)
        writer.endObject()
    }
}
