/*
 * Holds seven values of a payment message, maps them to and from a JSONObject, and exposes them
 * through accessors. toJson stores the fields under keys built by decode. wrap calls populateFrom,
 * which runs BaseMessage.wrap and reads the same keys back. Every accessor first advances the
 * static counters shared by all instances, and most return normally only when the resulting parity
 * matches, throwing otherwise. Setters that can throw assign their field before the test, so the
 * value is kept even when they throw.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMessage extends BaseMessage {
    // Counters driving the opaque branch checks
    private static int turnCounter = 1;
    private static int stepCounter;
    private static final String KEY_CODE = null;
    private static final String KEY_LABEL = null;
    private static final String KEY_REFERENCE = null;
    private static final String KEY_PAYLOAD = null;
    private static final String KEY_HEADER = null;
    private static final String KEY_BODY = null;
    private static final String KEY_ENABLED = null;
    private static short[] encodedShorts;
    /**
     * Added to each length argument of decode to give the character count; for example, length 1
     * gives 9 characters.
     */
    private static int lengthOffset = 8;
    private static byte[] encodedBytes = {27, -37, -1, 6, -10, 0, 14, -14, 27, -41, -1, -2, 2, 17, 34, -32, -15, 3, -6, 6, 10, 20,
            -6, 6, -7, 3, 7, -13, 34, -39, 2, 3, -1, -3, 5, 13, -17, 30, -16, -1, -15, 4, -9, 7, 15, -11, 9, 9, -8, 37,
            -28, 2, -6, -13, 17, 1, 5, 11, -3, 3, 7, 1, -15, 15, 30, -34, 2, -6, -13, 17, 1, 8, -12, 3, -2, 25, -16, 2,
            -6, -13, 17, 1, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Cancels the large index arguments passed to decode: -651337971 + 651337971 is 0, the start
     * of the first key's slice.
     */
    private static int indexOffset = 651337971;
    private static int charOffset = 119433456;

    private String code;

    private String label;

    private String reference;

    private byte[] payloadBytes;

    private JSONObject headerJson;

    private JSONObject bodyJson;

    private boolean enabled;

    /**
     * Stores every argument as given, without checks; payloadBytes and both JSON objects are kept
     * as the same references.
     */
    public PaymentMessage(String code, String label, String reference, byte[] payloadBytes, JSONObject headerJson,
            JSONObject bodyJson, boolean enabled) {
        this.code = code;
        this.label = label;
        this.reference = reference;
        this.payloadBytes = payloadBytes;
        this.headerJson = headerJson;
        this.bodyJson = bodyJson;
        this.enabled = enabled;
    }

    public String getCode() {
        int turn = turnCounter;
        // Reduces to turn + 71. From turnCounter 1, next is 72, which is even, so the code is
        // returned; an odd value reaches the throw instead.
        int next = (turn ^ 0x48) + ((turn & 0x48) << 1) - 1;
        stepCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 1) {
            return this.code;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setCode(String code) {
        int step = stepCounter;
        int flipped = step ^ 0x15;
        int carry = -(-((step & 0x15) << 1));
        // This equals step + 21, but turnCounter is replaced two lines later by step + 17. The
        // field is always stored and this setter never throws.
        int next = ((flipped | carry) << 1) - (flipped ^ carry);
        turnCounter = next % 128;
        int parity = next % 2;
        this.code = code;
        int after = step + 18 - 1;
        turnCounter = after % 128;
        int afterParity = after % 2;
    }

    public String getLabel() {
        int turn = turnCounter;
        // Equals turn + 117. stepCounter is then replaced by turn + 53, and the parity of that
        // value decides whether the label is returned.
        int next = (turn & ~0x75 | ~turn & 0x75) + ((turn & 0x75) << 1);
        stepCounter = next % 128;
        int parity = next % 2;
        String value = this.label;
        int after = turn + 53;
        stepCounter = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 0) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setLabel(String label) {
        int turn = turnCounter;
        // Never throws: it stores the label and leaves stepCounter at turn + 65, because (turn &
        // 65) + (turn | 65) equals turn + 65.
        int next = turn + 80 - 1;
        stepCounter = next % 128;
        int parity = next % 2;
        this.label = label;
        int sum = (turn & 0x41) + (turn | 0x41);
        stepCounter = sum % 128;
        int sumParity = sum % 2;
    }

    public String getReference() {
        int turn = turnCounter;
        int either = turn | 0x4f;
        // Equals turn + 79, since ~-x is x - 1. The later lowered value is turn + 83, because
        // adding raised | -1 subtracts one.
        int next = (either << 1) - ~-(either & ~(turn & 0x4f)) - 1;
        stepCounter = next % 128;
        int parity = next % 2;
        String value = this.reference;
        int raised = turn + 84;
        int lowered = (raised & ~0) + (raised | 0xffffffff);
        stepCounter = lowered % 128;
        if ((lowered % 2 != 0 ? 0 : 1) != 0) {
            return value;
        }
        try {
            // An odd lowered value reaches this division by zero, which raises ArithmeticException
            // instead of returning.
            int trap = 59 / 0;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setReference(String reference) {
        int step = stepCounter;
        // next is step + 27. The reference is stored first, and the method returns only when next
        // is odd; for example, step 0 gives 27.
        int next = (step & 0x1c) + (step | 0x1c) - 1;
        turnCounter = next % 128;
        int marker = next % 2 != 0 ? 0 : 1;
        this.reference = reference;
        if (marker == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public byte[] getPayloadBytes() {
        int step = stepCounter;
        // Equals step + 35. An even result throws ArithmeticException, and an odd one returns the
        // stored array itself.
        int next = (step ^ 0x23) + ((step & 0x23) << 1);
        turnCounter = next % 128;
        int marker = next % 2 == 0 ? 1 : 0;
        byte[] value = this.payloadBytes;
        if (marker != 0) {
            try {
                int trap = 1 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    public void setPayloadBytes(byte[] payloadBytes) {
        int step = stepCounter;
        int low = step & 0x3f;
        int high = -(-(step | 0x3f));
        // low + high equals step + 63. From step 1 the sum is 64, which is even, so the method
        // throws after the assignment.
        int sum = (low ^ high) + ((high & low) << 1);
        turnCounter = sum % 128;
        int marker = sum % 2 == 0 ? 0 : 1;
        this.payloadBytes = payloadBytes;
        if (marker == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public JSONObject getHeaderJson() {
        // next is step + 19; only an odd value returns the header object.
        int next = stepCounter + 20 - 1;
        turnCounter = next % 128;
        if ((next % 2 == 0 ? 50 : 5) == 5) {
            return this.headerJson;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setHeaderJson(JSONObject headerJson) {
        int turn = turnCounter;
        // Equals turn + 29. The later lowered value is step + 121, and the header is already
        // stored if that parity check throws.
        int next = ((turn | 0x1d) << 1) - (turn ^ 0x1d);
        int step = stepCounter = next % 128;
        int parity = next % 2;
        this.headerJson = headerJson;
        int raised = step + 122;
        int lowered = (raised & ~0) + (raised | 0xffffffff);
        turnCounter = lowered % 128;
        if ((lowered % 2 == 0 ? 14 : 84) == 84) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public JSONObject getBodyJson() {
        int turn = turnCounter;
        // The two halves rebuild turn | 67 and turn ^ 67, so next is turn + 67; an even value
        // returns the body.
        int next = ((turn ^ 0x43 | turn & 0x43) << 1) - (~turn & 0x43 | turn & ~0x43);
        stepCounter = next % 128;
        if ((next % 2 != 0 ? 70 : 17) != 70) {
            return this.bodyJson;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setBodyJson(JSONObject bodyJson) {
        int turn = turnCounter;
        // next is turn + 105. An odd value leads to ArithmeticException after bodyJson has already
        // been replaced.
        int next = ((turn ^ 0x69 | turn & 0x69) << 1) - (~turn & 0x69 | turn & ~0x69);
        stepCounter = next % 128;
        int marker = next % 2 != 0 ? 26 : 58;
        this.bodyJson = bodyJson;
        if (marker != 58) {
            try {
                int trap = 72 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public boolean isEnabled() {
        int step = stepCounter;
        // next = step + 5 must be odd to pass. The later update sets turnCounter to step + 55,
        // using the old step rather than next.
        int next = (step ^ 5) + ((step & 5) << 1);
        turnCounter = next % 128;
        int marker = next % 2 == 0 ? 80 : 1;
        boolean value = this.enabled;
        if (marker != 1) {
            try {
                int trap = 45 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int low = step & 0x37;
        int high = step ^ 0x37 | low;
        int sum = ((low | high) << 1) - (high ^ low);
        turnCounter = sum % 128;
        int parity = sum % 2;
        return value;
    }

    public void setEnabled(boolean enabled) {
        int turn = turnCounter;
        int flipped = turn ^ 0x3f;
        int doubled = (turn & 0x3f | flipped) << 1;
        int negated = -flipped;
        // sum is turn + 63. stepCounter then becomes turn + 95, and only an even value returns
        // normally.
        int sum = (doubled & negated) + (negated | doubled);
        stepCounter = sum % 128;
        int parity = sum % 2;
        this.enabled = enabled;
        int after = (turn & 0x60) + (turn | 0x60) - 1;
        stepCounter = after % 128;
        if ((after % 2 != 0 ? 17 : 78) != 17) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // Each key comes from decode with key and mask 0. populateFrom passes exactly the same
            // arguments for each field, so the written keys are the ones it reads.
            JSONObject object = new JSONObject().put(decode((short) 0, (byte) 0, -651337971, 1, -119433341).intern(), this.code)
                    .put(decode((short) 0, (byte) 0, -651337963, -3, -119433339).intern(), this.label)
                    .put(decode((short) 0, (byte) 0, -651337959, 2, -119433357).intern(), this.reference)
                    .put(decode((short) 0, (byte) 0, -651337950, 19, -119433355).intern(), HexCodec.toHex(this.payloadBytes))
                    .put(decode((short) 0, (byte) 0, -651337924, 2, -119433356).intern(), this.headerJson)
                    .put(decode((short) 0, (byte) 0, -651337915, 8, -119433356).intern(), this.bodyJson)
                    .put(decode((short) 0, (byte) 0, -651337900, 4, -119433356).intern(), this.enabled);
            int step = stepCounter;
            // Equals step + 55 and only moves turnCounter; the built object is returned whatever
            // the parity.
            int next = ((step | 0x37) << 1) - (step ^ 0x37);
            turnCounter = next % 128;
            int parity = next % 2;
            return object;
        } catch (Throwable thrown) {
            // A JSONException from put, or any other throwable, leaves unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public BaseModel wrap(JSONObject jSONObject) {
        int turn = turnCounter;
        int doubled = (turn ^ 0x65 | turn & 0x65) << 1;
        int negated = -(~turn & 0x65 | turn & ~0x65);
        // sum is turn + 101. populateFrom runs before the check, so this instance is already
        // filled even when an odd sum throws.
        int sum = (doubled & negated) + (negated | doubled);
        stepCounter = sum % 128;
        int marker = sum % 2 == 0 ? 0 : 1;
        PaymentMessage paymentMessage = populateFrom(jSONObject);
        if (marker != 0) {
            try {
                int trap = 35 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return paymentMessage;
    }

    /**
     * Rethrows the throwable unchanged without a throws clause; the cast to the erased T does no
     * runtime check.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public PaymentMessage populateFrom(JSONObject jSONObject) {
        try {
            int turn = turnCounter;
            int mixed = turn & ~0x77 | ~turn & 0x77;
            int carry = (turn & 0x77) << 1;
            int next = (mixed ^ carry) + ((carry & mixed) << 1);
            stepCounter = next % 128;
            int parity = next % 2;
            // The superclass wrap runs first, before any field is assigned.
            super.wrap(jSONObject);
            this.code = getString(decode((short) 0, (byte) 0, -651337971, 1, -119433341).intern());
            this.label = getString(decode((short) 0, (byte) 0, -651337963, -3, -119433339).intern());
            this.reference = getString(decode((short) 0, (byte) 0, -651337959, 2, -119433357).intern());
            // The payload travels as a hex string: toJson writes it with HexCodec.toHex and
            // this line reverses it with fromHex.
            this.payloadBytes = HexCodec.fromHex(getString(decode((short) 0, (byte) 0, -651337950, 19, -119433355).intern()));
            // getJSONObject and getBoolean throw JSONException when the key is absent or of
            // another type. The fields assigned before that point keep their new values.
            this.headerJson = jSONObject.getJSONObject(decode((short) 0, (byte) 0, -651337924, 2, -119433356).intern());
            this.bodyJson = jSONObject.getJSONObject(decode((short) 0, (byte) 0, -651337915, 8, -119433356).intern());
            this.enabled = jSONObject.getBoolean(decode((short) 0, (byte) 0, -651337900, 4, -119433356).intern());
            int turnAfter = turnCounter;
            int low = turnAfter & 1;
            int doubled = (turnAfter ^ 1 | low) << 1;
            int negated = -((turnAfter | 1) & ~low);
            // Reduces to turnAfter + 1. From turnCounter 1 the sum is 2, which is even, so this
            // instance is returned.
            int sum = ((doubled | negated) << 1) - (negated ^ doubled);
            stepCounter = sum % 128;
            if ((sum % 2 != 0 ? 20 : 82) != 20) {
                return this;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rebuilds an encoded string from the lookup table
    private static String decode(short key, byte mask, int index, int length, int firstChar) {
        StringBuilder stringBuilder = new StringBuilder();
        int offset = lengthOffset;
        // No call in this class passes length -9, so count stays positive and the table-count
        // branch is skipped.
        int count = length + offset;
        int zero = 0;
        int n = 1;
        int fromTable;
        if (count == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if ((fromTable != 0 ? 1 : 0) != 0) {
            int step = stepCounter;
            int next = step + 31;
            turnCounter = next % 128;
            int parity = next % 2;
            byte[] bytes = encodedBytes;
            if ((bytes != null ? 77 : 56) != 56) {
                step += 39;
                turnCounter = step % 128;
                int stepParity = step % 2;
                count = (byte) (bytes[indexOffset + index] + offset);
            } else {
                count = (short) (encodedShorts[indexOffset + index] + offset);
            }
        }
        if (count > 0) {
            // For the code key, the index cancels to 0 and count is 9, so position starts at 7
            // and, on the minus-one branch, reads bytes 7 down to 0. The seven keys read adjacent
            // slices ending at 7, 11, 20, 46, 55, 70 and 81.
            int position = index + count - 2 + indexOffset + (fromTable != 0 ? 1 : zero);
            char c = (char) (firstChar + charOffset);
            stringBuilder.append(c);
            for (; n < count; n++) {
                byte[] bytes = encodedBytes;
                int nextPosition;
                int value;
                if (bytes != null) {
                    // turnCounter does not change inside the loop, so turn has the same parity on
                    // every pass and a single branch builds the whole string.
                    int turn = turnCounter + 79;
                    stepCounter = turn % 128;
                    if (turn % 2 != 0) {
                        nextPosition = position + 17;
                        value = c - ((byte) (bytes[position] + key) ^ mask);
                    } else {
                        nextPosition = position - 1;
                        value = c + ((byte) (bytes[position] + key) ^ mask);
                    }
                } else {
                    short[] shorts = encodedShorts;
                    nextPosition = position - 1;
                    value = c + ((short) (shorts[position] + key) ^ mask);
                }
                c = (char) value;
                position = nextPosition;
                stringBuilder.append(c);
            }
        }
        return stringBuilder.toString();
    }
}
