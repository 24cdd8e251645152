/*
 * Reports whether the device counts as locked. isFailing fetches a keyguard service from the
 * stored context and treats restricted input mode as locked; otherwise it fetches a power service
 * and treats a non-interactive screen as locked. isValid is the negation, and getResult supplies
 * the DEVICE_LOCKED failure for the caller. Service and method names come from decode, which reads
 * shared static tables and flags. Every method also advances the static flowState and flowStep
 * counters mod 128, and several branches depend on their parity.
 */
package app.payment;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;

public class KeyguardUtil extends FailureResult {

    /**
     * Together with useChars, chooses decode's source: the bytes of prefix when set, else the
     * chars of input when useChars is set, else the indices array.
     */
    private static boolean useBytes = true;
    // Rolling counters that select control-flow branches.
    private static int flowState = 1;
    private static boolean useChars = true;
    /**
     * Subtracted in decode from every looked-up table entry before it becomes a char.
     */
    private static int charOffset = 65;
    private static KeyguardUtil instance;
    private static int flowStep = 0;
    private static char[] table = { };
    /**
     * Replaced by each getInstance call, so isFailing queries services through the context given
     * most recently.
     */
    private Context context;

    private KeyguardUtil(Context context) {
        this.context = context;
    }

    public static KeyguardUtil getInstance(Context context) {
        int step = flowState + 24 - 1;
        flowStep = step % 128;
        // step is flowState + 23, so the singleton path runs only when that sum is even; for
        // example, flowState 1 gives 24.
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            if (instance == null) {
                instance = new KeyguardUtil(context);
                int current = flowStep;
                int next = (current & 0xf) + (current | 0xf);
                flowState = next % 128;
            }

            KeyguardUtil g = instance;
            g.context = context;
            int current = flowStep;
            int lowBits = current & 0x75;
            // Equals flowStep + 117, because (a & k) + (a | k) is a + k.
            int next = lowBits + (current ^ 0x75 | lowBits);
            flowState = next % 128;
            if ((next % 2 == 0 ? 39 : 34) != 34) {
                int crash = 34 / 0;
                return g;
            }
            return g;
        }
        throw null;
    }

    @Override
    public Object getResult() {
        int step = flowStep + 26 - 1;
        flowState = step % 128;
        Failure failure = getDefaultFailure();
        int current = flowStep;
        int lowBits = current & 0x6b;
        // The expression reduces to flowStep + 107: ~-x is x - 1, which cancels the trailing - 1
        // and leaves 2(a|k) - (a^k).
        int next = ((current ^ 0x6b | lowBits) << 1) - ~-((current | 0x6b) & ~lowBits) - 1;
        flowState = next % 128;
        return failure;
    }

    public Failure getDefaultFailure() {
        int step = flowStep + 120 - 1;
        flowState = step % 128;
        // The failure is fixed; it does not depend on the counters or on the last isFailing
        // result.
        Failure failure = Failure.DEVICE_LOCKED;
        int current = flowStep;
        int mixed = current & ~0x1d | ~current & 0x1d;
        int carry = -(-((current & 0x1d) << 1));
        // mixed is the XOR and carry is twice the AND, so next is flowStep + 29.
        int next = ((mixed | carry) << 1) - (carry ^ mixed);
        flowState = next % 128;
        if ((next % 2 == 0 ? 56 : 35) != 35) {
            int crash = 93 / 0;
            return failure;
        }
        return failure;
    }

    // The chain goes on when this check does not fail
    @Override
    public boolean isValid() {
        return !isFailing();
    }

    // Checks keyguard input restriction and screen interactivity.
    public boolean isFailing() {
        // Any throwable from the lookups or service calls leaves through sneakyThrow unchanged, so
        // checked reflection exceptions reach the caller without being declared.
        try {
            int current = flowStep;
            int step = (current ^ 0x71) + ((current & 0x71) << 1);
            flowState = step % 128;
            int parity = step % 2;
            boolean locked = false;
            Context appContext;
            String name;
            // Picks the key length passed to decode by the parity of step; both branches use the
            // same stored context.
            if ((parity == 0 ? 1 : 0) != 1) {
                appContext = context;
                name = decode(null, 127, "", null);
            } else {
                appContext = context;
                name = decode(null, 48, "", null);
            }
            String serviceName = name.intern();
            int base = flowStep;
            int combined = BitOps2.combine(base & 0x3a, base | 0x3a, 0, 1);
            flowState = combined % 128;

            // Looks up the service object reflectively through the context.
            Object service;
            // Loads a class by decoded name, finds its method taking one String, and invokes it on
            // the context. The result must be a KeyguardManager or null for the cast below to
            // succeed.
            try {
                Object[] args = {serviceName};
                service = Class.forName(decode(null, 127,
                        "",
                        null).intern())
                        .getMethod(decode(null, 127,
                        "",
                        null).intern(), String.class).invoke(appContext, args);
            } catch (Throwable e) {
                // Unwraps the exception a reflected method threw, so the caller sees the service's
                // own failure rather than the reflection wrapper; throwables without a cause are
                // rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            KeyguardManager keyguardManager = (KeyguardManager) service;

            // Without a keyguard manager, locked stays false and the device counts as unlocked.
            if ((keyguardManager != null ? 1 : 0) != 0) {
                int state = flowStep;
                int doubled = (state ^ 0x5f | state & 0x5f) << 1;
                int negated = -(~state & 0x5f | state & ~0x5f);
                int next = (doubled ^ negated) + ((negated & doubled) << 1);
                flowState = next % 128;
                if ((keyguardManager.inKeyguardRestrictedInputMode() ? 34 : 26) != 26) {
                    int before = flowState;
                    int sum = ((before | 0x1c) << 1) - (before ^ 0x1c);
                    // sum is before + 28 and shifted is sum - 1, so locked is set only when before
                    // + 27 is even; before 1 gives 28 and sets it.
                    int shifted = ((sum | 0xffffffff) << 1) - ~sum;
                    flowStep = shifted % 128;
                    if (shifted % 2 == 0) {
                        locked = true;
                    }
                    int lowBits = before & 0x13;
                    int after = ((before | 0x13) & ~lowBits) - ~-(-(lowBits << 1)) - 1;
                    flowStep = after % 128;
                } else {
                    // Input is not restricted here, so the screen state decides, and a second
                    // reflective lookup yields a power service.
                    Context powerContext = context;
                    String powerServiceName = decode(null, 127, "", null).intern();
                    int origin = flowStep;
                    int total = (origin & ~0x7d | ~origin & 0x7d) + ((origin & 0x7d) << 1);
                    int reduced = total % 128;
                    flowState = reduced;
                    int lowBits = reduced & 0x25;
                    int mixed = -(-(reduced ^ 0x25 | lowBits));
                    int after = (lowBits ^ mixed) + ((mixed & lowBits) << 1);
                    flowStep = after % 128;
                    Object powerService;
                    try {
                        Object[] args = {powerServiceName};
                        powerService = Class.forName(decode(null, 127,
                                "",
                                null).intern())
                                .getMethod(decode(null, 127,
                                "",
                                null).intern(), String.class).invoke(powerContext, args);
                    } catch (Throwable e) {
                        // Same unwrapping as the keyguard lookup.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    PowerManager pm = (PowerManager) powerService;
                    // With no power manager, locked stays false.
                    if ((pm != null ? 28 : 0) == 28) {
                        int check = flowState + 114 - 1;
                        flowStep = check % 128;
                        // Breaking out of screenOff runs the block that sets locked. An
                        // interactive screen skips that block by leaving screenChecked instead.
                        screenChecked: {
                            screenOff: {
                                if ((check % 2 != 0 ? 77 : 74) != 74) {
                                    boolean interactive = pm.isInteractive();
                                    int crash = 53 / 0;
                                    if (!interactive) {
                                        break screenOff;
                                    }
                                } else if ((!pm.isInteractive() ? 34 : 79) == 34) {
                                    break screenOff;
                                }
                                int awake = flowState;
                                int awakeLow = awake & 0x7b;
                                int awakeMixed = -(-(awake ^ 0x7b | awakeLow));
                                int awakeNext = (awakeLow & awakeMixed) + (awakeMixed | awakeLow);
                                flowStep = awakeNext % 128;
                                break screenChecked;
                            }
                            int asleep = flowStep;
                            int asleepMixed = asleep & ~0x75 | ~asleep & 0x75;
                            int asleepCarry = -(-((asleep & 0x75) << 1));
                            int asleepNext = ((asleepMixed | asleepCarry) << 1) - (asleepCarry ^ asleepMixed);
                            flowState = asleepNext % 128;
                            locked = true;
                        }
                        int settled = flowStep;
                        int settledMixed = settled & ~0xd | ~settled & 0xd;
                        int settledCarry = (settled & 0xd) << 1;
                        int settledNext = (settledMixed & settledCarry) + (settledCarry | settledMixed);
                        flowState = settledNext % 128;
                    }
                }
            }

            int last = flowState;
            int lastLow = last & 0x3b;
            int lastMixed = last ^ 0x3b | lastLow;
            // end is flowState + 59, and locked is returned when end is even.
            int end = (lastLow & lastMixed) + (lastMixed | lastLow);
            flowStep = end % 128;
            if ((end % 2 != 0 ? 66 : 25) == 25) {
                return locked;
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a string by walking its source from the last element to the first. Each element,
     * shifted by keyLength, is used as an index into table, and charOffset is subtracted from the
     * entry found.
     */
    private static String decode(int[] indices, int keyLength, String prefix, String input) {
        try {
            int step = flowStep + 3;
            flowState = step % 128;

            char[] key = input != null ? input.toCharArray() : null;
            int loopCount = 0;
            byte[] data = null;
            if (prefix != null) {
                int check = flowStep + 111;
                flowState = check % 128;
                if ((check % 2 == 0 ? 0 : 1) == 0) {
                    prefix.getBytes("");
                    throw null;
                }
                data = prefix.getBytes("");
            }
            char[] lookup = table;
            int len = charOffset;

            if (useBytes) {
                // Byte mode adds keyLength to each byte before the lookup; with length 3,
                // result[0] comes from data[2].
                int length = data.length;
                char[] result = new char[length];
                for (; loopCount < length; loopCount++) {
                    result[loopCount] = (char) (lookup[data[length - 1 - loopCount] + keyLength] - len);
                }
                return new String(result);
            }
            if (useChars) {
                int check = flowState + 91;
                flowStep = check % 128;
                // Char mode subtracts keyLength instead, again reading key from its end.
                int length = key.length;
                char[] result = new char[length];
                for (; loopCount < length; loopCount++) {
                    result[loopCount] = (char) (lookup[key[length - 1 - loopCount] - keyLength] - len);
                }
                return new String(result);
            }
            int length = indices.length;
            char[] result = new char[length];
            int position = 0;
            while ((position < length ? 0 : 1) == 0) {
                int check = flowState + 91;
                flowStep = check % 128;
                if ((check % 2 != 0 ? 19 : 4) != 4) {
                    result[position] = (char) (lookup[indices[length * 0 % position] - keyLength] >>> len);
                    position += 98;
                    continue;
                }
                // Index mode mirrors char mode over indices, filling result from the front while
                // reading backwards.
                result[position] = (char) (lookup[indices[length - 1 - position] - keyLength] - len);
                position++;
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original throwable propagates. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
