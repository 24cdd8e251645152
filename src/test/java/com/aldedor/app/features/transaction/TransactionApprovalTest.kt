package com.aldedor.app.features.transaction

import androidx.room.Room
import com.aldedor.app.api.AuthInterceptor
import com.aldedor.app.api.TokenAuthenticator
import com.aldedor.app.di.ApiModule
import com.aldedor.app.features.transaction.model.HandleTransaction
import com.aldedor.app.features.transaction.repository.PendingTransactionRepository
import com.aldedor.app.features.transaction.usecase.CommitTransactionDecisionUseCase
import com.aldedor.app.features.transaction.usecase.ProcessTransactionUseCase
import com.aldedor.app.features.transaction.usecase.SaveUnprocessedTransactionUseCase
import com.aldedor.app.features.transaction.usecase.ValidateTransactionUseCase
import com.aldedor.library.common.toolbox.isLoggedIn
import com.aldedor.library.common.toolbox.prefs
import com.aldedor.library.data.di.NetworkingModule
import com.aldedor.library.data.networking.ServerSetting
import com.aldedor.library.data.networking.request.AuthRequest
import com.aldedor.library.data.networking.request.OOBTransactionDecisionRequest.Authorisation
import com.aldedor.library.data.persistence.One4AllDatabase
import com.aldedor.library.store.AccountStore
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
 * A transaction pushed for approval while the app is in the background, with notifications off:
 * kept as pending, read back at the next start, then allowed once on the back end.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionApprovalTest {

    private lateinit var server: WalletServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = WalletServer.start(0, Path.of("stubs/server/wallet-data.json"))
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:${server.port()}")
        // In the background: no screen of an earlier test stays registered as resumed.
        (app as com.aldedor.app.One4AllApplication).setCurrentRegisteredActivity(null)
    }

    @After
    fun stopServer() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    @Test
    fun pushedTransactionIsSavedThenAllowedOnce() {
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
        app.prefs.isLoggedIn = true
        val api = ApiModule.provideApi(
            retrofit(), logger, okHttp(), TokenAuthenticator(accountStore, tokenApi, app, Dispatchers.Unconfined),
            AuthInterceptor(accountStore)
        )

        val expireAt = System.currentTimeMillis() / 1000 + 60
        val transaction = mapOf(
            "userId" to auth.userId, "rsaSessionId" to "rsa-1", "issuerSessionId" to "iss-1",
            "timestamp" to "${expireAt - 60}", "expireAt" to "$expireAt", "merchantName" to "Corner Books",
            "amount" to "8.50", "currency" to "EUR", "lastFourDigits" to "2001"
        ).asOOBTransaction()!!
        val handling = ProcessTransactionUseCase(ValidateTransactionUseCase(accountStore))
            .setParameters(ProcessTransactionUseCase.Params(transaction, notificationEnabled = false)).execute()
        assertEquals(ProcessTransactionUseCase.Result.Success(HandleTransaction.SaveLocally(transaction)), handling)

        val pending = runBlocking {
            SaveUnprocessedTransactionUseCase(db.pendingTransactionDao(), Dispatchers.Unconfined)
                .setParameters(SaveUnprocessedTransactionUseCase.Params(transaction)).execute()
            PendingTransactionRepository(db, Dispatchers.Unconfined).all()
        }
        assertEquals(listOf(transaction), pending)

        val commit = CommitTransactionDecisionUseCase(api, accountStore)
            .setParameters(CommitTransactionDecisionUseCase.Params("rsa-1", "iss-1", Authorisation.ALLOW))
        assertEquals(CommitTransactionDecisionUseCase.Result.Success(Authorisation.ALLOW), runBlocking { commit.execute() })
        // The back end keeps the first decision only.
        assertTrue(runBlocking { commit.execute() } is CommitTransactionDecisionUseCase.Result.Failure)
    }
}
