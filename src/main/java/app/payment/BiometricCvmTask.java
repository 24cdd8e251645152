package app.payment;

import app.util.BitOps;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CvmType;

/**
 * Carries one biometric cardholder-verification request. The constructor stores the CVM type and
 * the biometric data, fills in the inherited reference, callback, card and channel, records the
 * CVM type name as an analytics parameter, and then starts the task. equals and hashCode compare
 * or hash both fields by calling each field's own methods through reflection, with method names
 * produced by decodeString. The static counters nextState and lastState are rewritten by most
 * methods and are shared by all instances without any locking.
 */
public class BiometricCvmTask extends BaseResponder {
    /**
     * Both counters are only stepped by additions taken modulo 128, so they stay within 0..127.
     * The parity of the stepped values chooses between branches in several methods.
     */
    private static int nextState = 1;
    private static int lastState = 0;
    /**
     * The key passed to XteaCipher.cryptBlock by decodeString. Only a clone of it is ever handed
     * out.
     */
    private static int[] decodeKey = {};
    /**
     * Both fields are set once by the four-argument constructor and stay null after the
     * no-argument one. equals and hashCode accept null for either field.
     */
    BiometricInfo biometricInfo;
    CvmType cvmType;

    /**
     * Rethrows any Throwable, checked or not, without wrapping it, because the cast to T is erased
     * at runtime. The RuntimeException return type lets a caller write throw sneakyThrow(t), so
     * the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    // Decrypts an encoded string literal, two ints (four chars) per block
    private static String decodeString(int length, int[] buffer) {
        int i2 = nextState + 89;
        lastState = i2 % 128;
        char[] cArr = new char[4];
        // Each int yields two chars, so the output holds buffer.length * 2 chars. The length
        // argument picks how many of them form the result and must not exceed that size.
        char[] cArr2 = new char[(buffer.length << 1)];
        // A clone is passed so that whatever cryptBlock does to its key array leaves the static
        // array untouched.
        int[] iArr = (int[]) decodeKey.clone();
        int i3 = 0;
        // Each pass reads buffer[i3 + 1], so buffer needs an even length. Two ints form one
        // four-char block; for example, an int 0x00010002 splits into the chars 0x0001 (high half)
        // and 0x0002 (low half).
        while (i3 < buffer.length) {
            cArr[0] = (char) (buffer[i3] >> 16);
            cArr[1] = (char) buffer[i3];
            cArr[2] = (char) (buffer[i3 + 1] >> 16);
            cArr[3] = (char) buffer[i3 + 1];
            XteaCipher.cryptBlock(cArr, iArr, false);
            // The block starting at int i3 lands at char offset i3 * 2, so ints 2 and 3 fill chars
            // 4 to 7.
            cArr2[i3 << 1] = cArr[0];
            cArr2[(i3 << 1) + 1] = cArr[1];
            cArr2[(i3 << 1) + 2] = cArr[2];
            cArr2[(i3 << 1) + 3] = cArr[3];
            i3 += 2;
            int i4 = nextState + 119;
            lastState = i4 % 128;
        }
        return new String(cArr2, 0, length);
    }

    public BiometricCvmTask() {
    }

    @Override
    public boolean equals(Object obj) {
        try {
            int i1 = (nextState + 11) % 128;
            lastState = i1;
            if (obj == this) {
                int i5 = i1 + 85;
                nextState = i5 % 128;
                return i5 % 2 != 0;
            }
            if (obj instanceof BiometricCvmTask) {
                BiometricCvmTask other = (BiometricCvmTask) obj;
                // Asks the other object whether it accepts this one, so a subclass that overrides
                // isInstanceOf can keep equality symmetric.
                if (!other.isInstanceOf(this)) {
                    lastState = (nextState + 91) % 128;
                    lastState = (nextState + 47) % 128;
                    return false;
                }
                CvmType cvmTypeGetCvmType = getCvmType();
                CvmType otherCvmType = other.getCvmType();
                boolean cvmTypesDiffer;
                if (cvmTypeGetCvmType != null) {
                    nextState = (lastState + 39) % 128;
                    boolean same;
                    // Compares through a method whose name is decoded at runtime
                    try {
                        // Calls the looked-up one-argument Object method on this task's CVM type,
                        // passes the other task's CVM type, and reads back a Boolean.
                        same = (Boolean) Object.class.getMethod(decodeString(6, new int[]{}).intern(), Object.class).invoke(cvmTypeGetCvmType, new Object[]{otherCvmType});
                    } catch (Throwable th) {
                        // Reflection wraps any exception raised inside the invoked method.
                        // Rethrowing the cause surfaces the original exception, and the outer
                        // catch passes it on unchecked through sneakyThrow.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    cvmTypesDiffer = !same;
                } else {
                    int state = lastState;
                    nextState = (state + 7) % 128;
                    // When this CVM type is null, the two match only if the other task's CVM type
                    // is null too.
                    cvmTypesDiffer = otherCvmType != null;
                    if (cvmTypesDiffer) {
                        nextState = (state + 77) % 128;
                    }
                }
                if (cvmTypesDiffer) {
                    lastState = (nextState + 51) % 128;
                    return false;
                }
                BiometricInfo biometricInfoGetBiometricInfo = getBiometricInfo();
                BiometricInfo otherBiometricInfo = other.getBiometricInfo();
                boolean biometricInfosDiffer;
                if (biometricInfoGetBiometricInfo != null) {
                    int state = nextState;
                    lastState = (state + 5) % 128;
                    int i8 = state + 27;
                    lastState = i8 % 128;
                    boolean same;
                    try {
                        if (i8 % 2 != 0) {
                            // The method name to look up depends on the parity of the stepped
                            // counter.
                            same = (Boolean) Object.class.getMethod(decodeString(103, new int[]{}).intern(), Object.class).invoke(biometricInfoGetBiometricInfo, new Object[]{otherBiometricInfo});
                        } else {
                            same = (Boolean) Object.class.getMethod(decodeString(6, new int[]{}).intern(), Object.class).invoke(biometricInfoGetBiometricInfo, new Object[]{otherBiometricInfo});
                        }
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    biometricInfosDiffer = !same;
                } else {
                    int i7 = nextState + 13;
                    lastState = i7 % 128;
                    if (i7 % 2 != 0) {
                        throw null;
                    }
                    // As with the CVM type, a null biometric info matches only another null.
                    biometricInfosDiffer = otherBiometricInfo != null;
                    if (biometricInfosDiffer) {
                        nextState = (lastState + 55) % 128;
                    }
                }
                if (biometricInfosDiffer) {
                    int i5 = nextState + 101;
                    lastState = i5 % 128;
                    if (i5 % 2 != 0) {
                        int i6 = 97 / 0;
                    }
                    return false;
                }
                nextState = (lastState + 95) % 128;
                // Reached only when the other object is a task that accepts this one and both
                // fields match.
                return true;
            }
            nextState = (i1 + 67) % 128;
            int i8 = i1 + 57;
            nextState = i8 % 128;
            if (i8 % 2 != 0) {
                return false;
            }
            throw null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public int hashCode() {
        int i8;
        int i5;
        try {
            int i3 = nextState + 65;
            lastState = i3 % 128;
            // The seed is 8 or 59 depending on the counter's parity. The hash is (seed +
            // h(cvmType)) * 59 + h(biometricInfo), with 43 standing in for a null field; for
            // example, seed 59 with both fields null gives (59 + 43) * 59 + 43 = 6061.
            i8 = i3 % 2 != 0 ? 8 : 59;
            CvmType cvmTypeGetCvmType = getCvmType();
            if (cvmTypeGetCvmType != null) {
                int state = nextState;
                lastState = (state + 123) % 128;
                int i9 = state + 101;
                lastState = i9 % 128;
                // Hashes through a method whose name is decoded at runtime
                try {
                    // Calls a no-argument Object method, chosen by parity, on the CVM type and
                    // takes its Integer result.
                    i5 = (Integer) (i9 % 2 == 0
                            ? Object.class.getMethod(decodeString(8, new int[]{}).intern(), null).invoke(cvmTypeGetCvmType, null)
                            : Object.class.getMethod(decodeString(7, new int[]{}).intern(), null).invoke(cvmTypeGetCvmType, null));
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } else {
                int i9 = (lastState + 1) % 128;
                nextState = i9;
                lastState = (i9 + 33) % 128;
                // A null CVM type contributes the constant 43 in place of its hash.
                i5 = 43;
            }
            int i12 = i8 + i5;
            BiometricInfo biometricInfoGetBiometricInfo = getBiometricInfo();
            // The running value is multiplied by 59 before the biometric info's hash is added.
            int i13 = i12 * 59;
            int i7;
            if (biometricInfoGetBiometricInfo != null) {
                int i10 = lastState + 33;
                nextState = i10 % 128;
                int mixed = BitOps.combine(i10, 2, nextState, 66, 1);
                lastState = mixed % 128;
                try {
                    // Same reflective no-argument call as for the CVM type, here on the biometric
                    // info, with the method name again chosen by parity.
                    i7 = (Integer) (mixed % 2 == 0
                            ? Object.class.getMethod(decodeString(8, new int[]{}).intern(), null).invoke(biometricInfoGetBiometricInfo, null)
                            : Object.class.getMethod(decodeString(35, new int[]{}).intern(), null).invoke(biometricInfoGetBiometricInfo, null));
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } else {
                int state = nextState;
                lastState = (state + 57) % 128;
                lastState = (state + 63) % 128;
                // A null biometric info also contributes 43.
                i7 = 43;
            }
            int hash = i13 + i7;
            int i14 = nextState + 77;
            lastState = i14 % 128;
            if (i14 % 2 == 0) {
                return hash;
            }
            throw null;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    public BiometricInfo getBiometricInfo() {
        int state = lastState;
        nextState = (state + 29) % 128;
        BiometricInfo biometricInfoBiometricInfo = this.biometricInfo;
        nextState = (state + 3) % 128;
        return biometricInfoBiometricInfo;
    }

    public CvmType getCvmType() {
        int i4 = lastState + 7;
        nextState = i4 % 128;
        CvmType cvmType = this.cvmType;
        if (i4 % 2 == 0) {
            int i5 = 89 / 0;
        }
        int i6 = nextState + 59;
        lastState = i6 % 128;
        if (i6 % 2 == 0) {
            return cvmType;
        }
        throw null;
    }

    public boolean isInstanceOf(Object obj) {
        int state = lastState;
        nextState = (state + 3) % 128;
        // True for this class and for any subclass. equals calls it on the other object, not on
        // itself.
        boolean z2 = obj instanceof BiometricCvmTask;
        nextState = (state + 13) % 128;
        return z2;
    }

    public BiometricCvmTask(String reference, CvmType cvmType, Callback callback, BiometricInfo biometricInfo) {
        this.setReference(reference);
        this.setService(callback);
        // Marks the card data for the biometric CVM path before the task starts.
        this.setCards(CardData.of(CardData.BIOMETRIC_CVM));
        this.cvmType = cvmType;
        this.biometricInfo = biometricInfo;
        // cvmType must not be null, because its name() is read here after the earlier setters have
        // already run.
        this.getParameters().put(AnalyticsKey.CVM_TYPE, cvmType.name());
        this.setPaymentInfo(Channel.BIOMETRIC_CVM);
        // start runs last, so the fields and the analytics parameter are already in place when it
        // begins.
        this.start();
    }
}
