/*
 * Shows the result of a payment event in a centered dialog. newInstance packs a DejaEvent.Pay into
 * the argument bundle. onViewCreated reads that bundle back and picks one of two layouts: a
 * success title with a formatted amount, or a failure title with a cause message. show(manager,
 * onDismiss) first dismisses any dialog already registered under this class's canonical-name tag,
 * then stores a callback that runs from onDismiss. Both buttons only dismiss the dialog, which
 * reaches that callback.
 */
package com.aldedor.app.features

import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.aldedor.R
import com.aldedor.app.data.DejaEvent
import com.aldedor.app.toolbox.extension.formatCurrency
import com.aldedor.databinding.DialogPaymentResultBinding
import timber.log.Timber

class PaymentResultDialog : DialogFragment(), View.OnClickListener {
    companion object {

        /**
         * These keys are shared by newInstance, which writes the bundle, and onViewCreated, which
         * reads it, so renaming one side silently breaks the other.
         */
        const val WAS_SUCCESS = "was_success"
        const val AMOUNT = "amount"
        const val CURRENCY_CODE = "currency_code"
        const val FAIL_CAUSE = "fail_cause"

        // region newInstance
        /**
        Use this factory method to create a new instance of this fragment with data from deja event.
         */
        fun newInstance(payResult: DejaEvent.Pay?): PaymentResultDialog? {
            // A null event produces no dialog, so callers must handle a null return.
            if (payResult == null) {
                return null
            }
            val f = PaymentResultDialog()
            Timber.d("PaymentResultDialog.newInstance -> ")

            val args = Bundle()
            // Success stores the flag, currency code and amount. Failure stores only the flag and
            // cause, so AMOUNT and CURRENCY_CODE are absent for failures.
            when (payResult) {
                is DejaEvent.Pay.Success -> {
                    val tokenNumber = payResult.tokenNumber
                    val currencyCode = payResult.currencyCode
                    val type = payResult.type
                    val date = payResult.date
                    Timber.i("DejaEvent Pay Success event occurred {tokenNumber: '$tokenNumber', currencyCode: '$currencyCode',type: '$type', date: '$date'}")
                    args.run {
                        putBoolean(WAS_SUCCESS, true)
                        putString(CURRENCY_CODE, payResult.currencyCode)
                        putLong(AMOUNT, payResult.amount)
                    }
                }
                is DejaEvent.Pay.Failure -> {
                    val type = payResult.type
                    val cause = payResult.cause
                    val eventCause = payResult.eventCause
                    Timber.i("DejaEvent Pay Failure event occurred {failureType: '$type', cause: '$cause', eventCause: '$eventCause'}")
                    args.run {
                        putBoolean(WAS_SUCCESS, false)
                        putString(FAIL_CAUSE, payResult.cause)
                    }
                }
            }
            f.arguments = args
            Timber.d("PaymentResultDialog.newInstance : WAS_SUCCESS -> ${f.arguments?.getBoolean(WAS_SUCCESS)}")
            return f
        }
        // endregion


    }

    private lateinit var binding: DialogPaymentResultBinding
    /**
     * Set only through show(manager, onDismiss). It stays null when the inherited show is used, so
     * nothing runs on dismiss.
     */
    private var onDismiss: (() -> Unit)? = null

    /**
     * The OK button and the close icon behave the same: each dismisses, which leads to the
     * onDismiss override and the stored callback.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnOk -> {
                dismiss()
            }
            R.id.ivClose -> {
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_payment_result, container, false).also { view ->
            binding = DialogPaymentResultBinding.bind(view)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's own dismissal handling, for every path that dismisses the
        // dialog, including both buttons.
        onDismiss?.invoke()
    }

    /**
     * Sizes the window relative to the display each time the dialog resumes. For example, a
     * 1080x1920 display gives an 864x768 window.
     */
    override fun onResume() {
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                val size = Point()
                window.windowManager.defaultDisplay.getSize(size)
                window.setLayout(
                    (size.x * 0.8f).toInt(),
                    (size.y * 0.4f).toInt()
                )
                window.setGravity(Gravity.CENTER_HORIZONTAL)
            }
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to the failure layout.
        val wasSuccess = arguments?.getBoolean(WAS_SUCCESS) ?: false
        if (wasSuccess) {
            binding.tvTitle.setText(R.string.payment_result_transaction_complete)
            binding.tvAmount.visibility = View.VISIBLE
            binding.tvMessage.visibility = View.GONE

            val amount = arguments?.getLong(AMOUNT)
            // The currency code is stored as a string and parsed here, so a non-numeric value
            // throws NumberFormatException. The amount stays nullable when passed to
            // formatCurrency.
            val currencyCode = arguments?.getString(CURRENCY_CODE)?.toInt()

            binding.tvAmount.text = amount.formatCurrency(currencyCode)
        } else {
            binding.tvTitle.setText(R.string.payment_result_transaction_failed)
            binding.tvAmount.visibility = View.GONE
            binding.tvMessage.visibility = View.VISIBLE

            val failCause = arguments?.getString(FAIL_CAUSE)
            // A missing cause sets null text, leaving the message empty.
            binding.tvMessage.text = failCause
        }

        binding.btnOk.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)

        Timber.d("PaymentResultDialog.onViewCreated : WAS_SUCCESS -> ${arguments?.getBoolean(WAS_SUCCESS)}")
    }

    fun show(manager: FragmentManager, onDismiss: () -> Unit) {
        // The canonical class name serves as the tag, so only one instance is tracked.
        // dismissAllowingStateLoss lets the old dialog close even after state has been saved.
        manager.findFragmentByTag(PaymentResultDialog::class.java.canonicalName)?.let {
            // dismiss current fragment if showing
            (it as? PaymentResultDialog)?.dismissAllowingStateLoss()
        }
        show(manager, PaymentResultDialog::class.java.canonicalName)
        // The callback is stored after show is queued, and onDismiss reads it from this field.
        this.onDismiss = onDismiss
    }
}
