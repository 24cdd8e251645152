package com.cysafen.cbp.utils.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The configurations that the SDK hands out through ConfigurationFactory.getConfiguration.
 * In a parcel it is stored as its name ({@link ParcelCreator} reads it back).
 */
public enum ConfigurationEnum implements Parcelable {
    VTS_READY;

    public static final Parcelable.Creator<ConfigurationEnum> CREATOR = new ParcelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    /**
     * Rebuilds ConfigurationEnum constants from their names, so only the name string crosses the
     * parcel.
     */
    static final class ParcelCreator implements Parcelable.Creator {
        private static int seed;
        private static int state = 1;

        @Override
        public Object createFromParcel(Parcel parcel) {
            int i = state;
            int i1 = i & 1;
            int i2 = (i ^ 1 | i1) << 1;
            int i3 = -((i | 1) & ~i1);
            int i4 = (i2 & i3) + (i3 | i2);
            seed = i4 % 128;
            int i5 = i4 % 2;
            ConfigurationEnum ce = this.readEnum(parcel);
            int i6 = state;
            int i7 = i6 & 0x59;
            int i8 = -(-(i6 ^ 0x59 | i7));
            int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
            seed = i9 % 128;
            int i10 = i9 % 2;
            return ce;
        }

        @Override
        public Object[] newArray(int i) {
            int i1 = state;
            int i2 = i1 ^ 0x3f;
            int i3 = (i1 & 0x3f) << 1;
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            seed = i4 % 128;
            int i5 = i4 % 2;
            ConfigurationEnum[] ces = this.newEnumArray(i);
            int i6 = seed;
            int i7 = i6 ^ 9;
            int i8 = ((i6 & 9 | i7) << 1) - ~-i7 - 1;
            state = i8 % 128;
            int i9 = i8 % 2;
            return ces;
        }

        public ConfigurationEnum[] newEnumArray(int i) {
            int i1 = seed;
            // This is seed + 45. With seed 0, state becomes 45.
            int i2 = i1 + 46 - 1;
            state = i2 % 128;
            int i3 = i2 % 2;
            // All elements start as null.
            ConfigurationEnum[] ces = new ConfigurationEnum[i];
            int i4 = i1 & 0x73;
            int i5 = ((i1 | 0x73) & ~i4) - ~(i4 << 1) - 1;
            state = i5 % 128;
            int i6 = i5 % 2;
            return ces;
        }

        public ConfigurationEnum readEnum(Parcel parcel) {
            int i = state;
            int i1 = i & ~0x39 | ~i & 0x39;
            int i2 = (i & 0x39) << 1;
            int i3 = (i1 & i2) + (i2 | i1);
            seed = i3 % 128;
            int i4 = i3 % 2;
            // The parcel must hold an exact constant name. Enum.valueOf throws
            // IllegalArgumentException for an unknown name and NullPointerException for a null string.
            ConfigurationEnum ce = ConfigurationEnum.valueOf(parcel.readString());
            int i5 = seed;
            int i6 = i5 & 0x43;
            int i7 = i5 | 0x43;
            int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
            state = i8 % 128;
            if ((i8 % 2 != 0 ? 0 : 1) == 0) {
                return ce;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public ParcelCreator() {}
    }
}
