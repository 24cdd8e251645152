/*
 * Holds seven item attributes (title, summary, label, rank, url, token, path) and provides
 * accessors, value equality and hashing over all seven, conversion to and from JSON, and a hex
 * decode of the title into bytes. Every accessor also advances two shared static counters, state
 * and sequence, by adding an offset modulo 128, and in many places the parity of that sum picks
 * which branch runs. Because the counters are static, all instances and threads share them, and
 * each call changes what the next call sees. String comparison and hashing go through reflection
 * on a method name produced by decode. toJson and wrap pass the same decode arguments for each
 * key, so the two stay aligned.
 */
package app.payment;

import org.json.JSONException;
import app.util.BitOps2;
import app.util.TextUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serializable with a fixed serialVersionUID; the static counters are not part of the serialized
 * form, only the seven instance fields are.
 */
public class ItemInfo extends BaseModel implements Serializable {

    // Rolling counters whose parity selects between code paths.
    private static int state = 1;
    /**
     * Second rolling counter; it starts at 0 and stays within 0 to 127 once written, because every
     * write is a non-negative sum taken modulo 128.
     */
    private static int sequence;
    /**
     * Source characters for decode, read at positions counted from its offset argument.
     */
    private static char[] charTable = {};
    /**
     * Mixed into every character that decode produces in its XOR branch, scaled by the character's
     * position.
     */
    private static long mask = -2976896526658197419L;
    /**
     * Pins the stream version, so serialized forms stay readable after this class is recompiled.
     */
    private static final long serialVersionUID = -7069889804944244761L;

    /**
     * Also the only field shown by toString and the input to toBytes.
     */
    private String title;
    private String summary;
    private String label;
    /**
     * The only primitive field; it defaults to 0, is compared with != in equals and is added
     * straight into the hash.
     */
    private int rank;
    private String url;
    private String token;
    private String path;

    public String getTitle() {
        // Worked example: with state at its initial 1, next is 2, sequence becomes 2, and because
        // 2 is even the title is returned.
        int next = state + 1;
        sequence = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return title;
    }

