package app.payment;

import app.payment.RemoteApi2.ApiClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

/**
 * Service interface for payment calls.
 */
public interface PaymentApi3 {

    @POST
    public Call<ResponseBody> sendRequest(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    public class PaymentCall extends ApiClient {
        public void execute(String userId, String tokenId, Request request, final EventCallback callback, JSONObject jsonObject, boolean isAuth, Map<String, String>... params) {
            super.configureWithToken(userId, tokenId, request);
            setCallback(callback);
            if (params != null && params.length != 0) {
                callback.headers = params[0];
            }

            try {
                PaymentApi3 api = ServiceLocator.getApiFactory().create(PaymentApi3.class);
                StringBuilder path = new StringBuilder();
                path.append(ServiceLocator.getConfiguration().getParam(CardData.cardKey, CardScheme.VTS));

                if (isAuth)
                    path.append(decodeString("").intern());
                else
                    path.append("");

                api.sendRequest(path.toString(), mergeHeaders(jsonObject, callback.headers), encryptPayload(jsonObject))
                        .ˏ(new ResponseCallback(this, callback));
            } catch (NetworkException e) {
                new Task() {
                    @Override
                    public void commit() {
                        callback.onFailure(toFailure(PaymentCall.this, e));
                    }
                }.applyChanges(callback.getParams());
            }
        }

        // Converts the response into JSON
        public static JSONObject toJson(final PaymentCall thisRef, Response response) {
            return thisRef.parseResponse(response);
        }

        // Converts an exception into a Failure
        public static Failure exceptionToFailure(final PaymentCall thisRef, Throwable exception) {
            return thisRef.fromThrowable(exception);
        }

        public static Failure responseToFailure(final PaymentCall thisRef, Response response) {
            return thisRef.handleResponse(response);
        }

        public static Failure toFailure(final PaymentCall thisRef, Throwable exception) {
            return thisRef.fromThrowable(exception);
        }

        public static StringTable newStringTable() {
            return new StringTable();
        }

        private static final String defaultTag = null;

        // Deciphers the chars pair by pair
        private static String decodeString(String encoded)
        {
            char[] encodeString = encoded != null ? encoded.toCharArray() : null;
            char[] encodeClass = new char[encodeString.length];

            char encodeID[] = new char[2];
            for (int encodeGenId = 0; encodeGenId < encodeString.length; encodeGenId += 2) {
                encodeID[0] = encodeString[encodeGenId];
                encodeID[1] = encodeString[encodeGenId + 1];
                PairMixer.mixPair(
                        encodeID, keyCharB, keyCharA, keyCharD, keyCharC
                );
                encodeClass[encodeGenId + 0] = encodeID[0];
                encodeClass[encodeGenId + 1] = encodeID[1];
            }

            // The first decoded char holds the length of the string
            return new String(encodeClass, 1,
                    (int) encodeClass[0]);
        }
        private static char keyCharA = (char) 58886;
        private static char keyCharB = (char) 52893;
        private static char keyCharC = (char) 47935;
        private static char keyCharD = (char) 32079;

        public static class StringTable {
            private static int shift = 142;

            private static String decode(int encodeKey, int encodeStart, String encoded, int encodeEnd, boolean encodeCapacity)
            {
                final char[] encodeString;
                if (encoded != null) {
                    encodeString = encoded.toCharArray();
                } else {
                    encodeString = null;
                }

                // Shift every char by the given offset and the fixed shift
                char[] encodeClass = new char[encodeKey];

                for (int encodeGenId = 0; encodeGenId < encodeKey; encodeGenId += 1) {
                    encodeClass[encodeGenId] = (char) (((encodeClass[encodeGenId] = (char) (encodeString[encodeGenId]
                            + encodeEnd)) - (shift)));
                }

                // when positive, the buffer is mixed around this offset
                if (encodeStart > 0) {
                    char encodeHiddenClass[] = new char[encodeKey];

                    // the buffer is copied with a starting offset
                    ArrayUtil.copyMixed(encodeClass, 0, encodeHiddenClass, 0,
                            encodeKey, encodeKey, encodeStart, encodeHiddenClass, 0, encodeClass,
                            encodeStart, encodeHiddenClass, encodeStart, encodeClass, 0);
                }

                // if true, the characters are reversed
                if (encodeCapacity) {
                    char encodeReversedClass[] = new char[encodeKey];
                    for (int encodeGenId = 0; encodeGenId < encodeKey; encodeGenId += 1) {
                        encodeReversedClass[encodeGenId] = encodeClass[encodeKey
                                - encodeGenId - 1];
                    }
                    encodeClass = encodeReversedClass;
                }

                return new String(encodeClass);
            }

            @Override
            public String toString() {
                String r = decode(63, 61, "", 240, false).intern();
                return r;
            }

            public PaymentCall newPaymentCall() {
                return new PaymentCall();
            }
        }
    }
}
