/*
 * Decides, through one shared instance, whether fingerprint-based alternative cardholder
 * verification can be used. isValid runs its checks against the configuration's approval flags and
 * the fingerprint authenticator from ServiceLocator, stores the first failing reason in the
 * failure field, and returns true only when no reason was stored. getResult and getFailure return
 * that stored reason, so they reflect the latest isValid call and give null before any call. Each
 * public method also steps the static seed and counter.
 */
package app.payment;

import app.util.BitOps;
import com.cysafen.cbp.application.Failure;

public final class FailureState extends ResultBase {
    // Obfuscation state; its parity decides whether a call goes on or throws
    private static int counter;
    private static FailureState instance;
    private static int seed = 1;
    private Failure failure;

    private FailureState() {
    }

    /**
     * Creates the single instance on first use; with the initial seed of 1, next is 112, which is
     * even, so the instance is built, counter becomes 112 and seed ends at (112 + 113) % 128 = 97.
     */
    public static FailureState getInstance() {
        int next = seed + 111;
        counter = next % 128;
        if (next % 2 == 0) {
            if (instance == null) {
                instance = new FailureState();
                seed = (counter + 103) % 128;
            }
            FailureState failureState = instance;
            seed = (counter + 113) % 128;
            return failureState;
        }
        throw null;
    }

    // True when alternative CVM is approved and all fingerprint checks pass
    @Override
    public boolean isValid() {
        int next = seed + 85;
        counter = next % 128;
        if (next % 2 == 0) {
            this.failure = null;
            try {
                ApprovalFlags settings = ServiceLocator.getConfiguration().getApprovalFlags();
                FingerprintAuthenticator checker = ServiceLocator.getFingerprintAuthenticator();
                // The checks stop at the first one that fails, in this order: CVM approval,
                // fingerprint hardware, enrolled fingerprints, then permission, so a later check
                // never replaces an earlier reason.
                if (!settings.isAlternativeCvmApproved()) {
                    int step = seed + 31;
                    counter = step % 128;
                    this.failure = Failure.ALTERNATIVE_CVM_NOT_APPROVED;
                    if (step % 2 != 0) {
                        int zero = 68 / 0;
                    }
                    seed = (counter + 51) % 128;
                } else if (!checker.isDeviceSupported()) {
                    counter = (seed + 73) % 128;
                    this.failure = Failure.Fingerprint.HARDWARE_NOT_DETECTED;
                    seed = (counter + 3) % 128;
                } else if (!checker.hasEnrolledFingerprints()) {
                    int step = seed + 53;
                    counter = step % 128;
                    this.failure = Failure.Fingerprint.NONE_ENROLLED;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    counter = (seed + 117) % 128;
                } else if (!checker.hasFingerprintPermission()) {
                    int step = counter + 7;
                    seed = step % 128;
                    this.failure = Failure.Fingerprint.PERMISSION_DENIED;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    counter = (seed + 101) % 128;
                }
                counter = (seed + 111) % 128;
            } catch (ClassNameException e) {
                this.failure = Failure.WALLET_ERROR;
            }
        } else {
            this.failure = null;
            try {
                ApprovalFlags settings = ServiceLocator.getConfiguration().getApprovalFlags();
                ServiceLocator.getFingerprintAuthenticator();
                settings.isAlternativeCvmApproved();
                throw null;
            } catch (ClassNameException e) {
                this.failure = Failure.WALLET_ERROR;
            }
        }
        boolean z;
        // The answer depends only on whether this call stored a reason, because failure is reset
        // to null at the start of both branches.
        if (this.failure != null) {
            counter = (seed + 51) % 128;
            z = false;
        } else {
            seed = (counter + 105) % 128;
            seed = (counter + 25) % 128;
            z = true;
        }
        int last = seed + 75;
        counter = last % 128;
        if (last % 2 != 0) {
            int zero = 37 / 0;
        }
        return z;
    }

    @Override
    public Object getResult() {
        int next = seed + 25;
        counter = next % 128;
        // Gives the reason left by the last isValid call, or null if that call passed.
        Failure result = getFailure();
        if (next % 2 != 0) {
            int zero = 2 / 0;
        }
        counter = (seed + 83) % 128;
        return result;
    }

    /**
     * Takes its parity from counter, not seed, and writes the new value into seed before returning
     * the stored reason.
     */
    public Failure getFailure() {
        int next = counter + 111;
        int current = next % 128;
        seed = current;
        if (next % 2 != 0) {
            Failure result = this.failure;
            int merged = BitOps.merge(current ^ 10, (current & 10) << 1, 0, -1);
            counter = merged % 128;
            return result;
        }
        throw null;
    }
}
