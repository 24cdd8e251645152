/*
 * Shows the result of a transaction as a title, body text and icon, chosen from the feedback state
 * and transaction type carried in the launching Intent. Callers start it through
 * startFeedbackActivity, which writes both extras under the companion keys that setup reads back.
 * onCreate first checks that every required view exists and binds them, and only then calls setup,
 * which writes through binding. A missing transaction type closes the screen at once, and a
 * missing state leaves the views as inflated.
 */
package com.aldedor.app.features.transaction.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBindings
import com.aldedor.R
import com.aldedor.app.arch.BaseActivity
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.app.toolbox.extension.getDrawable
import com.aldedor.app.toolbox.extension.getString
import com.aldedor.databinding.ActivityTransactionFeedbackBinding

class FeedbackActivity : BaseActivity() {

    companion object {
        const val KEY_FEEDBACK_STATE = "feedback_state"
        const val KEY_OOB_TRANSACTION_TYPE = "oob_transaction_type"
        /**
         * Returned by getIntExtra when no type was put, and setup treats it as a reason to finish.
         */
        const val INVALID_TRANSACTION_TYPE = -1

        /**
         * Both sides depend on these constants, since setup reads the extras back with the same
         * keys.
         */
        fun Context.startFeedbackActivity(state: FeedbackUiState, transactionType: Int) {
            val intent = Intent(this, FeedbackActivity::class.java).apply {
                putExtra(KEY_FEEDBACK_STATE, state)
                putExtra(KEY_OOB_TRANSACTION_TYPE, transactionType)
            }
            startActivity(intent)
        }
    }

    /**
     * The factory always builds a plain BaseViewModel, and ViewModelProvider keeps it for this
     * activity, so get returns the same instance after a configuration change. NONE adds no
     * locking, so the first read must not race with another thread.
     */
    private val viewModel : BaseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <M : ViewModel> create(klass: Class<M>): M = BaseViewModel() as M
        }).get(BaseViewModel::class.java)
    }

    /**
     * Assigned in onCreate before setup runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityTransactionFeedbackBinding

    private fun setup() {
        val feedbackState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Call getParcelableExtra() differently depending on API version
            intent.getParcelableExtra(KEY_FEEDBACK_STATE, FeedbackUiState::class.java)
        } else {
            intent.getParcelableExtra<FeedbackUiState>(KEY_FEEDBACK_STATE)
        }
        val transactionType = intent.getIntExtra(KEY_OOB_TRANSACTION_TYPE, INVALID_TRANSACTION_TYPE)
        // With no state passed, nothing below runs and the views keep their inflated content.
        feedbackState?.let {
            // return@let only leaves the lambda, but setup ends right after it, so no text is set
            // once finish is called.
            if (transactionType == INVALID_TRANSACTION_TYPE) {
                finish()
                return@let
            }
            // Type 1 picks the payment texts and images; any other valid value, such as 0 or 2,
            // falls back to the generic set.
            val uiTexts = when (transactionType) {
                1 -> OOBTransactionContent.PaymentTransaction()
                else -> OOBTransactionContent.GenericTransaction()
            }
            val defaultBackground = ColorDrawable(
                uiTexts.approvedImage)
            when (it) {
                FeedbackUiState.Approved -> {
                     binding.run {
                         tvTitle.text = uiTexts.approvedTitle.getString(this@FeedbackActivity)
                         tvInformation.text = uiTexts.approvedBody.getString(this@FeedbackActivity)
                         val image = uiTexts.approvedImage.getDrawable(this@FeedbackActivity)
                         ivFeedbackIcon.apply {
                             setImageDrawable(image)
                             // The tag holds the drawable resource id, so the shown icon can be
                             // read back from the view.
                             tag = uiTexts.approvedImage
                         }
                     }
                }
                FeedbackUiState.Denied -> {
                    binding.run {
                        tvTitle.text = uiTexts.deniedTitle.getString(this@FeedbackActivity)
                        tvInformation.text = uiTexts.deniedBody.getString(this@FeedbackActivity)
                        val image = uiTexts.deniedImage.getDrawable(this@FeedbackActivity)
                        ivFeedbackIcon.apply {
                            setImageDrawable(image)
                            tag = uiTexts.deniedImage
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState, viewModel)
        // The root is later cast to ConstraintLayout, so the layout's root element must be one.
        val view = layoutInflater.inflate(R.layout.activity_transaction_feedback, null, false)
        // Tracks which required view is being looked up, for the error message
        var missingId = R.id.ivFeedbackIcon
        // missingId advances before each lookup, so the thrown message names the first absent
        // view.
        val ivFeedbackIcon = ViewBindings.findChildViewById<View>(view, R.id.ivFeedbackIcon) as ImageView?
        if (ivFeedbackIcon != null) {
            missingId = R.id.ivLogo
            // ivLogo must exist but is not kept, since setup never touches it.
            if ((ViewBindings.findChildViewById<View>(view, R.id.ivLogo) as ImageView?) != null) {
                missingId = R.id.tvInformation
                val tvInformation = ViewBindings.findChildViewById<View>(view, R.id.tvInformation) as TextView?
                if (tvInformation != null) {
                    missingId = R.id.tvTitle
                    val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?
                    if (tvTitle != null) {
                        val layout = view as ConstraintLayout
                        // setContentView and setup run only after all four views have been found.
                        binding = ActivityTransactionFeedbackBinding.bind(layout)
                        setContentView(layout)
                        setup()
                        return
                    }
                }
            }
        }
        // For example, if tvTitle is absent, missingId is R.id.tvTitle and its full resource name
        // goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
