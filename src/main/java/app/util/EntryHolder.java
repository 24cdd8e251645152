package app.util;

import app.payment.ColorGroup;

/**
 * One entry of PageRegistry: the card group kept under a key and the count set for it. A new
 * group replaces the kept one and leaves the count; refresh starts the count again from zero.
 */
public class EntryHolder {

    private ColorGroup value;
    private int count;

    public EntryHolder(ColorGroup value) {
        this.value = value;
    }

    public ColorGroup getValue() {
        return value;
    }

    public void update(ColorGroup value) {
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void refresh() {
        count = 0;
    }
}
