/*
 * Holds a single card string, value3, on top of BaseRequest2, and bases equality, hashing and JSON
 * output on it. equals and hashCode read the string through getValue4 and call methods of Object
 * on it reflectively, using method names produced by decrypt. toJson adds the string to the
 * parent's JSON under a decrypted key. Every method also steps the static flowCounter and
 * branchCounter, which all instances share. The parity of each new value chooses between the
 * working path and a thrown exception, so the counters' history decides which path a call takes.
 */
package app.payment;

import org.json.JSONException;
import app.util.BitOps;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONObject;

public class CardComponent3 extends BaseRequest2 {
    // Flow counters; unexpected parities end in the guard throws.
    private static int branchCounter;

    private static int flowCounter = 1;

    private static final String NO_VALUE = null;

    /**
     * Key for decrypt. It is cloned on every call, so XteaCipher.cryptBlock works on a private
     * copy and this shared array keeps its contents.
     */
    private static int[] keyData = {};

    /**
     * The component's only own state. equals, hashCode and toJson all depend on it, and only the
     * constructors and decodeString set it.
     */
    private String value3;

    public CardComponent3() {
    }

    /**
     * Two components are equal when obj is this object, or when obj is a CardComponent3 that
     * accepts this one through isTokenInstance and whose value string matches; two null strings
     * count as equal. Any exception, checked or not, leaves through sneakyThrow unchanged.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            int i = flowCounter;
            // (a ^ b) + ((a & b) << 1) equals a + b, so i2 is flowCounter + 17. From the initial
            // flowCounter of 1 this gives 18, which is even, so the comparison path runs.
            int i2 = (i ^ 0x11) + ((i & 0x11) << 1);
            branchCounter = i2 % 128;
            if (i2 % 2 == 0) {
                if (obj == this) {
                    int i3 = (i & 0x45) + (i | 0x45);
                    branchCounter = i3 % 128;
                    int i4 = i3 % 2;
                    return true;
                }
                if (!(obj instanceof CardComponent3)) {
                    i += 105;
                    int i4 = i % 128;
                    branchCounter = i4;
                    int i5 = i % 2;
                    int i6 = i4 ^ 0x15;
                    // i6 is i4 ^ 0x15 and (i4 & 0x15 | i6) is i4 | 0x15, so i7 = 2(i4 | 0x15) -
                    // (i4 ^ 0x15) = i4 + 21.
                    int i7 = ((i4 & 0x15 | i6) << 1) - i6;
                    flowCounter = i7 % 128;
                    int i8 = i7 % 2;
                    return false;
                }
                CardComponent3 cardComponent3 = (CardComponent3) obj;
                // The check is asked of obj, not of this object. A subclass of obj's type that
                // overrides isTokenInstance to refuse can therefore make the result unequal even
                // when the strings match.
                if (!cardComponent3.isTokenInstance(this)) {
                    int i4 = flowCounter;
                    int i5 = i4 & ~0x29 | ~i4 & 0x29;
                    int i6 = (i4 & 0x29) << 1;
                    int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
                    branchCounter = i7 % 128;
                    int i8 = i7 % 2;
                    // These steps add 41 and then 47 to the counter. An even i9 returns false; an
                    // odd one reaches the guard throw, which raises a NullPointerException.
                    int i9 = ((i4 | 0x30) << 1) - (i4 ^ 0x30) - 1;
                    branchCounter = i9 % 128;
                    if (i9 % 2 == 0) {
                        return false;
                    }
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                String value4 = getValue4();
                String value42 = cardComponent3.getValue4();
                boolean same;
                if (value4 != null) {
                    int i4 = branchCounter;
                    int i5 = (i4 ^ 6) + ((i4 & 6) << 1) - 1;
                    flowCounter = i5 % 128;
                    int i6 = i5 % 2;
                    int i7 = i4 & 0x11;
                    int i8 = i4 ^ 0x11 | i7;
                    int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                    flowCounter = i9 % 128;
                    int i10 = i9 % 2;
                    try {
                        Object[] args = {value42};
                        // Calls a one-argument method of Object on the non-null string, with the
                        // other string as its argument. The method is looked up by a decrypted
                        // name, and its Boolean result decides whether the values match.
                        same = ((Boolean) Object.class
                                .getMethod(decrypt(6, new int[]{}).intern(), Object.class)
                                .invoke(value4, args)).booleanValue();
                    } catch (Throwable th) {
                        // Method.invoke wraps an exception thrown by the called method in
                        // InvocationTargetException. Unwrapping the cause rethrows the original
                        // exception, while errors that have no cause are rethrown as they are.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                } else {
                    int i4 = flowCounter;
                    int merged = BitOps.pairMerge(i4, 70, 0, 1);
                    branchCounter = merged % 128;
                    int i5 = merged % 2;
                    // When this component's own string is null, the values match only if the other
                    // string is null too.
                    same = value42 == null;
                    if (!same) {
                        i4 += 108;
                        // (x & ~0) is x and (x | 0xffffffff) is -1, so i6 is i4 + 107. i4 is a
                        // local copy, so this branch leaves flowCounter unchanged.
                        int i6 = (i4 & ~0) + (i4 | 0xffffffff);
                        branchCounter = i6 % 128;
                        int i7 = i6 % 2;
                    }
                }
                if (!same) {
                    int i4 = flowCounter;
                    int i5 = i4 & 0x39;
                    // -(-x) is x, so i6 is i4 | 0x39 and i7 = (i4 & 0x39) + (i4 | 0x39) = i4 + 57.
                    // An even i7 returns false; an odd one ends in the guard throw.
                    int i6 = -(-(i4 ^ 0x39 | i5));
                    int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                    branchCounter = i7 % 128;
                    if (i7 % 2 == 0) {
                        return false;
                    }
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                int i3 = branchCounter + 53;
                flowCounter = i3 % 128;
                int i4 = i3 % 2;
                return true;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the caught Throwable without wrapping it, so callers see the
            // original exception even though equals declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The hash starts from 43 for a null string. Otherwise it starts from the int returned by a
     * no-argument Object method on the string, chosen by counter parity from two decrypted names.
     * Then 59 is added. The result is returned only when the final counter sum is even; otherwise
     * the guard throw fires.
     */
    @Override
    public int hashCode() {
        try {
            int i = branchCounter;
            int i1 = i & 0x59;
            // -(-x) is x and ~x is -x - 1, so i2 works out to (i & 0x59) + (i | 0x59), which is i
            // + 89.
            int i2 = i1 - ~-(-(i ^ 0x59 | i1)) - 1;
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
            String value4 = getValue4();
            int hash;
            if (value4 == null) {
                int i6 = flowCounter;
                int i7 = i6 & ~0x11 | ~i6 & 0x11;
                int i8 = (i6 & 0x11) << 1;
                int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
                branchCounter = i9 % 128;
                int i10 = i9 % 2;
                int i11 = i6 & 0x69;
                int i12 = i11 + (i6 ^ 0x69 | i11);
                branchCounter = i12 % 128;
                int i13 = i12 % 2;
                hash = 43;
            } else {
                int i6 = flowCounter;
                int i7 = i6 & 0x15;
                int i8 = (i6 ^ 0x15 | i7) << 1;
                int i9 = -((i6 | 0x15) & ~i7);
                int i10 = (i8 & i9) + (i9 | i8);
                int i11 = i10 % 128;
                branchCounter = i11;
                int i12 = i10 % 2;
                int i13 = i11 | 9;
                int i14 = (i13 << 1) - ~-(~(i11 & 9) & i13) - 1;
                flowCounter = i14 % 128;
                try {
                    // The parity of flowCounter + 9 picks which decrypted method name is invoked.
                    // Either result is unboxed from Integer.
                    if (i14 % 2 == 0) {
                        hash = (Integer) Object.class
                                .getMethod(decrypt(34, new int[]{}).intern(), (Class<?>[]) null)
                                .invoke(value4, (Object[]) null);
                    } else {
                        hash = (Integer) Object.class
                                .getMethod(decrypt(8, new int[]{}).intern(), (Class<?>[]) null)
                                .invoke(value4, (Object[]) null);
                    }
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i16 = flowCounter;
                int i17 = i16 & 0x59;
                int i18 = ((i16 ^ 0x59 | i17) << 1) - ~-((i16 | 0x59) & ~i17) - 1;
                branchCounter = i18 % 128;
                int i19 = i18 % 2;
            }
            // These lines compute hash + 59, using the identity 2(a | b) - (a ^ b) = a + b. A null
            // string therefore hashes to 43 + 59 = 102, and large hashes wrap around as ordinary
            // int addition does.
            int i6 = 0x3b & hash;
            int i7 = (0x3b ^ hash | i6) << 1;
            int i8 = -((hash | 0x3b) & ~i6);
            int result = ((i7 | i8) << 1) - (i8 ^ i7);
            int i10 = flowCounter;
            int i11 = (i10 ^ 0x71 | i10 & 0x71) << 1;
            int i12 = -(~i10 & 0x71 | i10 & ~0x71);
            int i13 = (i11 ^ i12) + ((i12 & i11) << 1);
            branchCounter = i13 % 128;
            // i13 is flowCounter + 113, and only an even value returns the result.
            if (i13 % 2 == 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Extends the JSON built by BaseRequest2 with value3, stored under a key that decrypt
     * supplies. The counter parity decides whether that decrypt call uses length 101 (odd) or 8
     * (even).
     */
    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int i = flowCounter;
            int i1 = i & 0x43;
            // i1 + (i ^ 0x43 | i1) equals (i & 0x43) + (i | 0x43), which is i + 67.
            int i2 = i1 + (i ^ 0x43 | i1);
            branchCounter = i2 % 128;
            JSONObject jSONObject;
            String str;
            if (i2 % 2 != 0) {
                jSONObject = super.toJson();
                str = decrypt(101, new int[]{});
            } else {
                jSONObject = super.toJson();
                str = decrypt(8, new int[]{});
            }
            // JSONObject.put returns the object it was called on, so the parent's JSON is returned
            // with the new entry added.
            JSONObject put = jSONObject.put(str.intern(), this.value3);
            int i3 = branchCounter + 101;
            flowCounter = i3 % 128;
            int i4 = i3 % 2;
            return put;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Stores branchCounter + 95 in flowCounter and returns value3 when that sum is odd. An even
     * sum reaches the division by zero, which throws ArithmeticException. From an initial
     * branchCounter of 0 the sum is 95, so the value is returned.
     */
    public String getValue4() {
        int i = branchCounter;
        int i1 = i & 0x5f;
        int i2 = (i | 0x5f) & ~i1;
        int i3 = i1 << 1;
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        flowCounter = i4 % 128;
        int i5 = i4 % 2 == 0 ? 0 : 1;
        String value = this.value3;
        if (i5 == 0) {
            try {
                int i6 = 93 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return value;
    }

    /**
     * Stores str as value3 unchanged. Afterwards branchCounter becomes flowCounter + 121 mod 128;
     * no parity check follows, so this method has no throwing path.
     */
    public void decodeString(String str) {
        int i = flowCounter;
        int i1 = i & 1;
        int i2 = i1 + (i ^ 1 | i1);
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        this.value3 = str;
        int i4 = i + 122 - 1;
        branchCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Reports whether obj is a CardComponent3, subclasses included; a null obj gives false. equals
     * calls this on the other object, passing this one as the argument.
     */
    @Override
    public boolean isTokenInstance(Object obj) {
        int i = branchCounter;
        int i1 = (i & 0x48) + (i | 0x48) - 1;
        int i2 = i1 % 128;
        flowCounter = i2;
        int i3 = i1 % 2;
        boolean z = obj instanceof CardComponent3;
        int i4 = i2 & 0x27;
        int i5 = (i2 | 0x27) & ~i4;
        int i6 = i4 << 1;
        int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
        branchCounter = i7 % 128;
        int i8 = i7 % 2;
        return z;
    }

    public CardComponent3(String str) {
        this.value3 = str;
    }

    /**
     * Decrypts data in 64-bit blocks. Every two ints are split into four 16-bit chars, high half
     * first, then passed to XteaCipher.cryptBlock with a copy of keyData and written to the
     * output. The output is then cut to length chars.
     */
    private static String decrypt(int length, int[] data) {
        int i1 = flowCounter + 115;
        branchCounter = i1 % 128;
        char[] block;
        char[] chars;
        int[] key;
        int index;
        if (i1 % 2 != 0) {
            block = new char[2];
            chars = new char[data.length * 0];
            key = keyData.clone();
            index = 1;
        } else {
            block = new char[4];
            chars = new char[data.length << 1];
            key = keyData.clone();
            index = 0;
        }
        int i3 = branchCounter + 91;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        for (; index < data.length; index += 2) {
            int first = data[index];
            block[0] = (char) (first >> 16);
            block[1] = (char) first;
            int second = data[index + 1];
            block[2] = (char) (second >> 16);
            block[3] = (char) second;
            XteaCipher.cryptBlock(block, key, false);
            // Each pair of ints yields four chars, so int index 0 writes chars 0 to 3 and int
            // index 2 writes chars 4 to 7.
            int offset = index << 1;
            chars[offset] = block[0];
            chars[offset + 1] = block[1];
            chars[offset + 2] = block[2];
            chars[offset + 3] = block[3];
        }
        return new String(chars, 0, length);
    }

    public CardComponent3(String str, String str2, String str3, String str4) {
        // The third argument passed to BaseRequest2 is always the value of
        // ComponentIdentifier.CARD, whatever the other strings are. str4 becomes the value string.
        super(str, str2, ComponentIdentifier.CARD.getValue(), str3);
        this.value3 = str4;
    }

    /**
     * The cast to the type variable T is unchecked because of erasure, so any Throwable, checked
     * or not, is thrown without being declared. The RuntimeException return type lets callers
     * write throw sneakyThrow(...) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
