package com.aldedor.library.data.di

import android.app.Application
import com.aldedor.library.data.networking.MonsoonNoAuthApi
import com.aldedor.library.data.networking.MonsoonNoAuthLoggableApi
import com.aldedor.library.data.networking.One4AllApi
import com.aldedor.library.data.persistence.One4AllDatabase
import com.aldedor.library.data.persistence.entities.DejaCardConciseDao
import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao
import dagger.BindsInstance
import dagger.Component
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * The data layer's graph: the HTTP clients and the database. AppComponent depends on it and sees
 * only these provision methods.
 */
@DataScope
@Component(modules = [NetworkingModule::class, PersistenceModule::class])
interface DataComponent {

    fun httpLoggingInterceptor(): HttpLoggingInterceptor

    fun retrofitBuilder(): Retrofit.Builder

    /**
     * A new OkHttp builder on each call.
     */
    fun trustedOkHttp(): OkHttpClient.Builder

    fun monsoonNoAuthApi(): MonsoonNoAuthApi

    fun monsoonNoAuthLoggableApi(): MonsoonNoAuthLoggableApi

    fun one4AllApi(): One4AllApi

    fun database(): One4AllDatabase

    fun monsoonCardConciseDao(): MonsoonCardConciseDao

    fun dejaCardConciseDao(): DejaCardConciseDao

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder

        fun build(): DataComponent
    }
}
