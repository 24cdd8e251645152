package app.payment;

import app.payment.RemoteApi2.ApiClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

public interface ApiService7 {
    @POST
    Call<ResponseBody> post(@Url String token, @HeaderMap Map<String, String> headers, @Body JSONObject body);

    class RequestSender extends ApiClient {
        private static int last;
        private static int next = 1;

        public static CharSwapDecoder createDecoder() {
            CharSwapDecoder decoder = new CharSwapDecoder();
            int step = (next & 0x21) + (next | 0x21);
            last = step % 128;
            int parity = step % 2;
            return decoder;
        }

        public static Failure resolveFailure(RequestSender sender, Response response) throws ApiClient.ApiException {
            int step = (next & 0x73) - ~-(-(next | 0x73)) - 1;
            last = step % 128;
            int parity = step % 2;
            Failure failure = sender.handleResponse(response);
            int current = last;
            int mixed = current & ~0x79 | ~current & 0x79;
            int carry = (current & 0x79) << 1;
            step = ((mixed | carry) << 1) - (carry ^ mixed);
            next = step % 128;
            parity = step % 2;
            return failure;
        }

        public static Failure failureOf(RequestSender sender, Throwable throwable) {
            int step = (last & ~0x63 | ~last & 0x63) + ((last & 0x63) << 1);
            next = step % 128;
            if ((step % 2 == 0 ? 17 : 78) != 17) {
                return sender.fromThrowable(throwable);
            }
            sender.fromThrowable(throwable);
            throw null;
        }

        public static JSONObject parseBody(RequestSender sender, Response response) throws ApiClient.ApiException {
            int current = next;
            int mixed = current & ~0x6b | ~current & 0x6b;
            int carry = -(-((current & 0x6b) << 1));
            int step = (mixed & carry) + (carry | mixed);
            last = step % 128;
            int parity = step % 2;
            JSONObject body = sender.parseResponse(response);
            step = last + 94 - 1;
            next = step % 128;
            if ((step % 2 == 0 ? 5 : 49) != 49) {
                int crash = 83 / 0;
                return body;
            }
            return body;
        }

        public void sendRequest(EnrollmentCallback callback, JSONObject payload) {
            try {
                ApiService7 apiService = ApiClientProvider.getInstance().requireService(ApiService7.class);
                String bearer = formatException(CardData.key);
                Map<String, String> extractRequestHeaders = extractComponentIdentifiers(payload);
                apiService.post(bearer, extractRequestHeaders, payload).enqueue(new Callback<ResponseBody>() {
                    private static int initialSize;
                    private static int next = 1;

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        int current = next;
                        int sum = (current & 0x1c) + (current | 0x1c);
                        int step = ((sum | 0xffffffff) << 1) - ~sum;
                        initialSize = step % 128;
                        int parity = step % 2;
                        callback.onFailure(RequestSender.failureOf(RequestSender.this, t));
                        current = next;
                        int mixed = current ^ 0x29;
                        int doubled = (current & 0x29 | mixed) << 1;
                        int negated = -mixed;
                        step = ((doubled | negated) << 1) - (doubled ^ negated);
                        initialSize = step % 128;
                        if ((step % 2 == 0 ? 29 : 1) != 29) {
                            int crash = 82 / 0;
                        }
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        int step = next + 123 - 1;
                        step = ~step + ((step & ~0) << 1);
                        initialSize = step % 128;
                        boolean even = step % 2 == 0;
                        try {
                            boolean successful;
                            if (even) {
                                successful = response.isSuccessful();
                            } else {
                                successful = response.isSuccessful();
                                int crash = 12 / 0;
                            }
                            if (successful) {
                                step = initialSize + 30;
                                step = ~step + ((step & ~0) << 1);
                                next = step % 128;
                                if (step % 2 != 0) {
                                    callback.onSuccess(RequestSender.parseBody(RequestSender.this, response));
                                } else {
                                    callback.onSuccess(RequestSender.parseBody(RequestSender.this, response));
                                    throw null;
                                }
                                int current = next;
                                int low = current & 0x67;
                                step = low + (current ^ 0x67 | low);
                                initialSize = step % 128;
                                int parity = step % 2;
                                step = next + 73;
                                initialSize = step % 128;
                                parity = step % 2;
                            } else {
                                callback.onFailure(RequestSender.resolveFailure(RequestSender.this, response));
                                int current = initialSize;
                                int low = current & 0x35;
                                int high = current ^ 0x35 | low;
                                step = (low & high) + (high | low);
                                next = step % 128;
                                int parity = step % 2;
                                step = next + 73;
                                initialSize = step % 128;
                                parity = step % 2;
                            }
                        } catch (ApiClient.ApiException e) {
                            callback.onFailure(e.getFailure());
                        }
                        step = next + 113 - 1;
                        step = ((step | 0xffffffff) << 1) - ~step;
                        initialSize = step % 128;
                        if ((step % 2 == 0 ? 0 : 1) != 0) {
                            int crash = 44 / 0;
                        }
                    }
                });
                int step = ((last | 0x45) << 1) - (last ^ 0x45);
                next = step % 128;
                int parity = step % 2;
            } catch (NetworkException lookupFailure) {
                callback.onFailure(fromThrowable(lookupFailure));
            }
            int step = (next & 0x63) + (next | 0x63);
            last = step % 128;
            int parity = step % 2;
        }

