/*
 * Holds a card record's code and index on top of the base request, and builds value equality,
 * hashing, text and JSON forms from them. The getters, setters and overrides each update the
 * shared static counters branchSeed and branchState, and the parity of those counters often picks
 * which branch runs. Because the counters are static, a call on any instance changes the state
 * that every other instance sees. equals and hashCode call Object methods found by reflection,
 * using names produced by decode, and toString and toJson take their labels and keys from decode
 * as well. Checked exceptions that escape the try blocks are passed on unchanged through rethrow.
 */
package app.payment;

import org.json.JSONException;
import app.util.ArithmeticUtil;
import app.util.BitOps2;
import app.util.StringUtil;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONObject;

/**
 * Adds two fields, code and index, that feed equals, hashCode, toString and toJson; those
 * overrides read the fields through getCode and getIndex, so reading them also advances the shared
 * counters.
 */
public class CardRecord5 extends BaseRequest2 {
    // Counters that only drive the opaque branch arithmetic below
    private static int branchState;
    /**
     * Mixed into every decoded character in decode together with xorKeyLong and xorKeyChar; those
     * two have no initializer and so start at zero.
     */
    private static int xorKeyInt = 955818994;
    private static long xorKeyLong;
    private static final String EMPTY_LABEL = null;
    private static char xorKeyChar;
    private static final String EMPTY_TAG = null;
    /**
     * Starts at 1, so a first hashCode call computes 1 + 61 = 62, an even value that selects the
     * multiply-by-59 branch.
     */
    private static int branchSeed = 1;
    private String code;
    private int index;

    public CardRecord5() {
    }

