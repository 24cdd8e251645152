/*
 * Holds one question and answer with the platforms it targets and an expanded flag. Moshi reads it
 * from JSON, and it travels between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same field order: question, answer, platform list, then
 * expanded as an int.
 */
package com.aldedor.library.data.networking.faq

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FAQItem(
    val question: String,
    val answer: String,
    val targetPlatforms: List<String>,
    var expanded: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(question)
        dest.writeString(answer)
        dest.writeStringList(targetPlatforms)
        // Stored as 1 or 0; createFromParcel treats any non-zero int as true.
        dest.writeInt(if (expanded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FAQItem> {
        override fun createFromParcel(parcel: Parcel): FAQItem {
            return FAQItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FAQItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FAQItem> = Creator()
    }
}
