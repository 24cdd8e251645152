/*
 * Declares a Retrofit POST endpoint and a request handler that drives it asynchronously.
 * sendRequest resolves parameters, builds the URL and merged headers, and enqueues the call with a
 * ResponseCallback bound to the handler and request context. The callback wraps each outcome in a
 * Task applied to a header map. FailureTask reports a Failure mapped from the throwable, and
 * SuccessTask either executes the context or reports a Failure mapped from the unsuccessful
 * response. A NetworkException raised while preparing the call is reported the same way, through
 * an anonymous Task.
 */
package app.payment;

import app.util.HeaderUtils;
import okhttp3.Headers;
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
import app.payment.HttpService.RequestHandler;

public interface HttpService {
    @POST
    Call<JSONObject> post(@Url String url, @HeaderMap Map<String, String> headerMap, @Body JSONObject body);
    class RequestHandler extends BaseApiCall {
        /**
         * Returns a fresh factory, and each create() on it builds a new RequestHandler.
         */
        public static RequestHandler.HandlerFactory createFactory() {
            return new RequestHandler.HandlerFactory();
        }
        public static class HandlerFactory {

            @Override
            public String toString() {
                return unscramble("").intern();
            }

            private static char keyA = '\u9c71';
            private static char keyD = '\uf0fb';
            private static char keyC = '\u2b61';
            private static char keyB = '\u5a10';

            /**
             * Decodes the input two chars at a time: each pair is copied into a scratch array,
             * mixed in place with the four keys, and written back at the same positions, so the
             * input length must be even.
             */
            private static String unscramble(String obfuscatedFactoryString) {
                char[] src = obfuscatedFactoryString != null ? obfuscatedFactoryString.toCharArray() : null;
                char[] resultBuffer = new char[src.length];
                char[] pair = new char[2];

                for (int i = 0; i < src.length; i += 2){
                    pair[0] = src[i];
                    pair[1] = src[i + 1];
                    CharPairMixer.mixPair(pair, keyD, keyC, keyB, keyA);
                    resultBuffer[i] = pair[0];
                    resultBuffer[i + 1] = pair[1];
                }

                // the first decoded char holds the length of the result
                char len = resultBuffer[0];
                return new String(resultBuffer, 1, len);
            }

            public RequestHandler create(){
                RequestHandler handler = new RequestHandler();
                return handler;
            }
        }

        public void sendRequest(RequestContext context, JSONObject payload) {
            // This runs before the try block, so an exception from resolving parameters is not
            // caught by the NetworkException handler below.
            resolveParams(context);

            try {
                HttpService api = ApiClientProvider.getInstance().requireService(HttpService.class);
                String url = formatException(CardData.TYPE);
                Map<String, String> headers = mergeHeaders(payload, context.getValues());

                // enqueue returns at once; the outcome arrives later through ResponseCallback,
                // which keeps this handler and the context for mapping failures.
                api.post(url, headers, payload).enqueue(new ResponseCallback(this, context));

            } catch (NetworkException e) {
                // Failures raised while obtaining the service, URL or headers are reported through
                // a Task applied to the context values, the same route the asynchronous callbacks
                // use.
                new Task() {
                    @Override
                    public void commit() {
                        context.reportFailure((RequestHandler.mapError(RequestHandler.this, e)));
                    }
                }.applyChanges(context.getValues());
            }
        }

        /**
         * mapError and mapThrowable both delegate to fromThrowable; mapError serves the
         * synchronous NetworkException path and mapThrowable the onFailure path.
         */
        public static Failure mapError(RequestHandler handler, Throwable throwable) {
            return handler.fromThrowable(throwable);
        }

        /**
         * Converts an unsuccessful response into a Failure through the handler's handleResponse.
         */
        public static Failure mapResponseFailure(RequestHandler handler, Response response) {
            return handler.handleResponse(response);
        }

        public static Failure mapThrowable(RequestHandler handler, Throwable throwable) {
            return handler.fromThrowable(throwable);
        }

        public static final class ResponseCallback implements  Callback<JSONObject> {
            final RequestHandler handler;
            final RequestContext requestContext;

