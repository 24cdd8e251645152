/*
 * Declares a Retrofit service with a single POST whose URL, header map and body are given per
 * call, plus the PaymentOperation client that drives it. An operation configures itself from a
 * card record or an access token, gets the service from ApiClientProvider and enqueues one
 * request. Its callback (ExecuteCallback or ErrorCallback) later reports the outcome to a
 * PaymentListener through a Task. The static helpers turn throwables and HTTP responses into
 * Failure values or parsed JSON by delegating to the operation's inherited fromThrowable,
 * handleResponse and parseResponse. Many methods also rewrite the static counters stateIndex and
 * stateSeed5 from each other with add-then-mod-128 arithmetic.
 */
package app.payment;

import app.util.HeaderUtils;
import okhttp3.Headers;
import app.payment.RemoteApi2.ApiClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import app.util.IntOps;

import java.util.Map;

import org.json.JSONObject;
import retrofit2.Callback;
import app.util.ArrayUtil;
import app.util.BitOps2;

public interface PaymentApi6 {

    @POST
    Call<ResponseBody> post(
            @Url String path,
            @HeaderMap Map<String, String> headers,
            @Body RequestBody body
    );

    /**
     * Instance methods start one request each; the static methods take the operation as an
     * explicit argument so the callback and task classes can reach its inherited conversion
     * methods.
     */
    class PaymentOperation extends ApiClient {

        /**
         * Shared by every PaymentOperation method and nested class that names them; stateIndex
         * starts at the default 0 and stateSeed5 at 1.
         */
        private static int stateIndex;
        private static int stateSeed5 = 1;

        public static class StringDecoder {

            private static char[] charTable = {};
            private static int decodeSeed = 0;
            private static int decodeIndex = 1;
            private static int decodeShift = 0x0126;
            private static boolean useCharSource = true;
            private static boolean useByteSource = true;

            /**
             * i6 reduces to decodeIndex + 0x6f, since (a|b)*2 − (a^b) = a + b; from the initial
             * decodeIndex 1 it is 112, so decodeSeed becomes 112 and the even value returns op at
             * once.
             */
            public PaymentOperation newOperation() {
                PaymentOperation op = new PaymentOperation();
                int i1 = decodeIndex;
                int i2 = i1 & 0x6f;
                int i3 = i1 ^ 0x6f;
                int i4 = (i2 | i3) << 1;
                int i5 = -i3;
                int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
                decodeSeed = i6 % 128;
                if (i6 % 2 == 0) {
                    return op;
                }
                try {
                    int quotient = 58 / 0;

                    return op;
                } catch (Throwable e) {
                    throw e;
                }
            }

            @Override
            public String toString() {
                // i4 reduces to decodeIndex + 17, because (x | −1) is −1; from decodeIndex 1 it is
                // 18, even, so addend 127 is chosen rather than 35, and intern makes equal results
                // share one String instance.
                int i2 = decodeIndex;
                int i3 = i2 + 18;
                int i4 = (((i3 | 0xffffffff) << 1) - (~i3));
                decodeSeed = i4 % 128;
                String s = decodeString(null, ((i4 % 2 != 0 ? 1 : 0) ^ 1) != 0 ? 127 : 35, "", null).intern();
                int i5 = decodeIndex;
                int i6 = (((i5 | 0x67) << 1) - (i5 ^ 0x67));
                decodeSeed = i6 % 128;
                int i7 = i6 % 2;
                return s;
            }

