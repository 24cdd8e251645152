package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of the mobile payment application (the SDK's wallet) on this device; its int value is the form the wallet profile keeps.
 * In a parcel it is stored as its name (MpaStatusCreator reads it back).
 */
public enum MpaStatus implements Parcelable {
    ELIGIBLE(0),
    SIGNED_UP(1),
    REGISTERED(2),
    REGISTERED_WO_CVM(3),
    REGISTERED_RESETTING_PIN(4),
    SECURED(5),
    SUSPENDED(6),
    STOPPED(7);

    public static final Parcelable.Creator<MpaStatus> CREATOR = new MpaStatusCreator();

    private final int value;

    MpaStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant of the given value; null for a value that is none of them. */
    public static MpaStatus fromValue(int value) {
        for (MpaStatus item : values()) {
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
