/*
 * Runs a card enrollment flow through one shared handler. startEnrollment checks a global device
 * setting, passes the PIN bytes through the cipher helper, keeps the two results as cardToken and
 * cardSecret, and posts an ENROLL_CARD transfer request on the default event bus. The event
 * handlers read that stored state later: provision needs the saved request model and cardToken,
 * and requestCardUpdate needs cardSecret, so startEnrollment has to run first for them to see real
 * values. Failures go back either as EventMessage posts on the bus or through the responder or
 * callback passed in. reset, also called by onComplete, clears the stored card state.
 */
package app.payment;

import android.content.Context;
import android.provider.Settings;

import app.util.BitOps;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.generic.common.model.ModelException;
import com.cysafen.cbp.usecase.enrollment.add.card.model.EnrollmentRequest;
import com.cysafen.cbp.usecase.enrollment.add.card.model.EnrollmentState;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides reset and onComplete from BaseUseCase and calls schedule and cancel, which it inherits
 * rather than declares.
 */
public class CardEnrollmentHandler2 extends BaseUseCase {

    /**
     * Created lazily by getInstance and static, so every caller shares one handler and therefore
     * one set of card fields.
     */
    private static CardEnrollmentHandler2 instance = null;
    // Counters that steer the opaque branch checks.
    private static int branchCounter = 0;
    private static int branchSeed = 1;


    /**
     * Lookup table for decryptString: each input value, adjusted by the bias, indexes this array,
     * and the char found minus offset becomes one output char.
     */
    private static char[] charTable = {};
    private static boolean isEncrypt = true;

    /**
     * Checked before isEncrypt: when set, decryptString reads the bytes of str; otherwise
     * isEncrypt picks the chars of str2, and failing both the int array is read.
     */
    private static boolean changeAlgorithm = true;
    /**
     * Subtracted from every table entry that decryptString reads.
     */
    private static int offset = 67;


    /**
     * Built in startEnrollment from element 0 of the cipher helper's result; it goes into the
     * account data that provision sends, and reset sets it to empty.
     */
    private String cardToken;
    /**
     * Built from element 1 of the same result; requestCardUpdate sends it, so it is null before
     * the first enrollment and empty after reset.
     */
    private String cardSecret;
    /**
     * Request saved by startEnrollment; provision checks it for null and turns its token into an
     * EnrollmentState name.
     */
    private EnrollmentRequest cardModel;

    /**
     * Creates the shared handler on the first call and returns that same object on later calls,
     * while also advancing the static counters.
     */
    public static CardEnrollmentHandler2 getInstance() {
        int next = branchSeed + 22 - 1;
        branchCounter = next % 128;
        boolean missing;
        if (next % 2 != 0) {
            CardEnrollmentHandler2 current = instance;
            int trap = 98 / 0;
            missing = current == null;
        } else {
            missing = instance == null;
        }
        if (missing) {
            instance = new CardEnrollmentHandler2();
            int counter = branchCounter;
            int mixed = (counter ^ 0xb) - ~((counter & 0xb) << 1) - 1;
            branchSeed = mixed % 128;
        }
        CardEnrollmentHandler2 current = instance;
        int seed = branchSeed;
        int low = seed & 0x47;
        int sum = low + (seed ^ 0x47 | low);
        branchCounter = sum % 128;
        if (sum % 2 != 0) {
            int trap = 25 / 0;
            return current;
        }
        return current;
    }


