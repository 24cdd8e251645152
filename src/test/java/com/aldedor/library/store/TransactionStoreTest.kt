package com.aldedor.library.store

import android.widget.TextView
import androidx.room.Room
import com.aldedor.R
import com.aldedor.app.api.AuthInterceptor
import com.aldedor.app.api.TokenAuthenticator
import com.aldedor.app.custom.TransactionView
import com.aldedor.app.di.ApiModule
import com.aldedor.library.data.One4AllCard
import com.aldedor.library.data.di.NetworkingModule
import com.aldedor.library.data.networking.ServerSetting
import com.aldedor.library.data.networking.request.AuthRequest
import com.aldedor.library.data.persistence.One4AllDatabase
import com.aldedor.library.data.persistence.entities.MonsoonCardConcise
import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import walletstub.WalletServer

/**
 * A card's transactions from the back end as the wallet shows them: oldest first, a credit with
 * "+", the time of day read from hhmmss.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionStoreTest {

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
    fun transactionsOfACardAsTheWalletShowsThem() {
        val logger = NetworkingModule.provideHttpLoggingInterceptor()
        val retrofit = { NetworkingModule.provideRetrofit(NetworkingModule.provideMoshi()) }
        val okHttp = { NetworkingModule.provideOkHttp(app) }
        val tokenApi = NetworkingModule.provideNoAuthLoggableApi(retrofit(), logger, okHttp())
        val auth = NetworkingModule.provideNoAuthApi(retrofit(), logger, okHttp())
            .postAuth(AuthRequest("anna@example.com", "Anna-pass-1")).execute().body()!!.success
        val db = Room.inMemoryDatabaseBuilder(app, One4AllDatabase::class.java).allowMainThreadQueries().build()
        val accountStore = AccountStore(app, db, Dispatchers.IO)
        accountStore.saveAccount("anna@example.com")
        accountStore.saveUserData(auth)
        accountStore.saveUserData(tokenApi.getAccessToken(auth.userId, "123456").execute().body()!!.success)
        val api = ApiModule.provideApi(
            retrofit(), logger, okHttp(), TokenAuthenticator(accountStore, tokenApi, app, Dispatchers.Unconfined),
            AuthInterceptor(accountStore)
        )
        val store = TransactionStore(api, NetworkingModule.provideOne4AllApi(retrofit(), logger, okHttp()), db, accountStore)
        val card = One4AllCard(MonsoonCardConcise("2001", "fis-2001", 37.5f, "EUR", "", false, "", "", true))

        // A fetch that fails (no server on the port) is tried again on the next call, the balance unchanged.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1")
        assertEquals(emptyList<Any>(), runBlocking { store.fetchTransactionsAsync(app, card).await() })
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:${server.port()}")
        val transactions = runBlocking { store.fetchTransactionsAsync(app, card).await() }

        assertEquals(listOf("2024-04-20", "2024-05-01", "2024-05-03"), transactions.map { it.date })
        val view = TransactionView(app)
        view.configure(transactions.first())
        assertTrue(view.findViewById<TextView>(R.id.tvAmount).text.startsWith("+"))
        view.configure(transactions.last())
        assertTrue(view.findViewById<TextView>(R.id.tvAmount).text.startsWith("-"))
        assertEquals("17:45", view.findViewById<TextView>(R.id.tvDate).text.toString())
    }
}