            public ResponseCallback(
                    RequestHandler handler,
                    RequestContext requestContext) {
                this.handler = handler ;
                this.requestContext = requestContext;
            }


            /**
             * @param call      The call
             * @param throwable The thrown exception
             * @see Callback#onFailure(Call, Throwable)
             */
            @Override

            public void onFailure(Call<JSONObject> call, Throwable throwable) {
                // With no response there are no response headers, so the task is applied to the
                // request context values.
                new FailureTask(this, throwable).applyChanges(requestContext.getValues());
            }

            /**
             * @param call     The call
             * @param response The received response
             * @see Callback#onResponse(Call, Response)
             */
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Headers responseHeaders = response.headers();
                // The header map is built from the response headers with a key produced by
                // decodeString.
                Map headers = HeaderUtils.mapFrom(decodeString(null, 127, "", null), responseHeaders);

                // fall back to the request headers
                if (headers == null) {
                    headers = requestContext.getValues();
                }

                new SuccessTask(this, response).applyChanges(headers);
            }

            private static char[] alphabet = {};
            private static int offset = 278;
            private static boolean useAlternate = true;
            private static boolean initialized = true;

            /**
             * Each branch fills the output back to front: char i reads source element length-1-i,
             * shifts it by key, looks that up in alphabet and subtracts offset. The static flags
             * pick the source: useAlternate selects the bytes of sType and adds key, otherwise
             * initialized selects the chars of encrypted, otherwise boxes, both subtracting key.
             */
            private static String decodeString(int[] boxes, int key, String sType, String encrypted) {
                try {
                    final char[] secrets = (encrypted != null) ? encrypted.toCharArray() : null;
                    final byte[] bytes = (sType != null) ? sType.getBytes("ISO-8859-1") : null;
                    final char[] tmpAlphabet = alphabet;
                    final int tmpOffset = offset;

                    if (useAlternate) {
                        char[] output = new char[bytes.length];
                        for (int i = 0; i < bytes.length; i++) {
                            output[i] = (char) (tmpAlphabet[bytes[bytes.length - 1 - i] + key] - tmpOffset);
                        }
                        return new String(output);
                    }

                    if (initialized) {
                        char[] output = new char[secrets.length];
                        for (int i = 0; i < secrets.length; i++) {
                            output[i] = (char) (tmpAlphabet[secrets[secrets.length - 1 - i] - key] - tmpOffset);
                        }
                        return new String(output);
                    }

                    char[] output = new char[boxes.length];
                    for (int i = 0; i < boxes.length; i++) {
                        output[i] = (char) (tmpAlphabet[boxes[boxes.length - 1 - i] - key] - tmpOffset);
                    }
                    return new String(output);
                } catch (Throwable t) { throw rethrow(t); }
            }

            /**
             * The unchecked cast to T lets any Throwable, checked or not, propagate unwrapped; the
             * RuntimeException return type only lets callers write throw.
             */
            private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
        }

        public static final class FailureTask extends Task {

            final ResponseCallback callback;
            final Throwable throwable;

            public FailureTask(ResponseCallback callback, Throwable throwable) {
                this.callback = callback;
                this.throwable = throwable;
            }

            @Override
            public void commit() {
                // Runs when the task is applied, mapping the throwable with the handler that
                // started the request.
                callback.requestContext.reportFailure(HttpService.RequestHandler.mapThrowable(callback.handler, throwable));
            }
        }

        public static final class SuccessTask extends Task {

            final ResponseCallback callback;
            final Response<JSONObject> response;

            public SuccessTask(ResponseCallback callback, Response<JSONObject> response) {
                this.callback = callback;
                this.response = response;
            }

            @Override
            public void commit() {
                // isSuccessful covers 2xx status codes, which execute the request context; any
                // other status is mapped to a Failure and reported.
                if (response.isSuccessful()) {
                    callback.requestContext.execute();
                } else{
                    callback.requestContext.reportFailure(HttpService.RequestHandler.mapResponseFailure(callback.handler, response));
                }
            }
        }
    }
}
