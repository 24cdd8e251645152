/*
 * Holds five identifiers of a transaction and adds them to the JSON that JsonModel.toJson
 * produces. The shorter constructors fill the card number with an empty string and the merchant id
 * with a decoded constant. JSON key names come from a decodeString that decodes character pairs
 * through a lookup table. The nested ToggleSettings reads and writes an enabled and a visible flag
 * through BaseModel. Its methods update two static counters, branchState and branchSeed, as they
 * run, and its keys come from a second decoder that walks a byte table backwards.
 */
package app.payment;

import org.json.JSONException;
import lombok.SneakyThrows;

import org.json.JSONObject;

public class TransactionInfo extends JsonModel {
    private String accountId;
    private String reference;
    private String terminalId;
    private String cardNumber;
    private String merchantId;

    public TransactionInfo(String accountId, String reference, String terminalId, String cardNumber) {
        // The card number is given, and only the merchant id is filled with a decoded constant.
        this(accountId, reference, terminalId, cardNumber, decodeString((byte) 121, "", 7).intern());
    }

    public TransactionInfo(String accountId, String reference, String terminalId) {
        // The card number becomes empty, and the merchant id is decoded with a different ks than
        // in the four-argument constructor.
        this(accountId, reference, terminalId, "", decodeString((byte) 55, "", 7).intern());
    }

    public TransactionInfo(String accountId, String reference, String terminalId, String cardNumber, String merchantId) {
        this.accountId = accountId;
        this.reference = reference;
        this.terminalId = terminalId;
        this.cardNumber = cardNumber;
        this.merchantId = merchantId;
    }

