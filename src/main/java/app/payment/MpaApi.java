/*
 * Sends an MPA status request as an asynchronous HTTP POST through a Retrofit service and reports
 * the outcome to a callback. The interface declares one POST method whose URL, headers and body
 * are all supplied per call. The nested request class configures its inherited client, gets the
 * service from a shared provider and enqueues the call. Setup exceptions, transport failures and
 * unsuccessful responses all reach callback.onFailure as a Failure; successful responses reach
 * onSuccess. A builder creates instances and can render a string from an internal table.
 */
package app.payment;

import app.payment.RemoteApi2.ApiClient;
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
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

public interface MpaApi {
    @POST
    Call<ResponseBody> postRequest(
            @Url String relativeUrl,
            @HeaderMap Map<String, String> headers,
            @Body RequestBody requestBody);

    class MpaRequest extends ApiClient {

        /**
         * Static counters shared by every instance; each method overwrites one from the other plus
         * a constant modulo 128, keeping both in 0–127, and no method of this class reads them to
         * choose its result.
         */
        private static int shift = 1;
        private static int lastState = 0;
        public static MpaRequest.Builder builder() {
            shift = (lastState + 113) % 128;
            return new MpaRequest.Builder();
        }

        /**
         * Turns a transport throwable into a Failure through the given request's inherited
         * fromThrowable; mapResponseError does the same for an unsuccessful response through
         * handleResponse.
         */
        public static Failure mapError(MpaRequest mpaRequest, Throwable throwable) {
            shift = (lastState + 39) % 128;
            Failure mapError = mpaRequest.fromThrowable(throwable);
            lastState = (shift + 103) % 128;
            return mapError;
        }

        public static Failure mapResponseError(MpaRequest mpaRequest, Response response) {
            shift = (lastState + 91) % 128;
            return mpaRequest.handleResponse(response);
        }

        /**
         * configure runs first so the inherited state used to build the URL, headers and body is
         * set. The call is queued, so this method returns before the callback fires.
         */
        public void execute(String identifier, CardRequest cardRequest, ResultCallback8 callback, JSONObject payload) {
            super.configure(identifier, cardRequest);
            try {
                // The service is looked up on every call. The URL comes from
                // formatException(CardData.MPA_STATUS), while the headers and body are both
                // derived from the same payload.
                ApiClientProvider.getInstance().requireService(MpaApi.class).
                        postRequest(formatException(CardData.MPA_STATUS),
                                this.extractComponentIdentifiers(payload), this.encryptPayload(payload)).
                        enqueue(new Callback<ResponseBody>() {

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    callback.onFailure((MpaRequest.mapError(MpaRequest.this, throwable)));
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // isSuccessful accepts HTTP 200–299. The body is never read, so only the
                    // status code decides the outcome.
                    if (response.isSuccessful()) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(MpaRequest.mapResponseError(MpaRequest.this, response));
                    }
                }
            });
                lastState = (shift + 125) % 128;
            } catch (NetworkException e) {
                // A NetworkException raised before the request is queued goes through the same
                // fromThrowable used for asynchronous failures, and is reported synchronously.
                callback.onFailure(fromThrowable(e));
            }
            shift = (lastState + 31) % 128;
        }

        public static class Builder {
            private static int offset = 46;
            private static int shift = 1;
            private static int lastState;
            private static byte[] data;
            private static short[] shortData;
            /**
             * index and key are added into decode's table position and first char; both toString
             * calls pass a start of -index, so index + start is 0.
             */
            private static int index = 1753089781;
            private static int key = 946028112;

            static {
                // The table starts empty. decode reads data whenever it is non-null, so shortData
                // is used only if data is set to null.
                data = new byte[0];
            }
            public MpaRequest build() {
                MpaRequest mpaRequest = new MpaRequest();
                shift = (lastState + 113) % 128;
                return mpaRequest;
            }

            @Override
            public String toString() {
                // The branch depends on the parity of lastState after this update. With the
                // initial shift of 1, lastState becomes 44, which is even, so the first argument
                // set is used.
                lastState = (shift + 43) % 128;
                String S = (lastState % 2 == 0 ? decode((short) -96, (byte) 0, -1753089781, 20, -946028025) : decode((short) 103, (byte) 1, -1753089781, 91, -946028025)).intern();
                shift = (lastState + 117) % 128;
                return S;
            }

            // Rebuilds a string from a start char followed by xor-masked deltas read backwards from the table
            private static String decode(short addend, byte xorKey, int start, int lengthSeed, int firstCharSeed) {
                StringBuilder val = new StringBuilder();
                int base = offset;
                // With offset 46, the toString calls give lengths of 66 and 137. Only a result of
                // -1 makes decode read the length from the table instead.
                int length = lengthSeed + base;
                boolean fromTable = true;
                if (length == -1) {
                    lastState = (shift + 101) % 128;
                } else {
                    fromTable = false;
                }
                if (fromTable) {
                    byte[] bytes = data;
                    if (bytes != null) {
                        shift = (lastState + 77) % 128;
                        length = (byte) (bytes[index + start] + base);
                    } else {
                        length = (short) (shortData[index + start] + base);
                    }
                }
                // A length of zero or less yields an empty string.
                if (length > 0) {
                    lastState = (shift + 33) % 128;
                    // The read position is start + length + 4 + index when lastState is odd and
                    // start + length - 2 + index when it is even, plus one when the length came
                    // from the table. The loop then walks backwards one entry per char.
                    int position = lastState % 2 != 0
                            ? start + length + 4 + index
                            : start + length - 2 + index;
                    position += fromTable ? 1 : 0;
                    // Each later char adds ((entry + addend) narrowed) XOR xorKey to the previous
                    // char, and char arithmetic wraps modulo 65536.
                    char current = (char) (firstCharSeed + key);
                    val.append(current);
                    shift = (lastState + 27) % 128;
                    int count = 1;
                    while (count < length) {
                        shift = (lastState + 89) % 128;
                        int nextPosition = position - 1;
                        short step;
                        if (data != null) {
                            // The byte cast keeps only the low 8 bits of entry + addend,
                            // sign-extended, before it is widened to short.
                            step = (byte) (data[position] + addend);
                        } else {
                            step = (short) (shortData[position] + addend);
                        }
                        current += step ^ xorKey;
                        position = nextPosition;
                        val.append(current);
                        count++;
                    }
                }
                return val.toString();
            }

        }
    }
}
