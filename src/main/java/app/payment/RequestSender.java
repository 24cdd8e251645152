/*
 * Static entry points that turn a message identifier and callback into a PendingRequest on the
 * default event bus, or into a failure report when that is not possible. dispatch and
 * dispatchDefault register non-silent requests, while sendRequest and sendEvent register silent
 * ones; queryFlag and isReady ask the bus for a stored Boolean and log the answer. A null callback
 * is reported as an analytics event with the missing-callback failure. Without an available
 * session the callback goes to handleFailure. Every method rewrites the static opIndex and
 * stateIndex counters, and several outcomes follow their parity.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.SessionHelper;

public final class RequestSender extends SessionHelper {
    /**
     * Both counters are shared by every method in the class, decode included, so the order of
     * calls changes their values.
     */
    private static int opIndex;
    /**
     * Width decode uses to split each character into a quotient and a remainder.
     */
    private static char padChar = 5;
    private static int stateIndex = 1;
    /**
     * Table decode indexes into to produce output characters for pairs that are not identical.
     */
    private static char[] alphabet = new char[0];

    private RequestSender() {
        // The constructor always throws, so the class is used only through its static methods.
        throw new UnsupportedOperationException(decode((byte) 124, "", 50).intern());
    }

    public static void dispatch(String msg, Callback callback) {
        // ((a | b) << 1) - (a ^ b) equals a + b, so t1 is stateIndex + 65; with stateIndex 1 that
        // gives 66, so opIndex becomes 66 with even parity.
        int t1 = ((stateIndex | 65) << 1) - (stateIndex ^ 65);
        int t2 = t1 % 128;
        opIndex = t2;
        int p2 = t1 % 2;

        boolean isNull = callback == null;
        EventBuilder.RequestBuilder builder;
        AnalyticsKey key;
        String label;

        // A null callback cannot be registered, so the call is recorded as an invoked request that
        // failed with a missing callback, tagged with the message id.
        if (isNull) {
            int t3 = t2 & 41;
            int t4 = t2 | 41;
            int t5 = (t3 & t4) + (t3 | t4);
            stateIndex = t5 % 128;
            int p5 = t5 % 2;

            // Both branches build the same event and differ only in the decoded label text.
            if (p5 == 0) {
                builder = EventBuilder.createRequest(Channel.REQUEST, AnalyticsAction.INVOKED)
                        .withFailure(Failure.MISSING_CALLBACK);
                key = AnalyticsKey.MESSAGE;
                label = decode((byte) 0, "", 5);
            } else {
                builder = EventBuilder.createRequest(Channel.REQUEST, AnalyticsAction.INVOKED)
                        .withFailure(Failure.MISSING_CALLBACK);
                key = AnalyticsKey.MESSAGE;
                label = decode((byte) 1, "", 12);
            }

            builder.setText(key, label.intern())
                    .setText(AnalyticsKey.IDENTIFIER, msg)
                    .dispatch();

            int t6 = stateIndex;
            int t7 = (t6 + 83) - 1;
            int t8 = (t7 & ~0) + (t7 | 0xFFFFFFFF);
            opIndex = t8 % 128;
            int p8 = t8 % 2;

        } else {
            // With a callback and an available session the request goes on the default bus as
            // non-silent; otherwise the failure handler receives the callback directly.
            boolean available = com.cysafen.cbp.application.SessionHelper.isAvailable();
            if (available) {
                EventBus2.getOrCreateDefaultBus().register(new PendingRequest(msg, false, callback));

                int t17 = BitOps2.mix(opIndex, 12, 0, 1);
                stateIndex = t17 % 128;
                int p17 = t17 % 2;
            } else {
                int t9 = opIndex;
                int t10 = (((t9 ^ 6) + ((t9 & 6) << 1))) - 1;
                stateIndex = t10 % 128;
                int p10 = t10 % 2;

                com.cysafen.cbp.application.SessionHelper.handleFailure(Channel.REQUEST, callback);

                int t11 = stateIndex;
                int t12 = t11 & 93;
                int t13 = (t11 ^ 93) | t12;
                int t14 = -(-t13);
                int t15 = (t12 & t14) + (t14 | t12);
                opIndex = t15 % 128;
                int p15 = t15 % 2;
            }
        }

        int t18 = opIndex;
        int t19 = t18 & 87;
        int t20 = ~t19 & (t18 | 87);
        int t21 = -(-(t19 << 1));
        int t22 = (t20 & t21) + (t20 | t21);
        stateIndex = t22 % 128;
        if (t22 % 2 == 0) {
            throw null;
        }
    }

    // Restores an encoded string: pairs of characters are substituted within a grid of size padChar.
    private static String decode(byte key, String message, int length) {
        int t1 = opIndex + 3;
        stateIndex = t1 % 128;
        int p1 = t1 % 2;

        char[] msgArr = message != null ? message.toCharArray() : null;
        char[] dictionary = alphabet;
        char pad = padChar;
        char[] out = new char[length];

        // An odd length leaves one character without a partner; it is restored alone by
        // subtracting key, and the pair loop then covers the even prefix.
        if (length % 2 != 0) {
            int t2 = opIndex + 39;
            stateIndex = t2 % 128;
            int p2 = t2 % 2;

            length--;
            out[length] = (char) (msgArr[length] - key);
        }

        if (length > 1) {
            int t3 = stateIndex + 5;
            opIndex = t3 % 128;
            int p3 = t3 % 2;

            // The pair loop starts at 0 or 1 depending on the counter's parity and steps by two,
            // filling out[i] and out[i + 1] together.
            int i = p3 != 0 ? 1 : 0;
            for (; i < length; i += 2) {
                int t4 = stateIndex + 51;
                opIndex = t4 % 128;
                int p4 = t4 % 2;

                char first;
                char second;
                if (p4 != 0) {
                    first = msgArr[i];
                    second = msgArr[i >> 0];
                    if (first == second) {
                        out[i] = (char) (first - key);
                        out[i + 1] = (char) (second - key);
                        continue;
                    }
                } else {
                    first = msgArr[i];
                    second = msgArr[i + 1];
                    // Identical characters in a pair are shifted back by key directly instead of
                    // going through the table.
                    if (first == second) {
                        out[i] = (char) (first - key);
                        out[i + 1] = (char) (second - key);
                        continue;
                    }
                }

                // Each character is split by pad into a quotient and a remainder, which pick its
                // row and column in a grid of width pad.
                int d1 = CharCipher.divide(first, pad);
                int m1 = CharCipher.remainder(first, pad);
                int d2 = CharCipher.divide(second, pad);
                int m2 = CharCipher.remainder(second, pad);

                // Matching remainders send both quotients through wrapIndex, matching quotients
                // send both remainders, and otherwise the remainders are swapped between the two
                // characters before the table lookup.
                if (m1 == m2) {
                    int t5 = opIndex + 73;
                    stateIndex = t5 % 128;
                    int p5 = t5 % 2;

                    int v1 = CharCipher.wrapIndex(d1, pad);
                    int v2 = CharCipher.wrapIndex(d2, pad);
                    int v3 = CharCipher.scaleAndAdd(v1, m1, pad);
                    int v4 = CharCipher.scaleAndAdd(v2, m2, pad);
                    out[i] = dictionary[v3];
                    out[i + 1] = dictionary[v4];
                } else if (d1 == d2) {
                    int v1 = CharCipher.wrapIndex(m1, pad);
                    int v2 = CharCipher.wrapIndex(m2, pad);
                    int v3 = CharCipher.scaleAndAdd(d1, v1, pad);
                    int v4 = CharCipher.scaleAndAdd(d2, v2, pad);
                    out[i] = dictionary[v3];
                    out[i + 1] = dictionary[v4];
                } else {
                    int v1 = CharCipher.scaleAndAdd(d1, m2, pad);
                    int v2 = CharCipher.scaleAndAdd(d2, m1, pad);
                    out[i] = dictionary[v1];
                    out[i + 1] = dictionary[v2];
                }
            }
        }

        return new String(out);
    }

    public static void sendEvent(Callback callback) {
        int t1 = opIndex;
        int t2 = t1 & 37;
        int t5 = t2 - ~-(-(t1 ^ 37 | t2)) - 1;
        stateIndex = t5 % 128;
        boolean odd = !(t5 % 2 == 0);

        // Odd parity picks one decoded identifier and even parity another; either is interned and
        // sent as a silent request.
        String key = odd ? decode((byte) 29, "MMMMMMMMMM", 10) : decode((byte) 114, "MMMMMMMMMM", 97);
        String msg = key.intern();

        sendRequest(msg, callback);

        int t6 = stateIndex;
        int t7 = (t6 & 105) + (t6 | 105);
        opIndex = t7 % 128;
        int p7 = t7 % 2;

        boolean cond = !(p7 != 0);
        if (!cond) {
            if (!(55 / 0 == 0)) {
                throw null;
            }
        }
    }

    public static void sendRequest(String msgId, Callback callback) {
        int t1 = stateIndex;
        int t2 = t1 & 101;
        int t3 = (t1 ^ 101 | t2) << 1;
        int t4 = -((t1 | 101) & ~t2);
        int t5 = ((t3 | t4) << 1) - (t4 ^ t3);
        int t6 = t5 % 128;
        opIndex = t6;
        int p6 = t5 % 2;

        // Processing goes on only when the updated counter is even.
        boolean canSend = p6 == 0;
        if (canSend) {
            boolean hasCallback = callback != null;
            if (hasCallback) {
                int t8;
                boolean available = com.cysafen.cbp.application.SessionHelper.isAvailable();
                if (available) {
                    // Registered with silent set to true, unlike dispatch, which uses false.
                    EventBus2.getOrCreateDefaultBus()
                            .register(new PendingRequest(msgId, true, callback));
                    int t7 = opIndex;
                    t8 = ((t7 | 81) << 1) - (t7 ^ 81);
                    stateIndex = t8 % 128;
                } else {
                    int t7 = opIndex;
                    int t9 = t7 & 73;
                    int t10 = ((t7 | 73) & ~t9) + (t9 << 1);
                    stateIndex = t10 % 128;
                    if (t10 % 2 == 0) {
                        com.cysafen.cbp.application.SessionHelper.handleFailure(Channel.REQUEST, callback);
                        throw null;
                    }
                    com.cysafen.cbp.application.SessionHelper.handleFailure(Channel.REQUEST, callback);
                    int t11 = stateIndex;
                    t8 = (t11 ^ 105) + ((t11 & 105) << 1);
                    opIndex = t8 % 128;
                }
                int p8 = t8 % 2;
            } else {
                int t7 = (opIndex & 29) + (opIndex | 29);
                stateIndex = t7 % 128;
                int p7 = t7 % 2;

                // The same missing-callback report as in dispatch, here with its own decoded
                // message text.
                EventBuilder.createRequest(Channel.REQUEST, AnalyticsAction.INVOKED)
                        .withFailure(Failure.MISSING_CALLBACK)
                        .setText(AnalyticsKey.MESSAGE, decode((byte) 99, "", 10).intern())
                        .setText(AnalyticsKey.IDENTIFIER, msgId)
                        .dispatch();

                int t8 = stateIndex;
                int t9 = (t8 + 20) - 1;
                opIndex = t9 % 128;
                int p9 = t9 % 2;
            }

            int t13 = opIndex;
            int t14 = (t13 ^ 99) + (((t13 & 99) << 1));
            stateIndex = t14 % 128;
            if (t14 % 2 != 0) {
                return;
            }
            throw null;
        }
        throw null;
    }

    public static void dispatchDefault(Callback callback) {
        int t0 = opIndex;
        int t1 = ((t0 | 125) & ~(t0 & 125)) + ((t0 & 125) << 1);
        stateIndex = t1 % 128;
        int p1 = t1 % 2;

        // The counter's parity chooses between two decoded identifiers before the call is handed
        // to dispatch.
        String key = (p1 == 0) ? decode((byte) 102, "MMMMMMMMMM", 11) : decode((byte) 29, "MMMMMMMMMM", 10);
        key = key.intern();

        dispatch(key, callback);
    }

    public static boolean isReady() {
        int t1 = opIndex;
        int t2 = t1 & 85;
        int t3 = (t1 | 85) & ~t2;
        int t4 = t2 << 1;
        int t5 = ((t3 | t4) << 1) - (t3 ^ t4);
        stateIndex = t5 % 128;
        int p5 = t5 % 2;

        String key = decode((byte) 29, "MMMMMMMMMM", 10);
        // isReady is queryFlag applied to one fixed decoded identifier.
        boolean result = queryFlag(key.intern());

        int t6 = stateIndex;
        int t7 = t6 & 73;
        int t8 = ((t6 ^ 73 | t7) << 1) - ~-((t6 | 73) & ~t7) - 1;
        opIndex = t8 % 128;
        int p8 = t8 % 2;

        return result;
    }

    public static boolean queryFlag(String key) {
        int t1 = stateIndex;
        int t2 = (t1 & 107) + (t1 | 107);
        opIndex = t2 % 128;
        int p2 = t2 % 2;

        boolean notAvail = !com.cysafen.cbp.application.SessionHelper.isAvailable();
        boolean result = false;

        // Without an available session the request channel's session is closed and the bus is not
        // queried; the result then follows the counter's parity.
        if (notAvail) {
            int t3 = opIndex;
            int t4 = ((t3 | 69) << 1) - ~-(~t3 & 69 | t3 & ~69) - 1;
            stateIndex = t4 % 128;
            int p4 = t4 % 2;

            com.cysafen.cbp.application.SessionHelper.closeSession(Channel.REQUEST);

            int t5 = opIndex;
            int t6 = ((t5 | 75) << 1) - (t5 ^ 75);
            int t7 = t6 % 128;
            stateIndex = t7;
            int p6 = t6 % 2;
            int t8 = ((t7 | 35) << 1) - (t7 ^ 35);
            opIndex = t8 % 128;
            return t8 % 2 != 0 ? true : result;
        }

        // The bus resolves the query as a Boolean, with FALSE passed as the fallback, and the cast
        // unboxes it.
        boolean stored = (Boolean) EventBus2.getOrCreateDefaultBus()
                .request(new FlagQuery(key))
                .resolveAs(Boolean.class, new Boolean[]{Boolean.FALSE});

        // Each bus query is logged on the status channel, with the result as text and the key as
        // identifier.
        EventBuilder.createRequest(Channel.STATUS, AnalyticsAction.INVOKED)
                .setText(AnalyticsKey.RESULT, String.valueOf(stored))
                .setText(AnalyticsKey.IDENTIFIER, key)
                .dispatch();

        int t9 = opIndex;
        int t10 = ((t9 | 12) << 1) - (t9 ^ 12);
        int t11 = ((t10 | 0xFFFFFFFF) << 1) - ~t10;
        stateIndex = t11 % 128;
        // The stored value is returned when the updated counter is odd.
        if (t11 % 2 != 0) {
            return stored;
        }
        throw null;
    }
}
