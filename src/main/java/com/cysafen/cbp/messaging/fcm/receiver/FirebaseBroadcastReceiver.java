/*
 * Receives Firebase Cloud Messaging callbacks: a new registration token is stored through
 * PreferencesStore and then registered with MessagingService, and each incoming data message goes
 * to handleData. The three onMessageReceived variants differ only in where the Context and the
 * data map come from, and each initialises AppContext before handleData runs. handleData reads a
 * payload string from the data map under one of two keys, both built at runtime by decrypt from
 * int arrays and cipherTable, and hands it to ResponseCache. The static previousIndex and
 * currentIndex counters are shared by every instance and call, and most methods rewrite them
 * modulo 128.
 */
package com.cysafen.cbp.messaging.fcm.receiver;

import app.payment.XteaCipher;
import app.payment.AppContext;
import app.payment.ObjectUtils;
import app.payment.ResponseCache;
import app.payment.ServiceLocator;

import android.content.Context;

import com.cysafen.cbp.infrastructure.messaging.service.PreferencesStore;
import com.cysafen.cbp.messaging.fcm.MessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;

/**
 * The type Firebase broadcast receiver.
 */
public final class FirebaseBroadcastReceiver extends FirebaseMessagingService {
    /**
     * Class-wide counters shared by all calls; each update stores a sum modulo 128, so values stay
     * in 0..127 while the sums stay non-negative.
     */
    private static int previousIndex;
    private static int currentIndex = 1;

    /**
     * On new token.
     *
     * @param s the token
     */
    @Override
    public void onNewToken(String s) {
        // With currentIndex at its starting value 1, this stores 78 in previousIndex.
        int step = currentIndex + 77;
        previousIndex = step % 128;
        super.onNewToken(s);

        // The save below takes its context from AppContext, so a missing one is filled with the
        // application context first.
        if (AppContext.requireContext() == null) {
            AppContext.attachContext(getApplicationContext());
        }

        // The token is stored before MessagingService.register is called, so registration runs
        // after the new value is saved.
        new PreferencesStore().saveValue(AppContext.requireContext(), s);
        MessagingService.getInstance().register();
        int tail = previousIndex + 39;
        currentIndex = tail % 128;
    }

    /**
     * On message received.
     *
     * @param context    the context
     * @param remoteMsg the remote msg
     */
    public void onMessageReceived(Context context, RemoteMessage remoteMsg) {
        int step = currentIndex + 7;
        previousIndex = step % 128;
        // A null context falls back to the application context before AppContext.init.
        if (context == null) {
            context = getApplicationContext();
            int inner = currentIndex + 51;
            previousIndex = inner % 128;
        }

        // As in the other variants, AppContext.init comes before handleData.
        AppContext.init(context);
        handleData(remoteMsg.getData());
    }

    /**
     * On message received.
     *
     * @param context the context
     * @param values  the values
     */
    public void onMessageReceived(Context context, Map<String, String> values) {
        int base = previousIndex;
        int step = base + 85;
        currentIndex = step % 128;
        if (step % 2 == 0) {
            // counter-dependent fault path
            int trap = 97 / 0;
        }
        // Both branches init AppContext and hand the same map to handleData. Only the context
        // source differs: the application context is used when none is given.
        if (context != null) {
            int next = currentIndex + 1;
            previousIndex = next % 128;
            AppContext.init(context);
            handleData(values);
        }
        else {
            base += 23;
            currentIndex = base % 128;
            context = getApplicationContext();
            AppContext.init(context);
            handleData(values);
        }
    }

