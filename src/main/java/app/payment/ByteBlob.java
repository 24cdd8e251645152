/*
 * Wraps a byte array and compares instances by the array's contents. equals checks identity, then
 * type, then isCompatible on the argument, then Arrays.equals over both getData results; hashCode
 * derives from Arrays.hashCode of the same array. equals, hashCode, isCompatible and getData each
 * rewrite the static counters shared by all instances, so a call's outcome can depend on earlier
 * calls on any ByteBlob.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;

import app.util.BitOps2;

import java.util.Arrays;

public class ByteBlob extends BaseResponder {
    // Counters mixed on each call; their parity selects the path taken.
    private static int state = 1, stateCopy;

    @Override
    public boolean equals(Object obj) {
        int base = state;
        // x ^ k plus twice x & k equals x + k, so computed is state + 95; with the initial state
        // of 1 it is 96, which is even, so equality checking goes on.
        int computed = (base ^ 95) + ((base & 95) << 1);
        int computedMod = computed % 128;
        stateCopy = computedMod;
        int marker = computed % 2;
        if (marker != 0) {
            throw null;
        }
        if (!(obj == this ? true : false)) {
            if (!(obj instanceof ByteBlob)) {
                // parity works out to computedMod + 1 and sum to base2 + 0x45; both only reseed
                // the counters before false is returned for null or any non-ByteBlob.
                int parity = ((computedMod ^ 1 | computedMod & 1) << 1) - (computedMod & ~1 | ~computedMod & 1);
                int base2 = parity % 128;
                state = base2;
                marker = parity % 2;
                int low = base2 & 0x45;
                int high = base2 ^ 0x45 | low;
                int sum = (low & high) + (low | high);
                stateCopy = sum % 128;
                marker = sum % 2;
                return false;
            } else {
                ByteBlob other = (ByteBlob) obj;
                // The argument is a ByteBlob and isCompatible tests only instanceof ByteBlob on
                // this, so the test passes whenever isCompatible returns.
                if (!other.isCompatible(this)) {
                    int flag = state;
                    int branch = ((flag | 0x64) << 1) - (flag ^ 0x64);
                    int dec = (branch & ~0) + (branch | 0xffffffff);
                    stateCopy = dec % 128;
                    boolean result = dec % 2 != 0;
                    int mix = ((flag | 0x52) << 1) - (flag ^ 0x52) - 1;
                    stateCopy = mix % 128;
                    marker = mix % 2;
                    return result;
                } else {
                    // Arrays.equals treats two null arrays as equal, so two blobs built with the
                    // no-argument constructor match here.
                    boolean contentEql = Arrays.equals(getData(), other.getData());
                    if (contentEql) {
                        int container = stateCopy;
                        int xor = container ^ 0x61;
                        int shifted = (container & 0x61 | xor) << 1;
                        int neg = -xor;
                        // comp reduces to stateCopy + 97, and true comes back only when that sum
                        // is odd.
                        int comp = ((shifted | neg) << 1) - (shifted ^ neg);
                        state = comp % 128;
                        if (comp % 2 != 0) {
                            return true;
                        }
                        throw null;
                    } else {
                        int guard = stateCopy;
                        int code = BitOps2.mix(((guard | 88) << 1), (guard ^ 88), 0, 1);
                        int codeMod = code % 128;
                        state = codeMod;
                        marker = code % 2;
                        // sum is codeMod + 0x24 and dec is sum - 1; they only refresh the counters
                        // before false is returned for differing contents.
                        int sum = (codeMod & 0x24) + (codeMod | 0x24);
                        int dec = ~sum + ((sum & ~0) << 1);
                        stateCopy = dec % 128;
                        marker = dec % 2;
                        return false;
                    }
                }
            }
        } else {
            int low = base & 0x6f;
            int rest = ~low & (base | 0x6f);
            int twice = -(-(low << 1));
            // rest is base ^ 0x6f and twice is twice base & 0x6f, so comp is base + 0x6f; the
            // identity case never reads data.
            int comp = ((rest | twice) << 1) - (twice ^ rest);
            stateCopy = comp % 128;
            marker = comp % 2;
            return true;
        }
    }

    @Override
    public int hashCode() {
        int token = stateCopy;
        // lcg is stateCopy + 3; at the initial stateCopy of 0 it is 3, which is odd and takes case
        // 1.
        int lcg = (((token | 3) << 1) - (token ^ 3));
        state = lcg % 128;
        int parity = lcg % 2;
        long scramble = 0;
        int hash = 0;
        switch (parity == 0 ? 0 : 1) {
            case 0:
                // 0 shifted by any amount is 0, so an even lcg gives a hash of 0.
                scramble = 0 << Arrays.hashCode(getData());
                break;
            case 1:
                hash = -(-Arrays.hashCode(getData()));
                // flipped is hash + 1 and the next line adds 0x3b and takes 1 away, so the result
                // is the content hash + 59; an empty array hashes to 1 and yields 60.
                int flipped = -(~hash & ~0 | hash & 0);
                scramble = (0x3b ^ flipped) + ((flipped & 0x3b) << 1) - 1;
        }
        return (int) scramble;
    }

    public boolean isCompatible(Object object) {
        int flag = state;
        int low = flag & 119;
        // mod is state + 119; at the initial state of 1 it is 120, even, so the instanceof result
        // is returned, false for null.
        int mod = low + (flag ^ 119 | low);
        stateCopy = mod % 128;
        int parity = mod % 2;
        if (parity == 0) {
            return object instanceof ByteBlob;
        } else {
            boolean compat = object instanceof ByteBlob;
            int base = (55 / ((mod - mod) >> 2));
            return compat;
        }
    }

    /**
     * Left null by the no-argument constructor.
     */
    byte[] data;

    public ByteBlob() {
    }

    /**
     * Sets the callback and a default card status through inherited setters, then keeps the
     * caller's array reference, so later writes to that array show in getData, equals and
     * hashCode.
     */
    public ByteBlob(byte[] data, Callback callback) {
        setService(callback);
        setCards(CardData.statusOf(CardData.DEFAULT));
        this.data = data;
    }

    public byte[] getData() {
        int p = stateCopy;
        int flipped = p & ~13 | ~p & 13;
        int carry = (p & 13) << 1;
        // newP is stateCopy + 13 and newQ is stateCopy + 91, so data comes back only when
        // stateCopy is even, as at its initial 0; otherwise a NullPointerException is thrown.
        int newP = (flipped & carry) + (flipped | carry);
        state = newP % 128;
        int parity = newP % 2;
        byte[] ret = data;
        int low = p & 91;
        int newQ = ((p ^ 91 | low) << 1) - ((p | 91) & ~low);
        state = newQ % 128;
        parity = newQ % 2;
        if (parity != 0) {
            return ret;
        } else {
            throw new NullPointerException();
        }
    }
}
