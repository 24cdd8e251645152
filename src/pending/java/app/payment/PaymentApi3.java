package app.payment;

import app.util.HeaderUtils;
import app.payment.RemoteApi2.ApiClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;
import okhttp3.Headers;
import retrofit2.Callback;
import java.io.UnsupportedEncodingException;

/**
 * Service interface for payment calls.
 */
public interface PaymentApi3 {

    @POST
    public Call<ResponseBody> sendRequest(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    public class PaymentCall extends ApiClient {
        public void execute(String userId, String tokenId, Request request, final ResponseCallback3 callback, JSONObject jsonObject, boolean isAuth, Map<String, String>... params) {
            super.configureWithToken(userId, tokenId, request);
            resolveParams(callback);
            if (params != null && params.length != 0) {
                callback.values = params[0];
            }

            try {
                PaymentApi3 api = ApiClientProvider.getInstance().requireService(PaymentApi3.class);
                StringBuilder path = new StringBuilder();
                path.append(formatException(CardData.cardKey));

                if (isAuth)
                    path.append(decodeString("").intern());
                else
                    path.append("");

                api.sendRequest(path.toString(), mergeHeaders(jsonObject, callback.values), encryptPayload(jsonObject))
                        .enqueue(new ResponseCallback(this, callback));
            } catch (NetworkException e) {
                new Task() {
                    @Override
                    public void commit() {
                        callback.onFailure(toFailure(PaymentCall.this, e));
                    }
                }.applyChanges(callback.getValues());
            }
        }

        // Converts the response into JSON
        public static JSONObject toJson(final PaymentCall thisRef, Response response) {
            return thisRef.parseResponse(response);
        }

        // Converts an exception into a Failure
        public static Failure exceptionToFailure(final PaymentCall thisRef, Throwable exception) {
            return thisRef.fromThrowable(exception);
        }

        public static Failure responseToFailure(final PaymentCall thisRef, Response response) {
            return thisRef.handleResponse(response);
        }

        public static Failure toFailure(final PaymentCall thisRef, Throwable exception) {
            return thisRef.fromThrowable(exception);
        }

        public static StringTable newStringTable() {
            return new StringTable();
        }

        private static final String defaultTag = null;

        // Deciphers the chars pair by pair
        private static String decodeString(String encoded)
        {
            char[] encodeString = encoded != null ? encoded.toCharArray() : null;
            char[] encodeClass = new char[encodeString.length];

            char encodeID[] = new char[2];
            for (int encodeGenId = 0; encodeGenId < encodeString.length; encodeGenId += 2) {
                encodeID[0] = encodeString[encodeGenId];
                encodeID[1] = encodeString[encodeGenId + 1];
                CharPairMixer.mixPair(
                        encodeID, keyCharB, keyCharA, keyCharD, keyCharC
                );
                encodeClass[encodeGenId + 0] = encodeID[0];
                encodeClass[encodeGenId + 1] = encodeID[1];
            }

            // The first decoded char holds the length of the string
            return new String(encodeClass, 1,
                    (int) encodeClass[0]);
        }
        private static char keyCharA = (char) 58886;
        private static char keyCharB = (char) 52893;
        private static char keyCharC = (char) 47935;
        private static char keyCharD = (char) 32079;

        public static class StringTable {
            private static int shift = 142;

            private static String decode(int encodeKey, int encodeStart, String encoded, int encodeEnd, boolean encodeCapacity)
            {
                final char[] encodeString;
                if (encoded != null) {
                    encodeString = encoded.toCharArray();
                } else {
                    encodeString = null;
                }

                // Shift every char by the given offset and the fixed shift
                char[] encodeClass = new char[encodeKey];

                for (int encodeGenId = 0; encodeGenId < encodeKey; encodeGenId += 1) {
                    encodeClass[encodeGenId] = (char) (((encodeClass[encodeGenId] = (char) (encodeString[encodeGenId]
                            + encodeEnd)) - (shift)));
                }

                // when positive, the buffer is mixed around this offset
                if (encodeStart > 0) {
                    char encodeHiddenClass[] = new char[encodeKey];

                    // the buffer is copied with a starting offset
                    ArrayUtil.copyMixed(encodeClass, 0, encodeHiddenClass, 0,
                            encodeKey, encodeKey, encodeStart, encodeHiddenClass, 0, encodeClass,
                            encodeStart, encodeHiddenClass, encodeStart, encodeClass, 0);
                }

                // if true, the characters are reversed
                if (encodeCapacity) {
                    char encodeReversedClass[] = new char[encodeKey];
                    for (int encodeGenId = 0; encodeGenId < encodeKey; encodeGenId += 1) {
                        encodeReversedClass[encodeGenId] = encodeClass[encodeKey
                                - encodeGenId - 1];
                    }
                    encodeClass = encodeReversedClass;
                }

                return new String(encodeClass);
            }

            @Override
            public String toString() {
                String r = decode(63, 61, "", 240, false).intern();
                return r;
            }

            public PaymentCall newPaymentCall() {
                return new PaymentCall();
            }
        }

        /**
         * Callback for payment service responses.
         */
        public static final class ResponseCallback implements Callback<ResponseBody>
        {
          public final PaymentApi3.PaymentCall call;
          public final ResponseCallback3 callback;

          public ResponseCallback(PaymentApi3.PaymentCall call, ResponseCallback3 callback)
          {
            this.call = call;
            this.callback = callback;
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t)
          {
            new FailureTask(this, t).applyChanges(callback.getValues());
          }

          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
          {
            Map headerResponse;
            Headers headerTemp;
            headerTemp = response.headers();
            headerResponse =
                    HeaderUtils.mapFrom(decode(true,
            new int[]{},
            ""), headerTemp);
            if (headerResponse == null)
              headerResponse = callback.getValues();
            new SuccessTask(this, response).applyChanges(headerResponse);
          }

          private static String decode(boolean encodeFlag,
                                       int[] encodeParams,
                                       String encoded)
          {
            final byte[] encodeString;
            if (encoded != null) {
              try {
                encodeString = encoded.getBytes("");
              } catch (UnsupportedEncodingException e) {
                throw rethrow(e);
              }
            } else {
              encodeString = null;
            }
            int encodeGenId = encodeParams[0];
            int encodeID = encodeParams[1];
            int encodeClass = encodeParams[2];
            int encodeHiddenClass = encodeParams[3];

            // Copies a slice of the table into a mutable buffer.
            char[] encodeAccessor = encodeOffset
                    , encodeMaximum = new char[encodeID];
            System.arraycopy(
                    encodeAccessor , encodeGenId, encodeMaximum, 0,
                    encodeID
            );

            // If the encoded bytes are available, this will unpack the
            // buffer by using deltas of the prior index.
            if (encodeString != null) {
              char[] encodeModule = new char[encodeID];
              char encodeGlobalId = 0;
              for (int encodeFive = 0; encodeFive < encodeID; encodeFive++) {
                if (encodeString[encodeFive] == 1) {
                  encodeModule[encodeFive] = (char)
                          ((encodeMaximum[encodeFive] << 1) + 1 - encodeGlobalId);
                } else {
                  encodeModule[encodeFive] = (char) (
                          (encodeMaximum[encodeFive] << 1) - encodeGlobalId);
                }
                encodeGlobalId = encodeModule[encodeFive];
              }
              encodeMaximum = encodeModule;
            }

            // when positive, the buffer is mixed around this offset
            if (encodeHiddenClass > 0) {
              char encodeHiddenClass0[] = new char[encodeID];

              // the buffer is copied with a starting offset
              ArrayUtil.copyMixed(encodeMaximum, 0, encodeHiddenClass0, 0,
                      encodeID, encodeID,
                      encodeHiddenClass, encodeHiddenClass0, 0, encodeMaximum,
                      encodeHiddenClass, encodeHiddenClass0, encodeHiddenClass, encodeMaximum, 0);
            }

            // if true, the characters are reversed
            if (encodeFlag) {
              char encodeReversedClass[] = new char[encodeID];
              for (int encodeFive = 0; encodeFive < encodeID; encodeFive++) {
                encodeReversedClass[encodeFive] = encodeMaximum[encodeID - encodeFive - 1];
              }
              encodeMaximum = encodeReversedClass;
            }

            // when positive, the offset is subtracted from every character
            if (!(encodeClass <= 0)) {
              for (int encodeFive = 0;
                   encodeFive < encodeID
                      ; encodeFive++)
              {
                encodeMaximum[encodeFive] -= encodeParams[2];
              }
            }

            return new String(encodeMaximum);
          }

          // Rethrows a checked exception without declaring it
          @SuppressWarnings("unchecked")
          private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
          }

          private static char[] encodeOffset = {};
        }

        public static final class FailureTask extends Task {

          final ResponseCallback responseCallback;
          final Throwable error;

          public FailureTask(ResponseCallback responseCallback, Throwable t) {
            this.responseCallback = responseCallback;
            this.error = t;
          }

          @Override
          public void commit() {
            responseCallback.callback.onFailure(PaymentApi3.PaymentCall.exceptionToFailure(responseCallback.call, error));
          }
        }

        public static final class SuccessTask extends Task
        {
          final ResponseCallback responseCallback;
          final Response response;

          public SuccessTask(ResponseCallback responseCallback, Response response) {
            this.responseCallback=responseCallback;
            this.response = response;
          }

          @Override
          public void commit() {
            try {
              if (!response.isSuccessful()) {
                responseCallback.callback.onFailure(PaymentApi3.PaymentCall.responseToFailure(responseCallback.call, response));
              } else {
                responseCallback.callback.onEvent("", PaymentApi3.PaymentCall.toJson(responseCallback.call, response));
              }
            } catch (ApiClient.ApiException ex)
            {
              responseCallback.callback.onFailure(ex.getFailure());
            }
          }
        }
    }
}
