package com.aldedor.app.service

import androidx.core.app.NotificationManagerCompat
import com.aldedor.app.features.transaction.TransactionNotification
import com.aldedor.app.features.transaction.approval.TransactionActivity
import com.aldedor.app.features.transaction.asOOBTransaction
import com.aldedor.app.features.transaction.model.HandleTransaction
import com.aldedor.app.features.transaction.model.Transaction
import com.aldedor.app.features.transaction.repository.PendingTransactionRepository
import com.aldedor.app.features.transaction.usecase.DeletePendingTransactionUseCase
import com.aldedor.app.features.transaction.usecase.ProcessTransactionUseCase
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase
import com.aldedor.app.features.transaction.usecase.SaveUnprocessedTransactionUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Receives the push messages: a new device token goes to the server, and a message that carries an
 * out-of-band transaction is shown, notified or kept for later, as ProcessTransactionUseCase
 * decides. Firebase calls both callbacks on its own background thread and may stop the service once
 * they return, so their work is done before returning.
 */
class FirebaseMessageService : FirebaseMessagingService() {

    @Inject
    lateinit var pushDeviceTokenUseCase: PushDeviceTokenUseCase
    @Inject
    lateinit var processTransactionUseCase: ProcessTransactionUseCase
    @Inject
    lateinit var pendingTransactionRepo: PendingTransactionRepository
    @Inject
    lateinit var deletePendingTransactionUseCase: DeletePendingTransactionUseCase
    @Inject
    lateinit var saveUnprocessedTransactionUseCase: SaveUnprocessedTransactionUseCase

    override fun onCreate() {
        // The use cases must be set before Firebase hands over the first message.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        val result = runBlocking {
            pushDeviceTokenUseCase
                .setParameters(PushDeviceTokenUseCase.Params.SetToken(notificationsEnabled(), token))
                .execute()
        }
        if (result is PushDeviceTokenUseCase.Result.Failure) {
            record(result.cause)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Messages whose data is not a complete transaction are not for this app's screens.
        val transaction = message.data.asOOBTransaction() ?: return
        val result = processTransactionUseCase
            .setParameters(ProcessTransactionUseCase.Params(transaction, notificationsEnabled()))
            .execute()
        when (result) {
            is ProcessTransactionUseCase.Result.Success -> handle(result.handleMethod)
            is ProcessTransactionUseCase.Result.Failure -> record(result.cause)
        }
    }

    private fun handle(handleMethod: HandleTransaction) {
        when (handleMethod) {
            is HandleTransaction.DisplayNow -> TransactionActivity.start(this, handleMethod.transaction)
            // The notification only opens the app, so the transaction is kept for it as well.
            is HandleTransaction.WithNotification -> {
                save(handleMethod.transaction)
                TransactionNotification(handleMethod.transaction.message.orEmpty()).send(this)
            }
            is HandleTransaction.SaveLocally -> save(handleMethod.transaction)
            HandleTransaction.DoNotHandle -> Unit
        }
    }

    private fun save(transaction: Transaction) = runBlocking {
        saveUnprocessedTransactionUseCase
            .setParameters(SaveUnprocessedTransactionUseCase.Params(transaction))
            .execute()
    }

    private fun notificationsEnabled() = NotificationManagerCompat.from(this).areNotificationsEnabled()

    private fun record(cause: Exception) {
        Timber.e(cause)
        FirebaseCrashlytics.getInstance().recordException(cause)
    }
}
