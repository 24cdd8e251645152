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

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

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
            applyDefaultParams(callback);

            try {
                PaymentApi paymentApi = ServiceLocator.getServiceFactory().ˋ(PaymentApi.class);
                Call<ResponseBody> apiCall = paymentApi.postRequest(
                    setToken(CardData.ENDPOINT),
                    mergeHeaders(jsonPayload, callback.getValues()),
                    ByteCodecUtils.createCodec(jsonPayload.toString().getBytes())
                );
                apiCall.ˏ(new ResponseListener(this, callback));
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
    }

}
