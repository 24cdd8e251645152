package com.cysafen.cbp.usecase.lifecycle.provide.metadata.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.util.BitOps;

/**
 * The keys of card metadata that the SDK provides. No key is named in the code that calls it.
 * In a parcel it is stored as its name ({@link ParcelCreator} reads it back).
 */
public enum MetadataKey implements Parcelable {
;

    public static final Parcelable.Creator<MetadataKey> CREATOR = new ParcelCreator();

    /** The class of the value kept under this key (CardService3 checks metadata against it). */
    public final Class<?> metadataClass;

    MetadataKey(Class<?> metadataClass) {
        this.metadataClass = metadataClass;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    static final class ParcelCreator implements Parcelable.Creator {
        // Control-flow counters
        private static int flowState;
        private static int flowIndex = 1;

        @Override
        public Object createFromParcel(Parcel parcel) {
            int seed = flowIndex;
            int next = (seed ^ 0x28) + ((seed & 0x28) << 1) - 1;
            flowState = next % 128;
            MetadataKey key = readKey(parcel);
            int current = flowIndex;
            int low = current & 0x13;
            int after = low - ~(current ^ 0x13 | low) - 1;
            flowState = after % 128;
            return key;
        }

        @Override
        public Object[] newArray(int size) {
            int seed = flowState;
            int mixed = BitOps.combine((seed | 0x1a) << 1, seed ^ 0x1a, 0, 1);
            flowIndex = mixed % 128;
            if (mixed % 2 != 0) {
                return createArray(size);
            }
            createArray(size);
            throw null;
        }

        public MetadataKey readKey(Parcel parcel) {
            int seed = flowIndex;
            int next = ((seed ^ 0x35 | seed & 0x35) << 1) - (~seed & 0x35 | seed & ~0x35);
            flowState = next % 128;
            if (next % 2 == 0) {
                MetadataKey key = MetadataKey.valueOf(parcel.readString());
                int after = flowIndex + 48 - 1;
                flowState = after % 128;
                if (after % 2 != 0) {
                    int crash = 0 / 0;
                    return key;
                }
                return key;
            }
            MetadataKey.valueOf(parcel.readString());
            throw null;
        }

        public MetadataKey[] createArray(int size) {
            int seed = flowState;
            int next = (seed & 0x4f) + (seed | 0x4f);
            int reduced = flowIndex = next % 128;
            MetadataKey[] keys = new MetadataKey[size];
            int after = reduced + 105;
            flowState = after % 128;
            if (after % 2 != 0) {
                int crash = 44 / 0;
                return keys;
            }
            return keys;
        }

        public ParcelCreator() {}
    }
}
