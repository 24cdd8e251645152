package app.payment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.domain.cvm.ActiveCvms;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.snappydb.SnappydbException;

import java.util.Iterator;

public class FingerprintAuthenticator extends FingerprintManagerCompat.AuthenticationCallback {

    private static long xorKey;
    private static final int TIMEOUT_MS = 29000;
    private static final int SUCCESS_DELAY_MS = 200;
    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());
    private static final Handler sDelayHandler = new Handler(Looper.getMainLooper());
    private static FingerprintAuthenticator sInstance;
    private FingerprintManagerCompat fingerprintHelper;
    private AuthCallback failureListener;
    private CacheManager cvmProvider;
    private ParsedResult request;
    private CancellationSignal cancelSignalHolder;
    private Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            if (cancelAuthentication()) {
                failureListener.onError(request, Failure.Reason.TIMEOUT);
            }
        }
    };

    static {
        initKey();
    }

    private FingerprintAuthenticator(Context context) {
        fingerprintHelper = FingerprintManagerCompat.from(context);
        cvmProvider = CacheManager.getInstance();
    }

    public static FingerprintAuthenticator getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FingerprintAuthenticator(context);
        }

        return sInstance;
    }

    public static void initKey() {
        xorKey = -3799600012065128892L;
    }

    private void startTimeout() {
        sUiHandler.postDelayed(timeoutRunnable, TIMEOUT_MS);
    }

    public boolean isFingerprintUsable() {
        return fingerprintHelper.isHardwareDetected();
    }

    public boolean isDeviceSupported() {
        return fingerprintHelper.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        return fingerprintHelper.hasEnrolledFingerprints();
    }

    public void authenticate(ParsedResult request, AuthCallback failureListener, boolean usePayment) {
        this.failureListener = failureListener;
        this.request = request;
        cancelSignalHolder = new CancellationSignal();
        FingerprintManagerCompat helper = fingerprintHelper;
        FingerprintManagerCompat.CryptoObject cryptoRequest = null;

        if (usePayment) {
            cryptoRequest = cvmProvider.createCryptoRequest();
        }

        helper.authenticate(cryptoRequest, 0, cancelSignalHolder, this, null);
        startTimeout();
    }

    public boolean cancelAuthentication() {
        boolean cancelled = false;

        if (cancelSignalHolder != null) {
            cancelled = true;
            sUiHandler.removeCallbacks(timeoutRunnable);
            cancelSignalHolder.cancel();
            cancelSignalHolder = null;
        }

        return cancelled;
    }

    public boolean isCancelPending() {
        return cancelSignalHolder != null;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult authenticationResult) {
        cancelAuthentication();
        sDelayHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                failureListener.onSuccess(request);
            }
        }, SUCCESS_DELAY_MS);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        super.onAuthenticationError(errMsgId, errString);

        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            cancelAuthentication();
            failureListener.onError(request, Failure.Reason.LOCKOUT);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        cancelAuthentication();
        failureListener.onError(request, Failure.Reason.AUTHENTICATION_FAILED);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {}

    public void notifyCvmChanged(EventCause eventCause) {
        try {
            cvmProvider.clear();
            Iterator<String> iterator = ServiceLocator.getWalletStore().getStatusKeys().iterator();

            while (iterator.hasNext()) {
                String keyTag = iterator.next();
                ServiceLocator.getKeyProcessor().setStatus(keyTag, true);
            }
        } catch (SecurityException | SnappydbException | StorageException e) {
            // ignored: the event is dispatched anyway
        }

        ServiceLocator.getEventDispatcher().dispatch(eventCause);
    }

    public boolean resolveCvm(ActiveCvms activeCvms) {
        boolean isFingerprintPresent = true;
        boolean hasFingerprintPermission = hasFingerprintPermission();
        boolean isDeviceSupported = isDeviceSupported();
        Pair<Boolean, ?> fpResult = ServiceLocator.getCvmChecker().check(false, activeCvms);

        if (!hasFingerprintPermission || !isDeviceSupported) {
            isFingerprintPresent = false;
        }

        if (!isFingerprintPresent) {
            if (!hasFingerprintPermission) {
                activeCvms.setFailure(Failure.Reason.PERMISSION_DENIED);
            }

            if (!isDeviceSupported) {
                activeCvms.setFailure(Failure.Reason.HARDWARE_UNAVAILABLE);
            }
        }

        return fpResult.first && isFingerprintPresent;
    }

    // The first char is the per-string key; the rest is XORed with it and the global key
    private static String decryptString(String encryptedString) {
        char[] encoded = encryptedString.toCharArray();
        char k = encoded[0];
        char[] decoded = new char[encoded.length - 1];

        for (int i = 1; i < encoded.length; i++) {
            decoded[i - 1] = (char) (encoded[i] ^ i * k ^ xorKey);
        }

        return new String(decoded);
    }

    public boolean hasFingerprintPermission() {
        String permission = decryptString("").intern();
        return AppContext.requireContext().checkCallingOrSelfPermission(permission)
            == PackageManager.PERMISSION_GRANTED;
    }
}
