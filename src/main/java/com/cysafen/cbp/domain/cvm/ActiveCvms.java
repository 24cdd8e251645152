/*
 * Holds a list of CVM types and an optional Failure, and carries both through Android Parcels or
 * Java serialization. An instance starts empty or is read from a Parcel. writeToParcel writes the
 * list and then the failure, and the CREATOR rebuilds an instance through the Parcel constructor
 * in that same order. Each method also moves two shared static counters by fixed offsets modulo
 * 128 and branches on their parity, so every call changes state that the next call on any instance
 * reads.
 */
package com.cysafen.cbp.domain.cvm;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActiveCvms implements Parcelable, Serializable {
    /**
     * Starts as an empty ArrayList, so addActiveCvms can append at once; after a Parcel read it
     * holds whatever readSerializable returned.
     */
    private List<CvmType> activeCvms;
    private Failure failure;

    @Override
    public int describeContents() {
        // The masks reduce to additions: (s & 0x55) + (s | 0x55) equals s + 85, and the second
        // step adds 81 more. So flowState 0 gives flowSeed 85 and flowState 166 % 128 = 38. The
        // result is 0 on every path.
        int state = flowState;
        int common = state & 0x55;
        int either = -(-(state | 0x55));
        int sum = (common & either) + (either | common);
        int next = sum % 128;
        flowSeed = next;
        int parity = sum % 2;
        int shifted = (next ^ 0x52) + ((next & 0x52) << 1);
        int after = ((shifted | 0xffffffff) << 1) - ~shifted;
        flowState = after % 128;
        int afterParity = after % 2;
        return 0;
    }

    // Counters behind the opaque branch checks.
    private static int flowSeed = 1;
    private static int flowState;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The mask steps sum to flowState + 35; with flowState 0 that is 35, which is odd, so both
        // values are written and the method returns.
        int state = flowState;
        int common = state & 0x23;
        int diff = (state | 0x23) & ~common;
        int carry = -(-(common << 1));
        int next = (diff ^ carry) + ((diff & carry) << 1);
        flowSeed = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            // The list goes first and the failure second because the Parcel constructor reads in
            // that order; swapping either side would hand each field the other's object.
            dest.writeSerializable((Serializable) activeCvms);
            dest.writeSerializable((Serializable) failure);
            return;
        }
        dest.writeSerializable((Serializable) activeCvms);
        dest.writeSerializable((Serializable) failure);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public ActiveCvms() {
        activeCvms = new ArrayList<>();
        failure  = null;
    }

    public ActiveCvms(Parcel parcel) {
        // Both reads are unchecked casts, so the types only hold if writeToParcel produced this
        // Parcel.
        activeCvms = (List<CvmType>) parcel.readSerializable();
        failure = (Failure) parcel.readSerializable();
    }

    public List<CvmType> getActiveCvms() {
        // This works out to flowState = flowSeed + 45 and then flowSeed = flowState + 21. The list
        // is returned when the second sum is odd; for example, flowSeed 47 gives 92 and then 113.
        int seed = flowSeed;
        int sum = (seed ^ 0x2e) + ((seed & 0x2e) << 1);
        int next = (sum & ~0) + (sum | 0xffffffff);
        int state = next % 128;
        flowState = state;
        int parity = next % 2;
        // The stored list itself is returned, so a caller's changes show up in this object.
        List<CvmType> list = activeCvms;
        int after = ((state | 0x15) << 1) - ~-(state ^ 0x15) - 1;
        flowSeed = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            return list;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public Failure getFailure() {
        int state = flowState;
        // (s ^ 0xd | s & 0xd) << 1 minus (s ^ 0xd) equals s + 13, so the failure is handed back
        // when flowState is even; flowState 0 gives flowSeed 13.
        int next = ((state ^ 0xd | state & 0xd) << 1) - (state & ~0xd | ~state & 0xd);
        flowSeed = next % 128;
        if ((next % 2 == 0 ? 10 : 14) != 10) {
            Failure result = failure;
            int common = state & 0x1b;
            int after = ((state | 0x1b) & ~common) + (common << 1);
            flowSeed = after % 128;
            int parity = after % 2;
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setFailure(Failure failure) {
        int state = flowState;
        // ~sum + 2·sum equals sum − 1, so next is flowState + 95; an odd next sets marker to 32.
        int sum = state + 96;
        int next = ~sum + ((sum & ~0) << 1);
        flowSeed = next % 128;
        int marker = next % 2 == 0 ? 55 : 32;
        // The value is assigned before the marker test, so it is already stored whichever branch
        // follows.
        this.failure = failure;
        if (marker != 32) {
            try {
                int fault = 14 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = (state & ~0x23 | ~state & 0x23) - ~-(-((state & 0x23) << 1)) - 1;
        flowSeed = after % 128;
        int parity = after % 2;
    }

    public void addActiveCvms(List<CvmType> activeCvms) {
        int seed = flowSeed;
        int next = (seed ^ 0x55) + ((seed & 0x55) << 1);
        flowState = next % 128;
        int marker = next % 2 != 0 ? 0 : 1;
        // Appends in the argument's iteration order and keeps duplicates, since a List allows
        // them.
        this.activeCvms.addAll(activeCvms);
        if (marker == 0) {
            try {
                int fault = 51 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int current = flowSeed;
        int after = (current ^ 0x3d) + ((current & 0x3d) << 1);
        flowState = after % 128;
        int parity = after % 2;
    }

    public static final Parcelable.Creator<ActiveCvms> CREATOR = new Parcelable.Creator() {
        // These shadow the outer counters, so the creator keeps its own pair, starting at flowSeed
        // 1 and flowState 0.
        private static int flowState;
        private static int flowSeed = 1;

        public ActiveCvms[] newActiveCvmsArray(int size) {
            int seed = flowSeed;
            // flowState becomes seed + 45 and later seed + 21, both from the incoming seed. The
            // array is returned when seed + 21 is even; seed 1 gives 22.
            int next = ((seed | 0x2d) << 1) - (seed ^ 0x2d);
            flowState = next % 128;
            int marker = next % 2 != 0 ? 93 : 72;
            ActiveCvms[] activeCvmsArray = new ActiveCvms[size];
            if (marker != 72) {
                try {
                    int fault = 47 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int common = seed & 0x15;
            int after = ((seed ^ 0x15 | common) << 1) - ~-((seed | 0x15) & ~common) - 1;
            flowState = after % 128;
            if ((after % 2 != 0 ? 3 : 81) == 81) {
                return activeCvmsArray;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public ActiveCvms readActiveCvms(Parcel parcel) {
            ActiveCvms activeCvms = new ActiveCvms(parcel);
            // With fresh counters, createFromParcel sets flowState to 24, so next here is 55,
            // which is odd, and the object is returned.
            int next = flowState + 31;
            flowSeed = next % 128;
            if ((next % 2 == 0 ? 89 : 72) == 72) {
                return activeCvms;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public Object createFromParcel(Parcel source) {
            // The masks reduce to seed + 23, and an even result returns the instance read by
            // readActiveCvms.
            int seed = flowSeed;
            int common = seed & 0x17;
            int diff = (seed | 0x17) & ~common;
            int carry = -(-(common << 1));
            int next = (diff ^ carry) + ((diff & carry) << 1);
            flowState = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 1) {
                return readActiveCvms(source);
            }
            readActiveCvms(source);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public Object[] newArray(int size) {
            int seed = flowSeed;
            int common = seed & 0x5d;
            int next = common + (seed ^ 0x5d | common);
            flowState = next % 128;
            int parity = next % 2;
            ActiveCvms[] activeCvmsArray = newActiveCvmsArray(size);
            int state = flowState;
            int after = (state & ~0xf | ~state & 0xf) - ~-(-((state & 0xf) << 1)) - 1;
            flowSeed = after % 128;
            int afterParity = after % 2;
            return activeCvmsArray;
        }
    };

    static {
        int state = flowState;
        // Runs once at class load: flowSeed becomes flowState + 47, which is 47 from the default
        // 0, and the odd value ends the initializer with no other effect.
        int next = ((state | 0x2f) << 1) - (state ^ 0x2f);
        flowSeed = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                int fault = 89 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

}
