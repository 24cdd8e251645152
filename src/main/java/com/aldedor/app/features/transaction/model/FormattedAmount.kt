/*
 * Holds a currency code and BigDecimal amount that can be parcelled, building the display text
 * only in toString from the current default locale.
 */
package com.aldedor.app.features.transaction.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

public interface FormattedAmount : Parcelable {
    override fun toString(): String

    @Parcelize
    public class Default(
        private val currencyCode: String,
        private val amount: BigDecimal
    ) : FormattedAmount {

        override fun toString(): String {
            return NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                // Caps decimals at two; under the default half-even rounding 12.345 shows as
                // 12.34.
                maximumFractionDigits = 2
                // Throws for codes that Currency does not know.
                currency = Currency.getInstance(currencyCode)
            }.format(amount)
        }
    }
}
