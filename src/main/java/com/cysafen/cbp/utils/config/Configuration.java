/*
 * Wraps a value together with a Class object so the pair can travel through an Android Parcel.
 * writeToParcel writes the class and then the value with Parcel.writeValue, and the Parcel
 * constructor reads them back in that same order through readFromParcel. The class read first
 * picks the loader used to read the value. CREATOR rebuilds single instances through readItem and
 * arrays through newArrayInternal. Values that writeValue cannot marshal make writing fail with a
 * runtime exception.
 */
package com.cysafen.cbp.utils.config;

import android.os.Parcel;
import android.os.Parcelable;

import util.BitMath;
import util.CounterMath;

public class Configuration<T> implements Parcelable {
    private static int seed;
    public static final Parcelable.Creator<Configuration> CREATOR;
    private static int state;
    /**
     * Held under the generic type only; the cast when reading from a Parcel is unchecked, so a
     * type mismatch shows up only where the caller uses the value.
     */
    private T value;
    /**
     * Supplied by the caller or read from a Parcel; nothing checks that it matches the value's
     * actual class.
     */
    private Class type;

    static {
        state = 1;
        // The framework calls this to recreate instances and arrays when a Parcel is unpacked.
        CREATOR = new Parcelable.Creator() {
            private static int seed;
            private static int state = 1;

            @Override
            public Object createFromParcel(Parcel parcel) {
                int i = seed;
                int i1 = (i ^ 0x13 | i & 0x13) << 1;
                int i2 = -(~i & 0x13 | i & ~0x13);
                int i3 = (i1 & i2) + (i2 | i1);
                state = i3 % 128;
                if ((i3 % 2 == 0 ? 15 : 69) == 69) {
                    // Delegates to readItem, which runs the Parcel constructor.
                    return readItem(parcel);
                }
                readItem(parcel);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            @Override
            public Object[] newArray(int i) {
                int i1 = seed;
                int i2 = (i1 ^ 0x57) + ((i1 & 0x57) << 1);
                state = i2 % 128;
                int i3 = i2 % 2;
                Configuration[] configurations = newArrayInternal(i);
                int i4 = seed;
                int i5 = i4 & 0x53;
                int i6 = ((i4 | 0x53) & ~i5) - ~(i5 << 1) - 1;
                state = i6 % 128;
                int i7 = i6 % 2;
                return configurations;
            }

            // Builds a new Configuration by reading the class and then the value from the parcel's
            // current position.
            public Configuration readItem(Parcel parcel) {
                Configuration configuration = new Configuration<>(parcel);
                int next = CounterMath.step(seed, 27, -1, 0, -1);
                state = next % 128;
                int i = next % 2;
                return configuration;
            }

            public Configuration[] newArrayInternal(int i) {
                int i1 = seed;
                int i2 = ((i1 | 0x69) << 1) - (i1 ^ 0x69);
                state = i2 % 128;
                if ((i2 % 2 == 0 ? 38 : 28) == 28) {
                    // The array's elements all start as null; the framework fills them afterwards.
                    Configuration[] configurations = new Configuration[i];
                    int i3 = (i1 ^ 0x7d) + ((i1 & 0x7d) << 1);
                    state = i3 % 128;
                    int i4 = i3 % 2;
                    return configurations;
                }
                Configuration[] configurations = new Configuration[i];
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        };
        int i = seed;
        int i1 = i & 0x77;
        int i2 = -(-(i | 0x77));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        state = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Stores both arguments as given; null is accepted for either.
     */
    public Configuration(T t, Class aClass) {
        this.value = t;
        this.type = aClass;
    }

    /**
     * Must read from a parcel positioned where writeToParcel began writing, since the reads
     * consume entries in order.
     */
    public Configuration(Parcel parcel) {
        this.readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        int i = state + 100 - 1;
        seed = i % 128;
        return i % 2 == 0 ? 0 : 1;
    }

    /**
     * Returns the class stored with the value, or null if none was given or read.
     */
    public Class getClassType() {
        int i = state;
        int total = BitMath.sum(i & 0x68, i | 0x68, 0, -1);
        seed = total % 128;
        int i1 = total % 2;
        Class v0 = this.type;
        int i2 = i & ~0x6b | ~i & 0x6b;
        int i3 = -(-((i & 0x6b) << 1));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        seed = i4 % 128;
        int i5 = i4 % 2;
        return v0;
    }

    /**
     * Returns the stored value as is, or null when none was given or read.
     */
    public T getValue() {
        int i = seed + 64 - 1;
        state = i % 128;
        int i1 = i % 2 == 0 ? 65 : 0;
        T v0 = this.value;
        if (i1 != 0) {
            try {
                int i2 = 25 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return v0;
    }

    private void readFromParcel(Parcel parcel) {
        int i = state;
        int i1 = (i ^ 0x60) + ((i & 0x60) << 1);
        int i2 = (i1 & ~0) + (i1 | 0xffffffff);
        seed = i2 % 128;
        int i3 = i2 % 2;
        // The class is written first so its loader can read the value back.
        this.type = (Class) parcel.readValue(Class.class.getClassLoader());
        // A null class falls back to Configuration's own loader, so the value can still be read.
        this.value = (T) parcel.readValue(this.type == null ? Configuration.class.getClassLoader() : this.type.getClassLoader());
        int i4 = state;
        int i5 = i4 & 0x4d;
        int i6 = -(-(i4 | 0x4d));
        int i7 = (i5 & i6) + (i6 | i5);
        seed = i7 % 128;
        int i8 = i7 % 2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int i1 = state;
        int i2 = (i1 & 0x43) + (i1 | 0x43);
        seed = i2 % 128;
        int i3 = i2 % 2;
        // The write order, class before value, must match the read order in readFromParcel or the
        // fields would be swapped.
        parcel.writeValue(this.type);
        parcel.writeValue(this.value);
        int i4 = state;
        int i5 = i4 ^ 0x25;
        int i6 = -(-((i4 & 0x25) << 1));
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        seed = i7 % 128;
        int i8 = i7 % 2;
    }
}
