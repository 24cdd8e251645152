/*
 * Reads and writes AddCardResponse JSON by matching the id and cards keys, ignoring any others,
 * and building the result only after the whole object is consumed. The card list goes through a
 * list adapter whose elements use Moshi's registered AddCardObject adapter, so element errors
 * surface from there.
 */
package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddCardResponse>(
) {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "cards")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * The parameterized List<AddCardObject> type is needed because a raw List class would lose the
     * element type.
     */
    private val listOfAddCardObjectAdapter: JsonAdapter<List<AddCardObject>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AddCardObject::class.java), emptySet(), "cards")

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(AddCardResponse)") }

    override fun fromJson(reader: JsonReader): AddCardResponse {
        var id: Int? = null
        var cards: List<AddCardObject>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for id throws here; a missing id is caught when the response is
                // constructed.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // An empty array yields an empty list and passes, since only null or absence is
                // rejected.
                1 -> cards = listOfAddCardObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards", "cards", reader)
            }
        }
        reader.endObject()
        return AddCardResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            cards = cards ?: throw Util.missingProperty("cards", "cards", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AddCardResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("cards")
        listOfAddCardObjectAdapter.toJson(writer, value.cards)
        writer.endObject()
    }
}
