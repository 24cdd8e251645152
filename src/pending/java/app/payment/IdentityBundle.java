package app.payment;

import app.util.BitOps;
import app.util.BitOps2;
import app.util.BitOps3;

import java.util.Arrays;

import org.json.JSONObject;

public class IdentityBundle extends BaseModel {
    private static int shift = 157;
    // Counters updated by every member; their parity selects the branch taken.
    private static int index;
    private static boolean useBytes = true;
    private static int state = 1;
    private static boolean useChars = true;
    private static char[] alphabet = {};
    private CvmField identity;
    private Credentials3 credentials;
    private byte[] payload;

    public IdentityBundle(CvmField cvmField, Credentials3 credentials3, byte[] payload) {
        this.identity = cvmField;
        this.credentials = credentials3;
        this.payload = payload;
    }

    public IdentityBundle() {
    }

    public CvmField getIdentity() {
        int i = state;
        int i1 = i & 0x43;
        int i2 = i ^ 0x43 | i1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        int i4 = i3 % 128;
        index = i4;
        if (i3 % 2 == 0) {
            CvmField cvmField = this.identity;
            int i5 = (i4 & 0x2d) + (i4 | 0x2d);
            state = i5 % 128;
            if (i5 % 2 != 0) {
                return cvmField;
            }
            int i6 = 44 / 0;
            return cvmField;
        }
        throw null;
    }

    public void setIdentity(CvmField cvmField) {
        int i = state;
        int i1 = i & 0x6f;
        int i2 = i1 + (i ^ 0x6f | i1);
        index = i2 % 128;
        int i3 = i2 % 2 != 0 ? 1 : 0;
        this.identity = cvmField;
        if (i3 == 0) {
            int i4 = ((i | 9) << 1) - (i ^ 9);
            index = i4 % 128;
            if (i4 % 2 == 0) {
                return;
            }
            int i5 = 0 / 0;
            return;
        }
        throw null;
    }

    public Credentials3 getCredentials() {
        int i = index;
        int i1 = i & 0x7b;
        int i2 = ((i ^ 0x7b | i1) << 1) - ((i | 0x7b) & ~i1);
        int i3 = i2 % 128;
        state = i3;
        int i4 = i2 % 2;
        Credentials3 credentials3 = this.credentials;
        int i5 = (i3 & 0x59) + (i3 | 0x59);
        index = i5 % 128;
        if (i5 % 2 == 0) {
            return credentials3;
        }
        throw null;
    }

    public void setCredentials(Credentials3 credentials3) {
        int i = index;
        int i1 = i & 0x49;
        int i2 = i | 0x49;
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        state = i3 % 128;
        int i4 = i3 % 2;
        this.credentials = credentials3;
        int i5 = ((i | 0x43) << 1) - (i ^ 0x43);
        state = i5 % 128;
        int i6 = i5 % 2;
    }

    public byte[] getPayload() {
        int i = state;
        int i1 = i & 0x25;
        int i2 = i ^ 0x25 | i1;
        int i3 = (i1 & i2) + (i1 | i2);
        index = i3 % 128;
        if (i3 % 2 == 0) {
            byte[] bArr = this.payload;
            int c = BitOps3.mix(i, 103, -1, 0, -1);
            index = c % 128;
            int i4 = c % 2;
            return bArr;
        }
        throw null;
    }

