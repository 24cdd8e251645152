package app.payment;

import app.util.HeaderUtils;
import okhttp3.Headers;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.snappydb.SnappydbException;

import java.util.Map;

import org.json.JSONObject;
import app.payment.PaymentService4.TransactionRequest;
import java.nio.charset.StandardCharsets;
import android.util.Base64;
import java.io.IOException;

public interface PaymentService4 {

    @POST
    Call<ResponseBody> sendRequest(@Url String path, @HeaderMap Map<String, String> headers, @Body RequestBody request);

    class TransactionRequest extends BaseApiCall {
        private static int stateA = 1;
        private static int stateB;
        private static char[] encodedChars = {};
        private static long xorKey = -57872952333401877L;

        @Override
        public byte[] transformBytes(byte[] bytes) {
            try {
                // The trailing 8 bytes are split off from the rest of the payload
                int splitIndex = bytes.length - 7 - 1;
                CipherParams mixage = new CipherParams(ObjectUtils.applyCipher(bytes, splitIndex), ObjectUtils.copyOfRange(bytes, splitIndex, 8));
                if (mixage.getCipherText() != null) {
                    stateB = (stateA + 115) % 128;
                    if (mixage.getCipherText().length > 0) {
                        stateB = (stateA + 49) % 128;
                        CipherKeys sessionKey = ServiceLocator.getKeyProvider().getKey(getConfig().getHolderName());
                        byte[] vrai = ServiceLocator.getCryptoEngine().applyByCardScheme(getRequestInfo(), sessionKey, mixage, getSessionToken());
                        stateB = (stateA + 99) % 128;
                        return vrai;
                    }
                }
                stateA = (stateB + 85) % 128;
            } catch (ClassTaggedException | SecurityException | SnappydbException ex) {
                // Any failure yields an empty result
            }
            stateB = (stateA + 37) % 128;
            return new byte[0];
        }

        public Map<String, String> buildHeaders(JSONObject body, CardRecord6 card, EventReporter eventReporter) {
            stateB = (stateA + 109) % 128;
            Map<String, String> headers = super.mergeHeaders(body, eventReporter.getValues());
            String value = String.format(decodeHeaderString(5, 0, '\u7df5').intern(), card.getHolderName(), Long.valueOf(card.getStateCounter()));
            headers.put(decodeHeaderString(10, 5, '\0').intern(), value);
            stateB = (stateA + 75) % 128;
            return headers;
        }

        // Decodes a string from the embedded character table
        private static String decodeHeaderString(int length, int offset, char mask) {
            stateB = (stateA + 71) % 128;
            char[] chars = new char[length];
            for (int index = 0; index < length; index++) {
                chars[index] = (char) (encodedChars[offset + index] ^ index * xorKey ^ mask);
                stateA = (stateB + 121) % 128;
            }
            return new String(chars);
        }

