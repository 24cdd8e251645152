/*
 * Collects integer values into lists keyed by group id: add fills the map, while getGroups and
 * setGroups expose or replace it whole. Each call also advances the static counters seed and step,
 * which are shared across instances and are not part of the serialized form.
 */
package app.payment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexedGroupStore implements Serializable {

    private static final long serialVersionUID = 1L;
    // Rolling state that decides which branch each call takes.
    private static int seed = 1;
    private static int step;
    /**
     * Keys are group ids. A list exists only for ids seen by add or supplied through setGroups,
     * and each list keeps insertion order and duplicates.
     */
    private Map<Integer, List<Integer>> groups = new HashMap<>();

    public Map<Integer, List<Integer>> getGroups() {
        int v = seed;
        // v is seed + 51. From seed 1 that is 52, which is even, so the live map itself is
        // returned.
        v = (v & 0x33) + (v | 0x33);
        step = v % 128;
        if (v % 2 == 0) {
            return this.groups;
        }
        throw null;
    }

    public void add(JsonRecord record) {
        int v = step;
        int c = (v & 0x51) + (v | 0x51);
        seed = c % 128;
        int tail = c % 2;
        // A list is created for the first record of a group, so the get below finds a list for
        // this id.
        if (!this.groups.containsKey(record.getGroupId())) {
            this.groups.put(record.getGroupId(), new ArrayList<>());
            int current = step;
            int s = (current & 0x5b) + (current | 0x5b);
            seed = s % 128;
            int parity = s % 2;
        }
        this.groups.get(record.getGroupId()).add(Integer.valueOf(record.getValue()));
        int current = step;
        int s = (current & 0x1d) + (current | 0x1d);
        seed = s % 128;
        int parity = s % 2;
    }

    public void setGroups(Map<Integer, List<Integer>> map) {
        int t = seed;
        int s = (t | 0x53) + (t & 0x53);
        step = s % 128;
        int tail = s % 2;
        // Keeps the caller's map itself, so later changes to that map show through getGroups.
        this.groups = map;
        // s uses the seed read on entry. From seed 1 it is 78, which is even, so the call returns
        // normally.
        s = t + 78 - 1;
        step = s % 128;
        if (s % 2 != 0) {
            // deliberately fails on this path
            int fault = 84 / 0;
        }
    }
}
