// CardMultilineWidget of stripe-android 16.0.0 keeps its card number, expiry and CVC fields internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.aldedor.app.features.addcard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.aldedor.R
import com.aldedor.app.arch.BaseActivity
import com.aldedor.app.data.One4AllFailure
import com.aldedor.app.features.signup.TextWithEmptyHyperlinks
import com.aldedor.app.toolbox.ViewModelFactory
import com.aldedor.app.toolbox.extension.onDoneClicked
import com.aldedor.app.toolbox.extension.toApiError
import com.aldedor.app.toolbox.extension.htmlFormatted
import com.aldedor.app.toolbox.extension.bubble
import com.aldedor.databinding.ActivityAddCardBinding
import com.aldedor.library.common.toolbox.RegionUtil
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardValidCallback
import com.tapadoo.alerter.Alert
import com.tapadoo.alerter.Alerter
import com.tapadoo.alerter.HideAlertListener
import com.tapadoo.alerter.ShowAlertRunnable
import dagger.android.AndroidInjection
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

/**
 * Screen that reads a card number, expiry date and CVC from the Stripe multiline card widget and
 * passes them to AddCardViewModel. Loading, failures and the added-card result come back through
 * BaseActivity hooks and LiveData. On success it returns RESULT_OK to the caller with a true
 * RESULT extra.
 */
class AddCardActivity : BaseActivity() {

