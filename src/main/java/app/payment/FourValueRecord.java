/*
 * Holds four optional strings and gives them value equality, a hash built from those values, and a
 * JSON form. equals checks type through isSameType, then compares the four fields in order through
 * their getters and returns false at the first mismatch. hashCode folds the same four fields with
 * multiplier 59. toJson adds the fields to the parent's JSON under keys produced by decode, which
 * deciphers pairs of characters with CharCipher and four static key characters. Every method also
 * reads and rewrites the static counters n and j, which all instances share, so their values
 * depend on the order of calls across the program.
 */
package app.payment;

import org.json.JSONException;
import app.util.BitOps;
import app.util.BitOps2;
import app.util.MixOps;

import org.json.JSONObject;

/**
 * Extends JsonModel, whose toJson result is the object that this class's toJson extends with the
 * four fields.
 */
public class FourValueRecord extends JsonModel {
/**
 * Clase que hereda de JsonModel y contiene cuatro campos que se escriben en el JSON
 */
    private String firstValue;
    /**
     * Like firstValue, each field may be null; equals counts two nulls as a match, and hashCode
     * gives a null field a constant instead of a reflective hash call.
     */
    private String secondValue;
    private String thirdValue;
    private String fourthValue;

    /**
     * Stores the four arguments in the same order, without checking them; null is accepted for any
     * of them.
     */
    public FourValueRecord(String first, String second, String third, String fourth){
        firstValue = first;
        secondValue = second;
        thirdValue = third;
        fourthValue = fourth;
    }
/**
 * permite saber si un objeto es igual a otro
 */
    @Override
    public boolean equals(Object other) {
        // The whole body is wrapped so that any Throwable, including checked ones raised by
        // reflection, leaves through rethrowUnchecked without being declared on equals.
        try {
            int i = j;
            int i1 = i & 0x73;
            int i2 = i ^ 0x73 | i1;
            // i3 equals i + 0x73, because (a & b) + (a | b) = a + b and i2 is i | 0x73; with j = 0
            // this gives 115, which is stored in n as 115 % 128.
            int i3 = (i1 & i2) + (i2 | i1);
            int i4 = i3 % 128;
            n = i4;
            int i5 = i3 % 2;
            boolean result = false;
            if (other == this) {
                int i6 = i4 & 9;
                int i7 = i4 | 9;
                // By the same identity, i8 = i4 + 9; result on this identity path becomes true
                // only when i8 is even.
                int i8 = (i6 & i7) + (i6 | i7);
                int i9 = i8 % 128;
                j = i9;
                if (i8 % 2 == 0) {
                    result = true;
                }
                i9 += 49;
                int i10 = i9 - 1;
                int i11 = (i10 & ~0) + (i10 | 0xffffffff);
                n = i11 % 128;
                if (i11 % 2 != 0) {
                    return result;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Null and objects of other types skip the field comparison, because instanceof is
            // false for null.
            if (other instanceof FourValueRecord) {
                FourValueRecord record = (FourValueRecord) other;
                // Asks the other record, not this one, whether it accepts this as the same type. A
                // subclass that overrides isSameType can therefore refuse equality with a plain
                // FourValueRecord, which keeps equals symmetric.
                boolean sameType = record.isSameType((Object) this);
                if (sameType) {
                    // Fields are read through the getters rather than directly, so each comparison
                    // also advances the shared counters.
                    String ownFirst = getFirstValue();
                    String otherFirst = record.getFirstValue();
                    // Each labelled block ends in return false; breaking out of the label means
                    // this field matched and comparison moves on to the next field.
                    firstCheck: {
                        // A non-null own value is compared by invoking on it a public method of
                        // Object that takes one Object argument and is named by decode, passing
                        // the other record's value. The Boolean result decides the match.
                        if (ownFirst != null) {
                            int i8 = j;
                            int i9 = i8 + 104 - 1;
                            n = i9 % 128;
                            int i10 = i9 % 2;
                            int i11 = i8 + 43;
                            n = i11 % 128;
                            int i12 = i11 % 2;
                            boolean matches;
                            try {
                                Object[] args = {otherFirst};
                                // Method.invoke wraps an exception thrown by the called method in
                                // InvocationTargetException; the catch below rethrows that cause,
                                // so callers see the original exception.
                                matches = (Boolean) Object.class
                                        .getMethod(decode("").intern(),
                                        Object.class).invoke(ownFirst, args);
                            } catch (Throwable e) {
                                // getCause is null for exceptions raised by the lookup itself,
                                // such as NoSuchMethodException, and those are rethrown unchanged.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (matches) {
                                break firstCheck;
                            }
                        } else {
                            int i8 = n;
                            int i9 = i8 & 0x47;
                            int i10 = -(-(i8 ^ 0x47 | i9));
                            int i11 = (i9 & i10) + (i10 | i9);
                            int i12 = i11 % 128;
                            j = i12;
                            int i13 = i11 % 2;
                            // With its own value null, this field matches only when the other
                            // record's value is also null.
                            if (otherFirst == null) {
                                break firstCheck;
                            }
                            int i14 = ((i12 | 0x65) << 1) - (i12 ^ 0x65);
                            n = i14 % 128;
                            int i15 = i14 % 2;
                        }
                        int i8 = n;
                        // Reached only on a mismatch of the first field; updates j before
                        // returning false.
                        int b1 = BitOps2.blend(i8 & 0x70, i8 | 0x70, 0, 1);
                        j = b1 % 128;
                        int i9 = b1 % 2;
                        return false;
                    }
                    // The second field follows the same rules as the first: a non-null value is
                    // compared reflectively, and a null one matches only null.
                    String ownSecond = getSecondValue();
                    String otherSecond = record.getSecondValue();
                    secondCheck: {
                        if (ownSecond != null) {
                            int i8 = n;
                            int p = BitOps2.blendDifference((i8 | 0x76) << 1, i8 ^ 0x76, 0, 1);
                            j = p % 128;
                            int i9 = p % 2;
                            int i10 = i8 & 0x75;
                            int i11 = i8 ^ 0x75 | i10;
                            int i12 = (i10 & i11) + (i11 | i10);
                            j = i12 % 128;
                            int i13 = i12 % 2 != 0 ? 1 : 0;
                            try {
                                if (i13 != 0) {
                                    Object[] args = new Object[1];
                                    args[1] = otherSecond;
                                    Class<Object> objectClass = Object.class;
                                    String methodName = decode("").intern();
                                    Class<?>[] paramTypes = new Class<?>[0];
                                    paramTypes[0] = Object.class;
                                    if (((Boolean) objectClass.getMethod(methodName, paramTypes).invoke(ownSecond, args)).booleanValue()) {
                                        break secondCheck;
                                    }
                                } else {
                                    // Same one-argument reflective comparison as for the first
                                    // field, with otherSecond as the argument.
                                    Object[] args = {otherSecond};
                                    if (((Boolean) Object.class
                                            .getMethod(decode("").intern(),
                                            Object.class).invoke(ownSecond, args)).booleanValue()) {
                                        break secondCheck;
                                    }
                                }
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        } else {
                            int i8 = j;
                            int i9 = ((i8 | 0x23) << 1) - (i8 ^ 0x23);
                            int i10 = i9 % 128;
                            n = i10;
                            int i11 = i9 % 2;
                            // A null own second value matches only a null other value.
                            if (otherSecond == null) {
                                break secondCheck;
                            }
                            int i12 = i10 & 0x2d;
                            int i13 = i10 ^ 0x2d | i12;
                            int i14 = (i12 & i13) + (i12 | i13);
                            j = i14 % 128;
                            int i15 = i14 % 2;
                        }
                        int i8 = j;
                        int i9 = i8 | 0x6d;
                        int i10 = i9 << 1;
                        int i11 = -(~(i8 & 0x6d) & i9);
                        int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
                        n = i12 % 128;
                        int i13 = i12 % 2;
                        return false;
                    }
                    // The third field uses the same null rule and reflective comparison.
                    String ownThird = getThirdValue();
                    String otherThird = record.getThirdValue();
                    thirdCheck: {
                        if (ownThird != null) {
                            int i8 = n;
                            int i9 = ((i8 | 0x61) << 1) - ~-(i8 ^ 0x61) - 1;
                            j = i9 % 128;
                            int i10 = i9 % 2;
                            int i11 = (i8 & 0x4f) + (i8 | 0x4f);
                            j = i11 % 128;
                            int i12 = i11 % 2;
                            boolean matches;
                            try {
                                Object[] args = {otherThird};
                                matches = ((Boolean) Object.class
                                        .getMethod(decode("").intern(),
                                        Object.class).invoke(ownThird, args)).booleanValue();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (matches) {
                                break thirdCheck;
                            }
                        } else {
                            int i8 = j;
                            int i9 = (i8 ^ 0x45 | i8 & 0x45) << 1;
                            int i10 = -(i8 & ~0x45 | ~i8 & 0x45);
                            int i11 = (i9 & i10) + (i9 | i10);
                            n = i11 % 128;
                            if (i11 % 2 != 0) {
                                // A null own third value matches only a null other value.
                                if (otherThird == null) {
                                    break thirdCheck;
                                }
                            } else {
                                try {
                                    int i12 = 20 / 0;
                                } catch (Throwable e) {
                                    throw e;
                                }
                                if (otherThird == null) {
                                    break thirdCheck;
                                }
                            }
                            i8 += 98;
                            int i12 = i8 - 1;
                            n = i12 % 128;
                            int i13 = i12 % 2;
                        }
                        int i8 = j;
                        int i9 = i8 & ~0x17 | ~i8 & 0x17;
                        int i10 = (i8 & 0x17) << 1;
                        int i11 = (i9 & i10) + (i10 | i9);
                        n = i11 % 128;
                        int i12 = i11 % 2;
                        return false;
                    }
                    // Fourth and last field; control reaches return true below only after all four
                    // blocks have been left by break.
                    String ownFourth = getFourthValue();
                    String otherFourth = record.getFourthValue();
                    fourthCheck: {
                        if (ownFourth != null) {
                            int i8 = j;
                            int i9 = (i8 & 0x69) + (i8 | 0x69);
                            int i10 = i9 % 128;
                            n = i10;
                            int i11 = i9 % 2;
                            int i12 = (i10 ^ 0x68) + ((i10 & 0x68) << 1);
                            int i13 = ~i12 + ((i12 & ~0) << 1);
                            j = i13 % 128;
                            int i14 = i13 % 2;
                            boolean matches;
                            try {
                                Object[] args = {otherFourth};
                                matches = (Boolean) Object.class
                                        .getMethod(decode("").intern(),
                                        Object.class).invoke(ownFourth, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (matches) {
                                break fourthCheck;
                            }
                        } else {
                            int i8 = n;
                            int i9 = (i8 ^ 0x7d | i8 & 0x7d) << 1;
                            int i10 = -(~i8 & 0x7d | i8 & ~0x7d);
                            int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
                            int i12 = i11 % 128;
                            j = i12;
                            int i13 = i11 % 2;
                            if (otherFourth == null) {
                                break fourthCheck;
                            }
                            int i14 = i12 ^ 0x3f;
                            int i15 = -(-((i12 & 0x3f) << 1));
                            int i16 = (i14 & i15) + (i15 | i14);
                            n = i16 % 128;
                            int i17 = i16 % 2;
                        }
                        int i8 = n;
                        int i9 = i8 & 0x65;
                        int i10 = i9 + (i8 ^ 0x65 | i9);
                        j = i10 % 128;
                        int i11 = i10 % 2;
                        return false;
                    }
                    // All four labelled blocks were exited by break, so every field matched.
                    int i8 = n;
                    int i9 = (i8 ^ 0x40) + ((i8 & 0x40) << 1) - 1;
                    j = i9 % 128;
                    int i10 = i9 % 2;
                    return true;
                }
                // Reached when isSameType on the other record returned false.
                int i8 = j;
                int i9 = i8 & 0x43;
                int i10 = i8 | 0x43;
                int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                n = i11 % 128;
                int i12 = i11 % 2;
                return false;
            }
            // Path for null or a non-FourValueRecord argument; false is returned here when a1,
            // produced by BitOps.mix, is odd.
            i4 += 104;
            int i6 = i4 - 1;
            int a1 = BitOps.mix(i6, 2, j = i6 % 128, 94, 1);
            n = a1 % 128;
            if (a1 % 2 != 0) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            // rethrowUnchecked never returns; the throw in front of it tells the compiler that the
            // method ends here.
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public int hashCode() {
        // Builds (((h1 + 59) * 59 + h2) * 59 + h3) * 59 + h4, where each hk is the field's hash
        // from a reflective no-argument call, or a constant when the field is null. If every hk is
        // 1, this gives 12326281. The int arithmetic wraps silently on overflow.
        try {
            int i = n;
            int i1 = i & 0x29;
            int i2 = ((i | 0x29) & ~i1) - ~-(-(i1 << 1)) - 1;
            j = i2 % 128;
            int i3 = i2 % 2;
            String first = getFirstValue();
            int intValue;
            if (first != null) {
                int i6 = j;
                int i7 = i6 & ~0x19 | ~i6 & 0x19;
                int i8 = (i6 & 0x19) << 1;
                int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                n = i9 % 128;
                int i10 = i9 % 2;
                try {
                    // Looks up a public no-argument method of Object named by decode and invokes
                    // it on the field; the result is cast to Integer and unboxed into intValue.
                    intValue = (Integer) Object.class
                            .getMethod(decode("").intern(),
                            (Class<?>[]) null).invoke(first, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i11 = n + 53 - 1;
                int i12 = ~i11 + ((i11 & ~0) << 1);
                j = i12 % 128;
                int i13 = i12 % 2;
            } else {
                int i6 = j;
                int i7 = i6 & 0x79;
                int i8 = ~i7 & (i6 | 0x79);
                int i9 = i7 << 1;
                int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
                n = i10 % 128;
                // A null first field contributes a constant chosen by the parity of i10.
                intValue = i10 % 2 == 0 ? 42 : 43;
                i6 += 48;
                int i11 = i6 - 1;
                n = i11 % 128;
                int i12 = i11 % 2;
            }
            // i6 = intValue + 59: the left term is (intValue | 0x3b) * 2, the right term is
            // intValue ^ 0x3b, and 2(a | b) − (a ^ b) = a + b. This is the same as starting from 1
            // and computing 1 * 59 + intValue.
            int i6 = ((intValue ^ 0x3b | intValue & 0x3b) << 1) - (intValue & ~0x3b | ~intValue & 0x3b);
            String second = getSecondValue();
            // Multiplying by 59 before adding the next field's hash makes the result depend on
            // field order, so swapping two field values usually changes the hash.
            int i7 = i6 * 59;
            int i8;
            if (second == null) {
                int i9 = j;
                int i10 = (i9 ^ 0x31) + ((i9 & 0x31) << 1);
                n = i10 % 128;
                // A null second field contributes a constant picked by the parity of i10.
                i8 = i10 % 2 == 0 ? 24 : 43;
                int i11 = i9 & 0x2f;
                int i12 = i11 - ~-(-(i9 ^ 0x2f | i11)) - 1;
                n = i12 % 128;
                int i13 = i12 % 2;
            } else {
                int i9 = n;
                int i10 = i9 & 7;
                int i11 = i10 + (i9 ^ 7 | i10);
                j = i11 % 128;
                int i12 = i11 % 2;
                try {
                    // Same reflective no-argument call as for the first field, applied to the
                    // second value.
                    i8 = (Integer) Object.class
                            .getMethod(decode("").intern(),
                            (Class<?>[]) null).invoke(second, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i13 = j + 60 - 1;
                n = i13 % 128;
                int i14 = i13 % 2;
            }
            int i9 = -(-i8);
            int i10 = i7 & i9;
            int i11 = (i7 ^ i9 | i10) << 1;
            int i12 = -((i9 | i7) & ~i10);
            // i13 = i7 + i8: i11 is 2(i7 | i8), i12 is −(i7 ^ i8), and the (a & b) + (a | b) form
            // adds them into the plain sum.
            int i13 = (i11 & i12) + (i12 | i11);
            String third = getThirdValue();
            int i14 = i13 * 59;
            int i15;
            if (third == null) {
                int i16 = n;
                int b1 = BitOps2.blend(i16 ^ 0x54, (i16 & 0x54) << 1, 0, 1);
                j = b1 % 128;
                int i17 = b1 % 2;
                int i18 = (i16 & 0x3c) + (i16 | 0x3c);
                int i19 = ~i18 + ((i18 & ~0) << 1);
                j = i19 % 128;
                int i20 = i19 % 2;
                // A null third field always contributes 43.
                i15 = 43;
            } else {
                int i16 = n;
                int i17 = ((i16 ^ 0x2d | i16 & 0x2d) << 1) - (~i16 & 0x2d | i16 & ~0x2d);
                j = i17 % 128;
                int i18 = i17 % 2;
                try {
                    i15 = (Integer) Object.class
                            .getMethod(decode("").intern(),
                            (Class<?>[]) null).invoke(third, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i19 = n;
                int i20 = (i19 ^ 5) + ((i19 & 5) << 1);
                j = i20 % 128;
                int i21 = i20 % 2;
            }
            int i16 = -(-i15);
            int i17 = i14 & i16;
            int i18 = (i16 | i14) & ~i17;
            int i19 = -(-(i17 << 1));
            // i20 = i14 + i15: i18 holds the differing bits, i19 twice the shared bits, and 2(a |
            // b) − (a ^ b) turns them into the sum.
            int i20 = ((i18 | i19) << 1) - (i18 ^ i19);
            String fourth = getFourthValue();
            int i21 = i20 * 59;
            int i22;
            if (fourth == null) {
                int i23 = n;
                int i24 = ((i23 | 0x43) << 1) - (i23 ^ 0x43);
                j = i24 % 128;
                // A null fourth field contributes a constant chosen by the parity of i24.
                i22 = i24 % 2 != 0 ? 88 : 43;
            } else {
                int i23 = j;
                int i24 = i23 & 0x51;
                int i25 = ~i24 & (i23 | 0x51);
                int i26 = i24 << 1;
                int i27 = (i25 & i26) + (i26 | i25);
                n = i27 % 128;
                int i28 = i27 % 2;
                int i29 = i23 & 0x6f;
                int i30 = i29 + (i23 ^ 0x6f | i29);
                n = i30 % 128;
                int i31 = i30 % 2;
                try {
                    i22 = (Integer) Object.class
                            .getMethod(decode("").intern(),
                            (Class<?>[]) null).invoke(fourth, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i32 = n + 20;
                int i33 = ((i32 | 0xffffffff) << 1) - ~i32;
                j = i33 % 128;
                int i34 = i33 % 2;
            }
            int i23 = -(-i22);
            // i24 = i23 + 1, because −(~x) = x + 1; i25 then adds i21, and i26 takes the 1 away
            // again, since (x & ~0) + (x | −1) = x − 1, which leaves i21 + i22.
            int i24 = -(~i23 & ~0 | i23 & 0);
            int i25 = ((i21 | i24) << 1) - (i24 ^ i21);
            int i26 = (i25 & ~0) + (i25 | 0xffffffff);
            int i27 = n;
            int i28 = i27 & 0x2b;
            int i29 = i28 - ~(i27 ^ 0x2b | i28) - 1;
            j = i29 % 128;
            int i30 = i29 % 2;
            // The returned hash; none of the counter updates after i26 feed into it.
            return i26;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Called by equals on the other record; returns true for FourValueRecord and any subclass.
     * With n = 1, j becomes 120 and then 84, but the counters never affect the result.
     */
    public boolean isSameType(Object other) {
        int i = n;
        int i1 = (i & 0x77) + (i | 0x77);
        j = i1 % 128;
        int i2 = i1 % 2;
        boolean result = other instanceof FourValueRecord;
        int i3 = i + 83;
        j = i3 % 128;
        int i4 = i3 % 2;
        return result;
    }

    
    /**
     * obtiene el primer atributo
     */
    public String getFirstValue() {
        // On the path that reads the field, i1 = n + 43 must be even; for example, n = 1 gives 44.
        // j is set to i1 % 128 before the test.
        int i = n;
        int i1 = i + 44 - 1;
        j = i1 % 128;
        if (i1 % 2 == 0) {
            String value = firstValue;
            int b1 = MixOps.mix(i, 112, 0, -1);
            j = b1 % 128;
            if (b1 % 2 == 0) {
                return value;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * obtiene el segundo atributo
     */
    public String getSecondValue() {
        // With n = 1, i is 48, so j becomes 48 and the field is returned because 48 is even.
        int i = n + 47;
        j = i % 128;
        if (i % 2 == 0) {
            return secondValue;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * obtiene el tercer atributo
     */
    public String getThirdValue() {
        // thirdValue is read before the parity test. With n = 1, i is 28 and even, so n becomes
        // (28 + 59) % 128 = 87 and the value is returned.
        int i = n + 27;
        int i1 = i % 128;
        j = i1;
        boolean odd = i % 2 != 0;
        String value = thirdValue;
        if (odd) {
            try {
                int i3 = 62 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        i1 += 60;
        int i3 = i1 - 1;
        n = i3 % 128;
        int i4 = i3 % 2;
        return value;
    }

    /**
     * obtiene el cuarto atributo
     */
    public String getFourthValue() {
        // Starts from j, not n: i2 is j + 0x35, as the xor plus twice the and. With j = 0 this
        // gives 53, which is odd, so the field is read; i4 is then 53 + 0x13 = 72, which is even,
        // so the value is returned.
        int i = j;
        int i2 = (i & ~0x35 | ~i & 0x35) + ((i & 0x35) << 1);
        int i3 = i2 % 128;
        n = i3;
        if (i2 % 2 != 0) {
            String value = fourthValue;
            int i4 = (i3 ^ 0x13) + ((i3 & 0x13) << 1);
            j = i4 % 128;
            if (i4 % 2 == 0) {
                return value;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * convierte el objeto a JSON
     * @return
     *      el JSON de la clase padre con los cuatro atributos añadidos
     */
    @Override
    public JSONObject toJson() throws JSONException {
        // Starts from the parent's JSON, then chains four put calls on the same JSONObject, each
        // returning it, with keys from decode. The fields are read directly rather than through
        // the getters. In org.json, put with a null value removes the key, so a null field leaves
        // no entry.
        try {
            int i = n;
            int i1 = i & 0x6b;
            int i2 = ((i | 0x6b) & ~i1) + (i1 << 1);
            j = i2 % 128;
            int i3 = i2 % 2;
            JSONObject put = super.toJson()
                    .put(decode("").intern(), firstValue)
                    .put(decode("").intern(), secondValue)
                    .put(decode("").intern(), thirdValue)
                    .put(decode("").intern(), fourthValue);
            int i4 = j;
            int i5 = (i4 ^ 0x69) + ((i4 & 0x69) << 1);
            n = i5 % 128;
            if (i5 % 2 != 0) {
                // The filled object is returned on the path where i5 is odd.
                return put;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * descifra una cadena por pares de caracteres; el primer carácter descifrado indica la longitud
     */
    private static String decode(String str) {
        // Each pass takes two characters, deciphers them together in cArr5 with CharCipher and the
        // four key characters, and writes them back at the same positions. The loop steps by two,
        // so the input must come in whole pairs.
        char[] cArr = null;
        if (str != null) {
            int i = j + 57;
            n = i % 128;
            int i1 = i % 2;
            cArr = str.toCharArray();
        }
        // The deciphered buffer has the same length as the input.
        char[] cArr4 = new char[cArr.length];
        char[] cArr5 = new char[2];
        int i3 = 0;
        while (i3 < cArr.length) {
            cArr5[0] = cArr[i3];
            int next = i3 + 1;
            cArr5[1] = cArr[next];
            CharCipher.decipher(cArr5, keyA, keyB, keyC, keyD);
            cArr4[i3] = cArr5[0];
            cArr4[next] = cArr5[1];
            i3 += 2;
            int i2 = n + 75;
            j = i2 % 128;
            int i4 = i2 % 2;
        }
        // The first deciphered character is a length, not text: the result is the c characters
        // that follow it, and any later characters are ignored.
        char c = cArr4[0];
        return new String(cArr4, 1, c);
    }

    /**
     * relanza cualquier excepción sin declararla
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T, which erases to Throwable, lets the original object be thrown while the
        // compiler ignores its checked status. The declared return type only lets callers write
        // throw in front of the call.
        throw (T) thrown;
    }


    // contadores del control de flujo
    private static int n = 1;
    /**
     * n and j are shared by every method of every instance. Each method derives one from the other
     * and stores results as value % 128, which stays within 0 to 127 while the values are
     * non-negative.
     */
    private static int j = 0;   
    private static final String cipherPublicKey = null; 
    private static final String cipherPrivateKey = null; 
    private static final String s = null; 
    private static final String mac = null; 
    /**
     * keyA to keyD feed CharCipher.decipher in decode. They are not final, so changing any of them
     * changes every key and method name that decode produces.
     */
    private static char keyA = '\u3b33'; 
    private static char keyB = '\ua22b';
    private static char keyC = '\u0373';
    private static char keyD = '\ube71';
}
