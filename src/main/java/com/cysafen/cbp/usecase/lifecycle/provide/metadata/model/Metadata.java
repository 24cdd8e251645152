/*
 * Holds one Serializable value and carries it across Android Parcels or Java serialization.
 * writeToParcel writes the value with writeSerializable, and the CREATOR reads it back with
 * readSerializable into a new instance. Every method also advances static counters by a fixed
 * amount modulo 128 using bit identities. The outer pair (flowIndex, flowState) and the creator's
 * pair (readIndex, readState) are shared by all instances, and their parity picks some branches.
 */
package com.cysafen.cbp.usecase.lifecycle.provide.metadata.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtil;

import java.io.Serializable;

public class Metadata implements Parcelable, Serializable {
    /**
     * A fixed stream ID stops Java serialization from deriving one from the class shape; changing
     * it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 5887711638202451240L;
    // Control-flow counters
    private static int flowIndex = 1;
    public static final Parcelable.Creator<Metadata> CREATOR = new Parcelable.Creator() {
        private static int readIndex = 1;
        private static int readState;

        @Override
        public Object createFromParcel(Parcel parcel) {
            // This bit mix equals readIndex + 53: from the initial readIndex 1, low is 1, high is
            // 53 and next is 106 - 52 = 54, so readState becomes 54.
            int seed = readIndex;
            int low = seed & 0x35;
            int high = -(-(seed ^ 0x35 | low));
            int next = ((low | high) << 1) - (high ^ low);
            readState = next % 128;
            boolean odd = next % 2 != 0;
            Metadata metadata = readMetadata(parcel);
            if (odd) {
                int crash = 88 / 0;
            }
            return metadata;
        }

        @Override
        public Object[] newArray(int size) {
            int seed = readState;
            int mixed = (seed ^ 0x10) + ((seed & 0x10) << 1);
            int next = ~mixed + ((mixed & ~0) << 1);
            readIndex = next % 128;
            Metadata[] metadatas = createArray(size);
            int current = readIndex;
            int after = (current & ~0x23 | ~current & 0x23) + ((current & 0x23) << 1);
            readState = after % 128;
            if (after % 2 == 0) {
                return metadatas;
            }
            int crash = 29 / 0;
            return metadatas;
        }

        public Metadata readMetadata(Parcel parcel) {
            // readSerializable yields the object writeToParcel stored, and the new instance keeps
            // that reference. The update below is readState + 79, so 54 becomes 133 mod 128 = 5.
            Metadata metadata = new Metadata(parcel.readSerializable());
            int seed = readState;
            int next = (seed & 0x4f) + (seed | 0x4f);
            readIndex = next % 128;
            return metadata;
        }

        public Metadata[] createArray(int size) {
            int next = readIndex + 93;
            readState = next % 128;
            boolean odd = next % 2 != 0;
            Metadata[] metadatas = new Metadata[size];
            if (!odd) {
                return metadatas;
            }
            throw null;
        }
    };
    private static int flowState;
    /**
     * Public and settable, but toString calls value.toString(), so a null value makes it throw
     * NullPointerException.
     */
    public Serializable value;

    static {
        int mixed = StringUtil.mix(flowIndex, 59, -1, -1);
        flowState = mixed % 128;
    }

    public Metadata() {
        value = "";
    }

    @Override
    public int describeContents() {
        int seed = flowState;
        int mixed = seed | 0x61;
        // next equals flowState + 97, and the result is 1 when that sum is even, else 0; from
        // flowState 0 the sum is 97, which is odd, so 0 is returned.
        int next = (mixed << 1) - (~(seed & 0x61) & mixed);
        flowIndex = next % 128;
        return next % 2 == 0 ? 1 : 0;
    }

    public Serializable getValue() {
        int seed = flowState;
        // next is flowState + 23 and the later mix adds 17, so from 0 flowIndex becomes 23 and
        // flowState becomes 40.
        int next = ((seed ^ 0x17 | seed & 0x17) << 1) - (~seed & 0x17 | seed & ~0x17);
        int reduced = next % 128;
        flowIndex = reduced;
        Serializable serializable = value;
        int low = reduced & 0x11;
        int after = ((reduced | 0x11) & ~low) + (low << 1);
        flowState = after % 128;
        return serializable;
    }

    public void setValue(Serializable serializable) {
        int seed = flowIndex;
        int low = seed & 0x57;
        // Both updates use the flowIndex read before the assignment: first seed + 87, then seed +
        // 89, which is the flowState left behind.
        int next = low - ~(seed ^ 0x57 | low) - 1;
        flowState = next % 128;
        value = serializable;
        int lowAfter = seed & 0x59;
        int high = -(-(seed ^ 0x59 | lowAfter));
        int after = (lowAfter ^ high) + ((lowAfter & high) << 1);
        flowState = after % 128;
    }

    @Override
    public String toString() {
        int seed = flowState;
        int shifted = (seed ^ 0x6f | seed & 0x6f) << 1;
        int negated = -(~seed & 0x6f | seed & ~0x6f);
        int next = (shifted ^ negated) + ((negated & shifted) << 1);
        flowIndex = next % 128;
        String s = value.toString();
        int current = flowState;
        int low = current & 3;
        int after = low + (current ^ 3 | low);
        flowIndex = after % 128;
        return s;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int next = flowIndex + 26 - 1;
        flowState = next % 128;
        // This single write is the whole wire format, so readMetadata must read exactly one
        // serializable back. The mix below sets flowIndex to flowState + 33.
        parcel.writeSerializable(value);
        int current = flowState;
        int low = current & 0x21;
        int high = (current | 0x21) & ~low;
        int shifted = low << 1;
        int after = (high ^ shifted) + ((high & shifted) << 1);
        flowIndex = after % 128;
        if (after % 2 != 0) {
            return;
        }
        throw null;
    }

    public Metadata(Serializable serializable) {
        value = serializable;
    }
}
