package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for CardStatus. Each value is stored in the parcel as its enum name.
 */
final class CardStatusCreator implements Parcelable.Creator {

    // Counters that drive the arithmetic branch checks around each call.
    private static int guard = 1;
    /**
     * Static state shared by all instances. Each update is a sum reduced % 128.
     */
    private static int counter;

    /**
     * Reads a CardStatus from the parcel.
     *
     * @param parcel a Parcel
     * @return an instance of CardStatus
     * @see CardStatus
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        int current = guard;
        int diff = current ^ 0xd;
        int doubled = (current & 0xd | diff) << 1;
        int negated = -diff;
        // doubled + negated equals guard + 13. For example, guard 1 gives 14.
        int sum = ((doubled | negated) << 1) - (doubled ^ negated);
        counter = sum % 128;
        int parity = sum % 2;
        CardStatus status = readCardStatus(parcel);
        int latest = counter;
        // Equals counter + 73. No parity check follows, so the status is always returned once
        // read.
        int next = (latest ^ 0x49) + ((latest & 0x49) << 1);
        guard = next % 128;
        int nextParity = next % 2;
        return status;
    }

    /**
     * Creates an array of CardStatus.
     *
     * @param size the array length
     * @return an array of CardStatus
     * @see CardStatus
     */
    @Override
    public Object[] newArray(int size) {
        int current = guard;
        // Equals guard + 53.
        int sum = ((current | 0x35) << 1) - (current ^ 0x35);
        counter = sum % 128;
        int parity = sum % 2;
        CardStatus[] statuses = allocateArray(size);
        int latest = guard;
        int common = latest & 0x3f;
        // Reduces to guard + 63 and replaces the counter written before allocateArray.
        int next = ((latest | 0x3f) & ~common) - ~-(-(common << 1)) - 1;
        counter = next % 128;
        int nextParity = next % 2;
        return statuses;
    }

    /**
     * Reads a CardStatus from its name in the parcel.
     *
     * @param parcel a Parcel
     * @return an instance of CardStatus
     * @see CardStatus
     */
    public CardStatus readCardStatus(Parcel parcel) {
        int current = guard;
        int common = current & 0x5f;
        int union = current ^ 0x5f | common;
        // Equals guard + 95.
        int sum = (common ^ union) + ((union & common) << 1);
        counter = sum % 128;
        int parity = sum % 2;
        // valueOf throws for a name CardStatus lacks or a null string read from the parcel.
        CardStatus status = CardStatus.valueOf(parcel.readString());
        int latest = guard;
        // Uses guard rather than the counter just computed, giving guard + 107.
        int next = (latest ^ 0x6b) + ((latest & 0x6b) << 1);
        counter = next % 128;
        // Only an even next returns the status.
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return status;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Creates an array of CardStatus.
     *
     * @param size the array length
     * @return an array of CardStatus
     * @see CardStatus
     */
    public CardStatus[] allocateArray(int size) {
        int current = guard;
        int common = current & 0x55;
        int union = current ^ 0x55 | common;
        // Equals guard + 85. For example, guard 1 gives 86, which is even, so the array is
        // returned.
        int sum = ((common | union) << 1) - (union ^ common);
        counter = sum % 128;
        if ((sum % 2 != 0 ? 89 : 77) != 89) {
            return new CardStatus[size];
        }
        CardStatus[] statuses = new CardStatus[size];
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public CardStatusCreator() {}
}
