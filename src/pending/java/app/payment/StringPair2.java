package app.payment;

import app.util.ArithmeticUtil;
import app.util.BitOps;
import app.util.BitOps2;
import app.util.IntMixer;

import org.json.JSONObject;

public class StringPair2 extends JsonModel {

    // Key material mixed into every character produced by decodeString.
    private static int cipherKeyA = -2041713698;
    private static long cipherKeyB = 0L;
    private static char cipherKeyC = 0;

    // State driving the opaque branch checks of every method.
    private static int stateCounter;
    private static int stateIndex = 1;

    private static final String RESERVED_KEY = null;
    private static final String RESERVED_VALUE = null;

    private String key;
    private String value;
    public StringPair2(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        try {
            int i = stateCounter;
            boolean z = true;
            int i1 = (i ^ 0x73) - ~-(-((i & 0x73) << 1)) - 1;
            int i2 = i1 % 128;
            stateIndex = i2;
            int i3 = i1 % 2;
            int i4 = 27;
            int i5;
            if ((o == this ? 97 : 34) != 97) {
                if ((!(o instanceof StringPair2) ? 94 : i4) != 94) {
                    StringPair2 stringPair = (StringPair2) o;
                    if ((!stringPair.matchesType(this) ? 54 : 88) != 88) {
                        int i6 = stateCounter;
                        int i7 = i6 | 0x3f;
                        int i8 = (i7 << 1) - (i7 & ~(i6 & 0x3f));
                        stateIndex = i8 % 128;
                        int mixed = ArithmeticUtil.mix(i8, 2, i6, 60, 1);
                        stateIndex = mixed % 128;
                        int i9 = mixed % 2;
                        return false;
                    }
                    String key2 = getKey();
                    String key3 = stringPair.getKey();
                    keyCheck: {
                        if ((key2 == null ? 0 : 1) != 1) {
                            int i6 = stateIndex;
                            int i7 = i6 & 0x5b;
                            int i8 = -(-(i6 ^ 0x5b | i7));
                            int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                            int i10 = i9 % 128;
                            stateCounter = i10;
                            int i11 = i9 % 2;
                            if (key3 != null) {
                                int i12 = i10 & 0x55;
                                int i13 = (i10 ^ 0x55 | i12) << 1;
                                int i14 = -(~i12 & (i10 | 0x55));
                                int i15 = ((i13 | i14) << 1) - (i13 ^ i14);
                                stateIndex = i15 % 128;
                                int i16 = i15 % 2;
                                break keyCheck;
                            }
                        } else {
                            int i6 = stateCounter;
                            int i7 = i6 & 0x23;
                            int i8 = -(-(i6 ^ 0x23 | i7));
                            int i9 = (i7 & i8) + (i8 | i7);
                            stateIndex = i9 % 128;
                            int i10 = i9 % 2;
                            boolean equals;
                            try {
                                Object[] args = {key3};
                                equals = (Boolean) Object.class
                                        .getMethod(decodeString('\u5838', 0, "",
                                        "", "\0\0\0\0").intern(), Object.class).invoke(key2, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (!equals) {
                                break keyCheck;
                            }
                        }
                        String value2 = getValue();
                        String value3 = stringPair.getValue();
                        valueCheck: {
                            if ((value2 == null ? 9 : 75) != 75) {
                                int i6 = stateIndex;
                                int i7 = i6 & 0x67;
                                int i8 = (i6 ^ 0x67 | i7) << 1;
                                int i9 = -((i6 | 0x67) & ~i7);
                                int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                                int i11 = i10 % 128;
                                stateCounter = i11;
                                int i12 = i10 % 2;
                                if (value3 == null) {
                                    break valueCheck;
                                }
                                int i13 = i11 ^ 0x27;
                                int i14 = (i11 & 0x27) << 1;
                                int i15 = (i13 & i14) + (i14 | i13);
                                stateIndex = i15 % 128;
                                int i16 = i15 % 2;
                            } else {
                                int i6 = stateCounter + 110 - 1;
                                int i7 = i6 % 128;
                                stateIndex = i7;
                                int i8 = i6 % 2;
                                int i9 = (i7 ^ 0xd | i7 & 0xd) << 1;
                                int i10 = -(~i7 & 0xd | i7 & ~0xd);
                                int i11 = (i9 ^ i10) + ((i9 & i10) << 1);
                                stateCounter = i11 % 128;
                                int i12 = i11 % 2 != 0 ? 1 : 0;
                                try {
                                    if (i12 != 0) {
                                        Object[] args = new Object[0];
                                        args[1] = value3;
                                        Class<Object> objectClass = Object.class;
                                        String methodName = decodeString('\u5838', 1, "",
                                                "", "\0\0\0\0").intern();
                                        Class<?>[] paramTypes = new Class<?>[1];
                                        paramTypes[1] = Object.class;
                                        if ((Boolean) objectClass.getMethod(methodName, paramTypes).invoke(value2, args)) {
                                            break valueCheck;
                                        }
                                    } else {
                                        Object[] args = {value3};
                                        if ((Boolean) Object.class
                                                .getMethod(decodeString('\u5838', 0, "",
                                                "", "\0\0\0\0").intern(), Object.class)
                                                .invoke(value2, args)) {
                                            break valueCheck;
                                        }
                                    }
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                            int i6 = stateIndex;
                            int i7 = i6 & 0x5d;
                            int i8 = ((i6 ^ 0x5d | i7) << 1) - ((i6 | 0x5d) & ~i7);
                            stateCounter = i8 % 128;
                            if ((i8 % 2 != 0 ? 61 : 39) == 39) {
                                return false;
                            }
                            throw null;
                        }
                        i5 = stateIndex + 116 - 1;
                        stateCounter = i5 % 128;
                        int i6 = i5 % 2;
                        return z;
                    }
                    int i6 = stateIndex;
                    int i7 = i6 | 0x6b;
                    int i8 = (i7 << 1) - ~-(~(i6 & 0x6b) & i7) - 1;
                    stateCounter = i8 % 128;
                    int i9 = i8 % 2;
                    return false;
                }
                int i6 = i2 & 0x4d;
                int i7 = -(-(i2 ^ 0x4d | i6));
                int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
                stateCounter = i8 % 128;
                boolean z1 = (i8 % 2 != 0 ? 25 : 10) != 10;
                int mixed = IntMixer.mix(i2, 23, 1, 0, 1);
                stateCounter = mixed % 128;
                int i9 = mixed % 2;
                return z1;
            }
            int i6 = i & 0x41;
            int i7 = ((i ^ 0x41 | i6) << 1) - (~i6 & (i | 0x41));
            int i8 = i7 % 128;
            stateIndex = i8;
            if ((i7 % 2 == 0 ? 0 : 1) != 1) {
                z = false;
            }
            int i9 = i8 & 0x1b;
            i5 = i9 + (i8 ^ 0x1b | i9);
            stateCounter = i5 % 128;
            int i10 = i5 % 2;
            return z;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            int i = stateCounter;
            int i1 = i ^ 0x65;
            int i2 = -(-((i & 0x65) << 1));
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            stateIndex = i3 % 128;
            int i4 = i3 % 2 == 0 ? 0 : 1;
            int i5 = 43;
            int i6;
            int keyHash;
            keyHashDone: {
                keyMissing: {
                    String key2;
                    if (i4 != 1) {
                        key2 = getKey();
                        i6 = 58;
                        if ((key2 == null ? 73 : 64) == 73) {
                            break keyMissing;
                        }
                    } else {
                        key2 = getKey();
                        i6 = 59;
                        if ((key2 == null ? 0 : 1) == 0) {
                            break keyMissing;
                        }
                    }
                    int i7 = stateCounter;
                    int i8 = i7 + 75;
                    stateIndex = i8 % 128;
                    int i9 = i8 % 2;
                    int i10 = i7 & 0x25;
                    int i11 = ((i7 ^ 0x25 | i10) << 1) - ~-((i7 | 0x25) & ~i10) - 1;
                    stateIndex = i11 % 128;
                    int i12 = i11 % 2;
                    try {
                        keyHash = (Integer) Object.class
                                .getMethod(decodeString('\0', 0, "",
                                "", "\0\0\0\0").intern(), null).invoke(key2, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int i13 = stateCounter;
                    int i14 = (i13 & ~0x2b | ~i13 & 0x2b) - ~-(-((i13 & 0x2b) << 1)) - 1;
                    stateIndex = i14 % 128;
                    int i15 = i14 % 2;
                    break keyHashDone;
                }
                int i7 = stateCounter;
                int i8 = (i7 ^ 0x1f) + ((i7 & 0x1f) << 1);
                stateIndex = i8 % 128;
                keyHash = (i8 % 2 == 0 ? 0 : 1) != 0 ? 43 : 35;
                int i9 = (i7 & 0x35) + (i7 | 0x35);
                stateIndex = i9 % 128;
                int i10 = i9 % 2;
            }
            int i7 = i6 - ~keyHash - 1;
            String value2 = getValue();
            int i8 = i7 * 59;
            if ((value2 == null ? 69 : 62) != 69) {
                int i9 = stateIndex;
                int sum = BitOps2.sum(i9 ^ 6, (i9 & 6) << 1, 0, 1);
                int i10 = sum % 128;
                stateCounter = i10;
                int i11 = sum % 2;
                int i12 = (i10 & 0x5f) + (i10 | 0x5f);
                stateIndex = i12 % 128;
                int i13 = i12 % 2 == 0 ? 24 : 54;
                try {
                    i5 = (Integer) (i13 != 24
                            ? Object.class
                            .getMethod(decodeString('\0', 0, "",
                            "", "\0\0\0\0").intern(), null).invoke(value2, null)
                            : Object.class
                            .getMethod(decodeString('\0', 1, "",
                            "", "\0\0\0\0").intern(), null).invoke(value2, null));
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int i9 = stateCounter;
                int i10 = (i9 ^ 0x4d) - ~-(-((i9 & 0x4d) << 1)) - 1;
                stateIndex = i10 % 128;
                int i11 = i10 % 2;
                int i12 = ((i9 ^ 0x67 | i9 & 0x67) << 1) - (~i9 & 0x67 | i9 & ~0x67);
                stateIndex = i12 % 128;
                int i13 = i12 % 2;
            }
            int i9 = i8 & i5;
            int i10 = (~i9 & (i8 | i5)) + (i9 << 1);
            int i11 = stateCounter;
            int i12 = (i11 & ~0x3b | ~i11 & 0x3b) - ~((i11 & 0x3b) << 1) - 1;
            stateIndex = i12 % 128;
            int i13 = i12 % 2;
            return i10;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean matchesType(Object obj) {
        int i = stateCounter + 102 - 1;
        int i1 = i % 128;
        stateIndex = i1;
        int i2 = i % 2 != 0 ? 0 : 1;
        boolean z = obj instanceof StringPair2;
        if (i2 == 0) {
            int i3 = i1 & 0x21;
            int i4 = i1 ^ 0x21 | i3;
            int i5 = (i3 & i4) + (i3 | i4);
            stateCounter = i5 % 128;
            int i6 = i5 % 2;
            return z;
        }
        throw null;
    }

    @Override
    public JSONObject toJson() {
        try {
            int i = stateIndex;
            int i1 = (i & ~0x23 | ~i & 0x23) + ((i & 0x23) << 1);
            stateCounter = i1 % 128;
            int i2 = i1 % 2;
            JSONObject put = super.toJson()
                    .put(decodeString('\0', 0,
                    "",
                    "", "\0\0\0\0").intern(), key)
                    .put(decodeString('\u41d7', 0,
                    "",
                    "", "\0\0\0\0").intern(), value);
            int i3 = stateCounter;
            int i4 = i3 & 0x15;
            int i5 = (i3 ^ 0x15 | i4) << 1;
            int i6 = -((i3 | 0x15) & ~i4);
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            stateIndex = i7 % 128;
            if ((i7 % 2 == 0 ? 0 : 1) != 0) {
                return put;
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getKey() {
        int i = stateIndex;
        int mixed = BitOps.mix(i, 47, -1, 0, -1);
        stateCounter = mixed % 128;
        if ((mixed % 2 != 0 ? 90 : 38) == 38) {
            String str = key;
            int i1 = (i & ~0x13 | ~i & 0x13) - ~-(-((i & 0x13) << 1)) - 1;
            stateCounter = i1 % 128;
            if ((i1 % 2 != 0 ? 10 : 35) == 35) {
                return str;
            }
            throw null;
        }
        throw null;
    }

    public String getValue() {
        int i = stateIndex;
        int i1 = (i ^ 0x53) - ~((i & 0x53) << 1) - 1;
        stateCounter = i1 % 128;
        if ((i1 % 2 != 0 ? 61 : 80) == 80) {
            return value;
        }
        throw null;
    }

    // Decodes an obfuscated string using a rolling key and the static cipher keys.
    private static String decodeString(char mask, int offset, String data, String keyText, String ivText) {
        Object ivSource = ivText;
        Object keySource = keyText;
        Object dataSource = data;
        int i1 = stateIndex + 23;
        int i2 = i1 % 128;
        stateCounter = i2;
        int i3 = i1 % 2;
        int i4 = 0;
        if ((i3 != 0 ? 0 : 1) != 0) {
            if ((ivText != null ? 97 : 51) != 51) {
                i2 += 57;
                stateIndex = i2 % 128;
                int i5 = i2 % 2;
                ivSource = ivText.toCharArray();
            }
            char[] ivChars = (char[]) ivSource;
            if (keyText != null) {
                int i5 = stateCounter + 73;
                stateIndex = i5 % 128;
                int i6 = i5 % 2;
                keySource = keyText.toCharArray();
            }
            char[] keyChars = (char[]) keySource;
            char[] dataChars = (char[]) ((data != null ? 51 : 84) == 51 ? data.toCharArray() : dataSource);
            char[] keyState = keyChars.clone();
            char[] ivState = ivChars.clone();
            keyState[0] = (char) (mask ^ keyState[0]);
            ivState[2] += (char) offset;
            int length = dataChars.length;
            char[] output = new char[length];
            for (; (i4 < length ? 89 : 5) != 5; i4++) {
                KeyStream.advance(keyState, ivState, i4);
                output[i4] = (char) (int) (dataChars[i4] ^ keyState[(i4 + 3) % 4] ^ cipherKeyB ^ cipherKeyA ^ cipherKeyC);
            }
            return new String(output);
        }
        throw null;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
