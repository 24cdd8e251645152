/*
 * Authenticates a payment transaction with strong biometrics through a single shared instance that
 * wraps the androidx BiometricPrompt. startAuthentication stores the transaction and callback in
 * fields, then builds and shows the prompt on the UI thread of the host fragment or activity,
 * optionally with a crypto object from CacheManager. It also starts a 29-second timeout. Prompt
 * callbacks report to the stored callback: success after a short delay, or errors mapped to
 * Failure values, some of which first clear the key cache and disable every token through
 * invalidateCache. verifyCvm separately combines a CVM check with the device's canAuthenticate
 * status.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.domain.cvm.ActiveCvms;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.snappydb.SnappydbException;

import java.security.InvalidKeyException;

import lombok.SneakyThrows;

/**
 * Access to BiometricPrompt and UX
 */
public class BiometricAuthManager extends BiometricPrompt.AuthenticationCallback {

    /**
     * Set once by getInstance and never reset here, so the BiometricManager comes from the Context
     * passed on the first call.
     */
    private static BiometricAuthManager       instance;

    /**
     * Read only by decryptString; initStrings sets every table and offset except stringShorts,
     * which decryptString reads only when stringBytes is null.
     */
    private static int                        indexBase;
    private static int                        lengthBias;
    private static byte[]                     stringBytes;
    private static int                        charBase;
    private static short[]                    stringShorts;

    private final BiometricManager            biometricManager;
    private final CacheManager                cacheManager;
    private       BiometricPrompt             prompt;
    /**
     * Both handlers post to the main looper, but mainHandler carries only timeoutRunnable, so
     * hasCallbacks and removeCallbacks on it concern the timeout alone; uiHandler carries the
     * delayed success callback.
     */
    private static final Handler              mainHandler           = new Handler(Looper.getMainLooper());
    private static final Handler              uiHandler             = new Handler(Looper.getMainLooper());
    private static final int                  TIMEOUT_MS            = 29000;
    /**
     * Delay between a successful match and onSuccess, applied after the prompt has been cancelled.
     */
    private static final int                  CALLBACK_DELAY_MS     = 200;

    static {
        // Runs when the class loads, so the tables are set before verifyCvm first calls
        // decryptString.
        initStrings();
    }

    /**
     * Replaced on every startAuthentication call, even a rejected one, so a prompt still showing
     * reports to the latest transaction and callback.
     */
    private ParsedResult                          transaction;
    private           AuthCallback                      callback;

    /**
     * Written by the auth runnable on the UI thread, then read and cleared by startAuthentication.
     */
    private           KeyOperationException             pendingKeyException         = null;
    private           InvalidKeyException               pendingInvalidKeyException  = null;
    /**
     * When it fires, it reports TIMEOUT first and only then closes the prompt. By then it is no
     * longer pending, so onAuthenticationError drops any CANCELED error that follows and the
     * caller hears only the timeout.
     */
    private final     Runnable                          timeoutRunnable       = new Runnable(){
                                                            @Override
                                                            public void run(){
                                                                callback.onError(transaction, Failure.Biometric.TIMEOUT);
                                                                cancelPrompt();
                                                            };
                                                        };

    /**
     * Singleton Privatisé
     *
     * @param context context
     */
    private BiometricAuthManager(Context context) {
        biometricManager  = BiometricManager.from(context);
        // Supplies the crypto object for the sdkCrypto path and is cleared by invalidateCache.
        cacheManager =  CacheManager.getInstance();
    }

