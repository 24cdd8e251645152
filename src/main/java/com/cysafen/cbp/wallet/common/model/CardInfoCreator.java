/*
 * Rebuilds CardInfo objects and arrays for Android's Parcelable machinery. createFromParcel hands
 * the parcel to createCardInfo, which calls the CardInfo(Parcel) constructor, and newArray goes
 * through createCardInfoArray. This class keeps its own static counters, separate from the ones in
 * CardInfo.
 */
package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import counter.CounterShift;

final class CardInfoCreator implements android.os.Parcelable.Creator {

    // Counters updated on every call; some of their states make a call throw.
    private static int opIndex = 1;
    private static int opCounter;

    public CardInfoCreator() {

    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        opCounter = (opIndex + 47) % 128;
        CardInfo paramParcel = createCardInfo(parcel);
        int opShift = CounterShift.shift(opIndex, 11, -1, 0, -1);
        opCounter = opShift % 128;
        return paramParcel;
    }

    @Override
    public Object[] newArray(int paramInt) {
        int opAddition = opCounter + 101;
        opIndex = opAddition % 128;
        CardInfo[] paramArray = createCardInfoArray(paramInt);
        if (opAddition % 2 == 0) {
            int opFault = 47 / 0;
        }
        opCounter = (opIndex + 79) % 128;
        return paramArray;
    }

    public CardInfo createCardInfo(Parcel parcel) {
        CardInfo paramParcel = new CardInfo(parcel);
        opIndex = (opCounter + 89) % 128;
        return paramParcel;
    }

    /**
     * Returns an array of the given length with every slot null; a negative length throws
     * NegativeArraySizeException.
     */
    public CardInfo[] createCardInfoArray(int paramInt) {
        opIndex = (opCounter + 79) % 128;
        CardInfo[] paramArray = new CardInfo[paramInt];
        opCounter = (opIndex + 109) % 128;
        return paramArray;
    }
}
