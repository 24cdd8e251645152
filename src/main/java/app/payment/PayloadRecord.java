/*
 * Holds a label string and a CardOperation and converts them to and from a JSONObject. toJson
 * writes label and payload.getName() under two keys built by decodeString, and loadFrom reads them
 * back through CardOperation.fromValue. wrap delegates to loadFrom, which calls the superclass
 * wrap before reading. The accessors also advance the shared static counters lastState and counter
 * modulo 128. In several of them that parity decides whether the call returns or throws, so
 * results depend on earlier calls across all instances.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A generic model used for parsing any {@link JSONObject}, with a {@code label} {@code String} attribute and a
 * {@link CardOperation} attribute.
 */
public class PayloadRecord extends JsonModel {

    // State of the opaque predicates spread over the methods of this class
    private static int lastState = 0;
    private static final String emptyValue = null;
    /**
     * Passed to IntArithmetic as groupKey for every pair that decodeString maps through
     * decodeAlphabet.
     */
    private static char decodeKey = (char) 3;
    private static int counter = 1;
    private static final String nullMarker = null;
    private static char[] decodeAlphabet = new char[0];

    /**
     * Decodes an encoded string constant by a pairwise substitution over {@code decodeAlphabet}.
     */
    private static String decodeString(byte offset, String encodedTag, int length)
    {
        int nextState = counter + 77;
        lastState = nextState % 128;
        int modCheck0 = nextState % 2;
        char[] cipherChars = (char[])((encodedTag != null ? 57 % 44 : 63) != 63 ? encodedTag.toCharArray() : encodedTag);
        char[] substitutionTable = decodeAlphabet;
        char groupKey = decodeKey;
        char[] plainChars = new char[length];
        int halfGroups = length;
        // An odd length leaves the last character unpaired: it is only shifted down by offset and
        // dropped from the pair loop, so length 5 decodes index 4 here and pairs (0,1) and (2,3)
        // below.
        if (halfGroups % 2 != 0) {
            int stage1 = counter + 1;
            lastState = stage1 % 128;
            int smTest = stage1 % 2;
            halfGroups--;
            plainChars[halfGroups] = (char)(cipherChars[halfGroups] - offset);
        }
        // 53 / 53 is 1, so the loop runs only when halfGroups exceeds 1.
        if ((halfGroups > 1 ? 53 / 53 : 28) != 28) {
            for (int idx = 0; idx < halfGroups; idx += 2) {
                char charFirst = cipherChars[idx];
                int nextIdx = idx + 1;
                char charSecond = cipherChars[nextIdx];
                // Identical neighbours are shifted by offset like the unpaired character; other
                // pairs are split into rowA/colA and rowB/colB via IntArithmetic with groupKey and
                // mapped through substitutionTable in three cases: shared column, differing rows,
                // or shared row.
                if (charFirst == charSecond) {
                    plainChars[idx] = (char)(charFirst - offset);
                    plainChars[nextIdx] = (char)(charSecond - offset);
                } else {
                    int rowA = IntArithmetic.divide(charFirst, groupKey);
                    int colA = IntArithmetic.remainder(charFirst, groupKey);
                    int rowB = IntArithmetic.divide(charSecond, groupKey);
                    int colB = IntArithmetic.remainder(charSecond, groupKey);
                    if (colA == colB) {
                        int mappedRow1 = IntArithmetic.wrapIndex(rowA, groupKey);
                        int mappedRow2 = IntArithmetic.wrapIndex(rowB, groupKey);
                        int alphabetIdx1 = IntArithmetic.scaleAndAdd(mappedRow1, colA, groupKey);
                        int alphabetIdx2 = IntArithmetic.scaleAndAdd(mappedRow2, colB, groupKey);
                        plainChars[idx] = substitutionTable[alphabetIdx1];
                        plainChars[nextIdx] = substitutionTable[alphabetIdx2];
                    } else if (rowA != rowB) {
                        // With rows and columns both differing, each character takes the entry
                        // built from its own row and the other character's column.
                        int swapIdxPos1 = IntArithmetic.scaleAndAdd(rowA, colB, groupKey);
                        int swapIdxPos2 = IntArithmetic.scaleAndAdd(rowB, colA, groupKey);
                        plainChars[idx] = substitutionTable[swapIdxPos1];
                        plainChars[nextIdx] = substitutionTable[swapIdxPos2];
                        int traceA = counter + 5;
                        lastState = traceA % 128;
                        int traceB = traceA % 2;
                    } else {
                        int mappedCol1 = IntArithmetic.wrapIndex(colA, groupKey);
                        int mappedCol2 = IntArithmetic.wrapIndex(colB, groupKey);
                        int alphabetIdx1 = IntArithmetic.scaleAndAdd(rowA, mappedCol1, groupKey);
                        int alphabetIdx2 = IntArithmetic.scaleAndAdd(rowB, mappedCol2, groupKey);
                        plainChars[idx] = substitutionTable[alphabetIdx1];
                        plainChars[nextIdx] = substitutionTable[alphabetIdx2];
                    }
                }
            }
        }
        return new String(plainChars);
    }

    protected String label;
    protected CardOperation payload;

    /**
     * Creates a new {@link PayloadRecord} with the specified {@code label} and {@link CardOperation}.
     *
     * @param label the {@code label} identifying {@code payload} within the {@link JSONObject}
     * @param payload the {@link CardOperation} to embed into this element
     */
    public PayloadRecord(String label, CardOperation payload) {
        this.label = label;
        this.payload = payload;
    }

