/*
 * Sends a JSON request to an alternate card endpoint through Retrofit and reports the outcome to a
 * Listener. CallBuilder.create() and build() produce an AltServiceCall. execute() stores its
 * arguments through the inherited configure, builds URL, headers and body with inherited helpers,
 * and enqueues the call so that onResponse or onFailure runs later. A 2xx response reaches
 * Listener.onSuccess; other responses, transport errors and a NetworkException raised while
 * building the call each become a Failure for Listener.onFailure. Static counters shared by all
 * instances advance on each step, and their parity decides whether several helpers return or
 * throw.
 */
package app.payment;

import app.payment.RemoteApi2.ApiClient;
import retrofit2.http.Url;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

public interface AltServiceApi {

    /**
     * The full target comes from the url argument, so the annotation fixes no path; headers come
     * from the map and the body is sent as built by the caller.
     */
    @POST
    Call<ResponseBody> request(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Wires the ApiClient helpers configure, formatException, extractComponentIdentifiers,
     * encryptPayload, fromThrowable and handleResponse into one asynchronous call.
     */
    class AltServiceCall extends ApiClient {
        /**
         * Shared by every instance and by the static helpers; each write stores a non-negative sum
         * modulo 128, so both stay within 0 to 127.
         */
        private static int index = 1;
        private static int sequence = 0;

        public static CallBuilder create() {
            CallBuilder callBuilder = new CallBuilder();
            int current = index;
            int low = current & 0x35;
            int high = current ^ 0x35 | low;
            // Since (a & b) + (a | b) equals a + b, next is index + 0x35; with index 1 this is 54,
            // which is stored into sequence.
            int next = (low & high) + (high | low);
            sequence = next % 128;
            // Only an even sum reaches the return, as 54 does, so the builder is handed back.
            if ((next % 2 != 0 ? 0 : 1) == 1) {
                return callBuilder;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Failure toFailure(AltServiceCall altServiceCall, Throwable th) {
            int current = index;
            int low = current & 0x29;
            int high = (current | 0x29) & ~low;
            int carry = -(-(low << 1));
            // high is index ^ 0x29 and carry is the shared bits doubled, so next is index + 0x29;
            // with index 1 that is 42, even, so the Failure built by fromThrowable is returned.
            int next = ((high | carry) << 1) - (high ^ carry);
            sequence = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 1) {
                return altServiceCall.fromThrowable(th);
            }
            altServiceCall.fromThrowable(th);
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }

        /**
         * Turns an unsuccessful HTTP response into a Failure through the inherited handleResponse;
         * the counter updates around it never change the returned value.
         */
        public static Failure responseFailure(AltServiceCall altServiceCall, Response response2) {
            int current = sequence;
            int sum = (current & 0x68) + (current | 0x68);
            // OR with 0xffffffff gives -1, so next is sequence + 0x67; with sequence 54 that is
            // 157, stored into index as 29.
            int next = (sum & ~0) + (sum | 0xffffffff);
            index = next % 128;
            int parity = next % 2;
            Failure failure = altServiceCall.handleResponse(response2);
            int latest = sequence;
            // 2(a | b) - (a ^ b) equals a + b, so after is sequence + 0x23.
            int after = ((latest ^ 0x23 | latest & 0x23) << 1) - ~-(~latest & 0x23 | latest & ~0x23) - 1;
            index = after % 128;
            int afterParity = after % 2;
            return failure;
        }

        /**
         * The same JSONObject feeds both the header map and the encrypted body; the result arrives
         * later through the callback, or at once when NetworkException is caught.
         */
        public void execute(String value, CardRequest sessionHandler, Listener completionCallback, JSONObject jSONObject) {
            // Runs before the request is assembled, storing value and sessionHandler in the
            // inherited client state.
            super.configure(value, sessionHandler);

            try {
                // Takes the Retrofit service from the shared provider and builds the POST: URL
                // from ENDPOINT_ALT via formatException, headers from extractComponentIdentifiers
                // and body from encryptPayload.
                Call<ResponseBody> apiCall = ApiClientProvider.getInstance().requireService(AltServiceApi.class).request(super.formatException(CardData.ENDPOINT_ALT), super.extractComponentIdentifiers(jSONObject), super.encryptPayload(jSONObject));
                Callback<ResponseBody> callback = new Callback<ResponseBody>() {
                    // Static in the anonymous class, so every callback created here shares these
                    // counters.
                    private static int state = 1;

                    private static int stateIdx = 0;

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response2) {
                        int current = state;
                        int sum = (current & 0x40) + (current | 0x40);
                        // next is state + 0x3f; with state 1 it is 64, even, so the response is
                        // handled; an odd value skips handling.
                        int next = (sum & ~0) + (sum | 0xffffffff);
                        stateIdx = next % 128;
                        if ((next % 2 != 0 ? 1 : 0) == 0) {
                            // isSuccessful holds only for status 200 to 299; any other status goes
                            // through responseFailure to the listener.
                            if ((response2.isSuccessful() ? 62 : 55) != 62) {
                                completionCallback.onFailure(AltServiceCall.responseFailure(AltServiceCall.this, response2));
                                int latest = state;
                                int low = latest & 0x75;
                                int high = latest ^ 0x75 | low;
                                int after = ((low | high) << 1) - (high ^ low);
                                stateIdx = after % 128;
                                int parity = after % 2;
                            } else {
                                // The response body is not read on success; the listener receives
                                // no data.
                                completionCallback.onSuccess();
                                int latest = stateIdx;
                                int after = ((latest | 0x25) << 1) - (latest ^ 0x25);
                                state = after % 128;
                                int parity = after % 2;
                            }
                            int last = state;
                            int end = ((last | 0x3b) << 1) - ~-(~last & 0x3b | last & ~0x3b) - 1;
                            stateIdx = end % 128;
                            int endParity = end % 2;
                            return;
                        }
                        response2.isSuccessful();
                        try {
                            throw null;
                        } catch (Throwable t) {
                            throw t;
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable th) {
                        int current = state;
                        int low = current & 0x53;
                        // ~-x equals x - 1, so next is state + 0x53; with state 1 it is 84.
                        int next = low - ~-(-(current ^ 0x53 | low)) - 1;
                        stateIdx = next % 128;
                        int parity = next % 2;
                        // Transport errors reach here instead of onResponse and become a Failure
                        // through toFailure.
                        completionCallback.onFailure(AltServiceCall.toFailure(AltServiceCall.this, th));
                        int after = stateIdx + 13;
                        state = after % 128;
                        // With stateIdx 84, after is 97, odd, so the method returns; an even value
                        // reaches the throw instead.
                        if ((after % 2 == 0 ? 0 : 1) != 0) {
                            return;
                        }
                        try {
                            throw null;
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                };
                // enqueue returns immediately, so execute finishes before either callback method
                // runs.
                apiCall.enqueue(callback);

                int current = sequence;
                int low = current & 0x1d;
                int high = current ^ 0x1d | low;
                int next = ((low | high) << 1) - (high ^ low);
                index = next % 128;
                int parity = next % 2;
            } catch (NetworkException exception) {
                completionCallback.onFailure(fromThrowable(exception));
            }
            int current = sequence;
            // (a ^ b) + 2(a & b) equals a + b, so index becomes (sequence + 0x31) modulo 128.
            int next = (current ^ 0x32) + ((current & 0x32) << 1) - 1;
            index = next % 128;
            int parity = next % 2;
        }

        /**
         * build() returns a new AltServiceCall; the static fields carry the shift amount and
         * parity counters used by decode, toString and build.
         */
        public static class CallBuilder {
            /**
             * Applied to every shifted char in decode, added or subtracted depending on counter
             * parity.
             */
            private static int lastResult = 104;
            private static int cursor = 1;
            private static int counter;

            // Shifts each char, optionally rotates by the given amount and optionally reverses the result.
            private static String decode(int length, int rotation, String source, int shift, boolean reverse) {
                int current = cursor;
                int next = current + 7;
                counter = next % 128;
                int parity = next % 2;
                Object raw;
                // source must be non-null and hold at least length chars, since chars[position] is
                // read for every position below length.
                if ((source != null ? 7 : 59) != 59) {
                    current += 39;
                    counter = current % 128;
                    int sourceParity = current % 2;
                    raw = source.toCharArray();
                } else {
                    raw = source;
                }
                char[] chars = (char[]) raw;
                char[] shifted = new char[length];
                int position = 0;
                // Each char gets shift added and then lastResult applied; counter does not change
                // inside the loop, so one parity of counter + 9 decides add or subtract for the
                // whole pass.
                while (position < length) {
                    int step = counter + 9;
                    cursor = step % 128;
                    if (step % 2 == 0) {
                        shifted[position] = (char) ((shifted[position] = (char) (chars[position] + shift)) + lastResult);
                        position += 112;
                        continue;
                    }
                    shifted[position] = (char) ((shifted[position] = (char) (chars[position] + shift)) - lastResult);
                    position++;
                }
                // Rotation is handed to ArrayUtil.rotate with the working and scratch arrays, and
                // is skipped when rotation is zero or negative.
                if (rotation > 0) {
                    char[] rotated = new char[length];
                    ArrayUtil.rotate(shifted, 0, rotated, 0, length, length, rotation, rotated, 0, shifted, rotation, rotated, rotation, shifted, 0);
                }
                char[] buffer;
                // On the even branch of cursor + 77, a new array is filled from the end: for
                // length 3, buffer takes shifted[2], shifted[1], shifted[0].
                if (!reverse) {
                    buffer = shifted;
                } else {
                    buffer = new char[length];
                    int target = 0;
                    while (target < length) {
                        int step = cursor + 77;
                        counter = step % 128;
                        if (step % 2 != 0) {
                            buffer[target] = shifted[length * target - 1];
                            target += 57;
                            continue;
                        }
                        buffer[target] = shifted[length - target - 1];
                        target++;
                    }
                }
                String str = new String(buffer);
                int last = counter + 5;
                cursor = last % 128;
                // Only an odd counter + 5 returns the string.
                if (last % 2 != 0) {
                    return str;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            @Override
            public String toString() {
                int current = cursor;
                int next = (current ^ 9) + ((current & 9) << 1);
                counter = next % 128;
                int rotation;
                int shift;
                int length;
                // next is cursor + 9; with cursor 1 it is 10, even, so the first triple of length,
                // rotation and shift is used; parity alone chooses between the two fixed triples.
                if ((next % 2 != 0 ? 1 : 0) != 1) {
                    rotation = 90;
                    shift = 204;
                    length = 129;
                } else {
                    rotation = 81;
                    shift = 12280;
                    length = 3402;
                }
                // Interned, so equal results share one String instance.
                return decode(length, rotation,
                        "",
                        shift, true).intern();
            }

            public AltServiceCall build() {
                AltServiceCall altServiceCall = new AltServiceCall();
                int current = counter;
                // next is counter + 0x2b; with counter 0 it is 43, odd, which maps to 88, so the
                // new client is returned.
                int next = ((current ^ 0x2b | current & 0x2b) << 1) - ~-(~current & 0x2b | current & ~0x2b) - 1;
                cursor = next % 128;
                if ((next % 2 != 0 ? 88 : 1) == 88) {
                    return altServiceCall;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }

}