    // Decodes a string through the character table, reading the input back to front.
    private static String decryptString(final int[] ints, int bias, String str, String str2) {
        try {
            int next = branchSeed + 15;
            branchCounter = next % 128;
            int i = 0;
            char[] charArray = null;
            if (str2 != null) {
                charArray = str2.toCharArray();
                int step = branchCounter + 65;
                branchSeed = step % 128;
            }
            byte[] bArr = null;
            if (str != null) {
                int step = branchCounter + 67;
                branchSeed = step % 128;
                bArr = str.getBytes("");
            }
            char[] table = charTable;
            int shift = offset;
            // Byte mode adds the bias before the lookup; for an input of length 4, temp[0] comes
            // from bArr[3] and temp[3] from bArr[0].
            if (changeAlgorithm) {
                int length = bArr.length;
                char[] temp = new char[length];
                int step = branchCounter + 125;
                branchSeed = step % 128;
                for (; i < length; i++) {
                    temp[i] = (char) (table[bArr[(length - 1) - i] + bias] - shift);
                }
                return new String(temp);
            }
            // Char mode reads str2 in the same reversed order but subtracts the bias instead of
            // adding it.
            if (isEncrypt) {
                int step = branchSeed + 107;
                branchCounter = step % 128;
                int length = charArray.length;
                char[] temp = new char[length];
                for (; i < length; i++) {
                    temp[i] = (char) (table[charArray[(length - 1) - i] - bias] - shift);
                }
                return new String(temp);
            }
            // The int array is read reversed as well, with the bias subtracted.
            int length = ints.length;
            char[] temp = new char[length];
            for (; i < length; i++) {
                temp[i] = (char) (table[ints[(length - 1) - i] - bias] - shift);
            }
            return new String(temp);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    @Override
    public void reset() {
        int counter = branchCounter;
        int left = (counter ^ 0x21 | counter & 0x21) << 1;
        int right = -(~counter & 0x21 | counter & ~0x21);
        int sum = (left ^ right) + ((right & left) << 1);
        int seed = sum % 128;
        branchSeed = seed;
        if (sum % 2 != 0) {
            cardToken = "";
            cardSecret = "";
            cardModel = null;
            int next = ((seed | 0x73) << 1) - (seed ^ 0x73);
            branchCounter = next % 128;
            if (next % 2 == 0) {
                return;
            }
            throw null;
        }
        cardToken = "";
        cardSecret = "";
        cardModel = null;
        throw null;
    }

    /**
     * Builds the text from the simple name of a Class obtained by reflectively calling a
     * no-argument Object method whose name comes from decryptString.
     */
    @Override
    public String toString() {
        try {
            int seed = branchSeed;
            int mixed = (seed ^ 0xd) + ((seed & 0xd) << 1);
            int counter = mixed % 128;
            branchCounter = counter;
            if (mixed % 2 == 0) {
                int next = ((counter | 0x1b) << 1) - ~-(counter ^ 0x1b) - 1;
                branchSeed = next % 128;
                Class<?> type;
                try {
                    type = (Class<?>) (next % 2 == 0
                            ? Object.class.getMethod(decryptString(null, 9, "", null).intern(), (Class<?>[]) null).invoke(this, (Object[]) null)
                            : Object.class.getMethod(decryptString(null, 127, "", null).intern(), (Class<?>[]) null).invoke(this, (Object[]) null));
                } catch (Throwable e) {
                    // Method.invoke wraps whatever the called method throws in an
                    // InvocationTargetException; rethrowing the cause lets callers see the
                    // original exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                String simpleName = type.getSimpleName();
                int current = branchSeed;
                int raised = ((current | 0x4e) << 1) - (current ^ 0x4e);
                int lowered = (raised & ~0) + (raised | 0xffffffff);
                branchCounter = lowered % 128;
                if (lowered % 2 == 0) {
                    return simpleName;
                }
                throw null;
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onComplete() {
        // Reports completion to the bus as an UNKNOWN failure, then clears the card state through
        // reset.
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.DEFDATA, Failure.UNKNOWN));
        reset();
        int next = branchCounter + 54 - 1;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Entry point of the flow; the caller's pinLst is overwritten with zeros once the cipher
     * helper has returned, so the array must not be reused afterwards.
     */
    public void startEnrollment(final byte[] pinLst, final EnrollmentRequest request) {
        int counter = branchCounter;
        int mixed = (counter ^ 0x5d) + ((counter & 0x5d) << 1);
        branchSeed = mixed % 128;
        try {
            // Reads a global setting, named by a decoded string, as an int; a value of 0 or a
            // missing setting posts DEVICE_UNSECURED and returns before any key work or state
            // change.
            if (Settings.Global.getInt(AppContext.requireContext().getContentResolver(), decryptString(null, 127, "", null).intern()) == 0) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.DEFDATA, Failure.DEVICE_UNSECURED));
                int current = branchCounter;
                int step = (current & 3) + (current | 3);
                branchSeed = step % 128;
                return;
            }
        } catch (Settings.SettingNotFoundException unused) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.DEFDATA, Failure.DEVICE_UNSECURED));
            return;
        }

