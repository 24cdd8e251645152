package com.aldedor.library.data.networking

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The one setting that points the app at a server other than the hosts the code names: the system
 * property "one4all.server", e.g. http://127.0.0.1:8089 for the wallet back end in stubs/server.
 * While it is set, every request of the clients that NetworkingModule builds goes to its scheme,
 * host and port, path and query kept; unset, requests go where the code sends them.
 */
object ServerSetting : Interceptor {

    const val PROPERTY = "one4all.server"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read on every request, so the setting applies to clients built before it was set.
        val server = System.getProperty(PROPERTY)?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder()
            .scheme(server.scheme)
            .host(server.host)
            .port(server.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
