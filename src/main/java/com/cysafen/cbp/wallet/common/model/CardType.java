package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The payment type of a card.
 * In a parcel it is stored as its name (CardTypeCreator reads it back).
 */
public enum CardType implements Parcelable {
    NONE,
    DEBIT;

    public static final Parcelable.Creator<CardType> CREATOR = new CardTypeCreator();

    /** The type named by the given value (case ignored); NONE for a value that names none. */
    public static CardType fromValue(String value) {
        for (CardType item : values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
        }
        return NONE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