            /**
             * Builds a string by walking one source from its last element to its first, indexing
             * charTable with each element shifted by addend and subtracting decodeShift (0x0126)
             * from the looked-up char. The source is picked by the static flags: the ISO-8859-1
             * bytes of credential with addend added when useByteSource is set, else the chars of
             * subject with addend subtracted, else the indexes array with addend subtracted.
             */
            private static String decodeString(int[] indexes, int addend, String credential, String subject) {
                char[] keyChars = null;
                byte[] bytes = null;

                // Called from toString with decodeSeed 18, s1 is 73: decodeIndex becomes 73 and
                // the odd parity selects the decoding branch.
                int s1 = decodeSeed + 0x37;
                decodeIndex = s1 % 128;
                int s2 = s1 % 2;

                if (s2 != 0) {
                    if (subject != null) keyChars = subject.toCharArray();
                    if (credential != null) {
                        int s3 = decodeIndex + 23;
                        decodeSeed = s3 % 128;
                        int s4 = s3 % 2;

                        // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so byte i
                        // matches char i; Java bytes are signed, so chars above 127 give negative
                        // values before addend is added.
                        bytes = credential.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);

                        int s5 = decodeSeed + 0x53;
                        decodeIndex = s5 % 128;
                        int s6 = s5 % 2;
                    }
                    char[] lookup = charTable;
                    int shift = decodeShift;
                    // Both flags are initialised to true and nothing in this class assigns them,
                    // so the byte path is the one taken.
                    if (useByteSource) {

                        int s7 = decodeSeed + 0x59;
                        decodeIndex = s7 % 128;
                        int s8 = s7 % 2;

                        int len2 = bytes.length;
                        char[] dst = new char[len2];
                        for (int i = 0; i < len2; i++) {
                            // dst[0] comes from the last byte, so the output is the source
                            // reversed and then mapped through the table.
                            dst[i] = (char) (lookup[bytes[len2 - 1 - i] + addend] - shift);
                        }
                        return new String(dst);
                    } else if (useCharSource) {
                        int s9 = decodeIndex + 0x29;
                        decodeSeed = s9 % 128;
                        int s10 = s9 % 2;

                        int len3 = keyChars.length;
                        char[] dst = new char[len3];
                        for (int i = 0; !(i >= len3); i++) {
                            dst[i] = (char) (lookup[keyChars[len3 - 1 - i] - addend] - shift);
                        }
                        return new String(dst);
                    } else {
                        int len4 = indexes.length;
                        char[] dst = new char[len4];
                        for (int i = 0; i < len4; i++) {
                            dst[i] = (char) (lookup[indexes[len4 - 1 - i] - addend] - shift);

                            int s11 = decodeSeed + 0x29;
                            decodeIndex = s11 % 128;
                            int s12 = s11 % 2;
                        }
                        return new String(dst);
                    }
                } else {
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }

