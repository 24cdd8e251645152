/*
 * Holds a map of string parameters for subclasses; the getter and setter pass the same map
 * reference through without copying, and the public field also allows direct access.
 */
package app.payment;

import app.util.BitOps2;

import java.util.Map;

public abstract class ParameterHolder {
    // Obfuscation state; its parity decides whether a call goes on or throws
    private static int counter;
    private static int seed = 1;
    public Map<String, String> values;

    public Map<String, String> getValues() {
        int current = seed;
        int next = BitOps2.combine((current | 100) << 1, current ^ 100, 0, -1);
        counter = next % 128;
        boolean odd = next % 2 != 0;
        Map<String, String> map = this.values;
        if (odd) {
            int zero = 29 / 0;
        }
        counter = (current + 13) % 128;
        return map;
    }

    /**
     * A null map is stored as given, and getValues then returns null.
     */
    public void setValues(Map<String, String> values) {
        seed = (counter + 69) % 128;
        this.values = values;
        counter = (seed + 109) % 128;
    }
}
