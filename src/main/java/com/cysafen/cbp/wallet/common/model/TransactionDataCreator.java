package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for TransactionData. Construction is delegated to the TransactionData(Parcel)
 * constructor, and the static counters gate the result.
 */
final class TransactionDataCreator implements Parcelable.Creator {

    // Counters that drive the arithmetic branch checks around each call.
    private static int counter;
    private static int guard = 1;

    /**
     * Reads a TransactionData from the parcel.
     *
     * @param parcel a Parcel
     * @return an instance of TransactionData
     * @see TransactionData
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Counter 0 gives 65, which is odd, so the data is read and the parity check below
        // decides.
        int sum = counter + 66 - 1;
        guard = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) != 0) {
            TransactionData data = readTransactionData(parcel);
            int latest = guard;
            // (x & c) + (x | c) equals x + c, so this is guard + 17.
            int next = (latest & 0x11) + (latest | 0x11);
            counter = next % 128;
            if ((next % 2 != 0 ? 5 : 89) != 5) {
                return data;
            }
            try {
                // 87 / 0 raises ArithmeticException, so an odd next never returns the data.
                int quotient = 87 / 0;
                return data;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Reads the fields before throwing, so the parcel advances on this path too.
        readTransactionData(parcel);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Creates an array of TransactionData.
     *
     * @param size the array length
     * @return an array of TransactionData
     * @see TransactionData
     */
    @Override
    public Object[] newArray(int size) {
        int current = counter;
        int union = current | 0x5d;
        int doubled = union << 1;
        int negated = -(~(current & 0x5d) & union);
        // Equals counter + 93. The result only feeds guard, which allocateArray ignores because it
        // reads guard afresh.
        int sum = (doubled & negated) + (negated | doubled);
        guard = sum % 128;
        int parity = sum % 2;
        TransactionData[] datas = allocateArray(size);
        // Overwrites the guard written above with counter + 123.
        int next = counter + 124 - 1;
        guard = next % 128;
        int nextParity = next % 2;
        return datas;
    }

    /**
     * Builds a TransactionData from the parcel.
     *
     * @param parcel a Parcel
     * @return an instance of TransactionData
     * @see TransactionData
     */
    public TransactionData readTransactionData(Parcel parcel) {
        TransactionData data = new TransactionData(parcel);
        int shifted = guard + 12;
        // (s & ~0) + (s | -1) is s - 1, so this is guard + 11. Only an even result returns.
        int next = (shifted & ~0) + (shifted | 0xffffffff);
        counter = next % 128;
        if ((next % 2 != 0 ? 19 : 69) == 69) {
            return data;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Creates an array of TransactionData.
     *
     * @param size the array length
     * @return an array of TransactionData
     * @see TransactionData
     */
    public TransactionData[] allocateArray(int size) {
        int current = guard;
        // Equals guard + 83.
        int sum = (current & 0x53) + (current | 0x53);
        counter = sum % 128;
        int parity = sum % 2;
        TransactionData[] datas = new TransactionData[size];
        int common = current & 0x25;
        int union = current | 0x25;
        // Equals guard + 37 and replaces the counter assigned above.
        int next = (common & union) + (union | common);
        counter = next % 128;
        int nextParity = next % 2;
        return datas;
    }

    public TransactionDataCreator() {}
}
