package com.aldedor.library.data.persistence

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.aldedor.library.data.persistence.converter.BigDecimalTypeConverter
import com.aldedor.library.data.persistence.converter.CardStatusConverter
import com.aldedor.library.data.persistence.converter.CardTransactionConverter
import com.aldedor.library.data.persistence.entities.CardTransactionEntry
import com.aldedor.library.data.persistence.entities.CardTransactionEntryDao
import com.aldedor.library.data.persistence.entities.DejaCardConcise
import com.aldedor.library.data.persistence.entities.DejaCardConciseDao
import com.aldedor.library.data.persistence.entities.MonsoonCardConcise
import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao
import com.aldedor.library.data.persistence.entities.PendingTransactionDao
import com.aldedor.library.data.persistence.entities.PendingTransactionEntity

/**
 * The app's database; its schema (version 8) is the one One4AllDatabase_Impl creates.
 */
@Database(
    entities = [
        MonsoonCardConcise::class,
        DejaCardConcise::class,
        CardTransactionEntry::class,
        PendingTransactionEntity::class,
    ],
    version = 8,
    autoMigrations = [
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
    ]
)
@TypeConverters(BigDecimalTypeConverter::class, CardStatusConverter::class, CardTransactionConverter::class)
abstract class One4AllDatabase : RoomDatabase() {

    abstract fun monsoonCardConciseDao(): MonsoonCardConciseDao

    abstract fun dejaCardConciseDao(): DejaCardConciseDao

    abstract fun cardTransactionEntryDao(): CardTransactionEntryDao

    abstract fun pendingTransactionDao(): PendingTransactionDao
}
