package app.payment;

import app.util.HeaderUtils;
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

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;
import okhttp3.Headers;
import retrofit2.Callback;
import java.io.IOException;

public interface PaymentApi {
    /**
     * Sends a request to the given endpoint with headers and body.
     * @param endpoint The endpoint for the request.
     * @param headerMap The headers for the request.
     * @param body The body of the request.
     * @return The call for the request.
     */
    @POST
    Call<ResponseBody> postRequest(@Url String endpoint,
                         @HeaderMap Map<String, String> headerMap,
                         @Body RequestBody body);

    /**
     * Sends requests through {@link PaymentApi} and passes the results to a {@link Callback3}.
     */
    public static class Dispatcher extends ApiClient {
        public static StringDecoder createDecoder() {
            return new StringDecoder();
        }

        public void send(Callback3 callback, JSONObject jsonPayload) {
            resolveParams(callback);

            try {
                PaymentApi paymentApi = ApiClientProvider.getInstance().requireService(PaymentApi.class);
                Call<ResponseBody> apiCall = paymentApi.postRequest(
                    formatException(CardData.ENDPOINT),
                    mergeHeaders(jsonPayload, callback.getValues()),
                    Codec.createRequestBody(jsonPayload.toString().getBytes())
                );
                apiCall.enqueue(new ResponseListener(this, callback));
            } catch (final NetworkException ex) {
                new Task() {
                    @Override
                    public void commit() {
                        callback.onError(mapException(Dispatcher.this, ex));
                    }
                }.applyChanges(callback.getValues());
            }
        }

        public static Failure mapException(Dispatcher dispatcher, Throwable thr) {
            return dispatcher.fromThrowable(thr);
        }

        public static Failure mapResponseFailure(Dispatcher dispatcher, Response<ResponseBody> resp) {
            return dispatcher.handleResponse(resp);
        }

        public static Failure mapThrowable(Dispatcher dispatcher, Throwable t) {
            return dispatcher.fromThrowable(t);
        }

        public static class StringDecoder {
            private static boolean useArrayA = true;
            private static boolean useArrayB = true;
            private static int charOffset = 295;
            private static char[] table = {};

            @Override
            public String toString() {
                return decodeChars(null, 127, "", null).intern();
            }

            public PaymentApi.Dispatcher createDispatcher() {
                return new PaymentApi.Dispatcher();
            }

            private static String decodeChars(int[] arr, int pos, String strA, String strB) {
                char[] p1 = (strB != null)
                        ? strB.toCharArray()
                        : null;
                byte[] p2 = (strA != null)
                        ? strA.getBytes(StandardCharsets.ISO_8859_1)
                        : null;
                char[] tblLocal = table;
                int offL = charOffset;

                if (useArrayB) {
                    byte[] enc = p2;
                    int eLen = enc.length;
                    char[] res = new char[eLen];
                    for (int i = 0; i < eLen; i++) {
                        res[i] = (char) (tblLocal[enc[eLen - 1 - i] + pos] - offL);
                    }
                    return new String(res);
                }

                if (!useArrayA) {
                    int[] enc = arr;
                    int len = enc.length;
                    char[] res = new char[len];
                    for (int i = 0; i < len; i++) {
                        res[i] = (char) (tblLocal[enc[len - 1 - i] - pos] - offL);
                    }
                    return new String(res);
                }

                char[] enc = p1;
                int len = enc.length;
                char[] res = new char[len];
                for (int i = 0; i < len; i++) {
                    res[i] = (char) (tblLocal[enc[len - 1 - i] - pos] - offL);
                }
                return new String(res);
            }
        }

        /**
         * A listener for handling payment response events.
         */
        public static final class ResponseListener implements Callback<ResponseBody> {

            private static char decodeKeyA = 27670;
            private static char decodeKeyB = 54409;
            private static char decodeKeyC = 29738;
            private static char decodeKeyD = 21827;

            final PaymentApi.Dispatcher dispatcher;
            final Callback3 callback;


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                Task handler = new FailureHandler(this, throwable);
                handler.applyChanges(callback.getValues());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Headers headers = response.headers();
                Map parsedHeaders = HeaderUtils.mapFrom(decodeString(""), headers);
                Task handler = new SuccessHandler(this, response);
                handler.applyChanges((parsedHeaders == null) ? callback.getValues() : parsedHeaders);
            }

