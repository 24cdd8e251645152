/*
 * Declares a Retrofit service with one POST, and a call class that builds that request from a JSON
 * object and reports the outcome to a Listener. The URL, headers and body of the POST are all
 * supplied on each call. sendRequest configures the base call, gets the service from the client
 * provider, derives the headers and an encrypted body from the JSON, and enqueues the call. The
 * asynchronous callback turns a non-2xx response or a thrown error into a Failure through the
 * static helpers. ResourceText builds strings by looking up input values in a static char table.
 * Static int fields are updated modulo 128 throughout.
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

import com.cysafen.cbp.application.Failure;

import java.util.Map;

import org.json.JSONObject;

public interface RemoteService {
    @POST
    Call<ResponseBody> postRequest(@Url String path, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    class RemoteCallAction extends BaseApiCall {
        private static int stateValue;
        private static int opCounter = 1;

        /**
         * Static, so the anonymous callback can pass the enclosing instance; the Failure itself
         * comes from that instance's handleResponse.
         */
        public static Failure responseToFailure(RemoteCallAction action, Response response) {
            int v1 = opCounter;
            int x = v1 & 0x35;
            int y = (v1 | 0x35) & ~(x);
            int z = (x << 1);
            int w = (y & z) + (y | z);
            stateValue = w % 128;
            boolean c1 = (w % 2 != 0);
            Failure result = action.handleResponse(response);
            if (c1) {
                int fault = 0 / 0;
            }
            int u = opCounter;
            int q = (u ^ 0x35) + ((u & 0x35) << 1);
            stateValue = q % 128;
            boolean c2 = (q % 2 != 0);
            return result;
        }

        /**
         * Returns a new ResourceText; the counter update does not affect the returned object.
         */
        public static ResourceText newResourceText() {
            ResourceText rt = new ResourceText();
            int a = opCounter;
            int b = ((a | 0x79) << 1) - (a ^ 0x79);
            stateValue = b % 128;
            boolean done = (b % 2 != 0);
            return rt;
        }

        /**
         * The Failure comes from the given action's fromThrowable; the surrounding arithmetic only
         * updates stateValue.
         */
        public static Failure exceptionToFailure(RemoteCallAction action, Throwable throwable) {
            int t = opCounter;
            int r = (t & 0x0B) + (t | 0x0B);
            stateValue = r % 128;
            boolean flag = (r % 2 != 0);
            Failure res = action.fromThrowable(throwable);
            int p = opCounter + 32;
            int q = ((p | 0xFFFFFFFF) << 1) - (~p);
            stateValue = q % 128;
            boolean flag2 = (q % 2 != 0);
            return res;
        }

        public void sendRequest(String path, Request request, Listener listener, JSONObject json) {
            // The base call is configured with the caller's path and request before the outgoing
            // request is built.
            super.configure(path, request);
            try {
                RemoteService api = ApiClientProvider.getInstance().requireService(RemoteService.class);
                // The URL that is actually posted comes from formatException applied to the
                // CardData PATH constant; the path argument is only passed to configure.
                final String effectivePath = formatException(com.cysafen.cbp.generic.common.model.CardData.PATH);
                // Both the header map and the encrypted request body are derived from the same
                // JSON object.
                final Map<String, String> headers = extractComponentIdentifiers(json);
                RequestBody body = encryptPayload(json);
                Call<ResponseBody> call = api.postRequest(effectivePath, headers, body);
                // enqueue returns at once, and the listener is notified later from one of the two
                // callback methods.
                call.enqueue(new Callback<ResponseBody>() {
                    private static int lastState;
                    private static int counter = 1;

                    // Retrofit calls this for transport-level errors, such as a lost connection or
                    // a cancelled call, and the Throwable is mapped to a Failure for the listener.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        int a = lastState;
                        int b = (a & ~0x1B | ~a & 0x1B);
                        int c = (a & 0x1B) << 1;
                        int d = (b & c) + (b | c);
                        counter = d % 128;
                        boolean cond = (d % 2 != 0);
                        if (cond) {
                            listener.onFailure(exceptionToFailure(RemoteCallAction.this, throwable));
                        } else {
                            listener.onFailure(exceptionToFailure(RemoteCallAction.this, throwable));
                            int fault = 75 / 0;
                        }
                    }

                    // Retrofit calls this for any HTTP response, including 4xx and 5xx, so the
                    // status check below decides between success and failure.
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        int u = lastState;
                        int z = ((u ^ 0x4F | u & 0x4F) << 1) - ~-(~u & 0x4F | u & ~0x4F) - 1;
                        counter = z % 128;
                        boolean cond = (z % 2 != 0);
                        if (!cond) {
                            response.isSuccessful();
                            throw null;
                        }
                        // isSuccessful is true only for status codes 200 to 299; for example, 204
                        // leads to onSuccess and 404 to the failure branch.
                        boolean ok = response.isSuccessful();
                        if (ok) {
                            int p = counter;
                            int q = p & 0x2D;
                            int r = -(-(p | 0x2D));
                            int s = (q & r) + (q | r);
                            lastState = s % 128;
                            boolean cond2 = (s % 2 != 0);
                            if (cond2) {
                                listener.onSuccess();
                                throw null;
                            }
                            listener.onSuccess();
                        } else {
                            // For a non-2xx status, handleResponse converts the response into the
                            // Failure passed to the listener.
                            listener.onFailure(responseToFailure(RemoteCallAction.this, response));
                            int a = counter;
                            int b = ((a | 0x4E) << 1) - (a ^ 0x4E);
                            int e = (b & ~0) + (b | 0xFFFFFFFF);
                            lastState = e % 128;
                            boolean f = (e % 2 != 0);
                        }
                        int t = counter + 69;
                        lastState = t % 128;
                        boolean cond3 = (t % 2 != 0);
                        if (cond3) {
                            int fault = 18 / 0;
                        }
                    }
                });
                int n = opCounter;
                int k = (n ^ 0x57) - ~((n & 0x57) << 1) - 1;
                stateValue = k % 128;
                boolean t2 = (k % 2 != 0);
            } catch (NetworkException e) {
                listener.onFailure(fromThrowable(e));
            }
            int x = opCounter;
            int y = x ^ 0x27;
            int w = (x & 0x27) << 1;
            int z = (y & w) + (w | y);
            stateValue = z % 128;
            boolean done = (z % 2 != 0);
            if (done) {
                throw null;
            }
        }

        /**
         * All state is static, so every instance shares the lookup table, the rotation and the
         * mode flags.
         */
        public static class ResourceText {
            private static boolean typeFlag = true;
            private static boolean flag = true;
            private static int rotation;
            private static char[] data = {};
            private static int track;
            private static int charset = 1;

            /**
             * The output is built in reverse: position i takes input element length-1-i, looks it
             * up in data offset by shift, and subtracts rotation. For example, for a two-element
             * input, out[0] comes from the last element and out[1] from the first. flag selects
             * byte input, typeFlag selects fallback characters, and otherwise ints are used.
             */
            private static String decode(int[] ints, int shift, String input, String fallback) {
                try {
                    Object str = input;
                    int v1 = charset + 65;
                    track = v1 % 128;
                    boolean v2 = (v1 % 2 != 0);
                    char[] alt = fallback != null ? fallback.toCharArray() : null;
                    if (input != null) {
                        int v3 = track + 85;
                        charset = v3 % 128;
                        boolean v4 = (v3 % 2 != 0);
                        // ISO-8859-1 encodes each character as exactly one byte, so the byte count
                        // equals the string length; bytes above 127 are negative in Java before
                        // shift is added.
                        str = input.getBytes("ISO-8859-1");
                    }
                    byte[] bytes = (byte[]) str;
                    char[] source = data;
                    int r = rotation;
                    int i = 0;
                    if (flag) {
                        int length = bytes.length;
                        char[] out = new char[length];
                        while (i < length) {
                            out[i] = (char) (source[bytes[length - 1 - i] + shift] - r);
                            i++;
                        }
                        return new String(out);
                    }
                    if (typeFlag) {
                        int v5 = track + 5;
                        charset = v5 % 128;
                        boolean v6 = (v5 % 2 != 0);
                        int length2 = alt.length;
                        char[] out2 = new char[length2];
                        while (i < length2) {
                            // In this mode shift is subtracted from each fallback character rather
                            // than added.
                            out2[i] = (char) (source[alt[length2 - 1 - i] - shift] - r);
                            i++;
                        }
                        return new String(out2);
                    }
                    int length3 = ints.length;
                    char[] result = new char[length3];
                    while (i < length3) {
                        int v7 = charset + 17;
                        track = v7 % 128;
                        boolean v8 = (v7 % 2 != 0);
                        if (v8) {
                            result[i] = (char) (source[ints[(length3 << 0) - i] >>> shift] << r);
                            i += 112;
                            continue;
                        }
                        result[i] = (char) (source[ints[length3 - 1 - i] - shift] - r);
                        i++;
                    }
                    return new String(result);
                } catch (Throwable cause) {
                    // Any failure, including the checked UnsupportedEncodingException from
                    // getBytes, is rethrown as its original type without wrapping.
                    throw sneakyThrow(cause);
                }
            }

            public ResourceText() {
            }

            @Override
            public String toString() {
                int a = charset;
                int b = a & 0x1D;
                int c = (a ^ 0x1D) | b;
                int e = ((b | c) << 1) - (c ^ b);
                track = e % 128;
                boolean f = (e % 2 != 0);
                // The result is interned, so equal decoded strings share one instance.
                String decoded = decode(null, 127, "", null).intern();
                int x = track;
                int y = ((x & 0x3D) + (x | 0x3D));
                charset = y % 128;
                boolean t = (y % 2 != 0);
                if (!t) {
                    throw null;
                }
                return decoded;
            }

            public RemoteCallAction createAction() {
                // Each call creates a fresh RemoteCallAction that is not linked to this
                // ResourceText.
                RemoteCallAction action = new RemoteCallAction();
                int a = track;
                int b = a ^ 0x3F;
                int c = -(-((a & 0x3F) << 1));
                int d = ((b | c) << 1) - (c ^ b);
                charset = d % 128;
                boolean cond = (d % 2 != 0);
                if (!cond) {
                    throw null;
                }
                return action;
            }

            // rethrows any throwable unchanged without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
