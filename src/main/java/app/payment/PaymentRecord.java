/*
 * Holds one payment entry (label, count, description, timestamp and amount) with accessors, and
 * converts it to and from JSON on top of BaseMessage. toJson adds the five fields to the object
 * the parent builds. wrap passes the JSON to the parent first, then reads the same five keys back
 * through inherited getters. Both methods get each key from unscramble with identical arguments,
 * which keeps the written and read names paired. Most methods also advance the static stateIndex
 * and prevStateIndex, which every instance shares, and several branch on the parity of the new
 * value.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRecord extends BaseMessage {
    // counters driving the obfuscated control flow
    private static int stateIndex = 1;
    private static int prevStateIndex = 0;
    private static final String labelKey = null;
    private static final String countKey = null;
    private static final String descriptionKey = null;
    private static final String timestampKey = null;
    private static final String amountKey = null;
    private static char[] scrambleTable = { };
    /**
     * Mixed into each char that unscramble produces, together with the char's index and the
     * per-call key, so changing it changes every derived JSON key.
     */
    private static long scrambleKey = 4732587698675978584L;

    /**
     * Payload fields. toJson and wrap map each one to a key from unscramble, so a new field needs
     * an entry in both methods.
     */
    private long timestamp;
    private String label;
    private long amount;
    private String description;
    private int count;

    /**
     * Sets all five fields directly and leaves the shared counters untouched.
     */
    public PaymentRecord(final String label, final int count, final String description, final long timestamp, final long amount) {
        this.label = label;
        this.count = count;
        this.description = description;
        this.timestamp = timestamp;
        this.amount = amount;
    }

    public void setTimestamp(final long timestamp) {
        int current = prevStateIndex;
        // (a & b) + (a | b) equals a + b, so next is prevStateIndex + 69. With prevStateIndex 0,
        // stateIndex becomes 69.
        int next = (current & 0x45) + (current | 0x45);
        stateIndex = next % 128;
        int parity = next % 2;
        this.timestamp = timestamp;
        // This works out to current + 67 and uses the counter value read before the assignment.
        // For example, 0 gives stateIndex 67.
        int after = ((current | 0x43) << 1) - (current & ~0x43 | ~current & 0x43);
        stateIndex = after % 128;
        int afterParity = after % 2;
    }

    public void setCount(final int count) {
        // Starting from stateIndex 1, next is 44, prevStateIndex becomes 44 and odd is 0, so the
        // branch below runs.
        int next = stateIndex + 43;
        int wrapped = next % 128;
        prevStateIndex = wrapped;
        int odd = next % 2 != 0 ? 1 : 0;
        this.count = count;
        if (odd == 0) {
            int mixed = wrapped | 0x5d;
            int doubled = mixed << 1;
            int negated = -(mixed & ~(wrapped & 0x5d));
            // (x ^ y) + ((x & y) << 1) is x + y. With wrapped 44, mixed is 125, doubled is 250 and
            // negated is -113, so result is 137 and stateIndex becomes 9.
            int result = (doubled ^ negated) + ((negated & doubled) << 1);
            stateIndex = result % 128;
            int parity = result % 2;
            return;
        }
        throw null;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int next = prevStateIndex + 43;
            stateIndex = next % 128;
            int temp = next % 2;
            // Chains put calls on the parent's object, so a put with a key the parent already set
            // replaces that value. The (length, offset) pairs 11/0, 11/11, 11/22, 16/33 and 14/49
            // read consecutive, non-overlapping slices of scrambleTable covering indexes 0 to 62,
            // and wrap must pass the same arguments.
            JSONObject result = super.toJson()
                .put(unscramble(11, 0, '\ub02e').intern(), label)
                .put(unscramble(11, 11, '\u5f78').intern(), count)
                .put(unscramble(11, 22, '\ubcfc').intern(), description)
                .put(unscramble(16, 33, '\u4568').intern(), timestamp)
                .put(unscramble(14, 49, '\u31d4').intern(), amount);
            int current = prevStateIndex;
            // Adds 35 (0x23) to prevStateIndex, because xor plus the shifted and-carry is ordinary
            // addition.
            int after = (current ^ 0x23) + ((current & 0x23) << 1);
            stateIndex = after % 128;
            int parity = after % 2;
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught Throwable unchanged, including a checked
            // JSONException. The throw keyword only satisfies the compiler, since the call never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    public void setAmount(final long amount) {
        int current = stateIndex;
        // Equals stateIndex + 11, and the result is stored in prevStateIndex, not stateIndex.
        int next = (current & ~0xb | ~current & 0xb) + ((current & 0xb) << 1);
        prevStateIndex = next % 128;
        boolean lastBlock = (next % 2) != 0;
        this.amount = amount;
        if (lastBlock) {
            int trap = 99 / 0;
        }
    }

    public long getAmount() {
        int current = prevStateIndex;
        // sum is prevStateIndex + 34, and next works out to sum - 1, so prevStateIndex 0 gives
        // stateIndex 33.
        int sum = (current ^ 0x22) + ((current & 0x22) << 1);
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        stateIndex = next % 128;
        int parity = next % 2;
        long arg2 = amount;
        int low = current & 0x33;
        // Reduces to current + 51, using the value read at the top. For example, 0 gives 51, which
        // is odd, so the stored amount is returned immediately.
        int after = low - ~(current ^ 0x33 | low) - 1;
        stateIndex = after % 128;
        if (after % 2 != 0) {
            return arg2;
        }
        int trap = 71 / 0;
        return arg2;
    }

    public String getLabel() {
        int current = prevStateIndex;
        // sum is prevStateIndex + 108 and next is sum - 1, so prevStateIndex 0 gives stateIndex
        // 107.
        int sum = ((current | 0x6c) << 1) - (current ^ 0x6c);
        int next = ~sum + ((sum & ~0) << 1);
        int wrapped = next % 128;
        stateIndex = wrapped;
        boolean result = (next % 2) == 0;
        String i = label;
        if (result) {
            int trap = 52 / 0;
        }
        wrapped += 92;
        // after is wrapped + 91 and is written to prevStateIndex. For example, wrapped 107 gives
        // 198, so prevStateIndex becomes 70.
        int after = wrapped - 1;
        prevStateIndex = after % 128;
        int parity = after % 2;
        return i;
    }

    public void setLabel(final String label) {
        int current = prevStateIndex;
        // As in getLabel, next is prevStateIndex + 32 - 1, that is prevStateIndex + 31.
        int sum = ((current | 0x20) << 1) - (current ^ 0x20);
        int next = ~sum + ((sum & ~0) << 1);
        stateIndex = next % 128;
        int parity = next % 2;
        this.label = label;
        // Uses the counter read at the top again, giving prevStateIndex + 69.
        int after = (current & 0x45) - ~(current | 0x45) - 1;
        stateIndex = after % 128;
        int afterParity = after % 2;
    }

    public void setDescription(final String description) {
        int current = prevStateIndex;
        int low = current & 0x4d;
        // next reduces to prevStateIndex + 77, and after below is wrapped + 91. For example, 0
        // gives stateIndex 77 and prevStateIndex 168 % 128 = 40, which is even, so the method
        // returns normally.
        int next = ((current | 0x4d) & ~low) - ~-(-(low << 1)) - 1;
        int wrapped = next % 128;
        stateIndex = wrapped;
        int parity = next % 2;
        this.description = description;
        int lowAfter = wrapped & 0x5b;
        int after = (~lowAfter & (wrapped | 0x5b)) + (lowAfter << 1);
        prevStateIndex = after % 128;
        if (after % 2 == 0) {
            return;
        }
        int trap = 54 / 0;
    }

    public int getCount() {
        int current = stateIndex;
        // Equals stateIndex + 99. With stateIndex 1 this is 100, which is even, so count is
        // returned.
        int next = ((current | 0x64) << 1) - (current ^ 0x64) - 1;
        prevStateIndex = next % 128;
        if (next % 2 == 0) {
            return count;
        }
        throw null;
    }

    public String getDescription() {
        int current = prevStateIndex;
        // next is prevStateIndex + 1.
        int next = current + 2 - 1;
        stateIndex = next % 128;
        boolean c = (next % 2) == 0;
        String value = description;
        if (c) {
            int trap = 95 / 0;
        }
        int low = current & 0x19;
        // low plus (current | 0x19) equals current + 25.
        int after = low + (current ^ 0x19 | low);
        stateIndex = after % 128;
        if (after % 2 == 0) {
            int trap = 18 / 0;
        }
        return value;
    }

    public long getTimestamp() {
        int next = prevStateIndex + 97;
        int wrapped = next % 128;
        stateIndex = wrapped;
        int parity = next % 2;
        long s = timestamp;
        // after is wrapped + 103. With prevStateIndex 0, stateIndex becomes 97 and prevStateIndex
        // becomes 200 % 128 = 72.
        int after = (wrapped ^ 0x68) + ((wrapped & 0x68) << 1) - 1;
        prevStateIndex = after % 128;
        int f = after % 2;
        return s;
    }

    /**
     * Builds a String of the given length from scrambleTable starting at offset. Precondition:
     * offset + length must lie within the table.
     */
    private static String unscramble(final int length, final int offset, final char key) {
        int next = prevStateIndex + 71;
        stateIndex = next % 128;
        char[] temp;
        int i;
        if (next % 2 == 0) {
            temp = new char[length];
            i = 1;
        } else {
            temp = new char[length];
            i = 0;
        }
        // prevStateIndex is not modified inside the loop, so step, and with it the branch taken,
        // is the same on every iteration.
        while (i < length) {
            int step = prevStateIndex + 9;
            stateIndex = step % 128;
            boolean modeInner = step % 2 != 0;
            if (modeInner) {
                // Each char is the table entry xor (index * scrambleKey) xor key, truncated to 16
                // bits by the cast.
                temp[i] = (char) (scrambleTable[offset + i] ^ i * scrambleKey ^ key);
                i++;
                continue;
            }
            temp[i] = (char) ((scrambleTable[offset << i] ^ i - scrambleKey) + key);
            i += 33;
        }
        return new String(temp);
    }

    @Override
    public BaseModel wrap(final JSONObject json) {
        int current = prevStateIndex;
        int mixed = current ^ 0x79;
        int carry = -(-((current & 0x79) << 1));
        int next = ((mixed | carry) << 1) - (carry ^ mixed);
        stateIndex = next % 128;
        int parity = next % 2;
        // Runs before the field reads, which use the inherited getString, getInt and getLong.
        super.wrap(json);
        // Keys come from the same unscramble arguments as in toJson, so a record written by toJson
        // reads back into the same fields.
        label = getString(unscramble(11, 0, '\ub02e').intern());
        count = getInt(unscramble(11, 11, '\u5f78').intern(), false);
        description = getString(unscramble(11, 22, '\ubcfc').intern());
        timestamp = getLong(unscramble(16, 33, '\u4568').intern(), false);
        amount = getLong(unscramble(14, 49, '\u31d4').intern(), false);
        int later = prevStateIndex;
        // after is prevStateIndex + 81. Nothing above writes prevStateIndex, so 0 gives 81, which
        // is odd, and this record is returned.
        int sum = (later ^ 0x52) + ((later & 0x52) << 1);
        int after = (sum & ~0) + (sum | 0xffffffff);
        stateIndex = after % 128;
        if (after % 2 != 0) {
            return this;
        }
        int trap = 69 / 0;
        return this;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
