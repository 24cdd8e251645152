package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The events the SDK broadcasts to the app (the TYPE extra of its broadcasts).
 * In a parcel it is stored as its name (EventCreator reads it back).
 */
public enum Event implements Parcelable {
    AUTHENTICATION_REQUIRED,
    MOBILE_COMPROMISED,
    MPA_STATE_CHANGE,
    CARD_STATE_CHANGED,
    CVM_SETTING_REQUIRED,
    SET_PIN_REQUIRED,
    PAY_OK,
    PAY_KO,
    REPLENISHMENT_DONE,
    ONLINE_PENDING_TRANSACTIONS_AVAILABLE,
    ACTIVATE_CVM_TERMINATED,
    DEACTIVATE_CVM_TERMINATED,
    RESET_WALLET_PIN_TERMINATED;

    public static final Parcelable.Creator<Event> CREATOR = new EventCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
