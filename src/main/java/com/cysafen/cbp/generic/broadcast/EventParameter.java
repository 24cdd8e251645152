package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The extras of the SDK's event broadcasts, by the names under which the app reads them.
 * In a parcel it is stored as its name (EventParameterCreator reads it back).
 */
public enum EventParameter implements Parcelable {
    TYPE,
    CAUSE,
    TOKEN_NUMBER,
    AMOUNT,
    CURRENCY_CODE,
    DATE,
    DC_ID,
    EXTERNAL_CONTRACT_ID,
    RISK_PARAMETER,
    CVM_TO_PROVIDE;

    public static final Parcelable.Creator<EventParameter> CREATOR = new EventParameterCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
