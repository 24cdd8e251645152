/*
 * Models a card payment component that serializes to and from JSON on top of BaseRequest2,
 * carrying a card id and a card token. parseJson fills both fields from a JSONObject after letting
 * the base class read its own fields, and readFields and wrap both go through it. toJson appends
 * the two fields to the base class's JSON under keys built by decode. Every method also updates
 * the static counters stateA and stateB, which all instances share, so the branch a call takes
 * depends on the calls made before it in the process.
 */
package app.payment;

import org.json.JSONException;
import app.util.ArrayCopier;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONObject;

public class CardComponent2 extends BaseRequest2 {
    /**
     * Shared by every instance; each method folds it with a constant and stores the result modulo
     * 128 into the other counter.
     */
    private static int stateA = 1;
    private static final String nullStringA = null;
    private static final String nullStringB = null;
    private static int stateB;
    private static char[] codeTable = {};
    /**
     * Set by the constructor and overwritten by parseJson.
     */
    private String cardId;
    private String cardToken;

    public CardComponent2(String version, String uuid, String cardId, String cardToken) {
        // The card component identifier and cardId are handed to the base class, in addition to
        // being kept locally below.
        super(version, uuid, ComponentIdentifier.CARD.getValue(), cardId);
        this.cardId = cardId;
        this.cardToken = cardToken;
    }

    public String getCardId() {
        int currentA = stateA;
        // (a ^ k) + ((a & k) << 1) equals a + k; with stateA 1 this gives 1 + 31 = 32, so stateB
        // becomes 32.
        int step1 = (currentA ^ 0x1F) + ((currentA & 0x1F) << 1);
        stateB = step1 % 128;
        int step1Mod = step1 % 2;
        String id = cardId;
        int step2 = (currentA & 0x51) + (currentA | 0x51);
        stateB = step2 % 128;
        int step2Mod = step2 % 2;
        return id;
    }

    @Override
    public BaseRequest2 readFields(JSONObject json) {
        int currentA = stateA;
        // (a & k) + (a | k) equals a + k; with stateA 1 this is 108, which is even, so the first
        // branch is skipped.
        int step1 = (currentA & 0x6B) + (currentA | 0x6B);
        stateB = step1 % 128;
        boolean condition = (step1 % 2) != 0;
        CardComponent2 component = parseJson(json);
        if (condition) {
            int trap = 54 / 0;
        }

        // With stateA 1 this is 112, which is even, so the component is returned.
        int temporary = stateA + 112 - 1;
        stateB = temporary % 128;
        if ((temporary % 2) != 0) {
            throw null;
        }
        return component;
    }

