package com.aldedor.library.data.di

import android.app.Application
import com.aldedor.library.data.BuildConfig
import com.aldedor.library.data.networking.MonsoonNoAuthApi
import com.aldedor.library.data.networking.MonsoonNoAuthLoggableApi
import com.aldedor.library.data.networking.One4AllApi
import com.aldedor.library.data.networking.ServerSetting
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import dagger.Module
import dagger.Provides
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The HTTP clients of the data layer. The OkHttp builders are unscoped, so each caller gets a
 * builder of its own to add interceptors to.
 */
@Module
object NetworkingModule {

    private const val TIMEOUT_SECONDS = 30L

    @Provides
    @DataScope
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }

    /**
     * Dates (TempAlert's start and end) are read as RFC 3339 text.
     */
    @Provides
    @DataScope
    fun provideMoshi(): Moshi =
        Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()

    @Provides
    @DataScope
    fun provideRetrofit(moshi: Moshi): Retrofit.Builder =
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))

    /**
     * The client for the wallet's own hosts (the Monsoon APIs).
     */
    @Provides
    fun provideOkHttp(context: Application): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(ServerSetting)

    /**
     * The client for the published files (One4AllApi).
     */
    @Provides
    @Named("noCert")
    fun noCertOkHttpClient(context: Application): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(ServerSetting)

    /**
     * The log-in calls carry the password, so this client logs nothing.
     */
    @Provides
    @DataScope
    fun provideNoAuthApi(
        retrofit: Retrofit.Builder,
        logger: HttpLoggingInterceptor,
        okHttp: OkHttpClient.Builder
    ): MonsoonNoAuthApi =
        retrofit
            .baseUrl(BuildConfig.BASE_URL)
            .client(okHttp.build())
            .build()
            .create(MonsoonNoAuthApi::class.java)

    @Provides
    @DataScope
    fun provideNoAuthLoggableApi(
        retrofit: Retrofit.Builder,
        logger: HttpLoggingInterceptor,
        okHttp: OkHttpClient.Builder
    ): MonsoonNoAuthLoggableApi =
        retrofit
            .baseUrl(BuildConfig.BASE_URL)
            .client(okHttp.addNetworkInterceptor(logger).build())
            .build()
            .create(MonsoonNoAuthLoggableApi::class.java)

    @Provides
    @DataScope
    fun provideOne4AllApi(
        retrofit: Retrofit.Builder,
        logger: HttpLoggingInterceptor,
        @Named("noCert") okHttp: OkHttpClient.Builder
    ): One4AllApi =
        retrofit
            .baseUrl(BuildConfig.BASE_FAQ_URL)
            .client(okHttp.addNetworkInterceptor(logger).build())
            .build()
            .create(One4AllApi::class.java)
}
