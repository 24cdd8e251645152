/*
 * Declares a Retrofit POST endpoint whose URL, headers and body are supplied per call, and a task
 * that calls it. PaymentTask.execute configures the task from the card request, looks the service
 * up through ApiClientProvider and enqueues the call. The asynchronous callback turns a non-2xx
 * status, a transport error or a parse error into a Failure, and a successful response into a
 * parsed JSONObject, passing either one with the session token to the ResultCallback10. Static
 * helpers let the anonymous callback reach the task's handleResponse, fromThrowable and
 * parseResponse. Alongside this work, paired static counters are advanced and their parity picks
 * branches.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;
import app.payment.RemoteApi2.ApiClient;
import retrofit2.http.Url;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

import org.json.JSONObject;

import util.BitArith;
import util.BitOps;

public interface PaymentService9 {

    /**
     * Retrofit posts to the URL given at call time with the given header map and body and hands
     * back the raw ResponseBody.
     */
    @POST
    Call<ResponseBody> requestPayment(@Url String str, @HeaderMap Map<String, String> map, @Body RequestBody requestBody);

    class PaymentTask extends BaseApiCall {
        /**
         * Shared by every PaymentTask and the static helpers; each update stores a value modulo
         * 128 whose parity selects a branch.
         */
        private static int stateCounter2 = 0;
        private static int flowCounter = 1;

        public void execute(String str, String str2, CardOperation cardOperation, CardRequest cardRequest, final ResultCallback10 callback, JSONObject jSONObject) {
            try {
                // Runs before the request is built. The URL then comes from encodeRequest with the
                // PAYMENT card-data type, the headers from extractComponentIdentifiers and the
                // body from encryptPayload, the last two both applied to the same jSONObject.
                configureWithRequest(str, str2, cardOperation, cardRequest);
                // enqueue returns at once and the anonymous callback runs later, so on this path
                // results reach callback asynchronously rather than from execute itself.
                ApiClientProvider.getInstance().requireService(PaymentService9.class).requestPayment(encodeRequest(CardData.PAYMENT, cardOperation), extractComponentIdentifiers(jSONObject), encryptPayload(jSONObject)).enqueue(new Callback<ResponseBody>() {
                    private static int stateCounter3 = 0;
                    private static int flowCounter2 = 1;

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable th) {
                        int i = flowCounter2;
                        int i2 = i & 125;
                        int i3 = 1;
                        // i4 equals flowCounter2 + 125. Both branches report the throwable as
                        // converted by exceptionFailure, together with the current session token.
                        int i4 = i2 - ~(i ^ 125 | i2) - 1;
                        stateCounter3 = i4 % 128;
                        if ((i4 % 2 != 0 ? 42 : 65) != 42) {
                            callback.onFailure(PaymentTask.exceptionFailure(PaymentTask.this, th), PaymentTask.this.getSessionToken());
                        } else {
                            callback.onFailure(PaymentTask.exceptionFailure(PaymentTask.this, th), PaymentTask.this.getSessionToken());
                            try {
                                int i5 = 94 / 0;
                            } catch (Throwable th2) {
                                throw th2;
                            }
                        }
                        int i6 = flowCounter2;
                        int i7 = (i6 ^ 39 | i6 & 39) << 1;
                        int i8 = -(~i6 & 39 | i6 & ~39);
                        int i9 = (i7 & i8) + (i8 | i7);
                        stateCounter3 = i9 % 128;
                        if ((i9 % 2 == 0 ? 0 : i3) == 0) {
                            return;
                        }
                        try {
                            throw null;
                        } catch (Throwable th2) {
                            throw th2;
                        }
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        int i = stateCounter3;
                        int i2 = i & 81;
                        int i3 = i ^ 81 | i2;
                        // i4 equals stateCounter3 + 81, kept only modulo 128.
                        int i4 = (i2 & i3) + (i3 | i2);
                        flowCounter2 = i4 % 128;
                        int i5 = i4 % 2;
                        try {
                            int i6;
                            int i7;
                            // Non-2xx responses are converted by responseFailure. Successful ones
                            // are parsed by responseBody, whose ApiException is caught below and
                            // reported with the Failure it carries.
                            if (!response.isSuccessful()) {
                                callback.onFailure(PaymentTask.responseFailure(PaymentTask.this, response), PaymentTask.this.getSessionToken());
                                int i8 = stateCounter3;
                                i6 = i8 & 107;
                                i7 = i8 | 107;
                            } else {
                                int i8 = stateCounter3;
                                // i9 equals stateCounter3 + 125.
                                int i9 = (i8 ^ 125) + ((i8 & 125) << 1);
                                flowCounter2 = i9 % 128;
                                int i10 = i9 % 2;
                                callback.onSuccess(PaymentTask.responseBody(PaymentTask.this, response), PaymentTask.this.getSessionToken());
                                int i11 = stateCounter3;
                                i6 = i11 & 37;
                                i7 = i11 ^ 37 | i6;
                            }
                            // i6 and i7 come from whichever branch ran, so i12 is stateCounter3 +
                            // 107 after a failure or stateCounter3 + 37 after a success, with
                            // stateCounter3 read after the callback returned.
                            int i12 = i6 + i7;
                            flowCounter2 = i12 % 128;
                            int i13 = i12 % 2;
                            int i14 = flowCounter2;
                            int i15 = i14 & 29;
                            // i16 equals flowCounter2 + 29.
                            int i16 = ((i14 ^ 29 | i15) << 1) - ~-((i14 | 29) & ~i15) - 1;
                            stateCounter3 = i16 % 128;
                            int i17 = i16 % 2;
                        } catch (BaseApiCall.ApiException e) {
                            callback.onFailure(e.getFailure(), PaymentTask.this.getSessionToken());
                        }
                        int i18 = flowCounter2;
                        int i19 = i18 & 23;
                        int i20 = (i18 ^ 23 | i19) << 1;
                        int i21 = -((i18 | 23) & ~i19);
                        // i22 equals flowCounter2 + 23 and is computed whether the response
                        // succeeded, failed or could not be parsed.
                        int i22 = (i20 & i21) + (i21 | i20);
                        stateCounter3 = i22 % 128;
                        int i23 = i22 % 2;
                    }
                });
                int i = stateCounter2;
                int i2 = i & 119;
                int i3 = (i | 119) & ~i2;
                int i4 = i2 << 1;
                // Reached only once the call is enqueued. i5 equals stateCounter2 + 119, so
                // flowCounter becomes that sum modulo 128.
                int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
                flowCounter = i5 % 128;
                int i6 = i5 % 2;
            } catch (Exception e) {
                // An exception thrown while configuring, building or enqueuing is reported before
                // execute returns. A NetworkException is converted through fromThrowable, and
                // anything else becomes Failure.UNKNOWN.
                if (e instanceof NetworkException) {
                    callback.onFailure(fromThrowable(e), getSessionToken());
                    int i = flowCounter;
                    int i2 = i & 109;
                    int i3 = (i | 109) & ~i2;
                    int i4 = -(-(i2 << 1));
                    // i5 equals flowCounter + 109.
                    int i5 = (i3 & i4) + (i3 | i4);
                    stateCounter2 = i5 % 128;
                    int i6 = i5 % 2;
                } else {
                    callback.onFailure(Failure.UNKNOWN, getSessionToken());
                }
                int i7 = BitArith.combine(flowCounter, 55, -1, -1);
                stateCounter2 = i7 % 128;
                int i8 = i7 % 2;
            }
            int i9 = BitArith.combine(flowCounter, 74, 0, -1);
            stateCounter2 = i9 % 128;
            // Returns when the combined value is even.
            if ((i9 % 2 != 0 ? 37 : 58) != 37) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * Holds the decoding settings as static state, so every instance and call shares the same
         * alphabet, offset and mode flags.
         */
        public static class StringDecoder {
            private static int stateIndex = 1;
            private static boolean useForward = true;
            private static int offset = 78;
            private static boolean useReverse = true;
            private static int counter = 0;
            /**
             * Lookup table indexed by each source element shifted by the caller's i; decode
             * subtracts offset from the character it finds.
             */
            private static char[] alphabet = new char[0];

            // Reads one of the given sources backwards and maps each entry through the alphabet table.
            private static String decode(int[] iArr, int i, String str, String str2) {
                try {
                    int i2 = counter + 117;
                    stateIndex = i2 % 128;
                    int i3 = i2 % 2;
                    char[] cArr = str2 != null ? str2.toCharArray() : null;
                    int i4 = 0;
                    // ISO-8859-1 maps each char to one byte, but Java bytes are signed, so values
                    // above 127 become negative before i is added.
                    byte[] bArr = str != null ? str.getBytes("ISO-8859-1") : null;
                    char[] cArr2 = alphabet;
                    int i5 = offset;
                    // useReverse takes precedence and uses only the bytes of str, adding i.
                    // Otherwise useForward uses str2 and subtracts i, and with both flags off iArr
                    // is used with i subtracted.
                    if (useReverse) {
                        int length = bArr.length;
                        char[] cArr3 = new char[length];
                        for (; i4 < length; i4++) {
                            // Output index 0 reads the last source element. For example, with
                            // bytes {10, 20}, i = 127 and offset 78, the first output char is
                            // alphabet[147] - 78.
                            cArr3[i4] = (char) (cArr2[bArr[length - 1 - i4] + i] - i5);
                        }
                        return new String(cArr3);
                    }
                    if (useForward) {
                        int length = cArr.length;
                        char[] cArr3 = new char[length];
                        for (; i4 < length; i4++) {
                            int i6 = counter + 39;
                            stateIndex = i6 % 128;
                            int i7 = i6 % 2;
                            cArr3[i4] = (char) (cArr2[cArr[length - 1 - i4] - i] - i5);
                        }
                        return new String(cArr3);
                    }
                    int length = iArr.length;
                    char[] cArr3 = new char[length];
                    for (int i6 = 0; i6 < length; i6++) {
                        cArr3[i6] = (char) (cArr2[iArr[length - 1 - i6] - i] - i5);
                    }
                    return new String(cArr3);
                } catch (Throwable th) {
                    // Any throwable, including the checked UnsupportedEncodingException that
                    // getBytes declares, leaves unwrapped through sneakyThrow.
                    throw sneakyThrow(th);
                }
            }

            @Override
            public String toString() {
                int i = counter + 125;
                stateIndex = i % 128;
                int i1 = i % 2;
                // The decoded text is interned, so equal results share one String instance.
                String intern = decode(null, 127, "", null).intern();
                int i2 = counter;
                int i3 = (i2 & 61) + (i2 | 61);
                stateIndex = i3 % 128;
                int i4 = i3 % 2;
                return intern;
            }

            public PaymentTask createTask() {
                PaymentTask paymentTask = new PaymentTask();
                int i = stateIndex;
                int i2 = (i & 74) + (i | 74);
                // i3 equals stateIndex + 73. From the starting stateIndex of 1 this is 74, which
                // is even, so the new task is returned.
                int i3 = ~i2 + ((i2 & ~0) << 1);
                counter = i3 % 128;
                if ((i3 % 2 != 0 ? 48 : 34) != 48) {
                    return paymentTask;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }

            // Rethrows the given throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so the throwable is rethrown as is. The
                // RuntimeException return type only lets callers write throw sneakyThrow(...).
                throw (T) thrown;
            }
        }

        public static Failure responseFailure(PaymentTask paymentTask, Response response) {
            int i = (stateCounter2 + 113) - 1;
            // i2 equals stateCounter2 + 111. From the starting stateCounter2 of 0 this is 111,
            // which is odd, so the Failure from handleResponse is returned.
            int i2 = ~i + ((i & ~0) << 1);
            flowCounter = i2 % 128;
            boolean z = i2 % 2 != 0;
            if (z) {
                return paymentTask.handleResponse(response);
            }
            paymentTask.handleResponse(response);
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * Lets the anonymous callback obtain the Failure that the task's fromThrowable derives
         * from a transport error.
         */
        public static Failure exceptionFailure(PaymentTask paymentTask, Throwable th) {
            int i = flowCounter;
            int i2 = BitOps.combine(i ^ 118, (i & 118) << 1, 0, 1);
            stateCounter2 = i2 % 128;
            if ((i2 % 2 != 0 ? 0 : 1) != 0) {
                Failure fromThrowable = paymentTask.fromThrowable(th);
                int i3 = flowCounter;
                int i4 = i3 ^ 81;
                int i5 = -(-((i3 & 81) << 1));
                // i6 equals flowCounter + 81, and its parity decides whether fromThrowable's
                // result is returned directly.
                int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
                stateCounter2 = i6 % 128;
                if ((i6 % 2 != 0 ? 0 : 1) != 1) {
                    try {
                        int i7 = 47 / 0;
                        return fromThrowable;
                    } catch (Throwable th2) {
                        throw th2;
                    }
                }
                return fromThrowable;
            }
            paymentTask.fromThrowable(th);
            try {
                throw null;
            } catch (Throwable th2) {
                throw th2;
            }
        }

        public static JSONObject responseBody(PaymentTask paymentTask, Response response) throws BaseApiCall.ApiException {
            int i = stateCounter2;
            int i2 = i & 21;
            int i3 = (i | 21) & ~i2;
            int i4 = 1;
            int i5 = -(-(i2 << 1));
            // i6 equals stateCounter2 + 21. From 0 this is 21, which is odd, so parseResponse
            // runs, and any ApiException it throws reaches onResponse's catch.
            int i6 = (i3 ^ i5) + ((i3 & i5) << 1);
            flowCounter = i6 % 128;
            if ((i6 % 2 == 0 ? 2 : 62) == 62) {
                JSONObject parseResponse = paymentTask.parseResponse(response);
                int i7 = stateCounter2;
                int i8 = i7 & 41;
                // i9 equals stateCounter2 + 41, odd from the starting value, so the parsed object
                // is returned.
                int i9 = i8 + (i7 ^ 41 | i8);
                flowCounter = i9 % 128;
                if ((i9 % 2 == 0 ? 0 : i4) != 0) {
                    return parseResponse;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            paymentTask.parseResponse(response);
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        public static StringDecoder newDecoder() {
            StringDecoder stringDecoder = new StringDecoder();
            int i = flowCounter;
            int i2 = i ^ 25;
            int i3 = (i & 25 | i2) << 1;
            int i4 = -i2;
            // i5 equals flowCounter + 25. From the starting flowCounter of 1 this is 26, which is
            // even, so the new decoder is returned.
            int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
            stateCounter2 = i5 % 128;
            if ((i5 % 2 != 0 ? 7 : 71) != 7) {
                return stringDecoder;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
