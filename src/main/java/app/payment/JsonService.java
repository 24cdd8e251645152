package app.payment;

import app.util.HeaderUtils;
import okhttp3.Headers;
import app.payment.RemoteApi2.ApiClient;
import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;
import retrofit2.Callback;

public interface JsonService {

    @POST
    Call<JSONObject> postJson(@Url String path,
                              @HeaderMap Map<String, String> headers,
                              @Body JSONObject body);


    class JsonRequester extends ApiClient {

        public static RequesterFactory createFactory() {

            return new RequesterFactory();
        }

        public static Failure responseToFailure(JsonRequester requester, Response response) {
            return requester.handleResponse(response);
        }

        public void execute(ResultSink requestSink, JSONObject requestBody, CardData appletCredentials) {

            try {
                resolveParams(requestSink);

                Call<JSONObject> call = ApiClientProvider.getInstance().requireService(JsonService.class).postJson(
                        formatException(appletCredentials),
                        mergeHeaders(requestBody, requestSink.getValues()),
                        requestBody
                );
                call.enqueue(new ResponseCallback(this, requestSink));

            } catch (Exception exception) {
                if (exception instanceof NetworkException) {
                    requestSink.fail(fromThrowable(exception));
                } else {
                    requestSink.fail(Failure.REQUEST_ERROR);
                }
            }
        }

        public static Failure throwableToFailure(JsonRequester requester, Throwable throwable) {
            return requester.fromThrowable(throwable);
        }

        public static class RequesterFactory {
            private static char decodeKey;

            private static char[] decodeTable;

            static {
                decodeKey = 5;
                decodeTable = new char[]{};
            }

            private static String decodeString(byte decodeOffset, String encodedInput, int length) {
                char[] encodedArray = (encodedInput != null) ? encodedInput.toCharArray()
                        : null;
                char[] temp = new char[length];
                // An odd trailing character is only shifted by the offset
                if (length % 2 != 0) {
                    temp[--length] = (char) (encodedArray[length] - decodeOffset);
                }
                if (length > 1) {
                    // Characters are decoded in pairs through the substitution table
                    for (int j = 0; j < length; j += 2) {
                        if (encodedArray[j] != encodedArray[j + 1]) {
                            int quot = IntArithmetic.divide(encodedArray[j], decodeKey);

                            int rem = IntArithmetic.remainder(encodedArray[j], decodeKey);

                            int yQuot = IntArithmetic.divide(encodedArray[j + 1], decodeKey);

                            int yRem = IntArithmetic.remainder(encodedArray[j + 1], decodeKey);

                            if (rem == yRem) {
                                quot = IntArithmetic.shift(quot, decodeKey);
                                yQuot = IntArithmetic.shift(yQuot, decodeKey);
                                temp[j] = decodeTable[IntArithmetic.combine(quot, rem, decodeKey)];
                                temp[j + 1] = decodeTable[IntArithmetic.combine(yQuot, yRem, decodeKey)];
                            } else if (quot == yQuot) {
                                rem = IntArithmetic.shift(rem, decodeKey);
                                yRem = IntArithmetic.shift(yRem, decodeKey);
                                temp[j] = decodeTable[IntArithmetic.combine(quot, rem, decodeKey)];
                                temp[j + 1] = decodeTable[IntArithmetic.combine(yQuot, yRem, decodeKey)];
                            } else {
                                temp[j] = decodeTable[IntArithmetic.combine(quot, yRem, decodeKey)];
                                temp[j + 1] = decodeTable[IntArithmetic.combine(yQuot, rem, decodeKey)];
                            }
                        } else {
                            temp[j] = (char) (encodedArray[j] - decodeOffset);
                            temp[j + 1] = (char) (encodedArray[j + 1] - decodeOffset);
                        }
                    }
                }
                return new String(temp);
            }

            public JsonRequester createRequester() {

                return new JsonRequester();
            }

            @Override
            public String toString() {
                String result = decodeString((byte) 26, "", 66).intern();

                return result;
            }
        }

        public static final class ResponseCallback implements Callback<JSONObject> {
            final JsonService.JsonRequester requester;

            final ResultSink sink;

            private static long callbackKey;

            private static char[] callbackTable;

            static {
                callbackKey = -5558194585188348483L;
                callbackTable = new char[]{};
            }

            public ResponseCallback(JsonService.JsonRequester requester, ResultSink sink) {
                this.requester = requester;
                this.sink = sink;
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {
                new FailureTask(this, throwable).applyChanges(sink.getValues());
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Headers headers = response.headers();

                Map<String, String> responseMap = HeaderUtils.mapFrom(decodeString(13, 0,
                        '\u0000'), headers);

                // Fall back to the sink's headers when the response provides none
                Map<String, String> headerMap = responseMap != null ? responseMap : sink.getValues();

                new SuccessTask(this, response).applyChanges(headerMap);
            }

            private static String decodeString(int length, int decodeOffset, char keyStride) {
                char[] result = new char[length];
                int i = 0;
                while (i < length) {
                    result[i] = (char) (callbackTable[decodeOffset + i] ^ i * callbackKey ^ keyStride);
                    i++;
                }

                return new String(result);
            }
        }

        public static final class FailureTask extends Task {
            final ResponseCallback callback;

            final Throwable error;

            public FailureTask(ResponseCallback callback, Throwable error) {
                this.callback = callback;
                this.error = error;
            }

            @Override
            public void commit() {
                callback.sink.fail(JsonService.JsonRequester.throwableToFailure(callback.requester, error));
            }
        }

        public static final class SuccessTask extends Task {
            final Response<JSONObject> response;

            final ResponseCallback callback;

            public SuccessTask(ResponseCallback callback, Response<JSONObject> response) {
                this.callback = callback;
                this.response = response;
            }

            @Override
            public void commit() {
                if (!response.isSuccessful()) {
                    callback.sink.fail(JsonService.JsonRequester.responseToFailure(callback.requester, response));
                } else {
                    callback.sink.succeed(response.body());
                }
            }
        }
    }

}
