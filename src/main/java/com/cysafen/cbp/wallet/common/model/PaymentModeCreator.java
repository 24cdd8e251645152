package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.BitOps2;

/**
 * Parcelable.Creator for PaymentMode. The reads and allocations are wrapped in parity checks on
 * two static counters.
 */
final class PaymentModeCreator implements Parcelable.Creator {

    // Counters that drive the arithmetic branch checks around each call.
    private static int counter;
    private static int guard = 1;

    /**
     * Reads a PaymentMode from the parcel.
     *
     * @param parcel a Parcel
     * @return an instance of PaymentMode
     * @see PaymentMode
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        int current = counter;
        // XOR plus twice AND is addition, so this is counter + 79.
        int sum = (current ^ 0x4f) + ((current & 0x4f) << 1);
        guard = sum % 128;
        int parity = sum % 2;
        PaymentMode mode = readPaymentMode(parcel);
        int latest = guard;
        int doubled = (latest ^ 0x3f | latest & 0x3f) << 1;
        int negated = -(~latest & 0x3f | latest & ~0x3f);
        // Equals guard + 63. Only an even result returns the mode.
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        counter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return mode;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Creates an array of PaymentMode.
     *
     * @param size the array length
     * @return an array of PaymentMode
     * @see PaymentMode
     */
    @Override
    public Object[] newArray(int size) {
        int current = counter;
        int common = current & 0x55;
        // Equals counter + 85. An odd sum takes the allocating path; an even one allocates and
        // then throws.
        int sum = ((current ^ 0x55 | common) << 1) - ((current | 0x55) & ~common);
        guard = sum % 128;
        if ((sum % 2 == 0 ? 71 : 27) == 27) {
            PaymentMode[] modes = allocateArray(size);
            int latest = guard;
            // Equals guard + 57. An odd value reaches 1 / 0, which throws ArithmeticException
            // before the return.
            int next = ((latest | 0x39) << 1) - (latest ^ 0x39);
            counter = next % 128;
            if ((next % 2 != 0 ? 93 : 39) != 39) {
                try {
                    int quotient = 1 / 0;
                    return modes;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return modes;
        }
        allocateArray(size);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads a PaymentMode from its name in the parcel.
     *
     * @param parcel a Parcel
     * @return an instance of PaymentMode
     * @see PaymentMode
     */
    public PaymentMode readPaymentMode(Parcel parcel) {
        int current = counter;
        int common = current & 0x2b;
        int oddFlag = 1;
        // ~-y equals y - 1, so this is counter + 43. Counter 0 gives 43, which is odd, so the name
        // is read.
        int sum = ((current ^ 0x2b | common) << 1) - ~-((current | 0x2b) & ~common) - 1;
        guard = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) == 1) {
            // valueOf rejects names absent from PaymentMode and null strings.
            PaymentMode mode = PaymentMode.valueOf(parcel.readString());
            int latest = counter;
            // Reads counter, not the guard just assigned, so the result does not depend on the sum
            // above.
            int next = BitOps2.combine((latest | 8) << 1, latest ^ 8, 0, 1);
            guard = next % 128;
            // The mode is returned only when next is odd.
            if ((next % 2 == 0 ? 0 : oddFlag) != 0) {
                return mode;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Consumes the string even though it then throws, keeping the parcel position consistent.
        PaymentMode.valueOf(parcel.readString());
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Creates an array of PaymentMode.
     *
     * @param size the array length
     * @return an array of PaymentMode
     * @see PaymentMode
     */
    public PaymentMode[] allocateArray(int size) {
        int current = counter;
        int common = current & 0x3f;
        int union = current | 0x3f;
        // Equals counter + 63.
        int sum = ((common | union) << 1) - (union ^ common);
        int reduced = sum % 128;
        guard = reduced;
        int parity = sum % 2;
        PaymentMode[] modes = new PaymentMode[size];
        int latestCommon = reduced & 0x3f;
        int latestUnion = reduced ^ 0x3f | latestCommon;
        // common + union equals reduced + 63. For example, counter 0 gives 63, then 126, which is
        // even and returns.
        int next = (latestCommon & latestUnion) + (latestUnion | latestCommon);
        counter = next % 128;
        if ((next % 2 != 0 ? 3 : 11) == 11) {
            return modes;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public PaymentModeCreator() {}
}
