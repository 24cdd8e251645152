/*
 * Rebuilds EventParameter values by reading one string from a Parcel and passing it to
 * EventParameter.valueOf, and makes typed arrays of them. createFromParcel and newArray delegate
 * to the two public helpers. All four methods move two static counters modulo 128 and branch on
 * their parity.
 */
package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

final class EventParameterCreator implements Parcelable.Creator {
    // Counters behind the opaque branch checks.
    private static int flowState;
    private static int flowSeed = 1;

    @Override
    public Object createFromParcel(Parcel parcel) {
        int state = flowState;
        // Sets flowSeed to flowState + 67, which readEventParameter overwrites before it is read.
        int next = ((state | 0x43) << 1) - (state ^ 0x43);
        flowSeed = next % 128;
        int parity = next % 2;
        EventParameter eventParameter = readEventParameter(parcel);
        int current = flowState;
        // readEventParameter tests flowState + 11 and this line tests flowState + 99. Neither call
        // changes flowState, so both share its parity: an even flowState such as 0 gives 11 and
        // 99, both odd, and the value is returned.
        int after = (current & 0x63) + (current | 0x63);
        flowSeed = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 1) {
            try {
                int fault = 71 / 0;
                return eventParameter;
            } catch (Throwable e) {
                throw e;
            }
        }
        return eventParameter;
    }

    @Override
    public Object[] newArray(int size) {
        int seed = flowSeed;
        int common = seed & 0x79;
        // flowState becomes flowSeed + 121, but newEventParameterArray replaces it with flowSeed +
        // 81. The array comes back when that is even, and flowSeed is then set to flowState + 109.
        int next = ((seed ^ 0x79 | common) << 1) - ~-((seed | 0x79) & ~common) - 1;
        flowState = next % 128;
        int parity = next % 2;
        EventParameter[] eventParameterArray = newEventParameterArray(size);
        int state = flowState;
        int shared = state & 0x6d;
        int either = -(-(state | 0x6d));
        int after = (shared ^ either) + ((either & shared) << 1);
        flowSeed = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 0) {
            return eventParameterArray;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public EventParameter readEventParameter(Parcel parcel) {
        int sum = flowState + 13 - 1;
        // (sum | −1) << 1 is −2, and −2 − ~sum equals sum − 1, so next is flowState + 11.
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        flowSeed = next % 128;
        if ((next % 2 == 0 ? 23 : 8) != 23) {
            return EventParameter.valueOf(parcel.readString());
        }
        EventParameter.valueOf(parcel.readString());
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public EventParameter[] newEventParameterArray(int size) {
        int seed = flowSeed;
        int common = seed & 0x51;
        int doubled = (seed ^ 0x51 | common) << 1;
        int negated = -((seed | 0x51) & ~common);
        // ((d | n) << 1) − (n ^ d) equals d + n, so next is seed + 81. From flowSeed 1 that is 82,
        // so the array is built and flowSeed becomes 141 % 128 = 13.
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        int state = next % 128;
        flowState = state;
        if ((next % 2 == 0 ? 0 : 1) == 0) {
            EventParameter[] eventParameterArray = new EventParameter[size];
            int shared = state & 0x3b;
            int either = -(-(state ^ 0x3b | shared));
            int after = (shared & either) + (either | shared);
            flowSeed = after % 128;
            int parity = after % 2;
            return eventParameterArray;
        }
        EventParameter[] eventParameterArray = new EventParameter[size];
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public EventParameterCreator() {}
}
