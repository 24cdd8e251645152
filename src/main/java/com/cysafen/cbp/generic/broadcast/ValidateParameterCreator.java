/*
 * Rebuilds ValidateParameter values by reading one string from a Parcel and passing it to
 * ValidateParameter.valueOf, and makes typed arrays of them. Both entry points delegate to a
 * helper and move two static counters modulo 128, branching on parity. After a read, flowState is
 * recomputed with BitOps2.combine.
 */
package com.cysafen.cbp.generic.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.BitOps2;

final class ValidateParameterCreator implements Parcelable.Creator {
    // Counters behind the opaque branch checks.
    private static int flowState;
    private static int flowSeed = 1;

    @Override
    public Object createFromParcel(Parcel parcel) {
        // flowSeed becomes flowState + 95, which is odd from flowState 0. readValidateParameter
        // then computes 95 + 17 = 112, which is even, and takes its else branch.
        int next = flowState + 96 - 1;
        flowSeed = next % 128;
        if ((next % 2 == 0 ? 34 : 99) == 99) {
            ValidateParameter validateParameter = readValidateParameter(parcel);
            int seed = flowSeed;
            int combined = BitOps2.combine((seed | 0x26) << 1, seed ^ 0x26, 0, -1);
            flowState = combined % 128;
            int parity = combined % 2;
            return validateParameter;
        }
        readValidateParameter(parcel);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public Object[] newArray(int size) {
        int state = flowState;
        // The shifts reduce to flowState + 5. After the array call, flowSeed becomes the new
        // flowState + 1.
        int doubled = (state ^ 5 | state & 5) << 1;
        int negated = -(~state & 5 | state & ~5);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        flowSeed = next % 128;
        int parity = next % 2;
        ValidateParameter[] validateParameterArray = newValidateParameterArray(size);
        int current = flowState;
        int common = current & 1;
        int after = ((current | 1) & ~common) - ~-(-(common << 1)) - 1;
        flowSeed = after % 128;
        int afterParity = after % 2;
        return validateParameterArray;
    }

    public ValidateParameter readValidateParameter(Parcel parcel) {
        int seed = flowSeed;
        int common = seed & 0x11;
        int diff = (seed | 0x11) & ~common;
        int carry = -(-(common << 1));
        int next = (diff ^ carry) + ((diff & carry) << 1);
        flowState = next % 128;
        ValidateParameter validateParameter;
        if ((next % 2 != 0 ? 8 : 67) != 67) {
            validateParameter = ValidateParameter.valueOf(parcel.readString());
            try {
                int fault = 21 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            // Both branches read and convert the string the same way; this one is reached when
            // flowSeed + 17 is even.
            validateParameter = ValidateParameter.valueOf(parcel.readString());
        }
        return validateParameter;
    }

    public ValidateParameter[] newValidateParameterArray(int size) {
        int seed = flowSeed;
        // Adds 71 to the seed. An odd seed makes this sum even and also makes seed + 105 even, so
        // the two checks pass together; seed 5 gives 76 and 110.
        int next = (seed ^ 0x47) - ~((seed & 0x47) << 1) - 1;
        flowState = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 1) {
            ValidateParameter[] validateParameterArray = new ValidateParameter[size];
            int common = seed & 0x69;
            int doubled = (seed ^ 0x69 | common) << 1;
            int negated = -((seed | 0x69) & ~common);
            int after = ((doubled | negated) << 1) - (negated ^ doubled);
            flowState = after % 128;
            if ((after % 2 != 0 ? 13 : 34) == 34) {
                return validateParameterArray;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        ValidateParameter[] validateParameterArray = new ValidateParameter[size];
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public ValidateParameterCreator() {}
}
