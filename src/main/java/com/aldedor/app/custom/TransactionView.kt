/*
 * A view that shows one card transaction: configure fills in its description, time and signed
 * amount, and setIcon picks an icon from the merchant category. A click toggles the transaction ID
 * line, but only while shouldShowTransactionId is true. Both date formats live in the companion
 * object, so every instance shares them.
 */
package com.aldedor.app.custom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldedor.R
import com.aldedor.app.toolbox.extension.formatCurrency
import com.aldedor.databinding.ViewTransactionBinding
import com.aldedor.library.data.CardTransaction
import com.aldedor.library.data.networking.response.MCCType
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

class TransactionView : ConstraintLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        setOnClickListener { view ->
            if (shouldShowTransactionId) {
                binding.tvTransactionID.apply {
                    // Toggles between VISIBLE and GONE; INVISIBLE counts as hidden and becomes
                    // VISIBLE.
                    visibility =
                        if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
        }
    }

    private val binding = ViewTransactionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read on each click, so it can be changed at any time after construction.
     */
    var shouldShowTransactionId: Boolean = false

    fun setIcon(mccType: MCCType) {
        // The icon change is posted to the main thread and runs later, even when called from it;
        // categories not listed keep the current icon.
        Handler(Looper.getMainLooper()).post {
            when (mccType) {
                MCCType.ENTERTAINMENT -> binding.ivIcon.setImageResource(R.drawable.ic_entertainment)
                MCCType.FASHION -> binding.ivIcon.setImageResource(R.drawable.ic_fashion)
                MCCType.FOOD -> binding.ivIcon.setImageResource(R.drawable.ic_food)
                MCCType.HEALTH -> binding.ivIcon.setImageResource(R.drawable.ic_health)
                MCCType.HOTEL -> binding.ivIcon.setImageResource(R.drawable.ic_hotel)
                MCCType.HOME -> binding.ivIcon.setImageResource(R.drawable.ic_home)
                MCCType.KIDS -> binding.ivIcon.setImageResource(R.drawable.ic_kids)
                MCCType.MISC -> binding.ivIcon.setImageResource(R.drawable.ic_misc)
                else -> {
                }
            }
        }
    }

    fun configure(cardTransaction: CardTransaction) {
        with(binding) {
            tvTitle.text = cardTransaction.description
            try {
                val date = parser.parse(cardTransaction.time)
                tvDate.text = formatter.format(date)
            } catch (exception: Exception) {
                Timber.e("Error formatting card transaction time")
            }

            // Only the exact string "1" gives "+"; any other value, null included, gives "-",
            // which goes to the string resource with the formatted amount.
            val amountText = if (cardTransaction.debitOrCredit == "1") "+" else "-"
            tvAmount.text =
                context.getString(
                    R.string.transaction_transaction_amount,
                    amountText,
                    formatCurrency(cardTransaction.amount, cardTransaction.currency)
                )
        }
    }

    companion object {
        /**
         * Shared by every instance. For example, "093015" parses and is formatted as "09:30";
         * hours are 24-hour.
         */
        private val parser by lazy { SimpleDateFormat("HHmmss", Locale.ENGLISH) }

        private val formatter by lazy { SimpleDateFormat("HH:mm", Locale.ENGLISH) }
    }
}