    public void setPayload(byte[] bArr) {
        int i = index + 35;
        int i1 = i % 128;
        state = i1;
        int i2 = i % 2;
        this.payload = bArr;
        int i3 = ((i1 ^ 0x71 | i1 & 0x71) << 1) - ~-(i1 & ~0x71 | ~i1 & 0x71) - 1;
        index = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public JSONObject toJson() {
        try {
            int i = state + 61;
            index = i % 128;
            int i1 = i % 2;
            JSONObject put = super.toJson()
                    .put(decryptString(null, 127, "", null).intern(), this.identity.getValue())
                    .put(decryptString(null, 127, "", null).intern(), this.credentials.getValue())
                    .put(decryptString(null, 127, "", null).intern(), Codec.toText(this.payload));
            try {
                String value = CvmSessionStore.getInstance().getCurrentSessionId();
                if (value != null) {
                    int i2 = index;
                    int i3 = i2 ^ 0x1d;
                    int i4 = -(-((i2 & 0x1d) << 1));
                    int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
                    state = i5 % 128;
                    int i6 = i5 % 2;
                    if (i6 == 0) {
                        value.isEmpty();
                        throw null;
                    }
                    if (!value.isEmpty()) {
                        put.put(decryptString(null, 127, "", null).intern(), value);
                        int i7 = state;
                        int i8 = (i7 & 0x53) + (i7 | 0x53);
                        index = i8 % 128;
                        int i9 = i8 % 2;
                    }
                }
                int i2 = state;
                int i3 = ((i2 | 0x55) << 1) - (i2 ^ 0x55);
                index = i3 % 128;
                int i4 = i3 % 2;
            } catch (SecondaryClassNameException e) {
                // the optional identifier is left out
            }
            int j = index;
            int j1 = j ^ 0x3b;
            int j2 = (j & 0x3b) << 1;
            int j3 = (j1 ^ j2) + ((j2 & j1) << 1);
            state = j3 % 128;
            int j4 = j3 % 2;
            return put;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public BaseModel wrap(JSONObject jSONObject) {
        int i = index;
        int i1 = i & 0x59;
        int i2 = (i ^ 0x59 | i1) << 1;
        int i3 = -((i | 0x59) & ~i1);
        int i4 = (i2 & i3) + (i3 | i2);
        state = i4 % 128;
        int i5 = i4 % 2;
        super.wrap(jSONObject);
        setIdentity(CvmField.valueOf(getString(decryptString(null, 127, "", null).intern(), true)));
        setCredentials(Credentials3.valueOf(getString(decryptString(null, 127, "", null).intern(), true)));
        setPayload(Codec.stripAndDecodeHex(getString(decryptString(null, 127, "", null).intern(), true)));
        int i6 = state + 53;
        index = i6 % 128;
        int i7 = i6 % 2;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            int i = state;
            int i1 = i + 69;
            index = i1 % 128;
            int i2 = i1 % 2;
            boolean z = true;
            if (obj == this) {
                int i3 = i ^ 0x61;
                int i4 = -(-((i & 0x61) << 1));
                int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
                int i6 = i5 % 128;
                index = i6;
                int i7 = i5 % 2;
                int i8 = (i6 & 0x37) + (i6 | 0x37);
                state = i8 % 128;
                if (i8 % 2 != 0) {
                    return true;
                }
                throw null;
            }
            if (!(obj instanceof IdentityBundle)) {
                int i3 = (i & 0x51) + (i | 0x51);
                int mixed = BitOps.mix(i3, 2, index = i3 % 128, 41, 1);
                int i4 = ((mixed | -1) << 1) - ~mixed;
                state = i4 % 128;
                if (i4 % 2 != 0) {
                    return false;
                }
                throw null;
            }
            IdentityBundle b = (IdentityBundle) obj;
            if (b.isInstanceOf(this)) {
                CvmField ownIdentity = getIdentity();
                CvmField otherIdentity = b.getIdentity();
                if (ownIdentity == null) {
                    int i5 = index;
                    int i6 = (i5 & 0x43) + (i5 | 0x43);
                    state = i6 % 128;
                    if (i6 % 2 == 0) {
                        throw null;
                    }
                    if (otherIdentity != null) {
                        int combined = BitOps2.combine((i5 | 0x78) << 1, i5 ^ 0x78, 0, 1);
                        state = combined % 128;
                        int i7 = combined % 2;
                        int i3 = state + 94;
                        int i4 = i3 - 1;
                        index = i4 % 128;
                        int i8 = i4 % 2;
                        return false;
                    }
                } else {
                    int i5 = state;
                    int i6 = i5 ^ 0x21;
                    int i7 = (i5 & 0x21 | i6) << 1;
                    int i8 = -i6;
                    int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                    index = i9 % 128;
                    int i10 = i9 % 2;
                    int i11 = i5 & 0x57;
                    int i12 = i5 ^ 0x57 | i11;
                    int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
                    index = i13 % 128;
                    int i14 = i13 % 2;
                    boolean same;
                    try {
                        Object[] args = {otherIdentity};
                        same = ((Boolean) Object.class
                                .getMethod(decryptString(null, 127, "", null).intern(), Object.class)
                                .invoke(ownIdentity, args)).booleanValue();
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    if (!same) {
                        int i3 = state + 94;
                        int i4 = i3 - 1;
                        index = i4 % 128;
                        int i16 = i4 % 2;
                        return false;
                    }
                }
                Credentials3 ownCredentials = getCredentials();
                Credentials3 otherCredentials = b.getCredentials();
                compare:
                {
                    if (ownCredentials != null) {
                        int i5 = state;
                        int i6 = ((i5 | 0x17) << 1) - (i5 ^ 0x17);
                        int i7 = i6 % 128;
                        index = i7;
                        int i8 = i6 % 2;
                        int i9 = (i7 & 0x65) + (i7 | 0x65);
                        state = i9 % 128;
                        try {
                            if (i9 % 2 != 0) {
                                Object[] args = {otherCredentials};
                                if (((Boolean) Object.class
                                        .getMethod(decryptString(null, 127, "", null).intern(), Object.class)
                                        .invoke(ownCredentials, args)).booleanValue()) {
                                    break compare;
                                }
                            } else {
                                Object[] args = {otherCredentials};
                                Class<Object> type = Object.class;
                                String name = decryptString(null, 2, "", null).intern();
                                Class<?>[] types = new Class<?>[0];
                                types[1] = Object.class;
                                if (((Boolean) type.getMethod(name, types).invoke(ownCredentials, args)).booleanValue()) {
                                    break compare;
                                }
                            }
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    } else {
                        int folded = BitOps2.fold(index, 120, 0, 1);
                        int i5 = folded % 128;
                        state = i5;
                        if (folded % 2 == 0) {
                            throw null;
                        }
                        if (otherCredentials == null) {
                            break compare;
                        }
                        int i6 = (i5 & 0x37) - ~(i5 | 0x37) - 1;
                        index = i6 % 128;
                        int i7 = i6 % 2;
                    }
                    int i3 = state + 46;
                    int i4 = i3 - 1;
                    index = i4 % 128;
                    int i5 = i4 % 2;
                    return false;
                }
                if (Arrays.equals(getPayload(), b.getPayload())) {
                    int i5 = state;
                    int i6 = (i5 & 0x6f) + (i5 | 0x6f);
                    index = i6 % 128;
                    if (i6 % 2 != 0) {
                        int i7 = 50 / 0;
                        return true;
                    }
                    return true;
                }
                int i5 = state;
                int i6 = (i5 ^ 0x3f) + ((i5 & 0x3f) << 1);
                index = i6 % 128;
                boolean result = i6 % 2 != 0 ? z : false;
                int i7 = i5 & 0x1f;
                int i8 = -(-(i5 ^ 0x1f | i7));
                int i9 = (i7 & i8) + (i8 | i7);
                index = i9 % 128;
                int i10 = i9 % 2;
                return result;
            }
            int i3 = index;
            int i4 = (i3 ^ 0x6e) + ((i3 & 0x6e) << 1) - 1;
            state = i4 % 128;
            int i5 = i4 % 2;
            int i6 = i3 & 0x51;
            int i7 = (i3 | 0x51) & ~i6;
            int i8 = i6 << 1;
            int i9 = (i7 & i8) + (i7 | i8);
            state = i9 % 128;
            if (i9 % 2 != 0) {
                return false;
            }
            throw null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public int hashCode() {
        try {
            int i = index;
            int i1 = i & 0x11;
            int i2 = ((i | 0x11) & ~i1) + (i1 << 1);
            state = i2 % 128;
            int i3 = i2 % 2;
            CvmField identityValue = getIdentity();
            int i4 = 43;
            int i5;
            if (identityValue == null) {
                int i6 = state;
                int i7 = i6 & 0x65;
                int i8 = i6 | 0x65;
                int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                int i10 = i9 % 128;
                index = i10;
                int i11 = i9 % 2;
                int i12 = i10 & 0x65;
                int i13 = (i10 | 0x65) & ~i12;
                int i14 = -(-(i12 << 1));
                int i15 = (i13 ^ i14) + ((i13 & i14) << 1);
                state = i15 % 128;
                int i16 = i15 % 2;
                i5 = 43;
            } else {
                int i6 = index;
                int i7 = ((i6 | 0x24) << 1) - (i6 ^ 0x24) - 1;
                state = i7 % 128;
                int i8 = i7 % 2;
                int i9 = i6 & 0x61;
                int i10 = -(-(i6 ^ 0x61 | i9));
                int i11 = (i9 & i10) + (i10 | i9);
                state = i11 % 128;
                try {
                    i5 = i11 % 2 == 0
                            ? (Integer) Object.class
                            .getMethod(decryptString(null, 57, "", null).intern(), (Class<?>[]) null)
                            .invoke(identityValue, (Object[]) null)
                            : (Integer) Object.class
                            .getMethod(decryptString(null, 127, "", null).intern(), (Class<?>[]) null)
                            .invoke(identityValue, (Object[]) null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i13 = state;
                int i14 = i13 & 0x1d;
                int i15 = i14 + (i13 ^ 0x1d | i14);
                index = i15 % 128;
                int i16 = i15 % 2;
            }
            int i6 = (0x3b | i5) << 1;
            int i7 = -(i5 ^ 0x3b);
            int i8 = (i6 & i7) + (i7 | i6);
            Credentials3 credentialsValue = getCredentials();
            int i9 = i8 * 59;
            if (credentialsValue == null) {
                int i10 = index;
                int i11 = (i10 ^ 0x69 | i10 & 0x69) << 1;
                int i12 = -(i10 & ~0x69 | ~i10 & 0x69);
                int i13 = (i11 ^ i12) + ((i11 & i12) << 1);
                state = i13 % 128;
                if (i13 % 2 == 0) {
                    i4 = 19;
                }
                i10 += 53;
                int i14 = i10 - 1;
                int i15 = ((i14 | -1) << 1) - ~i14;
                state = i15 % 128;
                int i16 = i15 % 2;
            } else {
                int i10 = state;
                int i11 = (i10 ^ 0x25) + ((i10 & 0x25) << 1);
                index = i11 % 128;
                int i12 = i11 % 2;
                int i13 = ((i10 | 0x71) << 1) - (i10 ^ 0x71);
                index = i13 % 128;
                int i14 = i13 % 2;
                try {
                    i4 = (Integer) Object.class
                            .getMethod(decryptString(null, 127, "", null).intern(), (Class<?>[]) null)
                            .invoke(credentialsValue, (Object[]) null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i15 = state;
                int i16 = i15 & 0x19;
                int i17 = (i15 ^ 0x19 | i16) << 1;
                int i18 = -((i15 | 0x19) & ~i16);
                int i19 = (i17 ^ i18) + ((i18 & i17) << 1);
                index = i19 % 128;
                int i20 = i19 % 2;
            }
            int i10 = i9 - ~-(-i4);
            int i11 = ((i10 & ~0) + (i10 | -1)) * 59;
            int hashCode = Arrays.hashCode(getPayload());
            int i12 = state;
            int i13 = i12 ^ 0x3d;
            int i14 = ((i12 & 0x3d | i13) << 1) - i13;
            index = i14 % 128;
            int i15 = i14 % 2;
            return (i11 & hashCode) + (hashCode | i11);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public boolean isInstanceOf(Object obj) {
        int i = state;
        int i1 = i & ~0x29 | ~i & 0x29;
        int i2 = -(-((i & 0x29) << 1));
        int i3 = (i1 & i2) + (i2 | i1);
        int i4 = i3 % 128;
        index = i4;
        int i5 = i3 % 2;
        boolean z = obj instanceof IdentityBundle;
        int i6 = (i4 & 0x23) + (i4 | 0x23);
        state = i6 % 128;
        int i7 = i6 % 2;
        return z;
    }

    // Decodes an encoded string through the character table, reading the input in reverse.
    private static String decryptString(int[] indices, int offset, String bytesText, String charsText) {
        try {
            Object chars = charsText;
            Object rawBytes = bytesText;
            int i1 = index + 27;
            int i2 = i1 % 128;
            state = i2;
            int i3 = i1 % 2;
            if (charsText != null) {
                i2 += 35;
                index = i2 % 128;
                if (i2 % 2 != 0) {
                    charsText.toCharArray();
                    throw null;
                }
                chars = charsText.toCharArray();
            }
            char[] cArr = (char[]) chars;
            byte[] bytes = (byte[]) (bytesText != null ? bytesText.getBytes("") : rawBytes);
            char[] table = alphabet;
            int shiftValue = shift;
            boolean z = useBytes;
            int i5 = 0;
            if (z) {
                int length = bytes.length;
                char[] out = new char[length];
                for (int i6 = 0; i6 < length; i6++) {
                    int i7 = index + 109;
                    state = i7 % 128;
                    int i8 = i7 % 2;
                    out[i6] = (char) (table[bytes[length - 1 - i6] + offset] - shiftValue);
                }
                return new String(out);
            }
            if (useChars) {
                int i6 = index + 43;
                state = i6 % 128;
                int i7 = i6 % 2;
                int length = cArr.length;
                char[] out = new char[length];
                for (; i5 < length; i5++) {
                    out[i5] = (char) (table[cArr[length - 1 - i5] - offset] - shiftValue);
                }
                return new String(out);
            }
            int length = indices.length;
            char[] out = new char[length];
            for (; i5 < length; i5++) {
                out[i5] = (char) (table[indices[length - 1 - i5] - offset] - shiftValue);
            }
            return new String(out);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
