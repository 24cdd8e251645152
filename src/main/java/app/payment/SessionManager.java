/*
 * Holds a session token and per-card enrolment counts, and gives Failure.INVALID_TOKEN as its
 * default result. getInstance(String) makes sure the shared instance exists, then returns a new
 * manager that carries the given token. The no-argument getInstance returns the shared instance.
 * isValid asks the token store, fetched from ServiceLocator at construction, about the current
 * token, and the counts live in a concurrent map keyed by card.
 */
package app.payment;

import util.Telemetry;
import com.cysafen.cbp.application.Failure;

public final class SessionManager extends FailureResult {
    private static SessionManager instance = null;
    private static int guardIndex = 1;
    private static int guardStep = 0;
    private String token;
    private SnappyPrefs tokenStore;

    private SessionManager() {
        this.tokenStore = ServiceLocator.getTokenStore();
    }

    public static SessionManager getInstance(String token) {
        int localState = guardIndex;
        int next = Telemetry.combine(localState ^ 0x48, (localState & 0x48) << 1, 0, -1);
        guardStep = next % 128;
        int parity = next % 2;
        if (instance == null) {
            instance = new SessionManager();
            int state2 = guardStep;
            int low = state2 & 0x5f;
            int rest = (state2 | 0x5f) & ~low;
            int doubled = -(-(low << 1));
            int next2 = ((rest | doubled) << 1) - (rest ^ doubled);
            guardIndex = next2 % 128;
            int parity2 = next2 % 2;
        }
        // A separate manager is built on every call, so the token set here reaches neither the
        // shared instance nor its counts.
        SessionManager manager = new SessionManager();
        manager.setToken(token);
        int state3 = guardStep;
        int low3 = state3 & 0x6d;
        int next3 = ((state3 ^ 0x6d | low3) << 1) - ((state3 | 0x6d) & ~low3);
        guardIndex = next3 % 128;
        int parity3 = next3 % 2;
        return manager;
    }

    /** The one instance, for the per-card enrolment counts (CardEnrollCallback). */
    public static synchronized SessionManager getInstance() {
        // The lock is the class monitor, so threads calling this method together create the
        // instance once.
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * ConcurrentHashMap rejects null keys, so getIndex, store, remove and clear each throw
     * NullPointerException for a null card key.
     */
    private final java.util.Map<String, Integer> counts = new java.util.concurrent.ConcurrentHashMap<>();

    /** The count kept for the card, -1 when none is kept. */
    public int getIndex(String key) {
        Integer count = counts.get(key);
        // A stored 0 returns 0, which stays distinct from the -1 returned when there is no entry.
        return count == null ? -1 : count;
    }

    public void store(String key, int count) {
        // Storing under a key that already exists overwrites the earlier count.
        counts.put(key, count);
    }

    public void remove(String key) {
        counts.remove(key);
    }

    /**
     * Has the same effect as remove.
     */
    public void clear(String key) {
        counts.remove(key);
    }

    @Override
    public Object getResult() {
        int state = guardIndex;
        int mixed = state ^ 0x51;
        int carry = (state & 0x51) << 1;
        int next = ((mixed | carry) << 1) - (carry ^ mixed);
        guardStep = next % 128;
        int parity = next % 2;
        // The result comes from defaultFailure, so it never depends on the token.
        Failure result = defaultFailure();
        int state2 = guardStep;
        int next2 = (state2 & ~0x51 | ~state2 & 0x51) + ((state2 & 0x51) << 1);
        guardIndex = next2 % 128;
        int parity2 = next2 % 2;
        return result;
    }

    public Failure defaultFailure() {
        int state = guardIndex;
        int low = state & 0x33;
        int next = low + (state ^ 0x33 | low);
        guardStep = next % 128;
        int parity = next % 2;
        Failure failure = Failure.INVALID_TOKEN;
        int state2 = guardIndex;
        int sum = (state2 & 8) + (state2 | 8);
        // sum is guardIndex + 8, and ~sum + 2·sum is sum - 1, so next2 is guardIndex + 7.
        int next2 = ~sum + ((sum & ~0) << 1);
        guardStep = next2 % 128;
        int parity2 = next2 % 2;
        return failure;
    }

    public void setToken(String token) {
        int state = guardStep;
        // (state & 1) + (state | 1) is guardStep + 1.
        int next = (state & 1) + (state | 1);
        guardIndex = next % 128;
        int parity = next % 2;
        this.token = token;
        int low = state & 0x7b;
        int high = -(-(state ^ 0x7b | low));
        int next2 = (low ^ high) + ((low & high) << 1);
        guardIndex = next2 % 128;
        if ((next2 % 2 != 0 ? 0 : 1) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    private boolean hasToken() {
        int state = guardIndex;
        int next = (state ^ 0x33) + ((state & 0x33) << 1);
        guardStep = next % 128;
        if ((next % 2 != 0 ? 57 : 94) == 94) {
            // Returns whatever getDescriptorFor gives for the current token. On the shared
            // instance, setToken is never called here, so the token stays null.
            return this.tokenStore.getDescriptorFor(this.token);
        }
        this.tokenStore.getDescriptorFor(this.token);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public boolean isValid() {
        int state = guardIndex;
        int mixed = state & ~0x31 | ~state & 0x31;
        int carry = (state & 0x31) << 1;
        int next = ((mixed | carry) << 1) - (carry ^ mixed);
        guardStep = next % 128;
        int parity = next % 2;
        boolean hasToken = hasToken();
        int state2 = guardStep;
        int low = state2 & 0x45;
        // Adds 0x45 to guardStep, and the parity of the result decides the branch below.
        int next2 = ((state2 ^ 0x45 | low) << 1) - ((state2 | 0x45) & ~low);
        guardIndex = next2 % 128;
        if ((next2 % 2 == 0 ? 76 : 5) != 5) {
            try {
                int intValue16 = 53 / 0;
                return hasToken;
            } catch (Throwable th2) {
                throw th2;
            }
        }
        return hasToken;
    }
}
