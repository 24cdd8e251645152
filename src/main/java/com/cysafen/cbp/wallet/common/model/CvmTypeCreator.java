package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for CvmType. The static counters gate every call, and an unwanted parity ends
 * in an exception rather than a return.
 */
final class CvmTypeCreator implements Parcelable.Creator {

    // Counters that drive the arithmetic branch checks around each call.
    private static int counter;
    /**
     * The counters are static and shared by every instance, so the outcome of a call depends on
     * the calls made before it.
     */
    private static int guard = 1;

    /**
     * Reads a CvmType from the parcel.
     *
     * @param parcel a Parcel
     * @return an instance of CvmType
     * @see CvmType
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        int current = counter;
        int diff = current ^ 0x39;
        int doubled = (current & 0x39 | diff) << 1;
        int negated = -diff;
        // doubled is 2(x | c) and negated is -(x ^ c), so the sum is counter + 57. For example,
        // counter 0 gives 57, which is odd, so the parcel is read.
        int sum = (doubled ^ negated) + ((doubled & negated) << 1);
        guard = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) == 1) {
            CvmType type = readCvmType(parcel);
            int latest = guard;
            int common = latest & 0x15;
            int shifted = (latest ^ 0x15 | common) << 1;
            int reduced = -((latest | 0x15) & ~common);
            // Equals guard + 21. An odd result makes the check below throw instead of returning.
            int next = (shifted & reduced) + (reduced | shifted);
            counter = next % 128;
            if ((next % 2 != 0 ? 69 : 41) != 69) {
                return type;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Reads the string before throwing, so the parcel still advances on the failing path.
        readCvmType(parcel);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Creates an array of CvmType.
     *
     * @param size the array length
     * @return an array of CvmType
     * @see CvmType
     */
    @Override
    public Object[] newArray(int size) {
        int current = counter;
        int common = current & 0x27;
        // (x ^ c) - ~(2(x & c)) - 1 reduces to counter + 39.
        int sum = ((current | 0x27) & ~common) - ~(common << 1) - 1;
        guard = sum % 128;
        int parity = sum % 2;
        CvmType[] types = allocateArray(size);
        int latest = guard;
        int latestCommon = latest & 0x6d;
        // ~-y equals y - 1, so this collapses to guard + 109.
        int next = ((latest ^ 0x6d | latestCommon) << 1) - ~-((latest | 0x6d) & ~latestCommon) - 1;
        counter = next % 128;
        if ((next % 2 != 0 ? 77 : 15) != 77) {
            return types;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads a CvmType from its name in the parcel.
     *
     * @param parcel a Parcel
     * @return an instance of CvmType
     * @see CvmType
     */
    public CvmType readCvmType(Parcel parcel) {
        int current = counter;
        int common = current & 0x71;
        // common + (x | c) equals counter + 113. Counter 0 gives 113, which is odd, so the else
        // branch runs.
        int sum = common - ~-(-(current ^ 0x71 | common)) - 1;
        guard = sum % 128;
        CvmType type;
        if ((sum % 2 == 0 ? 56 : 39) != 39) {
            type = CvmType.valueOf(parcel.readString());
            try {
                // Dividing by zero raises ArithmeticException, so an even sum fails after the enum
                // has been read.
                int quotient = 51 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            type = CvmType.valueOf(parcel.readString());
        }
        int latest = guard;
        int union = latest | 0x35;
        int doubled = union << 1;
        int negated = -(~(latest & 0x35) & union);
        // Twice the OR minus the XOR of the two terms is their sum, giving guard + 53.
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        counter = next % 128;
        int parity = next % 2;
        return type;
    }

    /**
     * Creates an array of CvmType.
     *
     * @param size the array length
     * @return an array of CvmType
     * @see CvmType
     */
    public CvmType[] allocateArray(int size) {
        int current = counter;
        int common = current & 1;
        int doubled = (current ^ 1 | common) << 1;
        int negated = -((current | 1) & ~common);
        // Equals counter + 1.
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        int reduced = sum % 128;
        guard = reduced;
        if ((sum % 2 == 0 ? 67 : 46) != 67) {
            CvmType[] types = new CvmType[size];
            reduced += 62;
            // Adds 61 to the reduced sum. For example, counter 0 gives 1 and then 62, which is
            // even and returns.
            int next = reduced - 1;
            counter = next % 128;
            if ((next % 2 != 0 ? 6 : 35) == 35) {
                return types;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        CvmType[] types = new CvmType[size];
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public CvmTypeCreator() {}
}
