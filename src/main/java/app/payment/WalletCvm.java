/*
 * Routes wallet CVM requests to the default message bus. Each public method checks the callback
 * and SessionHelper.isAvailable(). It then either only updates counters (null callback), closes
 * the session or reports a failure on a Channel, or posts a task carrying the request data. Both
 * verify methods share dispatchCvmCheck, which picks WalletCvmCheck or CheckWalletCvmHandler by
 * the biometric flag. Around every step the two static slot counters are moved by fixed offsets
 * and reduced with % 128, and several methods test the parity of a new value, throwing
 * NullPointerException or dividing by zero when it is not the expected one.
 */
package app.payment;

import app.util.ArithmeticUtil;
import app.util.BitOps2;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.SessionHelper;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;

/**
 * Entry points for the wallet CVM operations. The two slot counters are integrity counters:
 * a parity other than the expected one aborts the call with an exception.
 */
public class WalletCvm extends SessionHelper {

    /**
     * Shared with pendingSlot by every method of the class; each write reduces the new value with
     * % 128.
     */
    private static int lastSlot;
    private static int pendingSlot = 1;

    /**
     * Check wallet cvm using biometric authentication
     */
    public static void verifyBiometric(final CheckWalletCvmCallback cb, final BiometricInfo info) {
        int slot = lastSlot;
        // (a & b) + (a | b) equals a + b, so this is lastSlot + 75; lastSlot 0 makes pendingSlot
        // 75.
        int sum = (slot & 0x4b) + (slot | 0x4b);
        pendingSlot = sum % 128;
        dispatchCvmCheck(cb, true, info);
        int current = lastSlot;
        // doubled is 2 * (current | 0x37) and negated is -(current ^ 0x37); their sum below is
        // current + 55, so 10 becomes 65.
        int mixed = current ^ 0x37;
        int doubled = (current & 0x37 | mixed) << 1;
        int negated = -mixed;
        int next = ((doubled | negated) << 1) - (doubled ^ negated);
        pendingSlot = next % 128;
    }

    /**
     * Check wallet cvm without biometric information
     */
    public static void verifyWithoutBiometric(final CheckWalletCvmCallback cb) {
        int slot = pendingSlot;
        int masked = slot & 0x69;
        // Reduces to slot + 105 by the same and/or identity; slot 30 gives 135 % 128 = 7.
        int next = masked - ~(slot ^ 0x69 | masked) - 1;
        lastSlot = next % 128;
        dispatchCvmCheck(cb, false, null);
        int current = pendingSlot;
        int sum = (current & 5) + (current | 5);
        lastSlot = sum % 128;
        // sum is pendingSlot + 5, and the branch runs when sum is odd, that is when pendingSlot is
        // even; pendingSlot 2 gives 7 and reaches the division.
        if ((sum % 2 != 0 ? 0 : 1) != 1) {
            // unexpected parity: fails with an ArithmeticException
            int trap = 56 / 0;
        }
    }

