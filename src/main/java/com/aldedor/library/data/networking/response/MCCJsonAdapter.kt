/*
 * Reads and writes MCC as a JSON object of eight required keys, each holding a list of integers,
 * through one shared list adapter from Moshi. fromJson stores each key into a nullable local as it
 * appears, in any order. It builds MCC only after the object has closed, throwing for any key that
 * was null or never seen. toJson writes the eight keys in a fixed order.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER", "SpellCheckingInspection",
    "RedundantVisibilityModifier", "LocalVariableName", "RedundantWhenStatement",
    "UnnecessaryOptInAnnotation")
public class MCCJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MCC>() {
    /**
     * The index selectName returns (0 to 7) picks the branch in fromJson. Adding or moving a name
     * here means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Entertainment", "Fashion",
        "Food",
        "Health and Beauty", "Hotel and Travel", "Home & Garden", "Kids", "Misc")

    /**
     * One adapter serves all eight fields because they share the type List<Int>. The element type
     * is the boxed Integer class.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "entertainment")

    public override fun toString(): String = buildString(25) {
            append("GeneratedJsonAdapter(").append("MCC").append(')') }

    public override fun fromJson(reader: JsonReader): MCC {
        var entertainment: List<Int>? = null
        var fashion: List<Int>? = null
        var food: List<Int>? = null
        var health: List<Int>? = null
        var hotel: List<Int>? = null
        var home: List<Int>? = null
        var kids: List<Int>? = null
        var misc: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch consumes the whole array value. An explicit null throws at once,
                // naming both the Kotlin name and the JSON key: for example, "Food": null fails
                // with food and Food.
                0 -> entertainment = listOfIntAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("entertainment", "Entertainment", reader)

                1 -> fashion = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fashion",
                        "Fashion", reader)

                2 -> food = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("food",
                        "Food", reader)

                3 -> health = listOfIntAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("health", "Health and Beauty", reader)

                4 -> hotel = listOfIntAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hotel", "Hotel and Travel", reader)

                5 -> home = listOfIntAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("home", "Home & Garden", reader)

                6 -> kids = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kids",
                        "Kids", reader)

                7 -> misc = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("misc",
                        "Misc", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its whole value lets extra keys pass through
                    // harmlessly; for example, an unlisted "Travel": [1, 2] is ignored.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the missing-key checks, so every key in the input has been
        // seen by then. A key given twice keeps its last list.
        reader.endObject()
        // If any key is absent, missingProperty is thrown for the first absent one in parameter
        // order. For example, input lacking both Kids and Misc reports kids.
        return MCC(
            entertainment = entertainment ?:
                    throw Util.missingProperty("entertainment", "Entertainment", reader)
,
            fashion = fashion ?: throw Util.missingProperty("fashion", "Fashion", reader),
            food = food ?: throw Util.missingProperty("food", "Food", reader),
            health = health ?: throw Util.missingProperty("health", "Health and Beauty", reader),
            hotel = hotel ?: throw Util.missingProperty("hotel", "Hotel and Travel", reader),
            home = home ?: throw Util.missingProperty("home", "Home & Garden", reader),
            kids = kids ?: throw Util.missingProperty("kids", "Kids", reader),
            misc = misc ?: throw Util.missingProperty("misc", "Misc", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MCC?) {
        // Null is refused rather than written as JSON null; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in MCC's declared order, whatever order they were read in, so a
        // round trip can reorder them.
        writer.beginObject()
        writer.name("Entertainment")
        listOfIntAdapter.toJson(writer, value_.entertainment)
        writer.name("Fashion")
        listOfIntAdapter.toJson(writer, value_.fashion)
        writer.name("Food")
        listOfIntAdapter.toJson(writer, value_.food)
        writer.name("Health and Beauty")
        listOfIntAdapter.toJson(writer, value_.health)
        writer.name("Hotel and Travel")
        listOfIntAdapter.toJson(writer, value_.hotel)
        writer.name("Home & Garden")
        listOfIntAdapter.toJson(writer, value_.home)
        writer.name("Kids")
        listOfIntAdapter.toJson(writer, value_.kids)
        writer.name("Misc")
        listOfIntAdapter.toJson(writer, value_.misc)
        writer.endObject()
    }
}
