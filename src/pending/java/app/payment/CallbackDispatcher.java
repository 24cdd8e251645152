package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.SessionHelper;

public final class CallbackDispatcher extends SessionHelper {
    private static int flowParity = 1;
    private static char decodeSalt;
    private static long decodeKey = 8091834187781585148L;
    private static int decodeMask;
    private static int flowState;

    private CallbackDispatcher() {
        throw new UnsupportedOperationException(decodeString('\0', 0,
                "",
                "", "").intern());
    }

    public static void dispatch(Callback callback) {
        int state = flowParity;
        int common = state & 0x15;
        int merged = -(-(state | 0x15));
        int next = (common & merged) + (merged | common);
        flowState = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            ApplicationContext.ensureLoaded();
            if (callback == null) {
                int current = flowState;
                int overlap = current & 0x23;
                int sum = overlap + (current ^ 0x23 | overlap);
                flowParity = sum % 128;
                int parity = sum % 2;
            } else if ((!SessionHelper.isAvailable() ? 0 : 1) != 1) {
                int current = flowParity;
                int overlap = current & 0x39;
                int combined = -(-(current ^ 0x39 | overlap));
                int sum = ((overlap | combined) << 1) - (combined ^ overlap);
                flowState = sum % 128;
                if ((sum % 2 != 0 ? 67 : 36) != 67) {
                    SessionHelper.handleFailure(Channel.NOT_READY, callback);
                } else {
                    SessionHelper.handleFailure(Channel.NOT_READY, callback);
                    try {
                        int trap = 0 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int after = flowState + 48 - 1;
                flowParity = after % 128;
                int parity = after % 2;
            } else {
                EventBus2.getOrCreateDefaultBus().post(new PaymentSession3(callback));
                int current = flowState;
                int sum = (current & ~0x3f | ~current & 0x3f) - ~-(-((current & 0x3f) << 1)) - 1;
                flowParity = sum % 128;
                int parity = sum % 2;
            }
            int last = flowState;
            int flipped = last & ~0x6d | ~last & 0x6d;
            int carry = (last & 0x6d) << 1;
            int total = ((flipped | carry) << 1) - (carry ^ flipped);
            flowParity = total % 128;
            int totalParity = total % 2;
            return;
        }
        ApplicationContext.ensureLoaded();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string using a key and a mixing state
    private static String decodeString(char seed, int shift, String data, String key, String state) {
        Object rawState = state;
        Object rawKey = key;
        Object rawData = data;
        int next = flowParity + 95;
        flowState = next % 128;
        if (next % 2 == 0) {
            int index = 0;
            int odd = 1;
            char[] stateChars = (char[]) ((state != null ? 0 : 1) != 1 ? state.toCharArray() : rawState);
            if ((key != null ? 83 : 37) != 37) {
                int step = flowState + 117;
                flowParity = step % 128;
                if ((step % 2 == 0 ? 0 : odd) == 0) {
                    key.toCharArray();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                rawKey = key.toCharArray();
            }
            char[] keyChars = (char[]) rawKey;
            char[] dataChars = (char[]) ((data != null ? 46 : 43) == 46 ? data.toCharArray() : rawData);
            char[] keyCopy = keyChars.clone();
            char[] stateCopy = stateChars.clone();
            keyCopy[0] = (char) (seed ^ keyCopy[0]);
            stateCopy[2] += (char) shift;
            int length = dataChars.length;
            char[] decoded = new char[length];
            for (; index < length; index++) {
                ArrayMixer.mix(keyCopy, stateCopy, index);
                decoded[index] = (char) (int) (dataChars[index] ^ keyCopy[(index + 3) % 4] ^ decodeKey ^ decodeMask ^ decodeSalt);
            }
            return new String(decoded);
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
