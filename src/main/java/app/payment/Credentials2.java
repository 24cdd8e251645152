/*
 * Holds a key string and a value string as a serializable model, converts them to and from JSON,
 * and compares and hashes instances by both fields. Every method except the constructors and
 * rethrow also advances the static counters stepIndex and stepCounter with bitwise arithmetic
 * reduced modulo 128. The parity of those results selects which branch runs, so the counters are
 * shared by all instances and calls. JSON field names and the names of methods invoked by
 * reflection are built at run time by decryptString from the static tables. Exceptions from
 * reflective calls are unwrapped to their cause and passed on unchecked through rethrow.
 */
package app.payment;

import app.util.BitOps2;

import java.io.Serializable;

import org.json.JSONObject;

public class Credentials2 extends BaseModel implements Serializable {
    /**
     * Fixed stream identifier for Java serialization; changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3459690553662556843L;

    /**
     * The stored key: getKey returns it, toJson writes it and wrap reads it back, both under the
     * first of the two field names built by decryptString.
     */
    private String key5;
    private String value;
    /**
     * Each new value is an int taken modulo 128, so it stays between -127 and 127, and its parity
     * decides branches in the next method that reads it.
     */
    private static int stepIndex = 0, stepCounter = 1;

    private static final String probeName = null;
    private static final String probeAltName = null;
    /**
     * Added to the length argument of decryptString to give the character count; a length of -77
     * gives 80 - 77 = 3 characters, and a length of -80 gives 0 characters and an empty string.
     */
    private static int offset = 80;
    /**
     * Read in place of cipherBytes whenever that array is null; its entries are shorts rather than
     * bytes.
     */
    private static short[] keyTable;
    /**
     * Source table for decryptString: each entry, after shift and mask are applied, is the step
     * from one output character to the next.
     */
    private static byte[] cipherBytes = { 0, 19, 1, -11, 44, -32, -19, 3, 7, 11, -20, 4, 12, 1, -11, 44, -37, -11, 18, -7, 0, 0, 0, 0 };
    /**
     * seedA moves the index argument to a table position and seedB moves charBase to the first
     * character code; index 331548179 plus seedA is 0.
     */
    private static int seedA = -331548179, seedB = -1994996151;

    public Credentials2()
    {
    }

    public Credentials2(String s, String s1)
    {
        key5 = s;
        value = s1;
    }

