/*
 * Keeps one app-wide identifier in SharedPreferences and exposes it through a lazily created
 * singleton. getOrCreateId reads the stored value and, when the read yields null, writes a random
 * UUID string through an editor before returning it. getStoredId returns the value as read, and
 * clear removes an entry when the read is non-null. Every access opens the preferences through
 * getPreferences, and the lookups are made by reflection with names produced by decodeString. Each
 * method advances the shared counters flowParity and flowState and branches on their parity;
 * checked exceptions escape through rethrow.
 */
package app.payment;

import android.content.Context;
import android.content.SharedPreferences;

import com.cysafen.cbp.library.R;

import java.util.UUID;

public class InstallIdStore {
    public static final int blockSize = 32;
    private static int flowParity = 1;
    private static final String emptyValue = null;
    /**
     * Set by getInstance while it is still null; later calls return the same object.
     */
    private static InstallIdStore instance;
    private static long decodeKey = 8187997719337714062L;
    private static int flowState;

    private InstallIdStore() {
    }

    public static InstallIdStore getInstance() {
        int state = flowState;
        int common = state & 0x75;
        int merged = -(-(state ^ 0x75 | common));
        // Reduces to flowState + 0x75, because common ^ merged plus twice common & merged is their
        // sum. From an initial flowState of 0 this is 117, which is odd, so the plain null check
        // below decides whether to create the instance.
        int next = (common ^ merged) + ((merged & common) << 1);
        flowParity = next % 128;
        check: {
            if ((next % 2 == 0 ? 1 : 0) != 0) {
                InstallIdStore current = instance;
                try {
                    int trap = 71 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (current != null) {
                    break check;
                }
            } else if (instance != null) {
                break check;
            }
            instance = new InstallIdStore();
            int sum = flowState + 118;
            // ~sum + 2 * sum equals sum - 1, so flowParity becomes (flowState + 117) % 128.
            int step = ~sum + ((sum & ~0) << 1);
            flowParity = step % 128;
            int parity = step % 2;
        }
        InstallIdStore result = instance;
        int sum = flowState + 32;
        // (sum | -1) << 1 is -2, and subtracting ~sum adds sum + 1, so the step is flowState + 31.
        int step = ((sum | 0xffffffff) << 1) - ~sum;
        flowParity = step % 128;
        int parity = step % 2;
        return result;
    }

    public String getStoredId() {
        try {
            int state = flowParity;
            // Reduces to state + 0x17. The read runs only when this is even, as with the initial
            // flowParity of 1, which gives 24.
            int next = (state & ~0x17 | ~state & 0x17) - ~((state & 0x17) << 1) - 1;
            flowState = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                SharedPreferences preferences = getPreferences(AppContext.requireContext());
                String key = decodeString("").intern();
                int mixed = flowState;
                int sum = (mixed ^ 0x36) + ((mixed & 0x36) << 1);
                int step = ((sum | 0xffffffff) << 1) - ~sum;
                flowParity = step % 128;
                int parity = step % 2;
                String value;
                try {
                    // Preferences are read through reflection with encoded class and method names
                    Object[] args = new Object[2];
                    // The lookup takes the key first and null second, and its result is cast to
                    // String.
                    args[1] = null;
                    args[0] = key;
                    value = (String) Class.forName(decodeString("").intern())
                            .getMethod(decodeString("").intern(),
                            String.class, String.class).invoke(preferences, args);
                } catch (Throwable e) {
                    // Method.invoke wraps an exception from the called method in an
                    // InvocationTargetException. Rethrowing its cause lets callers see the
                    // original exception, while failures without a cause are thrown as caught.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int after = flowParity;
                int common = after & 0xf;
                int shifted = (after ^ 0xf | common) << 1;
                int negated = -((after | 0xf) & ~common);
                int result = ((shifted | negated) << 1) - (negated ^ shifted);
                flowState = result % 128;
                int resultParity = result % 2;
                return value;
            }
            getPreferences(AppContext.requireContext());
            decodeString("").intern();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            // rethrow's RuntimeException return type lets this compile as a throw, so checked
            // exceptions leave the method undeclared.
            throw rethrow(undeclared);
        }
    }

    public void clear() {
        try {
            // Equals flowState + 37. The removal path runs only when this is odd, for example 37
            // from a flowState of 0.
            int next = flowState + 38 - 1;
            flowParity = next % 128;
            int parity = next % 2;
            int absent = 0;
            if ((parity == 0 ? 1 : 0) != 1) {
                SharedPreferences preferences = getPreferences(AppContext.requireContext());
                String key = decodeString("").intern();
                int state = flowState;
                int common = state & 0x1f;
                int merged = state ^ 0x1f | common;
                int step = ((common | merged) << 1) - (merged ^ common);
                flowParity = step % 128;
                int stepParity = step % 2;
                int present;
                try {
                    Object[] args = new Object[2];
                    args[1] = null;
                    args[0] = key;
                    // present is 1 for any non-null result and 0 otherwise, so an absent entry
                    // leaves the preferences untouched.
                    present = Class.forName(decodeString("").intern())
                            .getMethod(decodeString("").intern(),
                            String.class, String.class).invoke(preferences, args) != null ? 1 : absent;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (present == 1) {
                    int before = flowParity;
                    int shifted = (before ^ 0x33 | before & 0x33) << 1;
                    int negated = -(~before & 0x33 | before & ~0x33);
                    int sum = (shifted & negated) + (negated | shifted);
                    flowState = sum % 128;
                    int sumParity = sum % 2;
                    // apply() updates the in-memory preferences at once and writes to disk
                    // asynchronously, without reporting failure.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove(decodeString("").intern());
                    editor.apply();
                    int after = flowState;
                    int flipped = after & ~0x13 | ~after & 0x13;
                    int carry = (after & 0x13) << 1;
                    int total = ((flipped | carry) << 1) - (carry ^ flipped);
                    flowParity = total % 128;
                    int totalParity = total % 2;
                }
                int last = flowState;
                // doubled is last + 0x56, and adding doubled | -1, which is -1, makes finalStep
                // last + 85. An odd value, such as 85 from a flowState of 0, ends the method
                // normally.
                int doubled = ((last | 0x56) << 1) - (last ^ 0x56);
                int finalStep = (doubled & ~0) + (doubled | 0xffffffff);
                flowParity = finalStep % 128;
                if ((finalStep % 2 == 0 ? 71 : 55) == 55) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            getPreferences(AppContext.requireContext());
            decodeString("").intern();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public String getOrCreateId() {
        try {
            int state = flowState;
            int shifted = (state ^ 0x63 | state & 0x63) << 1;
            int negated = -(~state & 0x63 | state & ~0x63);
            // shifted + negated is 2(state | 0x63) - (state ^ 0x63), which equals state + 0x63.
            int sum = (shifted & negated) + (negated | shifted);
            flowParity = sum % 128;
            int parity = sum % 2;
            SharedPreferences preferences = getPreferences(AppContext.requireContext());
            String key = decodeString("").intern();
            int next = flowState + 80 - 1;
            int nextIndex = next % 128;
            flowParity = nextIndex;
            int nextParity = next % 2;
            int common = nextIndex & 0x6b;
            int rest = (nextIndex | 0x6b) & ~common;
            int carry = common << 1;
            int total = (rest ^ carry) + ((carry & rest) << 1);
            flowState = total % 128;
            int totalParity = total % 2;
            String id;
            int missing;
            try {
                Object[] args = new Object[2];
                args[1] = null;
                args[0] = key;
                id = (String) Class.forName(decodeString("").intern())
                        .getMethod(decodeString("").intern(),
                        String.class, String.class).invoke(preferences, args);
                // 29 marks a null read, meaning no id is stored yet; 98 marks an existing id,
                // which is returned unchanged.
                missing = id == null ? 29 : 98;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (missing == 29) {
                int created = flowParity + 92 - 1;
                flowState = created % 128;
                if ((created % 2 != 0 ? 36 : 52) != 36) {
                    // When flowParity + 91 is even, a 36-char random UUID string is stored with
                    // putString and returned. Because apply() writes later, the id is returned
                    // before it reaches disk.
                    id = UUID.randomUUID().toString();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(decodeString("").intern(), id);
                    editor.apply();
                } else {
                    id = UUID.randomUUID().toString();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(decodeString("").intern(), id);
                    editor.apply();
                    try {
                        int trap = 5 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            int last = flowState;
            int step = ((last | 0x44) << 1) - (last ^ 0x44) - 1;
            flowParity = step % 128;
            int stepParity = step % 2;
            return id;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private SharedPreferences getPreferences(Context context) {
        try {
            int state = flowState;
            // Reduces to state + 0x29; its parity decides whether 0 or 1 is passed with the file
            // name.
            int next = ((state | 0x29) << 1) - (state ^ 0x29);
            flowParity = next % 128;
            String name;
            int mode;
            if ((next % 2 == 0 ? 64 : 77) != 64) {
                // The file name comes from the sharedpreference string resource through
                // ServiceLocator, not from the context argument.
                name = ServiceLocator.getInstance().getString(R.string.sharedpreference);
                mode = 0;
            } else {
                name = ServiceLocator.getInstance().getString(R.string.sharedpreference);
                mode = 1;
            }
            int mixed = flowState;
            int common = mixed & 5;
            // Reduces to mixed + 5, and total below reduces to sumIndex + 0x61.
            int sum = ((mixed ^ 5 | common) << 1) - ~-((mixed | 5) & ~common) - 1;
            int sumIndex = sum % 128;
            flowParity = sumIndex;
            int sumParity = sum % 2;
            int total = (sumIndex & 0x61) - ~(sumIndex | 0x61) - 1;
            flowState = total % 128;
            int totalParity = total % 2;
            SharedPreferences preferences;
            try {
                Object[] args = new Object[2];
                args[1] = mode;
                args[0] = name;
                // Invoked on the given context with the name and an int, and the result is cast to
                // SharedPreferences.
                preferences = (SharedPreferences) Class.forName(decodeString("").intern())
                        .getMethod(decodeString("").intern(),
                        String.class, int.class).invoke(context, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int after = flowParity;
            int overlap = after & 0x11;
            int shifted = (after ^ 0x11 | overlap) << 1;
            int negated = -((after | 0x11) & ~overlap);
            int result = (shifted ^ negated) + ((negated & shifted) << 1);
            flowState = result % 128;
            int resultParity = result % 2;
            return preferences;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes an obfuscated string: the first char is the seed for the remaining chars
    private static String decodeString(String encoded) {
        Object raw = encoded;
        // Decoding runs only when flowParity + 63 is even.
        int next = flowParity + 63;
        flowState = next % 128;
        if ((next % 2 != 0 ? 55 : 34) != 55) {
            char[] chars = (char[]) ((encoded != null ? 94 : 10) != 10 ? encoded.toCharArray() : raw);
            char seed = chars[0];
            // The output is one char shorter than the input.
            char[] decoded = new char[chars.length - 1];
            for (int index = 1; (index < chars.length ? 0 : 1) != 1; index++) {
                int step = flowState + 39;
                flowParity = step % 128;
                int parity = step % 2;
                // The mask differs per position: with seed s, position 1 uses s and position 2
                // uses 2s, each together with the low 16 bits of decodeKey.
                decoded[index - 1] = (char) (int) (chars[index] ^ index * seed ^ decodeKey);
            }
            return new String(decoded);
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable passes through
        // unchanged, checked or not, and the method never returns normally.
        throw (T) thrown;
    }
}