    /**
     * Builds the runnable that creates the prompt and starts authentication on the UI thread.
     * Key errors raised while starting are kept so that the caller can rethrow them.
     *
     * @return Runnable
     */
    private Runnable createAuthRunnable(final boolean sdkCrypto, final BiometricInfo biometricInfo, final Object atomicInteger, final AuthCallback authCallback) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    // The host is expected to be a Fragment or FragmentActivity; any other object
                    // fails the cast and is reported by the catch below as
                    // FINGERPRINT_FRAGMENT_NOT_READY_TO_USE.
                    if (atomicInteger instanceof Fragment) {
                        // Each run replaces the previous prompt, so cancelPrompt reaches only the
                        // most recent one.
                        prompt = new BiometricPrompt((Fragment) atomicInteger, BiometricAuthManager.this);
                    } else {
                        prompt = new BiometricPrompt((FragmentActivity) atomicInteger, BiometricAuthManager.this);
                    }
                    if(sdkCrypto) {
                        try {
                            BiometricAuthManager.this.prompt.authenticate(createPromptInfo(biometricInfo.getTitle(), biometricInfo.getMessage(), biometricInfo.getNegativeButtonText()), cacheManager.getCryptoObject());
                        } catch (KeyOperationException ufe) {
                            // No callback is invoked for this failure; startAuthentication is the
                            // one that raises it.
                            pendingKeyException = ufe;
                            return;
                        } catch (InvalidKeyException ike) {
                            pendingInvalidKeyException = ike;
                            return;
                        }
                    }else{
                        BiometricPrompt.PromptInfo promptInfo = createPromptInfo(biometricInfo.getTitle(), biometricInfo.getMessage(), biometricInfo.getNegativeButtonText());
                        if (promptInfo == null) {
                            throw new IllegalArgumentException("PromptInfo cannot be null.");
                        }
                        BiometricAuthManager.this.prompt.authenticate(promptInfo);
                    }
                    // In the sdkCrypto path, key exceptions are caught above and return before the
                    // timeout starts.
                    startTimeout();
                } catch (Exception e) {
                    // Also catches errors from building PromptInfo and from the casts above; the
                    // Failure carries the exception's message.
                    authCallback.onError(transaction, new com.cysafen.cbp.application.Failure(Failure.Type.FINGERPRINT_FRAGMENT_NOT_READY_TO_USE,e.getMessage()));
                }
            }
        };
    }

    @Override
    public void onAuthenticationError(final int code, final CharSequence err) {
        super.onAuthenticationError(code, err);

        // Prompt-side timeouts are ignored; the caller learns of a timeout only through
        // timeoutRunnable.
        if(code == BiometricPrompt.ERROR_TIMEOUT){
            return;
        }

        // a cancel is only handled while the timeout is still pending
        if(code == BiometricPrompt.ERROR_CANCELED && !mainHandler.hasCallbacks(timeoutRunnable)) {
            return;
        }
        // Closes the prompt and removes the timeout before the caller is told, so no TIMEOUT can
        // follow this error.
        cancel();

        // A user cancel reaches the caller as CANCELED, a system cancel as CANCELED_BY_SYSTEM.
        if (code == BiometricPrompt.ERROR_USER_CANCELED) {
            callback.onError(transaction, Failure.Biometric.CANCELED);
        } else if (code == BiometricPrompt.ERROR_CANCELED) {
            callback.onError(transaction, Failure.Biometric.CANCELED_BY_SYSTEM);
        } else if (code == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            callback.onError(transaction, Failure.Biometric.NEGATIVE_BUTTON);
        } else if (code == BiometricPrompt.ERROR_LOCKOUT) {
            callback.onError(transaction, Failure.Biometric.LOCKOUT);
        } else if(code == BiometricPrompt.ERROR_HW_UNAVAILABLE) {
            // For this code and the next two, the key cache is cleared and all tokens are disabled
            // before the caller is notified.
            invalidateCache(EventCause.INVALIDATED);
            callback.onError(transaction, Failure.Biometric.HARDWARE_UNAVAILABLE);
        } else if(code == BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED) {
            invalidateCache(EventCause.INVALIDATED);
            callback.onError(transaction, Failure.Biometric.SECURITY_UPDATE_REQUIRED);
        } else if(code == -1) {
            invalidateCache(EventCause.INVALIDATED);
            callback.onError(transaction, Failure.Biometric.STATUS_UNKNOWN);
        }else {
            // Any code not listed above reaches the caller as GENERIC_ERROR.
            callback.onError(transaction, Failure.Biometric.GENERIC_ERROR);
        }
    }

    /**
     * A rejected attempt leaves the prompt open and the timeout running; only success, an error or
     * the timeout ends it.
     */
    @Override
    public void onAuthenticationFailed() {
        // no op
    }

    @Override
    public void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result) {
        // Stops the timeout so it cannot report TIMEOUT after a success; onSuccess then runs on
        // the main thread 200 ms later.
        cancel();
        uiHandler.postDelayed(new Runnable(){
            @Override
            public void run(){
                callback.onSuccess(transaction);
            };
        }, CALLBACK_DELAY_MS);
    }

    private void startTimeout() {
        // Posting again adds another pending copy; cancel removes every pending copy at once.
        mainHandler.postDelayed(timeoutRunnable, TIMEOUT_MS);
    }

    /**
     * Maps a canAuthenticate status to a failure.
     */
    private Failure mapErrorToFailure(final int status) {
        // Called by verifyCvm only when the status is not BIOMETRIC_SUCCESS; any unlisted status
        // becomes GENERIC_ERROR.
        if (status == BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED) {
            return Failure.Biometric.UNSUPPORTED;
        } else if (status == BiometricManager.BIOMETRIC_STATUS_UNKNOWN) {
            return Failure.Biometric.STATUS_UNKNOWN;
        } else if (status == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
            return Failure.Biometric.HARDWARE_UNAVAILABLE;
        } else if (status == BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED) {
            return Failure.Biometric.SECURITY_UPDATE_REQUIRED;
        } else if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            return Failure.Biometric.NONE_ENROLLED;
        } else if (status == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            return Failure.Biometric.NO_HARDWARE;
        }
        return Failure.Biometric.GENERIC_ERROR;
    }

    /**
     * Reports against the transaction field, which startAuthentication has already set.
     */
    private void notifyPromptUnavailable(final AuthCallback authCallback) {
        authCallback.onError(transaction, Failure.Biometric.PROMPT_UNAVAILABLE);
    }

    /**
     * Shows the prompt on the host of the given biometric info.
     * Key errors kept while starting the prompt are rethrown.
     */
    @SneakyThrows
    public void startAuthentication(final ParsedResult transaction, final AuthCallback authCallback, final boolean sdkCrypto, final BiometricInfo biometricInfo) throws InvalidKeyException {
        callback = authCallback;
        this.transaction = transaction;
        // A null or failed-sanity biometricInfo skips all of this and reports PROMPT_UNAVAILABLE
        // below.
        if (biometricInfo != null && biometricInfo.checkSanity()) {
            Fragment fragment = biometricInfo.getFragment();
            Activity fragmentActivity = biometricInfo.getFragmentActivity();
            // The fragment is preferred whenever it has an activity; a fragment without one falls
            // through to the activity path.
            if (fragment != null && fragment.getActivity() != null) {
                if (!fragment.isAdded() || fragment.isDetached()) {
                    authCallback.onError(transaction, Failure.FRAGMENT_NOT_ATTACHED);
                    return;
                }
                fragment.getActivity().runOnUiThread(createAuthRunnable(sdkCrypto, biometricInfo, fragment, authCallback));
            } else {
                if (fragmentActivity == null) {
                    notifyPromptUnavailable(authCallback);
                    return;
                }
                // The runnable casts this host to FragmentActivity, so a plain Activity is
                // reported as FINGERPRINT_FRAGMENT_NOT_READY_TO_USE.
                fragmentActivity.runOnUiThread(createAuthRunnable(sdkCrypto, biometricInfo, fragmentActivity, authCallback));
            }
            if (pendingKeyException != null) {
                // Each field is cleared before throwing, so a stored error is raised once.
                pendingKeyException = null;
                throw new KeyOperationException();
            }
            if (pendingInvalidKeyException != null) {
                pendingInvalidKeyException = null;
                throw new InvalidKeyException();
            }
            return;
        }
        notifyPromptUnavailable(authCallback);
    }

    /**
     * @return the shared instance
     */
    public static BiometricAuthManager getInstance(final Context context) {
        // The context matters only on the first call; later calls return the existing instance
        // whatever context they pass.
        if (instance == null) {
            instance = new BiometricAuthManager(context);
        }
        return instance;
    }

    /**
     * Configuration BiometricPrompt
     * @param title
     * @param message
     * @param negativeButtonText
     * @return PromptInfo
     */
    private BiometricPrompt.PromptInfo createPromptInfo(final String title, final String message, final String negativeButtonText) {
        // Only strong biometrics are allowed and device credential is not, so androidx requires
        // non-empty negative button text; build() throws otherwise, and createAuthRunnable's catch
        // reports that error.
        BiometricPrompt.PromptInfo.Builder adt = new BiometricPrompt.PromptInfo.Builder();
            adt.setTitle(title);
            adt.setSubtitle(message);
            adt.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG);
            adt.setNegativeButtonText(negativeButtonText);
            return adt.build();
    }

    /**
     * @return result of canAuthenticate for strong biometrics
     */
    public int getAllowedAuthenticators() {
        // Returns BIOMETRIC_SUCCESS or one of the error statuses handled by mapErrorToFailure.
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    /**
     * @return true when the CVM check passed and biometrics can be used
     */
    public boolean verifyCvm(final ActiveCvms activeCvms) {

        // Both checks always run; the result is true only if the CVM check passes and this status
        // is BIOMETRIC_SUCCESS.
        int cvmResult = getAllowedAuthenticators();

        final Pair<Boolean, Failure>   resultFailure = ServiceLocator.getCvmChecker().check(true, activeCvms);

        boolean result = true;
        if(!resultFailure.first){
            result = false;
            if(resultFailure.second != null){
                // The failure type name is matched against a pattern built from three key failure
                // type names joined by a decoded separator; a match clears the key cache and
                // disables the tokens.
                if(resultFailure.second.type.name().matches(Failure.Type.KEY_EXPIRED_EXCEPTION.name() + decryptString((short) 0, (byte) 0, 618237063, -76, 380503552).intern() + Failure.Type.KEY_NOT_YET_VALID_EXCEPTION.name() + decryptString((short) 0, (byte) 0, 618237063, -76, 380503552).intern() + Failure.Type.KEY_PERMANENTLY_INVALIDATED_EXCEPTION.name())){
                    invalidateCache(EventCause.INVALIDATED);
                }
            }
        }


        if(cvmResult != BiometricManager.BIOMETRIC_SUCCESS){
            result = false;
            // Only the canAuthenticate failure is written to activeCvms here; a failure from the
            // CVM check is used solely for the cache decision above.
            activeCvms.setFailure(mapErrorToFailure(cvmResult));
        }

        return result;
    }

    /**
     * Cancel dialog
     */
    private void cancelPrompt() {
        // Null until the first auth runnable has created a prompt.
        if (this.prompt != null) {
            prompt.cancelAuthentication();
        }
    }

    /**
     * Cancel dialog then remove runnable timeout
     */
    public boolean cancel() {
        // Always returns true, whether or not a prompt or timeout existed.
        cancelPrompt();
        mainHandler.removeCallbacks(timeoutRunnable);
        return true;
    }

    /**
     * Clears the key cache, updates every stored token and broadcasts the cause.
     */
    public void invalidateCache(EventCause cause) {
        try {
            // Declares the checked exception so the catch below can handle it.
            if (false) {
                throw (StoreException) null;
            }

            // If clearing throws one of the caught exceptions, the token loop is skipped; if
            // setStatus throws, later tokens keep their status.
            cacheManager.clear();

            for(String payToken : ServiceLocator.getTokenRepository().getCardNames()){
                ServiceLocator.getTokenService().setStatus(payToken, false);
            }

        }catch(SecurityException | SnappydbException | StoreException e){
            // no op
        }

        // Sent even when clearing or a status update failed, because the catch above swallows
        // those errors.
        ServiceLocator.getEventNotifier().notifyEvent(cause);
    }

    /**
     * Also public and callable again; each call resets the same values.
     */
    public static void initStrings() {
        lengthBias = 77;
        stringBytes = new byte[]{0};
        indexBase = -618237063;
        charBase = -380503428;
    }

    /**
     * Decodes a string from the static tables.
     */
    private static String decryptString(short key, byte mask, int offset, int length, int firstChar) {
        // The string length is length plus lengthBias, or a table entry when that sum is -1. The
        // first character is firstChar plus charBase, and each later character adds a table delta
        // (shifted by key, then XORed with mask) to the previous one, reading the table backwards
        // from index.
        StringBuilder builder = new StringBuilder();
        int count = length + lengthBias;
        boolean lengthFromTable = count == -1;
        if (lengthFromTable) {
            byte[] bytes = stringBytes;
            if (bytes != null) {
                count = (byte) (bytes[indexBase + offset] + lengthBias);
            } else {
                count = (short) (stringShorts[indexBase + offset] + lengthBias);
            }
        }
        if (count > 0) {
            int index = offset + count - 2 + indexBase + (lengthFromTable ? 1 : 0);
            char current = (char) (firstChar + charBase);
            builder.append(current);
            for (int n = 1; n < count; n++) {
                byte[] bytes = stringBytes;
                short delta;
                if (bytes != null) {
                    delta = (byte) (bytes[index] + key);
                } else {
                    delta = (short) (stringShorts[index] + key);
                }
                index--;
                current += delta ^ mask;
                builder.append(current);
            }
        }
        return builder.toString();
    }
}