    /**
     * On message received.
     *
     * @param remoteMsg the remote msg
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMsg) {
        // Firebase's own callback has no Context parameter, so both branches use the application
        // context.
        int step = currentIndex + 57;
        previousIndex = step % 128;
        if (step % 2 != 0) {
            AppContext.init(getApplicationContext());
            handleData(remoteMsg.getData());
            // counter-dependent fault path
            int trap = 8 / 0;
        }
        else {
            AppContext.init(getApplicationContext());
            handleData(remoteMsg.getData());
        }
        int tail = previousIndex + 117;
        currentIndex = tail % 128;
    }

    /**
     * Handle data.
     *
     * @param values the values
     */
    private void handleData(Map<String, String> values) {
        int step = previousIndex + 49;
        currentIndex = step % 128;
        if (step % 2 == 0) {
            ServiceLocator.getInstance().isEnabled();
            throw null;
        }
        // Nothing is read from the map unless ServiceLocator.isEnabled returns true; otherwise
        // only the counters change.
        if (ServiceLocator.getInstance().isEnabled()) {
            try {
                // The key is built by decrypt (15 characters from eight ints) and interned; a key
                // absent from the map gives null.
                String msg = values.get(decrypt(15, new int[]{1977471328,-726790104,1531798179,-1306917509,-1527470344,-2099138627,579509665,576510475}).intern());
                boolean useFallback = true;
                // A value that ObjectUtils.containsNull flags keeps useFallback true; otherwise
                // the fallback is taken only when the value is empty.
                if (!ObjectUtils.containsNull(msg)) {
                    int check = currentIndex + 91;
                    previousIndex = check % 128;
                    boolean empty = msg.isEmpty();
                    if (check % 2 != 0) {
                        // counter-dependent fault path
                        int trap = 99 / 0;
                    }
                    useFallback = empty;
                }
                if (useFallback) {
                    // The second key is 25 characters from fourteen ints; its value replaces msg
                    // even if it is null too, and is passed on as is.
                    msg = values.get(decrypt(25, new int[]{-1783537513,1339980640,1553455895,1607247355,534448537,1006111730,-896199368,351206058,566096204,1555485877,856694649,-314239683,-251811356,-2097430997}).intern());
                    int next = currentIndex + 101;
                    previousIndex = next % 128;
                }

                // handleResponse can throw JSONException, which is caught and dropped, so a
                // payload that fails there ends handling without reaching the caller.
                ResponseCache.getInstance().handleResponse(msg);
            } catch (JSONException e) {
                // ignored
            }
        }
        int tail = currentIndex + 47;
        previousIndex = tail % 128;
    }

    /**
     * Decrypt string.
     *
     * @param n the length of the result
     * @param s the encoded blocks
     * @return the string
     */
    private static String decrypt(int n, int[] s) {
        // Each pair of ints forms one four-char block: the high and low 16 bits of s[k], then of
        // s[k+1]. cryptBlock works on result, whose chars are then copied into r. s needs an even
        // length and n can be at most twice that length; for example, eight ints give sixteen
        // chars, of which the first 15 are returned.
        char[] result = new char[4];
        char[] r = new char[(s.length << 1)];
        // Cloning gives each call its own array, so nothing cryptBlock does to it reaches the
        // shared cipherTable.
        int[] table = cipherTable.clone();
        int k = 0;
        while (k < s.length) {
            int step = previousIndex + 99;
            currentIndex = step % 128;

            result[0] = (char) (s[k] >> 16);
            result[1] = (char) s[k];
            result[2] = (char) (s[k + 1] >> 16);
            result[3] = (char) s[k + 1];

            XteaCipher.cryptBlock(result, table, false);

            r[(k << 1)] = result[0];
            r[(k << 1) + 1] = result[1];
            r[(k << 1) + 2] = result[2];
            r[(k << 1) + 3] = result[3];

            k += 2;
            int tail = previousIndex + 113;
            currentIndex = tail % 128;
        }
        return new String(r, 0, n);
    }

    /**
     * Table handed to cryptBlock, filled once by the static initialiser and only read here through
     * clones.
     */
    private static int[] cipherTable;

    static {
        cipherTable = new int[]{1206813483,-1915532254,1211128349,-4478100,-1190514375,-2030903847,160495555,-1644726403,-1917293751,1931632858,33572935,1979468118,1483119963,-685273323,-588372473,-769336653,1099494009,-748866842};
    }

}