    /**
     * Sets the {@link CardOperation}.
     */
    public void setPayload(CardOperation payload) {
        // Reduces to counter = (lastState + 111) % 128, since XOR plus the doubled AND is a sum;
        // an even sum reaches 72 / 0 and raises ArithmeticException after payload is already
        // stored, while from lastState 0 the sum is 111 and the call returns.
        int m = lastState;
        int n = m & 111;
        int p = -(-(m ^ 111 | n));
        int o = (n ^ p) + ((p & n) << 1);
        counter = o % 128;
        boolean even = o % 2 == 0;
        this.payload = payload;
        if (even) {
            try {
                int trap = 72 / 0;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /** {@inheritDoc} **/
    @Override public JSONObject toJson() throws JSONException {
        try {
            int m = counter;
            // Reduces to lastState = (counter + 99) % 128.
            int n = m & ~99 | ~m & 99;
            int p = -(-((m & 99) << 1));
            int o = (n & p) + (p | n);
            lastState = o % 128;
            int q = o % 2;
            // 7253 / 259 truncates to 28, the offset and length loadFrom's first branch uses for
            // the label key, and the payload key call matches the one loadFrom reads.
            JSONObject toJsonJsonObject = super.toJson().put(decodeString((byte) (7253 / 259), "", 4).intern(), label).put(decodeString((byte) 7, "", 6).intern(), (payload.getName()));
            int r = counter;
            // lastState becomes (counter + 61) % 128 and only an even sum returns the object; with
            // counter 1 that sum is 62.
            int s = (r ^ 61) + ((r & 61) << 1);
            lastState = s % 128;
            if (s % 2 == 0) {
                return toJsonJsonObject;
            }
            throw null;
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Returns the {@link CardOperation}.
     */
    public CardOperation getPayload() {
        // counter becomes (lastState + 59) % 128, an even sum reaches 9 / 0, and lastState then
        // becomes (counter + 51) % 128 before the return check. From lastState 0: counter 59, u
        // 110, so the payload is returned.
        int m = lastState;
        int n = m & ~59 | ~m & 59;
        int p = -(-((m & 59) << 1));
        int o = ((n | p) << 1) - (p ^ n);
        int s = o % 128;
        counter = s;
        boolean even = o % 2 == 0;
        CardOperation payloadProperty = payload;
        if (even) {
            int trap = 9 / 0;
        }
        s += 53;
        int t = s - 1;
        int u = ~t + ((t & ~0) << 1);
        lastState = u % 128;
        if (u % 2 == 0) {
            return payloadProperty;
        }
        throw null;
    }

    /**
     * Sets the {@code label}.
     */
    public void setLabel(String label) {
        // Reduces to lastState = (counter + 103) % 128, then counter = (lastState + 47) % 128.
        // label is assigned first, so it is kept even when a check ends the call. From counter 1:
        // 104, then 151, odd, so it returns with counter 23.
        int m = counter;
        int n = (m ^ 103 | m & 103) << 1;
        int p = -(~m & 103 | m & ~103);
        int o = (n & p) + (p | n);
        int q = o % 128;
        lastState = q;
        boolean cond = o % 2 == 0;
        this.label = label;
        if (cond) {
            int t = (q & 47) - ~(q | 47) - 1;
            counter = t % 128;
            if (t % 2 != 0) {
                return;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Returns the {@code label}.
     */
    public String getLabel() {
        // lastState is set to (counter + 33) % 128 and then overwritten with (counter + 97) % 128;
        // neither affects the returned label.
        int m = counter;
        int n = (m ^ 34) + ((m & 34) << 1);
        int p = (n & ~0) + (n | 0xffffffff);
        lastState = p % 128;
        int q = p % 2;
        String codeStr = this.label;
        int r = m & ~97 | ~m & 97;
        int s = -(-((m & 97) << 1));
        int t = (r & s) + (s | r);
        lastState = t % 128;
        int u = t % 2;
        return codeStr;
    }

    /**
     * Parses the specified {@link JSONObject} and sets the current instance.
     *
     */
    public PayloadRecord loadFrom(JSONObject json) {
        int m = lastState;
        // counter becomes (lastState + 45) % 128, and its parity picks which decoded key and
        // length are used to read label.
        int n = (m ^ 45) + ((m & 45) << 1);
        counter = n % 128;
        boolean conditionFlag = n % 2 != 0;
        if (conditionFlag) {
            // super.wrap rather than wrap, because this class's wrap calls loadFrom and would
            // recurse.
            super.wrap(json);
            label = getString(decodeString((byte) 28, "", 4).intern());
        } else {
            super.wrap(json);
            label = getString(decodeString((byte) 57, "", 2).intern());
        }
        payload = CardOperation.fromValue(getString(decodeString((byte) 7, "", 6).intern()));
        PayloadRecord thisRecord = this;
        return thisRecord;
    }

    @Override public BaseModel wrap(JSONObject json) {
        int m = lastState;
        int n = (m & 65) + (m | 65);
        counter = n % 128;
        boolean flag = n % 2 == 0;
        // loadFrom runs before the parity check, so fields are filled either way. It changes
        // counter but not lastState, so k equals m, and r = m + 119 shares the parity of n = m +
        // 65. An even lastState skips 22 / 0 and returns; an odd one ends in the division.
        PayloadRecord loaded = loadFrom(json);
        BaseModel parsedJson = loaded;
        if (flag) {
            int trap = 22 / 0;
        }
        int k = lastState;
        int p = (k | 119) << 1;
        int q = -(k ^ 119);
        int r = (p ^ q) + ((q & p) << 1);
        counter = r % 128;
        if (r % 2 != 0) {
            return parsedJson;
        }
        throw null;
    }

    /**
     * The unchecked cast to the erased T lets checked exceptions escape with no throws clause; the
     * RuntimeException return type only lets callers write throw sneakyThrow(ex), as the method
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
