/*
 * Builds the single MonsoonApi for AppComponent by finishing the injected Retrofit and OkHttp
 * builders with a base URL, token handling and logging.
 */
package com.aldedor.app.di

import com.aldedor.app.api.AuthInterceptor
import com.aldedor.app.api.TokenAuthenticator
import com.aldedor.library.data.networking.MonsoonApi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@Module
internal object ApiModule {

    @Provides
    @AppScope
    fun provideApi(
        retrofit: Retrofit.Builder,
        logger: HttpLoggingInterceptor,
        okHttp: OkHttpClient.Builder,
        tokenAuthenticator: TokenAuthenticator,
        authInterceptor: AuthInterceptor
    ): MonsoonApi {
        return retrofit
            .baseUrl("https://wallet-api.example/api/v1/deja/")
            .client(okHttp.apply {
                authenticator(tokenAuthenticator)
                addInterceptor(authInterceptor)
                // As a network interceptor the logger runs after authInterceptor, so logged
                // requests show the headers it adds, and it also sees retried and redirected
                // requests.
                networkInterceptors().add(logger)
            }.build())
            .build()
            .create(MonsoonApi::class.java)
    }
}
