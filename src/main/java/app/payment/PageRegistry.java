/*
 * Keeps one process-wide registry that maps string keys to EntryHolder objects, each holding a
 * ColorGroup value and a count. Callers get the instance from getInstance, then add, update,
 * refresh, read or remove entries by key. The writers ignore missing keys, and the readers return
 * -1 or null for them. Each method first moves the static counters lastState and nextState by
 * constants mod 128, and the parity reached decides whether the operation runs or ends in an
 * exception.
 */
package app.payment;

import app.util.EntryHolder;

import java.util.HashMap;
import java.util.Map;

public class PageRegistry {
    private static PageRegistry instance;

    /**
     * One holder per key; putEntry creates it, and later calls change that same holder in place.
     */
    private final Map<String, EntryHolder> entries = new HashMap<>();

    // Rolling counters; their parity decides whether a call completes or fails.
    private static int lastState = 1;

    private static int nextState = 0;

    static {
        // Works out to 2 × 23 − 23 = 23, the starting lastState.
        lastState = ((((0 & 23) | (0 | 23)) << 1) - ((0 & 23) ^ (0 | 23))) % 128;
    }

    private PageRegistry() {
    }

    /**
     * The class-level lock makes sure the instance is created once; from lastState 23, nextState
     * becomes 106 and lastState becomes 63.
     */
    public static synchronized PageRegistry getInstance() {
        nextState = (lastState + 85 - 1 - 1) % 128;

        if (instance == null) {
            instance = new PageRegistry();
            lastState = ((nextState & 1) + (nextState | 1)) % 128;
        }
        PageRegistry registry = instance;
        lastState = ((nextState & 85) + ((nextState ^ 85) | (nextState & 85))) % 128;
        return registry;
    }

    public void updateEntry(String key, int count) {
        lastState = ((nextState & 35) + ((nextState ^ 35) | (nextState & 35))) % 128;

        // lastState becomes nextState + 35; after getInstance (nextState 106) that is 13, which is
        // odd, so the update runs, and a missing key is skipped.
        if ((lastState  % 2 == 0 ? 0:1) == 1) {
            if (entries.containsKey(key)) {
                nextState = ((lastState & 75) + (lastState | 75)) % 128;

                entries.get(key).setCount(count);

                nextState = ((lastState ^ 9) + ((lastState & 9) << 1)) % 128;
            }

            lastState = (((nextState | 59) << 1) - (nextState ^ 59)) % 128;
            return;
        }
        entries.containsKey(key);
        throw null;
    }

    public void putEntry(String key, ColorGroup testValueB) {
        lastState = (nextState + 78 - 1) % 128;

        // Runs when nextState + 77 is odd, for example 106 gives 55; a new key gets a new
        // EntryHolder, and an existing key's holder is updated.
        if ((lastState  % 2 == 0 ? 67:57) != 67) {
            if (!entries.containsKey(key)) {
                entries.put(key, new EntryHolder(testValueB));
                lastState = ((nextState & 28) + (nextState | 28) - 1) % 128;
            } else {
                entries.get(key).update(testValueB);
                nextState = (lastState + 100 - 1) % 128;
            }
            lastState = (nextState + 32 - 1) % 128;
            return;
        }
        entries.containsKey(key);
        throw null;
    }

    public int getCount(String key) {
        lastState = (nextState + 76 - 1) % 128;

        // Both branches add an even total to nextState (142 for a missing key, 192 for a present
        // one), so the call completes only if nextState was even on entry; a missing key yields
        // -1.
        if ((entries.containsKey(key) ? 68:44) != 68) {
            nextState = (((lastState | 67) << 1) - (lastState ^ 67)) % 128;

            if (nextState % 2 != 0) {
                // always fails: integer division by zero
                int trap = 53 / 0;
            }
            return -1;
        }

        lastState = ((nextState & 111) + ((nextState ^ 111) | (nextState & 111))) % 128;

        int count = entries.get(key).getCount();

        nextState = ((lastState ^ 81) + ((lastState & 81) << 1)) % 128;

        if (nextState % 2 != 0) {
            throw null;
        }
        return count;
    }

    public void refreshEntry(String key) {
        lastState = ((nextState ^ 83) + ((nextState & 83) << 1)) % 128;

        // The refresh runs when nextState + 83 is odd; otherwise the call throws
        // NullPointerException.
        if ((lastState  % 2 == 0) == false) {
            if (entries.containsKey(key)) {
                entries.get(key).refresh();
                lastState = ((nextState & 121) + (nextState | 121)) % 128;
            }
            lastState = (nextState + 64 - 1) % 128;
            return;
        }
        entries.containsKey(key);
        throw null;
    }

    public void removeEntry(String key) {
        nextState = ((lastState & 37) + (lastState | 37)) % 128;

        // Unlike the other writers, this checks nextState = lastState + 37, so removal runs only
        // when lastState is odd.
        if ((nextState  % 2 != 0 ? 34:82) != 34) {
            if (entries.containsKey(key)) {
                entries.remove(key);
                lastState = ((nextState ^ 85) + ((nextState & 85) << 1)) % 128;
            }
            lastState = (((nextState | 47) << 1) - (nextState ^ 47)) % 128;
            return;
        }
        entries.containsKey(key);
        throw null;
    }

    public ColorGroup getEntry(String key) {
        lastState = ((nextState & 69) + (nextState | 69)) % 128;

        if (lastState % 2 != 0) {
            if (!entries.containsKey(key)) {
                nextState = ((lastState & 105) + (lastState | 105)) % 128;

                // lastState is odd here, so lastState + 105 is even and a missing key returns null
                // rather than throwing.
                if (nextState % 2 != 0) {
                    // always fails: integer division by zero
                    int trap = 54 / 0;
                }
                return null;
            }

            lastState = (((nextState | 51) << 1) - (nextState ^ 51)) % 128;

            ColorGroup rtnVal = entries.get(key).getValue();

            nextState = (((lastState | 125) << 1) - (lastState ^ 125)) % 128;
            return rtnVal;
        }
        entries.containsKey(key);
        throw null;
    }
}
