/*
 * Rebuilds Event values by reading one string from a Parcel and passing it to Event.valueOf, and
 * makes typed Event arrays. createFromParcel and newArray hand off to readEvent and newEventArray.
 * Every step moves two static counters by fixed offsets modulo 128, and their parity decides which
 * branch returns.
 */
package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

final class EventCreator implements Parcelable.Creator {
    // Counters behind the opaque branch checks.
    private static int flowState;
    private static int flowSeed = 1;

    @Override
    public Object createFromParcel(Parcel parcel) {
        int state = flowState;
        int diff = state ^ 0x79;
        // doubled plus negated equals 2(s | 0x79) − (s ^ 0x79), that is s + 121. Fresh counters
        // give flowSeed 121, readEvent then sets flowState to 50, and 50 + 29 = 79 is odd, so the
        // event is returned.
        int doubled = (state & 0x79 | diff) << 1;
        int negated = -diff;
        int next = (doubled ^ negated) + ((doubled & negated) << 1);
        flowSeed = next % 128;
        int parity = next % 2;
        Event event = readEvent(parcel);
        int current = flowState;
        int mixed = current ^ 0x1d;
        int after = ((current & 0x1d | mixed) << 1) - mixed;
        flowSeed = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 0) {
            return event;
        }
        try {
            int fault = 68 / 0;
            return event;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public Object[] newArray(int size) {
        int seed = flowSeed;
        // Adds 85 to flowSeed, and an even result builds the array. Afterwards flowState becomes
        // flowSeed + 123, replacing the value newEventArray set.
        int common = seed & 0x55;
        int either = -(-(seed | 0x55));
        int next = (common ^ either) + ((either & common) << 1);
        flowState = next % 128;
        if ((next % 2 != 0 ? 28 : 43) == 43) {
            Event[] eventArray = newEventArray(size);
            int current = flowSeed;
            int after = ((current | 0x7c) << 1) - (current ^ 0x7c) - 1;
            flowState = after % 128;
            int parity = after % 2;
            return eventArray;
        }
        newEventArray(size);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public Event readEvent(Parcel parcel) {
        // An even sum reads the string. From flowSeed 121, next is 178, so flowState is 50, and
        // adding 51 then leaves flowSeed at 101.
        int next = flowSeed + 57;
        flowState = next % 128;
        if ((next % 2 != 0 ? 6 : 9) != 6) {
            Event event = Event.valueOf(parcel.readString());
            int state = flowState;
            int doubled = (state | 0x33) << 1;
            int negated = -(~state & 0x33 | state & ~0x33);
            int after = (doubled ^ negated) + ((negated & doubled) << 1);
            flowSeed = after % 128;
            int parity = after % 2;
            return event;
        }
        Event.valueOf(parcel.readString());
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public Event[] newEventArray(int size) {
        int seed = flowSeed;
        int one = 1;
        // The array is built when seed + 45 is even and returned when state + 55 is odd; fresh
        // counters give 46 and then 101.
        int next = (seed & ~0x2d | ~seed & 0x2d) + ((seed & 0x2d) << 1);
        int state = next % 128;
        flowState = state;
        int marker = next % 2 != 0 ? 0 : 1;
        Event[] eventArray = new Event[size];
        if (marker != 1) {
            try {
                int fault = 13 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int common = state & 0x37;
        int after = common - ~-(-(state ^ 0x37 | common)) - 1;
        flowSeed = after % 128;
        if ((after % 2 == 0 ? 0 : one) != 0) {
            return eventArray;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public EventCreator() {}
}
