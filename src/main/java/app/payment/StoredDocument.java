/*
 * Serializable record that keeps cached bytes, a source name, a payload, a label, a list of
 * VersionedRecord entries, a parent KeyPairSource and PaymentCredentials by name. Most methods
 * store or return one field, wrapped in updates to the static seed and counter ints that are
 * reduced modulo 128, and several return only when a sum is odd. getBytes is the one method with
 * its own logic: it returns the cached bytes when they are non-null and non-empty, otherwise it
 * decodes them from the source name and caches the result.
 */
package app.payment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class StoredDocument implements Serializable {
    /**
     * Fixes the stream identifier Java serialization checks when reading saved objects.
     */
    private static final long serialVersionUID = -7958560745946398402L;

    /**
     * seed and counter are static, so all instances share them and serialization leaves them out.
     */
    private static int seed = 1;

    private static int counter = 0;
    /**
     * Filled lazily by getBytes from sourceName when it is null or empty.
     */
    private byte[] cachedBytes;
    private String sourceName;
    private byte[] payload;
    private String label;
    private List<VersionedRecord> entries;
    private KeyPairSource parent;
    private HashMap<String, PaymentCredentials> entriesByName;


    /**
     * masked plus merged equals counter + 57; with counter 0 the sum is 57 (odd), so marker is 36
     * and the try block is skipped.
     */
    public void setParent(KeyPairSource parent) {
        int current = counter;
        int masked = current & 57;
        int merged = (current ^ 57) | masked;
        int sum = (masked & merged) + (masked | merged);
        seed = sum % 128;
        int marker = sum % 2 == 0 ? 4 : 36;
        this.parent = parent;
        if (marker != 36) {
            try {
                int trap = 77 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int low = current & 57;
        int high = -(-((current ^ 57) | low));
        int next = (low ^ high) + ((low & high) << 1);
        seed = next % 128;
        int parity = next % 2;
    }

    /**
     * Sets seed to (counter + 121) % 128, then counter to (seed + 11) % 128; with counter 0, seed
     * is 121 and counter becomes 132 % 128 = 4.
     */
    public void setLabel(String label) {
        int current = counter;
        int masked = current & 121;
        int sum = masked + ((current ^ 121) | masked);
        int state = sum % 128;
        seed = state;
        int parity = sum % 2;
        this.label = label;
        int low = state & 11;
        int next = low + ((state ^ 11) | low);
        counter = next % 128;
        int nextParity = next % 2;
    }

    /**
     * The first expression reduces to seed + 107 and the second to seed + 105, so counter ends as
     * (seed + 105) % 128.
     */
    public List<VersionedRecord> getEntries() {
        int current = seed;
        int doubled = ((current ^ 107) | (current & 107)) << 1;
        int negated = -((current & ~107) | (~current & 107));
        int sum = ((doubled | negated) << 1) - (doubled ^ negated);
        counter = sum % 128;
        int parity = sum % 2;
        List<VersionedRecord> entries = this.entries;
        int flipped = current ^ 105;
        int next = ((((current & 105) | flipped) << 1) - ~-flipped) - 1;
        counter = next % 128;
        int nextParity = next % 2;
        return entries;
    }

    /**
     * flipped plus carry equals counter + 11; with counter 0 the sum is odd, so the field is set
     * without entering the try block.
     */
    public void setCachedBytes(byte[] bytes) {
        int current = counter;
        int masked = current & 11;
        int flipped = (current | 11) & ~masked;
        int carry = masked << 1;
        int sum = ((flipped | carry) << 1) - (flipped ^ carry);
        seed = sum % 128;
        int odd = sum % 2 == 0 ? 0 : 1;
        this.cachedBytes = bytes;
        if (odd != 1) {
            try {
                int trap = 28 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Returns the cached bytes, decoding them from the source name when missing or empty.
    public byte[] getBytes() {
        int current = seed;
        int one = 1;
        int sum = (((current ^ 123) | (current & 123)) << 1) - ((~current & 123) | (current & ~123));
        int state = sum % 128;
        counter = state;
        if ((sum % 2 != 0 ? 0 : 1) != 0) {
            byte[] cached = this.cachedBytes;
            if ((cached != null ? 28 : 91) != 91) {
                state += 28;
                int next = state - 1;
                int nextState = next % 128;
                seed = nextState;
                if ((next % 2 == 0 ? 0 : 1) == 0) {
                    int length = cached.length;
                    throw null;
                }
                if ((cached.length > 0 ? 0 : 1) == 0) {
                    int flipped = nextState ^ 43;
                    int doubled = ((nextState & 43) | flipped) << 1;
                    int negated = -flipped;
                    int total = ((doubled | negated) << 1) - (negated ^ doubled);
                    counter = total % 128;
                    if ((total % 2 != 0 ? 0 : one) != 0) {
                        return cached;
                    }
                    throw null;
                }
            }
            // Null or empty cached bytes reach this line; the decoded value is stored before being
            // returned, and it is returned when counter + 75 is odd.
            byte[] bytes = this.cachedBytes = Codec.stripAndDecodeHex(this.sourceName);
            int next = counter;
            int flipped = next ^ 75;
            int carry = (next & 75) << 1;
            int total = (flipped & carry) + (carry | flipped);
            seed = total % 128;
            if ((total % 2 == 0 ? 29 : 83) != 29) {
                return bytes;
            }
            throw null;
        }
        throw null;
    }

    /**
     * sum is counter + 17; with counter 0 it is odd, so marker is 13 and the try block is skipped.
     */
    public void setPayload(byte[] bytes) {
        int current = counter;
        int masked = current & 17;
        int flipped = (current | 17) & ~masked;
        int carry = masked << 1;
        int sum = (flipped ^ carry) + ((flipped & carry) << 1);
        seed = sum % 128;
        int marker = sum % 2 == 0 ? 67 : 13;
        this.payload = bytes;
        if (marker == 67) {
            try {
                int trap = 40 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the payload only when counter + 53 is odd, then records (counter + 61) % 128 in
     * seed.
     */
    public byte[] getPayload() {
        int current = counter;
        int masked = current & 53;
        int flipped = ~masked & (current | 53);
        int carry = masked << 1;
        int sum = (flipped ^ carry) + ((carry & flipped) << 1);
        seed = sum % 128;
        if ((sum % 2 != 0 ? 0 : 1) == 0) {
            byte[] payload = this.payload;
            int low = current & 61;
            int high = (current ^ 61) | low;
            int next = (low & high) + (high | low);
            seed = next % 128;
            int parity = next % 2;
            return payload;
        }
        throw null;
    }

    /**
     * seed is set twice, ending at (counter + 55) % 128.
     */
    public void setSourceName(String sourceName) {
        int current = counter;
        int masked = current & 123;
        int merged = -(-((current ^ 123) | masked));
        int sum = ((masked | merged) << 1) - (masked ^ merged);
        seed = sum % 128;
        int parity = sum % 2;
        this.sourceName = sourceName;
        int next = (current ^ 55) + ((current & 55) << 1);
        seed = next % 128;
        int nextParity = next % 2;
    }

    public String getSourceName() {
        int current = counter;
        int shifted = current + 11 - 1;
        // ~shifted plus twice shifted equals shifted - 1, so sum is counter + 9.
        int sum = ~shifted + ((shifted & ~0) << 1);
        seed = sum % 128;
        int parity = sum % 2;
        String str = this.sourceName;
        int low = current & 113;
        int high = current | 113;
        int next = (low & high) + (high | low);
        seed = next % 128;
        int nextParity = next % 2;
        return str;
    }

    public String getLabel() {
        int current = counter;
        int masked = current & 43;
        // The expression reduces to counter + 43; the label is returned when that sum is odd, as
        // with counter 0.
        int sum = (((current ^ 43) | masked) << 1) - ((current | 43) & ~masked);
        seed = sum % 128;
        if ((sum % 2 == 0 ? 51 : 35) == 35) {
            return label;
        }
        throw null;
    }

    /**
     * counter becomes (seed + 123) % 128 and seed then (counter + 77) % 128.
     */
    public KeyPairSource getParent() {
        int current = seed;
        int sum = ((current | 123) << 1) - (current ^ 123);
        int state = sum % 128;
        counter = state;
        int parity = sum % 2;
        KeyPairSource parent = this.parent;
        int doubled = ((state ^ 77) | (state & 77)) << 1;
        int negated = -((~state & 77) | (state & ~77));
        int next = (doubled & negated) + (negated | doubled);
        seed = next % 128;
        int nextParity = next % 2;
        return parent;
    }

    public void setEntriesByName(HashMap<String, PaymentCredentials> map) {
        int current = counter;
        int shifted = ((current | 44) << 1) - (current ^ 44);
        // (shifted | -1) is -1 and ~shifted is -shifted - 1, so sum is counter + 43; odd sums
        // return after the map is stored.
        int sum = ((shifted | 0xffffffff) << 1) - ~shifted;
        seed = sum % 128;
        int odd = sum % 2 == 0 ? 0 : 1;
        this.entriesByName = map;
        if (odd != 0) {
            return;
        }
        throw null;
    }

    public void setEntries(List<VersionedRecord> list) {
        int current = seed;
        int masked = current & 99;
        // Reduces to seed + 99; with seed 1 the sum is 100 (even), so the try block is skipped.
        int sum = ((((current ^ 99) | masked) << 1) - ~-((current | 99) & ~masked)) - 1;
        counter = sum % 128;
        int odd = sum % 2 == 0 ? 0 : 1;
        this.entries = list;
        if (odd != 0) {
            try {
                int trap = 28 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public HashMap<String, PaymentCredentials> getEntriesByName() {
        int current = counter;
        // Reduces to counter + 45; the map is returned when that sum is odd.
        int sum = ((current | 45) << 1) - ~-(current ^ 45) - 1;
        seed = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) == 1) {
            return entriesByName;
        }
        throw null;
    }
}
