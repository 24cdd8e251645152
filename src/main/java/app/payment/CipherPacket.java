/*
 * Holds four byte arrays (data, iv, key, tag) with getters, setters and clear, which passes each
 * array to ObjectUtils.clearBytes. Arrays are stored and returned as given, with no copying in
 * these methods. Each accessor also advances the static counters stateA and stateB modulo 128, and
 * in several of them the parity of the new value decides whether the call completes or throws, so
 * success depends on earlier calls on any instance.
 */
package app.payment;

import app.util.BitOps;

/**
 * This class represents a cipher data structure.
 */

public class CipherPacket {
    private static int stateA = 0;
    private static int stateB = 1;
    private byte[] data;
    private byte[] iv;
    private byte[] key;
    private byte[] tag;

    /**
     * Constructor with key, iv and data.
     * @param key key value.
     * @param iv iv value.
     * @param data data value.
     */
    public CipherPacket(byte[] key, byte[] iv, byte[] data) {

        this.key = key;
        this.iv = iv;
        this.data = data;
    }

    public void setIv(byte[] iv) {

        // The first bit expression reduces to seed + 41 and only advances stateB.
        int seed = stateA;
        int sum = (seed ^ 0x2a) + ((seed & 0x2a) << 1);
        int mixed = ~sum + ((sum & ~0) << 1);
        stateB = mixed % 128;
        int parity = mixed % 2;
        // iv is stored before the parity test, so it is set even when the method then throws.
        this.iv = iv;
        // Reduces to seed + 101; for example, stateA 0 gives 101, odd, so the method returns
        // normally, while an even value throws an ArithmeticException.
        int next = (seed & 0x65) + (seed | 0x65);
        stateB = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int trap = 57 / 0;
            return;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    public void setKey(byte[] key) {

        int seed = stateB;
        // Reduces to seed + 109; for example, stateB 1 gives 110, even, so no exception follows
        // the key assignment.
        int sum = ((seed ^ 0x6d | seed & 0x6d) << 1) - ~-(~seed & 0x6d | seed & ~0x6d) - 1;
        int next = sum % 128;
        stateA = next;
        int odd = sum % 2 != 0 ? 1 : 0;
        this.key = key;
        if (odd != 0) {
            try {
                int trap = 44 / 0;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        int low = next ^ 0x65;
        int carry = (next & 0x65) << 1;
        int mixed = (low ^ carry) + ((low & carry) << 1);
        stateB = mixed % 128;
        int parity = mixed % 2;
    }

    public void setTag(byte[] tag) {

        // The tag is stored on every path; an even sum then throws, and an odd one advances by 35
        // more and returns only if that result is even.
        int sum = stateA + 44 - 1;
        int next = sum % 128;
        stateB = next;
        int marker = sum % 2 == 0 ? 23 : 89;
        this.tag = tag;
        if (marker != 23) {
            next += 35;
            stateA = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    public void setData(byte[] data) {

        // Reduces to stateB + 9; this setter has no throwing branch.
        int sum = stateB + 11 - 1;
        int mixed = (sum & ~0) + (sum | 0xffffffff);
        int next = mixed % 128;
        stateA = next;
        int parity = mixed % 2;
        this.data = data;
        int following = (next & 0x49) + (next | 0x49);
        stateB = following % 128;
        int rest = following % 2;
    }

    /**
     * Get method.
     * @return result.
     */
    public byte[] getIv() {
        int seed = stateB;
        // Reduces to seed + 73; an odd value throws an ArithmeticException after iv is read.
        int sum = (seed & 0x4a) + (seed | 0x4a) - 1;
        stateA = sum % 128;
        int marker = sum % 2 != 0 ? 46 : 40;
        byte[] value = iv;
        if (marker != 40) {
            try {
                int trap = 15 / 0;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return value;
    }

    /**
     * Get method.
     * @return result.
     */
    public byte[] getKey() {
        int seed = stateB;
        // Reduces to seed + 123, but stateA is overwritten by the BitOps.mix result, whose parity
        // alone decides the outcome.
        int doubled = (seed | 0x7b) << 1;
        int negated = -(seed ^ 0x7b);
        int sum = ((doubled | negated) << 1) - (doubled ^ negated);
        stateA = sum % 128;
        int parity = sum % 2;
        byte[] value = key;
        int next = BitOps.mix(seed, 80, 0, -1);
        stateA = next % 128;
        if ((next % 2 != 0 ? 27 : 93) == 93) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Get method.
     * @return result.
     */
    public byte[] getTag() {
        int seed = stateB;
        int low = seed & 0x71;
        // Reduces to seed + 113; tag is returned only when that value is even.
        int sum = low - ~(seed ^ 0x71 | low) - 1;
        stateA = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) == 0) {
            return tag;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Get method.
     * @return result.
     */
    public byte[] getData() {
        int seed = stateA;
        int doubled = (seed | 0x4f) << 1;
        int negated = -(~seed & 0x4f | seed & ~0x4f);
        // Reduces to seed + 79; data is returned only when that value is odd.
        int sum = (doubled & negated) + (negated | doubled);
        stateB = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) != 0) {
            return data;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Clear values.
     */
    public void clear() {
        int seed = stateB;
        int low = seed & 0x2d;
        // Reduces to seed + 45; both branches wipe all four arrays, but only the even branch
        // returns normally.
        int sum = ((seed | 0x2d) & ~low) - ~(low << 1) - 1;
        stateA = sum % 128;
        if ((sum % 2 != 0 ? 20 : 95) != 20) {
            ObjectUtils.clearBytes(tag);
            ObjectUtils.clearBytes(key);
            ObjectUtils.clearBytes(iv);
            ObjectUtils.clearBytes(data);
            return;
        }
        ObjectUtils.clearBytes(tag);
        ObjectUtils.clearBytes(key);
        ObjectUtils.clearBytes(iv);
        ObjectUtils.clearBytes(data);
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Basic class builder (tag and data).
     * @param tag tag value.
     * @param data data value.
     */
    public CipherPacket(byte[] tag, byte[] data) {
        // key and iv stay null with this constructor until their setters are called.
        super();
        this.tag = tag;
        this.data = data;
    }
}
