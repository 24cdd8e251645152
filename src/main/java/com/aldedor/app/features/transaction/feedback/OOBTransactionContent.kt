/*
 * Groups the Android resource IDs that one out-of-band transaction prompt needs: the title and
 * instructions shown first, then a title, body and image for the approved outcome and another set
 * for the denied outcome. The sealed base class holds the eight IDs, and each of the three
 * data-class variants supplies its own defaults for them. Any default can be replaced through the
 * constructor. A `when` over the base type can cover every variant without an else branch.
 */
package com.aldedor.app.features.transaction.feedback

import androidx.annotation.DrawableRes
import com.aldedor.R

sealed class OOBTransactionContent(
    open val title: Int,
    open val instructions: Int,
    open val approvedTitle: Int,
    open val approvedBody: Int,
    @DrawableRes open val approvedImage: Int,
    open val deniedTitle: Int,
    open val deniedBody: Int,
    @DrawableRes open val deniedImage: Int
) {
    /**
     * Its text defaults come from the oob_generic_ strings, while both payment variants draw on
     * oob_transaction_ strings. Since it is a data class, two instances with the same eight IDs
     * are equal.
     */
    data class GenericTransaction(
        override val title: Int = R.string.oob_generic_transaction_message,
        override val instructions: Int = R.string.oob_generic_transaction_instructions,
        override val approvedTitle: Int = R.string.oob_generic_transaction_approved,
        override val approvedBody: Int = R.string.oob_generic_transaction_completed,
        @DrawableRes override val approvedImage: Int = R.drawable.ic_check_circle,
        override val deniedTitle: Int = R.string.oob_generic_transaction_rejected,
        override val deniedBody: Int = R.string.oob_generic_transaction_not_completed,
        @DrawableRes override val deniedImage: Int = R.drawable.ic_block
    ) : OOBTransactionContent(
        title = title,
        instructions = instructions,
        approvedTitle = approvedTitle,
        approvedBody = approvedBody,
        approvedImage = approvedImage,
        deniedTitle = deniedTitle,
        deniedBody = deniedBody,
        deniedImage = deniedImage
    )

    /**
     * Each subclass overrides the open properties and also passes them to the base constructor, so
     * base and subclass report the same ID.
     */
    data class PaymentTransaction(
        override val title: Int = R.string.oob_transaction_message,
        override val instructions: Int = R.string.oob_transaction_instructions,
        override val approvedTitle: Int = R.string.oob_transaction_approved,
        override val approvedBody: Int = R.string.oob_transaction_completed,
        @DrawableRes override val approvedImage: Int = R.drawable.ic_check_circle,
        override val deniedTitle: Int = R.string.oob_transaction_rejected,
        override val deniedBody: Int = R.string.oob_transaction_not_completed,
        @DrawableRes override val deniedImage: Int = R.drawable.ic_block
    ) : OOBTransactionContent(
        title = title,
        instructions = instructions,
        approvedTitle = approvedTitle,
        approvedBody = approvedBody,
        approvedImage = approvedImage,
        deniedTitle = deniedTitle,
        deniedBody = deniedBody,
        deniedImage = deniedImage
    )

    /**
     * It differs from PaymentTransaction only in its default title,
     * oob_transaction_message_with_card_digits; the other seven defaults are the same.
     */
    data class PaymentTransactionWithCardDigits(
        override val title: Int = R.string.oob_transaction_message_with_card_digits,
        override val instructions: Int = R.string.oob_transaction_instructions,
        override val approvedTitle: Int = R.string.oob_transaction_approved,
        override val approvedBody: Int = R.string.oob_transaction_completed,
        @DrawableRes override val approvedImage: Int = R.drawable.ic_check_circle,
        override val deniedTitle: Int = R.string.oob_transaction_rejected,
        override val deniedBody: Int = R.string.oob_transaction_not_completed,
        @DrawableRes override val deniedImage: Int = R.drawable.ic_block
    ) : OOBTransactionContent(
        title = title,
        instructions = instructions,
        approvedTitle = approvedTitle,
        approvedBody = approvedBody,
        approvedImage = approvedImage,
        deniedTitle = deniedTitle,
        deniedBody = deniedBody,
        deniedImage = deniedImage
    )
}
