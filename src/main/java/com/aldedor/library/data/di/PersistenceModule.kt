package com.aldedor.library.data.di

import android.app.Application
import androidx.room.Room
import com.aldedor.library.data.persistence.One4AllDatabase
import com.aldedor.library.data.persistence.entities.DejaCardConciseDao
import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao
import dagger.Module
import dagger.Provides

@Module
object PersistenceModule {

    private const val DATABASE_NAME = "one4all.db"

    @Provides
    @DataScope
    fun provideDatabase(application: Application): One4AllDatabase =
        Room.databaseBuilder(application, One4AllDatabase::class.java, DATABASE_NAME).build()

    @Provides
    @DataScope
    fun provideMonsoonConciseDao(database: One4AllDatabase): MonsoonCardConciseDao =
        database.monsoonCardConciseDao()

    @Provides
    @DataScope
    fun provideDejaConciseDao(database: One4AllDatabase): DejaCardConciseDao =
        database.dejaCardConciseDao()
}
