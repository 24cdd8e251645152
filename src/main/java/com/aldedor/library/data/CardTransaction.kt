/*
 * Holds one card transaction, with a Moshi-generated JSON adapter for parsing and a hand-written
 * Parcelable implementation for passing it between Android components. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order and types, because a Parcel
 * carries no field names.
 */
package com.aldedor.library.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardTransaction (
    val itemId: String,
    val date: String,
    val postDate: String,
    val amount: Float,
    val billingAmount: Float,
    val balance: Float,
    val blockedAmount: Float,
    val debitOrCredit: String,
    val cardAcceptorId: String,
    val referenceNumber: String,
    val currency: String,
    val description: String,
    val billingConvRate: Float,
    val itemType: String,
    val time: String,
    val localDate: String,
    val externalCode: String,
    val merchantCatalogCode: String,
    val reasonCode: String,
    val rejectReason: String,
    val billingCurrency: String
) : Parcelable {

    /**
     * Reads fields in writeToParcel's order: three strings, four floats, five strings, one float,
     * then eight strings. Each !! turns a null string into a NullPointerException. writeToParcel
     * writes only the non-null properties, so this happens only with a Parcel not written by this
     * class or one whose layout differs.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * A new property needs its write inserted here and its read inserted in the constructor at the
     * same position; otherwise every later field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(date)
        parcel.writeString(postDate)
        parcel.writeFloat(amount)
        parcel.writeFloat(billingAmount)
        parcel.writeFloat(balance)
        parcel.writeFloat(blockedAmount)
        parcel.writeString(debitOrCredit)
        parcel.writeString(cardAcceptorId)
        parcel.writeString(referenceNumber)
        parcel.writeString(currency)
        parcel.writeString(description)
        parcel.writeFloat(billingConvRate)
        parcel.writeString(itemType)
        parcel.writeString(time)
        parcel.writeString(localDate)
        parcel.writeString(externalCode)
        parcel.writeString(merchantCatalogCode)
        parcel.writeString(reasonCode)
        parcel.writeString(rejectReason)
        parcel.writeString(billingCurrency)
    }

    /**
     * Zero means the contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class, which is
     * where the Android Parcel machinery looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<CardTransaction> {
        override fun createFromParcel(parcel: Parcel): CardTransaction {
            return CardTransaction(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the Parcel code to fill
         * in.
         */
        override fun newArray(size: Int): Array<CardTransaction?> {
            return arrayOfNulls(size)
        }
    }

}
