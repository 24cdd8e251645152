package com.cysafen.cbp.infrastructure.broadcast.model;

import android.os.Parcel;
import android.os.Parcelable;
import util.BitOps;

/**
 * Information that the SDK passes on to the app during an online payment; fromValue maps a
 * server value to it.
 * In a parcel it is stored as its name ({@link ParcelCreator} reads it back).
 */
public enum Information implements Parcelable {
    WRONG_PIN;

    public static final Parcelable.Creator<Information> CREATOR = new ParcelCreator();

    /** The information named by the given value (case ignored); null for a value that names none. */
    public static Information fromValue(String value) {
        for (Information item : values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    /**
     * Parcelable creator for Information. The parcel holds one string, and Information.valueOf
     * resolves it.
     */
    static final class ParcelCreator implements Parcelable.Creator {
        // Counters driving the opaque branch predicates below.
        private static int lastState;
        private static int nextState = 1;

        public ParcelCreator() {
        }

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            int state = lastState;
            // step works out to lastState + 37. sum is state + 0x26, and adding (sum | 0xffffffff),
            // which is -1, subtracts one. From the initial 0, step is 37, which is odd, so the value
            // is returned. An even step reads the parcel first and then throws ArithmeticException.
            int sum = (state & 0x26) + (state | 0x26);
            int step = (sum & ~0) + (sum | 0xffffffff);
            nextState = step % 128;
            int branch = step % 2 == 0 ? 13 : 88;
            Information information = readInformation(parcel);
            if (branch != 88) {
                try {
                    int trap = 12 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return information;
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            int state = nextState;
            // step is nextState + 65. An odd step builds the array and then throws
            // NullPointerException.
            int step = (state ^ 0x41) + ((state & 0x41) << 1);
            lastState = step % 128;
            if ((step % 2 != 0 ? 37 : 62) == 62) {
                return createArray(size);
            }
            createArray(size);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public Information[] createArray(int size) {
            int state = lastState;
            int masked = state & 0x37;
            int step = masked - ~(state ^ 0x37 | masked) - 1;
            int next = nextState = step % 128;
            int parity = step % 2;
            Information[] informationArr = new Information[size];
            int mixed = BitOps.combine(next, 103, 1, 1);
            lastState = mixed % 128;
            if ((mixed % 2 == 0 ? 0 : 1) == 0) {
                return informationArr;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public Information readInformation(Parcel parcel) {
            int state = lastState;
            // This equals lastState + 107. The parity is never used.
            int step = (state ^ 0x6b) - ~-(-((state & 0x6b) << 1)) - 1;
            nextState = step % 128;
            int parity = step % 2;
            Information informationValueOf = Information.valueOf(parcel.readString());
            int state2 = lastState;
            int masked = state2 & 0x45;
            int combined = -(-(state2 ^ 0x45 | masked));
            int step2 = (masked & combined) + (combined | masked);
            nextState = step2 % 128;
            int parity2 = step2 % 2;
            return informationValueOf;
        }
    }
}