    @Override
    public boolean equals(Object o) {
        try {
            int seed = branchSeed;
            boolean z = false;
            boolean z1 = true;
            int mixed = ArithmeticUtil.combine(seed & 0x46, seed | 0x46, 0, 1);
            int i = mixed % 128;
            branchState = i;
            int i1 = mixed % 2;
            // Identity check: the same reference skips all field comparisons and goes to the
            // parity code at the end.
            if ((o == this ? 24 : 42) != 24) {
                if (o instanceof CardRecord5) {
                    CardRecord5 other = (CardRecord5) o;
                    // Symmetry guard: the other object must accept this one through its own
                    // isTokenInstance, so a subclass that narrows isTokenInstance can refuse
                    // equality with a plain CardRecord5.
                    if ((!other.isTokenInstance(this) ? 77 : 91) != 91) {
                        int i2 = branchState;
                        // ((a | b) << 1) - (a ^ b) equals a + b, so this is branchState + 69; from
                        // 10 it gives 79, which is then stored mod 128.
                        int i3 = ((i2 | 0x45) << 1) - (i2 ^ 0x45);
                        int i4 = branchSeed = i3 % 128;
                        int i5 = i3 % 2;
                        int i6 = i4 + 67;
                        branchState = i6 % 128;
                        int i7 = i6 % 2;
                        return false;
                    }
                    // Base-class fields must match before this class compares its own.
                    if (!super.equals(o)) {
                        int i2 = branchState + 90;
                        int i3 = ~i2 + ((i2 & ~0) << 1);
                        int i4 = i3 % 128;
                        branchSeed = i4;
                        boolean z2 = (i3 % 2 == 0 ? 81 : 33) == 81;
                        int i5 = (i4 & 0x77) + (i4 | 0x77);
                        branchState = i5 % 128;
                        if (i5 % 2 != 0 ? false : !z) {
                            return z2;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    String ownCode = getCode();
                    String otherCode = other.getCode();
                    // Breaking out of this block means the codes match; reaching the end of the
                    // block means they differ.
                    codesEqual: {
                        // Two null codes count as equal; a null code against a non-null one falls
                        // through to the mismatch path.
                        if ((ownCode == null ? 1 : 0) != 0) {
                            int seed1 = branchSeed;
                            int i2 = ((seed1 | 0x2a) << 1) - (seed1 ^ 0x2a);
                            int i3 = ((i2 | 0xffffffff) << 1) - ~i2;
                            branchState = i3 % 128;
                            int i4 = i3 % 2;
                            if (otherCode == null) {
                                break codesEqual;
                            }
                            int i5 = seed1 & 0x5d;
                            int i6 = seed1 ^ 0x5d | i5;
                            int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
                            branchState = i7 % 128;
                            int i8 = i7 % 2;
                        } else {
                            int seed1 = branchSeed;
                            int i2 = (seed1 | 0x3f) << 1;
                            int i3 = -(seed1 & ~0x3f | ~seed1 & 0x3f);
                            int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
                            branchState = i4 % 128;
                            int i5 = i4 % 2;
                            int i6 = (seed1 & 5) + (seed1 | 5);
                            branchState = i6 % 128;
                            int i7 = i6 % 2;
                            boolean booleanValue;
                            try {
                                Object[] args = {otherCode};
                                // Compares the codes through an Object method with one Object
                                // parameter, found by reflection; its Boolean result decides the
                                // match, and ownCode is non-null here, so invoke has a receiver.
                                booleanValue = (Boolean) Object.class
                                        .getMethod(decode('\ua040', 0, "",
                                        "", "\0\0\0\0").intern(), Object.class).invoke(ownCode, args);
                            } catch (Throwable e) {
                                // invoke wraps exceptions thrown by the target in
                                // InvocationTargetException, so the cause is rethrown to surface
                                // the original error.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (booleanValue) {
                                break codesEqual;
                            }
                        }
                        int i2 = branchState;
                        int i3 = i2 ^ 0x67;
                        int i4 = (i2 & 0x67 | i3) << 1;
                        int i5 = -i3;
                        int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
                        branchSeed = i6 % 128;
                        if ((i6 % 2 == 0 ? 55 : 99) == 99) {
                            return false;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Last check: after the codes match, the indexes are compared as plain ints.
                    if ((getIndex() != other.getIndex() ? 0 : 1) != 1) {
                        int seed1 = branchSeed;
                        int i2 = (seed1 & 0x73) + (seed1 | 0x73);
                        branchState = i2 % 128;
                        return (i2 % 2 != 0 ? 0 : 1) != 1 ? true : z;
                    }
                    int i2 = branchState;
                    int i3 = i2 & 0x77;
                    int i4 = (i2 | 0x77) & ~i3;
                    int i5 = i3 << 1;
                    int i6 = (i4 & i5) + (i4 | i5);
                    branchSeed = i6 % 128;
                    if ((i6 % 2 == 0 ? 78 : 74) != 78) {
                        return true;
                    }
                    try {
                        int i7 = 67 / 0;
                        return true;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Reached when o is not a CardRecord5, including when o is null, because
                // instanceof is false for null.
                int i2 = ((i | 0x1e) << 1) - (i ^ 0x1e);
                int i3 = ~i2 + ((i2 & ~0) << 1);
                branchSeed = i3 % 128;
                int i4 = i3 % 2;
                return false;
            }
            int mixed1 = BitOps2.mix(seed, 61, 1, 0, 1);
            branchState = mixed1 % 128;
            if ((mixed1 % 2 != 0 ? 94 : 28) == 94) {
                z1 = false;
            }
            int i2 = seed | 0x1b;
            int i3 = i2 << 1;
            int i4 = -(i2 & ~(seed & 0x1b));
            int i5 = (i3 & i4) + (i4 | i3);
            branchState = i5 % 128;
            if ((i5 % 2 != 0 ? 57 : 81) != 81) {
                try {
                    int i6 = 91 / 0;
                    return z1;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return z1;
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions thrown in the body leave equals, which declares
            // none.
            throw rethrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            int seed = branchSeed;
            // (a & b) + (a | b) equals a + b, so i is branchSeed + 61; its parity chooses between
            // the two ways of seeding i3 from super.hashCode().
            int i = (seed & 0x3d) + (seed | 0x3d);
            branchState = i % 128;
            int i1 = i % 2 != 0 ? 94 : 47;
            int i2 = 1;
            int i3;
            int intValue;
            computed: {
                nullCode: {
                    String s;
                    if (i1 != 47) {
                        int hashCode = super.hashCode();
                        s = getCode();
                        i3 = hashCode >> 105;
                        if ((s == null ? 1 : 0) == 1) {
                            break nullCode;
                        }
                    } else {
                        int hashCode = super.hashCode();
                        s = getCode();
                        // The running hash starts from the base-class hash times 59.
                        i3 = hashCode * 59;
                        if ((s == null ? 84 : 35) == 84) {
                            break nullCode;
                        }
                    }
                    int i4 = branchState;
                    int i5 = (i4 ^ 0x3f | i4 & 0x3f) << 1;
                    int i6 = -(~i4 & 0x3f | i4 & ~0x3f);
                    int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                    int i8 = i7 % 128;
                    branchSeed = i8;
                    int i9 = i7 % 2;
                    int i10 = (i8 & 0x3f) + (i8 | 0x3f);
                    branchState = i10 % 128;
                    int i11 = i10 % 2 != 0 ? 1 : 0;
                    try {
                        // Hashes the code through a no-argument Object method found by reflection
                        // and unboxes the Integer it returns; s is non-null on this path.
                        intValue = i11 != 0
                                ? (Integer) Object.class
                                .getMethod(decode('\0', 1, "",
                                "", "\0\0\0\0").intern(), null).invoke(s, null)
                                : (Integer) Object.class
                                .getMethod(decode('\0', 0, "",
                                "", "\0\0\0\0").intern(), null).invoke(s, null);
                        break computed;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                int seed1 = branchSeed;
                int i4 = (seed1 ^ 0x3d | seed1 & 0x3d) << 1;
                int i5 = -(~seed1 & 0x3d | seed1 & ~0x3d);
                int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
                branchState = i6 % 128;
                int i7 = i6 % 2;
                // A null code contributes the fixed value 43 instead of a reflective call.
                intValue = 43;
            }
            // The expression simplifies to (i3 + intValue) * 59; with a base hash of 1, a null
            // code and index 2, this gives (59 + 43) * 59 = 6018 before the index is added.
            int i4 = (i3 - ~-(~intValue & ~0 | intValue & 0) - 1 - 0 - 1) * 59;
            int i5 = -(-getIndex());
            int i6 = i4 & i5;
            int i7 = (i4 ^ i5 | i6) << 1;
            int i8 = -((i5 | i4) & ~i6);
            // i7 + i8 equals 2(i4 | i5) - (i4 ^ i5), which is i4 + i5, so the index is added last,
            // wrapping on overflow like ordinary int addition: 6018 + 2 = 6020 in the example
            // above.
            int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
            int seed1 = branchSeed;
            int i10 = seed1 & 0x63;
            int i11 = i10 + (seed1 ^ 0x63 | i10);
            branchState = i11 % 128;
            if ((i11 % 2 == 0 ? 0 : i2) != 0) {
                try {
                    int i12 = 96 / 0;
                    return i9;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return i9;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public String toString() {
        // Labels come from decode and are interned; a null from getCode() is appended by
        // StringBuilder as the text null.
        StringBuilder builder = new StringBuilder()
                .append(decode('\0', 1103482129,
                "",
                "", "\0\0\0\0").intern()).append(getCode())
                .append(decode('\u2227', -702124033, "", "",
                "\0\0\0\0").intern()).append(getIndex());
        // Passes a third decoded piece and the builder to StringUtil.appendTail, whose result is
        // the returned text.
        String s = StringUtil.appendTail(decode('\ue099', -725199808, "", "", "\0\0\0\0"), builder);
        int i = branchState;
        int i1 = i & 0x17;
        int i2 = ((i ^ 0x17 | i1) << 1) - ~-((i | 0x17) & ~i1) - 1;
        branchSeed = i2 % 128;
        if ((i2 % 2 == 0 ? 26 : 86) == 86) {
            return s;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setIndex(int index2) {
        int seed = branchSeed;
        int i1 = seed & 0x47;
        int i2 = ~i1 & (seed | 0x47);
        int i3 = i1 << 1;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        branchState = i4 % 128;
        int i5 = i4 % 2;
        // Only this line changes the record; the arithmetic around it just advances branchState.
        this.index = index2;
        int i6 = seed & 0x7d;
        int i7 = ~i6 & (seed | 0x7d);
        int i8 = i6 << 1;
        int i9 = (i7 & i8) + (i8 | i7);
        branchState = i9 % 128;
        int i10 = i9 % 2;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int i = branchState;
            // (a ^ b | a & b) is a | b and (~a & b | a & ~b) is a ^ b, so i1 is branchState + 5;
            // its parity only chooses the shift passed to decode for the code key.
            int i1 = ((i ^ 5 | i & 5) << 1) - (~i & 5 | i & ~5);
            branchSeed = i1 % 128;
            JSONObject object;
            String s;
            if ((i1 % 2 == 0 ? 0 : 1) != 0) {
                object = super.toJson();
                s = decode('\u022f', 0,
                        "",
                        "", "\0\0\0\0");
            } else {
                object = super.toJson();
                s = decode('\u022f', 1,
                        "",
                        "", "\0\0\0\0");
            }
            // Adds the raw code field and the index to the JSON built by the base class;
            // org.json's put removes the key when the value is null, so a null code leaves that
            // key out.
            JSONObject object1 = object.put(s.intern(), code)
                    .put(decode('\u26fd', 0, "", "", "\0\0\0\0").intern(), index);
            int i2 = branchState;
            int i3 = i2 & 0x19;
            int i4 = (i2 | 0x19) & ~i3;
            int i5 = i3 << 1;
            int i6 = (i4 & i5) + (i4 | i5);
            branchSeed = i6 % 128;
            int i7 = i6 % 2;
            return object1;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public String getCode() {
        int i = branchState;
        // The first step adds 0x1c, and ((x | -1) << 1) - ~x equals x - 1, so i2 is branchState +
        // 27; the field is returned when that sum is odd.
        int i1 = ((i | 0x1c) << 1) - (i ^ 0x1c);
        int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
        branchSeed = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) == 1) {
            return code;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setCode(String code2) {
        int i = branchSeed + 54;
        // (i & ~0) + (i | -1) is i - 1, so branchState becomes branchSeed + 53 mod 128.
        int i1 = (i & ~0) + (i | 0xffffffff);
        int i2 = i1 % 128;
        branchState = i2;
        int i3 = i1 % 2;
        // Stores the reference as given; null is accepted, and equals treats it as matching
        // another null code.
        this.code = code2;
        int i4 = i2 ^ 1;
        int i5 = ((i2 & 1 | i4) << 1) - ~-i4 - 1;
        branchSeed = i5 % 128;
        int i6 = i5 % 2;
    }

    public int getIndex() {
        int seed = branchSeed;
        // branchState becomes branchSeed + 7, and branchSeed then becomes that value plus 19; the
        // index read between the two steps is the value returned.
        int i = ((seed | 7) << 1) - (seed ^ 7);
        int i1 = i % 128;
        branchState = i1;
        int i2 = i % 2;
        int i3 = index;
        int i4 = (i1 & 0x13) + (i1 | 0x13);
        branchSeed = i4 % 128;
        if ((i4 % 2 == 0 ? 0 : 1) != 0) {
            return i3;
        }
        try {
            int i5 = 22 / 0;
            return i3;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public boolean isTokenInstance(Object other) {
        int seed = branchSeed;
        // These steps compute branchSeed + 5; an even sum takes the instanceof answer at the next
        // return.
        int i = (seed ^ 5 | seed & 5) << 1;
        int i1 = -(~seed & 5 | seed & ~5);
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        branchState = i2 % 128;
        if ((i2 % 2 != 0 ? 47 : 29) != 47) {
            // True for CardRecord5 and its subclasses; equals calls this on the other object with
            // this as the argument.
            return other instanceof CardRecord5;
        }
        boolean z = other instanceof CardRecord5;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sets both fields directly instead of calling the setters, so the shared counters are not
     * advanced.
     */
    public CardRecord5(String code2, int index2) {
        this.code = code2;
        this.index = index2;
    }

    // Decodes an obfuscated string constant
    private static String decode(char key, int shift, String data, String keyText, String stateText) {
        // Clones the key and state arrays, folds key into the first key char and shift into the
        // third state char, then for each position advances KeyStream and XORs the data char with
        // a key char and the static xor fields. keyText needs at least one char and stateText at
        // least three, or the indexing throws.
        Object stateSource = stateText;
        Object keySource = keyText;
        Object dataSource = data;
        int i1 = 0;
        if ((stateText != null ? 1 : 0) == 1) {
            int i2 = branchState + 65;
            branchSeed = i2 % 128;
            if (i2 % 2 == 0) {
                stateText.toCharArray();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            stateSource = stateText.toCharArray();
        }
        char[] stateChars = (char[]) stateSource;
        char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keySource);
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : dataSource);
        char[] keyCopy = (char[]) keyChars.clone();
        char[] stateCopy = (char[]) stateChars.clone();
        keyCopy[0] = (char) (key ^ keyCopy[0]);
        stateCopy[2] += (char) shift;
        int length = dataChars.length;
        char[] out = new char[length];
        // The output has one char per data char; each pass fills out[i1] after KeyStream.advance
        // has updated keyCopy and stateCopy for that position.
        while ((i1 < length ? 22 : 73) == 22) {
            int i2 = branchSeed + 79;
            branchState = i2 % 128;
            if (i2 % 2 != 0) {
                KeyStream.advance(keyCopy, stateCopy, i1);
                out[i1] = (char) (int) ((dataChars[i1] ^ keyCopy[i1 % 5 + 5]) % xorKeyLong / xorKeyInt / xorKeyChar);
                i1 += 11;
            } else {
                KeyStream.advance(keyCopy, stateCopy, i1);
                // In this branch the key char comes from positions 0 to 3 through (i1 + 3) % 4, so
                // position 0 uses keyCopy[3] and position 1 uses keyCopy[0].
                out[i1] = (char) (int) (dataChars[i1] ^ keyCopy[(i1 + 3) % 4] ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
                i1++;
            }
            int i3 = branchSeed + 71;
            branchState = i3 % 128;
            int i4 = i3 % 2;
        }
        return new String(out);
    }

    public CardRecord5(String code2, String type, String transactionUUID, String tokenUniqueReference, int index2) {
        // The first argument goes to the base constructor together with the MPA component
        // identifier value, while the code field takes tokenUniqueReference.
        super(type, transactionUUID, ComponentIdentifier.MPA.getValue(), code2);
        this.code = tokenUniqueReference;
        this.index = index2;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw rethrow(e), so the compiler sees
        // no fall-through.
        throw (T) thrown;
    }
}
