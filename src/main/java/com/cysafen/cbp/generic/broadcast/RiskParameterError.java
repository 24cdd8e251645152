package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A risk parameter check that stopped a payment (the RISK_PARAMETER extra of the SDK's payment broadcasts).
 * In a parcel it is stored as its name ({@link ParcelCreator} reads it back).
 */
public enum RiskParameterError implements Parcelable {
    UNKNOWN,
    CARD_LVP_NOT_AUTHORIZED,
    TPE_LVP_NOT_AUTHORIZED,
    LVP_AMOUNT_THRESHOLD_ERROR,
    CUMULATIVE_LVP_NUMBER_THRESHOLD_ERROR;

    public static final Parcelable.Creator<RiskParameterError> CREATOR = new ParcelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    /**
     * Parcelable.Creator that rebuilds RiskParameterError values from a string stored in the parcel.
     */
    static final class ParcelCreator implements Parcelable.Creator {
        // Counters behind the opaque branch checks.
        private static int flowState;
        private static int flowSeed = 1;

        @Override
        public Object createFromParcel(Parcel parcel) {
            int seed = flowSeed;
            int common = seed & 0x29;
            // next is flowSeed + 41, and after is flowSeed + 51.
            int next = ((seed | 0x29) & ~common) - ~(common << 1) - 1;
            flowState = next % 128;
            int parity = next % 2;
            RiskParameterError error = readRiskParameterError(parcel);
            int current = flowSeed;
            int after = (current ^ 0x33) + ((current & 0x33) << 1);
            flowState = after % 128;
            int afterParity = after % 2;
            return error;
        }

        public RiskParameterError readRiskParameterError(Parcel parcel) {
            int seed = flowSeed;
            // next is flowSeed + 15, and the value is returned when it is even. Only newArray writes
            // flowSeed, so until it runs every call gives 1 + 15 = 16.
            int diff = seed ^ 0xf;
            int carry = -(-((seed & 0xf) << 1));
            int next = (diff & carry) + (carry | diff);
            flowState = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 1) {
                return RiskParameterError.valueOf(parcel.readString());
            }
            RiskParameterError.valueOf(parcel.readString());
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public Object[] newArray(int size) {
            int sum = flowState + 71 - 1;
            // ((sum | -1) << 1) is -2 and ~sum is -sum - 1, so next is flowState + 69. The array is
            // returned when next is odd.
            int next = ((sum | 0xffffffff) << 1) - ~sum;
            flowSeed = next % 128;
            if ((next % 2 == 0 ? 32 : 66) != 32) {
                RiskParameterError[] riskParameterErrorArray = newRiskParameterErrorArray(size);
                int state = flowState;
                int common = state & 0xb;
                int after = ((state ^ 0xb | common) << 1) - ~-((state | 0xb) & ~common) - 1;
                flowSeed = after % 128;
                int parity = after % 2;
                return riskParameterErrorArray;
            }
            newRiskParameterErrorArray(size);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public RiskParameterError[] newRiskParameterErrorArray(int size) {
            // The array is returned when flowSeed + 33 is even.
            int next = flowSeed + 33;
            flowState = next % 128;
            if ((next % 2 != 0 ? 1 : 0) == 0) {
                return new RiskParameterError[size];
            }
            RiskParameterError[] riskParameterErrorArray = new RiskParameterError[size];
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public ParcelCreator() {}
    }
}
