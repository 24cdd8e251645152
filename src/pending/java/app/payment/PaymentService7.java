package app.payment;

import retrofit2.http.Url;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import app.util.ArithmeticUtil;

import java.util.Map;

import org.json.JSONObject;

public interface PaymentService7 {
    @POST
    Call<ResponseBody> submitRequest(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    class PaymentRequestTask extends BaseApiCall {

        // Step counters; their parity decides whether some calls end normally or throw.
        private static int counter = 0;
        private static int sequence = 1;

        public static PaymentRequestTask.StringDecoder newDecoder() {
            StringDecoder decoder = new PaymentRequestTask.StringDecoder();
            counter = (sequence + 59) % 128;
            return decoder;
        }

        public static Failure responseFailure(PaymentRequestTask task, Response response) {
            sequence = (counter + 37) % 128;
            Failure failure = task.handleResponse(response);
            sequence = (counter + 53) % 128;
            return failure;
        }

        public static Failure errorFailure(PaymentRequestTask task, Throwable error) {
            counter = (sequence + 117) % 128;
            Failure failure = task.fromThrowable(error);
            sequence = (counter + 33) % 128;
            return failure;
        }

        public void execute(String identifier, String label, Request cardRequest, FailureListener2 callback, JSONObject paysToken) {
            super.configureWithToken(identifier, label, cardRequest);

            try {
                ApiClientProvider.getInstance().requireService(PaymentService7.class).submitRequest(this.formatException(CardData.cardKey), this.extractComponentIdentifiers(paysToken), this.encryptPayload(paysToken)).enqueue(new Callback<ResponseBody>() {

                    private static int counter = 0;
                    private static int sequence = 1;

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable error) {
                        counter = (sequence + 25) % 128;
                        callback.onFailure(PaymentRequestTask.errorFailure(PaymentRequestTask.this, error), PaymentRequestTask.this.getSessionToken());
                        counter = (sequence + 119) % 128;
                        if (counter % 2 != 0) {
                            throw null;
                        }
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        sequence = (counter + 5) % 128;
                        if(response.isSuccessful()) {
                            counter = ArithmeticUtil.combine(sequence, 17, 1, 0, 1) % 128;
                            callback.onMessage(PaymentRequestTask.this.getSessionToken());
                            counter = (sequence + 59) % 128;
                        } else {
                            callback.onFailure(PaymentRequestTask.responseFailure(PaymentRequestTask.this, response), PaymentRequestTask.this.getSessionToken());
                            sequence = (counter + 47) % 128;
                        }
                        counter = (sequence + 7) % 128;
                        if (counter % 2 != 0) {
                            throw null;
                        }
                    }
                });
                sequence = (counter + 99) % 128;
            } catch (NetworkException e) {
                callback.onFailure(fromThrowable(e), this.getSessionToken());
            }
            sequence = (counter + 47) % 128;
            if (sequence % 2 == 0) {
                throw null;
            }
        }

        public static class StringDecoder {

            private static int counter = 0;
            private static char key = 5;
            private static int sequence = 1;
            private static char[] table = new char[]{};

            public PaymentRequestTask decode() {
                PaymentRequestTask task = new PaymentRequestTask();
                sequence = (counter + 43) % 128;
                if (sequence % 2 != 0) {
                    return task;
                }
                int quotient = 34 / 0;
                return task;
            }

            @Override
            public String toString() {
                counter = (sequence + 5) % 128;
                String s = unscramble((byte) 32, "", 90).intern();
                counter = (sequence + 119) % 128;
                if (counter % 2 == 0) {
                    return s;
                }
                throw null;
            }

            // Reverses a pairwise substitution of characters over the key table.
            private static String unscramble(byte offset, String s, int length) {
                char[] input = s != null ? s.toCharArray() : null;
                char[] keyTable = PaymentRequestTask.StringDecoder.table;
                char tableKey = PaymentRequestTask.StringDecoder.key;
                char[] output = new char[length];
                if (length % 2 != 0) {
                    length--;
                    output[length] = (char) (input[length] - offset);
                }
                if (length > 1) {
                    counter = (sequence + 47) % 128;
                    for (int index = 0; index < length; index += 2) {
                        char first = input[index];
                        int next = index + 1;
                        char second = input[next];
                        if (first != second) {
                            int firstRow = CipherMath.row(first, tableKey);
                            int firstColumn = CipherMath.column(first, tableKey);
                            int secondRow = CipherMath.row(second, tableKey);
                            int secondColumn = CipherMath.column(second, tableKey);
                            if (firstColumn == secondColumn) {
                                counter = (sequence + 9) % 128;
                                int shiftedFirstRow = CipherMath.shift(firstRow, tableKey);
                                int shiftedSecondRow = CipherMath.shift(secondRow, tableKey);
                                int firstIndex = CipherMath.index(shiftedFirstRow, firstColumn, tableKey);
                                int secondIndex = CipherMath.index(shiftedSecondRow, secondColumn, tableKey);
                                output[index] = keyTable[firstIndex];
                                output[next] = keyTable[secondIndex];
                            } else if (firstRow != secondRow) {
                                int firstIndex = CipherMath.index(firstRow, secondColumn, tableKey);
                                int secondIndex = CipherMath.index(secondRow, firstColumn, tableKey);
                                output[index] = keyTable[firstIndex];
                                output[next] = keyTable[secondIndex];
                                sequence = (counter + 85) % 128;
                            } else {
                                int shiftedFirstColumn = CipherMath.shift(firstColumn, tableKey);
                                int shiftedSecondColumn = CipherMath.shift(secondColumn, tableKey);
                                int firstIndex = CipherMath.index(firstRow, shiftedFirstColumn, tableKey);
                                int secondIndex = CipherMath.index(secondRow, shiftedSecondColumn, tableKey);
                                output[index] = keyTable[firstIndex];
                                output[next] = keyTable[secondIndex];
                            }
                        } else {
                            counter = (sequence + 53) % 128;
                            if (counter % 2 != 0) {
                                output[index] = (char) (first >> offset);
                                output[index >>> 1] = (char) (second % offset);
                            } else {
                                output[index] = (char) (first - offset);
                                output[next] = (char) (second - offset);
                            }
                        }
                    }
                }
                return new String(output);
            }
        }
    }
}
