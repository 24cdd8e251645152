/*
 * Parcelable creator that rebuilds a CardOperation constant from the name string read from the
 * parcel, with the untyped interface methods delegating to typed ones.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

public final class ModeCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return allocateArray(size);
    }

    public CardOperation readFromParcel(Parcel parcel) {
        // Enum.valueOf throws for an unknown or null name.
        CardOperation operation = CardOperation.valueOf(parcel.readString());
        return operation;
    }

    public CardOperation[] allocateArray(int i) {
        CardOperation[] operationArr = new CardOperation[i];
        return operationArr;
    }
}
