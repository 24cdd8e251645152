/*
 * Declares a Retrofit POST endpoint and a task that sends a card operation through it and reports
 * the outcome to a JsonResponder. enqueue builds the URL from the endpoint and the operation,
 * merges the payload into the responder's headers and enqueues the call with a ResponseCallback.
 * The callback wraps each outcome in a Task, SuccessAction for any HTTP response and FailureAction
 * for a transport error, and applies it with a header map. Every result reaches the responder
 * either as sendData or as reportError, and each Failure is built by the same task's ApiClient
 * methods.
 */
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

public interface PaymentApi5 {
    @POST
    Call<JSONObject> postRequest(@Url String url, @HeaderMap Map<String, String> headers, @Body JSONObject payload);

    class PaymentTask extends ApiClient {
        /**
         * Callers get new tasks through this factory; its toString returns an interned string
         * decoded from its own data.
         */
        public static class Factory {
            @Override
            public String toString() {
                return decodeString("").intern();
            }

            // Deciphers the characters pairwise; the first deciphered character holds the length of the result.
            private static String decodeString(String data) {
                char[] chars = (data == null) == true ? null : data.toCharArray();
                char[] decoded = new char[chars.length];
                char[] buffer = new char[2];
                // The loop takes two characters per step and writes each transformed pair back at
                // the same positions, so the input length has to be even for chars[i + 1] to
                // exist.
                for (int i = 0; i < chars.length; i += 2) {
                    buffer[0] = chars[i];
                    buffer[1] = chars[i + 1];
                    CharCipher.transform(buffer, keyA, keyB, keyC, keyD);
                    decoded[i] = buffer[0];
                    decoded[i + 1] = buffer[1];
                }
                // For example, a first decoded character with value 3 returns decoded[1] through
                // decoded[3].
                int resultLength = decoded[0];
                return new String(decoded, 1, resultLength);
            }


            public PaymentTask newPaymentTask() {
                return new PaymentTask();
            }

            private static char keyA = '\u6104';
            private static char keyB = '\ucc9c';
            private static char keyC = '\u577c';
            private static char keyD = '\u9bf4';
        }

        public static Factory createFactory() {
            return new Factory();
        }

        public static JSONObject execute(PaymentTask task, Response response) throws ApiClient.ApiException {
            return task.parseResponse(response);
        }

        public static Failure resultFailure(PaymentTask task, Response response) throws ApiClient.ApiException {
            return task.handleResponse(response);
        }

        /**
         * errorFailure and throwableFailure do the same conversion; the first serves callback
         * failures and the second the NetworkException caught in enqueue.
         */
        public static Failure errorFailure(PaymentTask task, Throwable error) {
            return task.fromThrowable(error);
        }

        public static Failure throwableFailure(PaymentTask task, Throwable error) {
            return task.fromThrowable(error);
        }

        public void enqueue(JsonResponder responder, CardOperation inputdatabase, JSONObject obj) {
            // This runs before the service lookup, so it has already happened even when preparing
            // the request throws.
            resolveParams(responder);
            try {
                PaymentApi5 trial = ApiClientProvider.getInstance().requireService(PaymentApi5.class);
                String url = encodeRequest(CardData.ENDPOINT, inputdatabase);
                Map<String, String> header = responder.getValues();
                trial.postRequest(url, mergeHeaders(obj, header), obj).enqueue(new ResponseCallback(PaymentTask.this, responder));
            } catch (NetworkException ex) {
                new Task() {
                    @Override
                    public void commit() {
                        responder.reportError(throwableFailure(PaymentTask.this, ex));
                    }
                }.applyChanges(responder.getValues());
            }
        }

        public static final class ResponseCallback implements Callback<JSONObject> {
            public ResponseCallback(PaymentApi5.PaymentTask paymentTask, JsonResponder responder) {
                this.paymentTask = paymentTask;
                this.responder = responder;
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Headers header = response.headers();
                Map<String, String> map = HeaderUtils.mapFrom(decodeString(""),
                        header);
                // A null header map falls back to the responder's values, so SuccessAction always
                // gets a map to apply.
                if ((map == null) == true) {
                    map = responder.getValues();
                }
                new SuccessAction(this, response).applyChanges(map);
            }

            // Unscrambles the characters after the four-character header with the key and that header.
            private static String decodeString(String data) {
                long byte2 = (-3803997868276456371L);
                char[] dataarr = data == null ? null : data.toCharArray();
                char[] orig = BitPermutation.permute(byte2, dataarr);
                // The first four permuted characters act as a repeating key: at i = 5 the
                // character is mixed with orig[1] and the long key times 1, and the cast keeps the
                // low 16 bits.
                for (int i = 4; i < orig.length; i++) {
                    orig[i] = (char) ((int) orig[i] ^ ((int) orig[i % 4]) ^ (byte2 * (i - 4)));
                }
                return new String(orig, 4, orig.length - 4);
            }


            final PaymentApi5.PaymentTask paymentTask;
            final JsonResponder responder;

            @Override
            public void onFailure(Call<JSONObject> call, Throwable th) {
                // Transport failures have no response headers, so the responder's values are used
                // directly.
                new FailureAction(this, th).applyChanges(responder.getValues());
            }
        }

        public static final class FailureAction extends Task {

            public FailureAction(ResponseCallback responseCallback, Throwable th) {
                this.responseCallback = responseCallback;
                throwable = th;
            }

            @Override
            public void commit() {
                // The task and responder come from the callback, so the failure goes to the same
                // responder that issued the request.
                ResponseCallback callback = responseCallback;
                callback.responder.reportError(PaymentApi5.PaymentTask.errorFailure(callback.paymentTask, throwable));
            }

            final ResponseCallback responseCallback;


            final Throwable throwable;

        }

        public static final class SuccessAction extends Task {

            public SuccessAction(ResponseCallback responseCallback, Response response) {
                this.responseCallback = responseCallback;
                this.response = response;
            }

            @Override
            public void commit() {
                try {
                    // Only 2xx statuses are parsed into data; any other status goes to
                    // resultFailure, and an ApiException from either branch is reported with its
                    // Failure, so commit never rethrows it.
                    if (response.isSuccessful()) {
                        responseCallback.responder.sendData(PaymentApi5.PaymentTask.execute(responseCallback.paymentTask, response));
                    } else {
                        responseCallback.responder.reportError(PaymentApi5.PaymentTask.resultFailure(responseCallback.paymentTask, response));
                    }
                } catch (ApiClient.ApiException apiException) {
                    responseCallback.responder.reportError(apiException.getFailure());
                }
            }

            final ResponseCallback responseCallback;


            final Response response;

        }
    }
}
