package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a contactless payment is started: by the user in the app (MANUAL) or by tapping the
 * phone on a terminal (AUTOMATIC).
 * In a parcel it is stored as its name (PaymentModeCreator reads it back).
 */
public enum PaymentMode implements Parcelable {
    MANUAL,
    AUTOMATIC;

    public static final Parcelable.Creator<PaymentMode> CREATOR = new PaymentModeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
