/*
 * Holds a CvmType for the CVM channel and compares and hashes wrappers by that type. The
 * two-argument constructor sets the required card list, the callback, the type and the channel,
 * then calls pushState. equals and hashCode reach the type's methods through reflection, with
 * method names produced by decode, and rethrow the cause of any failure inside the called method.
 * decode builds strings by table lookup from ints, chars or bytes, reading the input back to
 * front. Every method also moves sums between two static counters.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.io.UnsupportedEncodingException;

/**
 * Carries a {@link CvmType} on the CVM channel.
 */
public class CvmTypeWrapper extends BaseResponder {
    private static boolean useChars = true;
    /**
     * useBytes and useChars pick decode's input form: the bytes of data when useBytes is set,
     * otherwise chars when useChars is set, otherwise the int codes.
     */
    private static boolean useBytes = true;
    // Counters driven by the obfuscated control flow.
    private static int guardState;
    /**
     * guardState and guardCounter trade values: a step adds a constant to one and stores the sum
     * modulo 128 in the other; starting from 0 and 1 and adding only positive constants, both stay
     * in 0..127.
     */
    private static int guardCounter = 1;
    private static int charOffset = 147;
    /**
     * Lookup table for decode: each input code, shifted by the offset argument, indexes it, and
     * charOffset is subtracted from the entry.
     */
    private static char[] charTable = {};
    /**
     * CVM Type of {@link CvmType}.
     */
    CvmType cvmType;

    /**
     * Leaves cvmType null and sets nothing else; equals and hashCode both handle a null type.
     */
    public CvmTypeWrapper() {
    }

