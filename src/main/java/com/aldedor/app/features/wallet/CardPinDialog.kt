/*
 * Shows a card's PIN in a bottom-anchored dialog that closes itself after a five-second countdown.
 * newInstance packs a Params into the arguments, and onViewCreated reads it back, binds the PIN
 * and a partly bold title, then starts a CountDownTimer whose ticks rewrite the remaining-seconds
 * text. The timer is state shared by startTimer, cancelTimer and onDestroyView, and it must be
 * cancelled before the view goes away because every tick writes through binding. When no Params
 * can be read, the dialog closes before anything is bound.
 */
package com.aldedor.app.features.wallet

import android.graphics.Typeface.BOLD
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.aldedor.R
import com.aldedor.app.toolbox.extension.getQuantityHtmlSpannedString
import com.aldedor.databinding.LayoutCardPinBinding
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class CardPinDialog : DialogFragment() {

    companion object {
        const val tag = "card_pin_dialog_fragment"
        private const val DIALOG_PARAM_KEY = "DIALOG_PARMA_KEY"
        /**
         * Total lifetime in milliseconds; with the 1000 ms interval the countdown text updates
         * about once a second for five seconds.
         */
        private const val DIALOG_TIMEOUT_DURATION = 5000L
        private const val DIALOG_TIMEOUT_INTERVAL = 1000L
        /**
         * Number of trailing characters of the title that bindUi renders bold.
         */
        private const val AMOUNT_OF_BOLD_CHARACTERS = 9

        fun newInstance(cardPinParams: Params): CardPinDialog {
            val dialog = CardPinDialog()

            val args = Bundle().apply {
                putParcelable(DIALOG_PARAM_KEY, cardPinParams)
            }

            dialog.arguments = args
            // Lets a back press or an outside tap close the dialog before the timer does.
            dialog.isCancelable = true

            return dialog
        }
    }

    private lateinit var binding: LayoutCardPinBinding
    private var countDownTimer: CountDownTimer? = null

    @Parcelize
    data class Params(
        val cardPin: String,
        val cardLastFourDigits: String,
    ) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because a DialogFragment's style has to be chosen before its dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.CardPinDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutCardPinBinding.inflate(layoutInflater, container, false)

        // Anchors the window to the bottom of the screen and applies the named enter and exit
        // animation.
        dialog?.window?.attributes?.windowAnimations = R.style.AnimationEnterBottomExitBottom
        dialog?.window?.setGravity(Gravity.BOTTOM)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so onTick never writes to a binding whose view has been destroyed.
        cancelTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads from the saved state when it holds the key and otherwise from the arguments; the
        // typed getParcelable overload exists only from API 33, so older releases use the
        // deprecated untyped one.
        val dialogParams: Params? = if (savedInstanceState?.containsKey(DIALOG_PARAM_KEY) == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(DIALOG_PARAM_KEY, Params::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable(DIALOG_PARAM_KEY)
            }
        } else {
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(DIALOG_PARAM_KEY, Params::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable(DIALOG_PARAM_KEY)
                }
            }
        }

        binding.btnCardPinDone.setOnClickListener {
            dismiss()
        }

        when (dialogParams) {
            // With no params there is nothing to show, so the dialog closes and no timer is
            // started.
            null -> dismiss()
            else -> {
                bindUi(dialogParams)
                startTimer()
            }
        }
    }

    private fun bindUi(params: Params) {
        val pin = params.cardPin
        binding.tvCardPinValue.text = pin

        val pinDetails = getString(R.string.wallet_card_pin_title, params.cardLastFourDigits)
        val detailsSpannableString = SpannableString(pinDetails)

        // For a 20-character title the span covers indices 11 to 20, the last nine characters. A
        // title of exactly nine characters is bold throughout, and a shorter one gets no span at
        // all because the check below fails.
        val numberOfBoldChars = if (detailsSpannableString.length < AMOUNT_OF_BOLD_CHARACTERS) {
            detailsSpannableString.length
        } else AMOUNT_OF_BOLD_CHARACTERS

        if (detailsSpannableString.length >= AMOUNT_OF_BOLD_CHARACTERS) {
            // We bold the last characters only.
            detailsSpannableString.setSpan(
                StyleSpan(BOLD),
                detailsSpannableString.length - (numberOfBoldChars),
                detailsSpannableString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        binding.tvCardPinDetails.text = detailsSpannableString
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun startTimer() {
        countDownTimer = object : CountDownTimer(DIALOG_TIMEOUT_DURATION, DIALOG_TIMEOUT_INTERVAL) {
            override fun onFinish() {
                // repeatOnLifecycle runs the dismiss only once the fragment is at least RESUMED,
                // so a timer that finishes while the screen is in the background closes the dialog
                // when it comes back.
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        dismiss()
                    }
                }
            }

            override fun onTick(timeUntilFinished: Long) {
                // Integer division floors the remaining milliseconds, and adding one shows the
                // second that is still running: 4999 ms gives 5 and 999 ms gives 1.
                val secondsUntilFinished = (timeUntilFinished / 1000).toInt() + 1

                val timeoutText =
                    resources.getQuantityHtmlSpannedString(
                        R.plurals.wallet_card_pin_timeout,
                        secondsUntilFinished,
                        secondsUntilFinished.toString()
                    )

                binding.tvDialogTimeoutText.text = timeoutText
            }
        }.start()
    }
}
