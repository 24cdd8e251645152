package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for MpaStatus. Like the other creators, it reads the enum by name and adjusts
 * two static counters.
 */
final class MpaStatusCreator implements Parcelable.Creator {

    // Counters that drive the arithmetic branch checks around each call.
    private static int guard = 1;
    private static int counter;

    /**
     * Reads an MpaStatus from the parcel.
     *
     * @param parcel a Parcel
     * @return an instance of MpaStatus
     * @see MpaStatus
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        int current = counter;
        // Equals counter + 51.
        int sum = (current & 0x33) + (current | 0x33);
        guard = sum % 128;
        int parity = sum % 2;
        MpaStatus status = readMpaStatus(parcel);
        int latest = guard;
        int common = latest & 0x13;
        int union = latest | 0x13;
        // Equals guard + 19. The status is returned regardless of parity.
        int next = (common ^ union) + ((union & common) << 1);
        counter = next % 128;
        int nextParity = next % 2;
        return status;
    }

    /**
     * Creates an array of MpaStatus.
     *
     * @param size the array length
     * @return an array of MpaStatus
     * @see MpaStatus
     */
    @Override
    public Object[] newArray(int size) {
        int current = counter;
        // Equals counter + 95.
        int sum = (current ^ 0x60) + ((current & 0x60) << 1) - 1;
        guard = sum % 128;
        int parity = sum % 2;
        MpaStatus[] statuses = allocateArray(size);
        int latest = guard;
        int common = latest & 0x25;
        // (x & c) + (x | c) is x + c, so this is guard + 37. Only an even result returns.
        int next = common + (latest ^ 0x25 | common);
        counter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 0) {
            return statuses;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads an MpaStatus from its name in the parcel.
     *
     * @param parcel a Parcel
     * @return an instance of MpaStatus
     * @see MpaStatus
     */
    public MpaStatus readMpaStatus(Parcel parcel) {
        int shifted = guard + 73 - 1;
        // ~s + 2s equals s - 1, so this is guard + 71. For example, guard 1 gives 72.
        int sum = ~shifted + ((shifted & ~0) << 1);
        counter = sum % 128;
        int parity = sum % 2;
        // Throws if the parcel's string names no MpaStatus constant or is null.
        MpaStatus status = MpaStatus.valueOf(parcel.readString());
        int latest = counter;
        int diff = latest ^ 9;
        // Equals counter + 9.
        int next = ((latest & 9 | diff) << 1) - diff;
        guard = next % 128;
        int nextParity = next % 2;
        return status;
    }

    /**
     * Creates an array of MpaStatus.
     *
     * @param size the array length
     * @return an array of MpaStatus
     * @see MpaStatus
     */
    public MpaStatus[] allocateArray(int size) {
        int current = guard;
        // Equals guard + 53.
        int sum = (current ^ 0x35) + ((current & 0x35) << 1);
        counter = sum % 128;
        int parity = sum % 2;
        MpaStatus[] statuses = new MpaStatus[size];
        int common = current & 0xd;
        int union = -(-(current ^ 0xd | common));
        // Equals guard + 13 and overwrites the counter assigned before the allocation.
        int next = ((common | union) << 1) - (union ^ common);
        counter = next % 128;
        int nextParity = next % 2;
        return statuses;
    }

    public MpaStatusCreator() {}
}
