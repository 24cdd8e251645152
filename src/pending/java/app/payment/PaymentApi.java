package app.payment;

import app.payment.bdp;
import app.payment.bdr;
import app.payment.bht;
import app.payment.bic;
import app.payment.bix;
import app.payment.bjf;
import app.payment.bjj;
import app.payment.bjs;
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
    @bjj
    bht<bdp> postRequest(@bjs String endpoint,
                         @bjf Map<String, String> headerMap,
                         @bix bdr body);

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
                bht<bdp> apiCall = paymentApi.postRequest(
                    setToken(CardData.ENDPOINT),
                    mergeHeaders(jsonPayload, callback.getValues()),
                    ByteCodecUtils.createCodec(jsonPayload.toString().getBytes())
                );
                apiCall.ˏ(new ResponseListener(this, callback));
            } catch (final ServiceLookupException ex) {
                new AbstractSettings() {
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

        public static Failure mapResponseFailure(Dispatcher dispatcher, bic<bdp> resp) {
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
