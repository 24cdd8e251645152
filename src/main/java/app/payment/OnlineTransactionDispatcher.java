/*
 * Forwards online payment operations for pending transactions to the default event bus as request
 * objects, each carrying the caller's Callback so that results come back through it. Before
 * posting, the dispatch methods ask SessionHelper.isAvailable; when it is false, they pass the
 * Callback to SessionHelper.handleFailure under the matching Channel. getPendingTransactions
 * instead makes a synchronous bus request and returns its result as a List, or closes the
 * PENDING_TRANSACTIONS session and returns an empty list. Every method reads and rewrites the
 * static branch fields modulo 128, so the paths taken depend on the order of earlier calls across
 * the whole class. The class has no instances.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.SessionHelper;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

import java.util.ArrayList;
import java.util.List;

public final class OnlineTransactionDispatcher extends SessionHelper {

    // Branch-selection state
    private static int branchSeed = 1;
    /**
     * Shared counters that each method advances by a fixed step and reduces modulo 128; the parity
     * of the new value picks the path that several methods take.
     */
    private static int branchCounter;
    /**
     * Read only by decodeText: useBytes selects the byte path, otherwise useChars selects the char
     * path, and seed is subtracted from every value looked up in charTable.
     */
    private static boolean useChars = true;
    private static boolean useBytes = true;
    private static int seed = 164;
    private static char[] charTable = {};

    /**
     * The constructor is private and throws, so the class is used only through its static methods.
     */
    private OnlineTransactionDispatcher() {
        throw new UnsupportedOperationException(decodeText(null, 127,
                "",
                null).intern());
    }

    /**
     * A null callback makes this method do nothing: it reports no failure and posts nothing. For
     * example, with branchCounter 0, step is 91 and branchSeed becomes 91.
     */
    public static void dispatchPending(OnlinePendingTransaction pending, Callback callback) {
        int step = branchCounter + 91;
        branchSeed = step % 128;
        int parity = step % 2;
        if (callback != null) {
            if ((!SessionHelper.isAvailable() ? 0 : 1) != 0) {
                // The SelectTransactionRequest carries both the transaction and the callback, so
                // the outcome reaches the caller through the callback rather than a return value.
                EventBus2.getOrCreateDefaultBus().post(new SelectTransactionRequest(pending, callback));
                int next = branchCounter + 15;
                branchSeed = next % 128;
                int nextParity = next % 2;
            } else {
                SessionHelper.handleFailure(Channel.CONFIRM_TRANSACTION, callback);
            }
        }
    }

    /**
     * Works like dispatchPending, but posts a FingerprintOnlinePayment that also carries the
     * biometric data; a null callback is again ignored without any report.
     */
    public static void dispatchWithBiometric(OnlinePendingTransaction pending, Callback callback, BiometricInfo biometricInfo) {
        int step = branchCounter + 35;
        branchSeed = step % 128;
        int parity = step % 2;
        if (callback != null) {
            // The ternary yields 90 only when a session is available, so the payment is posted
            // only in that case.
            if ((!SessionHelper.isAvailable() ? 26 : 90) != 26) {
                EventBus2.getOrCreateDefaultBus().post(new FingerprintOnlinePayment(pending, callback, biometricInfo));
            } else {
                int next = branchCounter + 125;
                branchSeed = next % 128;
                int nextParity = next % 2;
                SessionHelper.handleFailure(Channel.CONFIRM_TRANSACTION, callback);
            }
        }
    }

    /**
     * PIN confirmation; unlike the other dispatchers, a null callback is not silent but produces
     * an analytics event. The pin bytes are passed unchanged into the PaymentRequest2.
     */
    public static void dispatchPinVerification(byte[] pin, OnlinePendingTransaction pending, Callback callback) {
        int step = branchSeed + 65;
        branchCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((callback == null ? 0 : 1) != 0) {
            // The ternary gives 66 when no session is available, which sends the callback to the
            // failure handler.
            if ((!SessionHelper.isAvailable() ? 66 : 91) != 91) {
                SessionHelper.handleFailure(Channel.CONFIRM_TRANSACTION, callback);
            } else {
                EventBus2.getOrCreateDefaultBus().post(new PaymentRequest2(pin, pending, callback));
            }
        } else {
            // Records the null-callback case as an INVOKED event under CONFIRM_TRANSACTION, tagged
            // with the NULL_CALLBACK failure and the MOBILE_PIN CVM type.
            EventBuilder.createRequest(Channel.CONFIRM_TRANSACTION, AnalyticsAction.INVOKED)
                    .withFailure(Failure.NULL_CALLBACK)
                    .setField(AnalyticsKey.CVM_TYPE, CvmType.MOBILE_PIN.name())
                    .send();
        }
        int next = branchCounter + 119;
        branchSeed = next % 128;
        if ((next % 2 == 0 ? 1 : zero) != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Status query; there is no null check on the callback here. On the available path pending
     * must be non-null, because its transaction id is read for the analytics event sent after the
     * post.
     */
    public static void dispatchTransactionStatus(OnlinePendingTransaction pending, Callback callback) {
        int step = branchCounter + 53;
        branchSeed = step % 128;
        // The work runs only when step is odd; for example, branchCounter 0 gives step 53, which
        // is odd and selects 18.
        if ((step % 2 == 0 ? 10 : 18) == 18) {
            if (!SessionHelper.isAvailable()) {
                SessionHelper.handleFailure(Channel.TRANSACTION_STATUS, callback);
            } else {
                EventBus2.getOrCreateDefaultBus().post(new StatusRequest(pending, callback));
                EventBuilder.createRequest(Channel.TRANSACTION_STATUS, AnalyticsAction.INVOKED)
                        .setField(AnalyticsKey.TRANSACTION_ID, pending.getTransactionId())
                        .send();
            }
            int next = branchSeed + 27;
            branchCounter = next % 128;
            int parity = next % 2;
            return;
        }
        SessionHelper.isAvailable();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Posts the message content as a PaymentRequest; with no session available, the callback goes
     * to the MESSAGE failure handler instead.
     */
    public static void dispatchMessage(String content, Callback callback) {
        if (!SessionHelper.isAvailable()) {
            int step = branchCounter + 23;
            branchSeed = step % 128;
            if ((step % 2 == 0 ? 0 : 1) == 0) {
                SessionHelper.handleFailure(Channel.MESSAGE, callback);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            SessionHelper.handleFailure(Channel.MESSAGE, callback);
        } else {
            EventBus2.getOrCreateDefaultBus().post(new PaymentRequest(content, callback));
        }
        int next = branchSeed + 15;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 64 : 59) == 59) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Unlike the dispatchers, this blocks for an answer: the SessionToken request is resolved as a
     * List, with a single-element array holding an empty ArrayList passed as the extra argument.
     * For example, branchSeed 1 gives step 76, which is even, so the session check runs.
     */
    public static List<OnlinePendingTransaction> getPendingTransactions() {
        int step = branchSeed + 75;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            boolean available = SessionHelper.isAvailable();
            int zero = 0;
            if ((!available ? 1 : 0) != 1) {
                return EventBus2.getOrCreateDefaultBus().request(new SessionToken()).resolveAs(List.class, new List[]{new ArrayList()});
            }
            // Continuing the example, branchCounter 76 gives next 197 and branchSeed 69; 197 is
            // odd, so the session is closed and an empty list is returned.
            int next = branchCounter + 121;
            branchSeed = next % 128;
            if ((next % 2 != 0 ? 1 : zero) != 0) {
                SessionHelper.closeSession(Channel.PENDING_TRANSACTIONS);
                return new ArrayList<>();
            }
            SessionHelper.closeSession(Channel.PENDING_TRANSACTIONS);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        SessionHelper.isAvailable();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string constant from bytes, chars or codes
    private static String decodeText(int[] codes, int offset, String latinText, String charText) {
        // Builds the string by walking the chosen input from its last element to its first. Each
        // value is adjusted by offset and looked up in charTable, and seed is subtracted from the
        // entry found, so the output comes out in reverse input order.
        try {
            Object source = latinText;
            char[] chars = (char[]) (charText != null ? charText.toCharArray() : charText);
            int index = 0;
            if ((latinText != null ? 0 : 1) == 0) {
                int step = branchSeed + 49;
                branchCounter = step % 128;
                if (step % 2 != 0) {
                    latinText.getBytes("ISO-8859-1");
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                source = latinText.getBytes("ISO-8859-1");
            }
            byte[] bytes = (byte[]) source;
            char[] table = charTable;
            int shift = seed;
            // When useBytes is set, the byte path further down runs. Otherwise useChars chooses
            // between the charText characters and the int codes.
            if ((useBytes ? 1 : 0) != 1) {
                if (useChars) {
                    int step = branchCounter + 11;
                    branchSeed = step % 128;
                    int parity = step % 2;
                    int length = chars.length;
                    char[] ret = new char[length];
                    for (int i = 0; (i < length ? 1 : 0) == 1; i++) {
                        int next = branchSeed + 101;
                        branchCounter = next % 128;
                        int nextParity = next % 2;
                        // On the char and code paths offset is subtracted before the table lookup,
                        // while the byte path adds it.
                        ret[i] = (char) (table[chars[length - 1 - i] - offset] - shift);
                    }
                    return new String(ret);
                }
                int length = codes.length;
                char[] ret = new char[length];
                for (; index < length; index++) {
                    ret[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
                }
                return new String(ret);
            }
            int length = bytes.length;
            char[] ret = new char[length];
            for (int i = 0; (i < length ? 1 : 0) != 0; i++) {
                ret[i] = (char) (table[bytes[length - 1 - i] + offset] - shift);
            }
            return new String(ret);
        } catch (Throwable undeclared) {
            // Checked exceptions, such as the one getBytes can throw for an unknown charset, are
            // rethrown unchanged through sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the compiler accepts rethrowing any Throwable. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)"; the method
        // never returns normally.
        throw (T) thrown;
    }
}
