package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for CardType. Each method updates the static counters, and their parity
 * decides whether the method returns or throws.
 */
final class CardTypeCreator implements Parcelable.Creator {

    // Counters that drive the arithmetic branch checks around each call.
    private static int counter;
    /**
     * Both fields are static, so every instance and call continues from the last value. Each
     * update adds a positive constant and reduces % 128, which keeps both in 0..127.
     */
    private static int guard = 1;

    /**
     * Reads a CardType from the parcel.
     *
     * @param parcel a Parcel
     * @return an instance of CardType
     * @see CardType
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        int shifted = counter + 34;
        // ~s + 2s equals s - 1, so this is counter + 33. For example, counter 0 gives 33.
        int sum = ~shifted + ((shifted & ~0) << 1);
        guard = sum % 128;
        int parity = sum % 2;
        CardType type = readCardType(parcel);
        int latest = guard;
        // 2(x | c) - (x ^ c) equals x + c, so next is guard + 101.
        int next = ((latest ^ 0x65 | latest & 0x65) << 1) - (~latest & 0x65 | latest & ~0x65);
        counter = next % 128;
        // Only an even next returns. An odd one reaches throw null, which raises
        // NullPointerException.
        if ((next % 2 != 0 ? 35 : 24) == 24) {
            return type;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Creates an array of CardType.
     *
     * @param size the array length
     * @return an array of CardType
     * @see CardType
     */
    @Override
    public Object[] newArray(int size) {
        int current = guard;
        int doubled = (current ^ 3 | current & 3) << 1;
        int negated = -(~current & 3 | current & ~3);
        int sum = (doubled & negated) + (negated | doubled);
        counter = sum % 128;
        int parity = sum % 2;
        CardType[] types = allocateArray(size);
        int latest = counter;
        int next = (latest & 4) + (latest | 4) - 1;
        guard = next % 128;
        int nextParity = next % 2;
        return types;
    }

    /**
     * Reads a CardType from its name in the parcel.
     *
     * @param parcel a Parcel
     * @return an instance of CardType
     * @see CardType
     */
    public CardType readCardType(Parcel parcel) {
        int current = counter;
        int common = current & 0x6f;
        int either = current ^ 0x6f | common;
        // (x&c ^ x|c) + 2(x&c) equals counter + 111. Counter 0 gives 111, which is odd, so the
        // name is read.
        int sum = (common ^ either) + ((either & common) << 1);
        guard = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) == 1) {
            // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
            // when the parcel holds a null string.
            CardType type = CardType.valueOf(parcel.readString());
            int latest = guard;
            int union = latest | 0x49;
            int doubled = union << 1;
            int negated = -(~(latest & 0x49) & union);
            int next = (doubled & negated) + (negated | doubled);
            counter = next % 128;
            int parity = next % 2;
            return type;
        }
        // The string is still consumed before the throw, so the parcel position advances on both
        // paths.
        CardType.valueOf(parcel.readString());
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Creates an array of CardType.
     *
     * @param size the array length
     * @return an array of CardType
     * @see CardType
     */
    public CardType[] allocateArray(int size) {
        int current = counter;
        // Equals counter + 31.
        int sum = ((current ^ 0x1f | current & 0x1f) << 1) - (current & ~0x1f | ~current & 0x1f);
        guard = sum % 128;
        int parity = sum % 2;
        CardType[] types = new CardType[size];
        // Uses current, not the guard just written, giving counter + 63.
        int next = ((current | 0x3f) << 1) - (current ^ 0x3f);
        guard = next % 128;
        if ((next % 2 == 0 ? 98 : 80) != 98) {
            return types;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public CardTypeCreator() {}
}
