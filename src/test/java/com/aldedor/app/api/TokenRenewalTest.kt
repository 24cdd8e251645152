package com.aldedor.app.api

import androidx.room.Room
import com.aldedor.app.di.ApiModule
import com.aldedor.app.features.walkthrough.WalkthroughActivity
import com.aldedor.library.data.di.NetworkingModule
import com.aldedor.library.data.networking.MonsoonApi
import com.aldedor.library.data.networking.MonsoonNoAuthLoggableApi
import com.aldedor.library.data.networking.ServerSetting
import com.aldedor.library.data.networking.response.AuthResponse
import com.aldedor.library.data.networking.response.TokenResponse
import com.aldedor.library.data.persistence.One4AllDatabase
import com.aldedor.library.store.AccountStore
import java.nio.file.Path
import java.util.Collections
import java.util.concurrent.CyclicBarrier
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import walletstub.WalletServer

/**
 * The logged-in user's API client as ApiModule builds it: AuthInterceptor adds the stored token,
 * and TokenAuthenticator renews it when the back end answers 401.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRenewalTest {

    private lateinit var server: WalletServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = WalletServer.start(0, Path.of("stubs/server/wallet-data.json"))
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:${server.port()}")
    }

    @After
    fun stopServer() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    /** A signed-in account holding [token], and the API client that ApiModule builds for it. */
    private fun signedIn(token: String, wrap: (MonsoonNoAuthLoggableApi) -> MonsoonNoAuthLoggableApi = { it }): Pair<AccountStore, MonsoonApi> {
        val db = Room.inMemoryDatabaseBuilder(app, One4AllDatabase::class.java).allowMainThreadQueries().build()
        val accountStore = AccountStore(app, db, Dispatchers.IO)
        accountStore.saveAccount("anna@example.com")
        accountStore.saveUserData(AuthResponse("u-1001", ""))
        accountStore.saveUserData(TokenResponse(token, ""))
        val retrofit = NetworkingModule.provideRetrofit(NetworkingModule.provideMoshi())
        val logger = NetworkingModule.provideHttpLoggingInterceptor()
        val tokenApi = wrap(NetworkingModule.provideNoAuthLoggableApi(retrofit, logger, NetworkingModule.provideOkHttp(app)))
        return accountStore to ApiModule.provideApi(
            NetworkingModule.provideRetrofit(NetworkingModule.provideMoshi()),
            logger,
            NetworkingModule.provideOkHttp(app),
            TokenAuthenticator(accountStore, tokenApi, app, Dispatchers.Unconfined),
            AuthInterceptor(accountStore)
        )
    }

    @Test
    fun expiredTokenIsRenewedAndTheRequestRetried() {
        // The data file holds this token with an expiry in the past.
        val (accountStore, api) = signedIn("expired-token-u-1001")

        val response = api.getUser("u-1001").execute()

        assertEquals(401, response.raw().priorResponse?.code)
        assertEquals(200, response.code())
        assertNotEquals("expired-token-u-1001", accountStore.token)
        assertEquals(accountStore.token, response.raw().request.url.queryParameter("token"))
    }

    /** Two requests rejected at once: one renews the token, the other is retried with it. */
    @Test
    fun twoRejectionsAtOnceKeepTheSession() {
        val both = CyclicBarrier(2)
        val (accountStore, api) = signedIn("expired-token-u-1001") { real ->
            object : MonsoonNoAuthLoggableApi by real {
                // Holds each renewal until the other has started one too, or two seconds have passed.
                override fun getRefreshToken(userId: String, currentToken: String) =
                    real.getRefreshToken(userId, currentToken).also { runCatching { both.await(2, TimeUnit.SECONDS) } }
            }
        }
        val codes = Collections.synchronizedList(mutableListOf<Int>())

        (1..2).map { thread { codes += api.getUser("u-1001").execute().code() } }.forEach { it.join() }

        assertEquals(listOf(200, 200), codes)
        assertFalse(accountStore.isSoftLoggedOut)
    }

    @Test
    fun tokenThatCannotBeRenewedEndsTheSession() {
        val (accountStore, api) = signedIn("unknown-token")

        val response = api.getUser("u-1001").execute()

        assertEquals(401, response.code())
        assertEquals("", accountStore.token)
        assertTrue(accountStore.isSoftLoggedOut)
        assertEquals(WalkthroughActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
