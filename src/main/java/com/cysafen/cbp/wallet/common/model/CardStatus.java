package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of a card (token) in the wallet, from its personalisation to its end; its int value is the form the card records keep.
 * In a parcel it is stored as its name (CardStatusCreator reads it back).
 */
public enum CardStatus implements Parcelable {
    NOT_PERSONALIZED(0),
    INITIALIZED(1),
    PERSONALIZED(2),
    PERSONALIZED_WITHOUT_CVM(3),
    PERSONALIZED_RESETTING_PIN(4),
    PERSONALIZED_WITH_RESETTING_CVM(5),
    CL_READY(6),
    SUSPENDED(7),
    SUSPENDED_PERSO(8),
    SUSPENDED_INIT(9),
    SUSPENDED_BY_USER(10),
    STOPPED(11),
    VOID(12);

    public static final Parcelable.Creator<CardStatus> CREATOR = new CardStatusCreator();

    private final int value;

    CardStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant of the given value; null for a value that is none of them. */
    public static CardStatus fromInt(int value) {
        for (CardStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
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
