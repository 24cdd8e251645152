/*
 * Declares a Retrofit endpoint that POSTs a JSONObject to a caller-supplied URL with a header map,
 * and a requester that drives it asynchronously. PaymentRequester.send resolves the reporter's
 * parameters, gets the JsonApi service from ApiClientProvider, builds the URL and headers, and
 * enqueues the call with a ResponseCallback. That callback hands a response to a ResponseTask and
 * a transport error to a RetryTask, each applied with a map of values. Those tasks call back into
 * the static bridges toFailure, executeCall and throwableToFailure, which reach the requester's
 * own methods. Each class keeps its own static counter and marker ints, which many methods rewrite
 * modulo 128.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;
import app.util.HeaderUtils;
import app.payment.RemoteApi2.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;


import app.util.ArrayCopier;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

import org.json.JSONObject;
import okhttp3.Headers;
import app.util.BitOps;

public interface JsonApi {
    @POST
    Call<JSONObject> postRequest(@Url String str, @HeaderMap Map<String, String> map, @Body JSONObject jSONObject);

    /**
     * ApiClient subclass that sends payment requests; its static bridges let the nested callback
     * and the task classes reach handleResponse, dispatchRequest and fromThrowable on a given
     * instance.
     */
    public static class PaymentRequester extends ApiClient {
        /**
         * Shared by all static helpers of this class: each one reads one of counter and marker and
         * writes the other, always reduced modulo 128.
         */
        private static int counter = 0;
        private static int marker = 1;

        /**
         * Returns a new HelperFactory on each call; the arithmetic before it only rewrites marker.
         */
        public static HelperFactory createHelper() {
            HelperFactory helperfactory = new HelperFactory();
            int i = counter + 126;
            int k = ~i + ((i & ~0) << 1);
            marker = k % 128;
            if ((k % 2 == 0 ? 39 : 60) != 60) {
                try {
                    int l = 43 / 0;
                    return helperfactory;
                } catch (Throwable exception) {
                    throw exception;
                }
            }
            return helperfactory;
        }

        /**
         * Turns a Retrofit response into a Failure through the requester's handleResponse;
         * ResponseTask.commit calls it for every non-successful response, including 403.
         */
        public static Failure toFailure(PaymentRequester paymentrequester, Response response2) {
            int i = marker;
            int i1 = ((i | 0x59) << 1) - (i ^ 0x59);
            counter = i1 % 128;
            int j1 = i1 % 2;

            // The response is passed through unchanged; reading it is left to handleResponse.
            Failure failure = paymentrequester.handleResponse(response2);

            int i2 = counter;
            int l2 = ((i2 ^ 0x37 | i2 & 0x37) << 1) - ~-(~i2 & 0x37 | i2 & ~0x37) - 1;
            marker = l2 % 128;
            if ((l2 % 2 == 0 ? 0 : 1) != 0) {
                return failure;
            }
            try {
                throw null;
            } catch (Throwable exception) {
                throw exception;
            }
        }

        /**
         * Hands the call and callback to dispatchRequest and returns its boolean, which RetryTask
         * reads as whether a retry went out.
         */
        public static boolean executeCall(PaymentRequester paymentrequester, Call call, Callback callback2) {
            int i = marker;
            int j = i & 0x1d;
            int k = -(-(i ^ 0x1d | j));
            int l = ((j | k) << 1) - (k ^ j);
            counter = l % 128;

            if ((l % 2 != 0 ? 61 : 57) == 57) {
                // Only this branch returns the flag from dispatchRequest to the caller.
                boolean flag = paymentrequester.dispatchRequest(call, callback2);

                int k1 = counter;
                int l1 = k1 & 0x25;
                int i2 = -(-(k1 ^ 0x25 | l1));
                int j2 = (l1 & i2) + (i2 | l1);
                marker = j2 % 128;
                int i3 = j2 % 2;

                return flag;
            }

            paymentrequester.dispatchRequest(call, callback2);
            try {
                throw null;
            } catch (Throwable exception) {
                throw exception;
            }
        }

        /**
         * Order matters: resolveParams runs on the reporter before the URL and headers are built
         * from it. The same reporter is passed twice to ResponseCallback, once as the target for
         * results and once as the source of values for retry analytics. The call is asynchronous,
         * so send returns right after enqueue and results arrive later on ResponseCallback.
         */
        public void send(FailureReporter callback, JSONObject body) throws NetworkException {
            resolveParams(callback);
            // The URL comes from formatException(CardData.PAYMENT), and the header map from
            // mergeHeaders with the body and the reporter's current values; the body is sent as
            // given.
            ApiClientProvider.getInstance()
                    .requireService(JsonApi.class)
                    .postRequest(formatException(CardData.PAYMENT), mergeHeaders(body, callback.getValues()), body)
                    .enqueue(new ResponseCallback(this, callback, callback));

            int i = counter;
            int j = i & 0x3f;
            int k = (i | 0x3f) & ~j;
            int l = -(-(j << 1));
            int i1 = (k ^ l) + ((k & l) << 1);
            marker = i1 % 128;
            int j2 = i1 % 2;
        }

        /**
         * Maps a transport Throwable to a Failure through fromThrowable; RetryTask uses it only
         * when executeCall reports that no retry was dispatched.
         */
        public static Failure throwableToFailure(PaymentRequester paymentrequester, Throwable throwable) {
            int i = marker;
            int j = i & 0x6b;
            int k = (i | 0x6b) & ~j;
            int l = j << 1;
            int i1 = (k & l) + (k | l);
            counter = i1 % 128;

            int j1 = i1 % 2 != 0 ? 76 : 30;

            // fromThrowable is called before the branch on j1, so the conversion always runs.
            Failure failure = paymentrequester.fromThrowable(throwable);

            if (j1 != 30) {
                try {
                    int k1 = 83 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }

            return failure;
        }

        /**
         * Builds PaymentRequester instances; it has its own counter and marker, and toString
         * returns a fixed string built by decode.
         */
        public static class HelperFactory {
            private static int counter = 0;
            /**
             * Subtracted from every char on decode's main path.
             */
            private static int charOffset = 45;
            private static int marker = 1;

            // Decodes an obfuscated string constant: shifts each char, rotates by i and optionally reverses.
            private static String decode(int l, int i, String s, int j, boolean flag) {
                char[] ac = (char[]) (s != null ? s.toCharArray() : s);
                // The output length comes from l, not from s, and ac[k] is read for each k below
                // l, so s must hold at least l chars.
                char[] ac1 = new char[l];
                int k1 = counter + 99;
                marker = k1 % 128;
                int l1 = k1 % 2;
                int k = 0;
                while (k < l) {
                    int j1 = counter + 3;
                    marker = j1 % 128;
                    if (j1 % 2 == 0) {
                        ac1[k] = (char) ((ac1[k] = (char) (j % ac[k])) + charOffset);
                        k += 88;
                        continue;
                    }
                    // Each char becomes ac[k] + j - charOffset; with j = 145 and charOffset 45,
                    // every char is raised by 100.
                    ac1[k] = (char) ((ac1[k] = (char) (ac[k] + j)) - charOffset);
                    k++;
                }

                // The ArrayCopier step runs only for a positive i; zero or a negative value leaves
                // ac1 as the loop produced it.
                if (i > 0) {
                    char[] ac2 = new char[l];
                    ArrayCopier.copy(ac1, 0, ac2, 0, l, l, i, ac2, 0, ac1, i, ac2, i, ac1, 0);
                }

                char[] ac3;
                // When flag is set the chars are reversed into a fresh array, ac3[l2] = ac1[l - l2
                // - 1]; for l = 3, positions 0, 1, 2 take 2, 1, 0. Otherwise ac1 is returned as
                // is.
                if (flag) {
                    ac3 = new char[l];
                    int i2 = marker + 115;
                    counter = i2 % 128;
                    int j2 = i2 % 2;
                    int l2 = 0;
                    while ((l2 < l ? 31 : 60) == 31) {
                        int j4 = marker + 69;
                        counter = j4 % 128;
                        if (j4 % 2 != 0) {
                            ac3[l2] = ac1[l % l2 / 0];
                            l2 += 110;
                            continue;
                        }
                        ac3[l2] = ac1[l - l2 - 1];
                        l2++;
                    }
                } else {
                    ac3 = ac1;
                }

                return new String(ac3);
            }

            @Override
            public String toString() {
                int i = marker;
                int j = i | 0x11;
                int k = j << 1;
                int l = -(~(i & 0x11) & j);
                int i1 = (k & l) + (l | k);
                counter = i1 % 128;
                int j1 = i1 % 2;

                // The decoded string is interned, so repeated calls return the same String
                // instance.
                String s = decode(90, 35, "", 145, true).intern();

                int k1 = marker;
                int l1 = (k1 ^ 0x23) + ((k1 & 0x23) << 1);
                counter = l1 % 128;
                int i2 = l1 % 2;

                return s;
            }

            /**
             * Returns a new, unshared PaymentRequester on each call.
             */
            public PaymentRequester createRequester() {
                PaymentRequester paymentrequester = new PaymentRequester();

                int i = marker;
                int j = (i & 5) - ~-(-(i | 5)) - 1;
                counter = j % 128;

                if ((j % 2 != 0 ? 24 : 94) == 94) {
                    return paymentrequester;
                }
                try {
                    throw null;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
        }

        /**
         * Retrofit callback for the POST enqueued by send. It keeps the requester and two
         * reporters, and hands each outcome to a Task subclass through applyChanges.
         */
        public static final class ResponseCallback implements Callback<JSONObject> {
            private static int counter = 0;
            /**
             * Key used twice by decode: once to permute the chars through BitPermutation and once
             * in the per-char XOR.
             */
            private static long decodeKey = 2950306852073601180L;
            private static int marker = 1;
            final JsonApi.PaymentRequester requester;
            final FailureReporter callback;
            final FailureReporter responseCallback;

            public ResponseCallback(JsonApi.PaymentRequester paymentRequester, FailureReporter calledCallback, FailureReporter reportCallback) {
                this.requester = paymentRequester;
                this.callback = calledCallback;
                this.responseCallback = reportCallback;
            }

            // Decodes an obfuscated string constant with the key above; the first four chars are the seed.
            private static String decode(String s) {
                char[] c = (char[]) ((s != null ? 79 : 56) != 56 ? s.toCharArray() : s);
                char _char2[] = BitPermutation.permute(decodeKey, c);

                // From index 4 on, each char is XORed with one of the first four chars, picked by
                // i % 4, and with (i - 4) * decodeKey cut to a char. For example, i = 5 uses
                // _char2[1] and decodeKey * 1.
                for (int i = 4; (i < _char2.length ? 0 : 1) != 1; i++) {
                    int i1 = marker + 57;
                    counter = i1 % 128;
                    int i2 = i1 % 2;
                    _char2[i] = (char) (_char2[i] ^ _char2[i % 4] ^ (i - 4) * decodeKey);
                }

                // The first four chars serve only as the seed and are dropped from the result.
                String s2 = new String(_char2, 4, _char2.length - 4);

                int i = counter + 119;
                marker = i % 128;
                int i1 = i % 2;

                return s2;
            }

            /**
             * Retrofit calls this on a transport error or a failure to build the response. The
             * call, this same callback and the throwable go to a RetryTask, applied with the
             * reporter's values, so a retry reports back here.
             */
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

                (new RetryTask(this, call, this, t)).applyChanges(callback.getValues());

                int i = counter;
                int j = i & 9;
                int k = (i | 9) & ~j;
                int l = j << 1;
                int i1 = ((k | l) << 1) - (k ^ l);
                marker = i1 % 128;

                if ((i1 % 2 == 0 ? 51 : 45) != 45) {
                    try {
                        int l1 = 7 / 0;
                        return;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                int m = marker;
                int i = m ^ 0x73;
                int j = (m & 0x73 | i) << 1;
                int k = -i;
                int l = (j ^ k) + ((j & k) << 1);
                counter = l % 128;
                int i1 = l % 2;

                Headers headers = response.headers();

                // Header values are picked out under a key built by decode.
                Map<String, String> map = HeaderUtils.mapFrom(decode(""), headers);

                // When mapFrom gives null, the reporter's own values are used instead, so
                // applyChanges never receives null from here unless getValues returns null.
                if ((map == null ? 1 : 0) == 1) {
                    int k1 = counter;
                    int l1 = (k1 & 0x38) + (k1 | 0x38);
                    int l2 = ((l1 | 0xffffffff) << 1) - ~l1;
                    marker = l2 % 128;
                    int i2 = l2 % 2;

                    map = callback.getValues();

                    int j2 = BitOps.combine(marker, 66, 0, 1);
                    counter = j2 % 128;
                    int k2 = j2 % 2;
                }

                // ResponseTask gets this callback and the raw response; its commit decides between
                // completion and a failure report.
                ResponseTask task = new ResponseTask(this, response);
                task.applyChanges(map);

                int i4 = marker;
                int l4 = (i4 & 0x65) + (i4 | 0x65);
                counter = l4 % 128;

                if ((l4 % 2 != 0 ? 75 : 42) != 75) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
    }
}
