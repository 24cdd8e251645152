/*
 * Static helpers around the shared session state. handleFailure resets the session, reports
 * SESSION_FAILURE to the given callback and sends a session analytics event carrying the hardware
 * signature; closeSession does the reset and the same event without a callback. isAvailable asks
 * the device info provider whether it runs on an emulator, and getLabel returns an interned string
 * built by decodeChars from a character table. The methods read and rewrite two private static
 * counters shared by every call.
 */
package com.cysafen.cbp.application;

import app.payment.AnalyticsAction;
import app.payment.AnalyticsKey;
import app.payment.Channel;
import app.payment.IdSource;
import app.payment.EventBuilder;
import app.payment.ServiceLocator;

import android.os.RemoteException;

/**
 * Helper Session
 *
 */
public abstract class SessionHelper {

    /**
     * Resets the session, notifies the callback and reports the failure.
     *
     * @param channel Channel
     * @param callback Callback
     */
    public static void handleFailure(Channel channel, Callback callback) {
        int step = flowCounterA + 39;
        flowCounterB = step % 128;
        boolean oddStep = step % 2 != 0;
        try {
            // lets the compiler accept the RemoteException handler below
            if (false) {
                throw (RemoteException) null;
            }
            // The order is reset, then callback, then event; if onFailure throws RemoteException
            // the catch below is reached and the analytics event is never sent.
            ServiceLocator.getSessionState().reset();
            callback.onFailure(Failure.SESSION_FAILURE);
            // Builds a SESSION request for the channel, attaches the device's hardware signature,
            // marks it with the session failure and sends it.
            EventBuilder.createRequest(channel, AnalyticsAction.SESSION)
                    .setField(AnalyticsKey.HARDWARE_SIGNATURE, ServiceLocator.getDeviceInfoProvider().getHardwareSignature())
                    .withFailure(Failure.SESSION_FAILURE)
                    .send();
            if (oddStep) {
                throw null;
            }
        } catch (RemoteException e) {
            // the remote side is gone; nothing left to report
        }
        // The xor-plus-shifted-and form equals flowCounterB + 123; with flowCounterB 5 it is 126 +
        // 2 = 128, which reduces to 0.
        flowCounterA = ((flowCounterB ^ 123) + ((flowCounterB & 123) << 1)) % 128;
    }

    /**
     * Resets the session and reports its closing.
     *
     * @param channel Channel
     */
    public static void closeSession(Channel channel) {
        // (x & 103) + (x | 103) equals x + 103, reduced modulo 128.
        flowCounterB = ((flowCounterA & 103) + (flowCounterA | 103)) % 128;
        ServiceLocator.getSessionState().reset();
        // Sends the same event as handleFailure, including the session failure marker, even though
        // this path closes the session.
        EventBuilder.createRequest(channel, AnalyticsAction.SESSION)
                .setField(AnalyticsKey.HARDWARE_SIGNATURE, ServiceLocator.getDeviceInfoProvider().getHardwareSignature())
                .withFailure(Failure.SESSION_FAILURE)
                .send();
        int flowCounter = (flowCounterA & 77) + (flowCounterA | 77);
        flowCounterB = flowCounter % 128;
        if (flowCounter % 2 != 0) {
            int i = 24 / 0;
        }
    }


    public static boolean isAvailable() {
        // ((27 | x) << 1) - (x ^ 27) equals x + 27; with flowCounterA 1 it is 54 - 26 = 28, which
        // is even, so the emulator result is returned.
        int step = ((27 | flowCounterA) << 1) - (flowCounterA ^ 27);
        flowCounterB = step % 128;
        IdSource isAvailable = ServiceLocator.getDeviceInfoProvider();
        if (step % 2 == 0) {
            boolean result = isAvailable.isEmulator();
            flowCounterA = ((flowCounterB & 37) + (flowCounterB | 37)) % 128;
            return result;
        }
        isAvailable.isEmulator();
        throw null;
    }

    public static String getLabel() {
        flowCounterA = ((75 ^ flowCounterB) + ((75 & flowCounterB) << 1)) % 128;
        // Asks for 18 chars starting at table index 0, with 0 as the char mixed into every
        // position.
        String str0 = decodeChars(18, 0, '\0').intern();
        flowCounterB = (((flowCounterA | 83) << 1) - (flowCounterA ^ 83)) % 128;
        return str0;
    }

    protected static final String defaultTag = null;
    private static char[] encodedChars = {};
    /**
     * Mixed into each decoded char by decodeChars, multiplied by the char's position.
     */
    private static long xorKey = -2740592909814249075L;

    // counters mixed into the control flow
    private static int flowCounterA = 1;
    private static int flowCounterB;

    /**
     * Decodes characters from the encoded table.
     */
    private static String decodeChars(int quantity, int pos, char lastChar) {
        // The start index is 0 or 1 by counter parity; when it is 1, cArr[0] stays the zero char
        // in the result.
        String str;
        int step = flowCounterA + 45;
        flowCounterB = step % 128;
        char[] cArr;
        int i;
        if (step % 2 == 0) {
            cArr = new char[quantity];
            i = 0;
        } else {
            cArr = new char[quantity];
            i = 1;
        }
        while (i < quantity) {
            int next = flowCounterB + 95;
            flowCounterA = next % 128;
            if (next % 2 != 0) {
                // Computes table[pos + i] xor (i * xorKey) xor lastChar in long arithmetic; the
                // char cast keeps only the low 16 bits.
                cArr[i] = (char) ((encodedChars[pos + i] ^ (i * xorKey)) ^ lastChar);
                i++;
            } else {
                cArr[i] = (char) ((encodedChars[pos >> i] % (i % xorKey)) / lastChar);
                i += 117;
            }
        }
        // The result always has exactly quantity chars, including any positions the loop did not
        // fill.
        str = new String(cArr);
        return str;
    }
}