    @Override
    public BaseModel wrap(JSONObject json) {
        int currentB = stateB;
        // Traced from stateB 0: 0 + 117 = 117 is odd, so parseJson runs. That call leaves stateA
        // at 87, so step2 is 87 + 47 = 134, stateB becomes 6, and the even result returns the
        // component.
        int step1 = (currentB & 0x75) + (currentB | 0x75);
        stateA = step1 % 128;
        boolean condition = step1 % 2 != 0;

        if (condition) {
            CardComponent2 component = parseJson(json);
            int currentC = stateA;
            int step2 = (currentC & 0x2F) + (currentC | 0x2F);
            stateB = step2 % 128;
            boolean step2Condition = step2 % 2 == 0;
            if (step2Condition) {
                return component;
            }
            throw null;
        } else {
            parseJson(json);
            throw null;
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int currentA = stateB;
            int step1 = ((currentA | 9) << 1) - (currentA ^ 9);
            stateA = step1 % 128;
            int step1Mod = step1 % 2;
            // cardToken is written first and cardId second, each under a key built by decode; the
            // put calls chain because JSONObject.put returns the same object.
            JSONObject json = super.toJson()
                    .put(decode(false, new int[]{}, "").intern(), cardToken)
                    .put(decode(false, new int[]{}, "").intern(), cardId);
            int step2 = stateA;
            int step3 = (step2 & 0x27) + (step2 | 0x27);
            stateB = step3 % 128;
            if ((step3 % 2 != 0 ? 0 : 1) != 0) {
                return json;
            }
            int trap = 38 / 0;
            return json;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public String getCardToken() {
        int currentB = stateB;
        // With stateB 0 this gives 19, and the second step gives the same value, so stateA ends at
        // 19.
        int step1 = currentB + 20 - 1;
        stateA = step1 % 128;
        int step1Mod = step1 % 2;
        String token = cardToken;
        int step2 = (currentB & 0x13) + (currentB | 0x13);
        stateA = step2 % 128;
        int step2Mod = step2 % 2;
        return token;
    }

    public CardComponent2 parseJson(JSONObject json) {
        // Must run before the two getString calls below, because the base class's readFields has
        // to load the JSON they read from.
        int currentB = stateB;
        int step1 = (currentB ^ 0x57) + ((currentB & 0x57) << 1);
        stateA = step1 % 128;
        int step1Mod = step1 % 2;
        // The base class reads its fields first; getString presumably reads from the JSON it now
        // holds.
        super.readFields(json);
        cardToken = getString(decode(false, new int[]{}, "").intern());
        cardId = getString(decode(false, new int[]{}, "").intern());

        int step2 = stateA;
        // Traced from stateB 0: step1 left stateA at 87, so this is 87 + 25 = 112, which is even,
        // and the method returns this.
        int step2Sum = (step2 & 0x19) + (step2 | 0x19);
        stateB = step2Sum % 128;
        if (step2Sum % 2 != 0) {
            throw null;
        }
        return this;
    }

    // Rebuilds a string from a slice of the code table: bit-expands it, rotates, optionally reverses and shifts it.
    private static String decode(boolean mode, int[] decodeTable, String encodedData) {
        try {
            Object source = encodedData;
            int current = stateA;
            int nextState = current + 97;
            stateB = nextState % 128;
            boolean hasData;
            if (nextState % 2 != 0) {
                int trap = 80 / 0;
                hasData = encodedData != null;
            } else {
                hasData = (encodedData != null ? 89 : 92) == 89;
            }
            if (hasData) {
                current += 51;
                stateB = current % 128;
                int parity = current % 2;
                source = encodedData.getBytes("");
            }
            byte[] sources = (byte[]) source;
            // decodeTable holds four values in order: start offset into codeTable, length,
            // per-char subtraction and rotation margin.
            int start = decodeTable[0];
            int end = decodeTable[1];
            int step = decodeTable[2];
            int margin = decodeTable[3];
            char[] tableCopy = new char[end];
            System.arraycopy(codeTable, start, tableCopy, 0, end);
            char[] baseTable;
            if ((sources != null ? 94 : 74) != 94) {
                baseTable = tableCopy;
            } else {
                int expandState = stateA + 61;
                stateB = expandState % 128;
                int expandParity = expandState % 2;
                baseTable = new char[end];
                char lastChar = 0;
                for (int i = 0; i < end; i++) {
                    // Each output char is twice the table char, plus the source bit, minus the
                    // previous output char; e.g. table {5, 7} with bits {1, 0} gives 10 + 1 - 0 =
                    // 11, then 14 - 11 = 3.
                    if (sources[i] == 1) {
                        int bitState = stateA + 23;
                        stateB = bitState % 128;
                        int bitParity = bitState % 2;
                        baseTable[i] = (char) ((tableCopy[i] << 1) + 1 - lastChar);
                    } else {
                        baseTable[i] = (char) ((tableCopy[i] << 1) - lastChar);
                    }
                    lastChar = baseTable[i];
                }
            }
            if (margin > 0) {
                char[] rotated = new char[end];
                ArrayCopier.copy(baseTable, 0, rotated, 0, end, end, margin, rotated, 0, baseTable, margin, rotated, margin, baseTable, 0);
            }
            // When mode is true, the chars are reversed end-to-start into a fresh array that
            // replaces baseTable.
            if (mode) {
                int reverseState = stateA + 121;
                stateB = reverseState % 128;
                int reverseParity = reverseState % 2;
                char[] reversed = new char[end];
                for (int i = 0; i < end; i++) {
                    reversed[i] = baseTable[end - i - 1];
                }
                baseTable = reversed;
            }
            if (step > 0) {
                for (int i = 0; i < end; i++) {
                    int shiftState = stateB + 99;
                    stateA = shiftState % 128;
                    int shiftParity = shiftState % 2;
                    // Subtracts decodeTable[2] from every char, so a step of 3 turns 'd' into 'a'.
                    baseTable[i] -= decodeTable[2];
                }
            }
            return new String(baseTable);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Relies on generic erasure: the cast to T is unchecked, so a checked exception escapes
     * without a throws clause, and the RuntimeException return type lets callers write throw
     * rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
