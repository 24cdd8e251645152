package app.payment;

import app.payment.RemoteApi2.ApiClient;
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

public interface PaymentApi2 {
    @POST
    Call<JSONObject> postPayload(@Url String itemPath,
                               @HeaderMap Map<String, String> headers,
                               @Body JSONObject data);

    class ApiCall extends BaseApiCall {

        public static class ApiCallFactory {
            private static char key = '\u0005';
            private static char[] alphabet = {};

            @Override
            public String toString() {
                String text = decodeString((byte) 40, "", 120);
                return text.intern();
            }

            public ApiCall build() {
                return new ApiCall();
            }

            // Decodes the characters pairwise through the cipher grid; equal pairs are only shifted by the offset
            private static String decodeString(byte offset, String s, int length) {
                char[] input = s != null ? s.toCharArray() : null;
                char[] table = alphabet;
                char gridKey = key;
                char[] output = new char[length];
                int i = 0;
                if (length % 2 != 0) {
                    length--;
                    output[length] = (char) (input[length] - offset);
                }
                if (length > 1) {
                    while (i < length) {
                        char first = input[i];
                        char second = input[i + 1];
                        if (first == second) {
                            output[i] = (char) (first - offset);
                            output[i + 1] = (char) (second - offset);
                        } else {
                            int firstRow = CipherGrid.rowOf(first, gridKey);
                            int firstColumn = CipherGrid.columnOf(first, gridKey);
                            int secondRow = CipherGrid.rowOf(second, gridKey);
                            int secondColumn = CipherGrid.columnOf(second, gridKey);
                            if (firstColumn == secondColumn) {
                                int nextFirstRow = CipherGrid.next(firstRow, gridKey);
                                int nextSecondRow = CipherGrid.next(secondRow, gridKey);
                                int firstIndex = CipherGrid.cellIndex(nextFirstRow, firstColumn, gridKey);
                                int secondIndex = CipherGrid.cellIndex(nextSecondRow, secondColumn, gridKey);
                                output[i] = table[firstIndex];
                                output[i + 1] = table[secondIndex];
                            } else if (firstRow == secondRow) {
                                int nextFirstColumn = CipherGrid.next(firstColumn, gridKey);
                                int nextSecondColumn = CipherGrid.next(secondColumn, gridKey);
                                int firstIndex = CipherGrid.cellIndex(firstRow, nextFirstColumn, gridKey);
                                int secondIndex = CipherGrid.cellIndex(secondRow, nextSecondColumn, gridKey);
                                output[i] = table[firstIndex];
                                output[i + 1] = table[secondIndex];
                            } else {
                                int firstIndex = CipherGrid.cellIndex(firstRow, secondColumn, gridKey);
                                int secondIndex = CipherGrid.cellIndex(secondRow, firstColumn, gridKey);
                                output[i] = table[firstIndex];
                                output[i + 1] = table[secondIndex];
                            }
                        }
                        i += 2;
                    }
                }
                return new String(output);
            }
        }

        public static ApiCallFactory create() {
            return new ApiCallFactory();
        }

        public static Failure toFailure(ApiCall apiCall, Throwable th) {
            return apiCall.fromThrowable(th);
        }

        public void enqueue(Listener callback, JSONObject data) {
            try {
                ApiClientProvider.getInstance().requireService(PaymentApi2.class)
                        .postPayload(formatException(CardData.CARD), extractComponentIdentifiers(data), data)
                        .enqueue(new Callback<JSONObject>() {
                            @Override
                            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                                if (response.isSuccessful()) {
                                    callback.onSuccess();
                                } else {
                                    callback.onFailure(ApiCall.this.handleResponse(response));
                                }
                            }

                            @Override
                            public void onFailure(Call<JSONObject> call, Throwable throwable) {
                                callback.onFailure(toFailure(ApiCall.this, throwable));
                            }
                        });
            } catch (NetworkException e) {
                callback.onFailure(fromThrowable(e));
            }
        }
    }
}
