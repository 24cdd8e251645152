/*
 * A fingerprint cardholder-verification responder: each constructor marks the card data as
 * biometric, sets the fingerprint channel and a CVM type entry in the parameters, then calls
 * start(). equals and hashCode combine the delegate result and the biometric info, calling the
 * members' own methods reflectively with names built by decryptString. The static fields
 * stateCounter and lastState8 are shared by every instance and by the static helpers. Almost every
 * method advances them modulo 128 and uses their parity to choose a branch.
 */
package app.payment;

import app.util.ArrayCopier;
import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CvmType;

public class FingerprintCvm extends BaseResponder {
    /**
     * Subtracted from every decoded character after the per-call offset is added.
     */
    private static int decryptKey = 157;
    /**
     * Shared branch state, always reduced modulo 128 before it is stored, so it stays within
     * 0..127.
     */
    private static int stateCounter = 1;
    private static int lastState8;
    BiometricInfo biometricInfo;
    ParsedResult delegate;

    // Decodes an obfuscated string literal; the counters only drive opaque branches.
    private static String decryptString(
            final int len,
            final int shift,
            String input,
            final int offset,
            final boolean reverse) {
        int counter = stateCounter;
        // The expression equals counter + 71, because x ^ y plus twice x & y is x + y; with
        // counter 1 this stores 72.
        lastState8 = ((counter ^ 71) + ((counter & 71) << 1)) % 128;
        if ((counter % 2 != 0 ? false : true) == true) {
            throw null;
        }
        final Object chars;
        // For a null input the cast array is null, so any positive len fails on the first element
        // read.
        if ((input != null ? false : true) == false) {
            counter = (lastState8 + 69) % 128;
            stateCounter = counter;
            if (counter % 2 == 0) {
                input.toCharArray();
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            chars = input.toCharArray();
        } else {
            chars = input;
        }
        final char[] inputChars = (char[]) chars;
        final char[] output = new char[len];
        // Reads only the first len characters, so the input must hold at least len characters.
        for (int i = 0; i < len; i++) {
            int next = (lastState8 + 87) % 128;
            stateCounter = next;
            next %= 2;
            // Each character becomes input + offset - decryptKey, narrowed to a char; with offset
            // 265 the net change is +108, so 'a' (97) becomes 205.
            output[i] = (char) ((char) (inputChars[i] + offset) - decryptKey);
        }
        // With shift zero the characters are left in place.
        if (shift > 0) {
            final char[] temp = new char[len];
            ArrayCopier.copy(output, 0, temp, 0, len, len, shift, temp, 0, output, shift, temp, shift, output, 0);
            int next = (stateCounter + 69) % 128;
            lastState8 = next;
            next %= 2;
        }
        final char[] result;
        // Without reverse, the shifted buffer is returned as it is.
        if (reverse) {
            int start;
            final int next = (lastState8 + 107) % 128;
            stateCounter = next;
            if (next % 2 == 0) {
                result = new char[len];
                start = 1;
            } else {
                result = new char[len];
                start = 0;
            }

            while (start < len) {
                final int next1 = (stateCounter + 115) % 128;
                lastState8 = next1;
                if (next1 % 2 == 0) {
                    // On this path each position takes its mirror image, so for len 4 the output
                    // indices 3, 2, 1, 0 fill positions 0 to 3.
                    result[start] = output[len - start - 1];
                    start++;
                } else {
                    result[start] = output[(len * start) << 0];
                    start += 97;
                }
            }
        } else {
            result = output;
        }
        return new String(result);
    }

    public FingerprintCvm(final CardRecord6 request) {
        // The request goes to the base class, and the delegate starts as ParsedResult.DEFAULT
        // rather than null.
        super(request);
        setCards(new CardData[]{CardData.BIOMETRIC});
        delegate = ParsedResult.DEFAULT;
        setPaymentInfo(Channel.FINGERPRINT_CVM);
        // The CVM type is stored under its enum name as a string.
        getParameters().put(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name());
        start();
    }

    public FingerprintCvm(final Callback callback, final BiometricInfo biometricInfo) {
        setCards(new CardData[]{CardData.BIOMETRIC});
        setService(callback);
        setPaymentInfo(Channel.FINGERPRINT_CVM);
        getParameters().put(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name());
        // start() runs before biometricInfo is assigned, so anything it reads from that field is
        // still null; delegate is never set here and stays null.
        start();
        this.biometricInfo = biometricInfo;
    }

    // Field-wise equality; member comparisons are invoked reflectively with encoded method names.
    @Override
    public boolean equals(final Object other) {
        try {
            // An identity match returns true at once, without touching either member.
            if (other == this) {
                final int next = (stateCounter + 85) % 128;
                lastState8 = next;
                return true;
            }
            if (!(other instanceof FingerprintCvm)) return false;
            final FingerprintCvm that = (FingerprintCvm) other;
            // Asks the other object as well, so a subclass that narrows canEqual can refuse to
            // equal a plain FingerprintCvm.
            if (!that.canEqual(this)) return false;
            final ParsedResult delegate = getDelegate();
            final ParsedResult otherDelegate = that.getDelegate();
            // A non-null delegate is compared with the other's delegate through a reflective call;
            // a null delegate only matches a null one.
            if ((delegate == null ? false : true) != false) {
                final int next = (lastState8 + 97) % 128;
                stateCounter = next;
                try {
                    if (next % 2 == 0) {
                        final Object[] args = {otherDelegate};
                        final String name = decryptString(119, 4, "", 30246, false).intern();
                        final Class[] types = new Class[1];
                        types[1] = Object.class;
                        if (!((Boolean) Object.class.getMethod(name, types).invoke(delegate, args)).booleanValue()) {
                            return false;
                        }
                    } else if (!((Boolean) Object.class.getMethod(decryptString(6, 5, "", 265, false).intern(), Object.class).invoke(delegate, otherDelegate)).booleanValue()) {
                        return false;
                    }
                } catch (Throwable th) {
                    // Reflection wraps the member's own exception, so its cause is rethrown to
                    // keep the original failure visible to the caller.
                    final Throwable th2 = th.getCause();
                    if (th2 != null) {
                        throw th2;
                    }
                    throw th;
                }
            } else {
                int next2 = (lastState8 + 15) % 128;
                stateCounter = next2;
                if (otherDelegate != null) {
                    next2 = (next2 + 115) % 128;
                    lastState8 = next2;
                    return false;
                }
            }
            final BiometricInfo thisBiometricInfo = getBiometricInfo();
            final BiometricInfo thatBiometricInfo = that.getBiometricInfo();
            // The delegates already match at this point, so the biometric comparison alone decides
            // the result.
            if (thisBiometricInfo != null) {
                int next3 = (lastState8 + 121) % 128;
                stateCounter = next3;
                next3 %= 2;
                try {
                    if (next3 == 0) {
                        final Object[] args = new Object[1];
                        args[1] = thatBiometricInfo;
                        if (((Boolean) Object.class.getMethod(decryptString(7, 2, "", 16787, true).intern(), Object.class).invoke(thisBiometricInfo, args)).booleanValue()) {
                            return true;
                        }
                    } else if (((Boolean) Object.class.getMethod(decryptString(6, 5, "", 265, false).intern(), Object.class).invoke(thisBiometricInfo, thatBiometricInfo)).booleanValue()) {
                        return true;
                    }
                } catch (Throwable th3) {
                    final Throwable th4 = th3.getCause();
                    if (th4 != null) {
                        throw th4;
                    }
                    throw th3;
                }
            } else {
                int next4 = (stateCounter + 115) % 128;
                lastState8 = next4;
                next4 %= 2;
                // Both biometric infos null counts as equal.
                if (thatBiometricInfo == null) {
                    return true;
                }
            }
            return false;
        } catch (Throwable undeclared) {
            // Rethrows checked throwables from reflection without declaring them on equals.
            throw sneakyThrow(undeclared);
        }
    }

    public boolean canEqual(final Object other) {
        // Advances the shared state like the other accessors; the instance test below decides the
        // answer.
        final int next = (stateCounter + 119) % 128;
        lastState8 = next;
        if ((next % 2 != 0) != true) {
            final boolean isInstance = other instanceof FingerprintCvm;
            final int next2 = (stateCounter + 117) % 128;
            lastState8 = next2;
            if ((next2 % 2 != 0 ? 27 : '\u0011') != 27) {
                return isInstance;
            }
            // Opaque trap: always throws ArithmeticException
            final int trap = 98 / 0;
            return isInstance;
        }
        final boolean isInstance = other instanceof FingerprintCvm;
        throw null;
    }

    public FingerprintCvm() {
        // Uses setCard with a single value instead of an array and leaves both fields null.
        setPaymentInfo(Channel.FINGERPRINT_CVM);
        getParameters().put(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name());
        setCard(CardData.BIOMETRIC);
        start();
    }

    @Override
    public int hashCode() {
        try {
            final ParsedResult delegate = getDelegate();
            // Also serves as the placeholder for a null biometricInfo.
            int hash = 43;
            int delegateHash;
            if ((delegate != null ? false : true) == true) {
                // Null members contribute 43, so a fully null instance hashes to (43 + 59) * 59 +
                // 43 = 6061.
                delegateHash = 43;
            } else {
                try {
                    // The delegate's own hash is obtained through a reflective no-argument call.
                    delegateHash = (Integer) Object.class.getMethod(decryptString(8, 3, "", 256, true).intern(), (Class<?>[]) null).invoke(delegate, (Object[]) null);
                } catch (Throwable th) {
                    final Throwable th2 = th.getCause();
                    if (th2 != null) {
                        throw th2;
                    }
                    throw th;
                }
                final int next = (lastState8 + 89) % 128;
                stateCounter = next;
            }
            final int seed = delegateHash + 59;
            final BiometricInfo biometricInfo = getBiometricInfo();
            // Multiplies by 59 before the biometric part is added, so the two members weigh
            // differently.
            final int result = seed * 59;
            if (biometricInfo != null) {
                final int next2 = (stateCounter + 31) % 128;
                lastState8 = next2;
                try {
                    hash = (Integer) Object.class.getMethod(decryptString(8, 3, "", 256, true).intern(), (Class<?>[]) null).invoke(biometricInfo, (Object[]) null);
                } catch (Throwable th) {
                    final Throwable th2 = th.getCause();
                    if (th2 != null) {
                        throw th2;
                    }
                    throw th;
                }
            } else {
                final int state = lastState8;
                stateCounter = (state + 29) % 128;
                stateCounter = (state + 115) % 128;
            }
            // With delegate hash 1 and biometric hash 2 the result is (1 + 59) * 59 + 2 = 3542.
            return result + hash;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public BiometricInfo getBiometricInfo() {
        // Advances the shared state; the field value is read before the parity check.
        int next = (stateCounter + 55) % 128;
        lastState8 = next;
        final BiometricInfo info = biometricInfo;
        if (next % 2 != 0) {
            // Opaque trap: always throws ArithmeticException
            final int trap = 6 / 0;
        }
        next = (next + 71) % 128;
        stateCounter = next;
        return info;
    }

    public ParsedResult getDelegate() {
        // Same pattern as getBiometricInfo, with different constants.
        int next = (stateCounter + 105) % 128;
        lastState8 = next;
        final ParsedResult result = delegate;
        if (next % 2 != 0) {
            // Opaque trap: always throws ArithmeticException
            final int trap = 97 / 0;
        }
        next = (next + 59) % 128;
        stateCounter = next;
        return result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown without being wrapped.
        throw (T) thrown;
    }
}
