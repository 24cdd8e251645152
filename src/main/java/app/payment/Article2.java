/*
 * Holds an article's title, author, rank, URL and description, and converts it to and from JSON
 * through the JsonModel base. wrap reads each field from a JSONObject, and toJson writes the
 * fields back under the same keys. Every key string comes from decode, which unpacks int pairs
 * into characters through XteaCipher with the static cipherKey. wrap, toJson, decode and each
 * getter and setter also advance the static cycle and cycleSeed counters, which all Article2
 * instances share. In most of these methods, the parity of the new counter value decides whether
 * the method returns normally or throws.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class Article2 extends JsonModel {
    private static final String TITLE_KEY = null;
    private static final String AUTHOR_KEY = null;
    private static final String RANK_KEY = null;
    private static final String URL_KEY = null;
    private static final String DESCRIPTION_KEY = null;
    // Counters advanced by the control-flow checks
    private static int cycleSeed = 0;
    private static int cycle = 1;
    /**
     * decode gives XteaCipher.cryptBlock a clone of this array, never the array itself.
     */
    private static int[] cipherKey = new int[]{};
    private String title;
    private String author;
    private int rank;
    private String url;
    private String description;

    /**
     * Lets the base class take the JSONObject first, then fills the five fields from it using the
     * decoded keys. rank is read with getInt, passing false as its second argument.
     */
    @Override
    public BaseModel wrap(JSONObject json) {
        int current = cycle;
        int low = current & 5;
        // This reduces to current + 5, because low - ~x - 1 equals low + x and (current ^ 5 | low)
        // equals current | 5. With cycle = 1 it yields step 6, so cycleSeed becomes 6.
        int step = low - ~-(-(current ^ 5 | low)) - 1;
        cycleSeed = step % 128;
        int parity = step % 2;
        super.wrap(json);
        this.title = getString(decode(13, new int[]{}).intern());
        this.author = getString(decode(11, new int[]{}).intern());
        this.rank = getInt(decode(11, new int[]{}).intern(), false);
        this.url = getString(decode(9, new int[]{}).intern());
        this.description = getString(decode(21, new int[]{}).intern());
        int latest = cycle;
        // (a & b) + (a | b) equals a + b, so sum is cycle + 74 and next, one less, is cycle + 73.
        int sum = (latest & 0x4a) + (latest | 0x4a);
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        cycleSeed = next % 128;
        // With cycle still 1, next is 74, which is even, so wrap returns this. An odd next reaches
        // throw null, which raises a NullPointerException that the catch passes on.
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return this;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sets the five fields directly, without JSON and without touching the counters.
     */
    public Article2(String title, String author, int rank, String url, String description) {
        this.title = title;
        this.author = author;
        this.rank = rank;
        this.url = url;
        this.description = description;
    }

    public Article2() {
    }

    /**
     * Starts from the base class's JSONObject and chains put calls for the five fields under the
     * same decoded keys that wrap reads. Any Throwable, checked or not, leaves through rethrow.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int step = cycleSeed + 43 - 1;
            // step & ~0 is step and step | -1 is -1, so next is step - 1, that is cycleSeed + 41.
            // From cycleSeed 0 this gives cycle 41.
            int next = (step & ~0) + (step | 0xffffffff);
            cycle = next % 128;
            int parity = next % 2;
            JSONObject jSONObject = super.toJson()
                    .put(decode(13, new int[]{}).intern(), this.title)
                    .put(decode(11, new int[]{}).intern(), this.author)
                    .put(decode(11, new int[]{}).intern(), this.rank)
                    .put(decode(9, new int[]{}).intern(), this.url)
                    .put(decode(21, new int[]{}).intern(), this.description);
            int after = cycle + 4;
            // last reduces to after - 1, so cycleSeed becomes cycle + 3 modulo 128, for example 44
            // after cycle 41.
            int last = ((after | 0xffffffff) << 1) - ~after;
            cycleSeed = last % 128;
            int lastParity = last % 2;
            return jSONObject;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns author on every call. The counter steps are cycleSeed = cycle + 95 and then cycle =
     * cycleSeed + 89, each modulo 128. From cycle 1 this gives cycleSeed 96 and cycle 185 % 128 =
     * 57.
     */
    public String getAuthor() {
        int current = cycle;
        int step = (current & 0x5f) + (current | 0x5f);
        int seed = cycleSeed = step % 128;
        int parity = step % 2;
        String str = this.author;
        int next = seed + 90 - 1;
        cycle = next % 128;
        int nextParity = next % 2;
        return str;
    }

    /**
     * Both steps reduce to additions: cycle first becomes cycleSeed + 25, then cycleSeed + 27.
     * author is stored before the parity test, so it is set even when an even next leads to the
     * throw. With cycleSeed 0, next is 27, which is odd, and the method returns.
     */
    public void setAuthor(String str) {
        int seed = cycleSeed;
        int low = seed & 0x19;
        int high = -(-(seed ^ 0x19 | low));
        int step = (low & high) + (low | high);
        cycle = step % 128;
        int parity = step % 2;
        this.author = str;
        int masked = seed & 0x1b;
        int next = (~masked & (seed | 0x1b)) + (masked << 1);
        cycle = next % 128;
        if ((next % 2 == 0 ? 29 : 27) != 29) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * step is cycleSeed + 79, and next is cycleSeed + 69 because doubled + negated equals 2(seed |
     * 69) - (seed ^ 69). Only an odd next returns the title; cycleSeed 0 gives 69, so the title is
     * returned.
     */
    public String getTitle() {
        int seed = cycleSeed;
        int step = (seed ^ 0x50) + ((seed & 0x50) << 1) - 1;
        cycle = step % 128;
        int parity = step % 2;
        String str = this.title;
        int xored = seed ^ 0x45;
        int doubled = (seed & 0x45 | xored) << 1;
        int negated = -xored;
        int next = ((doubled | negated) << 1) - (doubled ^ negated);
        cycle = next % 128;
        if ((next % 2 == 0 ? 74 : 53) != 74) {
            return str;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * low + high is cycleSeed + 61, and rank is returned only when that step is odd. cycleSeed
     * then becomes step % 128 + 91. From cycleSeed 0: step 61, then cycleSeed 152 % 128 = 24.
     */
    public int getRank() {
        int seed = cycleSeed;
        int low = seed & 0x3d;
        int high = seed ^ 0x3d | low;
        int step = (low ^ high) + ((high & low) << 1);
        int next = step % 128;
        cycle = next;
        if ((step % 2 == 0 ? 1 : 0) == 0) {
            int value = this.rank;
            next += 92;
            int after = next - 1;
            cycleSeed = after % 128;
            int parity = after % 2;
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * step reduces to cycle + 13 and, on the even branch, next to cycleSeed + 63. title is written
     * before either test. From cycle 1: step 14 is even, so cycleSeed is 14 and next is 77, which
     * is odd and returns. An even next divides by zero, and an odd step reaches throw null.
     */
    public void setTitle(String str) {
        int current = cycle;
        int mixed = current | 0xd;
        int doubled = mixed << 1;
        int negated = -(~(current & 0xd) & mixed);
        int step = (doubled ^ negated) + ((negated & doubled) << 1);
        int seed = step % 128;
        cycleSeed = seed;
        int branch = step % 2 != 0 ? 0 : 1;
        this.title = str;
        if (branch == 1) {
            int inner = seed | 0x3f;
            int innerDoubled = inner << 1;
            int innerNegated = -(inner & ~(seed & 0x3f));
            int next = (innerDoubled ^ innerNegated) + ((innerNegated & innerDoubled) << 1);
            cycle = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int trap = 14 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * step is cycle + 125. url is stored first, and an odd step then reaches the division by zero.
     * From cycle 1: step 126 is even, so nothing is thrown and cycle ends at (126 + 69) % 128 =
     * 67.
     */
    public void setUrl(String str) {
        int current = cycle;
        int doubled = (current | 0x7d) << 1;
        int negated = -(~current & 0x7d | current & ~0x7d);
        int step = ((doubled | negated) << 1) - (negated ^ doubled);
        int seed = step % 128;
        cycleSeed = seed;
        int branch = step % 2 != 0 ? 91 : 49;
        this.url = str;
        if (branch == 91) {
            try {
                int trap = 45 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = (seed & 0x45) + (seed | 0x45);
        cycle = next % 128;
        int parity = next % 2;
    }

    /**
     * cycle becomes cycleSeed + 117, and after rank is stored it becomes cycleSeed + 39. An odd
     * next returns, for example 39 from cycleSeed 0.
     */
    public void setRank(int rank) {
        int seed = cycleSeed;
        int step = (seed & 0x76) + (seed | 0x76) - 1;
        cycle = step % 128;
        int parity = step % 2;
        this.rank = rank;
        int next = (seed & 0x27) - ~-(-(seed | 0x27)) - 1;
        cycle = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * step is cycle + 37, since ((sum | -1) << 1) - ~sum gives sum - 1, and next is cycleSeed +
     * 53. From cycle 1: cycleSeed 38 and next 91, which is odd, so the method returns.
     */
    public void setDescription(String str) {
        int current = cycle;
        int sum = (current & 0x26) + (current | 0x26);
        int step = ((sum | 0xffffffff) << 1) - ~sum;
        int seed = step % 128;
        cycleSeed = seed;
        int parity = step % 2;
        this.description = str;
        int low = seed & 0x35;
        int high = -(-(seed | 0x35));
        int next = ((low | high) << 1) - (low ^ high);
        cycle = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * step is cycleSeed + 11, and the description is returned only when step is odd; cycleSeed
     * then becomes cycle + 21. From cycleSeed 0: step 11, the description is returned, and
     * cycleSeed becomes 32.
     */
    public String getDescription() {
        int seed = cycleSeed;
        int step = (seed ^ 0xb) + ((seed & 0xb) << 1);
        int next = step % 128;
        cycle = next;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            String str = this.description;
            int doubled = (next | 0x15) << 1;
            int negated = -(next ^ 0x15);
            int after = (doubled ^ negated) + ((negated & doubled) << 1);
            cycleSeed = after % 128;
            int parity = after % 2;
            return str;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * step is cycleSeed + 25. url is read first, and an even step divides by zero before the
     * return. cycleSeed 0 gives 25, which is odd, so url is returned.
     */
    public String getUrl() {
        int seed = cycleSeed;
        int sum = (seed & 0x1a) + (seed | 0x1a);
        int step = (sum & ~0) + (sum | 0xffffffff);
        cycle = step % 128;
        int branch = step % 2 == 0 ? 1 : 0;
        String str = this.url;
        if (branch == 1) {
            try {
                int trap = 29 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return str;
    }

    // Decrypts packed character pairs in blocks of four with the cipher key
    private static String decode(int length, int[] data) {
        // Each int in data carries two characters, the high 16 bits first, so result holds twice
        // data.length chars. The returned string is its first length chars, so length may not
        // exceed that size.
        int step = cycle + 101;
        cycleSeed = step % 128;
        int parity = step % 2;
        char[] block = new char[4];
        char[] result = new char[data.length << 1];
        int[] key = (int[]) cipherKey.clone();
        int index = 0;
        // Each pass consumes two ints, so data is expected to hold an even count. Ints at index
        // and index + 1 fill result from offset index * 2; for example, ints 2 and 3 land in
        // result[4] to result[7].
        while ((index < data.length ? 76 : 59) != 59) {
            int loopStep = cycleSeed + 57;
            cycle = loopStep % 128;
            int loopParity = loopStep % 2;
            int first = data[index];
            block[0] = (char) (first >> 16);
            block[1] = (char) first;
            int second = data[index + 1];
            block[2] = (char) (second >> 16);
            block[3] = (char) second;
            // The four-char block is transformed in place with the cloned key before being copied
            // out.
            XteaCipher.cryptBlock(block, key, false);
            int offset = index << 1;
            result[offset] = block[0];
            result[offset + 1] = block[1];
            result[offset + 2] = block[2];
            result[offset + 3] = block[3];
            index += 2;
            int endStep = cycle + 1;
            cycleSeed = endStep % 128;
            int endParity = endStep % 2;
        }
        return new String(result, 0, length);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so thrown leaves unchanged. The RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
