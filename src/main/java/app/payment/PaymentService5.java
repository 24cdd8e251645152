/*
 * Declares a Retrofit POST endpoint and a call object, SendRequest, that takes a session token,
 * card id and request. SendRequest builds the path, headers and body from a JSON object and sends
 * them asynchronously. Results go to a ResponseCallback3: a successful response is parsed and
 * passed on with the session token. HTTP errors, ApiExceptions raised while handling a response,
 * and transport or setup failures are all turned into failure reports. The nested builder only
 * creates fresh instances, and its decode helper produces the text that toString returns.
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

import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

/**
 * Remote endpoint used by {@link SendRequest}.
 */
public interface PaymentService5 {

    class SendRequest extends BaseApiCall {

        public static SendRequestBuilder builder() {
            return new SendRequestBuilder();
        }

        /**
         * Make an asynchronous request and report its result to the callback.
         *
         * @param callback receives the response data or the failure
         * @param json the data the headers and the body are built from
         */
        public void execute(String sessionToken, String cardId, Request request, ResponseCallback3 callback, JSONObject json) {
            // Runs first, ahead of the helper calls below that build the path, headers and body on
            // this same instance.
            configureWithToken(sessionToken, cardId, request);

            try {
                // The service lookup, path formatting, header extraction and payload step all run
                // synchronously here. A NetworkException from any of them is caught below, while
                // the network call itself starts only with enqueue.
                ApiClientProvider.getInstance().requireService(PaymentService5.class)
                        .fetchResponse(formatException(CardData.PATH), extractComponentIdentifiers(json), encryptPayload(json))
                        .enqueue(new Callback<ResponseBody>() {


                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    // isSuccessful covers status codes 200 to 299; any other code
                                    // goes through handleResponse and becomes a failure.
                                    if (response.isSuccessful()) {
                                        callback.onEvent(getSessionToken(), parseResponse(response));
                                    } else {
                                        callback.onFailure(handleResponse(response));
                                    }
                                } catch (ApiException e) {
                                    // Parsing a success or mapping an error can throw
                                    // ApiException; its carried failure is reported instead, so
                                    // the callback still hears back.
                                    callback.onFailure(e.getFailure());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // Transport failures arrive here with no response and are
                                // converted the same way as setup errors.
                                callback.onFailure(fromThrowable(t));
                            }
                        });
            } catch (NetworkException e) {
                callback.onFailure(fromThrowable(e));
            }
        }

        public static class SendRequestBuilder {
            private static long longMask;
            private static char charMask = '\u5ad7';
            private static int intMask;

            /**
             * Decodes an obfuscated text from its data, key and state.
             */
            private static String decode(char seed, int offset, String data, String key, String state) {
                char[] stateChars = state != null ? state.toCharArray() : null;
                char[] keyChars = key != null ? key.toCharArray() : null;
                char[] dataChars = data != null ? data.toCharArray() : null;
                char[] workKey = keyChars.clone();
                char[] workState = stateChars.clone();
                // The seed is folded into the first key char and the offset added to the third
                // state char before any output. This makes the result depend on the seed and
                // offset pair as well as on the data.
                workKey[0] = (char) (seed ^ workKey[0]);
                workState[2] += (char) offset;
                int length = dataChars.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    // KeyStream.advance updates the working key and state for each position. The
                    // output char is the data char XOR the key char at (index + 3) % 4 XOR the
                    // three masks. longMask and intMask are never assigned here, so they
                    // contribute their default zero.
                    KeyStream.advance(workKey, workState, index);
                    result[index] = (char) (int) (dataChars[index] ^ workKey[(index + 3) % 4] ^ longMask ^ intMask ^ charMask);
                }
                return new String(result);
            }

            @Override
            public String toString() {
                // The result is interned, so repeated calls return one shared String instance.
                return decode('\0', 800090119,
                        "",
                        "", "\0\0\0\0").intern();
            }

            /**
             * Holds no settings: every build returns a fresh SendRequest, and execute supplies the
             * token, card id and request.
             */
            public SendRequest build() {
                return new SendRequest();
            }
        }
    }

    /**
     * Send a request to the given path.
     *
     * @param tokenPath the request path
     * @param componentIdentifier the request headers
     * @param datablocksPayload the request body
     * @return the call to enqueue
     */
    @POST
    Call<ResponseBody> fetchResponse(@Url String tokenPath, @HeaderMap Map<String, String> componentIdentifier, @Body RequestBody datablocksPayload);
}
