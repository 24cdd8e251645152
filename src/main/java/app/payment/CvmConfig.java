/*
 * Runs a two-step, server-backed CVM key setup and provides the byte transform used in card
 * operations. setCallback stores the handler and headers, runs status, device and connectivity
 * checks, and on success starts a SendTask for the card label with onSendCallback. The first reply
 * is stored through the alternate path and sent again with onDataCallback, whose reply is stored
 * as primary before onFinished. Calls into keyStore, the data stores and cryptoEngine hold
 * SharedLock2.lock, and the static stepIndex and stepCounter are shared by every instance.
 */
package app.payment;

import android.annotation.SuppressLint;

import app.util.Analytics;
import app.util.BitOps2;
import app.util.Telemetry;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CvmConfig implements CryptoTransform {
    private CardReader cardReader = new CardReader();
    private DataStore dataStore = new DataStore();
    /**
     * reset passes the app context to this bridge's d, and persistAlternate passes the reply data
     * to its e, both under SharedLock2.lock.
     */
    private NativeBridge keyStore = new NativeBridge();
    /**
     * A second DataStore, separate from dataStore: persistPrimary writes through this one, while
     * InitTask reads the primary data through getDataStore, which returns dataStore.
     */
    private DataStore cryptoHelper = new DataStore();
    private CryptoEngine cryptoEngine = new CryptoEngine();
    private static boolean nativeLoaded;
    protected static CryptoTransform instance;
    /**
     * Null until setCallback fills it from the header provider; it supplies the analytics
     * parameters in the persist methods and, through getHeaders, in InitTask and SendTask.
     */
    private Map<String, String> headers;
    /**
     * Set by InitTask to the loaded primary data through setResponseBytes; both the first send and
     * the second send in onSendCallback use this same payload.
     */
    private byte[] responseBytes;
    /**
     * Every outcome of both callbacks, success or failure, is reported to this handler, so
     * setCallback must have run before any reply arrives.
     */
    private FailureHandler resultHandler;
    private static char[] cipherTable;
    private static int cipherKey;
    private static boolean useForwardCipher;
    /**
     * Written only by initCipherTables, which sets both flags true, so decodeString always takes
     * its first branch.
     */
    private static boolean useAltCipher;
    // Counters that drive the self-check branches of this class
    private static int stepIndex = 1;
    /**
     * Each accessor moves stepIndex and stepCounter forward modulo 128, so both stay in 0..127.
     */
    private static int stepCounter;

    static {
        // Runs first so that the table and key are ready before any decodeString call.
        initCipherTables();
        try {
            nativeLoaded = true;
            stepCounter = (stepIndex + 77) % 128;
        } catch (UnsatisfiedLinkError ignored) {
            nativeLoaded = false;
        }
        // Starting from stepIndex 1, the block leaves stepCounter (1+77)%128 = 78 and stepIndex
        // (78+63)%128 = 13.
        stepIndex = (stepCounter + 63) % 128;
    }

    /**
     * Returns the flag only when stepIndex + 83 is even, otherwise it throws; with the value 13
     * from the static block, 13 + 83 = 96 is even, so the flag comes back.
     */
    public static boolean isNativeLoaded() {
        int index = stepIndex;
        stepCounter = (index + 23) % 128;
        boolean loaded = nativeLoaded;
        int next = index + 83;
        stepCounter = next % 128;
        if (next % 2 == 0) {
            return loaded;
        }
        throw new NullPointerException();
    }

    /**
     * Public and free of side effects beyond these four fields, so calling it again just writes
     * the same values.
     */
    public static void initCipherTables() {
        cipherKey = 0x4B;
        useForwardCipher = true;
        useAltCipher = true;
        cipherTable = new char[]{'´', '¹', 'º', 'À', '¿'};
    }

    /**
     * Handles the reply to the first send: with device checks and a non-empty reply it stores the
     * reply and sends again; otherwise it reports one failure to the handler.
     */
    private Callback3 onSendCallback = new Callback3() {
        private static char keyChar1 = 0x9B8C;
        private static char keyChar2 = 0xEA60;
        private static char keyChar3 = 0xCE94;
        private static char keyChar4 = 0xBB0C;
        private static int stepIndex = 1;
        private static int stepCounter;

        // Decodes two chars at a time with CharCipher.mix and the four key chars, so the input
        // must be non-null and of even length.
        private static String decodeText(String encoded) {
            stepIndex = (stepCounter + 87) % 128;
            char[] dataCharArray = null;
            if (encoded != null) {
                dataCharArray = encoded.toCharArray();
                stepIndex = (stepCounter + 55) % 128;
            }

            char[] queue = new char[dataCharArray.length];
            char[] pairCache = new char[2];

            for (int pos = 0; pos < dataCharArray.length; pos += 2) {
                stepIndex = (stepCounter + 37) % 128;
                pairCache[0] = dataCharArray[pos];
                pairCache[1] = dataCharArray[pos + 1];
                CharCipher.mix(pairCache, keyChar2, keyChar4, keyChar3, keyChar1);
                queue[pos] = pairCache[0];
                queue[pos + 1] = pairCache[1];
            }

            // The first decoded char holds the length of the text
            return new String(queue, 1, queue[0]);
        }

        @Override
        public void onResponse(byte[] response) {
            int next = stepIndex + 99;
            stepCounter = next % 128;
            if (next % 2 != 0) {
                InstallChecker.isAvailable(AppContext.requireContext());
                throw new NullPointerException();
            }

            // deviceOk is true only when InstallChecker reports not available and
            // ConnectivityChecker reports not online; any other result leads to
            // DEVICE_CHECK_FAILED.
            boolean deviceOk = false;
            if (!InstallChecker.isAvailable(AppContext.requireContext())) {
                stepCounter = (stepIndex + 115) % 128;
                deviceOk = !ConnectivityChecker.isOnline(AppContext.requireContext());
            }

            if (deviceOk) {
                // Stays false for a null or zero-length reply, which is then reported as
                // EMPTY_RESPONSE.
                boolean sent = false;
                if (response != null) {
                    stepCounter = (stepIndex + 75) % 128;
                    if (response.length > 0) {
                        // The reply is stored before the second send starts, so the alternate
                        // write is done before onDataCallback can run.
                        persistAlternateFor(CvmConfig.this, response);
                        StringBuilder builder = new StringBuilder()
                                .append(ServiceLocator.getCardManager().getCard().getLabel());
                        // The current card label is formatted into a decoded template and used as
                        // the label of the second request.
                        String label = Telemetry.format(decodeText("\uf1ce\u24fd\udf65\u3e55"), builder);
                        // The second request carries the same responseBytes as the first, but its
                        // reply goes to onDataCallback.
                        sendRequestFor(CvmConfig.this, CvmConfig.getOnDataCallback(CvmConfig.this), CvmConfig.getResponseBytes(CvmConfig.this), label);
                        stepIndex = (stepCounter + 107) % 128;
                        sent = true;
                    }
                }
                if (!sent) {
                    getResultHandler(CvmConfig.this).onFailure(Failure.EMPTY_RESPONSE);
                    stepIndex = (stepCounter + 3) % 128;
                }
            } else {
                getResultHandler(CvmConfig.this).onFailure(Failure.DEVICE_CHECK_FAILED);
                stepIndex = (stepCounter + 73) % 128;
            }

            int last = stepCounter + 53;
            stepIndex = last % 128;
            if (last % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
        }

        @Override
        public void onError(Failure error) {
            // Request errors go to the handler unchanged.
            stepIndex = (stepCounter + 29) % 128;
            getResultHandler(CvmConfig.this).onFailure(error);
            stepIndex = (stepCounter + 55) % 128;
        }
    };
    /**
     * Handles the reply to the second send: a non-empty reply is stored as primary, the session
     * store is refreshed, and only then is onFinished called.
     */
    private Callback3 onDataCallback = new Callback3() {
        private static int stepIndex = 1;
        private static int stepCounter;

        @Override
        public void onResponse(byte[] response) {
            int tempA = stepIndex;
            int next = tempA + 71;
            stepCounter = next % 128;
            if (next % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }

            boolean finished = false;
            if (response != null) {
                tempA += 47;
                int counter = tempA % 128;
                stepCounter = counter;
                if (tempA % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
                if (response.length > 0) {
                    int step = counter + 37;
                    stepIndex = step % 128;
                    persistPrimaryFor(CvmConfig.this, response);
                    ServiceLocator.getSessionStore().refresh();
                    getResultHandler(CvmConfig.this).onFinished();
                    if (step % 2 == 0) {
                        throw new NullPointerException();
                    }
                    finished = true;
                }
            }

            // A null or empty reply ends the flow with EMPTY_RESPONSE and stores nothing.
            if (!finished) {
                getResultHandler(CvmConfig.this).onFailure(Failure.EMPTY_RESPONSE);
                stepIndex = (stepCounter + 33) % 128;
            }

            int last = stepCounter + 45;
            stepIndex = last % 128;
            if (last % 2 == 0) {
                throw new NullPointerException();
            }
        }

        @Override
        public void onError(Failure error) {
            int next = BitOps2.compute(stepIndex, 41, 1, 0, 1);
            stepCounter = next % 128;
            getResultHandler(CvmConfig.this).onFailure(error);
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
        }
    };

    /**
     * Static accessors such as this one let InitTask and the anonymous callbacks reach private
     * fields of a given config.
     */
    public static DataStore getDataStore(CvmConfig config) {
        int tempA = stepIndex;
        int next = tempA + 33;
        stepCounter = next % 128;
        DataStore store = config.dataStore;
        if (next % 2 == 0) {
            int step = tempA + 41;
            stepCounter = step % 128;
            if (step % 2 == 0) {
                return store;
            }
            throw new ArithmeticException("/ by zero");
        }
        throw new NullPointerException();
    }

    public static Callback3 getOnDataCallback(CvmConfig config) {
        int tempA = stepCounter;
        int next = tempA + 35;
        stepIndex = next % 128;
        Callback3 d = config.onDataCallback;
        if (next % 2 != 0) {
            int step = tempA + 65;
            stepIndex = step % 128;
            if (step % 2 != 0) {
                return d;
            }
        }
        throw new NullPointerException();
    }

    @Override
    public void reset() {
        // Holding the shared lock keeps d from interleaving with the writes in persistAlternate
        // and persistPrimary or with transform.
        synchronized (SharedLock2.lock) {
            this.keyStore.d(AppContext.requireContext());
        }
    }

    /**
     * Stores the handler and headers before any check, so every failure path and the later
     * analytics have them; each call ends in exactly one failure report or one executeTask.
     */
    @Override
    public void setCallback(FailureHandler handler) {
        stepCounter = BitOps2.compute(stepIndex, 51, 1, 0, 1) % 128;
        this.resultHandler = handler;
        this.headers = ServiceLocator.getHeaderProvider().getHeaderMap();
        ResultHolder<Failure> context = ServiceLocator.getFailureResult();
        context.setDefault(StatusProvider.get());

        // With no value in the holder, its getValue() is reported and no further check runs.
        if (!context.hasValue()) {
            stepIndex = (stepCounter + 83) % 128;
            handler.onFailure(context.getValue());
            stepCounter = (stepIndex + 123) % 128;
        } else if (DeviceCheck.isBlocked(AppContext.requireContext())) {
            stepIndex = (stepCounter + 29) % 128;
            handler.onFailure(Failure.DEVICE_CHECK_FAILED);
            stepIndex = (stepCounter + 43) % 128;
        } else if (!ConnectivityCheck.checkConnectivity(AppContext.requireContext())) {
            // An unready card manager gives NOT_READY, since the task needs the card label.
            if (!ServiceLocator.getCardManager().isReady()) {
                stepCounter = (stepIndex + 3) % 128;
                handler.onFailure(Failure.NOT_READY);
                stepIndex = (stepCounter + 83) % 128;
            } else {
                executeTask(ServiceLocator.getCardManager().getCard().getLabel(), this.onSendCallback);
                stepCounter = (stepIndex + 123) % 128;
            }
        } else {
            stepIndex = (stepCounter + 123) % 128;
            handler.onFailure(Failure.DEVICE_CHECK_FAILED);
            stepCounter = (stepIndex + 91) % 128;
        }

        stepIndex = (stepCounter + 25) % 128;
    }

    /**
     * Static bridge so the anonymous callback can call the private persistAlternate for a given
     * config.
     */
    public static void persistAlternateFor(CvmConfig config, byte[] data) {
        stepCounter = (stepIndex + 23) % 128;
        config.persistAlternate(data);
        stepIndex = (stepCounter + 7) % 128;
    }

    public static byte[] getResponseBytes(CvmConfig cv) {
        int next = stepIndex + 19;
        stepCounter = next % 128;
        byte[] res = cv.responseBytes;
        if (next % 2 == 0) {
            return res;
        }
        throw new NullPointerException();
    }

    /**
     * Returns the raw map, null before setCallback; unlike the other accessors it has no branch
     * that throws.
     */
    public static Map getHeaders(CvmConfig config) {
        int tempA = stepCounter;
        stepIndex = (tempA + 35) % 128;
        Map<String, String> map = config.headers;
        stepIndex = (tempA + 23) % 128;
        return map;
    }

    public static FailureHandler getResultHandler(CvmConfig config) {
        int next = stepCounter + 15;
        stepIndex = next % 128;
        FailureHandler fh = config.resultHandler;
        if (next % 2 != 0) {
            return fh;
        }
        throw new NullPointerException();
    }

    /**
     * Builds a SessionInfo from the payload as text plus the label and dispatches it; the reply
     * arrives later through callback.
     */
    private void sendRequest(Callback3 callback, byte[] payload, String label) {
        try {
            JSONObject request = (new SessionInfo(Codec.toText(payload), label)).toJson();
            PaymentApi.Dispatcher.createDecoder().createDispatcher().send(callback, request);
            stepCounter = (stepIndex + 49) % 128;
        } catch (JSONException e) {
            // A JSON error goes to the same callback's onError as an UNKNOWN failure carrying the
            // message, so the result handler still hears of it.
            callback.onError(new Failure(Failure.Type.UNKNOWN, e.getMessage()));
        }

        int next = stepIndex + 7;
        stepCounter = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    public static void sendRequestFor(CvmConfig config, Callback3 callback, byte[] payload, String label) {
        int next = stepCounter + 35;
        stepIndex = next % 128;
        config.sendRequest(callback, payload, label);
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        stepIndex = (stepCounter + 91) % 128;
    }

    /**
     * Returns its argument so a caller can store and use the bytes in one expression.
     */
    public static byte[] setResponseBytes(CvmConfig config, byte[] bytes) {
        int tempA = stepCounter;
        int next = tempA + 13;
        stepIndex = next % 128;
        config.responseBytes = bytes;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        stepIndex = (tempA + 89) % 128;
        return bytes;
    }

    @SuppressLint("StaticFieldLeak")
    private void executeTask(String label, Callback3 callback) {
        new SendTask(this, callback, label).execute(new Void[0]);
        stepCounter = (stepIndex + 19) % 128;
    }

    /**
     * Logs one event before and one after the write, each from a freshly built request with the
     * same channel, action and headers.
     */
    private void persistAlternate(byte[] data) {
        Channel channel = Channel.CVM_ALT;
        AnalyticsAction action = AnalyticsAction.RUN;
        EventBuilder.RequestBuilder builder = EventBuilder.createRequest(channel, action)
                .setParameters(headers);

        Analytics.log(decodeString(null, 127, "\u0082\u0081", null), builder, AnalyticsKey.CONTEXT);
        synchronized (SharedLock2.lock) {
            this.keyStore.e(AppContext.requireContext(), data);
        }
        builder = EventBuilder.createRequest(channel, action)
                .setParameters(headers);

        Analytics.log(decodeString(null, 127, "\u0085\u0084\u0083", null), builder, AnalyticsKey.CONTEXT);
    }

    /**
     * Same pattern as persistAlternate, but on the CVM_MAIN channel and writing through
     * cryptoHelper.savePrimary.
     */
    private void persistPrimary(byte[] data) {
        Channel channel = Channel.CVM_MAIN;
        AnalyticsAction action = AnalyticsAction.RUN;
        EventBuilder.RequestBuilder builder = EventBuilder.createRequest(channel, action)
                .setParameters(headers);

        Analytics.log(decodeString(null, 127, "\u0082\u0081", null), builder, AnalyticsKey.CONTEXT);
        synchronized (SharedLock2.lock) {
            this.cryptoHelper.savePrimary(AppContext.requireContext(), data);
        }

        builder = EventBuilder.createRequest(channel, action)
                .setParameters(headers);

        Analytics.log(decodeString(null, 127, "\u0085\u0084\u0083", null), builder, AnalyticsKey.CONTEXT);
    }

    public static void persistPrimaryFor(CvmConfig config, byte[] data) {
        stepCounter = (stepIndex + 39) % 128;
        config.persistPrimary(data);
        int next = stepIndex + 67;
        stepCounter = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Reads the serial through cardReader without holding SharedLock2.lock.
     */
    public String getSerial() {
        stepIndex = (stepCounter + 81) % 128;

        String serial = "";
        try {
            serial = this.cardReader.readSerial();
            stepIndex = (stepCounter + 121) % 128;
        } catch (UnsatisfiedLinkError err) {
            // Native reader unavailable: keep the empty serial
        }

        int next = stepIndex + 117;
        stepCounter = next % 128;
        if (next % 2 == 0) {
            return serial;
        }
        throw new NullPointerException();
    }

    /**
     * Gives an empty array when the card manager is not ready; otherwise VTS uses transformVts and
     * any other value, null included since equals is called on the constant, uses
     * transformDefault.
     */
    @Override
    public byte[] transform(byte[] postPrimaryBase, byte[] empty, byte[] emptyAgain, byte[] aidFingerprint, CardOperation cardOperation) {
        Channel channel = Channel.CVM_DATA;
        AnalyticsAction action = AnalyticsAction.RUN;
        EventBuilder.RequestBuilder builder = EventBuilder.createRequest(channel, action);
        // Logs asynchronously and without headers, unlike the persist methods.
        Analytics.logAsync(decodeString(null, 127, "\u0082\u0081", null), builder, AnalyticsKey.CONTEXT);

        byte[] result;
        synchronized (SharedLock2.lock) {
            result = ServiceLocator.getCardManager().isReady()
                    ? CardOperation.VTS.equals(cardOperation)
                            ? this.cryptoEngine.transformVts(AppContext.requireContext(), postPrimaryBase, empty, emptyAgain, aidFingerprint)
                            : this.cryptoEngine.transformDefault(AppContext.requireContext(), postPrimaryBase, empty, emptyAgain, aidFingerprint)
                    : new byte[0];
        }

        builder = EventBuilder.createRequest(channel, action);
        Analytics.logAsync(decodeString(null, 127, "\u0085\u0084\u0083", null), builder, AnalyticsKey.CONTEXT);
        return result;
    }

    // Maps each code, last to first, through the cipher table
    private static String decodeString(int[] keyCodes, int offsetX, String ignored, String swapKeys) {
        try {
            char[] charsCopy = null;
            if (swapKeys != null) {
                charsCopy = swapKeys.toCharArray();
                stepCounter = (stepIndex + 15) % 128;
            }
            // ISO-8859-1 gives one byte per char, and since Java bytes are signed, chars from 0x80
            // up yield negative values before offsetX is added.
            byte[] data2 = ignored != null ? ignored.getBytes("ISO-8859-1") : null;

            char[] table = cipherTable;
            int key = cipherKey;

            if (useAltCipher) {
                int len = data2.length;
                char[] out = new char[len];

                for (int pos = 0; pos < len; ++pos) {
                    stepCounter = (stepIndex + 51) % 128;
                    // The index, byte plus offsetX, must lie inside cipherTable; any other value
                    // throws ArrayIndexOutOfBoundsException, which the catch below rethrows.
                    out[pos] = (char) (table[data2[len - 1 - pos] + offsetX] - key);
                }

                return new String(out);
            }

            if (useForwardCipher) {
                stepIndex = (stepCounter + 59) % 128;
                int len = charsCopy.length;
                char[] out = new char[len];

                for (int pos = 0; pos < len; ++pos) {
                    out[pos] = (char) (table[charsCopy[len - 1 - pos] - offsetX] - key);
                }

                return new String(out);
            }

            int len = keyCodes.length;
            char[] out = new char[len];
            stepCounter = (stepIndex + 107) % 128;

            int pos = 0;
            while (pos < len) {
                int next = stepIndex + 37;
                stepCounter = next % 128;
                if (next % 2 != 0) {
                    out[pos] = (char) (table[keyCodes[(len + 1) * pos] - offsetX] * key);
                    pos += 118;
                    continue;
                }
                out[pos] = (char) (table[keyCodes[len - 1 - pos] - offsetX] - key);
                ++pos;
            }

            return new String(out);
        } catch (Throwable thrown) {
            // Lets checked exceptions such as UnsupportedEncodingException from getBytes pass up
            // without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Because of type erasure the cast to T is never checked, so the original Throwable is thrown
     * as it is; the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
