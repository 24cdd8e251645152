/*
 * Adapts Firebase Cloud Messaging to MessagingInterface by delegating lifecycle calls to the
 * shared PaymentManager and MessagingManager and handing incoming payloads to a new
 * FirebaseBroadcastReceiver. getInstance creates one instance on first use and returns it
 * afterwards. In sendMessage, initialize, release and dispatchMessage, caught exceptions become
 * MESSAGING_FAILURE analytics events sent through EventBuilder instead of reaching the caller.
 * Results of token registration reach the caller's FailureListener3 through a FailureReporter3
 * wrapper. register simply runs release.
 */
package com.cysafen.cbp.messaging.fcm;

import app.payment.Channel;
import app.payment.EventBuilder;
import app.payment.AnalyticsAction;
import app.payment.CardRequest;
import app.payment.NetworkChecker;
import app.payment.PaymentManager;
import app.payment.FailureReporter3;
import app.payment.MessagingManager;
import app.payment.FailureListener3;
import app.payment.InitialisationException;
import core.MessagingProvider;

import android.content.Context;

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.infrastructure.messaging.service.MessagingInterface;
import com.cysafen.cbp.messaging.fcm.receiver.FirebaseBroadcastReceiver;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MessagingService extends MessagingInterface {

    /**
     * Character table read by decode, which copies a slice of it chosen by offset and length.
     */
    private static char[] encodedChars = {};

    /**
     * Both managers are looked up once in the constructor and kept for the instance's lifetime.
     */
    private final PaymentManager sdkManager;
    private final MessagingManager fcmClient;
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static MessagingInterface instance;

    public MessagingService() {
        sdkManager = PaymentManager.getInstance();
        fcmClient = MessagingManager.getInstance();
    }

    public static MessagingInterface getInstance() {
        if (instance == null) {
            instance = new MessagingService();
        }
        return instance;
    }

    @Override
    public String getSenderId() {
        // Returns the enum constant name of MessagingProvider.FCM.
        return MessagingProvider.FCM.name();
    }

    @Override
    public void handleMessage(CardRequest pRequest) {
        // Requests go to PaymentManager.submit unchanged, with no checks here.
        sdkManager.submit(pRequest);
    }


    @Override
    public void sendMessage(String pKey, final FailureListener3 pListener) {
        try {
            // The anonymous reporter relays registration outcomes to pListener.
            fcmClient.registerToken(pKey, new FailureReporter3() {

                @Override
                public void reportFailure(Failure pFailure) {
                    // The base handling runs before the listener is told, so the listener sees the
                    // failure only after the reporter has processed it.
                    super.reportFailure(pFailure);
                    pListener.onFailure(pFailure);
                }

                @Override
                public void flush() {
                    super.flush();
                    // A flush on the reporter is mirrored as a reset on the listener.
                    pListener.reset();
                }
            });
        } catch (Exception e) {
            // Builds the event text as a decoded prefix plus the exception message; a null message
            // is appended as "null".
            String message = decode(false, new int[]{},
                    "")
                    .intern() + e.getMessage();
            EventBuilder.createRequest(Channel.MESSAGING_TOKEN, AnalyticsAction.ERROR)
                    .withFailure(new Failure(Failure.Type.MESSAGING_FAILURE, message)).prepareRequest().send();
        }
    }

    @Override
    public void stop() {
        // stop delegates to sdkManager.start.
        sdkManager.start();
    }

    @Override
    public void initialize(Context pContext) {
        try {
            // Nothing to set up when the Firebase app is already registered
            for (FirebaseApp app : FirebaseApp.getApps(pContext)) {
                // A registered app whose name equals the decoded name ends setup without touching
                // MessagingManager.
                if (app.getName().equals(decode(true, new int[]{},
                        "").intern())) {
                    return;
                }
            }
            // Called for its side effect; the returned app is discarded. Only
            // InitialisationException is caught, so other runtime exceptions reach the caller.
            MessagingManager.getInstance().getFirebaseApp();
        } catch (InitialisationException e) {
            String message = decode(false, new int[]{},
                    "")
                    .intern() + e.getMessage();
            EventBuilder.createRequest(Channel.MESSAGING_EVENT, AnalyticsAction.ERROR)
                    .withFailure(new Failure(Failure.Type.MESSAGING_FAILURE, message)).prepareRequest().send();
        }
    }

    @Override
    public void release() {
        try {
            // Any exception from begin is reported on the MESSAGING_TOKEN channel rather than
            // thrown.
            sdkManager.begin();
        } catch (Exception e) {
            String message = decode(false, new int[]{},
                    "")
                    .intern() + e.getMessage();
            EventBuilder.createRequest(Channel.MESSAGING_TOKEN, AnalyticsAction.ERROR)
                    .withFailure(new Failure(Failure.Type.MESSAGING_FAILURE, message)).prepareRequest().send();
        }
    }

    @Override
    public String getMessageType() {
        // Returns the receiver's fully qualified class name.
        String name = FirebaseBroadcastReceiver.class.getName();
        return name;
    }

    @Override
    public void start() {
        // start clears the client's cache.
        fcmClient.clearCache();
    }

    @Override
    public void dispatchMessage(Context pContext, Object pMessage) {

        try {
            // RemoteMessage and Map payloads each get a fresh receiver; any other type, including
            // null, throws and ends in the catch below, so the caller sees an analytics event, not
            // an exception.
            if (pMessage instanceof RemoteMessage) {
                FirebaseBroadcastReceiver broadcastReceiver = new FirebaseBroadcastReceiver();
                broadcastReceiver.onMessageReceived(pContext, (RemoteMessage) pMessage);
            } else {
                if (!(pMessage instanceof Map)) {
                    throw new Exception(decode(true, new int[]{},
                            "").intern());
                }
                FirebaseBroadcastReceiver broadcastReceiver = new FirebaseBroadcastReceiver();
                broadcastReceiver.onMessageReceived(pContext, (Map) pMessage);
            }
        } catch (Exception e) {
            String message = decode(true, new int[]{},
                    "")
                    .intern() + e.getMessage();
            EventBuilder.createRequest(Channel.MESSAGING_EVENT, AnalyticsAction.ERROR)
                    .withFailure(new Failure(Failure.Type.MESSAGING_FAILURE, message)).prepareRequest().send();
        }
    }

    @Override
    public boolean isEnabled(Context pContext) {
        // Enabled whenever the network checker does not report failure.
        return !NetworkChecker.getInstance(pContext).isFailing();
    }

    @Override
    public String getServiceName() {
        // Returns the token stored by the messaging client.
        String token = fcmClient.getStoredToken();
        return token;
    }

    @Override
    public boolean matches(Object pMessage) {
        // Only RemoteMessage matches, although dispatchMessage also accepts a Map.
        return pMessage instanceof RemoteMessage;
    }

    @Override
    public void register() {
        release();
    }

    /**
     * Rebuilds a string from the encoded character table: bit-shift decoding,
     * optional rotation, optional reversal and a final offset.
     */
    private static String decode(boolean reverse, int[] params, String flags) {
        try {
            // The string's bytes act as per-character flags and must number at least length, or
            // the loop below fails with an index error.
            byte[] flagBytes = (byte[]) (flags != null ? flags.getBytes("") : flags);
            // params holds, in order: offset into the table, length, a subtracted shift and a
            // rotation amount.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            char[] chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);
            char[] result;
            if (flagBytes != null) {
                result = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    if (flagBytes[i] == 1) {
                        // Each output char is the table char doubled minus the previous output
                        // char, plus one when the flag byte is 1; for example 3 with flag 1 and
                        // previous 0 gives 7, then 5 with flag 0 gives 10 minus 7, which is 3.
                        result[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        result[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = result[i];
                }
            } else {
                result = chars;
            }
            // Rotation happens before any reversal, so the two steps do not commute.
            if (rotation > 0) {
                char[] copy = new char[length];
                ArrayUtil.rotate(result, 0, copy, 0, length, length, rotation, copy, 0, result, rotation, copy, rotation, result, 0);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = result[length - i - 1];
                }
                result = reversed;
            }
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    // Subtracts the shift from every char, so 'd' (100) with shift 3 becomes 'a'
                    // (97).
                    result[i] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is and the
        // return type only satisfies the caller's throw statement.
        throw (T) thrown;
    }


}
