/*
 * Holds a titled group of FAQItem entries and carries it between Android components as a
 * Parcelable. The parcel holds the title, the item count, then each item written by
 * FAQItem.writeToParcel. Creator reads them back in the same order through FAQItem.CREATOR.
 */
package com.aldedor.library.data.networking.faq

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FAQSection(
    val title: String,
    val faqs: List<FAQItem>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // Item count followed by each item, without per-item null markers
        dest.writeInt(faqs.size)
        for (item in faqs) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FAQSection> {
        override fun createFromParcel(parcel: Parcel): FAQSection {
            val title = parcel.readString()
            val size = parcel.readInt()
            // The count read back sizes the list; for example, a section with 3 items reads 3 and
            // calls FAQItem.CREATOR three times.
            val faqs = ArrayList<FAQItem>(size)
            for (i in 0 until size) {
                faqs.add(FAQItem.CREATOR.createFromParcel(parcel))
            }
            return FAQSection(
                title!!,
                faqs
            )
        }

        override fun newArray(size: Int): Array<FAQSection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FAQSection> = Creator()
    }
}
