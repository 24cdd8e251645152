/*
 * Rebuilds EventCause values by reading one string from a Parcel and passing it to
 * EventCause.valueOf, and makes typed EventCause arrays. The two Parcelable methods delegate to
 * readEventCause and newEventCauseArray. Each call moves two static counters by fixed offsets
 * modulo 128, and their parity picks the branch that returns.
 */
package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

final class EventCauseCreator implements Parcelable.Creator {
    // Counters behind the opaque branch checks.
    private static int flowSeed = 1;
    private static int flowState;

    @Override
    public Object createFromParcel(Parcel parcel) {
        int state = flowState;
        int common = state & 0x3d;
        // (s & 0x3d) + (s ^ 0x3d | s & 0x3d) equals s + 61. From flowState 0 this is odd, so
        // readEventCause runs and leaves flowState at 54; the later sum 54 + 37 = 91 is odd, so
        // the value is returned.
        int next = common + (state ^ 0x3d | common);
        flowSeed = next % 128;
        if ((next % 2 == 0 ? 46 : 84) != 46) {
            EventCause eventCause = readEventCause(parcel);
            int current = flowState;
            int diff = current ^ 0x25;
            int carry = -(-((current & 0x25) << 1));
            int after = (diff & carry) + (carry | diff);
            flowSeed = after % 128;
            if ((after % 2 == 0 ? 54 : 25) != 54) {
                return eventCause;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        readEventCause(parcel);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public Object[] newArray(int size) {
        int seed = flowSeed;
        // Sums to flowSeed + 49, so fresh counters give flowState 50. newEventCauseArray then
        // computes 50 + 31 = 81, which is odd, and returns the array.
        int next = (seed & ~0x31 | ~seed & 0x31) - ~-(-((seed & 0x31) << 1)) - 1;
        flowState = next % 128;
        int parity = next % 2;
        EventCause[] eventCauseArray = newEventCauseArray(size);
        int state = flowState;
        int diff = state & ~0x59 | ~state & 0x59;
        int carry = (state & 0x59) << 1;
        int after = (diff ^ carry) + ((carry & diff) << 1);
        flowSeed = after % 128;
        int afterParity = after % 2;
        return eventCauseArray;
    }

    public EventCause readEventCause(Parcel parcel) {
        int state = flowState;
        // The mask steps add 119, so flowState 0 gives flowSeed 119 and then flowState (119 + 63)
        // % 128 = 54.
        int diff = state & ~0x77 | ~state & 0x77;
        int carry = -(-((state & 0x77) << 1));
        int next = (diff & carry) + (carry | diff);
        flowSeed = next % 128;
        int parity = next % 2;
        EventCause eventCause = EventCause.valueOf(parcel.readString());
        int after = flowSeed + 63;
        flowState = after % 128;
        int afterParity = after % 2;
        return eventCause;
    }

    public EventCause[] newEventCauseArray(int size) {
        int state = flowState;
        int next = (state & 0x20) + (state | 0x20) - 1;
        flowSeed = next % 128;
        if ((next % 2 == 0 ? 90 : 24) != 90) {
            return new EventCause[size];
        }
        EventCause[] eventCauseArray = new EventCause[size];
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public EventCauseCreator() {}
}
