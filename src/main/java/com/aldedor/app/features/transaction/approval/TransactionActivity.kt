/*
 * Shows one out-of-band transaction and lets the user approve or deny it. onCreate reads the
 * Transaction parcel from the launching intent and validates it; a valid transaction is bound to
 * the UI and starts the view model's expiry timer, while an invalid one has its pending entry
 * deleted before the screen closes. Button taps check connectivity and then execute a decision
 * publisher from the view model. The view model's transactionDecision LiveData then drives the
 * loading, error and success states, and success opens the feedback screen. The screen is closed
 * by expiry, by a second back press, or by the leave action on the confirmation snackbar.
 */
package com.aldedor.app.features.transaction.approval

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.aldedor.app.arch.BaseActivity
import com.aldedor.app.data.SnackbarMessage
import com.aldedor.app.features.transaction.feedback.FeedbackActivity.Companion.startFeedbackActivity
import com.aldedor.app.features.transaction.feedback.FeedbackUiState
import com.aldedor.app.features.transaction.feedback.OOBTransactionContent
import com.aldedor.app.features.transaction.model.Seconds
import com.aldedor.app.features.transaction.model.Transaction
import com.aldedor.app.features.transaction.model.TransactionDecisionResult
import com.aldedor.app.features.transaction.model.TransactionUi
import com.aldedor.app.features.transaction.toUiModel
import com.aldedor.app.features.transaction.usecase.CommitTransactionDecisionUseCase
import com.aldedor.app.features.transaction.usecase.DeletePendingTransactionUseCase
import com.aldedor.app.features.transaction.usecase.DeviceConnectedToInternetUseCase
import com.aldedor.app.features.transaction.usecase.ValidateTransactionUseCase
import com.aldedor.app.toolbox.extension.disable
import com.aldedor.app.toolbox.extension.enable
import com.aldedor.app.toolbox.extension.getString
import com.aldedor.app.toolbox.extension.hide
import com.aldedor.app.toolbox.extension.htmlFormatted
import com.aldedor.app.toolbox.extension.maxLines
import com.aldedor.app.toolbox.extension.show
import com.aldedor.databinding.ActivityTransactionBinding
import com.aldedor.library.common.DateAndTime
import com.aldedor.library.data.networking.request.OOBTransactionDecisionRequest
import dagger.android.AndroidInjection
import java.util.Locale

class TransactionActivity : BaseActivity() {

    /**
     * Lint is suppressed because the super call goes through BaseActivity's two-argument overload
     * and not onCreate(Bundle).
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first: the viewModel argument below is created lazily from the
        // injected lateinit use cases, and reading them before injection throws.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState, viewModel)
        binding = ActivityTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // API 33 and later use the type-safe getParcelableExtra overload; older versions fall back
        // to the untyped one.
        val transaction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(TRANSACTION_DATA_KEY, Transaction::class.java)
        } else {
            intent.getParcelableExtra(TRANSACTION_DATA_KEY)
        }
        // A missing extra closes the screen at once; a transaction that fails validation has its
        // pending entry deleted by rsaSessionId before finishing.
        if (transaction == null) finish() else if (validateTransactionUseCase
                .setParameters(ValidateTransactionUseCase.Params(transaction)).execute()
        ) {
            // transactionData must be assigned before the setup calls, because the click handlers,
            // bindUi and the success observer all read this lateinit.
            transactionData = transaction.toUiModel()
            setupListeners()
            setupObservers()
            bindUi()
            // When the timer reports expiry, the expireTimer observer finishes the activity.
            viewModel.startExpireTimer(Seconds(transaction.expireAt))
        } else if (!validateTransactionUseCase
                .setParameters(ValidateTransactionUseCase.Params(transaction)).execute()
        ) {
            viewModel.deletePendingTransaction(transaction.rsaSessionId)
            finish()
        } else finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the notification with id 0 is removed however the user returned
        // to the screen.
        clearTransactionNotification()
    }

    /**
     * super is never called, so a back press alone does not close the screen. It shows the leave
     * confirmation and reports the press; the backPressedCounter observer finishes once the count
     * reaches 2.
     */
    override fun onBackPressed() {
        if (!confirmationSnackbar.isShown) confirmationSnackbar.show()
        viewModel.backPressed()
    }

