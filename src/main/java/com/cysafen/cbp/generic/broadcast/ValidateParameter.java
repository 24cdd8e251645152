package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parameter of the SDK's broadcasts, stored in a parcel as its name (ValidateParameterCreator
 * reads it back). No file of the project names any of its values, so none is declared here.
 */
public enum ValidateParameter implements Parcelable {
    ;

    public static final Parcelable.Creator<ValidateParameter> CREATOR = new ValidateParameterCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
