package com.aldedor.app.toolbox.extension

import android.text.Spanned
import androidx.core.text.HtmlCompat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Turns a constant name such as `RF_LINK_LOSS_DURING_PAYMENT` into a sentence
 * ("Rf link loss during payment"); null stays null.
 */
fun String?.formatError(): String? =
    this?.split('_')?.joinToString(" ")?.lowercase()?.replaceFirstChar { it.titlecase() }

/**
 * The string read as HTML, so tags such as `<b>` and `<a href>` in string resources take effect.
 */
fun String.htmlFormatted(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * The amount in the currency with the ISO 4217 letter code [currency], in the current locale's
 * form; an unknown code makes Currency.getInstance throw IllegalArgumentException.
 */
fun formatCurrency(amount: Float, currency: String): String =
    NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
        this.currency = Currency.getInstance(currency)
        maximumFractionDigits = 2
    }.format(amount.toDouble())

@JvmName("formatFloatCurrency")
fun Float.formatCurrency(currencyCode: String): String = formatCurrency(this, currencyCode)

/**
 * An amount in minor units (cents), as payment terminals send it, in the currency with the ISO
 * 4217 numeric code [currencyCode]. A null amount counts as 0; an unknown or null code gives the
 * number with two decimals and no symbol.
 */
fun Long?.formatCurrency(currencyCode: Int?): String {
    val currency = Currency.getAvailableCurrencies().firstOrNull { it.numericCode == currencyCode }
    val amount = (this ?: 0L).toBigDecimal().movePointLeft(currency?.defaultFractionDigits ?: 2)
    val format = if (currency != null) {
        NumberFormat.getCurrencyInstance(Locale.getDefault()).apply { this.currency = currency }
    } else {
        NumberFormat.getNumberInstance(Locale.getDefault()).apply { minimumFractionDigits = 2 }
    }
    return format.format(amount)
}

/**
 * Lower-case hex, two digits a byte.
 */
fun ByteArray.toHexString(): String = joinToString("") { "%02x".format(it) }
