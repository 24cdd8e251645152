/*
 * Keeps one lazily built registry whose constructor registers four card handlers under codes 5 to
 * 8 through the inherited registerCardHandler. getInstance hands out that shared object and on
 * each call rewrites the static flowStep counter, always reduced mod 128.
 */
package app.payment;

public final class HandlerRegistry extends ServiceRegistry {

    private static int flowStep = 1;
    private static int flowState;
    private static HandlerRegistry instance;

    private HandlerRegistry() {
        registerCardHandler(5, new SchemeResolver());
        registerCardHandler(6, new DefaultTimeoutPolicy());
        registerCardHandler(7, new ExtendedTimeoutPolicy());
        registerCardHandler(8, new NetworkConfig());
    }

    public static HandlerRegistry getInstance() {
        int i = flowState;
        int lowBits = i & 0x51;
        int mixed = i ^ 0x51 | lowBits;
        // The bit mix equals flowState + 81, since 2(a|b) - (a^b) = a + b; with flowState 0, step
        // is 81.
        int step = ((lowBits | mixed) << 1) - (mixed ^ lowBits);
        flowStep = step % 128;
        if (instance == null) {
            instance = new HandlerRegistry();
            int state = flowState;
            int stateLow = state & 0x6b;
            int doubled = (state ^ 0x6b | stateLow) << 1;
            int negated = -((state | 0x6b) & ~stateLow);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            flowStep = next % 128;
        }
        HandlerRegistry inst = instance;
        int last = flowState;
        int end = (last & 0x73) + (last | 0x73);
        flowStep = end % 128;
        if ((end % 2 == 0 ? 1 : 0) != 1) {
            return inst;
        }
        int crash = 64 / 0;
        return inst;
    }
}