        public static JSONObject buildJson(TransactionRequest request, Response response, Map headers) {
            stateB = (stateA + 63) % 128;
            JSONObject json = request.parseResponseWithHeaders(response, headers);
            int next = stateB + 39;
            stateA = next % 128;
            if (next % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
            return json;
        }

        public void sendTransaction(String encData, CardRecord6 card, CardRequest cardRequest, EventReporter eventReporter, JSONObject encryptData) {
            super.configureWithRequest(encData, card.getHolderName(), card.getPaymentMode(), cardRequest);
            resolveParams(eventReporter);
            ApiClientProvider.getInstance().requireService(PaymentService4.class).sendRequest(encodeRequest(CardData.TRANSACTION, getRequestInfo()), buildHeaders(encryptData, card, eventReporter), encryptPayload(encryptData)).enqueue(new ResponseCallback(this, eventReporter, card));
            int next = stateB + 69;
            stateA = next % 128;
            if (next % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
        }

        public static boolean executeCall(TransactionRequest request, Call call, Callback callback) {
            int next = stateB + 49;
            stateA = next % 128;
            if (next % 2 != 0) {
                return request.dispatchRequest(call, callback);
            }
            request.dispatchRequest(call, callback);
            throw new NullPointerException();
        }

        public static Failure toFailure(TransactionRequest request, Throwable throwable) {
            stateB = (stateA + 41) % 128;
            Failure failure = request.fromThrowable(throwable);
            stateA = (stateB + 125) % 128;
            return failure;
        }

        public static Failure checkFailure(TransactionRequest request, Response response) {
            stateA = (stateB + 7) % 128;
            Failure failure = request.handleResponse(response);
            int next = stateA + 101;
            stateB = next % 128;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
            return failure;
        }

        public static RequestFactory waitBeforeRetry() {
            RequestFactory req = new RequestFactory();
            int next = stateA + 121;
            stateB = next % 128;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
            return req;
        }

        public static class RequestFactory {
            private static int stateA;
            private static int charOffset = 146;
            private static int stateB = 1;

            // Decodes a shifted, optionally rotated and reversed string
            private static String decodeText(int length, int rotation, String encoded, int shift, boolean reverse) {
                stateA = (stateB + 1) % 128;
                char[] source = null;
                if (encoded != null) {
                    source = encoded.toCharArray();
                    stateB = (stateA + 121) % 128;
                }
                char[] chars = new char[length];
                for (int index = 0; index < length; index++) {
                    stateB = (stateA + 41) % 128;
                    chars[index] = (char) ((char) (source[index] + shift) - charOffset);
                }
                if (rotation > 0) {
                    char[] buffer = new char[length];
                    ArrayUtil.rotate(chars, 0, buffer, 0, length, length, rotation, buffer, 0, chars, rotation, buffer, rotation, chars, 0);
                }
                char[] result;
                if (reverse) {
                    stateA = (stateB + 17) % 128;
                    result = new char[length];
                    int index = 0;
                    while (index < length) {
                        int next = stateB + 69;
                        stateA = next % 128;
                        if (next % 2 == 0) {
                            result[index] = chars[length - index - 1];
                            index++;
                        } else {
                            result[index] = chars[(length >> index) - 1];
                            index += 4;
                        }
                    }
                } else {
                    result = chars;
                }
                return new String(result);
            }

            @Override
            public String toString() {
                int next = stateB + 75;
                stateA = next % 128;
                int rotation;
                int shift;
                int length;
                if (next % 2 == 0) {
                    rotation = 47;
                    shift = 246;
                    length = 78;
                } else {
                    rotation = 99;
                    shift = 24093;
                    length = 109;
                }
                String text = decodeText(length, rotation,
                        "",
                        shift, true).intern();
                stateB = (stateA + 11) % 128;
                return text;
            }

            public TransactionRequest createRequest() {
                TransactionRequest transaction = new TransactionRequest();
                int next = stateB + 67;
                stateA = next % 128;
                if (next % 2 != 0) {
                    throw new NullPointerException();
                }
                return transaction;
            }
        }

        public static final class ResponseCallback implements Callback<ResponseBody> {
            final TransactionRequest transaction;
            private static int stateA = 1;
            private static int stateB;
            private static char[] transform = {};
            final CardRecord6 cardRecord;
            final EventReporter reporter;

            public ResponseCallback(TransactionRequest request, EventReporter reporter2, CardRecord6 cardRecord2) {
                transaction = request;
                reporter = reporter2;
                cardRecord = cardRecord2;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                new FailureTask(this, call, this, throwable).applyChanges(reporter.getValues());
                stateB = (stateA + 11) % 128;
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stateA = (stateB + 71) % 128;
                Headers responseHeaders = response.headers();
                Map map = HeaderUtils.mapFrom(decryptString(true, new int[0], ""), responseHeaders);
                if (map == null) {
                    stateA = (stateB + 81) % 128;
                    map = reporter.getValues();
                    stateA = (stateB + 115) % 128;
                }
                new DecodeTask(this, response).applyChanges(map);
                int next = stateB + 39;
                stateA = next % 128;
                if (next % 2 == 0) {
                    throw new NullPointerException();
                }
            }

            // Decodes a string from the embedded character table
            private static String decryptString(boolean z, int[] iArr, String str) {
                byte[] bytes = str != null ? str.getBytes(StandardCharsets.ISO_8859_1) : null;
                int start = iArr[0];
                int length = iArr[1];
                int shift = iArr[2];
                int rotation = iArr[3];
                char[] source = new char[length];
                System.arraycopy(transform, start, source, 0, length);
                char[] cArr;
                if (bytes != null) {
                    stateB = (stateA + 7) % 128;
                    cArr = new char[length];
                    char previous = '\0';
                    for (int index = 0; index < length; index++) {
                        stateA = (stateB + 43) % 128;
                        if (bytes[index] == 1) {
                            cArr[index] = (char) ((source[index] << 1) + 1 - previous);
                        } else {
                            cArr[index] = (char) ((source[index] << 1) - previous);
                        }
                        previous = cArr[index];
                    }
                } else {
                    cArr = source;
                }
                if (rotation > 0) {
                    char[] buffer = new char[length];
                    ArrayUtil.rotate(cArr, 0, buffer, 0, length, length, rotation, buffer, 0, cArr, rotation, buffer, rotation, cArr, 0);
                }
                if (z) {
                    char[] reversed = new char[length];
                    for (int index = 0; index < length; index++) {
                        reversed[index] = cArr[length - index - 1];
                    }
                    cArr = reversed;
                }
                if (shift > 0) {
                    int index = 0;
                    while (index < length) {
                        int next = stateA + 77;
                        stateB = next % 128;
                        if (next % 2 != 0) {
                            cArr[index] >>>= iArr[4];
                            index += 86;
                        } else {
                            cArr[index] -= iArr[2];
                            index++;
                        }
                    }
                }
                return new String(cArr);
            }

        }

        public static final class FailureTask extends Task {
            private static int stateA = 1;
            private static int stateB;
            final ResponseCallback responseCallback;
            final Call call;
            final Callback callback;
            final Throwable throwable;

            public FailureTask(ResponseCallback responseCallback, Call call, Callback callback, Throwable throwable2) {
                this.responseCallback = responseCallback;
                this.call = call;
                this.callback = callback;
                throwable = throwable2;
            }

            @Override
            public void commit() {
                int next = stateA + 17;
                stateB = next % 128;
                if (next % 2 == 0) {
                    if (PaymentService4.TransactionRequest.executeCall(this.responseCallback.transaction, this.call, this.callback)) {
                        EventBuilder.createRequest(Channel.PAYMENT, AnalyticsAction.NETWORK_ERROR).setText(AnalyticsKey.CARD_ID, this.responseCallback.cardRecord.getHolderName()).setText(AnalyticsKey.LABEL, this.responseCallback.cardRecord.getHolderName()).setFlag(AnalyticsKey.HANDLED, true).send();
                        stateA = (stateB + 103) % 128;
                    } else {
                        this.responseCallback.reporter.sendFailure(PaymentService4.TransactionRequest.toFailure(this.responseCallback.transaction, this.throwable), this.responseCallback.transaction.getSessionToken());
                        stateA = (stateB + 61) % 128;
                    }
                    stateB = (stateA + 83) % 128;
                    return;
                }
                PaymentService4.TransactionRequest.executeCall(this.responseCallback.transaction, this.call, this.callback);
                throw new NullPointerException();
            }
        }

        public static final class DecodeTask extends Task {
            private static int stateA = 1;
            private static int stateB;
            final ResponseCallback responseCallback;
            final Response response;

            public DecodeTask(ResponseCallback responseCallback, Response response2) {
                this.responseCallback = responseCallback;
                response = response2;
            }

            @Override
            public void commit() {
                int next = stateB + 77;
                stateA = next % 128;
                try {
                    boolean successful = this.response.isSuccessful();
                    if (next % 2 == 0) {
                        throw new ArithmeticException("/ by zero");
                    }
                    if (successful) {
                        EventReporter reporter = this.responseCallback.reporter;
                        reporter.sendEvent(new IncomingResponse(PaymentService4.TransactionRequest.buildJson(this.responseCallback.transaction, this.response, reporter.getValues()), this.response.code(), this.responseCallback.transaction.getSessionToken()), this.responseCallback.transaction.getSessionToken());
                        stateB = (stateA + 53) % 128;
                    } else {
                        Failure checkFailure = PaymentService4.TransactionRequest.checkFailure(this.responseCallback.transaction, this.response);
                        if (checkFailure.type != Failure.Type.INVALID_SEQUENCE_COUNTER_SUSPECTED) {
                            this.responseCallback.reporter.sendFailure(checkFailure, this.responseCallback.transaction.getSessionToken());
                            stateB = (stateA + 51) % 128;
                        } else {
                            try {
                                String sequenceCounter = new String(this.responseCallback.transaction.transformBytes(Base64.decode(this.response.errorBody().string(), 0)));
                                this.responseCallback.reporter.sendFailureWithDetail(checkFailure, this.responseCallback.transaction.getSessionToken(), sequenceCounter);
                                stateA = (stateB + 97) % 128;
                            } catch (IOException e) {
                                e.printStackTrace();
                                this.responseCallback.reporter.sendFailure(checkFailure, this.responseCallback.transaction.getSessionToken());
                            }
                        }
                    }
                    stateB = (stateA + 29) % 128;
                } catch (BaseApiCall.ApiException e2) {
                    this.responseCallback.reporter.sendFailure(e2.getFailure(), this.responseCallback.transaction.getSessionToken());
                }
                int last = stateA + 95;
                stateB = last % 128;
                if (last % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
            }
        }
    }
}
