/*
 * Provides a lazily created shared TracingManager that sets up tracing and schedules tracing
 * workers. getInstance creates the instance on its first call under the class lock. startRequest
 * enables Logger2 and builds a TracingConfig from the Android context, two decoded strings and a
 * set of components. flushTracingData enqueues the save worker before the send worker. Every
 * method also advances the static counters stateA and stateB, and the path taken in getInstance,
 * startRequest and flushTracingData depends on their parity.
 */
package app.payment;

import com.cysafen.tracing.worker.SaveTracingDataWorker;
import com.cysafen.tracing.worker.SendTracingDataWorker;

public class TracingManager {

    /** Key used to decode obfuscated strings. */
    private static long decodeKey = -4277278989819482461L;
    private static int stateA = 1;
    private static int stateB = 0;
    private static TracingManager instance;

    /** Decodes an obfuscated string; the first four characters are the key block. */
    private static String decodeString(String encoded) {
        char[] data;
        if ((encoded != null ? 28 : 82) != 82) {
            // x is stateA + 35; from the initial stateA of 1 it is 36, so the even path converts
            // the text and continues.
            int x = stateA + 35;
            stateB = x % 128;
            if ((x % 2 != 0 ? 6 : 23) == 6) {
                encoded.toCharArray();
                throw null;
            }
            data = encoded.toCharArray();
        } else {
            data = null;
        }
        // BitPermutation.permute is applied with decodeKey first, and the XOR pass below works on
        // its output.
        data = BitPermutation.permute(decodeKey, data);

        int pos = 4;
        while ((pos < data.length ? 1 : 0) != 0) {
            // Each iteration moves stateA forward by 202, which is 74 modulo 128, passing through
            // stateB.
            stateB = (stateA + 113) % 128;
            stateA = (stateB + 89) % 128;
            // Each later character is XORed with one of the four leading characters, cycling with
            // pos % 4, and with (pos - 4) times the key; the cast keeps only the low 16 bits, so
            // at pos 4 only data[0] is mixed in.
            data[pos] = (char) ((long)
                    ((long) data[pos])
                            ^ ((long) data[pos % 4])
                            ^ (pos - 4) * TracingManager.decodeKey
            );
            pos++;
        }
        return new String(data, 4, data.length - 4);
    }

    public static synchronized TracingManager getInstance() {
        int x = stateB;
        // x3 equals stateB + 75; with the initial stateB of 0 it is 75, which is odd, so the
        // instance branch runs.
        int x2 = (x ^ 76) + ((x & 76) << 1);
        int x3 = (x2 & ~0) + (x2 | 0xffffffff);
        stateA = x3 % 128;
        int x4 = x3 % 2;
        if (((x3 % 2 == 0 ? 1 : 0) != 0 ? 1 : 0) != 1) {
            // The check and the assignment run under the class lock because the method is static
            // synchronized, so concurrent first callers get the same instance.
            if (instance == null) {
                instance = new TracingManager();
                int y = stateB;
                int y2 = y & 49;
                int y3 = y2 + (y | 49);
                stateA = y3 % 128;
                int y4 = y3 % 2;
            }
            TracingManager m = instance;
            int y = stateB;
            int y2 = y | 29;
            int y3 = (y2 << 1) - ~-(~(y & 29) & y2) - 1;
            stateA = y3 % 128;
            int y4 = y3 % 2;
            return m;
        } else {
            throw null;
        }
    }

    /** Configures and initializes tracing. */
    public void startRequest() {
        Logger2.setEnabled(true);
        configured: {
            try {
                // build2 is the final call; a LoadException raised anywhere in the chain is
                // absorbed by breaking out of configured, which skips the stateB update.
                TracingConfig.builder()
                        .withAndroidContext(AppContext.requireContext())
                        .withEnvironment(decodeString("").intern())
                        .withEndpoint(decodeString("").intern())
                        .withFilter(new ConfigProvider())
                        .withDataStore(new ListStore())
                        .withRetryPolicy(new EnumPairFactory())
                        .withSender(new CardDataMapper())
                        .withEventCollector(new CardStatusValidator())
                        .withHeaders(new SessionCache())
                        .withPollInterval(180)
                        .withRetries(10)
                        .build2();
            } catch (LoadException tracingException) {
                break configured;
            }
            int b = stateA;
            int b2 = b & 31;
            int b3 = -(-(b | 31));
            int b4 = ((b2 & b3) + (b2 | b3));
            stateB = b4 % 128;
            int b5 = b4 % 2;
        }

        // y is stateA + 67, kept modulo 128 in stateB; the method returns normally when y is even.
        int y = stateA + 68;
        y = y - 1;
        stateB = y % 128;
        int y2 = y % 2;
        if ((y % 2 != 0 ? 1 : 0) != 1) {
            return;
        } else {
            throw null;
        }

    }

    /** Schedules the workers that save and send tracing data. */
    public void flushTracingData() {
        int x = stateB;
        int y = (x ^ 102) + ((x & 102) << 1);
        // y2 reduces to stateB + 101, stored in stateA.
        int y2 = ((y | -1) << 1) - ~y;
        stateA = y2 % 128;
        int y3 = y2 % 2;
        // The save worker is enqueued with 0L before the send worker is enqueued.
        SaveTracingDataWorker.enqueue(0L);
        SendTracingDataWorker.enqueue();

        y = stateA;
        y2 = y + 52;
        y2 = y2 - 1;
        stateB = y2 % 128;
        y3 = y2 % 2;
        // stateB becomes stateA + 51 modulo 128, and the method returns normally when that sum is
        // even.
        if ((y2 % 2 != 0 ? 1 : 0) != 1) {
            return;
        } else {
            throw null;
        }
    }
}