    /**
     * A null callback only advances the counters. An unavailable session closes the CVM_CHECK
     * channel without notifying cb. Otherwise the chosen task is posted to the default bus. The
     * BiometricInfo is used only in the biometric branch, which is why the other caller can pass
     * null.
     */
    private static void dispatchCvmCheck(final CheckWalletCvmCallback cb, final boolean withBiometric,
                                         final BiometricInfo info) {
        int slot = lastSlot;
        // ((a | b) << 1) - (a ^ b) equals a + b, giving lastSlot + 49.
        int next = ((slot | 0x31) << 1) - (slot ^ 0x31);
        int current = next % 128;
        pendingSlot = current;
        if (cb == null) {
            int value = (current ^ 0x13) + ((current & 0x13) << 1);
            lastSlot = value % 128;
        } else if (!SessionHelper.isAvailable()) {
            int before = pendingSlot;
            int masked = before & 0x29;
            // ~-(-x) is just ~x, and masked - ~x - 1 is masked + x, so this reduces to before +
            // 41.
            int stepped = masked - ~-(-(before ^ 0x29 | masked)) - 1;
            lastSlot = stepped % 128;
            // No callback is told here, unlike startCvmVerification and checkAndSend, which report
            // through handleFailure.
            SessionHelper.closeSession(Channel.CVM_CHECK);
            int after = lastSlot;
            int sum = (after & 0x15) + (after | 0x15);
            pendingSlot = sum % 128;
        } else {
            MessageBus bus = EventBus2.getOrCreateDefaultBus();
            BaseResponder task;
            if (withBiometric) {
                task = new WalletCvmCheck(cb, info);
                int before = pendingSlot;
                int masked = before & 0x33;
                // rest is before ^ 0x33 and doubled holds the carry bits, so sum is before + 51.
                int rest = (before | 0x33) & ~masked;
                int doubled = masked << 1;
                int sum = (rest & doubled) + (rest | doubled);
                lastSlot = sum % 128;
            } else {
                task = new CheckWalletCvmHandler(cb);
                int before = pendingSlot;
                int masked = before & 0x73;
                // Same carry-free addition: before + 115.
                int sum = ((before | 0x73) & ~masked) + (masked << 1);
                lastSlot = sum % 128;
            }
            bus.post(task);
            int value = ArithmeticUtil.evaluate(pendingSlot, 24, 0, 1);
            lastSlot = value % 128;
        }
        int last = pendingSlot;
        // doubled is 2 * (last | 0x5f) and negated is -(last ^ 0x5f), so every path ends with
        // lastSlot = pendingSlot + 95.
        int doubled = (last ^ 0x5f | last & 0x5f) << 1;
        int negated = -(~last & 0x5f | last & ~0x5f);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        lastSlot = sum % 128;
    }

