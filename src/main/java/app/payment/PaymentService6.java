/*
 * Declares one Retrofit POST endpoint whose url, headers and body are supplied per call, and
 * PaymentRequest, which builds that call and routes its outcome to a ResponseHandler. execute()
 * configures the base call, gets the service from ApiClientProvider, derives the url from
 * encodeRequest and both the headers and the body from formParams, then enqueues the call
 * asynchronously. A successful response goes through extractJson to handleResponse. Non-success
 * responses, ApiException and transport errors become Failure values for handleFailure, and every
 * handler call carries getSessionToken(). The static counters are shared by all instances and by
 * the callback threads.
 */
package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.util.BitOps2;
import app.util.StringUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

public interface PaymentService6 {
    @POST
    Call<ResponseBody> postRequest(
            @Url String path,
            @HeaderMap Map<String, String> headers,
            @Body RequestBody body
    );

    class PaymentRequest extends BaseApiCall {
        // Control-flow counters; on some parities the methods below end in a deliberate exception.
        private static int controlState, controlSeed = 1;

        /**
         * Returns a fresh StringDecoder on every call; only the static counter changes.
         */
        public static StringDecoder newDecoder() {
            controlState = (controlSeed + 81) % 128;
            return new StringDecoder();
        }

        public static class StringDecoder {
            private static int[] cipherKey = {};
            private static int decoderState, decoderSeed = 1;

            @Override
            public String toString() {
                int next = decoderState + 19;
                decoderSeed = next % 128;
                String result = next % 2 == 0 ? decode(7, new int[]{}).intern() : decode(84, new int[]{}).intern();
                decoderSeed = (decoderState + 93) % 128;
                return result;
            }

            public PaymentRequest newRequest() {
                decoderSeed = (decoderState + 1) % 128;
                return new PaymentRequest();
            }

            /**
             * Each pair of ints in terms is one block: each int splits into its high and low 16
             * bits, giving four chars, which are decrypted with a copy of cipherKey. out therefore
             * holds terms.length * 2 chars, and the result is its first length chars. For example,
             * four terms form two blocks, filling out[0..3] and out[4..7].
             */
            private static String decode(int length, int[] terms) {
                decoderState = (decoderSeed + 119) % 128;
                char[] in = new char[4];
                char[] out = new char[terms.length << 1];
                // The clone keeps the shared static key unchanged, whatever cryptBlock does with
                // its key argument.
                int[] key = cipherKey.clone();
                // The loop steps by two and reads terms[i + 1], so terms must have an even length
                // or it runs past the end of the array.
                for (int i = 0; i < terms.length; i += 2) {
                    int w1 = terms[i];
                    in[0] = (char) (w1 >> 16);
                    in[1] = (char) w1;
                    w1 = terms[i + 1];
                    in[2] = (char) (w1 >> 16);
                    in[3] = (char) w1;
                    XteaCipher.cryptBlock(in, key, false);
                    // Block i / 2 starts at out index 2 * i, since each int yields two chars.
                    int i2 = i << 1;
                    out[i2] = in[0];
                    out[i2 + 1] = in[1];
                    out[i2 + 2] = in[2];
                    out[i2 + 3] = in[3];
                }
                String result = new String(out, 0, length);
                decoderState = (decoderSeed + 73) % 128;
                return result;
            }
        }