    public void setTitle(String title) {
        // Worked example: from state 1, bucket is 72, next is 175, and state becomes 47; because
        // 175 is odd the call returns normally.
        int bucket = (state + 71) % 128;
        sequence = bucket;

        this.title = title;
        int next = bucket + 103;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public String getSummary() {
        // Has no parity test, so it always returns summary and only advances both counters.
        int bucket = (state + 67) % 128;
        sequence = bucket;

        String out = summary;

        state = (bucket + 121) % 128;

        return out;
    }

    public void setSummary(String summary) {
        // Starts from sequence rather than state, so whether it returns normally depends on the
        // calls made before it.
        int next = sequence + 35;
        state = next % 128;

        this.summary = summary;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    public String getLabel() {
        int i = sequence;
        // This write to state is replaced two lines later; only the value derived from i + 17
        // remains.
        state = (i + 121) % 128;

        String out = label;

        state = (i + 17) % 128;

        return out;
    }

    public void setLabel(String label) {
        int bucket = (state + 43) % 128;
        sequence = bucket;

        this.label = label;
        int next = bucket + 7;
        state = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    public int getRank() {
        int bucket = (state + 117) % 128;
        sequence = bucket;
        int out = rank;

        int next = bucket + 35;
        state = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }

        return out;
    }

    public void setRank(int rank) {
        // Both writes to state start from the same sequence value, so only the result of local +
        // 11 remains afterwards.
        int local = sequence;
        state = (local + 23) % 128;

        this.rank = rank;
        state = (local + 11) % 128;
    }

    public String getUrl() {
        // Like setUrl, this has no parity test; it just moves state and then sequence forward by
        // fixed offsets.
        int bucket = (sequence + 55) % 128;
        state = bucket;

        String local = url;

        sequence = (bucket + 41) % 128;

        return local;
    }

    public void setUrl(String url) {
        int bucket = (sequence + 17) % 128;
        state = bucket;

        this.url = url;
        sequence = (bucket + 43) % 128;
    }

    public String getToken() {
        // Both writes to sequence start from the same local value, so only the second one, local +
        // 65, remains and decides the parity test.
        int local = state;
        sequence = (local + 79) % 128;

        String stored = token;
        int next = local + 65;
        sequence = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }

        return stored;
    }

    public void setToken(String token) {
        int local = sequence;
        state = (local + 7) % 128;

        this.token = token;
        int next = local + 95;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public String getPath() {
        // No parity test; state ends at the earlier sequence value plus 45, modulo 128.
        int i = sequence;
        state = (i + 35) % 128;

        String stored = path;

        state = (i + 45) % 128;

        return stored;
    }

    public void setPath(String path) {
        int bucket = (sequence + 53) % 128;
        state = bucket;

        this.path = path;
        int next = bucket + 123;
        sequence = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Leaves every string field null and rank 0 until the setters or wrap fill them.
     */
    public ItemInfo() {
    }

    /**
     * Constructs a fully-populated object.
     */
    public ItemInfo(
            final String title,
            final String summary,
            final String label,
            final int rank,
            final String url,
            final String token,
            final String path) {

        // Stores the references exactly as given; unlike the setters, no counter is touched here.
        this.title = title;
        this.summary = summary;
        this.label = label;
        this.rank = rank;
        this.url = url;
        this.token = token;
        this.path = path;

    }

    /**
     * Tests for type. Used by {@link #equals(Object)}.
     *
     * @param other Other object.
     * @return Whether object is same type.
     */
    public boolean isSameType(final Object other) {
        int next = state + 71;
        int bucket = next % 128;
        sequence = bucket;
        // equals calls this on the other object and passes itself in, so both sides must accept
        // each other's type before any field is compared.
        boolean stored = other instanceof ItemInfo;
        if (next % 2 != 0) {
            throw null;
        }
        // The value returned by BitOps2.sum, taken modulo 128, becomes the new state.
        int mixed = BitOps2.sum(bucket ^ 0x22, (bucket & 0x22) << 1, 0, 1);
        state = mixed % 128;

        return stored;
    }

    @Override
    public boolean equals(Object other) {
        // The whole body sits inside a try block, so any Throwable, including checked ones from
        // the reflective calls, leaves through rethrow unchanged.
        try {
            int next = sequence + 27;
            state = next % 128;
            String method;
            // Which decode arguments are used depends on the parity of sequence + 27.
            // invokeBoolean then uses the resulting name to call a one-argument method on each
            // non-null field.
            if (next % 2 == 0) {
                method = decode(21, 65, '\u2c4c').intern();
            } else {
                method = decode(6, 68, '\u2c4c').intern();
            }
            // Identity short-circuit, taken before any field is read.
            if (other == this) {
                int step = sequence + 125;
                state = step % 128;
                if (step % 2 != 0) {
                    return true;
                }
                throw null;
            }

            // null also reaches this branch, because instanceof is false for null.
            if (!(other instanceof ItemInfo)) {
                int base = state;
                sequence = (base + 47) % 128;
                int step = base + 19;
                sequence = step % 128;
                if (step % 2 == 0) {
                    return false;
                }
                throw null;
            }

            final ItemInfo that = (ItemInfo) other;
            if (!that.isSameType(this)) {
                int step = state + 5;
                int bucket = step % 128;
                sequence = bucket;
                boolean result = step % 2 != 0;
                state = (bucket + 37) % 128;
                return result;
            }

            // Fields are compared in a fixed order: title, summary, label, rank, url, token, path.
            // The first mismatch returns, and every getter call on either side advances the shared
            // counters.
            String thisTitle = getTitle();
            String thatTitle = that.getTitle();
            boolean titlesMatch;
            // A null title on this side matches only a null title on the other side. A non-null
            // title is the receiver of the reflective call, so the other side's value may be null
            // as the argument.
            if (thisTitle != null) {
                int bucket = (sequence + 115) % 128;
                state = bucket;
                sequence = (bucket + 115) % 128;
                titlesMatch = invokeBoolean(method, thisTitle, thatTitle);
            } else {
                int step = sequence + 99;
                int bucket = step % 128;
                state = bucket;
                if (step % 2 == 0) {
                    throw new ArithmeticException("/ by zero");
                }
                titlesMatch = thatTitle == null;
                if (!titlesMatch) {
                    sequence = (bucket + 95) % 128;
                }
            }
            if (!titlesMatch) {
                sequence = (state + 11) % 128;
                return false;
            }

            String thisSummary = getSummary();
            String thatSummary = that.getSummary();
            // Same null rule as for the title: a null summary matches only a null summary on the
            // other side.
            if (thisSummary == null) {
                sequence = (state + 125) % 128;
                if (thatSummary != null) {
                    return false;
                }
            } else {
                int bucket = (state + 7) % 128;
                sequence = bucket;
                int check = bucket + 101;
                state = check % 128;
                if (check % 2 != 0) {
                    if (!invokeBoolean(method, thisSummary, thatSummary)) {
                        return false;
                    }
                } else {
                    // Writing into an empty array always fails with ArrayIndexOutOfBoundsException.
                    Object[] args = new Object[0];
                    args[1] = thatSummary;
                }
            }

            String thisLabel = getLabel();
            String thatLabel = that.getLabel();
            boolean labelsMatch;
            if (thisLabel == null) {
                int bucket = (sequence + 101) % 128;
                state = bucket;
                labelsMatch = thatLabel == null;
                if (!labelsMatch) {
                    sequence = (bucket + 109) % 128;
                }
            } else {
                int base = state;
                sequence = (base + 25) % 128;
                sequence = (base + 69) % 128;
                labelsMatch = invokeBoolean(method, thisLabel, thatLabel);
            }
            if (!labelsMatch) {
                int step = state + 117;
                sequence = step % 128;
                if (step % 2 == 0) {
                    return false;
                }
                throw null;
            }

            // Rank is the only field compared by value, with no reflection.
            if (getRank() != that.getRank()) {
                state = (sequence + 101) % 128;
                return false;
            }

            String thisUrl = getUrl();
            String thatUrl = that.getUrl();
            boolean urlsMatch;
            if (thisUrl == null) {
                sequence = (state + 79) % 128;
                urlsMatch = thatUrl == null;
            } else {
                int base = state;
                sequence = (base + 123) % 128;
                sequence = (base + 73) % 128;
                urlsMatch = invokeBoolean(method, thisUrl, thatUrl);
            }
            if (!urlsMatch) {
                int step = sequence + 15;
                state = step % 128;
                if (step % 2 != 0) {
                    return false;
                }
                throw new ArithmeticException("/ by zero");
            }

            String thisToken = getToken();
            String thatToken = that.getToken();
            boolean tokensMatch;
            if (thisToken == null) {
                int base = state;
                int step = base + 27;
                sequence = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                tokensMatch = thatToken == null;
                if (!tokensMatch) {
                    sequence = (base + 79) % 128;
                }
            } else {
                state = (sequence + 87) % 128;
                tokensMatch = invokeBoolean(method, thisToken, thatToken);
            }
            if (!tokensMatch) {
                int step = sequence + 3;
                state = step % 128;
                if (step % 2 != 0) {
                    return false;
                }
                throw null;
            }

            String thisPath = getPath();
            String thatPath = that.getPath();
            boolean pathsMatch;
            // path is compared last, so reaching a match here means all seven fields agreed.
            if (thisPath == null) {
                state = (sequence + 109) % 128;
                pathsMatch = thatPath == null;
            } else {
                state = (sequence + 99) % 128;
                pathsMatch = invokeBoolean(method, thisPath, thatPath);
            }
            if (pathsMatch) {
                sequence = (state + 87) % 128;
                return true;
            }
            int step = state + 31;
            sequence = step % 128;
            if (step % 2 == 0) {
                return false;
            }
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Each field is folded in as result * 59 + fieldHash. For example, a title hash of 43
            // gives 1 * 59 + 43 = 102 before the summary is added. Int overflow wraps under Java
            // arithmetic.
            int result = 1;
            int start = sequence;
            int mixed = BitOps2.difference((start | 0x48) << 1, start ^ 0x48, 0, 1);
            state = mixed % 128;
            // Name of a no-argument method that invokeInt calls reflectively on each non-null
            // string field.
            String method = decode(8, 74, '\uaaee').intern();

            String temp = getTitle();
            int titleHash;
            if (temp == null) {
                int bucket = (sequence + 71) % 128;
                state = bucket;
                sequence = (bucket + 97) % 128;
                // A null title always contributes 43, whatever the counters hold.
                titleHash = 43;
            } else {
                int base = sequence;
                state = (base + 43) % 128;
                state = (base + 47) % 128;
                titleHash = invokeInt(method, temp);
                state = (sequence + 81) % 128;
            }
            result = result * 59 + titleHash;

            temp = getSummary();
            int summaryHash;
            if (temp != null) {
                sequence = (state + 105) % 128;
                summaryHash = invokeInt(method, temp);
                sequence = (state + 67) % 128;
            } else {
                int step = sequence + 19;
                int bucket = step % 128;
                state = bucket;
                // A null summary contributes 43 when sequence + 19 is odd and 70 when it is even.
                summaryHash = step % 2 != 0 ? 43 : 70;
                sequence = (bucket + 51) % 128;
            }
            result = result * 59 + summaryHash;

            temp = getLabel();
            int labelHash;
            if (temp == null) {
                int base = state;
                int step = base + 119;
                sequence = step % 128;
                // A null label contributes 43 when state + 119 is even and 18 otherwise.
                labelHash = step % 2 == 0 ? 43 : 18;
                sequence = (base + 27) % 128;
            } else {
                int bucket = (sequence + 81) % 128;
                state = bucket;
                sequence = (bucket + 31) % 128;
                labelHash = invokeInt(method, temp);
                state = (sequence + 95) % 128;
            }
            result = result * 59 + labelHash;

            // Rank is added directly, so a negative rank lowers the running value.
            result = result * 59 + getRank();

            temp = getUrl();
            int urlHash;
            if (temp == null) {
                int step = sequence + 71;
                int bucket = step % 128;
                state = bucket;
                // A null url contributes 20 when sequence + 71 is even and 43 when it is odd.
                urlHash = step % 2 == 0 ? 20 : 43;
                sequence = (bucket + 61) % 128;
            } else {
                sequence = (state + 1) % 128;
                urlHash = invokeInt(method, temp);
                sequence = (state + 117) % 128;
            }
            result = result * 59 + urlHash;

            temp = getToken();
            int tokenHash;
            if (temp != null) {
                int bucket = (sequence + 101) % 128;
                state = bucket;
                int step = bucket + 49;
                sequence = step % 128;
                tokenHash = invokeInt(method, temp);
                if (step % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
                state = (sequence + 111) % 128;
            } else {
                int base = sequence;
                state = (base + 29) % 128;
                state = (base + 121) % 128;
                // A null token always contributes 43.
                tokenHash = 43;
            }
            result = result * 59 + tokenHash;

            temp = getPath();
            int pathHash;
            if (temp != null) {
                state = (sequence + 31) % 128;
                pathHash = invokeInt(method, temp);
                sequence = (state + 69) % 128;
            } else {
                int step = state + 109;
                sequence = step % 128;
                // A null path contributes 46 when state + 109 is odd and 43 when it is even.
                pathHash = step % 2 != 0 ? 46 : 43;
            }
            result = result * 59 + pathHash;

            int step = state + 105;
            sequence = step % 128;
            if (step % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        // The text is a decoded prefix, then the title, then a closing "'}". No other field
        // appears in it.
        String text = TextUtil.concat(new StringBuilder().append(decode(13, 55, '\0').intern()), title, "'}");
        state = (sequence + 63) % 128;

        return text;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // Each put returns the same JSONObject, which is what allows the chain. With org.json,
            // putting a null value removes the key, so null strings are left out of the output,
            // while rank is always written.
            final JSONObject json = new JSONObject()
                    .put(decode(3, 0, '\ufbc1').intern(), title)
                    .put(decode(16, 3, '\0').intern(), summary)
                    .put(decode(3, 19, '\0').intern(), label)
                    .put(decode(8, 22, '\0').intern(), rank)
                    .put(decode(10, 30, '\u289b').intern(), url)
                    .put(decode(3, 40, '\0').intern(), token)
                    .put(decode(11, 43, '\u915f').intern(), path);

            state = (sequence + 67) % 128;

            return json;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public BaseModel wrap(final JSONObject obj) {

        sequence = (state + 57) % 128;

        // Runs before the field reads below, which go through the inherited getString and getInt.
        super.wrap(obj);

        // title, summary and label use the one-argument getString, whereas url, token and path
        // pass false and an explicit default.
        title = getString(decode(3, 0, '\ufbc1').intern());
        summary = getString(decode(16, 3, '\0').intern());
        label = getString(decode(3, 19, '\0').intern());
        rank = getInt(decode(8, 22, '\0').intern(), false);
        // url and token fall back to an empty string; path falls back to a one-character decoded
        // value.
        url = getString(decode(10, 30, '\u289b').intern(), false, "");
        token = getString(decode(3, 40, '\0').intern(), false, "");
        path = getString(decode(11, 43, '\u915f').intern(), false, decode(1, 54, '\0').intern());
        int step = sequence + 105;
        state = step % 128;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }

        return this;
    }

    public byte[] toBytes() {
        sequence = (state + 47) % 128;

        // The result comes entirely from Codec.stripAndDecodeHex applied to title.
        byte[] buf = Codec.stripAndDecodeHex(title);
        int step = sequence + 23;
        state = step % 128;
        if (step % 2 == 0) {
            throw null;
        }

        return buf;
    }

    private static boolean invokeBoolean(String methodName, Object target, Object argument) throws Throwable {
        try {
            // Looks up a public method of Object that takes one Object parameter by name, runs it
            // on target and unboxes the Boolean it returns. target must not be null, because
            // Method.invoke rejects a null receiver for an instance method, which is why equals
            // checks for null first.
            return ((Boolean) Object.class.getMethod(methodName, Object.class)
                    .invoke(target, new Object[] {argument})).booleanValue();
        } catch (Throwable thrown) {
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException.
            // Rethrowing the cause hands callers the original exception, and failures that have no
            // cause are rethrown as they are.
            Throwable cause = thrown.getCause();
            if (cause != null) {
                throw cause;
            }
            throw thrown;
        }
    }

    private static int invokeInt(String methodName, Object target) throws Throwable {
        try {
            // Passing null as the parameter types makes getMethod look up a method with no
            // parameters; the Integer result is then unboxed.
            return (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(target, (Object[]) null);
        } catch (Throwable thrown) {
            Throwable cause = thrown.getCause();
            if (cause != null) {
                throw cause;
            }
            throw thrown;
        }
    }

    private static String decode(int length, int offset, char initial) {
        // sequence is set only here and not inside the loop, so step is the same on every pass and
        // one branch handles the whole call. For example, from state 1, sequence becomes 26 and
        // step is 39, which is odd, so every character takes the XOR branch.
        sequence = (state + 25) % 128;
        char[] output = new char[length];
        int i = 0;
        while (i < length) {
            int step = sequence + 13;
            state = step % 128;
            if (step % 2 != 0) {
                // Each character is charTable[offset + i] XORed with i times mask and with
                // initial, then cut to 16 bits by the char cast.
                output[i] = (char) (charTable[offset + i] ^ i * mask ^ initial);
                i++;
            } else {
                output[i] = (char) (charTable[offset * i] / (i - mask) / initial);
                // Advancing i by 121 ends the loop after one character for any length up to 121.
                i += 121;
            }
        }

        return new String(output);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