    /**
     * Posts a ByteKeyPair task when the session is available, reports a failure otherwise
     */
    public static void startCvmVerification(final byte[] payload, final byte[] body, final Callback cb) {
        int slot = lastSlot;
        int sum = (slot & 0xa) + (slot | 0xa);
        // (sum | -1) is -1, so next is -2 - ~sum = sum - 1, giving lastSlot + 9 in total; lastSlot
        // 4 gives 13.
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        int current = pendingSlot = next % 128;
        // throw null raises NullPointerException, so the method goes on only when lastSlot + 9 is
        // odd.
        if (next % 2 == 0) {
            throw null;
        }
        if (cb == null) {
            int value = BitOps2.evaluate(current, 43, 1, 0, 1);
            lastSlot = value % 128;
        } else if (!SessionHelper.isAvailable()) {
            int before = lastSlot;
            int stepped = (before & 0xe) + (before | 0xe);
            // x & ~0 is x and x | -1 is -1, so this subtracts one: pendingSlot becomes lastSlot +
            // 13.
            int decremented = (stepped & ~0) + (stepped | 0xffffffff);
            pendingSlot = decremented % 128;
            // The caller learns of the unavailable session through handleFailure on the CVM_START
            // channel.
            SessionHelper.handleFailure(Channel.CVM_START, cb);
            int after = lastSlot;
            int mixed = after ^ 0x65;
            int value = ((after & 0x65 | mixed) << 1) - mixed;
            pendingSlot = value % 128;
        } else {
            EventBus2.getOrCreateDefaultBus().post(new ByteKeyPair(payload, body, cb));
            int before = lastSlot;
            int masked = before & 0x7d;
            int combined = before ^ 0x7d | masked;
            // (masked & combined) + (combined | masked) is masked + combined, which equals before
            // + 125.
            int value = (masked & combined) + (combined | masked);
            pendingSlot = value % 128;
        }
        // lastSlot + 93; an odd value returns normally, while an even one throws
        // NullPointerException after the posting or failure report above has already happened.
        int end = lastSlot + 94 - 1;
        pendingSlot = end % 128;
        if (end % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Posts a ByteBlob when the session is available, reports a failure otherwise
     */
    public static void checkAndSend(final byte[] cvmData,
                                    final Callback cb) {
        int slot = lastSlot;
        // slot + 95, tested before anything else, so an even value aborts before the callback is
        // even checked.
        int next = ((slot | 0x5f) << 1) - (slot ^ 0x5f);
        int current = next % 128;
        pendingSlot = current;
        if (next % 2 == 0) {
            // unexpected parity: fails with an ArithmeticException
            int trap = 99 / 0;
        }
        // With a null callback nothing is posted and the method returns early, skipping the shared
        // tail.
        if (cb == null) {
            int mixed = current & ~0x67 | ~current & 0x67;
            // -(-x) is x, and mixed plus doubled equals current + 103.
            int doubled = -(-((current & 0x67) << 1));
            int sum = (mixed ^ doubled) + ((mixed & doubled) << 1);
            lastSlot = sum % 128;
            int after = lastSlot + 90 - 1;
            pendingSlot = after % 128;
            return;
        }
        if (!SessionHelper.isAvailable()) {
            int before = pendingSlot;
            int doubled = (before ^ 3 | before & 3) << 1;
            int negated = -(~before & 3 | before & ~3);
            // doubled is 2 * (before | 3) and negated is -(before ^ 3), so this reduces to before
            // + 3.
            int sum = ((doubled | negated) << 1) - (negated ^ doubled);
            lastSlot = sum % 128;
            // cb is told of the failure on the CVM_CHECK channel.
            SessionHelper.handleFailure(Channel.CVM_CHECK, cb);
            int after = lastSlot + 54 - 1;
            pendingSlot = after % 128;
        } else {
            EventBus2.getOrCreateDefaultBus().post(new ByteBlob(cvmData, cb));
            int before = lastSlot;
            int sum = (before ^ 0x5d) + ((before & 0x5d) << 1);
            pendingSlot = sum % 128;
        }
        // Shared tail of both session cases: pendingSlot becomes lastSlot + 89, with no parity
        // check.
        int end = lastSlot + 90 - 1;
        pendingSlot = end % 128;
    }

    /**
     * Executes wallet cvm check request
     */
    public static void submitCheckCvm(final byte[] tlv, final CheckWalletCvmCallback cb) {
        int slot = pendingSlot;
        // slot + 58 - 1, that is slot + 57.
        int next = (slot ^ 0x3a) + ((slot & 0x3a) << 1) - 1;
        lastSlot = next % 128;
        if (cb == null) {
            // Uses the saved pendingSlot, not the lastSlot just written, so this is pendingSlot +
            // 37.
            int sum = ((slot | 0x25) << 1) - (slot ^ 0x25);
            lastSlot = sum % 128;
        } else if (!SessionHelper.isAvailable()) {
            int stepped = pendingSlot + 29 - 1;
            // ((x | -1) << 1) - ~x is x - 1, so lastSlot becomes pendingSlot + 27.
            int sum = ((stepped | 0xffffffff) << 1) - ~stepped;
            lastSlot = sum % 128;
            // The session is closed without calling cb.
            SessionHelper.closeSession(Channel.CVM_CHECK);
            int before = pendingSlot;
            int after = (before & 0xa) + (before | 0xa) - 1;
            lastSlot = after % 128;
        } else {
            EventBus2.getOrCreateDefaultBus().post(new CvmPayload(tlv, cb));
            int before = lastSlot;
            int sum = (before & 0x75) + (before | 0x75);
            pendingSlot = sum % 128;
        }
        int current = lastSlot;
        // Reduces to current + 63; an odd value returns and an even one throws
        // NullPointerException.
        int end = ((current ^ 0x3f | current & 0x3f) << 1) - (~current & 0x3f | current & ~0x3f);
        pendingSlot = end % 128;
        if (end % 2 != 0) {
            return;
        }
        throw null;
    }

}