        /**
         * Configures the client from the card's holder name and payment mode plus params, resolves
         * the listener's parameters, then posts to the URL encodeRequest builds from CARD_EVENT
         * and getRequestInfo. The headers are mergeHeaders over the body and the listener's
         * values, and the body is encryptPayload(body). ExecuteCallback handles the reply; a
         * NetworkException raised while building or enqueuing is reported instead by the anonymous
         * Task below.
         */
        public void execute(String baseUrl, CardRecord6 card, CardRequest params,
                            PaymentListener callback, JSONObject body) {
            super.configureWithRequest(baseUrl, card.getHolderName(), card.getPaymentMode(), params);
            resolveParams(callback);
            try {
                PaymentApi6 api = ApiClientProvider.getInstance().requireService(PaymentApi6.class);
                api.post(encodeRequest(CardData.CARD_EVENT, getRequestInfo()),
                                mergeHeaders(body, callback.getValues()),
                                encryptPayload(body))
                        .enqueue(new ExecuteCallback(this, callback));
                int i1 = stateSeed5;
                int i2 = i1 & 0x45;
                int i3 = (i1 ^ 0x45 | i2) << 1;
                int i4 = -((i1 | 0x45) & ~i2);
                // i5 reduces to stateSeed5 + 0x45; from stateSeed5 1 it is 70, stored in
                // stateIndex.
                int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
                stateIndex = i5 % 128;
                int i6 = i5 % 2;
            } catch (NetworkException e) {
                // Sends the NetworkException to the listener through Task.applyChanges, the same
                // route the callback classes use for network results.
                new Task() {
                    private static int taskIndex = 1;
                    private static int taskSeed;

                    @Override
                    public void commit() {
                        int i1 = taskSeed;
                        int i2 = i1 & 0x6f;
                        int i3 = -(-(i1 ^ 0x6f | i2));
                        // i4 reduces to taskSeed + 0x6f because (i1 & b) + (i1 | b) = i1 + b; from
                        // taskSeed 0 taskIndex becomes 111.
                        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                        taskIndex = i4 % 128;
                        int i5 = i4 % 2;
                        // PaymentOperation.this is the enclosing operation, captured by the
                        // anonymous class along with the effectively final e.
                        callback.sendFailure(wrapFailure(PaymentOperation.this, e));
                        int i6 = taskSeed;
                        int i7 = i6 & 0x23;
                        // i8 reduces to taskSeed + 0x23, because -(-x) is x and ~x is −x − 1; from
                        // taskSeed 0 it is 35, odd, so commit returns here.
                        int i8 = i7 - ~-(-(i6 ^ 0x23 | i7)) - 1;
                        taskIndex = i8 % 128;
                        if (i8 % 2 != 0) return;
                        try {
                            int quotient = 2 / 0;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                }.applyChanges(callback.getValues());
            }

            int i13 = stateSeed5;
            int i14 = (i13 & 0x39);
            int i15 = -(-(i13 ^ 0x39 | i14));
            int i17 = ((i14 ^ i15) + ((i15 & i14) << 1));
            stateIndex = i17 % 128;
            int i18 = i17 % 2;
        }

        /**
         * Follows the same flow as execute, but configures from an access token instead of a card
         * record, builds the URL with formatException(CARD_EVENT), hands the reply to
         * ErrorCallback and converts a NetworkException with handleFailure.
         */
        public void executeWith(String baseUrl, String accessToken, CardRequest params,
                                PaymentListener callback, JSONObject body) {
            super.configureWithToken(baseUrl, accessToken, params);
            resolveParams(callback);
            try {
                PaymentApi6 api = ApiClientProvider.getInstance().requireService(PaymentApi6.class);
                api.post(formatException(CardData.CARD_EVENT),
                                mergeHeaders(body, callback.getValues()),
                                encryptPayload(body))
                        .enqueue(new ErrorCallback(this, callback));
                int i19 = stateSeed5;
                int i20 = i19 & 0x1d;
                int i21 = (((i19 ^ 0x1d) | i20) << 1);
                int i22 = -((i19 | 0x1d) & (~i20));
                // i23 reduces to stateSeed5 + 0x1d; from stateSeed5 1 stateIndex becomes 30.
                int i23 = ((i21 ^ i22) + ((i22 & i21) << 1));
                stateIndex = i23 % 128;
                int i24 = i23 % 2;
            } catch (NetworkException e) {
                new Task() {
                    private static int taskSeed;
                    private static int taskIndex = 1;

                    @Override
                    public void commit() {
                        int i1 = taskSeed;
                        int i2 = i1 & 0x6f;
                        // i3 reduces to taskSeed + 0x6f, 111 from taskSeed 0, which is odd and
                        // takes the first branch; both branches send handleFailure's result.
                        int i3 = i2 - ~-(-(i1 ^ 0x6f | i2)) - 1;
                        taskIndex = i3 % 128;
                        if (i3 % 2 != 0) {
                            callback.sendFailure(handleFailure(PaymentOperation.this, e));
                        } else {
                            callback.sendFailure(handleFailure(PaymentOperation.this, e));
                            try {
                                int quotient = 18 / 0;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                    }
                }.applyChanges(callback.getValues());
            }

            int i25 = stateSeed5;
            int i26 = (i25 ^ 0x0f);
            int i27 = ((i25 & 0x0f) | i26);
            int i28 = (i27 << 1);
            int i29 = (-i26);
            // i30 reduces to stateSeed5 + 0x0f; from stateSeed5 1 it is 16, even, so the method
            // returns here.
            int i30 = ((i28 ^ i29) + ((i29 & i28) << 1));
            stateIndex = i30 % 128;
            if (i30 % 2 == 0) return;
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Converts a throwable to a Failure with the operation's fromThrowable. From stateSeed5 1,
         * i4 is 1 + 9 = 10, stored in stateIndex; i8 is then stateIndex + 79 = 89, odd, so the
         * Failure is returned.
         */
        public static Failure wrapFailure(PaymentOperation op, Throwable e) {
            int i1 = stateSeed5;
            int i2 = ((i1 & (~0x09)) | ((~i1) & 0x09));
            int i3 = -(-((i1 & 0x09) << 1));
            int i4 = ((i2 & i3) + (i3 | i2));
            stateIndex = i4 % 128;
            int i5 = i4 % 2;
            Failure failure = op.fromThrowable(e);
            int i6 = stateIndex;
            int i7 = (i6 + 0x51) - 1;
            int i8 = ~i7 + ((i7 & ~0) << 1);
            stateSeed5 = i8 % 128;
            if (i8 % 2 == 0) {
                try {
                    int quotient2 = 90 / 0;
                } catch (Throwable e2) {
                    throw e2;
                }
            }
            return failure;
        }

        /**
         * Converts a throwable the same way as wrapFailure. From stateIndex 0, i5 is 0 + 63 = 63,
         * odd, so the main path runs; i8 is then stateIndex + 0x15 = 21, odd, and the Failure is
         * returned.
         */
        public static Failure handleFailure(PaymentOperation op, Throwable e) {
            int i1 = stateIndex;
            int i2 = i1 & 0x3f;
            int i3 = i1 ^ 0x3f;
            int i4 = (i2 | i3);
            int i5 = (i2 + i4);
            stateSeed5 = i5 % 128;
            if (i5 % 2 == 0) {
                op.fromThrowable(e);
                try {
                    throw null;
                } catch (Throwable ex) {
                    throw ex;
                }
            }
            Failure failure = op.fromThrowable(e);
            int i6 = stateIndex;
            int i7 = (((i6 ^ 0x15) | (i6 & 0x15)) << 1);
            int i8 = i7 - ((~i6 & 0x15) | (i6 & (~0x15)));
            stateSeed5 = i8 % 128;
            if (i8 % 2 == 0) {
                int quotient3 = 25 / 0;
            }
            return failure;
        }

        /**
         * Turns an unsuccessful response into a Failure via handleResponse. From stateIndex 0,
         * stateSeed5 becomes 0 + 47 = 47; i8 is then 47 + 67 = 114, which lands in stateIndex.
         */
        public static Failure resolveFailure(PaymentOperation op, Response<ResponseBody> resp) {

            int i1 = stateIndex;
            int i2 = i1 + 0x30;
            int i3 = i2 - 1;
            stateSeed5 = i3 % 128;
            int i4 = i3 % 2;

            Failure result = op.handleResponse(resp);

            int i5 = stateSeed5;
            int i6 = i5 & 0x43;
            int i7 = i5 ^ 0x43;
            int i8 = i6 + (i7 | i6);
            stateIndex = i8 % 128;
            int i9 = i8 % 2;
            return result;
        }

        /**
         * Also uses handleResponse. From stateIndex 0, i2 is 53, odd, so handleResponse's result
         * is kept; 53 + 47 = 100 is even, so that result is returned and stateIndex becomes 100.
         */
        public static Failure resolveFailureChecked(PaymentOperation op, Response<ResponseBody> resp) {

            int i1 = stateIndex;
            int i2 = (i1 & 0x35) + (i1 | 0x35);
            stateSeed5 = i2 % 128;
            int i3 = i2 % 2;

            if (i3 != 0) {
                Failure result = op.handleResponse(resp);

                int i4 = stateSeed5;
                int i5 = i4 & 0x2f;
                int i6 = i4 ^ 0x2f;
                int i7 = i6 + (i5 << 1);
                stateIndex = i7 % 128;
                int i8 = i7 % 2;
                if (i8 == 0) return result;
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                op.handleResponse(resp);

                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        /**
         * Converts via fromThrowable. From stateIndex 0, i6 is 0 + 75 = 75, odd, so f is kept; i11
         * is then 75 + 43 = 118, even, so f is returned.
         */
        public static Failure toFailure(PaymentOperation op, Throwable e) {
            int i1 = stateIndex;
            int i2 = i1 & 0x4b;
            int i3 = i1 ^ 0x4b;
            int i4 = ((i2 | i3) << 1);
            int i5 = -((i1 | 0x4b) & (~i2));
            int i6 = (((i4 | i5) << 1) - (i5 ^ i4));
            stateSeed5 = i6 % 128;
            if (i6 % 2 != 0) {
                Failure f = op.fromThrowable(e);

                int i8 = stateSeed5;
                int i9 = i8 ^ 0x2b;
                int i10 = ((i8 & 0x2b) | i9);
                int i11 = ((i10 << 1) + (-i9));
                stateIndex = i11 % 128;
                int i12 = i11 % 2;
                if (i12 == 0) return f;
                try {
                    throw null;
                } catch (Throwable ex) {
                    throw ex;
                }
            } else {
                op.fromThrowable(e);

                try {
                    throw null;
                } catch (Throwable ex) {
                    throw ex;
                }
            }
        }

        /**
         * Used by FailureNotifyTask. From stateSeed5 1, i5 is 1 + 113 = 114, even, so f is kept;
         * i9 is 114 + 121 = 235, stored as 107, odd, so f is returned.
         */
        public static Failure rethrowFailure(PaymentOperation op, Throwable e) {
            int i1 = stateSeed5;
            int i2 = (i1 | 0x71);
            int i3 = i2 << 1;
            int i4 = -(~(i1 & 0x71) & i2);
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            stateIndex = i5 % 128;

            if (i5 % 2 == 0) {
                Failure f = op.fromThrowable(e);

                int i6 = stateIndex;
                int i7 = i6 & 0x79;
                int i8 = -(-(i6 ^ 0x79 | i7));
                int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                stateSeed5 = i9 % 128;
                if (i9 % 2 != 0) return f;
                try {
                    throw null;
                } catch (Throwable ex) {
                    throw ex;
                }
            } else {
                op.fromThrowable(e);

                try {
                    throw null;
                } catch (Throwable ex) {
                    throw ex;
                }
            }
        }

        /**
         * Parses the response body into a JSONObject with parseResponse; an ApiException
         * propagates to the caller. From stateIndex 0, stateSeed5 is first set to 125 and then to
         * 0 + 35 = 35.
         */
        public static JSONObject buildPayload(PaymentOperation op, Response<ResponseBody> resp) throws BaseApiCall.ApiException {
            int i1 = stateIndex;
            int i2 = (i1 & 0x7d);
            int i3 = i1 | 0x7d;
            int i4 = (i2 + i3);
            stateSeed5 = i4 % 128;
            int i5 = i4 % 2;
            JSONObject p = op.parseResponse(resp);

            int i6 = stateIndex;
            int i7 = ((i6 ^ 0x23) | (i6 & 0x23)) << 1;
            int i8 = -((~i6 & 0x23) | (i6 & (~0x23)));
            int i9 = ((i7 ^ i8) + ((i8 & i7) << 1));
            stateSeed5 = i9 % 128;
            int i10 = i9 % 2;
            return p;
        }

        /**
         * Also parses with parseResponse. i5 reduces to stateIndex + 121; from stateIndex 0 that
         * is 121, odd, so p is returned.
         */
        public static JSONObject buildPayloadChecked(PaymentOperation op, Response<ResponseBody> resp) throws BaseApiCall.ApiException {
            int i1 = stateIndex;
            int i2 = IntOps.combine(i1, 45, -1, -1);

            stateSeed5 = i2 % 128;
            int i3 = i2 % 2;

            JSONObject p = op.parseResponse(resp);

            int i4 = stateIndex;
            int i5 = ((i4 & 0x7a) + (i4 | 0x7a)) - 1;
            stateSeed5 = i5 % 128;
            if (i5 % 2 != 0) return p;
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static StringDecoder createDecoder() {
            StringDecoder decoder = new StringDecoder();
            int i1 = stateIndex;
            // Equals stateIndex + 0x4d by the XOR-plus-carry identity; from stateIndex 0
            // stateSeed5 becomes 77.
            int i2 = (i1 ^ 0x4d) + ((i1 & 0x4d) << 1);
            stateSeed5 = i2 % 128;
            int i3 = i2 % 2;
            return decoder;
        }

        /**
         * Callback for execute: a transport failure runs FailureTask, and any HTTP response runs
         * SuccessTask with a map built from the response headers, or with the listener's values
         * when that map is null.
         */
        public static final class ExecuteCallback implements Callback<ResponseBody> {

            final PaymentApi6.PaymentOperation operation;
            final PaymentListener listener;

            /**
             * Copies count chars of s, each moved by addend and then by −offset. A positive flag
             * sends the buffer through ArrayUtil.rotateCopy, and useReverseOrder rebuilds it into
             * out, reading buf from the end on odd-parity steps.
             */
            private static String decodeText(int count, int flag, String s, int addend, boolean useReverseOrder) {
                char[] src = (s != null) ? s.toCharArray() : (char[]) null;
                if (s != null) {
                    int i = stateCounter + 0x27;
                    stateIndex = i % 128;
                    if (i % 2 != 0) {
                        s.toCharArray();

                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }

                char[] buf = new char[count];
                for (int i = 0; !(i >= count); i++) {

                    int i1 = stateCounter + 0x4b;
                    stateIndex = i1 % 128;
                    int i2 = i1 % 2;

                    // The inner assignment stores src[i] + addend and the outer one overwrites it
                    // with that minus offset, so the net shift is addend − 92; with addend 188
                    // each char moves up by 96.
                    buf[i] = (char) ((buf[i] = (char) (src[i] + addend)) - offset);
                }
                if (flag > 0) {
                    char[] tmp = new char[count];
                    ArrayUtil.rotateCopy(buf, 0, tmp, 0, count, count, flag, tmp, 0, buf, flag, tmp, flag, buf, 0);
                }
                if (useReverseOrder) {

                    int i1 = stateIndex + 0x2d;
                    stateCounter = i1 % 128;
                    int i2 = i1 % 2;

                    char[] out = new char[count];
                    int i = 0;
                    while (i < count) {

                        int i3 = stateIndex + 0x33;
                        stateCounter = i3 % 128;
                        if (i3 % 2 != 0) {
                            out[i] = buf[count - i - 1];
                            i++;
                            continue;
                        }
                        out[i] = buf[count >> i << 1];
                        i += 23;
                    }
                    buf = out;
                }
                return new String(buf);
            }
            /**
             * Declared after decodeText, but static initialisers run when the class loads, before
             * any call can read these values.
             */
            private static int offset = 92;
            private static int stateIndex = 0;
            private static int stateCounter = 1;

            public ExecuteCallback(PaymentApi6.PaymentOperation operation, PaymentListener listener) {
                this.operation = operation;
                this.listener = listener;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                new FailureTask(this, t).applyChanges(listener.getValues());
                int i1 = stateIndex;
                int i2 = ((i1 | 0x20) << 1) - (i1 ^ 0x20);
                // i3 reduces to stateIndex + 0x20 − 1; from stateIndex 0 stateCounter becomes 31.
                int i3 = ~i2 + ((i2 & (~0x00)) << 1);
                stateCounter = i3 % 128;
                int i4 = i3 % 2;
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int i1 = stateIndex;
                // i2 is stateIndex + 0x49; its parity picks one of two decodeText argument sets
                // for the header lookup, and from stateIndex 0 the value 73 is odd, so the first
                // set is used.
                int i2 = ((i1 | 0x49) << 1) - (i1 ^ 0x49);
                stateCounter = i2 % 128;
                int i3 = i2 % 2;
                Map<String, String> p;
                if (i3 != 0) {
                    Headers hh = response.headers();
                    p = HeaderUtils.mapFrom(decodeText(13, 4, "", 188, false), hh);
                } else {
                    Headers hh = response.headers();
                    p = HeaderUtils.mapFrom(decodeText(53, 3, "", 22233, true), hh);
                }
                Map<String, String> finalParams;
                if (p != null) {
                    finalParams = p;
                } else {
                    finalParams = listener.getValues();

                    int i4 = stateCounter;
                    int i5 = ((i4 | 0x70) << 1) - (i4 ^ 0x70);
                    // Adding (i5 | −1), which is −1, makes i6 equal i5 − 1, so stateIndex becomes
                    // stateCounter + 111.
                    int i6 = (i5 & (~0x00)) + (i5 | 0xffffffff);
                    stateIndex = i6 % 128;
                    int i7 = i6 % 2;
                }
                // SuccessTask runs for every response, whatever its status; it separates success
                // from failure itself.
                new SuccessTask(this, response).applyChanges(finalParams);

                int i8 = stateCounter;
                int i9 = i8 | 0x2d;
                int i10 = (i9 << 1);
                int i11 = -(~(i8 & 0x2d) & i9);
                // i12 reduces to stateCounter + 0x2d because (a & b) + (a | b) = a + b.
                int i12 = (((i11 & i10) + (i11 | i10)));
                stateIndex = i12 % 128;
                int i13 = i12 % 2;
            }
        }

        /**
         * Reports ExecuteCallback's transport failure: both parity branches send
         * toFailure(operation, error) to the listener. d1 reduces to stateIndex + 9, so from
         * stateIndex 1 it is 10, even, and the first branch is taken.
         */
        public static final class FailureTask extends Task {

            final ExecuteCallback outer;
            final Throwable error;
            private static int stateIndex = 1;
            private static int stateSeed = 0;

            public FailureTask(ExecuteCallback o, Throwable t) {
                this.outer = o;
                this.error = t;
            }

            @Override
            public void commit() {

                int b1 = stateIndex;
                int c1 = ((b1 ^ 0x09) | (b1 & 0x09)) << 1;
                int c2 = -((~b1 & 0x09) | (b1 & (~0x09)));
                int d1 = (c1 ^ c2) + ((c2 & c1) << 1);
                stateSeed = d1 % 128;
                if (d1 % 2 == 0) {
                    outer.listener.sendFailure(PaymentApi6.PaymentOperation.toFailure(outer.operation, error));
                } else {
                    outer.listener.sendFailure(PaymentApi6.PaymentOperation.toFailure(outer.operation, error));
                    try {
                        int quotient = 56 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }

        /**
         * Reports a response received by ExecuteCallback: a non-success status is sent as
         * resolveFailure's Failure, a success as buildPayload's JSON together with the operation's
         * session token, and an ApiClient.ApiException from either is sent as the Failure it
         * carries.
         */
        public static final class SuccessTask extends Task {

            final ExecuteCallback outer;
            final Response<ResponseBody> response;
            private static int stateIndex = 0;
            private static int stateCounter = 1;

            public SuccessTask(ExecuteCallback o, Response<ResponseBody> r) {
                this.outer = o;
                this.response = r;
            }

            @Override
            public void commit() {

                int i1 = stateCounter + 0x33;
                stateIndex = i1 % 128;
                int i2 = i1 % 2;

                try {
                    int i11;
                    if (!response.isSuccessful()) {
                        outer.listener.sendFailure(PaymentApi6.PaymentOperation.resolveFailure(outer.operation, response));
                        int i3 = stateCounter;
                        i11 = ((i3 | 0x2b) << 1) - (i3 ^ 0x2b);
                    } else {
                        int i6 = stateCounter;
                        int i7 = (i6 & 0x5c) + (i6 | 0x5c);
                        // i8 is i7 − 1, so stateIndex becomes stateCounter + 91.
                        int i8 = ~i7 + ((i7 & (~0x0)) << 1);
                        stateIndex = i8 % 128;
                        int i9 = i8 % 2;

                        outer.listener.sendJson(PaymentApi6.PaymentOperation.buildPayload(outer.operation, response), outer.operation.getSessionToken());
                        int i10 = stateCounter;
                        i11 = BitOps2.mix(i10 & 0x42, i10 | 0x42, 0, 1);
                    }
                    stateIndex = i11 % 128;
                    int i12 = i11 % 2;

                    int i13 = stateIndex;
                    int i14 = i13 & 0x21;
                    int i15 = i13 ^ 0x21;
                    int i16 = (i14 | i15);
                    // i14 is a subset of i16, so i17 is (i13 & 0x21) + (i13 | 0x21), which equals
                    // stateIndex + 33.
                    int i17 = (i14 & i16) + (i16 | i14);
                    stateCounter = i17 % 128;
                    int i18 = i17 % 2;
                } catch (ApiClient.ApiException e) {
                    outer.listener.sendFailure(e.getFailure());
                }

                int i19 = stateIndex;
                int i20 = (i19 & 0x61);
                // i21 is (i19 ^ 0x61) + 2 * (i19 & 0x61), which equals stateIndex + 97.
                int i21 = (((i19 | 0x61) & (~i20)) + (i20 << 1));
                stateCounter = i21 % 128;
                if (i21 % 2 != 0) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }
}
