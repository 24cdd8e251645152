/*
 * Parcelable creator that rebuilds Failure objects from a Parcel and allocates Failure arrays for
 * the platform's parceling code. createFromParcel delegates to readFailure, and newArray to
 * newFailureArray; each also updates the private static seed and lastIndex counters.
 */
package com.cysafen.cbp.application;

import android.os.Parcel;
import android.os.Parcelable;

final class Logger2 implements Parcelable.Creator {
    private static int lastIndex = 0;
    private static int seed = 1;

    @Override
    public Object createFromParcel(Parcel parcel) {
        // (seed & 79) + (seed | 79) equals seed + 79, so with seed 1 lastIndex becomes 80.
        int i = (seed & 79) + (seed | 79);
        lastIndex = i % 128;
        int i2 = i % 2;
        Failure failure = readFailure(parcel);
        int i3 = lastIndex;
        int i4 = ((i3 | 115) << 1) - (i3 ^ 115);
        seed = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 16 / 0;
        }
        return failure;
    }

    @Override
    public Object[] newArray(int i) {
        int i2 = lastIndex;
        int i3 = -(-((i2 & 103) | (i2 ^ 103)));
        int i4 = i2 & 103;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        seed = i5 % 128;
        int i6 = i5 % 2;
        Failure[] availableFailureArray = newFailureArray(i);
        if (i6 != 1) {
            int i7 = 66 / 0;
        }
        int i8 = seed;
        int i9 = (~i8 & 79) | (i8 & -80);
        int i10 = -(-((i8 & 79) << 1));
        int i11 = (i9 & i10) + (i10 | i9);
        lastIndex = i11 % 128;
        int i12 = i11 % 2;
        if (i12 != 0) {
            int i13 = 45 / 0;
        }
        return availableFailureArray;
    }

    public Failure readFailure(Parcel parcel) {
        // Java evaluates constructor arguments left to right, so the first string read becomes the
        // type through Failure.Type.fromString and the second fills the other field; whatever
        // wrote the parcel must use this same order.
        Failure failure = new Failure(Failure.Type.fromString(parcel.readString()), parcel.readString());
        int i = seed;
        int i2 = -(-(61 | i));
        int i3 = -(-(i & 61));
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        lastIndex = i4 % 128;
        int i5 = i4 % 2;
        return failure;
    }

    public Failure[] newFailureArray(int i) {
        int i2 = lastIndex;
        int i3 = (i2 ^ 77) + ((i2 & 77) << 1);
        seed = i3 % 128;
        // Elements start as null; a negative size makes the allocation throw
        // NegativeArraySizeException.
        Failure[] failureArr = new Failure[i];
        int i5 = seed ^ 99;
        int i6 = (seed & 99) << 1;
        lastIndex = (((i5 | i6) << 1) - (i5 ^ i6)) % 128;
        return failureArr;
    }

    public Logger2() {}
}
