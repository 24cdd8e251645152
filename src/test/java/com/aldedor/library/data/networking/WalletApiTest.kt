package com.aldedor.library.data.networking

import com.aldedor.library.data.di.NetworkingModule
import com.aldedor.library.data.networking.request.AuthRequest
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import walletstub.WalletServer

/**
 * The Retrofit interfaces, built as NetworkingModule builds them, against the back end in stubs/server.
 */
@RunWith(RobolectricTestRunner::class)
class WalletApiTest {

    private lateinit var server: WalletServer

    private val retrofit get() = NetworkingModule.provideRetrofit(NetworkingModule.provideMoshi())
    private val logger = NetworkingModule.provideHttpLoggingInterceptor()
    private val okHttp get() = NetworkingModule.provideOkHttp(RuntimeEnvironment.getApplication())

    private val noAuthApi get() = NetworkingModule.provideNoAuthApi(retrofit, logger, okHttp)
    private val tokenApi get() = NetworkingModule.provideNoAuthLoggableApi(retrofit, logger, okHttp)

    /** MonsoonApi as ApiModule builds it, with the token that its AuthInterceptor adds to each request. */
    private fun monsoonApi(token: String): MonsoonApi =
        retrofit.baseUrl("https://wallet-api.example/api/v1/deja/")
            .client(okHttp.addInterceptor { chain ->
                val url = chain.request().url.newBuilder().addQueryParameter("token", token).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }.build())
            .build()
            .create(MonsoonApi::class.java)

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

    @Test
    fun logInThenCardsOfTheUser() {
        val userId = noAuthApi.postAuth(AuthRequest("anna@example.com", "Anna-pass-1")).execute().body()!!.success.userId
        val token = tokenApi.getAccessToken(userId, "123456").execute().body()!!.success.token

        val cards = monsoonApi(token).getUser(userId).execute().body()!!.success.cards

        assertEquals(listOf("2001", "2002"), cards.map { it.lastFourDigits })
        assertEquals(37.5f, cards[0].balance)
        assertFalse(cards[1].pinRevealAllowed)
    }

    @Test
    fun wrongPasswordIsRefused() {
        val response = noAuthApi.postAuth(AuthRequest("anna@example.com", "not-her-password")).execute()

        assertEquals(401, response.code())
        assertEquals(null, response.body())
    }

    @Test
    fun expiredTokenIsRefusedUntilRenewed() {
        // The data file holds this token with an expiry in the past.
        val expired = "expired-token-u-1001"
        assertEquals(401, monsoonApi(expired).getUser("u-1001").execute().code())

        val renewed = tokenApi.getRefreshToken(userId = "u-1001", currentToken = expired).execute().body()!!.success.token

        assertEquals(200, monsoonApi(renewed).getUser("u-1001").execute().code())
        assertEquals(401, tokenApi.getRefreshToken("u-1001", expired).execute().code())
    }
}
