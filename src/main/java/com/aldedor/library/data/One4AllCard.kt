/*
 * Wraps two optional concise card records into one card value whose getters read each field from
 * whichever record holds it. When that record is absent they fall back to empty strings, zero or
 * fixed defaults. The two records are the only state carried through a Parcel. cardViewState is
 * declared in the class body, so it is left out of equals, hashCode and copy and comes back as
 * Front after a parcel round trip.
 */
package com.aldedor.library.data

import android.os.Parcel
import android.os.Parcelable
import com.cysafen.cbp.wallet.common.model.CardStatus
import com.aldedor.library.data.persistence.entities.DejaCardConcise
import com.aldedor.library.data.persistence.entities.MonsoonCardConcise
import com.aldedor.library.data.toolbox.extension.isTokenized
import java.io.Serializable

data class One4AllCard(
        private val monsoonCard: MonsoonCardConcise? = null,
        private var dejaCard: DejaCardConcise? = null
) : Serializable, Parcelable {
    var cardViewState: CardViewState = CardViewState.Front
    val balance: Float
        get() = monsoonCard?.balance ?: 0.0f
    val cardStatus: CardStatus?
        get() = dejaCard?.cardStatus
    val cardTermsUrl: String
        get() = monsoonCard?.cardTermsUrl.orEmpty()
    val currencyCode: String
        get() = monsoonCard?.currency.orEmpty()
    val dcId: String
        get() = dejaCard?.dcId.orEmpty()
    val fisId: String
        get() = monsoonCard?.fisId.orEmpty()
    val hasDejaCard: Boolean
        get() = dejaCard != null
    val imageUrl: String
        get() {
            val imageUrl = monsoonCard?.imageUrl
            // A missing URL and this one placeholder value both get the fixed default image
            // instead.
            return if (imageUrl.isNullOrEmpty() || imageUrl == "http://google.com") {
                "https://res.cloudinary.com/one4all/image/upload/v1548151874/defaults/uk-black.png"
            } else {
                imageUrl
            }
        }
    val isDefault: Boolean
        get() = dejaCard?.isDefault ?: false
    /**
     * With no monsoon card, PIN reveal is allowed by default.
     */
    val isPinRevealAllowed: Boolean
        get() = monsoonCard?.pinRevealAllowed ?: true
    val isTokenized: Boolean
        get() = dejaCard?.cardStatus.isTokenized()
    /**
     * Uses dejaCard's digits and falls back to monsoonCard's only when dejaCard or its digits are
     * null; with neither present the result is empty.
     */
    val lastFour: String
        get() = dejaCard?.lastFourDigits ?: monsoonCard?.lastFourDigits.orEmpty()
    val retailerListUrl: String
        get() = monsoonCard?.retailerListUrl.orEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order matters: createFromParcel reads monsoonCard first, then dejaCard.
        parcel.writeSerializable(monsoonCard)
        parcel.writeSerializable(dejaCard)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<One4AllCard> {
        override fun createFromParcel(parcel: Parcel): One4AllCard {
            return One4AllCard(
                parcel.readSerializable() as MonsoonCardConcise?,
                parcel.readSerializable() as DejaCardConcise?)
        }

        override fun newArray(size: Int): Array<One4AllCard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<One4AllCard> = Creator()
    }
}
