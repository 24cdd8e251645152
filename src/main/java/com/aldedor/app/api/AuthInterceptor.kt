package com.aldedor.app.api

import com.aldedor.app.di.AppScope
import com.aldedor.library.store.AccountStore
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Reads the store on every call, so a token saved by TokenAuthenticator reaches later requests
 * without rebuilding the client.
 */
@AppScope
class AuthInterceptor(private val accountStore: AccountStore) : Interceptor {

    /**
     * Adds token as a query parameter to all HTTP request
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Get original request
        val request: Request = chain.request()
        // Get original url
        val originalHttpUrl: HttpUrl = request.url
        // Add token to original url for all requests
        val urlBuilder = originalHttpUrl.newBuilder().addQueryParameter("token", accountStore.token)
        val url = urlBuilder.build()

        val requestBuilder = request.newBuilder().url(url)

        // Only the url changes; headers, method and body stay as sent.
        return chain.proceed(requestBuilder.build())
    }
}