    private fun bindUi() {
        val displayContent = resolveDisplayContent()
        binding.tvTimeStamp.show()
        // Under a Dutch locale the date uses its plain toString form; every other language gets
        // withDaySuffix.
        binding.tvTimeStamp.text =
            if (Locale.getDefault().language == DUTCH_LANG_CODE) DateAndTime.seconds(transactionData.createdAt)
                .toString() else DateAndTime.seconds(transactionData.createdAt).withDaySuffix()
        binding.tvTitle.text = getTitleText(transactionData, displayContent)
        binding.tvInstructions.text = getString(displayContent.instructions).htmlFormatted()
    }

    private fun clearTransactionNotification() {
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(0)
    }

    /**
     * Each content variant's title takes different format arguments: a payment takes merchant and
     * amount, a payment with card digits also takes the last four digits, and a generic one takes
     * only the merchant. The formatted string is then parsed as HTML.
     */
    private fun getTitleText(
        transactionData: TransactionUi,
        displayContent: OOBTransactionContent,
    ): Spanned = when (displayContent) {
        is OOBTransactionContent.PaymentTransaction -> displayContent.title.getString(
            this, transactionData.merchantName, transactionData.amount.toString()
        )
        is OOBTransactionContent.PaymentTransactionWithCardDigits -> displayContent.title.getString(
            this,
            transactionData.merchantName,
            transactionData.amount.toString(),
            transactionData.lastFourDigits
        )
        is OOBTransactionContent.GenericTransaction -> displayContent.title.getString(
            this, transactionData.merchantName
        )
    }.htmlFormatted()

    /**
     * Order matters: the card-digits case is tested first. For example, type 1 with lastFourDigits
     * "1234" gives PaymentTransactionWithCardDigits, type 1 with an empty string gives
     * PaymentTransaction, and any other type gives GenericTransaction.
     */
    private fun resolveDisplayContent(): OOBTransactionContent = when {
        transactionData.transactionType == TRANSACTION_TYPE_PAYMENT && transactionData.lastFourDigits.length == LAST_CARD_DIGITS_LENGTH -> OOBTransactionContent.PaymentTransactionWithCardDigits()
        transactionData.transactionType == TRANSACTION_TYPE_PAYMENT -> OOBTransactionContent.PaymentTransaction()
        else -> OOBTransactionContent.GenericTransaction()
    }

    private fun setupListeners() {
        binding.btnApprove.setOnClickListener {
            tryCommitTransactionDecision(OOBTransactionDecisionRequest.Authorisation.ALLOW)
        }
        binding.btnDeny.setOnClickListener {
            tryCommitTransactionDecision(OOBTransactionDecisionRequest.Authorisation.DENY)
        }
    }

    private fun setupObservers() {
        // A second back press while on this screen closes it
        viewModel.backPressedCounter.observe(this, Observer { backPresses ->
            if (backPresses >= 2) {
                finish()
            }
        })
        viewModel.expireTimer.observe(this, Observer { shouldExpire ->
            if (shouldExpire) {
                finish()
            }
        })
        viewModel.transactionDecision.observe(this, Observer { result ->
            when (result) {
                // Re-enables both buttons and hides the spinner so the user can retry after a
                // failed commit.
                TransactionDecisionResult.Fail -> {
                    binding.pbProgressBar.hide()
                    binding.btnDeny.enable()
                    binding.btnApprove.enable()
                    showMessage(
                        SnackbarMessage(
                            messageRes = com.aldedor.R.string.common_error_generic,
                            duration = Snackbar.LENGTH_SHORT
                        )
                    )
                }
                // Both buttons are disabled while a commit is running, so a second decision cannot
                // be sent at the same time.
                TransactionDecisionResult.Loading -> {
                    binding.pbProgressBar.show()
                    binding.btnDeny.disable()
                    binding.btnApprove.disable()
                }
                is TransactionDecisionResult.Success -> {
                    // After a successful decision, the pending transaction is deleted before the
                    // feedback screen is shown.
                    viewModel.deletePendingTransaction(transactionData.rsaSessionId)
                    // The feedback state mirrors the decision that succeeded, and the transaction
                    // type is passed along with it.
                    startFeedbackActivity(
                        when (result.decision) {
                            OOBTransactionDecisionRequest.Authorisation.ALLOW -> FeedbackUiState.Approved
                            OOBTransactionDecisionRequest.Authorisation.DENY -> FeedbackUiState.Denied
                        },
                        transactionData.transactionType
                    )
                }
                else -> {}
            }
        })
    }

