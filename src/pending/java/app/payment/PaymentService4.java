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

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.snappydb.SnappydbException;

import java.util.Map;

import org.json.JSONObject;

public interface PaymentService4 {

    @POST
    Call<ResponseBody> sendRequest(@Url String path, @HeaderMap Map<String, String> headers, @Body RequestBody request);

    class TransactionRequest extends BaseApiCall {
        private static int stateA = 1;
        private static int stateB;
        private static char[] encodedChars = {};
        private static long xorKey = -57872952333401877L;

        @Override
        public byte[] decryptResponse(byte[] bytes) {
            try {
                // The trailing 8 bytes are split off from the rest of the payload
                int splitIndex = bytes.length - 7 - 1;
                CipherParams mixage = new CipherParams(ByteUtil.applyCipher(bytes, splitIndex), ByteUtil.copyOfRange(bytes, splitIndex, 8));
                if (mixage.ˊ() != null) {
                    stateB = (stateA + 115) % 128;
                    if (mixage.ˊ().length > 0) {
                        stateB = (stateA + 49) % 128;
                        SessionKey sessionKey = ServiceLocator.getKeyProvider().getKey(getConfig().getKeyAlias());
                        byte[] vrai = ServiceLocator.getCryptoEngine().decrypt(getRequestInfo(), sessionKey, mixage, getSessionToken());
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
            Map<String, String> headers = super.mergeHeaders(body, eventReporter.getDefaultHeaders());
            String value = String.format(decodeHeaderString(5, 0, '\u7df5').intern(), card.getHolderName(), Long.valueOf(card.getSequenceCounter()));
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
            JSONObject json = request.parseResponse(response, headers);
            int next = stateB + 39;
            stateA = next % 128;
            if (next % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
            return json;
        }

        public void sendTransaction(String encData, CardRecord6 card, CardRequest cardRequest, EventReporter eventReporter, JSONObject encryptData) {
            super.configureWithRequest(encData, card.getHolderName(), card.getPaymentMode(), cardRequest);
            sendFailureHandling(eventReporter);
            ServiceLocator.getApiClient().createService(PaymentService4.class).sendRequest(encodeRequest(CardData.TRANSACTION, getRequestInfo()), buildHeaders(encryptData, card, eventReporter), encryptPayload(encryptData)).enqueue(new ResponseCallback(this, eventReporter, card));
            int next = stateB + 69;
            stateA = next % 128;
            if (next % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
        }

        public static boolean executeCall(TransactionRequest request, ApiCall call, Callback callback) {
            int next = stateB + 49;
            stateA = next % 128;
            if (next % 2 != 0) {
                return request.retryCall(call, callback);
            }
            request.retryCall(call, callback);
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
            Failure failure = request.handleFailure(response);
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
    }
}