    public String getReference() {
        return reference;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAccountId() {
        return accountId;
    }

    @Override
    @SneakyThrows
    public JSONObject toJson() throws JSONException {
        // Extends the parent's JSON with five entries. terminalId is parsed as hexadecimal and
        // written as a decimal string, so "1A" becomes "26". A null value, a non-hex value or one
        // above 7FFFFFFF makes Integer.parseInt throw NumberFormatException.
        return
                super.toJson()
                        .put(decodeString((byte) 6, "", 4).intern(), accountId)
                        .put(decodeString((byte) 103, "", 3).intern(), reference)
                        .put(decodeString((byte) 43, "", 2).intern(), String.valueOf(Integer.parseInt(terminalId, 16)))
                        .put(decodeString((byte) 62, "", 6).intern(), merchantId)
                        .put(decodeString((byte) 3, "", 7).intern(), cardNumber);
    }

    private static final String sharedKeyE = null;
    private static final String sharedKeyC = null;
    private static final String sharedKeyD = null;
    private static final String sharedKeyB = null;
    private static final String sharedKeyA = null;
    /**
     * Used as the width for IntArithmetic when a character is split into a row and a column.
     */
    private static final char separatorChar = 5;
    private static final char[] charTable = {};

    // Decodes character pairs through a lookup table that is separatorChar wide; equal pairs are only shifted by ks
    private static String decodeString(byte ks, String input, int len) {
        char[] chars = input != null ? input.toCharArray() : null;
        char[] values = charTable;
        char primarySeparator = separatorChar;
        char[] chars1 = new char[len];
        // For an odd length the last character is decoded alone by subtracting ks, and the pairs
        // cover the rest. With len 7, index 6 is handled here and the loop below takes the pairs
        // 0-1, 2-3 and 4-5.
        if (len % 2 != 0) {
            len--;
            chars1[len] = (char) (chars[len] - ks);
        }
        // After the decrement, a len of 1 leaves only the single character decoded above.
        if (len > 1) {
            for (int i = 0; i < len; i += 2) {
                char first = chars[i];
                int next = i + 1;
                char second = chars[next];
                if (first == second) {
                    chars1[i] = (char) (first - ks);
                    chars1[next] = (char) (second - ks);
                } else {
                    int row = IntArithmetic.divide(first, primarySeparator);
                    int column = IntArithmetic.remainder(first, primarySeparator);
                    int nextRow = IntArithmetic.divide(second, primarySeparator);
                    int nextColumn = IntArithmetic.remainder(second, primarySeparator);
                    // When both characters share a column, each row is shifted with wrapIndex and
                    // the column is kept.
                    if (column == nextColumn) {
                        int shiftedRow = IntArithmetic.wrapIndex(row, primarySeparator);
                        int shiftedNextRow = IntArithmetic.wrapIndex(nextRow, primarySeparator);
                        chars1[i] = values[IntArithmetic.scaleAndAdd(shiftedRow, column, primarySeparator)];
                        chars1[next] = values[IntArithmetic.scaleAndAdd(shiftedNextRow, nextColumn, primarySeparator)];
                    } else if (row == nextRow) {
                        int shiftedColumn = IntArithmetic.wrapIndex(column, primarySeparator);
                        int shiftedNextColumn = IntArithmetic.wrapIndex(nextColumn, primarySeparator);
                        chars1[i] = values[IntArithmetic.scaleAndAdd(row, shiftedColumn, primarySeparator)];
                        chars1[next] = values[IntArithmetic.scaleAndAdd(nextRow, shiftedNextColumn, primarySeparator)];
                    } else {
                        chars1[i] = values[IntArithmetic.scaleAndAdd(row, nextColumn, primarySeparator)];
                        chars1[next] = values[IntArithmetic.scaleAndAdd(nextRow, column, primarySeparator)];
                    }
                }
            }
        }
        return new String(chars1);
    }

    // The two flags of a card approval (CvmApprovalHandler reads them).
    public static class ToggleSettings extends BaseModel {
        // Branch counters updated on every call.
        private static int branchState;
        /**
         * decodeString reads this only when str is null.
         */
        private static short[] shortTable;
        /**
         * decodeString adds this to its length argument, and a sum of -1 means the length is
         * stored in the table. For example, -90 + 89 = -1.
         */
        private static int lengthOffset = 89;
        private static int branchSeed = 1;
        private static final String NULL_TEXT = null;
        private static final String NULL_LABEL = null;
        /**
         * Read backwards by decodeString at positions offset by indexBase, with one stored length
         * byte ahead of each run.
         */
        private static byte[] str = {-78, 118, -122, 46, 120, 43, 45, 70, 91, 47, 46, -78, -66, -82, 70, -68, 73, 71, 110,
                -101, 73, -62};
        /**
         * Added to every index argument, so the index -995441520 used for the enabled key lands on
         * table position 0.
         */
        private static int indexBase = 995441520;
        private static int charBase = -1817644117;
        /**
         * Set from the payload in fromJson and written back by toJson.
         */
        private boolean enabled;
        private boolean visible;

        /**
         * Calls BaseModel's wrap rather than this class's. Since ToggleSettings.wrap calls
         * fromJson, switching to the override would recurse without end. The payload must be
         * wrapped before getBoolean can read from it.
         */
        public ToggleSettings fromJson(JSONObject payload) throws JSONException {
            int state = branchState;
            int low = state & 0x31;
            int doubled = (state ^ 0x31 | low) << 1;
            int negated = -((state | 0x31) & ~low);
            // This reduces to state + 49, so a branchState of 0 gives a branchSeed of 49. The
            // flags are not affected.
            int next = (doubled ^ negated) + ((negated & doubled) << 1);
            branchSeed = next % 128;
            super.wrap(payload);
            // The decodeString arguments here are the same ones toJson uses, so reading and
            // writing use the same two keys.
            this.enabled = getBoolean(decodeString((short) -82, (byte) -37, -995441520, -90, 1817644215).intern(), true);
            this.visible = getBoolean(decodeString((short) -3, (byte) 68, -995441509, -90, 1817644221).intern(), true);
            int after = branchState;
            int sum = (after & 0x3c) + (after | 0x3c);
            // sum is after + 60, and adding (sum | -1), which is -1, takes one off, so the result
            // is after + 59.
            int decremented = (sum & ~0) + (sum | 0xffffffff);
            branchSeed = decremented % 128;
            return this;
        }

        @Override // app.payment.BaseModel
        public JSONObject toJson() throws JSONException {
            try {
                // A fresh JSONObject holds only these two entries, and nothing from the superclass
                // is included.
                JSONObject put = new JSONObject()
                        .put(decodeString((short) -82, (byte) -37, -995441520, -90, 1817644215).intern(), this.enabled)
                        .put(decodeString((short) -3, (byte) 68, -995441509, -90, 1817644221).intern(), this.visible);
                int state = branchState;
                int low = state & 5;
                int mixed = state ^ 5 | low;
                // low is a subset of mixed, so this is (state & 5) + (state | 5), which equals
                // state + 5. For example, state 3 gives 1 + 7 = 8.
                int next = (low & mixed) + (mixed | low);
                branchSeed = next % 128;
                return put;
            } catch (Throwable th) {
                // The original throwable is rethrown unchanged and without being wrapped.
                throw sneakyRethrow(th);
            }
        }

        @Override // app.payment.BaseModel
        public BaseModel wrap(JSONObject payload) {
            int seed = branchSeed;
            int diff = seed ^ 0x43;
            int doubled = (seed & 0x43 | diff) << 1;
            int negated = -diff;
            // This reduces to seed + 67, since diff is seed ^ 0x43 and doubled is twice seed |
            // 0x43.
            int next = (doubled & negated) + (doubled | negated);
            branchState = next % 128;
            ToggleSettings fromJson;
            try {
                fromJson = fromJson(payload);
            } catch (JSONException e) {
                throw sneakyRethrow(e);
            }
            int state = branchState;
            int stateDiff = state ^ 9;
            // This equals state + 9.
            int after = ((state & 9 | stateDiff) << 1) - stateDiff;
            branchSeed = after % 128;
            return fromJson;
        }

        public static String enabledKey() {
            int seed = branchSeed;
            int low = seed & 0x6b;
            int high = (seed | 0x6b) & ~low;
            int carry = low << 1;
            // This equals seed + 107. With a branchSeed of 1, next is 108, which is even, so the
            // arguments chosen match those fromJson and toJson use for the enabled key.
            int next = (high ^ carry) + ((high & carry) << 1);
            branchState = next % 128;
            int mask;
            int length;
            int step;
            if (next % 2 == 0) {
                mask = -37;
                length = -90;
                step = -82;
            } else {
                mask = 8;
                length = 110;
                step = 49;
            }
            String intern = decodeString((short) step, (byte) mask, -995441520, length, 1817644215).intern();
            int after = branchSeed + 83;
            branchState = after % 128;
            if (after % 2 != 0) {
                int fault = 5 / 0;
                return intern;
            }
            return intern;
        }

        public static String visibleKey() {
            int seed = branchSeed;
            // This equals seed + 87. With a branchSeed of 1, next is 88, which is even, so the
            // arguments match the visible key used in fromJson and toJson.
            int next = ((seed | 0x57) << 1) - (seed ^ 0x57);
            branchState = next % 128;
            int mask;
            int length;
            int step;
            if (next % 2 == 0) {
                mask = 68;
                length = -90;
                step = -3;
            } else {
                mask = 58;
                length = 107;
                step = 117;
            }
            String intern = decodeString((short) step, (byte) mask, -995441509, length, 1817644221).intern();
            int current = branchSeed;
            int sum = (current ^ 0x74) + ((current & 0x74) << 1);
            // This is current + 116 - 1, so branchState becomes (current + 115) % 128.
            int decremented = (sum & ~0) + (sum | 0xffffffff);
            branchState = decremented % 128;
            return intern;
        }

        public void setEnabled(boolean enabled) {
            int state = branchState;
            // This equals state + 85.
            int next = ((state | 0x56) << 1) - (state ^ 0x56) - 1;
            branchSeed = next % 128;
            boolean even = next % 2 == 0;
            // The field is assigned before either branch below, so it holds the new value on every
            // path.
            this.enabled = enabled;
            if (even) {
                throw null;
            }
            int low = state & 0x19;
            int mixed = state ^ 0x19 | low;
            // Computed from the state read at entry, and it equals state + 25.
            int after = (low & mixed) + (low | mixed);
            branchSeed = after % 128;
            if (after % 2 != 0) {
                return;
            }
            throw null;
        }

        public boolean isEnabled() {
            int seed = branchSeed;
            int low = seed & 0x79;
            // This equals seed + 121, but it is replaced two lines later by seed + 119, also from
            // the seed read at entry.
            int next = ((seed ^ 0x79 | low) << 1) - (~low & (seed | 0x79));
            branchState = next % 128;
            boolean z = this.enabled;
            int shifted = seed + 120;
            int decremented = (shifted & ~0) + (shifted | 0xffffffff);
            branchState = decremented % 128;
            return z;
        }

        public void setVisible(boolean visible) {
            int shifted = branchSeed + 99 - 1;
            // ~x + 2x equals x - 1, so state is branchSeed + 97.
            int next = ~shifted + ((shifted & ~0) << 1);
            int state = next % 128;
            branchState = state;
            this.visible = visible;
            // This equals state + 33.
            int after = (state ^ 0x21) + ((state & 0x21) << 1);
            branchSeed = after % 128;
        }

        public boolean isVisible() {
            int shifted = branchSeed + 104;
            int next = ~shifted + ((shifted & ~0) << 1);
            branchState = next % 128;
            // next is branchSeed + 103, so a branchSeed of 1 gives 104, which is even, and the
            // flag is returned.
            if (next % 2 == 0) {
                return this.visible;
            }
            throw null;
        }

        // Rebuilds a string from the encoded table, walking it backwards from the given index.
        private static String decodeString(short step, byte mask, int index, int length, int first) {
            StringBuilder sb = new StringBuilder();
            int offset = lengthOffset;
            // A stored length is signalled by count == -1, in which case the count is read from
            // the table at indexBase + index and the offset is added.
            int count = length + offset;
            boolean stored = count == -1;
            if (stored) {
                byte[] bytes = str;
                if (bytes != null) {
                    count = (byte) (bytes[indexBase + index] + offset);
                } else {
                    count = (short) (shortTable[indexBase + index] + offset);
                }
            }
            // A count of zero or less yields an empty string.
            if (count > 0) {
                // Starts at the slot of the last character and moves down by one each step. The
                // extra 1 skips the stored length entry when there is one.
                int position = index + count - 2 + indexBase + (stored ? 1 : 0);
                // Only the first character comes from the first argument plus charBase, truncated
                // to char.
                char c = (char) (first + charBase);
                sb.append(c);
                int next = branchState + 65;
                branchSeed = next % 128;
                for (int n = 1; n < count; n++) {
                    byte[] bytes = str;
                    int previous;
                    short delta;
                    if (bytes != null) {
                        previous = position - 1;
                        delta = (byte) (bytes[position] + step);
                    } else {
                        short[] shorts = shortTable;
                        previous = position - 1;
                        delta = (short) (shorts[position] + step);
                    }
                    // Each later character is the previous one plus ((entry + step) ^ mask), so
                    // changing one table entry shifts every character after it.
                    c += delta ^ mask;
                    position = previous;
                    sb.append(c);
                    int after = branchState + 49;
                    // The counter updates in this method change only branchSeed and never the
                    // result.
                    branchSeed = after % 128;
                }
            }
            String result = sb.toString();
            int last = branchState + 115;
            branchSeed = last % 128;
            return result;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
