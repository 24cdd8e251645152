/*
 * Holds a string value given to the constructor or to setValue, plus a type and a map of fields
 * keyed by ParamKey. getValue and setValue move the shared static counter and mirror, and their
 * parity picks a branch. getType and getFields return their fields directly.
 */
package app.payment;

public class ValueHolder3 extends ProcessingResult {
    // Counters updated on every call; their parity decides some branches.
    private static int counter = 1;
    private static int mirror;
    private String value;
    // What a card status notice carries: its type (an event cause) and its fields by key.
    private String type;
    private java.util.Map<ParamKey, Object> fields;

    public ValueHolder3(String str) {
        this.value = str;
    }

    public String getValue() {
        int i = mirror;
        int i1 = (i & 0x7a) + (i | 0x7a);
        // ((x | -1) << 1) - ~x equals x - 1, so i2 is mirror + 121. With mirror 0 that is 121,
        // which is odd, so the branch that returns the value runs.
        int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
        int i3 = i2 % 128;
        counter = i3;
        if ((i2 % 2 == 0 ? 0 : 1) == 1) {
            String str = this.value;
            int i4 = ((i3 | 9) << 1) - (i3 ^ 9);
            mirror = i4 % 128;
            if ((i4 % 2 != 0 ? 0 : 1) != 1) {
                int i5 = 91 / 0;
                return str;
            }
            return str;
        }
        throw null;
    }

    public void setValue(String str) {
        int i = counter;
        int i1 = i & 0x3d;
        int i2 = (i | 0x3d) & ~i1;
        int i3 = i1 << 1;
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        mirror = i4 % 128;
        int i5 = i4 % 2 != 0 ? 43 : 26;
        // The value is stored before the parity check that follows.
        this.value = str;
        if (i5 != 26) {
            int i6 = 7 / 0;
        }
    }

    public ValueHolder3() {
    }

    public String getType() {
        return type;
    }

    public java.util.Map<ParamKey, Object> getFields() {
        return fields;
    }
}
