/*
 * Supplies a token held in a static field shared by all instances. A fresh session token from the
 * token provider replaces it when non-null, and when the field is still null the provider's
 * default token fills it.
 */
package app.payment;

public class SessionCache extends BaseHolder {
    private static String cachedValue;
    private static int counter = 1;
    private static int state;

    static {
        // With 1 | 0x1b = 27 and 1 ^ 0x1b = 26, step is 54 - 26 = 28, so state starts at 28.
        int step = ((1 | 0x1b) << 1) - (1 ^ 0x1b);
        state = step % 128;
        if ((step % 2 != 0 ? 1 : 0) == 1) {
            int fault = 39 / 0;
        }
    }

    @Override
    public String getToken() {
        int current = counter;
        int low = current & 0x1b;
        // step is counter + 27; with the initial counter of 1 it is 28, so branch is 8 and the
        // session token is checked directly.
        int step = low + (current ^ 0x1b | low);
        state = step % 128;
        int branch = step % 2 != 0 ? 31 : 8;
        int zero = 0;
        stored: {
            String token;
            if (branch != 8) {
                token = ServiceLocator.getTokenProvider().getSessionToken();
                Object[] values = new Object[1];
                values[1] = token;
                if ((!ObjectUtils.containsNull(values) ? 83 : 41) != 83) {
                    break stored;
                }
            } else {
                token = ServiceLocator.getTokenProvider().getSessionToken();
                if ((!ObjectUtils.containsNull(token) ? 1 : 0) == 0) {
                    // A null session token leaves cachedValue as it was, so a token cached on an
                    // earlier call is returned again.
                    break stored;
                }
            }
            cachedValue = token;
            int current2 = counter;
            int step2 = ((current2 | 0x6d) << 1) - ~-(~current2 & 0x6d | current2 & ~0x6d) - 1;
            state = step2 % 128;
            int parity = step2 % 2;
        }
        // Falls back to the default token when no current one is cached
        if ((ObjectUtils.containsNull(cachedValue) ? 7 : 47) == 7) {
            int current3 = state;
            int low2 = current3 & 0x39;
            int high2 = current3 | 0x39;
            int step3 = (low2 & high2) + (high2 | low2);
            counter = step3 % 128;
            if ((step3 % 2 != 0 ? 1 : zero) == 0) {
                cachedValue = ServiceLocator.getTokenProvider().getToken();
                throw null;
            }
            cachedValue = ServiceLocator.getTokenProvider().getToken();
        }
        String token = cachedValue;
        int current4 = state;
        int low3 = current4 & 1;
        int step4 = low3 + (current4 ^ 1 | low3);
        counter = step4 % 128;
        int parity4 = step4 % 2;
        return token;
    }
}