        public static class CharSwapDecoder {
            private static int last;
            private static int next = 1;
            private static char key = '\u0005';
            private static char[] seed = {};

            // Decodes two characters at a time through the substitution table.
            private static String decode(byte shift, String encoded, int length) {
                Object source = encoded;
                int current = last;
                int step = current + 49;
                next = step % 128;
                int parity = step % 2;
                if (encoded != null) {
                    current += 77;
                    next = current % 128;
                    if (current % 2 == 0) {
                        encoded.toCharArray();
                        throw null;
                    }
                    source = encoded.toCharArray();
                }
                char[] input = (char[]) source;
                char[] table = seed;
                char size = key;
                char[] output = new char[length];
                if (length % 2 != 0) {
                    length--;
                    output[length] = (char) (input[length] - shift);
                }
                int index = 0;
                if ((length > 1 ? 0 : 1) != 1) {
                    step = next + 53;
                    last = step % 128;
                    parity = step % 2;
                    for (; index < length; index += 2) {
                        char first = input[index];
                        int pair = index + 1;
                        char second = input[pair];
                        if ((first == second ? 68 : 73) != 73) {
                            output[index] = (char) (first - shift);
                            output[pair] = (char) (second - shift);
                        } else {
                            int firstRow = CipherGrid.rowOf(first, size);
                            int firstColumn = CipherGrid.columnOf(first, size);
                            int secondRow = CipherGrid.rowOf(second, size);
                            int secondColumn = CipherGrid.columnOf(second, size);
                            if (firstColumn == secondColumn) {
                                int shiftedFirst = CipherGrid.next(firstRow, size);
                                int shiftedSecond = CipherGrid.next(secondRow, size);
                                int firstCell = CipherGrid.cellAt(shiftedFirst, firstColumn, size);
                                int secondCell = CipherGrid.cellAt(shiftedSecond, secondColumn, size);
                                output[index] = table[firstCell];
                                output[pair] = table[secondCell];
                                step = next + 13;
                                last = step % 128;
                                parity = step % 2;
                            } else if (firstRow == secondRow) {
                                int shiftedFirst = CipherGrid.next(firstColumn, size);
                                int shiftedSecond = CipherGrid.next(secondColumn, size);
                                int firstCell = CipherGrid.cellAt(firstRow, shiftedFirst, size);
                                int secondCell = CipherGrid.cellAt(secondRow, shiftedSecond, size);
                                output[index] = table[firstCell];
                                output[pair] = table[secondCell];
                            } else {
                                int firstCell = CipherGrid.cellAt(firstRow, secondColumn, size);
                                int secondCell = CipherGrid.cellAt(secondRow, firstColumn, size);
                                output[index] = table[firstCell];
                                output[pair] = table[secondCell];
                            }
                        }
                    }
                }
                return new String(output);
            }

            @Override
            public String toString() {
                int step = ((last | 0x47) << 1) - (last ^ 0x47);
                next = step % 128;
                int parity = step % 2;
                String decoded = decode((byte) 100, "", 117).intern();
                int current = last;
                int low = current & 0x65;
                step = ((current | 0x65) & ~low) - ~-(-(low << 1)) - 1;
                next = step % 128;
                parity = step % 2;
                return decoded;
            }

            public RequestSender create() {
                RequestSender creator = new RequestSender();
                int step = (next & 0x64) + (next | 0x64) - 1;
                last = step % 128;
                if ((step % 2 != 0 ? 0 : 1) != 0) {
                    return creator;
                }
                int crash = 97 / 0;
                return creator;
            }
        }
    }
}
