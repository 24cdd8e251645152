/*
 * A raw HashMap whose lookups return values as String: get delegates to getString, which casts the
 * stored value, and both methods advance the static counters legacyCounter and legacyIndex modulo
 * 128.
 */
package com.cysafen.cbp.wallet.online.payment.model;

import java.util.HashMap;
import java.util.Map;

public class OnlinePendingTransactionMetadata extends HashMap {
    private static int legacyCounter = 1;
    private static int legacyIndex = 0;
    private static final long serialVersionUID = -4662169869523184598L;

    public OnlinePendingTransactionMetadata(int index, float size) {
        super(index, size);
    }

    public OnlinePendingTransactionMetadata(int index) {
        super(index);
    }

    public OnlinePendingTransactionMetadata(Map index) {
        super(index);
    }

    public OnlinePendingTransactionMetadata() {
    }

    @Override
    public Object get(Object key) {
        int i = legacyCounter;
        int flipped = i ^ 0x1d;
        // next is i + 29, and after below is i2 + 7, by the identity 2(a | b) - (a ^ b) = a + b.
        int next = ((i & 0x1d | flipped) << 1) - flipped;
        legacyIndex = next % 128;
        int parity = next % 2;
        String value = getString(key);
        int i2 = legacyIndex;
        int after = ((i2 | 7) << 1) - (i2 ^ 7);
        legacyCounter = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * A missing key yields null, and a stored value that is not a String throws
     * ClassCastException; next is legacyIndex + 89.
     */
    public String getString(Object key) {
        int i = legacyIndex;
        int next = (i ^ 0x59) + ((i & 0x59) << 1);
        legacyCounter = next % 128;
        int branch = next % 2 == 0 ? 1 : 0;
        String value = (String) super.get(key);
        if (branch == 1) {
            int fault = 93 / 0;
        }
        return value;
    }
}
