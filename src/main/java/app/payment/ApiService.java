/*
 * Sends a JSON payment payload through Retrofit and turns the outcome into either a success body
 * or a Failure for a PaymentCallback. ApiServiceHelper.submit gets the ApiService from
 * ApiClientProvider, posts the payload to a URL and header map built by inherited ApiClient
 * helpers, and enqueues the call so the result arrives asynchronously. Transport errors and
 * unsuccessful HTTP responses go through the static toFailure and toResponseFailure wrappers,
 * while errors raised before enqueueing are handled in submit itself. Each class keeps its own
 * pair of static int counters, stateCounter and seedCounter, which its methods rewrite on every
 * call and which all instances share.
 */
package app.payment;

import app.payment.RemoteApi2.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

import org.json.JSONObject;

/**
 * Retrofit service definition; its single method leaves URL, headers and body to the caller, so
 * one interface serves any endpoint.
 */
public interface ApiService {
    @POST
    Call<JSONObject> postJson(@Url String url, @HeaderMap Map<String, String> headers, @Body JSONObject body);

    /**
     * Extends ApiClient to reuse its URL, header and failure-mapping methods (formatException,
     * extractComponentIdentifiers, fromThrowable, handleResponse), which are called unqualified or
     * through an instance below.
     */
    class ApiServiceHelper extends ApiClient {
        /**
         * These counters belong to the helper class; Builder and the anonymous Callback declare
         * their own fields with the same names, which hide these inside their bodies.
         */
        private static int stateCounter;
        private static int seedCounter = 1;

        /**
         * Static nested builder that holds no configuration, so build returns a fresh
         * ApiServiceHelper each time.
         */
        public static class Builder {
            private static int stateCounter;
            private static int seedCounter = 1;
            /**
             * Character table that decode slices by offset and length; the code here only reads
             * it.
             */
            private static char[] encoded = {};

            @Override
            public String toString() {
                // toString ignores instance state and returns the text produced by decode with no
                // reversal and empty parameters; intern makes equal results share one String
                // instance.
                int i = seedCounter;
                int i2 = (i ^ 16) + ((i & 16) << 1) - 1;
                // Each counter update takes the remainder by 128, so the stored value stays below
                // 128 in magnitude; for example, with seedCounter at 1, i2 is (1 ^ 16) + 0 - 1 =
                // 16, so stateCounter becomes 16.
                stateCounter = i2 % 128;
                int i3 = i2 % 2;
                String text = decode(false, new int[]{}, "").intern();
                int i4 = stateCounter + 86;
                int i5 = (i4 & (-1)) + (i4 | (-1));
                seedCounter = i5 % 128;
                if (i5 % 2 != 0) {
                    return text;
                }
                int i6 = 85 / 0;
                return text;
            }

            public ApiServiceHelper build() {
                // The helper is created before the counter arithmetic, which only rewrites
                // seedCounter and does not affect the returned object.
                ApiServiceHelper helper = new ApiServiceHelper();
                int i = stateCounter;
                int i2 = (i | 13) << 1;
                int i3 = -(i ^ 13);
                int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                seedCounter = i4 % 128;
                int i5 = i4 % 2;
                return helper;
            }

