/*
 * Recovers from requests the server rejected as unauthenticated, either by retrying with a newer
 * token or by logging the user out. When OkHttp calls authenticate, it first checks that stored
 * credentials exist. It then reuses a token that another request already refreshed, and otherwise
 * calls the refresh endpoint synchronously and rewrites the request's "token" query parameter. On
 * the failure paths it calls forceLogout and returns null, so OkHttp gives up on the request.
 */
package com.aldedor.app.api

import android.app.Application
import com.aldedor.app.di.AppScope
import com.aldedor.app.features.walkthrough.WalkthroughActivity
import com.aldedor.app.toolbox.Firebase
import com.aldedor.library.common.di.DefaultDispatcher
import com.aldedor.library.common.toolbox.hasEnabledBiometricLogin
import com.aldedor.library.common.toolbox.prefs
import com.aldedor.library.data.networking.MonsoonNoAuthLoggableApi
import com.aldedor.library.data.networking.response.TokenResponse
import com.aldedor.library.store.AccountStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

@AppScope
class TokenAuthenticator(
    private val accountStore: AccountStore,
    private val monsoonNoAuthApi: MonsoonNoAuthLoggableApi,
    private val application: Application,
    @DefaultDispatcher private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : Authenticator {

    /**
     * Logs the event, then in one background coroutine clears the biometric flag, stores empty
     * token data, soft-logs out and opens the walkthrough, in that order; authenticate returns
     * without waiting for these steps.
     */
    private fun forceLogout() {
        Firebase.Event.logout(application, "token")

        CoroutineScope(dispatcher).launch {
            application.prefs.hasEnabledBiometricLogin = false
            accountStore.saveUserData(TokenResponse("", ""))
            accountStore.softLogout()
            WalkthroughActivity.forceLogout(application)
        }
    }

    /**
     * Concurrent rejected requests refresh one at a time, so a later caller sees the new token in
     * the check below and skips a second refresh.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        Timber.d("TokenAuthenticator.authenticate")

        // With no user id or token there is nothing to refresh with, so the request is abandoned.
        if (accountStore.userId.isEmpty() || accountStore.token.isEmpty()) {
            forceLogout()
            return null
        } else {
            // Another request may already have refreshed the token; retry with the stored one
            val sentToken = response.request.url.queryParameter("token")
            // Example: a request sent with "a" while the store now holds "b" is retried with "b".
            // A missing parameter (null) falls through to a refresh.
            if (sentToken != null && sentToken != accountStore.token) {
                return response.request.newBuilder()
                    .url(
                        response.request.url.newBuilder()
                            .setQueryParameter("token", accountStore.token)
                            .build()
                    )
                    .build()
            }

            // Refresh the token using a synchronous api request
            val success = monsoonNoAuthApi.getRefreshToken(
                userId = accountStore.userId,
                currentToken = accountStore.token
            ).execute().body()?.success

            // Null when the response has no body or no success field.
            if (success != null) {
                // Saved first so AuthInterceptor and later authenticate calls send the new token.
                accountStore.saveUserData(success)

                // Replace the token in the rejected request's url, which AuthInterceptor already set
                return response.request.newBuilder()
                    .url(
                        response.request.url.newBuilder()
                            .setQueryParameter("token", success.token)
                            .build()
                    )
                    .build()
            } else {
                forceLogout()
                return null
            }
        }
    }
}
