package app.payment;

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
            return requester.fromResponse(response);
        }

        public void execute(ResultSink requestSink, JSONObject requestBody, CardData appletCredentials) {

            try {
                bindSink(requestSink);

                Call<JSONObject> call = ServiceLocator.getRetrofit().create(JsonService.class).postJson(
                        formatException(appletCredentials),
                        mergeHeaders(requestBody, requestSink.getHeaders()),
                        requestBody
                );
                call.enqueue(new ResponseCallback(this, requestSink));

            } catch (Exception exception) {
                if (exception instanceof NetworkException) {
                    requestSink.fail(fromThrowable(exception));
                }
                requestSink.fail(Failure.REQUEST_ERROR);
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

    }

}
