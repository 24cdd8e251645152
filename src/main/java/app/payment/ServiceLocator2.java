package app.payment;

import retrofit2.http.Url;
import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

public interface ServiceLocator2 {

    /**
     * Sends a POST request to the specified URL.
     *
     * @param url the url
     * @param headers the headers
     * @param body the body
     *
     * @return the JSONObject response
     */
    @POST
    Call<JSONObject> post(@Url String url, @HeaderMap Map<String, String> headers, @Body JSONObject body);

    class RequestHandler extends BaseApiCall {
        private static int lastState = 1;
        private static int sequence;

        public void send(final ResultCallback callback, final BaseMessage message) {
            try {
                JSONObject jsonBody = message.getJsonBody();
                ApiClientProvider.getInstance().requireService(ServiceLocator2.class)
                        .post(formatException(CardData.SERVICE_REQUEST), extractComponentIdentifiers(jsonBody), jsonBody)
                        .enqueue(new Callback<JSONObject>() {
                            private static int sequence = 1;
                            private static int lastState;

                            @Override
                            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                                int state = sequence;
                                int common = state & 101;
                                int next = ((state | 101) & ~common) - ~(common << 1) - 1;
                                lastState = next % 128;
                                boolean failed;
                                if (next % 2 != 0) {
                                    boolean successful = response.isSuccessful();
                                    int zero = 63 / 0;
                                    failed = !successful;
                                } else {
                                    failed = !response.isSuccessful();
                                }
                                if (failed) {
                                    callback.onFailure(RequestHandler.responseFailure(RequestHandler.this, response));
                                    int shifted = sequence + 114;
                                    int adjusted = ((shifted | 0xffffffff) << 1) - ~shifted;
                                    lastState = adjusted % 128;
                                } else {
                                    int shifted = lastState + 46 - 1;
                                    sequence = shifted % 128;
                                    if (shifted % 2 == 0) {
                                        callback.onSuccess(response.body());
                                        throw null;
                                    }
                                    callback.onSuccess(response.body());
                                }
                                int current = lastState;
                                int sum = (current & 1) + (current | 1);
                                sequence = sum % 128;
                            }

                            @Override
                            public void onFailure(Call<JSONObject> call, Throwable error) {
                                int state = lastState;
                                int sum = (state & 3) + (state | 3);
                                sequence = sum % 128;
                                callback.onFailure(RequestHandler.exceptionFailure(RequestHandler.this, error));
                                int current = lastState;
                                int common = current & 55;
                                int exclusive = (current | 55) & ~common;
                                int doubled = -(-(common << 1));
                                int result = ((exclusive | doubled) << 1) - (exclusive ^ doubled);
                                sequence = result % 128;
                            }
                        });
                int state = lastState;
                int sum = (state & 119) + (state | 119);
                sequence = sum % 128;
            } catch (Exception e) {
                if (e instanceof NetworkException) {
                    callback.onFailure(fromThrowable(e));
                    int next = sequence + 14 - 1;
                    lastState = next % 128;
                } else {
                    callback.onFailure(Failure.INTERNAL_ERROR);
                    int state = lastState;
                    int common = state & 85;
                    int merged = -(-(state ^ 85 | common));
                    int result = (common & merged) + (merged | common);
                    sequence = result % 128;
                }
            }
            int state = sequence;
            int next = (state ^ 1) + ((state & 1) << 1);
            lastState = next % 128;
        }

        public static Failure exceptionFailure(RequestHandler handler, Throwable error) {
            int state = lastState;
            int common = state & 19;
            int next = ((state | 19) & ~common) - ~-(-(common << 1)) - 1;
            sequence = next % 128;
            Failure failure = handler.fromThrowable(error);
            int current = lastState;
            int sum = (current ^ 95) + ((current & 95) << 1);
            sequence = sum % 128;
            return failure;
        }

        public static Failure responseFailure(RequestHandler handler, Response response) {
            int state = sequence;
            int next = ((state | 79) << 1) - ~-(state ^ 79) - 1;
            lastState = next % 128;
            if ((next % 2 == 0 ? 0 : 1) == 1) {
                Failure failure = handler.handleResponse(response);
                int current = sequence;
                int sum = (current & 60) + (current | 60);
                int adjusted = (sum & ~0) + (sum | 0xffffffff);
                lastState = adjusted % 128;
                if ((adjusted % 2 == 0 ? 87 : 50) == 50) {
                    return failure;
                }
                throw null;
            }
            handler.handleResponse(response);
            throw null;
        }

