package com.aldedor.app.features.logout

import androidx.room.Room
import com.aldedor.app.api.AuthInterceptor
import com.aldedor.app.api.TokenAuthenticator
import com.aldedor.app.di.ApiModule
import com.aldedor.app.features.transaction.usecase.DeleteAllPendingTransactionsUseCase
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase
import com.aldedor.library.data.di.NetworkingModule
import com.aldedor.library.data.networking.ServerSetting
import com.aldedor.library.data.networking.request.AuthRequest
import com.aldedor.library.data.persistence.One4AllDatabase
import com.aldedor.library.store.AccountStore
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
 * A full log out ends the session on the back end, then the account on the device.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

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

    @Test
    fun fullLogoutEndsTheTokenOnTheServer() {
        val retrofit = NetworkingModule.provideRetrofit(NetworkingModule.provideMoshi())
        val logger = NetworkingModule.provideHttpLoggingInterceptor()
        val noAuthApi = NetworkingModule.provideNoAuthApi(retrofit, logger, NetworkingModule.provideOkHttp(app))
        val tokenApi = NetworkingModule.provideNoAuthLoggableApi(
            NetworkingModule.provideRetrofit(NetworkingModule.provideMoshi()), logger, NetworkingModule.provideOkHttp(app)
        )
        val auth = noAuthApi.postAuth(AuthRequest("anna@example.com", "Anna-pass-1")).execute().body()!!.success
        val token = tokenApi.getAccessToken(auth.userId, "123456").execute().body()!!.success

        val db = Room.inMemoryDatabaseBuilder(app, One4AllDatabase::class.java).allowMainThreadQueries().build()
        val accountStore = AccountStore(app, db, Dispatchers.IO)
        accountStore.saveAccount("anna@example.com")
        accountStore.saveUserData(auth)
        accountStore.saveUserData(token)
        val api = ApiModule.provideApi(
            NetworkingModule.provideRetrofit(NetworkingModule.provideMoshi()), logger, NetworkingModule.provideOkHttp(app),
            TokenAuthenticator(accountStore, tokenApi, app, Dispatchers.Unconfined), AuthInterceptor(accountStore)
        )
        FirebaseApp.initializeApp(app)
        val logout = LogoutCurrentUserUseCase(
            accountStore, api,
            DeleteAllPendingTransactionsUseCase(db.pendingTransactionDao(), Dispatchers.Unconfined),
            PushDeviceTokenUseCase(accountStore, api, Dispatchers.Unconfined, FirebaseMessaging.getInstance())
        )

        val result = runBlocking { logout.setParameters(LogoutCurrentUserUseCase.Params(fullLogout = true)).execute() }

        assertEquals(LogoutCurrentUserUseCase.Result.Success, result)
        assertEquals("", accountStore.token)
        assertFalse(accountStore.isLoggedIn)
        // The ended token can no longer be renewed.
        assertEquals(401, tokenApi.getRefreshToken(auth.userId, token.token).execute().code())
    }
}
