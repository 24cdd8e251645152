/*
 * Declares a Retrofit POST endpoint for CVM verification and a helper that calls it
 * asynchronously. execute configures the base call, then builds the call from the provider's
 * service with a formatted URL, headers from the payload and an encrypted body, and enqueues it.
 * The HTTP response or error becomes JSON or a Failure for the JsonCallback.
 */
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

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.JsonCallback;

import java.util.Map;

import org.json.JSONObject;

import app.util.ArrayUtil;

public interface CvmService {

    @POST
    Call<ResponseBody> requestVerification(
            @Url String cmd,
            @HeaderMap Map<String, String> headers,
            @Body RequestBody requestBody
    );

    class CvmServiceHelper extends BaseApiCall {
        public static class CvmServiceFactory {

            /**
             * Subtracted from every shifted character in decodeString. It is static and non-final,
             * so a change affects all later decodes.
             */
            private static int charBase = 140;

            @Override
            public String toString() {
                return decodeString(72, 64,
                        "",
                        237, false).intern();
            }

            public CvmServiceHelper newHelper() {
                return new CvmServiceHelper();
            }

            // Shifts each character, optionally rotates the result and optionally reverses it
            private static String decodeString(int len, int seed, String message, int xorKey, boolean reverse) {
                char[] source = message != null ? message.toCharArray() : null;
                char[] array = new char[len];
                for (int i = 0; i < len; ++i) {
                    array[i] = (char) ((char) (source[i] + xorKey) - charBase);
                }
                if (seed > 0) {
                    char[] rotated = new char[len];
                    ArrayUtil.copyRegion(array, 0, rotated, 0,
                            len, len, seed, rotated, 0,
                            array, seed, rotated, seed,
                            array, 0);
                }
                if (reverse) {
                    char[] array2 = new char[len];
                    for (int i = 0; i < len; ++i) {
                        array2[i] = array[len - i - 1];
                    }
                    array = array2;
                }
                return new String(array);
            }
        }

        public static CvmServiceFactory createFactory() {
            return new CvmServiceFactory();
        }

        /**
         * These static bridges give the anonymous Callback an explicit helper for the inherited
         * parsing and failure mapping.
         */
        public static JSONObject toJson(CvmServiceHelper helper, Response response) throws BaseApiCall.ApiException {
            return helper.parseResponse(response);
        }

        public static Failure getFailure(CvmServiceHelper helper, Response response) {
            return helper.handleResponse(response);
        }

        public static Failure throwableToFailure(CvmServiceHelper helper, Throwable t) {
            return helper.fromThrowable(t);
        }

        public void execute(String token,
                            CardRequest request,
                            JsonCallback callback,
                            JSONObject payload) {
            super.configure(token, request);
            try {
                final Call<ResponseBody> call = ApiClientProvider.getInstance()
                        .requireService(CvmService.class)
                        .requestVerification(
                                formatException(CardData.DEFAULT_CODE),
                                extractComponentIdentifiers(payload),
                                encryptPayload(payload)
                        );
                // enqueue returns at once. The outcome reaches the JsonCallback later, through one
                // of the two methods below.
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The success path can still fail: a parse ApiException is caught and
                            // sent to onFailure.
                            if (response.isSuccessful()) {
                                callback.onSuccess(CvmServiceHelper.toJson(CvmServiceHelper.this, response));
                            } else {
                                callback.onFailure(CvmServiceHelper.getFailure(CvmServiceHelper.this, response));
                            }
                        } catch (BaseApiCall.ApiException e) {
                            callback.onFailure(e.getFailure());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport errors, such as a missing connection or a timeout, arrive here
                        // instead of in onResponse.
                        callback.onFailure(CvmServiceHelper.throwableToFailure(CvmServiceHelper.this, t));
                    }
                });
            } catch (NetworkException e) {
                callback.onFailure(fromThrowable(e));
            }
        }
    }
}
