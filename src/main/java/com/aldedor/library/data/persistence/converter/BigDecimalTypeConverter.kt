package com.aldedor.library.data.persistence.converter

import androidx.room.TypeConverter
import java.math.BigDecimal

/**
 * Stores an amount as its plain decimal text, so no precision is lost.
 */
class BigDecimalTypeConverter {

    @TypeConverter
    fun bigDecimalToString(value: BigDecimal?): String? = value?.toPlainString()

    @TypeConverter
    fun stringToBigDecimal(value: String?): BigDecimal? = value?.let { BigDecimal(it) }
}