    @Override
    public boolean equals(Object o) {
        try {
            int i = guardState;
            int i1 = i & 0x35;
            int i2 = ~i1 & (i | 0x35);
            boolean z = true;
            int i3 = -(-(i1 << 1));
            // Bit identities give guardState + 53, stored in guardCounter; i5 keeps that remainder
            // for the same-reference path.
            int i4 = (i2 & i3) + (i3 | i2);
            int i5 = i4 % 128;
            guardCounter = i5;
            int i6 = i4 % 2;
            int i7 = 21;
            boolean z1 = false;
            // The cases are tested in order: the same reference, an object that is not a
            // CvmTypeWrapper, and one whose isSameType(this) is false; only a wrapper passing all
            // three has its type compared.
            if ((o == this ? 55 : 12) != 55) {
                if ((!(o instanceof CvmTypeWrapper) ? 65 : 37) != 65) {
                    CvmTypeWrapper cvmTypeWrapper = (CvmTypeWrapper) o;
                    // The check is called on the other object with this as argument, so an
                    // override of isSameType in the other object's class decides.
                    if ((!cvmTypeWrapper.isSameType(this) ? 1 : 0) != 1) {
                        CvmType cvmType = getCvmType();
                        CvmType cvmType2 = cvmTypeWrapper.getCvmType();
                        l1: {
                            // Both types null counts as equal and exactly one null as unequal:
                            // with a null own type, a null other type leaves l1 for return true,
                            // and a non-null one falls through to return false.
                            if ((cvmType == null ? 0 : 1) != 1) {
                                int i8 = guardState;
                                int i9 = i8 & 0x15;
                                // Works out to guardState + 21; an odd sum takes the else-if test
                                // below.
                                int i10 = ((i8 | 0x15) & ~i9) + (i9 << 1);
                                int i11 = i10 % 128;
                                guardCounter = i11;
                                if ((i10 % 2 == 0 ? 25 : 7) != 7) {
                                    try {
                                        int i12 = 84 / 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                    if (cvmType2 == null) {
                                        break l1;
                                    }
                                } else if (cvmType2 == null) {
                                    break l1;
                                }
                                int i12 = (i11 & 0x33) + (i11 | 0x33);
                                guardState = i12 % 128;
                                int i13 = i12 % 2;
                            } else {
                                int i8 = guardCounter;
                                // Since ~-x equals x - 1, this is guardCounter + 85, stored in
                                // guardState.
                                int i9 = ((i8 ^ 0x55 | i8 & 0x55) << 1) - ~-(~i8 & 0x55 | i8 & ~0x55) - 1;
                                guardState = i9 % 128;
                                int i10 = i9 % 2;
                                int i11;
                                try {
                                    Object[] args = {cvmType2};
                                    // Calls a one-argument Object method, named by decode, on the
                                    // own type with the other type as argument; true becomes 39
                                    // and leaves l1 for return true, and false becomes 80 and
                                    // falls to return false.
                                    i11 = !((Boolean) Object.class
                                            .getMethod(decode(null, 127, "", null)
                                            .intern(), Object.class).invoke(cvmType, args)).booleanValue() ? 80 : 39;
                                } catch (Throwable e) {
                                    // Method.invoke wraps an exception thrown by the called method
                                    // in InvocationTargetException, so its cause is rethrown to
                                    // surface the original; an exception without a cause, such as
                                    // one from getMethod, is rethrown as is.
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                if (i11 == 39) {
                                    break l1;
                                }
                            }
                            int i8 = guardState;
                            // guardCounter becomes guardState + 39 before the types are reported
                            // unequal.
                            int i9 = (i8 ^ 0x27) + ((i8 & 0x27) << 1);
                            guardCounter = i9 % 128;
                            int i10 = i9 % 2;
                            return false;
                        }
                        int i8 = guardCounter;
                        // Reduces to guardCounter + 121, stored in guardState, before equality is
                        // reported.
                        int i9 = (i8 ^ 0x79 | i8 & 0x79) << 1;
                        int i10 = -(~i8 & 0x79 | i8 & ~0x79);
                        int i11 = (i9 & i10) + (i10 | i9);
                        guardState = i11 % 128;
                        int i12 = i11 % 2;
                        return true;
                    }
                    int i8 = guardState;
                    int i9 = ((i8 | 0x38) << 1) - (i8 ^ 0x38);
                    // ~x + 2x equals x - 1, so together with the line above this is guardState +
                    // 55.
                    int i10 = ~i9 + ((i9 & ~0) << 1);
                    int i11 = i10 % 128;
                    guardCounter = i11;
                    boolean z2 = !(i10 % 2 != 0 ? true : z1);
                    int i12 = i11 & 0x71;
                    int i13 = i11 ^ 0x71 | i12;
                    int i14 = (i12 ^ i13) + ((i13 & i12) << 1);
                    guardState = i14 % 128;
                    int i15 = i14 % 2;
                    return z2;
                }
                int i8 = i & 0x69;
                int i9 = -(-(i ^ 0x69 | i8));
                // Not a CvmTypeWrapper: guardCounter becomes the entry guardState + 105 modulo
                // 128.
                int i10 = ((i8 | i9) << 1) - (i8 ^ i9);
                guardCounter = i10 % 128;
                return (i10 % 2 == 0 ? 36 : 77) == 77 ? false : z;
            }
            // Same-reference path: the sum reduces to i5 + 59, stored in guardState, and its
            // parity selects the returned value.
            int i8 = (i5 ^ 0x3b | i5 & 0x3b) << 1;
            int i9 = -(i5 & ~0x3b | ~i5 & 0x3b);
            int i10 = (i8 ^ i9) + ((i8 & i9) << 1);
            guardState = i10 % 128;
            return (i10 % 2 == 0 ? 43 : i7) != 43 ? false : z;
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked ones included, without wrapping, so a cause from the
            // reflective call reaches the caller as is.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            int i = guardState;
            // guardCounter becomes guardState + 57.
            int i1 = (i ^ 0x39) + ((i & 0x39) << 1);
            guardCounter = i1 % 128;
            int i2 = i1 % 2;
            CvmType cvmType = getCvmType();
            int i3 = 0;
            int res;
            if ((cvmType == null ? 1 : 0) != 1) {
                int i4 = guardState;
                int i5 = i4 & ~0x53 | ~i4 & 0x53;
                int i6 = -(-((i4 & 0x53) << 1));
                int i7 = (i5 & i6) + (i5 | i6);
                guardCounter = i7 % 128;
                int i8 = i7 % 2;
                // Overwrites the value just stored: guardCounter becomes guardState + 93, and its
                // parity chooses which of the two decoded method names is invoked.
                int i9 = (i4 ^ 0x5d) + ((i4 & 0x5d) << 1);
                guardCounter = i9 % 128;
                int i10 = i9 % 2 != 0 ? 1 : i3;
                try {
                    // getMethod with null parameter types and invoke with null arguments both mean
                    // no parameters, so a no-argument Object method is called on the type and its
                    // Integer result is unboxed.
                    res = i10 != 0
                            ? (Integer) Object.class
                            .getMethod(decode(null, 127, "", null).intern(),
                            null).invoke(cvmType, null)
                            : (Integer) Object.class
                            .getMethod(decode(null, 3, "", null).intern(),
                            null).invoke(cvmType, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i11 = guardState;
                int i12 = i11 & ~0x6b | ~i11 & 0x6b;
                int i13 = -(-((i11 & 0x6b) << 1));
                int i14 = (i12 & i13) + (i13 | i12);
                guardCounter = i14 % 128;
                int i15 = i14 % 2;
            } else {
                int i4 = guardState;
                // A null type hashes from a fixed base: 45 when guardState + 93 is even, 43 when
                // it is odd.
                int i5 = (i4 & 0x5d) + (i4 | 0x5d);
                guardCounter = i5 % 128;
                if ((i5 % 2 == 0 ? 50 : 3) != 3) {
                    res = 45;
                } else {
                    res = 43;
                }
            }
            // These lines add 59 to res, because XOR plus twice AND is the sum, with int
            // wraparound for large values. A null type with an even guard sum gives 45 + 59 = 104.
            int i4 = ~res & 0x3b | res & ~0x3b;
            int i5 = -(-((res & 0x3b) << 1));
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            int i7 = guardState;
            int i8 = i7 & 0x3b;
            int i9 = (i7 ^ 0x3b | i8) << 1;
            int i10 = -((i7 | 0x3b) & ~i8);
            // guardCounter becomes guardState + 59; this does not affect the returned i6.
            int i11 = (i9 & i10) + (i10 | i9);
            guardCounter = i11 % 128;
            int i12 = i11 % 2;
            return i6;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gets whether this is the same type or not.
     *
     * @param o obj of type {@link Object}.
     * @return true if it is the same type.
     */
    public boolean isSameType(Object o) {
        int i = guardState;
        int i1 = i ^ 0x65;
        int i2 = (i & 0x65 | i1) << 1;
        int i3 = -i1;
        // Reduces to guardState + 101, stored in guardCounter; an odd sum returns the instanceof
        // result. Example: guardState 0 gives 101, which is odd.
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        int i5 = i4 % 128;
        guardCounter = i5;
        if ((i4 % 2 == 0 ? 32 : 99) == 99) {
            // Only the class is tested, so any CvmTypeWrapper or subclass instance passes and null
            // gives false.
            boolean z = o instanceof CvmTypeWrapper;
            // Adds 22 and then subtracts 1, so guardState becomes guardCounter + 21.
            i5 += 22;
            int i6 = i5 - 1;
            guardState = i6 % 128;
            int i7 = i6 % 2;
            return z;
        }
        boolean z = o instanceof CvmTypeWrapper;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * @param cvmType  cvm type of {@link CvmType}.
     * @param callback callback of type {@link Callback}.
     */
    public CvmTypeWrapper(CvmType cvmType, Callback callback) {
        // The steps run in this order: card list set to a single CardData.REQUIRED entry, callback
        // registered through setService, type stored, channel set to CVM, and pushState last,
        // after every field is set.
        setCards(new CardData[]{CardData.REQUIRED});
        setService(callback);
        this.cvmType = cvmType;
        setPaymentInfo(Channel.CVM);
        pushState();
    }


    /**
     * @return cvm type of {@link CvmType}.
     */
    public CvmType getCvmType() {
        int i = guardState + 90;
        // (i | 0xffffffff) is -1, so this is i - 1, and guardCounter becomes guardState + 89; an
        // odd sum returns the field. Example: guardState 0 gives 89.
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        guardCounter = i1 % 128;
        if ((i1 % 2 == 0 ? 0 : 1) != 0) {
            return cvmType;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string from ints, chars or bytes through the char table.
    private static String decode(int[] codes, int offset, String data, String chars) throws UnsupportedEncodingException {
        Object source = data;
        // A null chars leaves charCodes null, so only the int or byte form can be read then.
        char[] charCodes = (char[]) (chars != null ? chars.toCharArray() : chars);
        if (data != null) {
            source = data.getBytes("");
            int i1 = guardState + 55;
            guardCounter = i1 % 128;
            int i2 = i1 % 2;
        }
        byte[] byteCodes = (byte[]) source;
        char[] table = charTable;
        int shift = charOffset;
        boolean bytesMode = useBytes;
        int i1 = 0;
        // The form is chosen by flags: useBytes reads byteCodes, otherwise useChars reads
        // charCodes, otherwise the int codes.
        if ((bytesMode ? 0 : 1) != 0) {
            if ((useChars ? 57 : 35) != 57) {
                int length = codes.length;
                char[] result = new char[length];
                for (; i1 < length; i1++) {
                    // Output position i reads the input at length - 1 - i, so the result comes out
                    // reversed; each code minus offset indexes table, and shift is subtracted.
                    // Example: with three codes, result[0] comes from codes[2].
                    result[i1] = (char) (table[codes[length - 1 - i1] - offset] - shift);
                }
                return new String(result);
            }
            int i2 = guardState + 29;
            guardCounter = i2 % 128;
            int i3 = i2 % 2;
            int length = charCodes.length;
            char[] result = new char[length];
            for (int i4 = 0; (i4 < length ? 1 : 0) != 0; i4++) {
                int i5 = guardState + 65;
                guardCounter = i5 % 128;
                int i6 = i5 % 2;
                // Same reversed lookup as the int form, reading chars instead.
                result[i4] = (char) (table[charCodes[length - 1 - i4] - offset] - shift);
            }
            return new String(result);
        }
        int i2 = guardCounter + 91;
        guardState = i2 % 128;
        int i3 = i2 % 2;
        int length = byteCodes.length;
        char[] result = new char[length];
        for (; i1 < length; i1++) {
            // The byte form adds offset instead of subtracting it; Java bytes are signed, -128 to
            // 127, before the offset is applied.
            result[i1] = (char) (table[byteCodes[length - 1 - i1] + offset] - shift);
        }
        return new String(result);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable passes through as is, and the method
        // never returns normally.
        throw (T) thrown;
    }
}