        /**
         * Failures that come before the call is enqueued are caught below. The result and any
         * transport failure arrive later in the callback, on Retrofit's callback thread, and never
         * through this method's catch.
         */
        public void execute(
                final String baseUrl,
                final String resourcePath,
                final CardOperation transaction,
                final CardRequest persistentCard,
                final ResponseHandler handler,
                final JSONObject formParams
        ) {
            try {
                super.configureWithRequest(baseUrl, resourcePath, transaction, persistentCard);

                // The url comes from the transaction, while both the headers and the body come
                // from the same formParams object.
                PaymentService6 api = ApiClientProvider.getInstance().requireService(PaymentService6.class);
                Call<ResponseBody> call = api.postRequest(
                        encodeRequest(CardData.DEFAULT, transaction),
                        extractComponentIdentifiers(formParams),
                        encryptPayload(formParams)
                );

                call.enqueue(new Callback<ResponseBody>() {
                    private static int callbackState, callbackSeed = 1;

                    @Override
                    public void onResponse(
                            Call<ResponseBody> call,
                            Response<ResponseBody> response
                    ) {
                        // If this seed is even, the ArithmeticException below is thrown inside the
                        // try. It is not an ApiException, so it escapes onResponse and the handler
                        // is never called.
                        int seed = BitOps2.mix(callbackState ^ 38, (callbackState & 38) << 1, 0, 1);
                        callbackSeed = seed % 128;
                        try {
                            boolean successful = response.isSuccessful();
                            if (seed % 2 == 0) {
                                throw new ArithmeticException("/ by zero");
                            }
                            if (successful) {
                                // extractJson is the only call here that declares ApiException;
                                // when parsing fails, control moves to the catch and the handler
                                // gets a failure rather than a response.
                                handler.handleResponse(extractJson(PaymentRequest.this, response), getSessionToken());
                                callbackState = (callbackSeed + 17) % 128;
                            } else {
                                // Non-2xx responses are converted to a Failure from the response
                                // itself rather than parsed as JSON.
                                handler.handleFailure(extractFailure(PaymentRequest.this, response), getSessionToken());
                                callbackState = (callbackSeed + 61) % 128;
                            }
                            callbackSeed = (callbackState + 113) % 128;
                        } catch (ApiException ex) {
                            handler.handleFailure(ex.getFailure(), getSessionToken());
                        }
                        callbackState = (callbackSeed + 33) % 128;
                    }

                    @Override
                    public void onFailure(
                            Call<ResponseBody> call,
                            Throwable t
                    ) {
                        callbackSeed = (callbackState + 101) % 128;
                        // Reached when no HTTP response exists at all, for example on a connection
                        // error or a cancelled call.
                        handler.handleFailure(toFailure(PaymentRequest.this, t), getSessionToken());
                        int next = callbackState + 17;
                        callbackSeed = next % 128;
                        if (next % 2 == 0) {
                            throw new ArithmeticException("/ by zero");
                        }
                    }
                });
                controlSeed = (controlState + 31) % 128;
            } catch (Exception e) {
                // NetworkException keeps its specific Failure via fromThrowable; any other
                // exception, such as one from configureWithRequest, is reported as
                // UNEXPECTED_ERROR.
                if (e instanceof NetworkException) {
                    handler.handleFailure(fromThrowable(e), getSessionToken());
                    controlSeed = StringUtil.mix(controlState, 54, 0, -1) % 128;
                } else {
                    handler.handleFailure(Failure.UNEXPECTED_ERROR, getSessionToken());
                }
                controlState = (controlSeed + 109) % 128;
            }
            controlSeed = (controlState + 31) % 128;
        }

        /**
         * Each static helper takes its owner explicitly so the anonymous callback can pass
         * PaymentRequest.this. Here fromThrowable runs on both paths, but the value is returned
         * only when controlSeed + 95 is even.
         */
        public static Failure toFailure(PaymentRequest owner, Throwable throwable) {
            int next = controlSeed + 95;
            controlState = next % 128;
            if (next % 2 == 0) {
                return owner.fromThrowable(throwable);
            }
            owner.fromThrowable(throwable);
            throw new NullPointerException();
        }

        /**
         * Calls the owner's handleResponse, which maps the response to a Failure. The Failure is
         * returned only when controlState + 65 is odd.
         */
        public static Failure extractFailure(PaymentRequest owner, Response response) {
            controlSeed = (controlState + 29) % 128;
            Failure failure = owner.handleResponse(response);
            int next = controlState + 65;
            controlSeed = next % 128;
            if (next % 2 == 0) {
                throw new NullPointerException();
            }
            return failure;
        }

        /**
         * parseResponse runs before the parity check, so an ApiException from it propagates first,
         * regardless of the counter.
         */
        public static JSONObject extractJson(PaymentRequest owner, Response response) throws BaseApiCall.ApiException {
            int next = controlState + 121;
            controlSeed = next % 128;
            JSONObject json = owner.parseResponse(response);
            if (next % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
            return json;
        }
    }
}
