package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Why the SDK sent an event (the CAUSE extra of its broadcasts).
 * In a parcel it is stored as its name (EventCauseCreator reads it back).
 */
public enum EventCause implements Parcelable {
    BACKEND,
    ERROR,
    INITIATING,
    INTERNAL_ERROR,
    INVALIDATED,
    INVALID_SCREEN_STATE,
    NO_ACTIVATED_CARD_FOUND,
    NO_CREDENTIAL,
    PAYMENT_CONTACTLESS,
    REDIGITIZATION,
    REPERSO,
    RESETTING,
    RF_LINK_LOSS_DURING_PAYMENT,
    SDK,
    TRANSACTION_DATA_ERROR,
    USER_ACTION;

    public static final Parcelable.Creator<EventCause> CREATOR = new EventCauseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
