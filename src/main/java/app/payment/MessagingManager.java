/*
 * Manages the push-messaging token used by the payment flow. One shared instance holds a
 * preferences-backed store, the app context and a FirebaseApp that is created lazily. fetchToken
 * asks Firebase Messaging for the token and reports the result to a ResultCallback7.
 * checkStoredToken, registerToken and refresh wrap that call so the token is saved and their own
 * listeners are notified. sendRequest sends the saved token with card data and the session id.
 * Firebase options and failure-message text are built at run time by three private char-decoding
 * helpers.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.content.Context;

import app.util.ArrayUtil;
import com.google.android.gms.tasks.OnFailureListener;
import app.util.HeaderUtil;
import com.google.android.gms.tasks.OnSuccessListener;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.infrastructure.messaging.service.PreferencesStore;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagingManager {

    public static final String nullValue = null;

    /**
     * These four keys are passed to CharCipher.mix in decodeString in the order B, D, C, A.
     */
    private static char xorKeyA = '\u2a25';
    private static char xorKeyB = '\u6075';
    private static char xorKeyC = '\u707c';
    private static char xorKeyD = '\ub22a';

    /**
     * decodeFromTable reads its source chars from this table starting at a given offset, and mixes
     * each with handlerTableKey.
     */
    private static char[] handlerTable = {};
    private static long handlerTableKey = 2090395344518921741L;

    /**
     * These are per-call keys for decodeWithKey: the fetchToken failure listener uses the first,
     * requestToken the second and storeToken the third.
     */
    private static final long TOKEN_FAILURE_KEY = -4444103032354915934L;
    private static final long REQUEST_TOKEN_KEY = -6105731931910321557L;
    private static final long STORE_TOKEN_KEY = -8513987786736592952L;

    /**
     * getInstance creates this on its first call and returns the same object after that.
     */
    private static MessagingManager instance;

    private final PreferencesStore messagingService;
    private Context context;
    /**
     * sendRequest, checkStoredToken and getStoredToken overwrite this, and registerToken sets it
     * to null before it asks for a new token.
     */
    private String storedToken;
    private FirebaseApp firebaseApp;

    /**
     * The context is captured once here and reused through the field, while registerToken, refresh
     * and the token callbacks read AppContext again each time.
     */
    private MessagingManager() {
        this.messagingService = new PreferencesStore();
        this.context = AppContext.requireContext();
    }

    /**
     * Instance methods and the anonymous callbacks, through MessagingManager.this, reach the store
     * by this accessor.
     */
    public static PreferencesStore getMessagingService(MessagingManager obj) {
        return obj.messagingService;
    }

    public static MessagingManager getInstance() {
        if (instance == null) {
            instance = new MessagingManager();
        }
        return instance;
    }

    /**
     * Builds a SimpleRequest JSON from card number, expiry date, session id and stored token, then
     * hands it to the remote call. Only JSONException and ApiException are turned into listener
     * failures, JSON_ERROR and SESSION_ERROR, and any other exception propagates to the caller.
     */
    public void sendRequest(CardRequest request, ResultCallback listener) {
        try {
            storedToken = getMessagingService(this).getStoredValue(context);
            // When the value from getStoredValue is empty, the one from readValue is sent instead.
            if (storedToken.isEmpty()) {
                storedToken = getMessagingService(this).readValue(context);
            }
            JSONObject message = (new SimpleRequest(
                    request.getCardNumber(),
                    request.getExpiryDate(),
                    ServiceLocator.getSession().getSessionId(),
                    storedToken)).toJson();

            // The listener goes into execute, so the remote call reports its own outcome, and this
            // method reports only local failures.
            RemoteApi3.ApiCall.builder().build().execute(ServiceLocator.getSession().getSessionId(), request, listener, message);
        } catch (JSONException e) {
            listener.onFailure(Failure.JSON_ERROR);
        } catch (ApiException e) {
            listener.onFailure(Failure.SESSION_ERROR);
        }
    }

    /**
     * Creates a named FirebaseApp from decoded options once and caches it. Any exception is
     * rethrown as InitialisationException, with a decoded prefix before the cause's message. If
     * creation fails the field stays null, so the next call tries again.
     */
    public FirebaseApp getFirebaseApp() throws InitialisationException {
        if (firebaseApp == null) {
            try {
                firebaseApp = FirebaseApp.initializeApp(
                        context,
                        new FirebaseOptions.Builder()
                                .setApiKey(decodeString("").intern())
                                .setProjectId(decodeString("").intern())
                                .setApplicationId(decodeString("").intern())
                                .setGcmSenderId(decodeString("").intern())
                                .build(),
                        decodeString("").intern());
            } catch (Exception e) {
                throw new InitialisationException(decodeString("").intern() + e.getMessage());
            }
        }
        return firebaseApp;
    }

    /**
     * An empty saved token ends the check with TOKEN_MISSING. Otherwise a ResultHolder is filled
     * from the failure result and the network checker. isPresent() leads on to storeToken, and its
     * absence reports result.get(), the same reading registerToken uses.
     */
    public void checkStoredToken(PaymentCallback listener) {
        storedToken = getMessagingService(this).readValue(context);
        if (storedToken.isEmpty()) {
            listener.onFailure(Failure.TOKEN_MISSING);
            return;
        }
        ResultHolder<Failure> result = ServiceLocator.getFailureResult();
        result.set(FailureResult2.getInstance()).set(NetworkChecker.getInstance(context));
        if (result.isPresent()) {
            storeToken(listener);
        } else {
            listener.onFailure(result.get());
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void fetchToken(ResultCallback7 callback) {
        // The decoded text is not kept; the call only runs the decoder.
        decodeString("").intern();
        try {
            // The success listener runs on the TaskRunner executor. The failure listener is added
            // without an executor, so under the Play services Task API it runs on the main thread.
            getFirebaseApp().get(FirebaseMessaging.class).getToken().addOnSuccessListener(TaskRunner.getExecutor(), new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String token) {
                    handleToken(token);
                }

                // If callback.onSuccess throws NullPointerException or RuntimeExecutionException,
                // that callback also receives onFailure, with a decoded prefix and the exception
                // message.
                public void handleToken(String token) {
                    try {
                        callback.onSuccess(token);
                    } catch (NullPointerException | RuntimeExecutionException e) {
                        StringBuilder errorMessage = new StringBuilder(decodeFromTable(66, 0, '\uf48c').intern());
                        errorMessage.append(e.getMessage());
                        callback.onFailure(
                                new Failure(Failure.Type.MESSAGING_FAILURE, errorMessage.toString()));
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    StringBuilder errorMessage = new StringBuilder(decodeWithKey("", TOKEN_FAILURE_KEY).intern());
                    errorMessage.append(exception.getMessage());
                    callback.onFailure(
                            new Failure(Failure.Type.MESSAGING_FAILURE, errorMessage.toString()));
                }
            });
        } catch (Exception e) {
            StringBuilder failureMessage = new StringBuilder(decodeString("").intern());
            failureMessage.append(e.getMessage());
            callback.onFailure(
                    new Failure(Failure.Type.MESSAGING_FAILURE, failureMessage.toString()));
        }
    }

    public void clearCache() {
        getMessagingService(this).clearPreferences(context);
    }

    /**
     * Here the token is used only for the analytics event, encoded by the token encoder. On a
     * failure result, the reporter is told and an event carrying the app id, sender id and failure
     * is sent. Otherwise a new token is requested.
     */
    public void registerToken(String token, FailureReporter3 reporter) {
        Context ctx = AppContext.requireContext();
        ResultHolder<Failure> result = ServiceLocator.getFailureResult();
        result.set(FailureResult2.getInstance()).set(NetworkChecker.getInstance(ctx));
        if (!result.isPresent()) {
            reporter.reportFailure(result.get());
            EventBuilder.createRequest(Channel.MESSAGING, AnalyticsAction.SEND_TOKEN)
                    .setValue(ServiceLocator.getTokenEncoder().encode(token))
                    .setField(AnalyticsKey.APP_ID, ServiceLocator.getEnvironment().getConfig().getAppId())
                    .setField(AnalyticsKey.SENDER_ID, ServiceLocator.getEnvironment().getConfig().getSenderId())
                    .withFailure(result.get())
                    .send();
        } else {
            storedToken = null;
            requestToken(reporter);
        }
    }

    /** Fetches the messaging token again and keeps it. */
    public void refresh() {
        fetchToken(new ResultCallback7() {
            @Override
            public void onSuccess(String token) {
                getMessagingService(MessagingManager.this).saveValue(AppContext.requireContext(), token);
            }

            // Failures are dropped, so refresh gives the caller no signal either way.
            @Override
            public void onFailure(Failure failure) {
            }
        });
    }

    public void deleteToken() {
        getMessagingService(this).saveCurrentValue(context);
    }

    @SuppressLint("StaticFieldLeak")
    private void requestToken(FailureReporter3 reporter) {
        fetchToken(new ResultCallback7() {
            @Override
            public void onSuccess(String token) {
                try {
                    getMessagingService(MessagingManager.this).saveKeyValue(AppContext.requireContext(), token);
                    if (token != null && token.length() > 0) {
                        reporter.flush();
                    } else {
                        reporter.reportFailure(new Failure(Failure.Type.MESSAGING_FAILURE, decodeWithKey("", REQUEST_TOKEN_KEY).intern()));
                    }
                } catch (NullPointerException | RuntimeExecutionException e) {
                    StringBuilder errorMessage = new StringBuilder(decodeWithKey("", REQUEST_TOKEN_KEY).intern());
                    errorMessage.append(e.getMessage());
                    reporter.reportFailure(new Failure(Failure.Type.MESSAGING_FAILURE, errorMessage.toString()));
                }
            }

            @Override
            public void onFailure(Failure failure) {
                reporter.reportFailure(failure);
            }
        });
    }

    /**
     * Updates the field as a side effect. An empty stored value is returned as the empty literal,
     * so the caller always gets readValue's content.
     */
    public String getStoredToken() {
        storedToken = getMessagingService(this).readValue(context);
        return storedToken.isEmpty() ? "" : storedToken;
    }

    @SuppressLint("StaticFieldLeak")
    private void storeToken(PaymentCallback listener) {
        fetchToken(new ResultCallback7() {
            @Override
            public void onSuccess(String token) {
                StringBuilder successMessage = new StringBuilder(decodeWithKey("", STORE_TOKEN_KEY).intern());
                try {
                    Context ctx = AppContext.requireContext();
                    String previousToken = getMessagingService(MessagingManager.this).readValue(ctx);
                    if (!previousToken.equals(token)) {
                        successMessage.append(decodeWithKey("", STORE_TOKEN_KEY).intern());
                        listener.onFinish();
                        // This save runs after onFinish, so if it throws, the listener receives
                        // both onFinish and onFailure.
                        getMessagingService(MessagingManager.this).saveValue(ctx, token);
                    }
                } catch (Exception e) {
                    // The failure text joins the exception with the normalized decoded message
                    // built so far.
                    listener.onFailure(
                            new Failure(Failure.Type.MESSAGING_FAILURE, ArrayUtil.concat(e, HeaderUtil.normalize(successMessage.toString()))));
                }
            }

            @Override
            public void onFailure(Failure failure) {
                listener.onFailure(failure);
            }
        });
    }

    /**
     * Reads the input two chars at a time, so its length must be even. Each pair goes through
     * CharCipher.mix with the four static keys. For example, a six-char input decodes to six
     * chars, and if the first is 3, the result is chars 1 to 3.
     */
    private static String decodeString(String input) {
        char[] chars = input != null ? input.toCharArray() : null;
        char[] output = new char[chars.length];
        char[] buffer = new char[2];
        int outputIndex = 0;
        while (outputIndex < chars.length) {
            buffer[0] = chars[outputIndex];
            buffer[1] = chars[outputIndex + 1];
            CharCipher.mix(buffer, xorKeyB, xorKeyD, xorKeyC, xorKeyA);
            output[outputIndex] = buffer[0];
            output[outputIndex + 1] = buffer[1];
            outputIndex += 2;
        }
        // the first decoded char holds the length of the text that follows it
        return new String(output, 1, output[0]);
    }

    /**
     * LongKeyCipher.transform produces the chars first, and the result drops the first four, so
     * the input must decode to at least four chars.
     */
    private static String decodeWithKey(String input, long key) {
        char[] chars = input != null ? input.toCharArray() : null;
        char[] output = LongKeyCipher.transform(key, chars);
        // the first four decoded chars are mixed into each following char
        for (int index = 4; index < output.length; index++) {
            // At index 6 this XORs output[2] and 2*key into the char. The cast keeps only the low
            // 16 bits of the long product.
            output[index] = (char) (output[index] ^ output[index % 4] ^ (index - 4) * key);
        }
        return new String(output, 4, output.length - 4);
    }

    /**
     * Builds length chars from handlerTable starting at offset. Char i is XORed with
     * i*handlerTableKey and the given key, so char 0 gets only the key. The char cast keeps the
     * low 16 bits.
     */
    private static String decodeFromTable(int length, int offset, char key) {
        char[] output = new char[length];
        for (int index = 0; index < length; index++) {
            output[index] = (char) (handlerTable[offset + index] ^ index * handlerTableKey ^ key);
        }
        return new String(output);
    }
}