    companion object {
        /**
         * The caller should compare this against the request code it gets in onActivityResult to
         * recognise this screen's result.
         */
        const val REQUEST_CODE = 1001
        /**
         * Intent extra key; it is only ever set to true, and only when a card was added.
         */
        const val RESULT = "result"

        /**
         * Starts the screen with startActivityForResult, so the calling activity gets the outcome
         * instead of just opening the screen.
         */
        fun start(context: Activity) {
            context.startActivityForResult(Intent(context, AddCardActivity::class.java), REQUEST_CODE)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: AddCardViewModel
    private lateinit var binding: ActivityAddCardBinding

    /**
     * The lint suppression is needed because this calls BaseActivity's two-argument onCreate
     * overload rather than the platform onCreate directly.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before ViewModelProvider, because viewModelFactory is a lateinit
        // field that only injection fills.
        AndroidInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AddCardViewModel::class.java)
        super.onCreate(savedInstanceState, viewModel)
        // Each required view is looked up by hand before the binding is built. The id variable
        // always holds the view being checked, so the exception below names the first view the
        // layout lacks.
        val view = layoutInflater.inflate(R.layout.activity_add_card, null, false)
        var id = R.id.btnNext
        val btnNext = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnNext)
        if (btnNext != null) {
            id = R.id.cardInput
            val cardInput = ViewBindings.findChildViewById<CardMultilineWidget>(view, R.id.cardInput)
            if (cardInput != null) {
                id = R.id.cardView
                // The card view, progress indicator and title are only checked for presence; they
                // are not handed to the binding.
                if (ViewBindings.findChildViewById<CardView>(view, R.id.cardView) != null) {
                    val root = view as CoordinatorLayout
                    id = R.id.ivBack
                    val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBack)
                    if (ivBack != null) {
                        id = R.id.progress
                        if (ViewBindings.findChildViewById<LinearProgressIndicator>(view, R.id.progress) != null) {
                            id = R.id.tvInfo
                            val tvInfo = ViewBindings.findChildViewById<TextView>(view, R.id.tvInfo)
                            if (tvInfo != null) {
                                id = R.id.tvTitle
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                    binding = ActivityAddCardBinding(root, btnNext, cardInput, ivBack, tvInfo)
                                    setContentView(root)
                                    binding.ivBack.setOnClickListener { finish() }
                                    binding.btnNext.setOnClickListener { addCard() }
                                    setTopText()
                                    setOnDoneClicked()
                                    // The button starts enabled, and from then on the widget
                                    // callback sets it to whatever the widget reports as the
                                    // input's validity.
                                    binding.btnNext.isEnabled = true
                                    binding.cardInput.setCardValidCallback(object : CardValidCallback {
                                        override fun onInputChanged(
                                            isValid: Boolean,
                                            invalidFields: Set<CardValidCallback.Fields>
                                        ) {
                                            binding.btnNext.isEnabled = isValid
                                        }
                                    })
                                    // Observers are registered last, after the binding they use
                                    // has been set.
                                    setupObservers()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some required view was not found; id names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Pressing done on the CVC keyboard submits exactly like the next button.
     */
    private fun setOnDoneClicked() {
        binding.cardInput.cvcEditText.onDoneClicked {
            addCard()
        }
    }

    private fun setupObservers() {
        // The emitted value is ignored; any emission counts as success and closes the screen.
        viewModel.getAddedCard().observe(this) {
            setResult(Activity.RESULT_OK, Intent().putExtra(RESULT, true))
            finish()
        }
    }

    /**
     * Message failures appear as an in-app alert, card API failures go back to the view model, and
     * every other failure is left to BaseActivity.
     */
    override fun handleFailure(failure: One4AllFailure) {
        when(failure) {
            is One4AllFailure.Message -> {
                // Fallback order for the alert text: a non-blank string, then a non-zero string
                // resource, then the generic error. For example, a blank messageStr with
                // messageRes 0 gives common_error_generic.
                val errorMessage = when {
                    !failure.value.messageStr.isNullOrBlank() -> failure.value.messageStr
                    failure.value.messageRes != 0 -> getString(failure.value.messageRes)
                    else -> getString(R.string.common_error_generic)
                }
                val alertBuilder = Alerter()
                // Fade out any alert that is still attached to the decor view
                val decorView = window?.decorView as? ViewGroup
                if (decorView != null) {
                    for (i in 0..decorView.childCount) {
                        val shownAlert = decorView.getChildAt(i) as? Alert
                        if (shownAlert != null && shownAlert.windowToken != null) {
                            val animator = ViewCompat.animate(shownAlert)
                            animator.alpha(0.0f)
                            val hideListener = HideAlertListener(shownAlert, null)
                            animator.setListener(hideListener)
                        }
                    }
                }
                // alert stays null when there is no window, so each ?. call below does nothing and
                // no alert is shown.
                var alert: Alert? = null
                val currentWindow = window
                if (currentWindow != null) {
                    // Alerter's shared decorView is pointed at this window's decor view, and the
                    // lookups below read it back. It is held weakly so the activity is not kept
                    // alive.
                    Alerter.decorView = WeakReference(currentWindow.decorView as ViewGroup)
                    alert = Alert(currentWindow.decorView.context, R.layout.alerter_alert_default_layout)
                }
                alertBuilder.alert = alert
                alertBuilder.alert?.setTitle(errorMessage)
                Alerter.decorView?.get()?.let { root ->
                    alertBuilder.alert?.setAlertBackgroundColor(
                        ContextCompat.getColor(
                            root.context.applicationContext,
                            R.color.alerter_default_background
                        )
                    )
                }
                alertBuilder.alert?.setIcon(R.drawable.ic_error)
                alertBuilder.alert?.setIconColorFilter(0)
                // Posting to the main looper shows the alert after the current work finishes, once
                // the old alerts have started fading.
                Alerter.decorView?.get()?.let { root ->
                    Handler(Looper.getMainLooper()).post(ShowAlertRunnable(root, alertBuilder))
                }
            }
            is AddCardApiFailure -> {
                // The HTTP error is turned into an API error, with service unavailable as the
                // fallback message. The view model then gets both that message and the cause
                // bubbled with the failure's contextual message.
                val apiError = failure.cause.toApiError(getString(R.string.add_card_error_service_unavailable))
                execute(viewModel.sendApiFailure(apiError.message, failure.cause.bubble(failure.contextualMessage)))
            }
            else -> super.handleFailure(failure)
        }
    }

    override fun handleLoading(isLoading: Boolean) {
        // Turned off while loading so the card cannot be sent twice. Typing afterwards can turn it
        // back on through the validity callback.
        binding.btnNext.isEnabled = !isLoading
        super.handleLoading(isLoading)
    }

    /**
     * The text is normalised before sending: a number typed as "1234 5678" becomes "12345678", and
     * an expiry of "12/34" becomes "1234". The CVC is sent unchanged.
     */
    private fun addCard() {
        val cardNumber = binding.cardInput.cardNumberEditText.text.toString().replace(" ", "")
        val expiryDate = binding.cardInput.expiryDateEditText.text.toString().replace("/", "")
        val cvv = binding.cardInput.cvcEditText.text.toString()
        execute(viewModel.addCard(cardNumber, expiryDate, cvv))
    }

    /**
     * Puts the region's gold chip-and-PIN activation URL into the info text as a link.
     * LinkMovementMethod is set so the link can be tapped.
     */
    private fun setTopText() {
        try {
            val goldUrl = RegionUtil.Url.goldChipPinCardActivation(this)
            binding.tvInfo.movementMethod = LinkMovementMethod.getInstance()
            binding.tvInfo.text = TextWithEmptyHyperlinks.injectUrls(
                getString(R.string.add_card_gift_card_info),
                listOf(goldUrl)
            ).htmlFormatted()
        } catch (e: Exception) {
            // Any failure while building the URL or formatting the text falls back to the
            // unformatted string resource, so the info text is never left empty.
            Timber.w(e, "Failed to inject URLs")
            binding.tvInfo.text = getString(R.string.add_card_gift_card_info)
        }
    }
}