            private static String decodeString(String str) {
                char[] source = (str != null) ? str.toCharArray() : null;
                char[] output = new char[source.length];
                char[] buffer = new char[2];
                for (int k = 0; k < source.length; k += 2) {
                    buffer[0] = source[k];
                    buffer[1] = source[k + 1];
                    CharCipher.transformPair(buffer, decodeKeyD, decodeKeyB, decodeKeyA, decodeKeyC);
                    output[k] = buffer[0];
                    output[k + 1] = buffer[1];
                }
                // The first decoded char holds the length of the result
                int len = output[0];

                return new String(output, 1, len);
            }
            public ResponseListener(PaymentApi.Dispatcher dispatcher, Callback3 callback) {
                this.dispatcher = dispatcher;
                this.callback = callback;
            }

        }

        /**
         * A handler for failure response events.
         */
        public static final class FailureHandler extends Task {

                @Override
                public void commit() {
                    listener.callback.onError(PaymentApi.Dispatcher.mapThrowable(listener.dispatcher, error));
                }

                final Throwable error;
                final ResponseListener listener;

                public FailureHandler(ResponseListener listener, Throwable error) {this.listener =listener;
                    this.error = error;
                }
            }

        /**
         * A handler for received responses.
         */
        public static final class SuccessHandler extends Task {

                @Override
                public void commit() {
                    try {
                        if (!response.isSuccessful()) {
                            listener.callback.onError(PaymentApi.Dispatcher.mapResponseFailure(listener.dispatcher, response));
                        } else {
                            listener.callback.onResponse(response.body().bytes());
                        }
                    } catch (final IOException ex) {
                        listener.callback.onError(Failure.IO_ERROR);
                    }
                }

                final Response<ResponseBody> response;
                final ResponseListener listener;


                public SuccessHandler(ResponseListener listener, Response<ResponseBody> response) {this.listener =listener;
                    this.response = response;
                }

            }
    }

    public interface JsonCalls {

        @POST
        Call<JSONObject> postRequest(@Url String url, @HeaderMap Map<String, String> headers, @Body JSONObject body);



        public static class ApiCaller extends ApiClient {

            public static StringDecoder newKeySpec() {
                StringDecoder keySpec = new StringDecoder();
                return keySpec;
            }

            public static Failure failureFromResponse(ApiCaller caller, Response response) {
                return caller.handleResponse(response);
            }

            public static Failure failureFromError(ApiCaller caller, Throwable error) {
                return caller.fromThrowable(error);
            }


            public static class StringDecoder {
                private static char[] encoded = {};
                private static long xorKey = -3798716970227014732L;


                private static String decode(int length, int offset, char key) {
                    char[] buffer = new char[length];
                    for (int i = 0; i < length; i++) {
                        buffer[i] = (char) ((int) (encoded[offset + i] ^ i * xorKey ^ key));
                    }
                    return new String(buffer);
                }


                @Override
                public String toString() {
                    String value = decode(90, 0, '\0');
                    return value.intern();
                }

                public ApiCaller build() {
                    return new ApiCaller();
                }
            }


            public void execute(OperationCallback callback, JSONObject body) {
                try {
                    JsonCalls api = ApiClientProvider.getInstance().requireService(JsonCalls.class);
                    api.postRequest(formatException(CardData.ENDPOINT), extractComponentIdentifiers(body), body)
                        .enqueue(new Callback<JSONObject>() {
                            @Override
                            public void onFailure(Call<JSONObject> call, Throwable t) {
                                callback.onFailure(failureFromError(ApiCaller.this, t));
                            }

                            @Override
                            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                                if (!response.isSuccessful()) {
                                    callback.onFailure(failureFromResponse(ApiCaller.this, response));
                                } else {
                                    callback.onSuccess();
                                }
                            }
                        });
                } catch (NetworkException e) {
                    callback.onFailure(fromThrowable(e));
                }
            }

        }



    }
}
