/*
 * Holds a name and a value string and maps them to and from a JSONObject through BaseModel. wrap
 * delegates to readFields, which calls super.wrap with the object and then reads both fields with
 * getString. toJson writes the same two fields into a new JSONObject. The JSON keys are not
 * written out in the source; decodeText rebuilds them on every call from the static seed and
 * alphabet tables. Every method except the constructors and sneakyThrow also advances the shared
 * counter and generation fields modulo 128.
 */
package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Name/value pair that can be read from and written to JSON.
 */
public class KeyValueRecord extends BaseModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized records readable for as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -3929780752383499306L;
    private static char seed = 0x4;
    private static final String EMPTY_KEY = null;
    private static final String NO_VALUE = null;
    private static int counter;

    private static int generation = 0x1;

    /**
     * decodeText looks up output characters in this table by computed position, so every such
     * position must be below its length.
     */
    private static char[] alphabet = {};

    private String name;
    private String value;

    public KeyValueRecord() {
    }

    /**
     * Works through source two characters at a time into a new array of the requested length. An
     * equal pair is shifted character by character. For an unequal pair, each character is split
     * with IntArithmetic.divide and IntArithmetic.remainder by seed. The parts are then recombined
     * with multiplyAdd, in some cases after previousIndex, and the result selects output
     * characters from alphabet.
     */
    private static String decodeText(final byte shift, final String source, int length) {
        int first = counter + 7;
        generation = first % 128;
        if (first % 2 == 0) {
            char[] original = (source != null) ? source.toCharArray() : null;
            char[] mapIndices = alphabet;
            char buffer = seed;
            char[] target = new char[length];
            if (length % 2 != 0) {
                int matrix = generation + 77;
                counter = matrix % 128;
                if (matrix % 2 != 0) {
                    length += 66;
                    target[length] = (char)(original[length] >>> shift);
                } else {
                    // On this path an odd length is cut by one after its last character is shifted
                    // on its own, so the loop below walks whole pairs only.
                    length--;
                    target[length] = (char)(original[length] - shift);
                }
            }
            if (length > 1) {
                for (int index = 0; index < length; index += 2) {
                    int step = counter;
                    int matrix = step + 57;
                    generation = matrix % 128;
                    int parity = matrix % 2;
                    char l = original[index];
                    int pair = index + 1;
                    char r = original[pair];
                    if (l == r) {
                        step += 121;
                        generation = step % 128;
                        if (step % 2 == 0) {
                            target[index] = (char)(l * shift);
                            target[index * 0] = (char)(r << shift);
                        } else {
                            target[index] = (char)(l - shift);
                            target[pair] = (char)(r - shift);
                        }
                    } else {
                        int p1 = IntArithmetic.divide(l, buffer);
                        int r1 = IntArithmetic.remainder(l, buffer);
                        int p2 = IntArithmetic.divide(r, buffer);
                        int r2 = IntArithmetic.remainder(r, buffer);
                        // With different remainders and different quotients, each output character
                        // pairs its own quotient with its partner's remainder.
                        if (r1 != r2) {
                            if (p1 != p2) {
                                int res1 = IntArithmetic.multiplyAdd(p1, r2, buffer);
                                int res2 = IntArithmetic.multiplyAdd(p2, r1, buffer);
                                target[index] = mapIndices[res1];
                                target[pair] = mapIndices[res2];
                            } else {
                                // With equal quotients but different remainders, each remainder
                                // passes through previousIndex before it is recombined with its
                                // own quotient.
                                int w1 = IntArithmetic.previousIndex(r1, buffer);
                                int w2 = IntArithmetic.previousIndex(r2, buffer);
                                int res1 = IntArithmetic.multiplyAdd(p1, w1, buffer);
                                int res2 = IntArithmetic.multiplyAdd(p2, w2, buffer);
                                target[index] = mapIndices[res1];
                                target[pair] = mapIndices[res2];
                            }
                        } else {
                            // With equal remainders, the two quotients pass through previousIndex
                            // instead, and each keeps its own remainder.
                            int p = IntArithmetic.previousIndex(p1, buffer);
                            int r3 = IntArithmetic.previousIndex(p2, buffer);
                            int res1 = IntArithmetic.multiplyAdd(p, r1, buffer);
                            int res2 = IntArithmetic.multiplyAdd(r3, r2, buffer);
                            target[index] = mapIndices[res1];
                            target[pair] = mapIndices[res2];
                        }
                    }
                }
            }
            return new String(target);
        }
        throw null;
    }

    /**
     * Retrieves the key text.
     * 
     * @return key as String
     */
    public String getName() {
        int inspect = generation + 0x3b;
        counter = inspect % 128;
        if (inspect % 2 == 0) {
            return name;
        }
        throw null;
    }

    /**
     * Populates this record from JSON.
     */
    @Override
    public BaseModel wrap(final JSONObject data) {
        int monitor = counter + 0x5d;
        generation = monitor % 128;
        int parity = monitor % 2;
        // Returns the same object that readFields filled in, typed as BaseModel for callers of
        // wrap.
        KeyValueRecord result = readFields(data);
        monitor = counter + 0x27;
        generation = monitor % 128;
        parity = monitor % 2;
        return result;
    }

    /**
     * Emit JSON
     */
    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // The keys come from decodeText with the pairs (0x61, 5) and (0x6f, 10), the same
            // pairs as the even branch of readFields, so a record written here is read back
            // through that branch.
            JSONObject data = new JSONObject()
                    .put( decodeText( (byte) 0x61, "", 5).intern(), name)
                    .put( decodeText( (byte) 0x6f, "", 10).intern(), value);
            int monitor = counter + 104 - 1;
            generation = monitor % 128;
            int parity = monitor % 2;
            return data;
        } catch (JSONException e) {
            // sneakyThrow rethrows the JSONException object as it is, without wrapping it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Instantiate with key and value
     */
    public KeyValueRecord(final String key, final String value) {
        // This constructor sets both fields directly and does not advance the shared counters.
        this.name = key;
        this.value = value;
    }

    /**
     * Updates key string
     */
    public void setName(final String key) {
        int s = generation + 0x35;
        counter = s % 128;
        boolean even = s % 2 == 0;
        name = key;
        if (even) {
            return;
        }
        throw null;
    }

    /**
     * Obtains value text.
     * 
     * @return value as String
     */
    public String getValue() {
        int quality = counter + 7;
        generation = quality % 128;
        if (quality % 2 != 0) {
            String result = value;
            int next = generation + 0x1d;
            counter = next % 128;
            int parity = next % 2;
            return result;
        }
        throw null;
    }

    /**
     * Reads the name and value fields from JSON.
     */
    public KeyValueRecord readFields(final JSONObject data) {
        int change = generation + 121 - 1 - 1;
        counter = change % 128;
        String temp;
        // The parity of change selects one of two pairs of key arguments for decodeText; the even
        // pair matches the one toJson writes with.
        if (change % 2 == 0) {
            super.wrap(data);
            name = getString( decodeText( (byte) 0x61, "", 5).intern());
            temp = decodeText( (byte) 0x6f, "", 10);
        } else {
            super.wrap(data);
            name = getString( decodeText( (byte) 0x3f, "", 2).intern());
            temp = decodeText( (byte) 0x48, "", 54);
        }
        value = getString(temp.intern());
        change = generation + 0x48 - 1;
        counter = change % 128;
        if (change % 2 == 0) {
            return this;
        }
        throw null;
    }

    /**
     * Modify value entry
     */
    public void setValue(final String value) {
        int route = counter + 0x33;
        generation = route % 128;
        boolean even = route % 2 == 0;
        // The new value is stored before the parity test, so it is kept whichever path follows.
        this.value = value;
        if (even) {
            int trap = 40 / 0;
        }
        route = generation + 0x5d;
        counter = route % 128;
        if (route % 2 == 0) {
            return;
        }
        throw null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original exception propagates
        // unchanged, while the RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