        int current = branchCounter;
        int left = (current ^ 0x4f | current & 0x4f) << 1;
        int right = -(~current & 0x4f | current & ~0x4f);
        int sum = ((left | right) << 1) - (right ^ left);
        branchSeed = sum % 128;
        schedule();
        cardModel = request;
        try {
            // The PEM text and the stored session value are the two inputs that go with the PIN
            // bytes into sendData.
            String registry = ServiceLocator3.getLogger().getConfidentialityPem();
            String sessionKey = ServiceLocator3.getSessionManager().getStoredValue();
            // Element 0 of the returned list becomes cardToken and element 1 cardSecret; a list
            // with fewer than two entries throws IndexOutOfBoundsException out of this method.
            List<byte[]> unwrap = ServiceLocator.getCipherHelper().sendData(pinLst, registry, sessionKey);
            Arrays.fill(pinLst, (byte) 0);
            this.cardToken = Codec.bytesToString(unwrap.get(0));
            this.cardSecret = Codec.bytesToString(unwrap.get(1));
            // The listener's onFailure forwards the failure to the bus and then calls cancel on
            // the enclosing handler.
            TransferRequest transferRequest = new TransferRequest(CommandType.ENROLL_CARD, new FailureListener4() {
                // Counters belonging to the listener class, kept apart from the handler's own.
                private static int listenerSeed = 1;
                private static int listenerCounter;

                @Override
                @CallbackMarker
                public void onFailure(Failure failure) {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.DEFDATA, failure));
                    CardEnrollmentHandler2.this.cancel();
                    int next = listenerCounter + 73;
                    listenerSeed = next % 128;
                    if (next % 2 != 0) {
                        return;
                    }
                    throw null;
                }


                @Override
                @CallbackMarker2
                public void onCancel() {
                    int seed = listenerSeed;
                    int next = ((seed | 0x21) << 1) - (seed ^ 0x21);
                    listenerCounter = next % 128;
                    if (next % 2 == 0) {
                        return;
                    }
                    throw null;
                }

            }, ServiceLocator.getAch().getParams());
            // Hands the ENROLL_CARD command, with the listener and the current parameters, to the
            // subscribers of the bus.
            EventBus2.getOrCreateDefaultBus().post(transferRequest);
            int step = branchCounter + 84;
            int adjusted = (step & ~0) + (step | 0xffffffff);
            branchSeed = adjusted % 128;
        } catch (UnsupportedEncodingException unused2) {

            // Errors end here as bus events rather than exceptions: UnsupportedEncodingException
            // maps to INTERNAL, and ModelException or IOException to NETWORK.
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.DEFDATA, Failure.INTERNAL));

        } catch (ModelException | IOException unused3) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.DEFDATA, Failure.NETWORK));
        }
        int seed = branchSeed;
        int raised = ((seed | 0x5a) << 1) - (seed ^ 0x5a);
        int lowered = ~raised + ((raised & ~0) << 1);
        branchCounter = lowered % 128;
    }


    @EventHandler
    public void provision(final Request request, final JsonResponder responder) {
        int next = branchCounter + 34;
        int adjusted = (next & ~0) + (next | 0xffffffff);
        branchSeed = adjusted % 128;
        try {
            // Declares the checked exception so the catch below can handle it.
            if (false) {
                throw (ModelException) null;
            }
            Context requireContext = AppContext.requireContext();
            // A request that contains null, or a null saved model, reports DENIED to the responder
            // and ends the call.
            boolean denied = ObjectUtils.containsNull(request);
            if (!denied) {
                int counter = branchCounter;
                int step = ((counter | 0x47) << 1) - (counter ^ 0x47);
                branchSeed = step % 128;
                if (step % 2 == 0) {
                    Object[] objArr = new Object[1];
                    objArr[1] = this.cardModel;
                    denied = ObjectUtils.containsNull(objArr);
                } else {
                    denied = ObjectUtils.containsNull(this.cardModel);
                }
            }
            if (denied) {
                responder.reportError(Failure.DENIED);
                int seed = branchSeed;
                int flipped = seed ^ 0xd;
                int doubled = (seed & 0xd | flipped) << 1;
                int negated = -flipped;
                int sum = (doubled & negated) + (doubled | negated);
                branchCounter = sum % 128;
                return;
            }

            // From here each check that returns true posts the combined DEFDATA and EMPTYDATA
            // event instead of calling the server; the account is built only when every check
            // returns false.
            boolean unsupported = ConnectivityCheck.checkConnectivity(requireContext);
            if (!unsupported) {
                int masked = BitOps.mask(branchSeed, 54, 0, 1);
                branchCounter = masked % 128;
                if (masked % 2 != 0) {
                    DeviceSupportChecker.isSupported(requireContext);
                    throw null;
                }
                unsupported = DeviceSupportChecker.isSupported(requireContext) || FingerprintSupport.isSupported(requireContext);
                if (!unsupported) {
                    boolean blocked = FeatureFlags2.isActive();
                    if (!blocked) {
                        int counter = branchCounter;
                        int low = counter & 0x53;
                        int high = counter | 0x53;
                        int sum = (low & high) + (high | low);
                        branchSeed = sum % 128;
                        if (sum % 2 == 0) {
                            ConnectivityChecker.isOnline(requireContext);
                            throw null;
                        }
                        blocked = ConnectivityChecker.isOnline(requireContext);
                        if (!blocked) {
                            int seed = branchSeed;
                            int step = (seed & 9) + (seed | 9);
                            branchCounter = step % 128;
                            blocked = InstallChecker.isAvailable(requireContext);
                            if (!blocked) {
                                String deviceId = ServiceLocator.getDeviceInfo().getDeviceId();
                                String appId = ServiceLocator.getAppInfo().getAppId();
                                // EnrollmentState.valueOf throws IllegalArgumentException when the
                                // saved model's token is not a constant name, and the Exception
                                // catch below reports that as INTERNAL.
                                MpaAccount mpaAccount = new MpaAccount(request.getCardNumber(), request.getExpiryDate(), deviceId, appId, EnrollmentState.valueOf(cardModel.getToken()).name(), cardToken);
                                ApiService4.ApiCaller.newDecryptor().createCaller().execute(deviceId, request, responder, CardOperation.VTS, mpaAccount.toJson());
                                int done = branchSeed + 76 - 1;
                                branchCounter = done % 128;
                            }
                        }
                    }
                    if (blocked) {
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.combine(CardData.DEFDATA, CardData.EMPTYDATA)));
                        int counter = branchCounter;
                        int step = ((counter | 0x2f) << 1) - (~counter & 0x2f | counter & ~0x2f);
                        branchSeed = step % 128;
                    }
                }
            }
            if (unsupported) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.combine(CardData.DEFDATA, CardData.EMPTYDATA)));
                int seed = branchSeed;
                int flipped = seed & ~0x19 | ~seed & 0x19;
                int doubled = -(-((seed & 0x19) << 1));
                int sum = ((flipped | doubled) << 1) - (doubled ^ flipped);
                branchCounter = sum % 128;
            }
            int counter = branchCounter;
            int flipped = counter & ~0x1f | ~counter & 0x1f;
            int doubled = (counter & 0x1f) << 1;
            int sum = (flipped ^ doubled) + ((doubled & flipped) << 1);
            branchSeed = sum % 128;
        } catch (ModelException unused) {
            responder.reportError(Failure.NETWORK);
        } catch (Exception unused2) {
            responder.reportError(Failure.INTERNAL);
        }
        int seed = branchSeed;
        int low = seed & 0x17;
        int rest = (seed | 0x17) & ~low;
        int doubled = low << 1;
        int sum = (rest ^ doubled) + ((rest & doubled) << 1);
        branchCounter = sum % 128;
    }

    @EventHandler
    public void requestCardUpdate(final String str, final Request request, final ResultCallback3 callback) {
        try {
            // Declares the checked exception so the catch below can handle it.
            if (false) {
                throw (ModelException) null;
            }
            String deviceId = ServiceLocator.getDeviceInfo().getDeviceId();
            String appId = ServiceLocator.getAppInfo().getAppId();
            MpaAccount mpaRequest = new MpaAccount(request.getCardNumber(), request.getExpiryDate(), deviceId, appId, str, cardSecret);
            PaymentService3.PaymentTask.newBuilder().create().execute(deviceId, request, callback, CardOperation.VTS, mpaRequest.toJson());
            int counter = branchCounter;
            int low = counter & 0x1d;
            int sum = low + (counter ^ 0x1d | low);
            branchSeed = sum % 128;
        } catch (ModelException unused) {
            // Errors go to the callback: NETWORK for ModelException and INTERNAL for every other
            // Exception.
            callback.reportFailure(Failure.NETWORK);
        } catch (Exception unused2) {
            callback.reportFailure(Failure.INTERNAL);
        }
        int seed = branchSeed;
        int next = ((seed | 0x2b) << 1) - (seed ^ 0x2b);
        branchCounter = next % 128;
    }

    /**
     * T is inferred as an unchecked type at each call site and erased at run time, so the cast
     * does no check and any Throwable leaves undeclared; the RuntimeException return type lets
     * callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Base for callbacks that report failures and responses through a request builder.
     */
    public abstract static class ResultCallback3 extends ParameterHolder {

        /**
         * Built once per callback with the payment channel, the view action and the service
         * context's parameters as they were at construction time.
         */
        private final EventBuilder.RequestBuilder reporter;

        public ResultCallback3() {
            super();
            this.reporter = EventBuilder.createRequest(Channel.PAYMENT, AnalyticsAction.VIEW)
                    .setParameters(ServiceLocator.getAch().getServiceContext().getParameters())
                    .prepareRequest();
        }

        public void reportFailure(final Failure failure) {
            // Adds the failure to the shared builder and sends it.
            reporter.withFailure(failure).send();
        }

        public void reportResponse(final JSONObject resp) {
            // Sets the response field on the same builder and sends it.
            reporter.setField(AnalyticsKey.RESPONSE, resp).send();
        }
    }

    /**
     * Tells the server a card was enrolled with new keys (ReplenishmentHandler): the session and
     * the card go out through ApiService7, the answer to the callback.
     */
    public void enroll(String sessionId, String cardId, EnrollmentCallback callback) throws JSONException {
        // A JSONException thrown while building the body reaches the caller, as the signature
        // declares.
        ApiService7.RequestSender.createDecoder().create().sendRequest(callback,
                new JsonRequest(com.cysafen.cbp.generic.common.model.ComponentIdentifier.CARD, sessionId, cardId).toJson());
    }
}
