/*
 * Lazily created singleton that checks whether alternative cardholder verification may proceed and
 * records the reason in failure when it may not. isValid clears failure and reads the approval
 * flags from the ServiceLocator configuration and the allowed authenticators from the biometric
 * manager. It maps a missing approval, authenticator values 12 and 11, and lookup exceptions to
 * specific Failure values, and returns true only when none applied. getResult and getFailure
 * report what the latest isValid recorded, so call isValid first.
 */
package app.payment;

import app.util.BitOps;

import com.cysafen.cbp.application.Failure;

public class CvmVerifier3 extends ResultBase {
    // Flow counters updated on every path; unexpected parities end in the guard throws.
    private static int branchCounter;

    /**
     * The single instance, created on the first getInstance call. failure lives on it, so every
     * caller sees the outcome of the latest isValid.
     */
    private static CvmVerifier3 instance;

    private static int flowCounter = 1;

    private Failure failure;

    private CvmVerifier3() {
    }

    public static CvmVerifier3 getInstance() {
        // (i & ~0) + (i | 0xffffffff) is i - 1, so i1 is flowCounter + 77. This method has no
        // parity check and always returns the instance.
        int i = flowCounter + 79 - 1;
        int i1 = (i & ~0) + (i | 0xffffffff);
        branchCounter = i1 % 128;
        int i2 = i1 % 2;
        if (instance == null) {
            instance = new CvmVerifier3();
            int i3 = flowCounter;
            int i4 = (i3 ^ 0x1c) + ((i3 & 0x1c) << 1) - 1;
            branchCounter = i4 % 128;
            int i5 = i4 % 2;
        }
        CvmVerifier3 cvmVerifier3 = instance;
        int i3 = flowCounter;
        int i4 = i3 & 0x51;
        int i5 = -(-(i3 ^ 0x51 | i4));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        branchCounter = i6 % 128;
        int i7 = i6 % 2;
        return cvmVerifier3;
    }

    /**
     * Checks run in a fixed order with approval first, so an unapproved configuration reports
     * ALTERNATIVE_CVM_NOT_APPROVED even when the authenticators value is 12 or 11. With the
     * initial flowCounter of 1, i2 is 1 + 35 = 36, which is even, so the checking path runs.
     */
    @Override
    public boolean isValid() {
        int i = flowCounter;
        int i2 = ((i | 0x23) << 1) - (~i & 0x23 | i & ~0x23);
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        boolean valid = false;
        if (i3 == 0) {
            this.failure = null;
            try {
                // declares the checked exception caught below
                if (false) {
                    throw (ServiceException) null;
                }
                ApprovalFlags approvalFlags = ServiceLocator.getConfiguration().getApprovalFlags();
                BiometricAuthManager authManager = ServiceLocator.getBiometricAuthManager();
                if (!approvalFlags.isAlternativeCvmApproved()) {
                    this.failure = Failure.ALTERNATIVE_CVM_NOT_APPROVED;
                    int i5 = branchCounter;
                    int i6 = ((i5 ^ 0x63 | i5 & 0x63) << 1) - ~-(~i5 & 0x63 | i5 & ~0x63) - 1;
                    flowCounter = i6 % 128;
                    int i7 = i6 % 2;
                } else if (authManager.getAllowedAuthenticators() == 12) {
                    int i5 = branchCounter;
                    int i6 = (i5 & 0x15) + (i5 | 0x15);
                    flowCounter = i6 % 128;
                    int i7 = i6 % 2;
                    // The failure is recorded before the parity test, so it stays set even when
                    // the guard throw fires.
                    this.failure = Failure.Cvm.AUTHENTICATOR_TYPE_12;
                    if (i7 == 0) {
                        try {
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                } else if (authManager.getAllowedAuthenticators() == 11) {
                    int i5 = flowCounter;
                    int p = BitOps.pairSum((i5 | 0x38) << 1, i5 ^ 0x38, 0, 1);
                    branchCounter = p % 128;
                    int i6 = p % 2;
                    this.failure = Failure.Cvm.AUTHENTICATOR_TYPE_11;
                    if (i6 != 0) {
                        try {
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    int i7 = branchCounter;
                    int i8 = ((i7 | 0x7e) << 1) - (i7 ^ 0x7e);
                    int i9 = ~i8 + ((i8 & ~0) << 1);
                    flowCounter = i9 % 128;
                    int i10 = i9 % 2;
                }
                int i5 = branchCounter;
                int i6 = (i5 ^ 0x54) + ((i5 & 0x54) << 1) - 1;
                flowCounter = i6 % 128;
                int i7 = i6 % 2;
            } catch (ServiceException | ClassNameException e) {
                this.failure = Failure.SERVICE_ERROR;
            }
        } else {
            // On the odd-parity path, the same lookups run and their results are ignored. The path
            // then ends in the guard throw unless a lookup first fails with one of the caught
            // exceptions.
            this.failure = null;
            try {
                // declares the checked exception caught below
                if (false) {
                    throw (ServiceException) null;
                }
                ApprovalFlags approvalFlags = ServiceLocator.getConfiguration().getApprovalFlags();
                ServiceLocator.getBiometricAuthManager();
                approvalFlags.isAlternativeCvmApproved();
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            } catch (ServiceException | ClassNameException e) {
                this.failure = Failure.SERVICE_ERROR;
            }
        }
        // valid stays false whenever any branch above recorded a failure.
        if (this.failure != null) {
            int i5 = branchCounter + 110;
            int i6 = ~i5 + ((i5 & ~0) << 1);
            flowCounter = i6 % 128;
            int i7 = i6 % 2;
        } else {
            int i5 = branchCounter;
            int i6 = (i5 ^ 0x7c) + ((i5 & 0x7c) << 1) - 1;
            int i7 = i6 % 128;
            flowCounter = i7;
            int i8 = i6 % 2;
            int i9 = i7 & 0x5d;
            int i10 = i7 ^ 0x5d | i9;
            int i11 = (i9 & i10) + (i10 | i9);
            branchCounter = i11 % 128;
            int i12 = i11 % 2;
            valid = true;
        }
        // i6 is branchCounter + 3, and the result is returned only when it is odd.
        int i5 = branchCounter + 5 - 1;
        int i6 = (i5 & ~0) + (i5 | 0xffffffff);
        flowCounter = i6 % 128;
        if (i6 % 2 != 0) {
            return valid;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the Failure left by the latest isValid, typed as Object. null means the last check
     * passed or none has run.
     */
    @Override
    public Object getResult() {
        int i = branchCounter;
        int i1 = i & 0x51;
        int i2 = i1 - ~(i ^ 0x51 | i1) - 1;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        Failure result = getFailure();
        int i4 = branchCounter;
        int i5 = i4 & 0x37;
        int i6 = -(-(i4 | 0x37));
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        flowCounter = i7 % 128;
        int i8 = i7 % 2;
        return result;
    }

    /**
     * Reads failure without running the checks, so it reflects whatever isValid last recorded.
     */
    public Failure getFailure() {
        int i = flowCounter;
        int i1 = i + 39;
        branchCounter = i1 % 128;
        int i2 = i1 % 2;
        Failure result = this.failure;
        int q = BitOps.pairSumOffset((i | 0x6c) << 1, i ^ 0x6c, 0, -1);
        branchCounter = q % 128;
        int i3 = q % 2;
        return result;
    }
}
