package com.aldedor.library.data.persistence.converter

import androidx.room.TypeConverter
import com.cysafen.cbp.wallet.common.model.CardStatus

/**
 * Stores a card status as the name of its constant.
 */
class CardStatusConverter {

    @TypeConverter
    fun fromJson(value: CardStatus?): String? = value?.name

    @TypeConverter
    fun toJson(value: String?): CardStatus? = value?.let { CardStatus.valueOf(it) }
}