            // Rebuilds a string from a slice of the character table.
            private static String decode(boolean reverse, int[] params, String input) {
                // The steps run in a fixed order: per-character unfolding with the input bytes,
                // optional rearrangement, optional reversal, then subtraction of the shift;
                // reordering them changes the output. params must hold at least four entries
                // (offset, length, shift, rotation), and offset plus length must fit inside the
                // table, or System.arraycopy throws.
                try {
                    Object raw = input;
                    if (input != null) {
                        int i = seedCounter + 35;
                        stateCounter = i % 128;
                        int i2 = i % 2;
                        // ISO-8859-1 maps each char of input to one byte, so byte index i lines up
                        // with character i; input must be at least length chars long for the loop
                        // below.
                        raw = input.getBytes("ISO-8859-1");
                    }
                    byte[] bytes = (byte[]) raw;
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] table = encoded;
                    char[] source = new char[length];
                    System.arraycopy(table, offset, source, 0, length);
                    char[] decoded;
                    if (bytes != null) {
                        int i = seedCounter + 121;
                        stateCounter = i % 128;
                        int i2 = i % 2;
                        decoded = new char[length];
                        char previous = '\0';
                        for (int index = 0; index < length; index++) {
                            // Each output char is twice the source char minus the previous output
                            // char, plus one when the matching byte is 1. Example: source 50 with
                            // byte 1 and previous 0 gives 101; next source 60 with byte 0 gives
                            // 120 minus 101, which is 19.
                            if (bytes[index] == 1) {
                                decoded[index] = (char) ((source[index] << 1) + 1 - previous);
                            } else {
                                decoded[index] = (char) ((source[index] << 1) - previous);
                            }
                            previous = decoded[index];
                        }
                    } else {
                        // With a null input there are no bytes, so the sliced characters pass
                        // through unchanged.
                        decoded = source;
                    }
                    // The array is handed to ArrayUtil.arrange with a scratch buffer only when
                    // rotation is positive; a zero or negative rotation skips this step.
                    if (rotation > 0) {
                        char[] buffer = new char[length];
                        ArrayUtil.arrange(decoded, 0, buffer, 0, length, length, rotation, buffer, 0, decoded, rotation, buffer, rotation, decoded, 0);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        int i = seedCounter + 65;
                        stateCounter = i % 128;
                        int i2 = i % 2;
                        // Copies back to front, so index 0 receives the last character.
                        for (int index = 0; index < length; index++) {
                            reversed[index] = decoded[length - index - 1];
                        }
                        decoded = reversed;
                    }
                    // The loop reads the shift again from params[2], which holds the same value as
                    // the local; a zero or negative shift leaves the characters unchanged.
                    if (shift > 0) {
                        for (int index = 0; index < length; index++) {
                            decoded[index] = (char) (decoded[index] - params[2]);
                        }
                    }
                    return new String(decoded);
                } catch (Throwable error) {
                    // Any failure, including the checked UnsupportedEncodingException from
                    // getBytes, escapes unchecked through sneakyThrow, so decode declares no
                    // exceptions.
                    throw sneakyThrow(error);
                }
            }

            /**
             * The cast to T is erased at runtime, so the original Throwable is rethrown unchanged;
             * the RuntimeException return type only lets callers write throw sneakyThrow(...) and
             * is never actually returned.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Returns a new Builder on each call; the arithmetic that follows only rewrites
         * stateCounter.
         */
        public static Builder createBuilder() {
            Builder builder = new Builder();
            int i = seedCounter;
            int i2 = i & 23;
            int i3 = ((i ^ 23 | i2) << 1) - ~-((i | 23) & ~i2) - 1;
            stateCounter = i3 % 128;
            int i4 = i3 % 2;
            return builder;
        }

        /**
         * Static adapter over the inherited fromThrowable, so the anonymous Callback can map a
         * transport error through the enclosing helper instance.
         */
        public static Failure toFailure(ApiServiceHelper helper, Throwable error) {
            int i = stateCounter + 101 - 1;
            int i2 = ((i | -1) << 1) - ~i;
            seedCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return helper.fromThrowable(error);
            }
            helper.fromThrowable(error);
            throw null;
        }

        /**
         * Mirrors toFailure for HTTP responses and delegates to the helper's handleResponse.
         */
        public static Failure toResponseFailure(ApiServiceHelper helper, Response response) {
            int i = seedCounter;
            int i2 = i & 5;
            int i3 = (i ^ 5 | i2) << 1;
            int i4 = -((i | 5) & ~i2);
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            stateCounter = i5 % 128;
            int i6 = i5 % 2 != 0 ? 1 : 0;
            Failure failure = helper.handleResponse(response);
            if (i6 == 1) {
                int i7 = 8 / 0;
            }
            return failure;
        }

