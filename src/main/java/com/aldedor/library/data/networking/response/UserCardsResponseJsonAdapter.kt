package com.aldedor.library.data.networking.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserCardsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserCardsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cards")

    /**
     * One invalid element fails the whole list.
     */
    private val listOfMonsoonCardAdapter: JsonAdapter<List<MonsoonCard>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MonsoonCard::class.java), emptySet(), "cards")

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(UserCardsResponse)") }

    override fun fromJson(reader: JsonReader): UserCardsResponse {
        var cards: List<MonsoonCard>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cards = listOfMonsoonCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards", "cards", reader)
            }
        }
        reader.endObject()
        return UserCardsResponse(
            cards = cards ?: throw Util.missingProperty("cards", "cards", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserCardsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        listOfMonsoonCardAdapter.toJson(writer, value.cards)
        writer.endObject()
    }
}
