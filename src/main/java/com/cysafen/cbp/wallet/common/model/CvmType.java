package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cardholder verification method; its int value is the code the CVM verifier takes.
 * In a parcel it is stored as its name (CvmTypeCreator reads it back).
 */
public enum CvmType implements Parcelable {
    NONE(0),
    MOBILE_PIN(1),
    FINGERPRINT(2),
    UNLOCK_DEVICE(3),
    FINGERPRINT_FALLBACK_MOBILE_PIN(4);

    public static final Parcelable.Creator<CvmType> CREATOR = new CvmTypeCreator();

    private final int value;

    CvmType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The value as a decimal string. */
    public String getValueStr() {
        return String.valueOf(value);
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
