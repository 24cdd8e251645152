/*
 * Routes payment and cardholder-verification requests from static entry points onto the default
 * EventBus2 bus, after asking the inherited isAvailable whether the session can take them.
 * sendPendingTransaction, sendPayload, authorizeBiometric, submitTransaction and notifyCallback
 * share one path: a null callback posts nothing, an unavailable session is reported to the
 * callback through handleFailure with a channel naming the operation, and otherwise one request
 * object carrying the callback is posted. verifyBiometricAsync and dispatchCancel make the same
 * check later, inside a Runnable given to TaskRunner.postMain, through the isOnline, isAvailable2,
 * dispatchStatus and dispatchResult wrappers. isCardActive instead queries the bus synchronously
 * for card status and activity and records an analytics check.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.SessionHelper;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

/**
 * Only static members are declared here; isAvailable, handleFailure and closeSession are called
 * unqualified and come from SessionHelper.
 */
public final class CardCallbackDispatcher extends SessionHelper {

    /**
     * Private and throwing, so the class cannot be instantiated even by reflection; the exception
     * message is built by decryptString.
     */
    private CardCallbackDispatcher() {
        throw new UnsupportedOperationException(decryptString('\0', 0, "", "", "\0\0\0\0").intern());
    }

    /**
     * Posts a PaymentRequest2 holding the token bytes, the pending transaction and the callback;
     * an unavailable session is reported on Channel.ONLINE_TRANSACTION instead.
     */
    public static void sendPendingTransaction(byte[] tokenContent, OnlinePendingTransaction addProvisioningTransactionInfo, Callback callback) {
        int counter = sequenceCursor + 107;
        int slot = counter % 128;
        sequenceSlot = slot;
        if (callback == null) {
            slot += 55;
            sequenceCursor = slot % 128;
        } else if (!isAvailable()) {
            int next = sequenceSlot + 77;
            sequenceCursor = next % 128;
            handleFailure(Channel.ONLINE_TRANSACTION, callback);
            if (next % 2 != 0) {
                throw null;
            }
        } else {
            EventBus2.getOrCreateDefaultBus().post(new PaymentRequest2(tokenContent, addProvisioningTransactionInfo, callback));
        }

        int tail = sequenceCursor + 1;
        sequenceSlot = tail % 128;
        if (tail % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns exactly what isAvailable returns; verifyBiometricAsync's task uses it to choose
     * between failing and posting.
     */
    public static boolean isOnline() {
        int counter = sequenceCursor + 107;
        sequenceSlot = counter % 128;
        boolean available = isAvailable();
        int next = sequenceCursor + 5;
        sequenceSlot = next % 128;
        if (next % 2 == 0) {
            int trap = 31 / 0;
        }
        return available;
    }

    /**
     * Forwards the failure unchanged to handleFailure on the given channel; dispatchCancel's task
     * calls it when isAvailable2 is false.
     */
    public static void dispatchResult(Channel channel, Callback callback) {
        int counter = sequenceSlot + 57;
        sequenceCursor = counter % 128;
        handleFailure(channel, callback);
        if (counter % 2 != 0) {
            int trap = 49 / 0;
        }
    }

    /**
     * PIN verification path: posts a MobilePinCvm, the type PaymentEventHandler.onCardFailure
     * takes, and reports an unavailable session on Channel.CARDHOLDER_VERIFICATION.
     */
    public static void sendPayload(byte[] tokenContent, Callback callback) {
        int counter = sequenceCursor + 57;
        int slot = counter % 128;
        sequenceSlot = slot;
        if (counter % 2 == 0) {
            throw null;
        }

        if (callback == null) {
            slot += 39;
            sequenceCursor = slot % 128;
            return;
        }

        // Returning right after handleFailure keeps a failed callback from also receiving a posted
        // request.
        if (!isAvailable()) {
            handleFailure(Channel.CARDHOLDER_VERIFICATION, callback);
            return;
        }

        EventBus2.getOrCreateDefaultBus().post(new MobilePinCvm(tokenContent, callback));
    }

    /**
     * Same forwarding as dispatchResult; verifyBiometricAsync's task calls it when isOnline is
     * false.
     */
    public static void dispatchStatus(Channel channel, Callback callback) {
        int counter = sequenceSlot + 13;
        sequenceCursor = counter % 128;
        handleFailure(channel, callback);
        int next = sequenceSlot + 23;
        sequenceCursor = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Posts a FingerprintOnlinePayment carrying the transaction, callback and biometric data; a
     * null callback returns before the availability check, so no failure is reported either.
     */
    public static void authorizeBiometric(OnlinePendingTransaction addProvisioningTransactionInfo, Callback callback, BiometricInfo biometricCryptogram) {
        int counter = sequenceCursor + 99;
        sequenceSlot = counter % 128;
        if (callback == null) {
            return;
        }

        if (!isAvailable()) {
            int next = sequenceCursor + 13;
            sequenceSlot = next % 128;
            handleFailure(Channel.ONLINE_TRANSACTION, callback);
            if (next % 2 == 0) {
                int trap = 81 / 0;
            }
            return;
        }

        EventBus2.getOrCreateDefaultBus().post(new FingerprintOnlinePayment(addProvisioningTransactionInfo, callback, biometricCryptogram));
    }

    /**
     * Another plain pass-through of isAvailable, used by dispatchCancel's task.
     */
    public static boolean isAvailable2() {
        int counter = sequenceSlot + 19;
        sequenceCursor = counter % 128;
        boolean available = isAvailable();
        int next = sequenceSlot + 117;
        sequenceCursor = next % 128;
        if (next % 2 != 0) {
            int trap = 98 / 0;
        }
        return available;
    }    private static int sequenceSlot = 1;

    /**
     * sequenceCursor and sequenceSlot are only ever assigned values reduced modulo 128, so both
     * stay between 0 and 127.
     */
    private static long keyHigh;    private static int sequenceCursor = 0;

    /**
     * xorSeed, keyHigh and keyLow are XORed into every character decryptString produces, keyHigh
     * reduced to its low 16 bits by the char cast.
     */
    private static char xorSeed = 15442;

    private static int keyLow;

    // Counters of the Runnable posted by verifyBiometricAsync
    private static int biometricTaskSlot = 1;

    private static int biometricTaskCursor;

    // Counters of the Runnable posted by dispatchCancel
    private static int cancelTaskSlot = 1;

    private static int cancelTaskCursor;
    /**
     * Returns true only when the session is available, the card status is INITIALIZED or CL_READY,
     * and the activity query answers true.
     */
    public static boolean isCardActive(String cardId) {
        int counter = sequenceCursor + 123;
        sequenceSlot = counter % 128;
        boolean available = isAvailable();
        if (counter % 2 == 0) {
            int trap = 50 / 0;
        }
        // An unavailable session closes the CARD_STATUS session and returns false before any bus
        // query, with no analytics sent.
        if (!available) {
            closeSession(Channel.CARD_STATUS);
            return false;
        }

        // Both lookups are synchronous bus requests keyed by cardId; the activity query passes
        // Boolean.FALSE to resolveAs alongside the expected type.
        CardStatus cardStatus = EventBus2.getOrCreateDefaultBus().request(new AccountRef(cardId)).resolveAs(CardStatus.class, new CardStatus[0]);
        boolean likelyFoundingSystem = EventBus2.getOrCreateDefaultBus().request(new CardActivityQuery(cardId)).resolveAs(Boolean.class, new Boolean[]{Boolean.FALSE});

        boolean valid = true;

        // For example, status CL_READY with activity true returns true; INITIALIZED with activity
        // false returns false; any other status sends the check event and returns false without
        // looking at activity.
        if (cardStatus != CardStatus.INITIALIZED) {
            int next = sequenceCursor + 7;
            sequenceSlot = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            if (cardStatus != CardStatus.CL_READY) {
                EventBuilder.createRequest(Channel.CARD_STATUS, AnalyticsAction.CHECK).withHeader().setText(AnalyticsKey.CARD_ID, cardId).send();
                return false;
            }
        }

        if (!likelyFoundingSystem) {
            valid = false;
        }

        // Both non-early exits log the same CARD_STATUS check event with the card id.
        EventBuilder.createRequest(Channel.CARD_STATUS, AnalyticsAction.CHECK).withHeader().setText(AnalyticsKey.CARD_ID, cardId).send();

        return valid;
    }

    // Decodes an obfuscated string literal.
    private static String decryptString(char seedChar, int shift, String text, String keyText, String maskText) {
        int counter = sequenceSlot + 119;
        int cursor = counter % 128;
        sequenceCursor = cursor;
        char[] mask = null;
        if (maskText != null) {
            cursor += 7;
            sequenceSlot = cursor % 128;
            mask = maskText.toCharArray();
            if (cursor % 2 == 0) {
                int trap = 6 / 0;
            }
        }
        char[] key = null;
        if (keyText != null) {
            int keyCounter = sequenceCursor + 23;
            sequenceSlot = keyCounter % 128;
            key = keyText.toCharArray();
            if (keyCounter % 2 == 0) {
                int trap = 10 / 0;
            }
        }
        // text, keyText and maskText must all be non-null, since the clones and the length read
        // below dereference them without checks.
        char[] timestampBytes = text != null ? text.toCharArray() : null;

        // Working on copies leaves key and mask untouched while the first key character and third
        // mask character are altered and ArrayMixer.mix rewrites them per index.
        char[] firstByte = (char[])key.clone();
        char[] firstTeb = (char[])mask.clone();

        // The key needs at least four characters and the mask at least three, because index 2 of
        // the mask and indices up to 3 of the key are read.
        firstByte[0] = (char)(int)(seedChar ^ firstByte[0]);
        firstTeb[2] = (char)(firstTeb[2] + shift);

        int l = timestampBytes.length;
        char[] out = new char[l];
        for (int i = 0; i < l; i++) {
            ArrayMixer.mix(firstByte, firstTeb, i);
            // After mixing for index i, the character is XORed with key slot (i + 3) % 4, so i = 0
            // uses slot 3, i = 1 uses slot 0 and i = 5 uses slot 0 again.
            out[i] = (char)(int)(timestampBytes[i] ^ firstByte[(i + 3) % 4] ^ (char)(int)keyHigh ^ (char) keyLow ^ (char) (int) xorSeed);
        }

        return new String(out);
    }

    /**
     * The callback check and availability check run later on the main thread, so a failure reaches
     * the callback only after this method has returned.
     */
    public static void verifyBiometricAsync(Callback callback, BiometricInfo biometricCryptogram) {
        TaskRunner.postMain(new Runnable() {
            @Override
            public void run() {
                int counter = biometricTaskCursor + 101;
                biometricTaskSlot = counter % 128;
                if (callback != null) {
                    if (!isOnline()) {
                        int next = biometricTaskCursor + 69;
                        biometricTaskSlot = next % 128;
                        dispatchStatus(Channel.CARDHOLDER_VERIFICATION, callback);
                    } else {
                        // Posts a FingerprintCvm, the type PaymentEventHandler.onBiometricFailure
                        // takes.
                        EventBus2.getOrCreateDefaultBus().post(new FingerprintCvm(callback, biometricCryptogram));
                    }
                }

                int tail = biometricTaskSlot + 89;
                biometricTaskCursor = tail % 128;
                if (tail % 2 != 0) {
                    int trap = 63 / 0;
                }
            }
        });
        int counter = sequenceCursor + 83;
        sequenceSlot = counter % 128;
    }

    /**
     * Posts a SelectTransactionRequest for the pending transaction; an unavailable session is
     * reported on Channel.ONLINE_TRANSACTION.
     */
    public static void submitTransaction(OnlinePendingTransaction addProvisioningTransactionInfo, Callback callback) {
        int counter = sequenceCursor + 57;
        sequenceSlot = counter % 128;
        if (callback == null) {
            return;
        }

        if (!isAvailable()) {
            handleFailure(Channel.ONLINE_TRANSACTION, callback);
            return;
        }

        EventBus2.getOrCreateDefaultBus().post(new SelectTransactionRequest(addProvisioningTransactionInfo, callback));
        int next = sequenceCursor + 65;
        sequenceSlot = next % 128;
    }

    /**
     * Posts a CallbackRequest, handled by PaymentEventHandler.onCallbackFailure, or reports an
     * unavailable session on Channel.CALLBACK_REQUEST.
     */
    public static void notifyCallback(Callback callback) {
        int counter = sequenceSlot + 41;
        int cursor = counter % 128;
        sequenceCursor = cursor;
        if (callback == null) {
            cursor += 65;
            sequenceSlot = cursor % 128;
        } else if (!isAvailable()) {
            int next = sequenceCursor + 107;
            sequenceSlot = next % 128;
            handleFailure(Channel.CALLBACK_REQUEST, callback);
            if (next % 2 == 0) {
                throw null;
            }
        } else {
            EventBus2.getOrCreateDefaultBus().post(new CallbackRequest(callback));
            int next = sequenceCursor + 31;
            sequenceSlot = next % 128;
        }

        int tail = sequenceSlot + 41;
        sequenceCursor = tail % 128;
        if (tail % 2 != 0) {
            int trap = 74 / 0;
        }
    }

    /**
     * The deferred task posts a FingerprintCvmSession, which PaymentEventHandler.onPinFailure
     * takes, or reports unavailability on Channel.CARDHOLDER_VERIFICATION.
     */
    public static void dispatchCancel(final Callback callback) {
        TaskRunner.postMain(new Runnable() {
            public void run() {
                int counter = cancelTaskSlot + 105;
                cancelTaskCursor = counter % 128;
                if (counter % 2 != 0) {
                    throw null;
                }

                if (callback == null) {
                    return;
                }

                if (!isAvailable2()) {
                    int next = cancelTaskSlot + 67;
                    cancelTaskCursor = next % 128;
                    dispatchResult(Channel.CARDHOLDER_VERIFICATION, callback);
                    if (next % 2 != 0) {
                        int trap = 18 / 0;
                    }
                    return;
                }

                EventBus2.getOrCreateDefaultBus().post(new FingerprintCvmSession(callback));
            }
        });
        int counter = sequenceSlot + 9;
        sequenceCursor = counter % 128;
        if (counter % 2 != 0) {
            int trap = 27 / 0;
        }
    }


}