    // Decodes a string from the static tables.
    private static String decryptString(short shift, byte mask, int index, int length, int charBase)
    {
        // Builds count characters: the first comes from charBase alone, and each later one adds a
        // table-derived step to the previous character while a cursor walks through the table.
        StringBuilder builder = new StringBuilder();
        int bias = offset;
        int count = length + bias;
        int flag = 0;
        int pos = 1;
        int fromTable;
        // Only a count of exactly -1, that is a length of -81, takes its length from the table
        // instead of from the argument.
        if ((count == -1 ? 35 : 5) != 5) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            int state = stepCounter + 43;
            stepIndex = state % 128;
            if (state % 2 != 0) {
                throw null;
            }
            byte[] bytes = cipherBytes;
            if (bytes != null) {
                // The signed table entry at seedA + index, plus offset, replaces count.
                count = (byte) (bytes[seedA + index] + bias);
            } else {
                count = (short) (keyTable[seedA + index] + bias);
            }
        }
        // A count of zero or below skips the loop and returns an empty string.
        if (count > 0) {
            int state = stepIndex + 37;
            stepCounter = state % 128;
            int start;
            // The parity of the advanced counter picks the starting cursor; on the odd path with
            // index 331548179 and count 3 the start is 0 + 3 - 2 = 1, so steps that take the
            // minus-one path read positions 1 then 0.
            if ((state % 2 == 0 ? 76 : 3) != 3) {
                start = index / count % 2 * seedA;
                if (fromTable != 0) {
                    flag = 1;
                }
            } else {
                start = index + count - 2 + seedA;
                if ((fromTable != 0 ? 1 : 0) != 0) {
                    flag = 1;
                }
            }
            // flag adds one to the start only when the length came from the table.
            int cursor = start + flag;
            // The cast keeps the low 16 bits of charBase + seedB as the first character.
            char current = (char) (charBase + seedB);
            builder.append(current);
            int round = stepCounter + 91;
            stepIndex = round % 128;
            for (; pos < count; pos++) {
                byte[] bytes = cipherBytes;
                int nextCursor;
                int nextChar;
                short digit;
                if (bytes != null) {
                    // An odd step value moves the cursor up by 52 and subtracts the shifted,
                    // masked entry; an even one moves it down by one and adds (entry + shift) XOR
                    // mask, so with shift and mask 0 a previous code 100 and an entry 5 give 105.
                    int step = stepCounter + 75;
                    stepIndex = step % 128;
                    if (step % 2 != 0) {
                        nextCursor = cursor + 52;
                        nextChar = current - ((byte) (bytes[cursor] >>> shift) ^ mask);
                    } else {
                        nextCursor = cursor - 1;
                        digit = (byte) (bytes[cursor] + shift);
                        nextChar = current + (digit ^ mask);
                    }
                } else {
                    // The short table always steps the cursor down by one and adds (entry + shift)
                    // XOR mask.
                    short[] table = keyTable;
                    nextCursor = cursor - 1;
                    digit = (short) (table[cursor] + shift);
                    nextChar = current + (digit ^ mask);
                }
                // Narrowing to char wraps the sum to 16 bits before it becomes the base for the
                // next step.
                current = (char) nextChar;
                cursor = nextCursor;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        // Reflective calls can throw checked exceptions, so the whole body is wrapped and anything
        // thrown leaves through rethrow unchanged.
        try {
            int state = stepIndex + 33;
            int counter = state % 128;
            stepCounter = counter;
            if ((o == this ? 0 : 1) != 1) {
                // (counter & 0x47) + (counter | 0x47) equals counter + 0x47; the bitwise
                // expressions throughout this class compute ordinary sums and differences in this
                // way.
                int mixed = (counter & 0x47) + (counter | 0x47);
                int next = mixed % 128;
                stepIndex = next;
                // For the same reference the result is true when mixed is even and false when it
                // is odd.
                boolean result = (mixed % 2 != 0 ? 11 : 58) != 11;
                int low = next & 0x43;
                int high = -(-(next | 0x43));
                int sum = (low ^ high) + ((low & high) << 1);
                stepCounter = sum % 128;
                return result;
            }
            // A null argument or one of another type goes to the final steps of the method, which
            // return false for an odd check.
            int notInstance = !(o instanceof Credentials2) ? 1 : 0;
            if (notInstance != 1) {
                Credentials2 other = (Credentials2) o;
                // Asking other.canEqual(this) lets a subclass that overrides canEqual refuse
                // equality; on refusal false is returned when check is odd.
                if ((!other.canEqual(this) ? 46 : 61) != 61) {
                    int current = stepIndex;
                    int sum = current + 59 - 1;
                    int next = ~sum + ((sum & ~0) << 1);
                    stepCounter = next % 128;
                    int low = current & 0x7d;
                    int high = current ^ 0x7d | low;
                    int check = (low ^ high) + ((high & low) << 1);
                    stepCounter = check % 128;
                    if ((check % 2 == 0 ? 29 : 91) != 29) {
                        return false;
                    }
                    throw null;
                }
                // Leaving the keys block with break means the keys matched and comparison moves on
                // to the values; reaching the end of the block returns false.
                String key = getKey();
                String otherKey = other.getKey();
                keys: {
                    // With a non-null key, the match test invokes on key a public method of Object
                    // that takes one Object, named by decryptString, passing otherKey; the parity
                    // of check picks one of two length arguments for the name.
                    if ((key == null ? 11 : 40) != 11) {
                        int current = stepIndex;
                        int low = current & ~0x35 | 0x35 & ~current;
                        int high = (current & 0x35) << 1;
                        int sum = ((low | high) << 1) - (low ^ high);
                        stepCounter = sum % 128;
                        int check = ((current | 0x7a) << 1) - (current ^ 0x7a) - 1;
                        stepCounter = check % 128;
                        int route = check % 2 == 0 ? 41 : 13;
                        try {
                            if (route != 41) {
                                Object[] args = {otherKey};
                                // A Boolean true from the call counts as a match and breaks out of
                                // the block.
                                if ((!((Boolean) Object.class
                                        .getMethod(decryptString((short) 0, (byte) 0, 331548187, -74, 1994996252).intern(),
                                        Object.class).invoke(key, args)).booleanValue() ? 1 : 0) == 0) {
                                    break keys;
                                }
                            } else {
                                Object[] args = new Object[1];
                                args[1] = otherKey;
                                Class<Object> type = Object.class;
                                String name = decryptString((short) 0, (byte) 0, 331548187, 73, 1994996252).intern();
                                Class[] types = new Class[1];
                                types[1] = Object.class;
                                if ((!((Boolean) type.getMethod(name, types).invoke(key, args)).booleanValue() ? 0 : 1) != 0) {
                                    break keys;
                                }
                            }
                        } catch (Throwable e) {
                            // Method.invoke wraps an exception thrown by the target in
                            // InvocationTargetException, so the cause is rethrown to surface the
                            // target's own exception.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        // A null key matches only a null otherKey.
                        int current = stepCounter;
                        int low = current & 0x39;
                        int high = (current ^ 0x39 | low) << 1;
                        int neg = -(~low & (current | 0x39));
                        int sum = ((high | neg) << 1) - (high ^ neg);
                        stepIndex = sum % 128;
                        if (otherKey == null) {
                            break keys;
                        }
                        int check = (current & 0x71) + (current | 0x71);
                        stepIndex = check % 128;
                    }
                    // Reached only when the keys differ.
                    int current = stepIndex;
                    int low = current & 0x4f;
                    int rest = (current | 0x4f) & ~low;
                    int doubled = low << 1;
                    int sum = (rest ^ doubled) + ((rest & doubled) << 1);
                    stepCounter = sum % 128;
                    if ((sum % 2 == 0 ? 89 : 98) != 98) {
                        int trap = 54 / 0;
                        return false;
                    }
                    return false;
                }
                String ownValue = getValue();
                String otherValue = other.getValue();
                // In the values block the sense of break is reversed: break means the values
                // differ and leads to false, while reaching the end of the block means they match.
                values: {
                    // A null own value matches only a null other value.
                    if ((ownValue == null ? 1 : 0) != 0) {
                        int current = stepIndex;
                        int low = current & 0x75;
                        int sum = (~low & (current | 0x75)) - ~-(-(low << 1)) - 1;
                        stepCounter = sum % 128;
                        if ((sum % 2 == 0 ? 0 : 1) != 1) {
                            throw null;
                        }
                        if (otherValue != null) {
                            current += 104;
                            int next = current - 1;
                            stepCounter = next % 128;
                            break values;
                        }
                    } else {
                        int current = stepCounter;
                        int sum = ((current | 0x43) << 1) - (current ^ 0x43);
                        stepIndex = sum % 128;
                        int shifted = current + 6;
                        int check = ~shifted + ((shifted & ~0) << 1);
                        stepIndex = check % 128;
                        int route = check % 2 != 0 ? 46 : 84;
                        try {
                            if (route != 46) {
                                // The same one-argument reflective test as for the keys, invoked
                                // on ownValue with otherValue; here a false result breaks out as a
                                // mismatch.
                                Object[] args = {otherValue};
                                if ((!((Boolean) Object.class
                                        .getMethod(decryptString((short) 0, (byte) 0, 331548187, -74, 1994996252).intern(),
                                        Object.class).invoke(ownValue, args)).booleanValue() ? 1 : 0) == 1) {
                                    break values;
                                }
                            } else {
                                Object[] args = new Object[0];
                                args[1] = otherValue;
                                Class<Object> type = Object.class;
                                String name = decryptString((short) 1, (byte) 1, 331548187, 21, 1994996252).intern();
                                Class[] types = new Class[0];
                                types[1] = Object.class;
                                if ((!((Boolean) type.getMethod(name, types).invoke(ownValue, args)).booleanValue() ? 33 : 6) == 33) {
                                    break values;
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
                    int sum = stepIndex + 12;
                    // ((sum | -1) << 1) - ~sum reduces to sum - 1, so check is stepIndex + 11 and
                    // true comes back when stepIndex is even; for example 4 gives 15.
                    int check = ((sum | 0xffffffff) << 1) - ~sum;
                    stepCounter = check % 128;
                    if (check % 2 != 0) {
                        return true;
                    }
                    throw null;
                }
                // Values differ: false is returned when stepCounter + 0x15 is odd.
                int current = stepCounter;
                int sum = (current & 0x15) + (current | 0x15);
                stepIndex = sum % 128;
                if ((sum % 2 != 0 ? 45 : 48) != 45) {
                    return false;
                }
                int trap = 34 / 0;
                return false;
            }
            // These steps reduce to counter + 11; check then equals next + 0x5b, so false is
            // returned when next is even.
            counter += 13;
            int prev = counter - 1;
            int reduced = (prev & ~0) + (prev | 0xffffffff);
            int next = reduced % 128;
            stepIndex = next;
            int check = ((next | 0x5b) << 1) - (next ^ 0x5b);
            stepCounter = check % 128;
            if ((check % 2 == 0 ? 0 : 1) != 0) {
                return false;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public int hashCode()
    {
        // The result works out to 59 * (keyBase + keyHash) + valueHash, where a null key gives
        // keyHash 43 and a null value gives valueHash 43 or 115; with both null, keyBase 0 and
        // valueHash 43 that is 59 * 43 + 43 = 2580.
        try {
            int start = stepCounter;
            int entry = (start ^ 0x31) + ((start & 0x31) << 1);
            stepIndex = entry % 128;
            // An odd entry value selects keyBase 0 and an even one keyBase 59.
            int route = entry % 2 != 0 ? 36 : 9;
            int valueHash = 43;
            int keyBase;
            int keyHash;
            computed: {
                String key;
                present: {
                    // On both routes a non-null key breaks out of present to be hashed by
                    // reflection, while a null key falls through to keyHash 43.
                    if (route != 9) {
                        key = getKey();
                        if ((key == null ? 35 : 18) != 35) {
                            keyBase = 0;
                            break present;
                        }
                        keyBase = 0;
                    } else {
                        key = getKey();
                        if ((key == null ? 81 : 69) == 69) {
                            keyBase = 59;
                            break present;
                        }
                        keyBase = 59;
                    }
                    int state = stepCounter;
                    int mixed = ((state ^ 0x13 | state & 0x13) << 1) - (~state & 0x13 | state & ~0x13);
                    int next = stepIndex = mixed % 128;
                    int check = next + 27;
                    stepCounter = check % 128;
                    keyHash = 43;
                    break computed;
                }
                int state = stepIndex;
                int flip = state ^ 0x63;
                int mixed = ((state & 0x63 | flip) << 1) - flip;
                int next = mixed % 128;
                stepCounter = next;
                int check = (next ^ 0x79) + ((next & 0x79) << 1);
                stepIndex = check % 128;
                try {
                    // Invokes on key a public no-argument method of Object, named by
                    // decryptString, and unboxes its Integer result as keyHash.
                    keyHash = (Integer) Object.class
                            .getMethod(decryptString((short) 0, (byte) 0, 331548192, -72, 1994996255).intern(), null)
                            .invoke(key, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int after = stepCounter;
                int total = (after & 0x22) + (after | 0x22);
                int adjusted = (total & ~0) + (total | 0xffffffff);
                stepIndex = adjusted % 128;
            }
            // negated equals keyHash and inverted equals keyHash + 1, so combined is keyBase +
            // keyHash + 1 and seed, one less, is keyBase + keyHash.
            int negated = -(-keyHash);
            int inverted = -((negated | 0xffffffff) & ~(negated & ~0));
            int combined = (keyBase & inverted) + (inverted | keyBase);
            int seed = ((combined | 0xffffffff) << 1) - ~combined;
            String ownValue = getValue();
            // int overflow in this product wraps around silently.
            int result = seed * 59;
            // A null value keeps valueHash at 43, or sets it to 115 when mixed is even.
            if ((ownValue == null ? 0 : 1) != 1) {
                int state = stepIndex;
                int mixed = BitOps2.combine((state | 0x2a) << 1, state ^ 0x2a, 0, 1);
                stepCounter = mixed % 128;
                if ((mixed % 2 == 0 ? 1 : 0) == 1) {
                    valueHash = 115;
                }
                int low = state & 0x1d;
                int doubled = (state ^ 0x1d | low) << 1;
                int neg = -((state | 0x1d) & ~low);
                int check = (doubled ^ neg) + ((neg & doubled) << 1);
                stepCounter = check % 128;
            } else {
                int state = stepCounter;
                int mixed = (state ^ 0x58) + ((state & 0x58) << 1) - 1;
                stepIndex = mixed % 128;
                int low = state & 0x57;
                int doubled = (state ^ 0x57 | low) << 1;
                int neg = -((state | 0x57) & ~low);
                int check = ((doubled | neg) << 1) - (neg ^ doubled);
                stepIndex = check % 128;
                int branch = check % 2 != 0 ? 17 : 73;
                try {
                    // A non-null value is hashed by one of two reflective no-argument calls picked
                    // by the parity of check; the one with length -72 uses the same name arguments
                    // as the key call.
                    valueHash = (Integer) (branch != 73
                            ? Object.class.getMethod(decryptString((short) 0, (byte) 0, 331548192, 28, 1994996255).intern(), null)
                            .invoke(ownValue, null)
                            : Object.class.getMethod(decryptString((short) 0, (byte) 0, 331548192, -72, 1994996255).intern(), null)
                            .invoke(ownValue, null));
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int after = stepCounter;
                int shifted = (after & ~0x17 | ~after & 0x17) - ~-(-((after & 0x17) << 1)) - 1;
                stepIndex = shifted % 128;
            }
            // result - ~valueHash - 1 equals result + valueHash.
            int hash = result - ~-(-valueHash) - 1;
            int tail = stepIndex;
            int mixedTail = ((tail | 0x7a) << 1) - (tail ^ 0x7a);
            int finalState = ((mixedTail | 0xffffffff) << 1) - ~mixedTail;
            stepCounter = finalState % 128;
            return hash;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void setKey(String key)
    {
        int current = stepIndex;
        int low = current & 0x4b;
        int high = current ^ 0x4b | low;
        int sum = (low ^ high) + ((high & low) << 1);
        int next = sum % 128;
        stepCounter = next;
        // Stores the key as given; a null key is handled by equals and hashCode.
        key5 = key;
        int doubled = (next ^ 0x3f | next & 0x3f) << 1;
        int neg = -(next & ~0x3f | ~next & 0x3f);
        int check = (doubled ^ neg) + ((doubled & neg) << 1);
        stepIndex = check % 128;
        if ((check % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        throw null;
    }

    public void setValue(String value)
    {
        int current = stepIndex;
        int sum = (current & 0x31) + (current | 0x31);
        stepCounter = sum % 128;
        int route = sum % 2 == 0 ? 0 : 1;
        // The field is assigned before either counter-dependent branch runs.
        this.value = value;
        if (route == 0) {
            int trap = 45 / 0;
        }
        int check = (current & 0x52) + (current | 0x52) - 1;
        stepCounter = check % 128;
        if ((check % 2 == 0 ? 86 : 14) != 14) {
            int trap = 82 / 0;
            return;
        }
    }

    @Override
    public JSONObject toJson()
    {
        try {
            // Puts key5 and value under the two names decryptString builds, with the same
            // arguments wrap reads with, so wrap can restore what toJson writes; org.json drops a
            // name whose value is null.
            JSONObject jsonobject = new JSONObject().put(decryptString((short) 0, (byte) 0, 331548179, -77, 1994996250).intern(), key5)
                    .put(decryptString((short) 0, (byte) 0, 331548181, -73, 1994996266).intern(), value);
            int current = stepCounter;
            int sum = (current ^ 0x7e) + ((current & 0x7e) << 1);
            int check = ~sum + ((sum & ~0) << 1);
            stepIndex = check % 128;
            if ((check % 2 != 0 ? 1 : 0) != 1) {
                return jsonobject;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public boolean canEqual(Object obj)
    {
        int current = stepIndex;
        int flip = current ^ 0x47;
        int sum = ((current & 0x47 | flip) << 1) - ~-flip - 1;
        stepCounter = sum % 128;
        int route = sum % 2 == 0 ? 1 : 0;
        // True for any Credentials2 instance, subclasses included, and false for null.
        boolean result = obj instanceof Credentials2;
        if (route == 1) {
            int trap = 66 / 0;
        }
        int check = (current & 0x2b) + (current | 0x2b);
        stepCounter = check % 128;
        if ((check % 2 != 0 ? 0 : 1) == 0) {
            return result;
        }
        throw null;
    }

    public String getKey()
    {
        int current = stepCounter;
        int low = current & 0x21;
        int high = current | 0x21;
        // sum reduces to stepCounter + 0x21, so key5 is returned when stepCounter is odd; the
        // initial value 1 gives 34 and returns key5.
        int sum = (low & high) + (high | low);
        stepIndex = sum % 128;
        if ((sum % 2 != 0 ? 34 : 10) == 10) {
            return key5;
        }
        throw null;
    }

    public String getValue()
    {
        int current = stepCounter;
        // sum is stepCounter + 0x51 and value is returned when it is even; starting from 1 it is
        // 82.
        int sum = (current ^ 0x51) + ((current & 0x51) << 1);
        stepIndex = sum % 128;
        if ((sum % 2 != 0 ? 89 : 94) == 94) {
            return value;
        }
        throw null;
    }

    @Override
    public BaseModel wrap(JSONObject jsonobject)
    {
        int current = stepCounter;
        int flip = current ^ 1;
        int doubled = (current & 1 | flip) << 1;
        int neg = -flip;
        int sum = ((doubled | neg) << 1) - (doubled ^ neg);
        stepIndex = sum % 128;
        // The base class receives the JSON first, then each field is set from the inherited
        // getString called with the names toJson writes; returning this lets the call be chained.
        super.wrap(jsonobject);
        key5 = getString(decryptString((short) 0, (byte) 0, 331548179, -77, 1994996250).intern());
        value = getString(decryptString((short) 0, (byte) 0, 331548181, -73, 1994996266).intern());
        int after = stepCounter;
        int afterFlip = after ^ 0x67;
        int afterDoubled = (after & 0x67 | afterFlip) << 1;
        int afterNeg = -afterFlip;
        int check = ((afterDoubled | afterNeg) << 1) - (afterDoubled ^ afterNeg);
        stepIndex = check % 128;
        return this;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is erased, so the cast checks nothing at run time and any Throwable, checked or not,
        // leaves as it is; the RuntimeException return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