        /**
         * Only building and enqueuing the request happen inside the try; enqueue returns at once
         * and the Callback runs later on a thread chosen by Retrofit, so exceptions thrown inside
         * the callback bodies never reach the catch below.
         */
        public void submit(PaymentCallback callback, JSONObject payload) {
            try {
                // The URL is formatException applied to CardData.PAYMENT and the headers are
                // extractComponentIdentifiers applied to the payload, both inherited from
                // ApiClient; requireService looks up the ApiService implementation from the shared
                // provider.
                ApiClientProvider.getInstance().requireService(ApiService.class).postJson(formatException(com.cysafen.cbp.generic.common.model.CardData.PAYMENT), extractComponentIdentifiers(payload), payload).enqueue(new Callback<JSONObject>() {
                    // These static fields belong to the anonymous class, so updating them here
                    // leaves the helper's counters untouched.
                    private static int stateCounter;
                    private static int seedCounter = 1;

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable error) {
                        int i = stateCounter;
                        int i2 = i & 113;
                        int i3 = i | 113;
                        int i4 = (i2 & i3) + (i3 | i2);
                        seedCounter = i4 % 128;
                        if (i4 % 2 == 0) {
                            // ApiServiceHelper.this is the helper that called submit, so the
                            // mapping uses that instance's inherited fromThrowable.
                            callback.onFailure(ApiServiceHelper.toFailure(ApiServiceHelper.this, error));
                            int i5 = 2 / 0;
                        } else {
                            callback.onFailure(ApiServiceHelper.toFailure(ApiServiceHelper.this, error));
                        }
                    }

                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        int i = seedCounter;
                        int i2 = i ^ 95;
                        int i3 = (i & 95 | i2) << 1;
                        int i4 = -i2;
                        int i5 = (i3 & i4) + (i3 | i4);
                        stateCounter = i5 % 128;
                        int i6 = i5 % 2;
                        // isSuccessful is true for status codes 200 to 299; the body can still be
                        // null, for example for a 204 reply, and is passed to onSuccess unchanged.
                        if (response.isSuccessful()) {
                            int i7 = seedCounter;
                            int i8 = i7 | 125;
                            int i9 = i8 << 1;
                            int i10 = -(~(i7 & 125) & i8);
                            int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                            stateCounter = i11 % 128;
                            int i12 = i11 % 2;
                            callback.onSuccess(response.body());
                            int i13 = seedCounter;
                            int i14 = i13 & 69;
                            int i15 = i13 ^ 69 | i14;
                            int i16 = (i14 & i15) + (i15 | i14);
                            stateCounter = i16 % 128;
                            int i17 = i16 % 2;
                        } else {
                            // Any other status is mapped through toResponseFailure and reported to
                            // onFailure; onSuccess is not called on this path.
                            callback.onFailure(ApiServiceHelper.toResponseFailure(ApiServiceHelper.this, response));
                            int i7 = seedCounter;
                            int i8 = (i7 ^ 68) + ((i7 & 68) << 1);
                            int i9 = (i8 & (-1)) + (i8 | (-1));
                            stateCounter = i9 % 128;
                            int i10 = i9 % 2;
                        }
                        int i18 = seedCounter;
                        int i19 = (i18 & 31) + (i18 | 31);
                        stateCounter = i19 % 128;
                        int i20 = i19 % 2;
                    }
                });
                int i = seedCounter;
                int i2 = (i & 114) + (i | 114);
                int i3 = ~i2 + ((i2 & (-1)) << 1);
                stateCounter = i3 % 128;
                int i4 = i3 % 2;
            } catch (Exception e) {
                // A NetworkException goes through fromThrowable and keeps its detail; every other
                // exception becomes the generic Failure.REQUEST_ERROR.
                if (e instanceof NetworkException) {
                    callback.onFailure(fromThrowable(e));
                    int i = stateCounter;
                    int i2 = i ^ 107;
                    int i3 = -(-((i & 107) << 1));
                    int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
                    seedCounter = i4 % 128;
                    int i5 = i4 % 2;
                } else {
                    callback.onFailure(Failure.REQUEST_ERROR);
                }
                int i = stateCounter;
                int i2 = i & ~11 | ~i & 11;
                int i3 = -(-((i & 11) << 1));
                int i4 = (i2 & i3) + (i3 | i2);
                seedCounter = i4 % 128;
                int i5 = i4 % 2;
            }
            // The catch does not return, so this update runs on both the normal path and the
            // exception path.
            int i = stateCounter;
            int i2 = i & ~65 | ~i & 65;
            int i3 = (i & 65) << 1;
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            seedCounter = i4 % 128;
            if (i4 % 2 != 0) {
                return;
            }
            throw null;
        }
    }
}
