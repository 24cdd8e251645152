/*
 * Exposes static entry points that check whether a session is available through SessionHelper.
 * When one is, they hand a request or task object to the default bus from EventBus2; when one is
 * not, they report through handleFailure or closeSession instead. Most methods that take a
 * callback do nothing with a null callback except step the counters, while reportCvmFailure
 * dispatches a MISSING_CALLBACK analytics event. The value-returning loadRawBytes and
 * fetchActiveCvms make a synchronous bus request and fall back to an empty result. The shorter
 * entry points forward to a fuller method with a decoded card id, and handleCvmResponse chains
 * submitRawResponse into executeRequest. Each public method advances the two shared static
 * counters, and some paths end by throwing depending on their parity.
 */
package app.payment;

import android.os.IBinder;
import android.os.RemoteException;

import app.util.ArithmeticUtil;
import app.util.ArrayUtil;
import app.util.BitMath;
import app.util.BitOps2;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.SessionHelper;
import com.cysafen.cbp.domain.cvm.ActiveCvms;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.util.Map;

public final class CvmFacade extends SessionHelper {
    // Obfuscation counters; their parity guards the trap branches below.
    private static int callIndex = 1;
    /**
     * Each update stores a value reduced modulo 128, and methods alternate between reading one
     * counter and writing the other, so every call shifts the parity seen by the next call.
     */
    private static int lastCallIndex = 0;
    /**
     * These four chars are the fixed key arguments that decodeString passes to CharCipher.mix, so
     * changing any of them changes every decoded string.
     */
    private static char keyCharA = (char) 29675;
    private static char keyCharB = (char) 20063;
    private static char keyCharC = (char) 26173;
    private static char keyCharD = (char) 3175;

    /**
     * Instantiation always fails: the class is used only through its static methods, and this
     * constructor throws UnsupportedOperationException with a decoded message.
     */
    private CvmFacade() {
        throw new UnsupportedOperationException(decodeString("").intern());
    }