    /**
     * Lazy with no synchronization, since it is only read on the main thread. The factory ignores
     * klass and always builds a TransactionViewModel from the injected use cases.
     * ViewModelProvider reuses an existing instance from this activity's store and calls the
     * factory only when none exists.
     */
    private val viewModel: TransactionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(klass: Class<T>): T = TransactionViewModel(
                commitTransactionDecisionUseCase, deletePendingTransactionUseCase,
                isDeviceConnectedToInternetUseCase
            ) as T
        }).get(TransactionViewModel::class.java)
    }

    /**
     * Built once on first back press and reused. Its leave action is the other way, besides the
     * back counter, to close the screen. It needs binding to be inflated already.
     */
    private val confirmationSnackbar: Snackbar by lazy {
        val text = getString(com.aldedor.R.string.oob_transaction_confirm_leave)
        val snackbar = Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG)
            .maxLines(SNACKBAR_MAX_LINES)
        val action = getString(com.aldedor.R.string.oob_transaction_leave)
        snackbar.setAction(action) { finish() }
        snackbar
    }

    /**
     * Shown from tryCommitTransactionDecision when the device is offline; the decision is not sent
     * in that case.
     */
    private val noConnectionSnackbar: Snackbar by lazy {
        val text = getString(com.aldedor.R.string.oob_transaction_no_connection)
        Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG)
            .maxLines(SNACKBAR_MAX_LINES)
    }

    /**
     * Inflated in onCreate before any other member reads it.
     */
    private lateinit var binding: ActivityTransactionBinding
    /**
     * Set only after the transaction passes validation; the invalid paths finish without touching
     * it.
     */
    private lateinit var transactionData: TransactionUi

    /**
     * These four use cases are filled in by AndroidInjection.inject and must be set before
     * viewModel is first read.
     */
    lateinit var validateTransactionUseCase: ValidateTransactionUseCase
    lateinit var commitTransactionDecisionUseCase: CommitTransactionDecisionUseCase
    lateinit var deletePendingTransactionUseCase: DeletePendingTransactionUseCase
    lateinit var isDeviceConnectedToInternetUseCase: DeviceConnectedToInternetUseCase

    companion object {
        /**
         * NEW_TASK is needed because the receiver starts the activity from a non-Activity context.
         * CLEAR_TOP removes any activities stacked above an existing instance of this screen.
         */
        private fun asIntent(context: Context, data: Transaction) = Intent(
            context,
            TransactionActivity::class.java
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(TRANSACTION_DATA_KEY, data)

        fun start(context: Context, data: Transaction) =
            context.startActivity(asIntent(context, data))

        private const val TRANSACTION_DATA_KEY = "transaction_data"
        /**
         * Public so other code can compare against it. Here it selects the payment title variants
         * and is forwarded to the feedback screen.
         */
        const val TRANSACTION_TYPE_PAYMENT = 1
        private const val DUTCH_LANG_CODE = "nl"
        /**
         * lastFourDigits must have exactly this length for the card-digits title to be used.
         */
        private const val LAST_CARD_DIGITS_LENGTH = 4
        private const val SNACKBAR_MAX_LINES = 4
    }

    /**
     * The connection is checked before each attempt. When offline, the no-connection snackbar is
     * shown only if it is not already visible, so repeated taps do not restart it.
     */
    private fun tryCommitTransactionDecision(decision: OOBTransactionDecisionRequest.Authorisation) {
        val isOnline = viewModel.hasInternetConnection()
        if (isOnline) {
            execute(
                viewModel.makeTransactionDecisionPublisher(
                    transactionData.rsaSessionId,
                    transactionData.issuerSessionId,
                    decision
                )
            )
        } else if (!isOnline && !noConnectionSnackbar.isShown) {
            noConnectionSnackbar.show()
        }
    }

    /**
     * A [BroadcastReceiver] that launches the [TransactionActivity] with the transaction
     * carried by the received intent.
     */
    class TransactionReceiver : BroadcastReceiver() {
        /**
         * A null context or an intent without a Transaction extra is ignored, and nothing is
         * launched.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            val transaction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(TRANSACTION_DATA_KEY, Transaction::class.java)
            } else {
                intent?.getParcelableExtra(TRANSACTION_DATA_KEY)
            }
            if (context != null && transaction != null) {
                start(context, transaction)
            }
        }
    }
}
