/*
 * Holds a string reference and an integer code for a transaction callback, on a base responder
 * given transaction card data and a callback service. Equality and hashing cover both fields,
 * reading them through getReference3 and getCode. The reference is hashed and compared by
 * reflective calls whose method names come from decodeString. Two static counters, writeIndex and
 * readIndex, are shared by every instance and stepped modulo 128 on each call, and their parity
 * picks between branches, so the order of calls across all instances decides which branch runs.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback;

public class CallbackEnvelope extends BaseResponder {
    /**
     * Static counter shared by all instances, as is readIndex. Each update stores a sum modulo
     * 128, so both stay in 0..127 while the added values are non-negative. Branches read the
     * parity of these sums.
     */
    private static int writeIndex = 1;
    private int code;
    private String reference3;
    private static int readIndex;
    /**
     * Key words for XteaCipher.cryptBlock. decodeString hands it a clone, so this array stays as
     * declared whatever cryptBlock does to its copy.
     */
    private static int[] keys = {
            -856012599, -1658361156, -377014160, -1587655630,
            1489241745, -204566389, -609529828, -605709482,
            -291416770, -408378384, -420571589, 525652948,
            -608570665, 2058656368, 1258489160, -169622417,
            -1312581053, 247568490
    };

    /**
     * Takes transaction card data from CardData.create and the given callback service, then stores
     * the two fields that equals and hashCode compare. reference3 may be null, and both of those
     * methods handle that.
     */
    public CallbackEnvelope(String reference3, int code, GetTransactionCallback service) {
        setCards(CardData.create(CardData.TRANSACTION));
        setService(service);
        this.reference3 = reference3;
        this.code = code;
    }

    // Decodes an obfuscated string from pairs of ints, keeping the first `length` chars.
    private static String decodeString(int length, int[] data) {
        // Only the parity of writeIndex + 111 sets the scratch size. With the initial writeIndex
        // of 1 the sum is 112, which is even, so four chars are allocated.
        int currentValue = writeIndex + 111;
        readIndex = currentValue % 128;
        char[] decodedChars;
        if (currentValue % 2 == 0) {
            decodedChars = new char[4];
        } else {
            decodedChars = new char[3];
        }
        // Each int yields two chars, so the output is twice data.length long. length must not
        // exceed that, or the String constructor throws.
        char[] encodedChars = new char[data.length << 1];
        int[] clonedKeys = keys.clone();
        // Steps two ints at a time, so data needs an even length. Each pair becomes one four-char
        // block.
        for (int i = 0; i < data.length; i += 2) {
            int encodedWord = data[i];
            // The high and low 16 bits of each int become two chars. The (char) cast keeps only
            // the low 16 bits of the shifted value.
            decodedChars[0] = (char) (encodedWord >> 16);
            decodedChars[1] = (char) encodedWord;
            int nextEncodedWord = data[i + 1];
            decodedChars[2] = (char) (nextEncodedWord >> 16);
            decodedChars[3] = (char) nextEncodedWord;
            // Transforms the four chars in place with the cloned keys and the flag false, before
            // they are copied out.
            XteaCipher.cryptBlock(decodedChars, clonedKeys, false);
            // Pair i fills output slots 2i to 2i+3. With four ints, i = 0 fills slots 0..3 and i =
            // 2 fills 4..7.
            int encodedIndex = i << 1;
            encodedChars[encodedIndex] = decodedChars[0];
            encodedChars[encodedIndex + 1] = decodedChars[1];
            encodedChars[encodedIndex + 2] = decodedChars[2];
            encodedChars[encodedIndex + 3] = decodedChars[3];
            int nextIndex = readIndex + 1;
            writeIndex = nextIndex % 128;
            nextIndex = nextIndex % 2;
        }
        return new String(encodedChars, 0, length);
    }

    /**
     * Returns (h + r) * 59 + code. h is 12 when readIndex + 105 is even and 59 otherwise. r is 43
     * for a null reference, or else the Integer from the reflected call on it. Example: a null
     * reference with h = 59 and code 5 gives (59 + 43) * 59 + 5 = 6023.
     */
    @Override
    public int hashCode() {
        try {
            int state = readIndex;
            // ((s | k) << 1) - (s ^ k) equals s + k, the form used throughout for counter steps.
            // Here stepped is readIndex + 0x69.
            int stepped = ((state | 0x69) << 1) - (state ^ 0x69);
            writeIndex = stepped % 128;
            int hashCodeValue;
            int referenceHash;
            hashReference: {
                String hashedValue;
                nonNullReference: {
                    // Even stepped takes this branch with h = 12, and odd stepped takes the other
                    // with h = 59. In each branch a non-null reference leaves the block to be
                    // hashed, and a null one falls through to r = 43.
                    if ((stepped % 2 == 0 ? 11 : 86) != 86) {
                        hashedValue = getReference3();
                        hashCodeValue = 12;
                        if ((hashedValue == null ? 1 : 0) == 0) {
                            break nonNullReference;
                        }
                    } else {
                        hashedValue = getReference3();
                        if ((hashedValue == null ? 34 : 93) == 93) {
                            hashCodeValue = 59;
                            break nonNullReference;
                        }
                        hashCodeValue = 59;
                    }
                    // Null reference: r is fixed at 43, and the step here only moves writeIndex.
                    int currentIndex = readIndex;
                    int lowBits = currentIndex & 3;
                    int flipped = (currentIndex | 3) & ~lowBits;
                    int carry = lowBits << 1;
                    int sum = ((flipped | carry) << 1) - (flipped ^ carry);
                    writeIndex = sum % 128;
                    int sumParity = sum % 2;
                    referenceHash = 43;
                    break hashReference;
                }
                int currentIndex = readIndex;
                int plus = currentIndex + 83;
                writeIndex = plus % 128;
                int plusParity = plus % 2;
                // (x ^ k) + ((x & k) << 1) also equals x + k. The parity of readIndex + 0x4b picks
                // which length decodeString is given; both calls use the same four ints.
                int sum = (currentIndex ^ 0x4b) + ((currentIndex & 0x4b) << 1);
                writeIndex = sum % 128;
                int selector = sum % 2 == 0 ? 79 : 27;
                try {
                    // Looks up a no-argument method on Object by the decoded name, invokes it on
                    // the reference string, and unboxes the returned Integer as r.
                    referenceHash = selector != 27
                            ? (Integer) Object.class
                            .getMethod(decodeString(26, new int[]{-722827919, 1773816783, 2011223153, -961664918}).intern(), null)
                            .invoke(hashedValue, null)
                            : (Integer) Object.class
                            .getMethod(decodeString(8, new int[]{-722827919, 1773816783, 2011223153, -961664918}).intern(), null)
                            .invoke(hashedValue, null);
                } catch (Throwable e) {
                    // Reflection wraps the invoked method's exception. Rethrowing its cause
                    // surfaces the original exception, and the wrapper itself is rethrown only
                    // when it has no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int afterIndex = writeIndex;
                int after = ((afterIndex | 0x3b) << 1) - (afterIndex ^ 0x3b);
                readIndex = after % 128;
                int afterParity = after % 2;
            }
            // common + (r ^ h | common) is (r & h) + (r | h), which equals r + h. So prime = (h +
            // r) * 59, with int overflow wrapping.
            int common = hashCodeValue & referenceHash;
            int prime = (common + (referenceHash ^ hashCodeValue | common)) * 59;
            int codeValue = getCode();
            int overlap = prime & codeValue;
            int currentIndex = writeIndex;
            int after = ((currentIndex | 0x47) << 1) - ~-(~currentIndex & 0x47 | currentIndex & ~0x47) - 1;
            readIndex = after % 128;
            int afterParity = after % 2;
            // (a | b) & ~(a & b) is a ^ b, and x - ~y - 1 is x + y. So this returns (code ^ prime)
            // + 2 * (code & prime), which equals code + prime.
            return ((codeValue | prime) & ~overlap) - ~(overlap << 1) - 1;
        } catch (Throwable error) {
            // Lets checked exceptions from the reflective path leave without a throws clause.
            throw sneakyThrow(error);
        }
    }

    @Override
    public boolean equals(Object obj) {
        try {
            int state = readIndex;
            // common plus (state ^ 0x47 | common) is (state & 0x47) + (state | 0x47), which equals
            // state + 71. Its parity picks how the identity check below is written.
            int common = state & 0x47;
            int combined = -(-(state ^ 0x47 | common));
            int fallbackMarker = 1;
            int currentValue = (common ^ combined) + ((common & combined) << 1);
            writeIndex = currentValue % 128;
            int parity = currentValue % 2;
            boolean areEqual = false;
            int otherMarker = 37;
            sameObject: {
                if ((parity == 0 ? 0 : 1) != 1) {
                    int isSameObject;
                    int trap = 53 / 0;
                    isSameObject = obj == this ? 31 : otherMarker;
                    if (isSameObject != 31) {
                        break sameObject;
                    }
                } else if ((obj == this ? 1 : 0) == 0) {
                    break sameObject;
                }
                int updated = (state & ~0x4f | ~state & 0x4f) - ~-(-((state & 0x4f) << 1)) - 1;
                writeIndex = updated % 128;
                int updatedParity = updated % 2;
                return true;
            }
            if (!(obj instanceof CallbackEnvelope)) {
                int bitField = (state ^ 0x25) + ((state & 0x25) << 1);
                int nextIndex = bitField % 128;
                writeIndex = nextIndex;
                boolean result = (bitField % 2 == 0 ? 46 : 15) == 46 ? true : areEqual;
                int after = ((nextIndex | 0x75) << 1) - (nextIndex ^ 0x75);
                readIndex = after % 128;
                int afterParity = after % 2;
                return result;
            }
            // The instanceof test above guarantees the cast. other is then asked canEqual(this),
            // so a subclass overriding canEqual can refuse the match.
            CallbackEnvelope other = (CallbackEnvelope) obj;
            if ((!other.canEqual(this) ? 28 : 8) != 28) {
                // Both references are read through the getter, which also steps the counters. A
                // null on this side matches only a null on the other side; a non-null one is
                // compared by a reflected one-argument Object method given the other reference.
                String thisReference3 = getReference3();
                String otherReference3 = other.getReference3();
                sameReference: {
                    // This side is null: a null other reference counts as a match, and a non-null
                    // one falls through to the references-differ path.
                    if ((thisReference3 == null ? 0 : 1) != 1) {
                        int currentValue2 = writeIndex;
                        int stepped = ((currentValue2 | 0x1f) << 1) - (currentValue2 ^ 0x1f);
                        readIndex = stepped % 128;
                        if ((stepped % 2 != 0 ? 1 : 0) != 1) {
                            if (otherReference3 == null) {
                                break sameReference;
                            }
                        } else {
                            int trap = 92 / 0;
                            if (otherReference3 == null) {
                                break sameReference;
                            }
                        }
                        int lowBits = currentValue2 & 0x39;
                        int highBits = currentValue2 ^ 0x39 | lowBits;
                        int sum = (lowBits ^ highBits) + ((lowBits & highBits) << 1);
                        readIndex = sum % 128;
                        int sumParity = sum % 2;
                    } else {
                        int currentValue2 = writeIndex;
                        int mixed = BitOps2.combine(currentValue2 & 0x74, currentValue2 | 0x74, 0, 1);
                        int mixedIndex = mixed % 128;
                        readIndex = mixedIndex;
                        int mixedParity = mixed % 2;
                        int sum = (mixedIndex & 0x71) + (mixedIndex | 0x71);
                        writeIndex = sum % 128;
                        int evenSum = sum % 2 == 0 ? 1 : 0;
                        try {
                            if (evenSum != 0) {
                                Object[] args = new Object[0];
                                args[1] = otherReference3;
                                Class<Object> objectClass = Object.class;
                                String methodName = decodeString(74, new int[]{1688477429, -1405523487, -1372638721, 546748118}).intern();
                                Class<?>[] parameterTypes = new Class<?>[1];
                                parameterTypes[1] = Object.class;
                                if ((Boolean) objectClass.getMethod(methodName, parameterTypes).invoke(thisReference3, args)) {
                                    break sameReference;
                                }
                            } else {
                                // Passes the other reference as the single Object argument. A true
                                // Boolean result counts as a match.
                                Object[] args = {otherReference3};
                                if (!!(Boolean) Object.class
                                        .getMethod(decodeString(6, new int[]{1688477429, -1405523487, -1372638721, 546748118})
                                        .intern(), Object.class).invoke(thisReference3, args)) {
                                    break sameReference;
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
                    // References differ
                    int currentValue2 = writeIndex;
                    // flipped plus carry is writeIndex + 0x73. When that sum is even, the mismatch
                    // returns false.
                    int flipped = currentValue2 & ~0x73 | ~currentValue2 & 0x73;
                    int carry = (currentValue2 & 0x73) << 1;
                    int sum = (flipped ^ carry) + ((carry & flipped) << 1);
                    readIndex = sum % 128;
                    if ((sum % 2 != 0 ? 0 : 1) == 1) {
                        return false;
                    }
                    throw null;
                }
                // References matched. Equal codes return true when readIndex + 0x65 is odd, since
                // the flipped-plus-carry form again sums to x + k.
                if ((getCode() != other.getCode() ? 0 : 1) != 0) {
                    int currentValue2 = readIndex;
                    int flipped = currentValue2 & ~0x65 | ~currentValue2 & 0x65;
                    int carry = -(-((currentValue2 & 0x65) << 1));
                    int sum = ((flipped | carry) << 1) - (carry ^ flipped);
                    writeIndex = sum % 128;
                    if ((sum % 2 == 0 ? 14 : 44) != 14) {
                        return true;
                    }
                    throw null;
                }
                int currentValue2 = writeIndex;
                int stepped = ((currentValue2 | 0x56) << 1) - (currentValue2 ^ 0x56) - 1;
                readIndex = stepped % 128;
                if (stepped % 2 != 0) {
                    areEqual = true;
                }
                int after = ((currentValue2 | 0x75) << 1) - (currentValue2 ^ 0x75);
                readIndex = after % 128;
                if ((after % 2 != 0 ? 34 : 82) == 82) {
                    return areEqual;
                }
                throw null;
            }
            // Reached when other.canEqual(this) is false. (x & k) + (x | k) equals x + k, so
            // readIndex ends as writeIndex + 0x23 modulo 128.
            int currentValue2 = writeIndex;
            int sum = (currentValue2 & 0x3d) + (currentValue2 | 0x3d);
            readIndex = sum % 128;
            int sumParity = sum % 2;
            int after = (currentValue2 ^ 0x23) + ((currentValue2 & 0x23) << 1);
            readIndex = after % 128;
            if ((after % 2 == 0 ? 44 : fallbackMarker) != 44) {
                int trap = 50 / 0;
                return false;
            }
            return false;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Returns code unchanged; the arithmetic around it only moves the counters. readIndex becomes
     * writeIndex + 15, then writeIndex becomes that plus 123, both modulo 128. Example: a
     * writeIndex of 1 yields readIndex 16 and writeIndex 11.
     */
    public int getCode() {
        int o = writeIndex;
        // o ^ 0xf plus twice (o & 0xf) equals o + 15.
        int flipped = o & ~0xf | ~o & 0xf;
        int carry = -(-((o & 0xf) << 1));
        int sum = (flipped ^ carry) + ((carry & flipped) << 1);
        int nextIndex = sum % 128;
        readIndex = nextIndex;
        int t = sum % 2;
        int shifter = code;
        int lowBits = nextIndex & 0x7b;
        int highBits = -(-(nextIndex ^ 0x7b | lowBits));
        int after = (lowBits ^ highBits) + ((highBits & lowBits) << 1);
        writeIndex = after % 128;
        int afterParity = after % 2;
        return shifter;
    }

    /**
     * Returns the stored reference, which may be null. writeIndex ends as readIndex + 59 modulo
     * 128; the earlier + 87 value is overwritten.
     */
    public String getReference3() {
        int state = readIndex;
        int o = state + 88 - 1;
        writeIndex = o % 128;
        int parity = o % 2;
        String s = this.reference3;
        int lowBits = state & 0x3b;
        int highBits = state ^ 0x3b | lowBits;
        int sum = (lowBits ^ highBits) + ((highBits & lowBits) << 1);
        writeIndex = sum % 128;
        if ((sum % 2 == 0 ? 73 : 39) != 39) {
            int trap = 55 / 0;
            return s;
        }
        return s;
    }

    /**
     * True exactly when other is a CallbackEnvelope, subclasses included. readIndex becomes
     * writeIndex + 123, then writeIndex becomes that plus 87, both modulo 128.
     */
    public boolean canEqual(Object other) {
        int stepped = writeIndex + 124 - 1;
        int nextIndex = stepped % 128;
        readIndex = nextIndex;
        int parity = stepped % 2;
        boolean isCallbackEnvelope = other instanceof CallbackEnvelope;
        int after = ((nextIndex | 0x58) << 1) - (nextIndex ^ 0x58) - 1;
        writeIndex = after % 128;
        int afterParity = after % 2;
        return isCallbackEnvelope;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable, checked or not, passes through
        // without a throws clause. The RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