    public static void executeRequest(String action, Map params, Callback callback) {
        // The expression is 2*(a|k) - (a^k), which equals a+k; for a=5 and k=17, (5|17)=21 and
        // (5^17)=20, so 42-20=22, and 22 % 128 stores 22, while 120+17=137 stores 9.
        int step = (((lastCallIndex ^ 17) | (lastCallIndex & 17)) << 1) - ((~lastCallIndex & 17) | (lastCallIndex & ~17));
        callIndex = step % 128;
        // With a null callback nothing is registered or reported, because there would be no way to
        // deliver a result.
        if (callback == null) {
            step = (((lastCallIndex ^ 19) | (lastCallIndex & 19)) << 1) - ((~lastCallIndex & 19) | (lastCallIndex & ~19));
            callIndex = step % 128;
        } else if (!SessionHelper.isAvailable()) {
            step = (((lastCallIndex ^ 19) | (lastCallIndex & 19)) << 1) - ((~lastCallIndex & 19) | (lastCallIndex & ~19));
            callIndex = step % 128;
            // On an even sum the failure is still reported first, and throw null then raises a
            // NullPointerException out of the method.
            if (step % 2 == 0) {
                SessionHelper.handleFailure(Channel.EXECUTE_REQUEST, callback);
                throw null;
            }
            SessionHelper.handleFailure(Channel.EXECUTE_REQUEST, callback);
            step = (((callIndex ^ 11) | (callIndex & 11)) << 1) - ((~callIndex & 11) | (callIndex & ~11));
            lastCallIndex = step % 128;
        } else {
            // The request object carries the callback, so the outcome reaches the caller through
            // it rather than through a return value.
            EventBus2.getOrCreateDefaultBus().register(new RequestParams(action, params, callback));
            step = (((callIndex ^ 65) | (callIndex & 65)) << 1) - ((~callIndex & 65) | (callIndex & ~65));
            lastCallIndex = step % 128;
        }
        // This final step runs on every branch; with lastCallIndex at 0 the sum is 87, which is
        // odd, so the method returns normally.
        step = (((lastCallIndex ^ 87) | (lastCallIndex & 87)) << 1) - ((~lastCallIndex & 87) | (lastCallIndex & ~87));
        callIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Fetches a byte array synchronously over the bus when a session exists, and otherwise closes
     * the LOAD_RAW_BYTES session and returns a zero-length array, so callers get an empty array
     * rather than null.
     */
    public static byte[] loadRawBytes() {
        int step = (((callIndex ^ 67) | (callIndex & 67)) << 1) - ((~callIndex & 67) | (callIndex & ~67));
        lastCallIndex = step % 128;
        // An odd entry sum calls isAvailable and then throws before any request is built.
        if (step % 2 != 0) {
            SessionHelper.isAvailable();
            throw null;
        }

        if (SessionHelper.isAvailable()) {
            // The analytics request for LOAD_RAW_BYTES is marked STARTED, cleared, prepared and
            // executed first, and its parameters are what the ByteRequest then sends over the bus.
            EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.LOAD_RAW_BYTES, AnalyticsAction.STARTED).clearFields().prepareRequest();
            request.execute();
            MessageBus.Response transaction = EventBus2.getOrCreateDefaultBus().request(new ByteRequest(request.getParameters()));
            byte[][] args1 = {new byte[0]};
            // resolveAs converts the bus response to byte[]; the second argument is a one-element
            // array holding an empty byte array.
            byte[] bytes = transaction.resolveAs(byte[].class, args1);
            step = (((callIndex ^ 43) | (callIndex & 43)) << 1) - ((~callIndex & 43) | (callIndex & ~43));
            lastCallIndex = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return bytes;
        }
        step = (((lastCallIndex ^ 123) | (lastCallIndex & 123)) << 1) - ((~lastCallIndex & 123) | (lastCallIndex & ~123));
        callIndex = step % 128;
        // Both branches close the session; the even-sum branch then raises an ArithmeticException
        // from the division by zero.
        if (step % 2 == 0) {
            SessionHelper.closeSession(Channel.LOAD_RAW_BYTES);
            int x = 81 / 0;
        } else {
            SessionHelper.closeSession(Channel.LOAD_RAW_BYTES);
        }
        step = (((callIndex ^ 61) | (callIndex & 61)) << 1) - ((~callIndex & 61) | (callIndex & ~61));
        lastCallIndex = step % 128;
        byte[] emptyBytes = new byte[0];
        step = (((lastCallIndex ^ 89) | (lastCallIndex & 89)) << 1) - ((~lastCallIndex & 89) | (lastCallIndex & ~89));
        callIndex = step % 128;
        // An even sum raises an ArithmeticException here, so the empty array is returned only on
        // an odd sum.
        if (step % 2 == 0) {
            int x = 98 / 0;
        }
        return emptyBytes;
    }

    // --- CVM entry points ---

    public static ActiveCvms getActiveCvms() {
        // Delegates to fetchActiveCvms with a decoded string as the card id, so it shares that
        // method's session check and empty fallback.
        int step = (((callIndex ^ 101) | (callIndex & 101)) << 1) - ((~callIndex & 101) | (callIndex & ~101));
        lastCallIndex = step % 128;
        ActiveCvms result = fetchActiveCvms(decodeString("").intern());
        step = (((lastCallIndex ^ 87) | (lastCallIndex & 87)) << 1) - ((~lastCallIndex & 87) | (lastCallIndex & ~87));
        callIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }

        return result;
    }

    /**
     * Unlike the other submit methods, this one takes its card id from
     * CardService3.getDefaultCardId() rather than from the caller.
     */
    public static void refreshCvms(Callback callback) {
        int step = (((callIndex ^ 89) | (callIndex & 89)) << 1) - ((~callIndex & 89) | (callIndex & ~89));
        lastCallIndex = step % 128;
        // An odd entry sum throws before the callback is even checked, so neither the callback nor
        // the bus is touched.
        if (step % 2 != 0) {
            throw null;
        }
        if (callback == null) {
            step = (((callIndex ^ 77) | (callIndex & 77)) << 1) - ((~callIndex & 77) | (callIndex & ~77));
            lastCallIndex = step % 128;
        } else if (!SessionHelper.isAvailable()) {
            step = (((callIndex ^ 103) | (callIndex & 103)) << 1) - ((~callIndex & 103) | (callIndex & ~103));
            lastCallIndex = step % 128;
            if (step % 2 != 0) {
                SessionHelper.handleFailure(Channel.REFRESH_CVMS, callback);
                throw null;
            }
            SessionHelper.handleFailure(Channel.REFRESH_CVMS, callback);
            step = (((lastCallIndex ^ 75) | (lastCallIndex & 75)) << 1) - ((~lastCallIndex & 75) | (lastCallIndex & ~75));
            callIndex = step % 128;
        } else {
            String cardId = CardService3.getDefaultCardId();
            EventBus2.getOrCreateDefaultBus().register(new RefreshCvmsTask(cardId, callback));
            // The counter update on this branch goes through BitOps2.scramble rather than the
            // inline sum used elsewhere.
            step = BitOps2.scramble((callIndex | 6) << 1, (callIndex ^ 6), 0, 1);
            lastCallIndex = step % 128;
        }
        step = (((callIndex ^ 17) | (callIndex & 17)) << 1) - ((~callIndex & 17) | (callIndex & ~17));
        lastCallIndex = step % 128;
    }

    /**
     * Follows the shared pattern: a null callback is skipped, an available session registers a
     * CvmRule built from the card id, type and callback, and otherwise the failure is reported
     * under SUBMIT_CVM_REQUEST.
     */
    public static void submitCvmRequest(CvmType cvmType, String cardId, Callback callback) {
        int step = (((callIndex ^ 21) | (callIndex & 21)) << 1) - ((~callIndex & 21) | (callIndex & ~21));
        lastCallIndex = step % 128;
        if (callback == null) {
            step = (((lastCallIndex ^ 87) | (lastCallIndex & 87)) << 1) - ((~lastCallIndex & 87) | (lastCallIndex & ~87));
            callIndex = step % 128;
        } else if (SessionHelper.isAvailable()) {
            EventBus2.getOrCreateDefaultBus().register(new CvmRule(cardId, cvmType, callback));
            step = (((lastCallIndex ^ 33) | (lastCallIndex & 33)) << 1) - ((~lastCallIndex & 33) | (lastCallIndex & ~33));
            callIndex = step % 128;
        } else {
            step = (((lastCallIndex ^ 37) | (lastCallIndex & 37)) << 1) - ((~lastCallIndex & 37) | (lastCallIndex & ~37));
            callIndex = step % 128;
            // On an even sum the failure is reported and then an ArithmeticException is raised; on
            // an odd sum the method returns normally.
            if (step % 2 == 0) {
                SessionHelper.handleFailure(Channel.SUBMIT_CVM_REQUEST, callback);
                int x = 93 / 0;
            } else {
                SessionHelper.handleFailure(Channel.SUBMIT_CVM_REQUEST, callback);
            }
        }
        step = (((lastCallIndex ^ 89) | (lastCallIndex & 89)) << 1) - ((~lastCallIndex & 89) | (lastCallIndex & ~89));
        callIndex = step % 128;
    }

    /**
     * Both branches submit the request with a decoded card id; with lastCallIndex at 0 the sum is
     * 37, which is odd, so it returns, while an even sum throws after submitting.
     */
    public static void requestCvm(CvmType cvmType, Callback callback) {
        int step = (((lastCallIndex ^ 37) | (lastCallIndex & 37)) << 1) - ((~lastCallIndex & 37) | (lastCallIndex & ~37));
        callIndex = step % 128;
        if (step % 2 != 0) {
            submitCvmRequest(cvmType, decodeString("").intern(), callback);
            return;
        }
        submitCvmRequest(cvmType, decodeString("").intern(), callback);
        throw null;
    }

    /**
     * Forwards to submitBiometricCvmRequest with a decoded card id, passing the BiometricInfo
     * through unchanged.
     */
    public static void requestBiometricCvm(CvmType cvmType, Callback callback, BiometricInfo biometricInfo) {
        int step = (((lastCallIndex ^ 29) | (lastCallIndex & 29)) << 1) - ((~lastCallIndex & 29) | (lastCallIndex & ~29));
        callIndex = step % 128;
        submitBiometricCvmRequest(cvmType, decodeString("").intern(), callback, biometricInfo);
        step = (((callIndex ^ 39) | (callIndex & 39)) << 1) - ((~callIndex & 39) | (callIndex & ~39));
        lastCallIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * The data array is not checked here and goes into the ByteBlob as given, together with the
     * callback.
     */
    public static void submitRawResponse(byte[] data, Callback callback) {
        int step = (((callIndex ^ 19) | (callIndex & 19)) << 1) - ((~callIndex & 19) | (callIndex & ~19));
        lastCallIndex = step % 128;
        if (callback == null) {
            step = ArithmeticUtil.combine(callIndex, 67, 1, 0, 1);
            lastCallIndex = step % 128;
        } else if (SessionHelper.isAvailable()) {
            EventBus2.getOrCreateDefaultBus().register(new ByteBlob(data, callback));
            step = (((lastCallIndex ^ 33) | (lastCallIndex & 33)) << 1) - ((~lastCallIndex & 33) | (lastCallIndex & ~33));
            callIndex = step % 128;
        } else {
            step = (((callIndex ^ 51) | (callIndex & 51)) << 1) - ((~callIndex & 51) | (callIndex & ~51));
            lastCallIndex = step % 128;
            // On an odd sum the failure is reported and an ArithmeticException follows; on an even
            // sum the method completes.
            if (step % 2 != 0) {
                SessionHelper.handleFailure(Channel.SUBMIT_RAW_RESPONSE, callback);
                int x = 20 / 0;
            } else {
                SessionHelper.handleFailure(Channel.SUBMIT_RAW_RESPONSE, callback);
            }
            step = BitOps2.rotate(callIndex, 116, 0, 1);
            lastCallIndex = step % 128;
        }
        step = (((lastCallIndex ^ 31) | (lastCallIndex & 31)) << 1) - ((~lastCallIndex & 31) | (lastCallIndex & ~31));
        callIndex = step % 128;
    }

    /**
     * An even entry sum raises an ArithmeticException before the callback is checked; with
     * lastCallIndex at 0 the sum is 83, which is odd, so the method proceeds.
     */
    public static void submitCvmTask(CvmType cvmType, String cardId, Callback callback) {
        int step = (((lastCallIndex ^ 83) | (lastCallIndex & 83)) << 1) - ((~lastCallIndex & 83) | (lastCallIndex & ~83));
        callIndex = step % 128;
        if (step % 2 == 0) {
            int x = 83 / 0;
        }
        if (callback == null) {
            step = (((lastCallIndex ^ 89) | (lastCallIndex & 89)) << 1) - ((~lastCallIndex & 89) | (lastCallIndex & ~89));
            callIndex = step % 128;
        } else if (SessionHelper.isAvailable()) {
            // A CvmTask carries the card id, type and callback to the bus, which is how the result
            // reaches the caller.
            EventBus2.getOrCreateDefaultBus().register(new CvmTask(cardId, cvmType, callback));
            step = (((lastCallIndex ^ 29) | (lastCallIndex & 29)) << 1) - ((~lastCallIndex & 29) | (lastCallIndex & ~29));
            callIndex = step % 128;
        } else {
            step = (((callIndex ^ 87) | (callIndex & 87)) << 1) - ((~callIndex & 87) | (callIndex & ~87));
            lastCallIndex = step % 128;
            SessionHelper.handleFailure(Channel.SUBMIT_CVM_TASK, callback);
            step = (((lastCallIndex ^ 23) | (lastCallIndex & 23)) << 1) - ((~lastCallIndex & 23) | (lastCallIndex & ~23));
            callIndex = step % 128;
        }
        step = (((callIndex ^ 13) | (callIndex & 13)) << 1) - ((~callIndex & 13) | (callIndex & ~13));
        lastCallIndex = step % 128;
        // An odd final sum raises an ArithmeticException after the task has already been
        // registered or the failure reported.
        if (step % 2 != 0) {
            int x = 24 / 0;
        }
    }

    /**
     * Forwards to submitCvmTask with a decoded card id, then updates the counter through
     * BitMath.merge.
     */
    public static void startCvm(CvmType cvmType, Callback callback) {
        int step = (((lastCallIndex ^ 103) | (lastCallIndex & 103)) << 1) - ((~lastCallIndex & 103) | (lastCallIndex & ~103));
        callIndex = step % 128;
        submitCvmTask(cvmType, decodeString("").intern(), callback);
        step = BitMath.merge(callIndex & 40, callIndex | 40, 0, -1);
        lastCallIndex = step % 128;
    }

    /**
     * Requires the mobile PIN in params: its bytes are submitted first, and only a successful
     * submission runs executeRequest, while any failure reaches the caller's callback.
     */
    public static void handleCvmResponse(String cardId, Map params, Callback callback) {
        int step = (((lastCallIndex ^ 1) | (lastCallIndex & 1)) << 1) - ((~lastCallIndex & 1) | (lastCallIndex & ~1));
        callIndex = step % 128;
        if (callback == null) {
            step = (((lastCallIndex ^ 75) | (lastCallIndex & 75)) << 1) - ((~lastCallIndex & 75) | (lastCallIndex & ~75));
            callIndex = step % 128;
        } else if (!SessionHelper.isAvailable()) {
            // The failure is reported under the EXECUTE_REQUEST channel, the same channel
            // executeRequest uses.
            step = (((callIndex ^ 53) | (callIndex & 53)) << 1) - ((~callIndex & 53) | (callIndex & ~53));
            lastCallIndex = step % 128;
            SessionHelper.handleFailure(Channel.EXECUTE_REQUEST, callback);
            step = (((lastCallIndex ^ 59) | (lastCallIndex & 59)) << 1) - ((~lastCallIndex & 59) | (lastCallIndex & ~59));
            callIndex = step % 128;
        } else {
            CvmType mobilePin = CvmType.MOBILE_PIN;
            // The key is the name string of CvmType.MOBILE_PIN, and its value must be a byte
            // array, otherwise the cast throws a ClassCastException.
            if (params.containsKey(mobilePin.name())) {
                // Verify the mobile PIN first, then run the request.
                submitRawResponse((byte[]) params.get(mobilePin.name()), new Callback() {
                    // The inner callback keeps its own pair of counters, separate from the outer
                    // class's pair.
                    private static int innerIndex;
                    private static int innerState = 1;

                    // Returns null on an even sum; on an odd sum it throws instead.
                    @Override
                    public IBinder asBinder() {
                        int next = BitOps2.rotate(innerIndex, 40, 0, 1);
                        innerState = next % 128;
                        next = (((innerState ^ 105) | (innerState & 105)) << 1) - ((~innerState & 105) | (innerState & ~105));
                        innerIndex = next % 128;
                        if (next % 2 == 0) {
                            return null;
                        }
                        throw null;
                    }

                    // Passes cardId into the action parameter of executeRequest, along with the
                    // same params and the caller's callback, so the pending request runs only once
                    // the PIN bytes are accepted.
                    @Override
                    public void onSuccess() {
                        int next = (((innerState ^ 1) | (innerState & 1)) << 1) - ((~innerState & 1) | (innerState & ~1));
                        innerIndex = next % 128;
                        if (next % 2 == 0) {
                            CvmFacade.executeRequest(cardId, params, callback);
                            return;
                        }
                        CvmFacade.executeRequest(cardId, params, callback);
                        throw null;
                    }

                    // Forwards the failure to the caller's callback and never calls
                    // executeRequest, so a rejected PIN stops the chain.
                    @Override
                    public void onFailure(Failure failure) throws RemoteException {
                        int next = (((innerState ^ 17) | (innerState & 17)) << 1) - ((~innerState & 17) | (innerState & ~17));
                        innerIndex = next % 128;
                        callback.onFailure(failure);
                        if (next % 2 != 0) {
                            int x = 28 / 0;
                        }
                    }
                });
                step = (((lastCallIndex ^ 27) | (lastCallIndex & 27)) << 1) - ((~lastCallIndex & 27) | (lastCallIndex & ~27));
                callIndex = step % 128;
            } else {
                // Without a PIN entry the caller is told MISSING_MOBILE_PIN directly, and nothing
                // is sent over the bus.
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    callback.onFailure(Failure.MISSING_MOBILE_PIN);
                } catch (RemoteException e) {
                    // A RemoteException from the callback ends the method here, skipping both
                    // later counter updates.
                    step = ArrayUtil.transform(lastCallIndex, 43, -1, 0, -1);
                    callIndex = step % 128;
                    return;
                }
                step = (((callIndex ^ 57) | (callIndex & 57)) << 1) - ((~callIndex & 57) | (callIndex & ~57));
                lastCallIndex = step % 128;
            }
        }
        step = ArrayUtil.transform(lastCallIndex, 43, -1, 0, -1);
        callIndex = step % 128;
    }

    /**
     * When a session exists, this asks the bus synchronously for the active entries of the given
     * card; otherwise it closes the FETCH_ACTIVE_CVMS session and returns a new ActiveCvms built
     * by its no-argument constructor.
     */
    public static ActiveCvms fetchActiveCvms(String cardId) {
        int step = (((callIndex ^ 9) | (callIndex & 9)) << 1) - ((~callIndex & 9) | (callIndex & ~9));
        lastCallIndex = step % 128;
        // An odd entry sum calls isAvailable and then throws before any request is made.
        if (step % 2 != 0) {
            SessionHelper.isAvailable();
            throw null;
        }
        if (SessionHelper.isAvailable()) {
            // resolveAs converts the bus response to ActiveCvms; its second argument is a
            // one-element array holding a fresh ActiveCvms.
            ActiveCvms result = EventBus2.getOrCreateDefaultBus().request(new FetchActiveCvmsTask(cardId)).resolveAs(ActiveCvms.class, new ActiveCvms[]{new ActiveCvms()});
            step = (((callIndex ^ 89) | (callIndex & 89)) << 1) - ((~callIndex & 89) | (callIndex & ~89));
            lastCallIndex = step % 128;
            // An odd sum raises an ArithmeticException after the result has been fetched, so the
            // result is returned only on an even sum.
            if (step % 2 != 0) {
                int x = 50 / 0;
            }
            return result;
        }
        SessionHelper.closeSession(Channel.FETCH_ACTIVE_CVMS);
        step = (((callIndex ^ 69) | (callIndex & 69)) << 1) - ((~callIndex & 69) | (callIndex & ~69));
        lastCallIndex = step % 128;
        ActiveCvms result = new ActiveCvms();
        step = (((callIndex ^ 71) | (callIndex & 71)) << 1) - ((~callIndex & 71) | (callIndex & ~71));
        lastCallIndex = step % 128;
        return result;
    }

    /**
     * cvmType.name() is called on the null-callback and available branches, so cvmType must be
     * non-null there or a NullPointerException follows.
     */
    public static void reportCvmFailure(CvmType cvmType, Callback callback) {
        int step = (((lastCallIndex ^ 33) | (lastCallIndex & 33)) << 1) - ((~lastCallIndex & 33) | (lastCallIndex & ~33));
        callIndex = step % 128;
        // An even entry sum throws immediately; with lastCallIndex at 0 the sum is 33, which is
        // odd, so the method continues.
        if (step % 2 == 0) {
            throw null;
        }
        if (callback == null) {
            step = (((lastCallIndex ^ 57) | (lastCallIndex & 57)) << 1) - ((~lastCallIndex & 57) | (lastCallIndex & ~57));
            callIndex = step % 128;
            if (step % 2 != 0) {
                // Even with no callback, an analytics event flagged MISSING_CALLBACK and tagged
                // with the type is dispatched, but nothing is registered on the bus.
                EventBuilder.createRequest(Channel.REPORT_CVM_FAILURE, AnalyticsAction.STARTED).withFailure(Failure.MISSING_CALLBACK).setText(AnalyticsKey.CVM_TYPE, cvmType.name()).dispatch();
            } else {
                EventBuilder.createRequest(Channel.REPORT_CVM_FAILURE, AnalyticsAction.STARTED).withFailure(Failure.MISSING_CALLBACK).setText(AnalyticsKey.CVM_TYPE, cvmType.name()).dispatch();
                int x = 30 / 0;
            }
        } else if (SessionHelper.isAvailable()) {
            // The STARTED event is dispatched before the CvmTypeWrapper is registered, so the
            // event is sent even if registration then throws.
            EventBuilder.createRequest(Channel.REPORT_CVM_FAILURE, AnalyticsAction.STARTED).setText(AnalyticsKey.CVM_TYPE, cvmType.name()).dispatch();
            EventBus2.getOrCreateDefaultBus().register(new CvmTypeWrapper(cvmType, callback));
            step = (((callIndex ^ 91) | (callIndex & 91)) << 1) - ((~callIndex & 91) | (callIndex & ~91));
            lastCallIndex = step % 128;
        } else {
            step = (((lastCallIndex ^ 7) | (lastCallIndex & 7)) << 1) - ((~lastCallIndex & 7) | (lastCallIndex & ~7));
            callIndex = step % 128;
            // Without a session only the failure report happens; no analytics event is dispatched
            // on this branch.
            SessionHelper.handleFailure(Channel.REPORT_CVM_FAILURE, callback);
            step = (((callIndex ^ 7) | (callIndex & 7)) << 1) - ((~callIndex & 7) | (callIndex & ~7));
            lastCallIndex = step % 128;
        }
        step = (((lastCallIndex ^ 63) | (lastCallIndex & 63)) << 1) - ((~lastCallIndex & 63) | (lastCallIndex & ~63));
        callIndex = step % 128;
    }

    // --- Utility ---

    // Decodes an obfuscated string two chars at a time; the first decoded char holds the length.
    private static String decodeString(String obfuscated) {
        // Decoding works in place on pairs: each pair is copied into a two-char buffer,
        // transformed by CharCipher.mix with the four key chars, and written back to the same
        // positions in output.
        char[] chars = null;
        if (obfuscated != null) {
            int step = (((lastCallIndex ^ 83) | (lastCallIndex & 83)) << 1) - ((~lastCallIndex & 83) | (lastCallIndex & ~83));
            callIndex = step % 128;
            // On an even sum the input is converted and then an ArithmeticException is raised, so
            // decoding proceeds only on an odd sum.
            if (step % 2 != 0) {
                chars = obfuscated.toCharArray();
            } else {
                chars = obfuscated.toCharArray();
                int x = 86 / 0;
            }
        }
        // output has the same length as the input, since every input char is replaced by exactly
        // one decoded char.
        char[] output = new char[chars.length];
        char[] buffer = new char[2];

        int index = 0;
        // The loop reads two chars per step, so the input length must be even; an odd length makes
        // index+1 run past the end and throws ArrayIndexOutOfBoundsException.
        while (index < chars.length) {
            int step = (((callIndex ^ 83) | (callIndex & 83)) << 1) - ((~callIndex & 83) | (callIndex & ~83));
            lastCallIndex = step % 128;
            buffer[0] = chars[index];
            buffer[1] = chars[index + 1];
            CharCipher.mix(buffer, keyCharD, keyCharA, keyCharB, keyCharC);
            output[index] = buffer[0];
            output[index + 1] = buffer[1];
            index += 2;
        }

        // The first decoded char is the length, so if output[0] is 4 the result is output[1]
        // through output[4], and any chars after that are dropped.
        int length = output[0];
        return new String(output, 1, length);
    }

    /**
     * Registers a BiometricCvmTask carrying the card id, type, callback and BiometricInfo when a
     * session exists, skips a null callback, and otherwise reports the failure.
     */
    public static void submitBiometricCvmRequest(CvmType cvmType, String cardId, Callback callback, BiometricInfo biometricInfo) {
        int step = (((callIndex ^ 41) | (callIndex & 41)) << 1) - ((~callIndex & 41) | (callIndex & ~41));
        lastCallIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        if (callback == null) {
            step = (((lastCallIndex ^ 49) | (lastCallIndex & 49)) << 1) - ((~lastCallIndex & 49) | (lastCallIndex & ~49));
            callIndex = step % 128;
        } else if (!SessionHelper.isAvailable()) {
            step = ArithmeticUtil.combine(callIndex, 59, 1, 0, 1);
            lastCallIndex = step % 128;
            // The failure is reported under the SUBMIT_CVM_TASK channel, the same channel
            // submitCvmTask uses, rather than a channel of its own.
            SessionHelper.handleFailure(Channel.SUBMIT_CVM_TASK, callback);
            step = (((callIndex ^ 49) | (callIndex & 49)) << 1) - ((~callIndex & 49) | (callIndex & ~49));
            lastCallIndex = step % 128;
        } else {
            EventBus2.getOrCreateDefaultBus().register(new BiometricCvmTask(cardId, cvmType, callback, biometricInfo));
            step = (((callIndex ^ 81) | (callIndex & 81)) << 1) - ((~callIndex & 81) | (callIndex & ~81));
            lastCallIndex = step % 128;
        }
        // This final counter step runs on every branch, and no parity check follows it, so the
        // method always returns normally from here.
        step = (((lastCallIndex ^ 11) | (lastCallIndex & 11)) << 1) - ((~lastCallIndex & 11) | (lastCallIndex & ~11));
        callIndex = step % 128;
    }
}
