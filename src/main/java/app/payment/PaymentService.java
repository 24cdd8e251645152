package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;
import app.util.HeaderUtils;
import okhttp3.Headers;
import app.payment.RemoteApi2.ApiClient;
import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

import org.json.JSONObject;
import retrofit2.Callback;
import app.payment.PaymentService.PaymentSender;

public interface PaymentService {

    @POST
    Call<JSONObject> postRequest(@Url String path, @HeaderMap Map<String, String> headers,
            @Body JSONObject json);

    /**
     * Sends request to Payment path.
     */
    class PaymentSender extends BaseApiCall {

        // Control-flow counters; the parity of each step picks the path taken.
        private static int flowCheck;
        private static int flowState = 1;

        /**
         * Builder of {@link PaymentSender} instances.
         */
        public static class SenderFactory {
            private static char secondKey = '\uf2bb';
            private static char firstKey = '\ue98f';
            private static int flowCheck;
            private static char thirdKey = '\ue5e8';
            private static char fourthKey = '\u1db1';
            private static int flowState = 1;

            /**
             * Create and return a new instance of {@link PaymentSender}
             */
            public PaymentSender create() {
                PaymentSender paymentSender = new PaymentSender();
                int next = flowState + 35;
                flowCheck = next % 128;
                if (next % 2 == 0) {
                    return paymentSender;
                }
                int crash = 5 / 0;
                return paymentSender;
            }

            // Decodes enciphered character pairs; the first decoded character holds the length.
            private static String decode(String s) {
                char[] encoded = s != null ? s.toCharArray() : null;
                char[] decoded = new char[encoded.length];
                char[] pair = new char[2];
                flowState = (flowCheck + 73) % 128;
                for (int i = 0; i < encoded.length; i += 2) {
                    pair[0] = encoded[i];
                    pair[1] = encoded[i + 1];
                    CharCipher.decrypt(pair, firstKey, secondKey, thirdKey, fourthKey);
                    decoded[i] = pair[0];
                    decoded[i + 1] = pair[1];
                }
                String result = new String(decoded, 1, decoded[0]);
                flowCheck = (flowState + 99) % 128;
                return result;
            }

            @Override
            public String toString() {
                int state = flowState;
                flowCheck = BitOps2.combine(state & 0x3c, state | 0x3c, 0, 1) % 128;
                String s = decode("").intern();
                int next = flowCheck + 5;
                flowState = next % 128;
                if (next % 2 != 0) {
                    return s;
                }
                throw null;
            }
        }

        /**
         * Creates and return a new {@link SenderFactory} instance.
         */
        public static SenderFactory newFactory() {
            SenderFactory senderFactory = new SenderFactory();
            flowCheck = (flowState + 67) % 128;
            return senderFactory;
        }

        /**
         * Send request to service and handle response with given {@link RequestHandler2} object.
         */
        public void send(final RequestHandler2 input, JSONObject json) {
            try {
                resolveParams(input);
                ApiClientProvider.getInstance().requireService(PaymentService.class).postRequest(formatException(CardData.PAYMENT), mergeHeaders(json, input.getValues()), json).enqueue(new ResponseCallback(this, input));
                flowState = (flowCheck + 125) % 128;
            } catch (Exception e) {
                new Task() {
                    private static int flowState = 1;
                    private static int flowCheck;

                    @Override
                    public void commit() {
                        int start = flowState;
                        int next = start + 75;
                        flowCheck = next % 128;
                        if (next % 2 != 0) {
                            int crash = 43 / 0;
                        }
                        if (e instanceof NetworkException) {
                            flowCheck = (start + 43) % 128;
                            input.sendFailure(PaymentSender.setupFailure(PaymentSender.this, e));
                            flowCheck = (flowState + 17) % 128;
                        } else {
                            input.sendFailure(Failure.GENERIC_ERROR);
                        }
                        int end = flowState + 81;
                        flowCheck = end % 128;
                        if (end % 2 != 0) {
                            throw null;
                        }
                    }
                }.applyChanges(input.getValues());
            }
            int next = flowCheck + 103;
            flowState = next % 128;
            if (next % 2 == 0) {
                int crash = 44 / 0;
            }
        }

        public static Failure setupFailure(PaymentSender paymentSender, Throwable th) {
            flowCheck = (flowState + 13) % 128;
            Failure failure = paymentSender.fromThrowable(th);
            int next = flowState + 71;
            flowCheck = next % 128;
            if (next % 2 == 0) {
                return failure;
            }
            throw null;
        }

        public static Failure responseFailure(PaymentSender paymentSender, Response response2) {
            int next = flowCheck + 25;
            flowState = next % 128;
            if (next % 2 != 0) {
                Failure failure = paymentSender.handleResponse(response2);
                int check = flowState + 49;
                flowCheck = check % 128;
                if (check % 2 == 0) {
                    return failure;
                }
                int crash = 48 / 0;
                return failure;
            }
            paymentSender.handleResponse(response2);
            throw null;
        }

        public static Failure callFailure(PaymentSender paymentSender, Throwable th) {
            int next = flowState + 93;
            flowCheck = next % 128;
            if (next % 2 == 0) {
                Failure failure = paymentSender.fromThrowable(th);
                int check = flowState + 37;
                flowCheck = check % 128;
                if (check % 2 == 0) {
                    return failure;
                }
                throw null;
            }
            paymentSender.fromThrowable(th);
            throw null;
        }

        public static final class ResponseCallback implements Callback<JSONObject> {
            private static int flowState = 1;
            private static char gridKey = '\u0004';
            private static int flowCheck;
            private static char[] gridTable = {};
            final PaymentSender sender;
            final RequestHandler2 handler;

