package app.payment;

import android.os.Bundle;

import app.util.Pair2;

/**
 * A {@link BundleKeyMapper} that keys each entry by an enum ordinal.
 *
 * <p>Bundle keys are derived via {@code String.valueOf(enum.ordinal())}.</p>
 *
 * <p>Each {@code to*Entry} method returns a new {@link Pair2} preserving the value verbatim; no cipher,
 * randomisation, or key obfuscation is involved.</p>
 *
 * @see BundleKeyMapper
 */
public class EnumPairFactory implements BundleKeyMapper {

    private static int lastSlot;

    private static int slot = 1;

    /**
     * Keys an int value under the enum's ordinal.
     *
     * @param key   the enum whose ordinal becomes the bundle key
     * @param value the int payload
     * @return a pair of the ordinal-derived key and the int value
     */
    @Override
    public Pair2<String, Integer> toIntEntry(Enum key, int value) {
        int i = slot;
        int i2 = ((i ^ 75) | (i & 75)) << 1;
        int i3 = -(((~i) & 75) | (i & (~75)));
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        lastSlot = i4 % 128;
        int i5 = i4 % 2;
        String str = String.valueOf(key.ordinal());
        Integer valueOf = value;
        Pair2<String, Integer> pair = new Pair2<>(str, valueOf);
        int i6 = slot;
        int i7 = (((i6 | 29) << 1) - (i6 ^ 29));
        lastSlot = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
        return pair;
    }

    /**
     * Keys an Enum value under the source enum's ordinal.
     *
     * @param key   the enum whose ordinal becomes the bundle key
     * @param value the Enum payload, re-emitted unchanged
     * @return a pair of the ordinal-derived key and the source value
     */
    @Override
    public Pair2<String, Enum> toEnumEntry(Enum key, Enum value) {
        int i = slot;
        int i2 = i & 119;
        int i3 = (((i ^ 119) | i2) << 1);
        int i4 = -(((i | 119) & (~i2)));
        int i5 = (i3 & i4) + (i3 | i4);
        lastSlot = i5 % 128;
        int i6 = i5 % 2;
        String str = String.valueOf(key.ordinal());
        Pair2<String, Enum> pair = new Pair2<>(str, value);
        int i7 = lastSlot;
        int i8 = ((i7 ^ 89) + ((i7 & 89) << 1));
        slot = i8 % 128;
        int i9 = i8 % 2;
        return pair;
    }

    /**
     * Keys a generic {@link Object} value under the enum's ordinal.
     *
     * @param key   the enum whose ordinal becomes the bundle key
     * @param value the payload value
     * @return a pair of the ordinal-derived key and the source value
     */
    @Override
    public Pair2<String, Object> toObjectEntry(Enum key, Object value) {
        int i = slot;
        int i2 = i & 37;
        int i3 = -(-(i ^ 37 | i2));
        int i4 = (i2 & i3) + (i3 | i2);
        lastSlot = i4 % 128;
        int i5 = i4 % 2;
        String str = String.valueOf(key.ordinal());
        Pair2<String, Object> pair = new Pair2<>(str, value);
        int i6 = slot;
        int i7 = (i6 & 113) + ((i6 | 113));
        lastSlot = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
        return pair;
    }

    /**
     * Keys a String value under the enum's ordinal.
     *
     * @param key   the enum whose ordinal becomes the bundle key
     * @param value the String payload
     * @return a pair of the ordinal-derived key and the source value
     */
    @Override
    public Pair2<String, String> toStringEntry(Enum key, String value) {
        int i = slot;
        int i2 = i & 85;
        int i3 = -(-((i ^ 85) | i2));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        lastSlot = i4 % 128;
        int i5 = i4 % 2;
        String str = String.valueOf(key.ordinal());
        Pair2<String, String> pair = new Pair2<>(str, value);
        int i6 = slot;
        int i7 = i6 & 85;
        int i8 = (i6 ^ 85) | i7;
        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
        lastSlot = i9 % 128;
        if (i9 % 2 != 0) {
            throw null;
        }
        return pair;
    }

    /**
     * Keys a boolean value under the enum's ordinal.
     *
     * @param key   the enum whose ordinal becomes the bundle key
     * @param value the boolean payload
     * @return a pair of the ordinal-derived key and the boolean value
     */
    @Override
    public Pair2<String, Boolean> toBooleanEntry(Enum key, boolean value) {
        int i = slot;
        boolean z = false;
        int i2 = ((i & (~113)) | ((~i) & 113)) - (~((i & 113) << 1)) - 1;
        lastSlot = i2 % 128;
        if (!(i2 % 2 != 0)) {
            z = true;
        }
        Pair2<String, Boolean> pair = null;
        if (z) {
            String str = String.valueOf(key.ordinal());
            Boolean valueOf = value;
            pair = new Pair2<>(str, valueOf);
        } else {
            String str2 = String.valueOf(key.ordinal());
            Boolean valueOf2 = value;
            new Pair2(str2, valueOf2);
            try {
                int i3 = 98 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return pair;
    }

    /**
     * Returns the given {@link Bundle} unchanged.
     *
     * @param source the bundle to pass through
     * @return {@code source} itself
     */
    @Override
    public Bundle copyBundle(Bundle source) {
        int i = lastSlot;
        int i2 = (i & 59) + (i | 59);
        int i3 = i2 % 128;
        slot = i3;
        if (i2 % 2 == 0) {
            try {
                int i4 = 73 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i5 = ((i3 | 53) << 1) - (i3 ^ 53);
        lastSlot = i5 % 128;
        int i6 = i5 % 2;
        return source;
    }

    /**
     * Keys a byte[] value under the enum's ordinal.
     *
     * @param key   the enum whose ordinal becomes the bundle key
     * @param value the byte[] payload
     * @return a pair of the ordinal-derived key and the byte[] value
     */
    @Override
    public Pair2<String, byte[]> toBytesEntry(Enum key, byte[] value) {
        int i = lastSlot;
        int i2 = (i & 42) + (i | 42);
        int i3 = ~i2 + ((i2 & ~0) << 1);
        slot = i3 % 128;
        int i4 = i3 % 2;
        String str = String.valueOf(key.ordinal());
        Pair2<String, byte[]> pair = new Pair2<>(str, value);
        int i5 = slot;
        int i6 = (i5 ^ 68) + ((i5 & 68) << 1);
        int i7 = (i6 & ~0) + (i6 | 0xffffffff);
        lastSlot = i7 % 128;
        if ((i7 % 2 == 0)) {
            return pair;
        }
        throw null;
    }
}