        public static class TextCodec {
            private static char[] listString = {};
            private static int sequence = 1;
            private static char listChar = '\u0005';
            private static int lastState;

            @Override // java.lang.Object
            public String toString() {
                int state = sequence;
                int flipped = state ^ 75;
                int carry = (state & 75) << 1;
                int sum = (flipped & carry) + (carry | flipped);
                lastState = sum % 128;
                String intern = decode((byte) 64, "", 78).intern();
                int next = sequence + 25;
                lastState = next % 128;
                return intern;
            }

            // pairwise substitution over a key grid; equal pairs are only shifted by b
            private static String decode(byte b, String str, int i) {
                char[] source = null;
                int state = sequence;
                int next = state + 111;
                lastState = next % 128;
                if (str != null) {
                    state += 53;
                    lastState = state % 128;
                    source = str.toCharArray();
                }
                char[] table = listString;
                char key = listChar;
                char[] result = new char[i];
                if (i % 2 != 0) {
                    i--;
                    result[i] = (char) (source[i] - b);
                }
                if (i > 1) {
                    int start = sequence + 105;
                    lastState = start % 128;
                    int pos = start % 2 != 0 ? 1 : 0;
                    while (pos < i) {
                        char first = source[pos];
                        int nextPos = pos + 1;
                        char second = source[nextPos];
                        if (first == second) {
                            int count = sequence + 23;
                            lastState = count % 128;
                            result[pos] = (char) (first - b);
                            result[nextPos] = (char) (second - b);
                        } else {
                            int firstRow = GridCipher.row(first, key);
                            int firstColumn = GridCipher.column(first, key);
                            int secondRow = GridCipher.row(second, key);
                            int secondColumn = GridCipher.column(second, key);
                            if (firstColumn != secondColumn) {
                                if (firstRow == secondRow) {
                                    int firstShifted = GridCipher.shift(firstColumn, key);
                                    int secondShifted = GridCipher.shift(secondColumn, key);
                                    int firstIndex = GridCipher.index(firstRow, firstShifted, key);
                                    int secondIndex = GridCipher.index(secondRow, secondShifted, key);
                                    result[pos] = table[firstIndex];
                                    result[nextPos] = table[secondIndex];
                                } else {
                                    int firstIndex = GridCipher.index(firstRow, secondColumn, key);
                                    int secondIndex = GridCipher.index(secondRow, firstColumn, key);
                                    result[pos] = table[firstIndex];
                                    result[nextPos] = table[secondIndex];
                                    int count = lastState + 73;
                                    sequence = count % 128;
                                }
                            } else {
                                int count = lastState + 33;
                                sequence = count % 128;
                                int firstShifted = GridCipher.shift(firstRow, key);
                                int secondShifted = GridCipher.shift(secondRow, key);
                                int firstIndex = GridCipher.index(firstShifted, firstColumn, key);
                                int secondIndex = GridCipher.index(secondShifted, secondColumn, key);
                                result[pos] = table[firstIndex];
                                result[nextPos] = table[secondIndex];
                            }
                        }
                        pos += 2;
                        int count = sequence + 111;
                        lastState = count % 128;
                    }
                }
                return new String(result);
            }

            public RequestHandler newHandler() {
                RequestHandler handler = new RequestHandler();
                int state = lastState;
                int flipped = state ^ 47;
                int doubled = (state & 47 | flipped) << 1;
                int negated = -flipped;
                int result = ((doubled | negated) << 1) - (doubled ^ negated);
                sequence = result % 128;
                return handler;
            }
        }

        public static TextCodec newCodec() {
            TextCodec codec = new TextCodec();
            int next = lastState + 90 - 1;
            sequence = next % 128;
            if ((next % 2 != 0 ? 84 : 36) != 84) {
                return codec;
            }
            int zero = 0 / 0;
            return codec;
        }
    }
}
