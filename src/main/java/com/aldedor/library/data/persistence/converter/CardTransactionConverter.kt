package com.aldedor.library.data.persistence.converter

import androidx.room.TypeConverter
import com.aldedor.library.data.CardTransaction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Stores a card's transaction list as one JSON text.
 */
class CardTransactionConverter {

    private val adapter: JsonAdapter<List<CardTransaction>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(List::class.java, CardTransaction::class.java))

    @TypeConverter
    fun fromJson(value: List<CardTransaction>?): String? = value?.let { adapter.toJson(it) }

    @TypeConverter
    fun toJson(value: String?): List<CardTransaction>? = value?.let { adapter.fromJson(it) }
}
