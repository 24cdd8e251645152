/*
 * Holds a credential made of a name string, a value string and a CvmType, and gives it
 * field-by-field equality and hashing. Each getter, each setter, and equals, hashCode and canEqual
 * also advance two static counters. Each step reads one counter, adds a constant through bitwise
 * identities and stores the sum modulo 128 in the other, and the parity of that sum picks the
 * branch taken. equals and hashCode read fields through the getters and call the per-field
 * comparison and hash methods reflectively, by names built by decode from a key stream driven by
 * KeyStream.advance. Throwables from those calls leave through rethrow.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;

import java.io.Serializable;

public class CvmCredential extends BaseModel implements Serializable {
    /**
     * Explicit UID for the instance fields here and in BaseModel; the static counters and key
     * fields are not part of the serialized state.
     */
    private static final long serialVersionUID = 5038513876421028483L;
    // Key material mixed into every decoded character
    private static char keyChar;
    private static int keyInt;
    private static long keyLong = -5371728180902938992L;
    // Control-flow counters updated on every call
    private static int stepCounter = 1;
    /**
     * stepCounter starts at 1 and checkCounter at 0; both are static, so they are shared by every
     * instance and every caller, and the branch a call takes depends on all calls made before it.
     */
    private static int checkCounter;
    /**
     * These fields are read inside equals and hashCode only through the getters, so each
     * comparison or hash also moves the counters.
     */
    private String name;
    private String value;
    private CvmType cvmType;

    /**
     * Constructors only store fields and never touch the counters; the two-argument form below
     * leaves cvmType null.
     */
    public CvmCredential() {}

    @Override
    public boolean equals(Object other) {
        try {
            // mixed equals seed minus 1, because (x | -1) << 1 is -2 and -~x is x + 1; with
            // stepCounter 1, seed is 61, mixed is 60 and checkCounter becomes 60.
            int seed = stepCounter + 61 - 1;
            int mixed = ((seed | 0xffffffff) << 1) - ~seed;
            int current = mixed % 128;
            checkCounter = current;
            int parity = mixed % 2;
            boolean fallback = false;
            // Identity is tested before any field is read, so comparing an object with itself
            // returns true and leaves stepCounter at checkCounter plus 91, modulo 128.
            if ((other == this ? 0 : 1) != 1) {
                int next = current + 53;
                stepCounter = next % 128;
                int low = next % 2;
                current += 91;
                stepCounter = current % 128;
                int high = current % 2;
                return true;
            }
            if ((!(other instanceof CvmCredential) ? 1 : 0) != 0) {
                current += 75;
                int next = current % 128;
                stepCounter = next;
                boolean outcome = (current % 2 == 0 ? 0 : 1) != 1 ? true : fallback;
                int low = next & 0x53;
                int high = ((next | 0x53) & ~low) + (low << 1);
                checkCounter = high % 128;
                int carry = high % 2;
                return outcome;
            }
            // The cast cannot fail, because the instanceof test above has already returned for
            // every other type.
            CvmCredential that = (CvmCredential) other;
            // canEqual lets the other object refuse the match. Here sum is check plus 63, because
            // (a ^ b) + ((a & b) << 1) equals a + b; an odd sum returns false, e.g. checkCounter 0
            // gives 63, odd, so false.
            if ((!that.canEqual(this) ? 1 : 0) != 0) {
                int check = checkCounter;
                int next = ((check | 0x39) << 1) - (check ^ 0x39);
                stepCounter = next % 128;
                int low = next % 2;
                int high = check ^ 0x3f;
                int carry = (check & 0x3f) << 1;
                int sum = (high & carry) + (carry | high);
                stepCounter = sum % 128;
                if ((sum % 2 == 0 ? 0 : 74) != 0) {
                    return false;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            String name = getName();
            String otherName = that.getName();
            // Breaking out of nameMismatch skips the value and type checks and lands on the final
            // step that returns false; when both names are null, control falls through to the
            // value check.
            nameMismatch: {
                // A null name matches only a null otherName; a non-null otherName breaks out as a
                // mismatch.
                if ((name == null ? 71 : 73) != 73) {
                    int next = stepCounter;
                    int low = (next & 0x53) + (next | 0x53);
                    int high = low % 128;
                    checkCounter = high;
                    int carry;
                    if ((low % 2 != 0 ? 0 : 1) != 1) {
                        try {
                            int sum = 39 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (otherName != null) {
                            carry = (high & 0x16) + (high | 0x16) - 1;
                            stepCounter = carry % 128;
                            int sum = carry % 2;
                            break nameMismatch;
                        }
                    } else if (otherName != null) {
                        carry = (high & 0x16) + (high | 0x16) - 1;
                        stepCounter = carry % 128;
                        int sum = carry % 2;
                        break nameMismatch;
                    }
                } else {
                    int check = checkCounter;
                    // next is check plus 93, since ((a | b) << 1) - (a ^ b) equals a + b; e.g.
                    // checkCounter 10 stores 103 in stepCounter. folded then works out to low plus
                    // 45, and its parity picks one of the two call paths.
                    int next = ((check | 0x5d) << 1) - (check ^ 0x5d);
                    int low = next % 128;
                    stepCounter = low;
                    int high = next % 2;
                    int carry = low & 0x2d;
                    int sum = (low ^ 0x2d | carry) << 1;
                    int total = -((low | 0x2d) & ~carry);
                    int folded = ((sum | total) << 1) - (total ^ sum);
                    checkCounter = folded % 128;
                    int marker = folded % 2 != 0 ? 34 : 19;
                    try {
                        if (marker != 34) {
                            Object[] args = {otherName};
                            // Looks up a public Object method with one Object parameter by its
                            // decoded name, invokes it on name with otherName, and treats a false
                            // Boolean result as a mismatch.
                            if ((!((Boolean) Object.class
                                    .getMethod(decode('\u358b', 0, "",
                                    "", "").intern(), Object.class)
                                    .invoke(name, args)).booleanValue() ? 1 : 0) == 1) {
                                break nameMismatch;
                            }
                        } else {
                            Object[] args = new Object[1];
                            args[1] = otherName;
                            if ((!((Boolean) Object.class
                                    .getMethod(decode('\u358b', 1, "",
                                    "", "").intern(), Object.class)
                                    .invoke(name, args)).booleanValue() ? 0 : 1) == 0) {
                                break nameMismatch;
                            }
                        }
                    } catch (Throwable e) {
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException, so the cause is rethrown first to surface the
                        // original throwable, and the wrapper only when no cause exists.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                String value = getValue();
                String otherValue = that.getValue();
                // Breaking out of valueMatches means the values agree and moves on to cvmType;
                // falling through reaches the step that returns false. Two null values count as
                // equal, and a single null is a mismatch.
                valueMatches: {
                    if ((value == null ? 1 : 0) != 1) {
                        int next = stepCounter;
                        int low = next & 0x4d;
                        // high is next plus 77 through the same add-by-bit-split identity, so
                        // checkCounter becomes stepCounter plus 77, modulo 128.
                        int high = ((next ^ 0x4d | low) << 1) - ((next | 0x4d) & ~low);
                        checkCounter = high % 128;
                        int carry = high % 2;
                        int sum;
                        try {
                            Object[] args = {otherValue};
                            // The same reflective one-argument comparison as for names, called on
                            // value with otherValue; sum is 1 only for a true result.
                            sum = !((Boolean) Object.class
                                    .getMethod(decode('\u358b', 0, "",
                                    "", "").intern(), Object.class)
                                    .invoke(value, args)).booleanValue() ? 0 : 1;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (sum == 1) {
                            break valueMatches;
                        }
                    } else {
                        int next = stepCounter;
                        int low = next & 1;
                        int high = (next ^ 1 | low) << 1;
                        int carry = -(~low & (next | 1));
                        int sum = (high & carry) + (high | carry);
                        checkCounter = sum % 128;
                        if ((sum % 2 != 0 ? 0 : 1) == 0) {
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // With value null, only a null otherValue lets the comparison go on.
                        if (otherValue == null) {
                            break valueMatches;
                        }
                        next += 14;
                        int total = next - 1;
                        checkCounter = total % 128;
                        int folded = total % 2;
                    }
                    int next = stepCounter;
                    // low is stepCounter plus 125; an even low gives 47 and returns false, e.g.
                    // stepCounter 1 gives 126, even, so false.
                    int low = (next ^ 0x7d) + ((next & 0x7d) << 1);
                    checkCounter = low % 128;
                    if ((low % 2 != 0 ? 42 : 47) == 47) {
                        return false;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                CvmType ownType = getCvmType();
                CvmType otherType = that.getCvmType();
                // Same shape as valueMatches: breaking out means the types agree. A mismatch
                // reaches the plain return false below, whatever the counters hold.
                typeMatches: {
                    if ((ownType == null ? 0 : 1) != 0) {
                        int check = checkCounter;
                        int next = check & 0x3b;
                        int low = next + (check ^ 0x3b | next);
                        stepCounter = low % 128;
                        int high = low % 2;
                        // Both counter steps here reduce to sums: low is check plus 59 and carry
                        // is check plus 79, so stepCounter ends at checkCounter plus 79, since ~-x
                        // is x - 1.
                        int carry = ((check ^ 0x4f | check & 0x4f) << 1) - ~-(~check & 0x4f | check & ~0x4f) - 1;
                        stepCounter = carry % 128;
                        int sum = carry % 2;
                        int total;
                        try {
                            Object[] args = {otherType};
                            total = !((Boolean) Object.class
                                    .getMethod(decode('\u358b', 0, "",
                                    "", "").intern(), Object.class)
                                    .invoke(ownType, args)).booleanValue() ? 0 : 1;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (total == 1) {
                            break typeMatches;
                        }
                    } else {
                        int check = checkCounter;
                        // next is check plus 89. Two null types match; a null ownType with a
                        // non-null otherType falls to the mismatch return.
                        int next = ((check | 0x59) << 1) - (check ^ 0x59);
                        stepCounter = next % 128;
                        int low = next % 2;
                        if (otherType == null) {
                            break typeMatches;
                        }
                        int high = check ^ 3;
                        int carry = ((check & 3 | high) << 1) - ~-high - 1;
                        stepCounter = carry % 128;
                        int sum = carry % 2;
                    }
                    int next = stepCounter;
                    int low = next ^ 0x25;
                    int high = ((next & 0x25 | low) << 1) - ~-low - 1;
                    checkCounter = high % 128;
                    int carry = high % 2;
                    return false;
                }
                // Reached only when name, value and cvmType all matched; high is checkCounter plus
                // 81, and an odd high leads to return true.
                int check = checkCounter;
                int next = check & 0x51;
                int low = -(-(check | 0x51));
                int high = ((next | low) << 1) - (low ^ next);
                stepCounter = high % 128;
                if ((high % 2 == 0 ? 21 : 37) != 37) {
                    try {
                        int carry = 32 / 0;
                        return true;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return true;
            }
            // Every break out of nameMismatch arrives here; low is checkCounter plus 51 and an odd
            // low returns false, e.g. checkCounter 0 gives 51, odd, so false.
            int next = checkCounter + 52;
            int low = ~next + ((next & ~0) << 1);
            stepCounter = low % 128;
            if ((low % 2 == 0 ? 67 : 51) != 67) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // Every throwable, including checked ones unwrapped from reflective calls, leaves
            // unchanged through rethrow instead of being declared.
            throw rethrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            int check = checkCounter;
            // seed is checkCounter plus 57 through the xor-plus-shifted-and identity.
            int seed = (check ^ 0x39) + ((check & 0x39) << 1);
            stepCounter = seed % 128;
            int seedParity = seed % 2;
            String name = getName();
            int fallbackValue = 55;
            int typeHash = 43;
            int nameHash;
            // A non-null name is hashed by a no-argument method looked up by decoded name and
            // invoked reflectively, and its Integer result is unboxed. The two lookups differ only
            // in the decode offset, and the parity of total, which equals low plus 121, picks one.
            if ((name == null ? 1 : 0) != 1) {
                int current = checkCounter;
                int next = (current & 0x37) + (current | 0x37);
                int low = next % 128;
                stepCounter = low;
                int high = next % 2;
                int carry = (low ^ 0x79 | low & 0x79) << 1;
                int sum = -(~low & 0x79 | low & ~0x79);
                int total = (carry ^ sum) + ((sum & carry) << 1);
                checkCounter = total % 128;
                int folded = total % 2 != 0 ? 43 : 66;
                try {
                    nameHash = folded != 43
                            ? (Integer) Object.class
                            .getMethod(decode('\0', 0, "",
                            "", "").intern(), null).invoke(name, null)
                            : (Integer) Object.class
                            .getMethod(decode('\0', 1, "",
                            "", "").intern(), null).invoke(name, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int current = checkCounter;
                int next = current ^ 0x19;
                int low = -(-((current & 0x19) << 1));
                int high = (next & low) + (next | low);
                stepCounter = high % 128;
                int carry = high % 2;
                int sum = current & 0x7d;
                int total = (current | 0x7d) & ~sum;
                int folded = sum << 1;
                int marker = ((total | folded) << 1) - (total ^ folded);
                stepCounter = marker % 128;
                int shifted = marker % 2;
                // A null name contributes the constant 43.
                nameHash = 43;
            }
            // carry is nameHash plus 59, split into xor and shifted-and parts, and sum multiplies
            // it by 59, giving (nameHash + 59) * 59 with int wrap-around on overflow.
            int next = 0x3b & nameHash;
            int low = (nameHash | 0x3b) & ~next;
            int high = next << 1;
            int carry = (low & high) + (low | high);
            String value = getValue();
            int sum = carry * 59;
            int valueHash;
            if ((value == null ? 48 : 1) != 48) {
                int current = checkCounter;
                int total = current & 0x63;
                int folded = -(-(current ^ 0x63 | total));
                int marker = (total ^ folded) + ((folded & total) << 1);
                int shifted = marker % 128;
                stepCounter = shifted;
                int scaled = marker % 2;
                int merged = shifted & 1;
                int combined = -(-(shifted ^ 1 | merged));
                int tail = (merged & combined) + (combined | merged);
                checkCounter = tail % 128;
                int tailMix = tail % 2;
                try {
                    valueHash = (Integer) Object.class
                            .getMethod(decode('\0', 0, "",
                            "", "").intern(), null).invoke(value, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int recheck = checkCounter;
                int tailNext = ((recheck | 1) << 1) - (recheck ^ 1);
                stepCounter = tailNext % 128;
                int tailParity = tailNext % 2;
            } else {
                int total = stepCounter;
                int folded = total & 0x65;
                int marker = ((total ^ 0x65 | folded) << 1) - ((total | 0x65) & ~folded);
                checkCounter = marker % 128;
                // For a null value, marker is stepCounter plus 101; an even marker gives 43 and an
                // odd one gives 55.
                valueHash = (marker % 2 != 0 ? 0 : 1) == 1 ? 43 : fallbackValue;
            }
            // folded is valueHash plus 1, since -~x is x + 1, and shifted subtracts that 1 again,
            // so shifted is sum plus valueHash before the next multiply by 59.
            int total = -(-valueHash);
            int folded = -((total | 0xffffffff) & ~(total & ~0));
            int marker = (sum ^ folded) + ((folded & sum) << 1);
            int shifted = ((marker | 0xffffffff) << 1) - ~marker;
            CvmType ownType = getCvmType();
            int scaled = shifted * 59;
            // With a null type, typeHash keeps its initial 43 unless tailMix, which is
            // checkCounter plus 25, is even, in which case it becomes 75.
            if ((ownType == null ? 22 : 84) != 84) {
                int current = checkCounter;
                int merged = current & 0x19;
                int combined = (current ^ 0x19 | merged) << 1;
                int tail = -((current | 0x19) & ~merged);
                int tailMix = ((combined | tail) << 1) - (tail ^ combined);
                stepCounter = tailMix % 128;
                if ((tailMix % 2 == 0 ? 52 : 15) == 52) {
                    typeHash = 75;
                }
            } else {
                int current = checkCounter;
                int merged = ((current | 0x43) << 1) - (~current & 0x43 | current & ~0x43);
                stepCounter = merged % 128;
                int combined = merged % 2;
                try {
                    // A non-null type is hashed through the same reflective no-argument call as
                    // name and value.
                    typeHash = (Integer) Object.class
                            .getMethod(decode('\0', 0, "",
                            "", "").intern(), null).invoke(ownType, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int recheck = checkCounter;
                int tail = recheck & 0x3b;
                int tailMix = tail - ~(recheck ^ 0x3b | tail) - 1;
                stepCounter = tailMix % 128;
                int tailNext = tailMix % 2;
            }
            int merged = -(-typeHash);
            // combined is scaled plus typeHash, so the result is ((nameHash + 59) * 59 +
            // valueHash) * 59 + typeHash. For hashes 1, 2 and 3 that is 3540, then 3542, then
            // 208978, and finally 208981.
            int combined = (scaled & merged) + (merged | scaled);
            int tail = stepCounter;
            int tailMix = tail & 0x2d;
            int tailNext = -(-(tail ^ 0x2d | tailMix));
            int tailParity = ((tailMix | tailNext) << 1) - (tailNext ^ tailMix);
            checkCounter = tailParity % 128;
            if ((tailParity % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int trap = 25 / 0;
                    return combined;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return combined;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setCvmType(CvmType type) {
        int seed = stepCounter;
        // mixed is stepCounter plus 54 and next is mixed minus 1, so checkCounter becomes
        // stepCounter plus 53, modulo 128.
        int mixed = (seed ^ 0x36) + ((seed & 0x36) << 1);
        int next = ((mixed | 0xffffffff) << 1) - ~mixed;
        checkCounter = next % 128;
        int marker = next % 2 != 0 ? 45 : 73;
        cvmType = type;
        if (marker != 73) {
            try {
                int trap = 48 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int low = seed & 0xd;
        // high is seed plus 13, since (seed & 13) + (seed | 13) equals seed + 13; with seed 1,
        // checkCounter ends at 14.
        int high = low - ~-(-(seed ^ 0xd | low)) - 1;
        checkCounter = high % 128;
        int parity = high % 2;
    }

    public void setValue(String value) {
        int seed = stepCounter;
        // mixed reduces to (seed & 19) + (seed | 19), which is seed plus 19, because ~-(-x) is -x
        // - 1.
        int mixed = (seed & 0x13) - ~-(-(seed | 0x13)) - 1;
        int current = mixed % 128;
        checkCounter = current;
        int parity = mixed % 2;
        this.value = value;
        int low = current & 5;
        int masked = ~low & (current | 5);
        int shifted = low << 1;
        // next is current plus 5, so stepCounter becomes the old stepCounter plus 24, modulo 128.
        int next = ((masked | shifted) << 1) - (shifted ^ masked);
        stepCounter = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int trap = 23 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public boolean canEqual(Object other) {
        int seed = stepCounter;
        // checkCounter first gets seed plus 109, then next, which is seed plus 27, overwrites it.
        int mixed = (seed ^ 0x6d) + ((seed & 0x6d) << 1);
        checkCounter = mixed % 128;
        int parity = mixed % 2;
        // The test is fixed before the counters move, so counter steps cannot change which objects
        // match, only whether this value is returned.
        boolean matches = other instanceof CvmCredential;
        int low = seed & 0x1b;
        int next = ((seed ^ 0x1b | low) << 1) - ((seed | 0x1b) & ~low);
        checkCounter = next % 128;
        if ((next % 2 != 0 ? 94 : 85) != 94) {
            return matches;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public CvmCredential(String name, String value, CvmType cvmType) {
        this.name = name;
        this.value = value;
        this.cvmType = cvmType;
    }

    public void setName(String name) {
        // next is stepCounter plus 121; an odd next gives marker 37. The field is assigned before
        // that marker is checked.
        int next = stepCounter + 122 - 1;
        checkCounter = next % 128;
        int marker = next % 2 != 0 ? 37 : 24;
        this.name = name;
        if (marker != 37) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getValue() {
        int seed = stepCounter;
        // mixed is stepCounter plus 123, since twice (a | b) minus (a ^ b) equals a + b.
        int mixed = ((seed | 0x7b) << 1) - (~seed & 0x7b | seed & ~0x7b);
        int current = mixed % 128;
        checkCounter = current;
        int marker = mixed % 2 != 0 ? 14 : 25;
        String result = value;
        if (marker != 25) {
            try {
                int trap = 11 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // next is current plus 79; an odd next returns the value read before the counter steps.
        int next = (current & ~0x4f | ~current & 0x4f) + ((current & 0x4f) << 1);
        stepCounter = next % 128;
        if ((next % 2 == 0 ? 70 : 48) == 48) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public CvmType getCvmType() {
        int seed = stepCounter;
        int flipped = seed ^ 0x73;
        int shifted = (seed & 0x73 | flipped) << 1;
        int negated = -flipped;
        // shifted is twice (seed | 115) and negated is -(seed ^ 115), so mixed is stepCounter plus
        // 115; an even mixed returns the field.
        int mixed = (shifted & negated) + (shifted | negated);
        int current = mixed % 128;
        checkCounter = current;
        if ((mixed % 2 != 0 ? 0 : 1) != 0) {
            CvmType result = cvmType;
            // stepCounter becomes checkCounter plus 69, modulo 128.
            int next = (current & 0x45) + (current | 0x45);
            stepCounter = next % 128;
            int parity = next % 2;
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public CvmCredential(String name, String value) {
        this.name = name;
        this.value = value;
    }

    // Decodes an obfuscated string from the given key and state material
    private static String decode(char mask, int offset, String data, String keySource, String stateSource) {
        Object stateChars = stateSource;
        Object keyChars = keySource;
        Object dataChars = data;
        // Each source string becomes a char array only when non-null; a null source passes through
        // unchanged to the casts below.
        if ((stateSource != null ? 0 : 1) == 0) {
            int next = stepCounter + 61;
            checkCounter = next % 128;
            int parity = next % 2;
            stateChars = stateSource.toCharArray();
        }
        char[] state = (char[]) stateChars;
        char[] key = (char[]) (keySource != null ? keySource.toCharArray() : keyChars);
        if (data != null) {
            int next = stepCounter + 87;
            checkCounter = next % 128;
            int parity = next % 2;
            dataChars = data.toCharArray();
        }
        char[] input = (char[]) dataChars;
        char[] keyCopy = (char[]) key.clone();
        char[] stateCopy = (char[]) state.clone();
        // The mask is XORed into the first key char and the offset added to the third state char,
        // so the same strings with another mask or offset give another key stream; offset 1 raises
        // stateCopy[2] by one.
        keyCopy[0] = (char) (mask ^ keyCopy[0]);
        stateCopy[2] += (char) offset;
        int length = input.length;
        char[] output = new char[length];
        int next = stepCounter + 115;
        checkCounter = next % 128;
        int parity = next % 2;
        int index = 0;
        while ((index < length ? 1 : 0) == 1) {
            // At each position KeyStream.advance first gets both copies and the index, and then
            // the input char is XORed with keyCopy[(index + 3) % 4]: index 0 reads keyCopy[3],
            // index 1 reads keyCopy[0], index 6 reads keyCopy[1].
            KeyStream.advance(keyCopy, stateCopy, index);
            // The XOR is carried out in long and narrowed to char, so only the low 16 bits of
            // keyLong and keyInt affect the output.
            output[index] = (char) (int) (input[index] ^ keyCopy[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
            index++;
            // Each iteration sets stepCounter to checkCounter plus 105, modulo 128.
            int step = checkCounter + 105;
            stepCounter = step % 128;
            int stepParity = step % 2;
        }
        return new String(output);
    }

    public String getName() {
        int check = checkCounter;
        int low = check & 0x4f;
        int shifted = (check ^ 0x4f | low) << 1;
        int negated = -((check | 0x4f) & ~low);
        // next is checkCounter plus 79; an odd next returns name, e.g. checkCounter 0 gives 79,
        // odd, so name comes back.
        int next = (shifted & negated) + (negated | shifted);
        stepCounter = next % 128;
        if ((next % 2 == 0 ? 90 : 71) != 90) {
            return name;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each throw rethrow(...) site, so the compiler needs
        // no throws clause, while at run time the cast is unchecked and the original throwable
        // leaves as it is; the return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