            public ResponseCallback(PaymentSender paymentSender, RequestHandler2 input) {
                this.sender = paymentSender;
                this.handler = input;
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable th) {
                new FailureTask(this, th).applyChanges(this.handler.getValues());
                flowState = (flowCheck + 99) % 128;
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                flowState = (flowCheck + 5) % 128;
                Headers headers = response.headers();
                Map decodeHeaders = HeaderUtils.mapFrom(decode((byte) 82, "", 13), headers);
                if (decodeHeaders == null) {
                    int next = flowState + 75;
                    flowCheck = next % 128;
                    if (next % 2 != 0) {
                        this.handler.getValues();
                        throw null;
                    }
                    decodeHeaders = this.handler.getValues();
                }
                new SuccessTask(this, response).applyChanges(decodeHeaders);
                flowCheck = (flowState + 19) % 128;
            }

            // Decodes a string enciphered pairwise on a character grid.
            private static String decode(byte shift, String data, int length) {
                char[] chars = null;
                if (data != null) {
                    flowState = (flowCheck + 11) % 128;
                    chars = data.toCharArray();
                }
                char[] table = gridTable;
                char key = gridKey;
                char[] out = new char[length];
                if (length % 2 != 0) {
                    length--;
                    out[length] = (char) (chars[length] - shift);
                }
                if (length > 1) {
                    flowState = (flowCheck + 91) % 128;
                    for (int pos = 0; pos < length; pos += 2) {
                        char first = chars[pos];
                        int next = pos + 1;
                        char second = chars[next];
                        if (first != second) {
                            int firstRow = GridCipher.row(first, key);
                            int firstColumn = GridCipher.column(first, key);
                            int secondRow = GridCipher.row(second, key);
                            int secondColumn = GridCipher.column(second, key);
                            if (firstColumn == secondColumn) {
                                int firstStep = GridCipher.step(firstRow, key);
                                int secondStep = GridCipher.step(secondRow, key);
                                int firstCell = GridCipher.cell(firstStep, firstColumn, key);
                                int secondCell = GridCipher.cell(secondStep, secondColumn, key);
                                out[pos] = table[firstCell];
                                out[next] = table[secondCell];
                                flowCheck = (flowState + 13) % 128;
                            } else if (firstRow != secondRow) {
                                int firstCell = GridCipher.cell(firstRow, secondColumn, key);
                                int secondCell = GridCipher.cell(secondRow, firstColumn, key);
                                out[pos] = table[firstCell];
                                out[next] = table[secondCell];
                            } else {
                                int firstStep = GridCipher.step(firstColumn, key);
                                int secondStep = GridCipher.step(secondColumn, key);
                                int firstCell = GridCipher.cell(firstRow, firstStep, key);
                                int secondCell = GridCipher.cell(secondRow, secondStep, key);
                                out[pos] = table[firstCell];
                                out[next] = table[secondCell];
                                flowState = (flowCheck + 81) % 128;
                            }
                        } else {
                            out[pos] = (char) (first - shift);
                            out[next] = (char) (second - shift);
                        }
                    }
                }
                return new String(out);
            }
        }

        public static final class FailureTask extends Task {
            private static int flowState = 1;
            private static int flowCheck;
            final Throwable error;
            final ResponseCallback callback;

            public FailureTask(ResponseCallback callback, Throwable th) {
                this.callback = callback;
                this.error = th;
            }

            @Override
            public void commit() {
                flowState = (flowCheck + 9) % 128;
                this.callback.handler.sendFailure(PaymentSender.callFailure(this.callback.sender, this.error));
                int next = flowState + 41;
                flowCheck = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
            }
        }

        public static final class SuccessTask extends Task {
            private static int flowCheck;
            private static int flowState = 1;
            final Response response;
            final ResponseCallback callback;

            public SuccessTask(ResponseCallback callback, Response response) {
                this.callback = callback;
                this.response = response;
            }

            @Override
            public void commit() {
                int next = flowCheck + 65;
                flowState = next % 128;
                if (next % 2 != 0) {
                    if (this.response.isSuccessful()) {
                        this.callback.handler.sendRequest((JSONObject) this.response.body());
                        flowCheck = (flowState + 73) % 128;
                    } else {
                        this.callback.handler.sendFailure(PaymentSender.responseFailure(this.callback.sender, this.response));
                        flowCheck = (flowState + 67) % 128;
                    }
                    flowCheck = (flowState + 113) % 128;
                    return;
                }
                this.response.isSuccessful();
                throw null;
            }
        }
    }

    /**
     * Sends a card's authentication update (WalletStore.updateProfile) to the payment path of
     * PaymentSender, under the session token; the answer goes to the handler with the card's alias.
     */
    class TransactionRequest extends BaseApiCall {

        public void execute(String sessionToken, final String alias, JSONObject json, final ResponseHandler handler) {
            setToken(sessionToken);
            try {
                ApiClientProvider.getInstance().requireService(PaymentService.class)
                        .postRequest(formatException(CardData.PAYMENT), extractComponentIdentifiers(json), json)
                        .enqueue(new Callback<JSONObject>() {
                            @Override
                            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                                try {
                                    if (!response.isSuccessful()) {
                                        handler.handleFailure(handleResponse(response), alias);
                                        return;
                                    }
                                    handler.handleResponse(parseResponse(response), alias);
                                } catch (BaseApiCall.ApiException ex) {
                                    handler.handleFailure(ex.getFailure(), alias);
                                }
                            }

                            @Override
                            public void onFailure(Call<JSONObject> call, Throwable t) {
                                handler.handleFailure(fromThrowable(t), alias);
                            }
                        });
            } catch (NetworkException e) {
                handler.handleFailure(fromThrowable(e), alias);
            }
        }
    }
}
