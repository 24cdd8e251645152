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


import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

public interface PaymentService11 {
    @POST
    Call<ResponseBody> request(@Url String rlId,
                     @HeaderMap Map<String, String> componentIdentifiers,
                     @Body RequestBody payload);

    class ApiCall extends ApiClient {
        private static int stateIndex;
        private static int stepIndex = 1;

        public static Failure toFailure(ApiCall call, Response response) {
            int next = stepIndex + 104 - 1;
            stateIndex = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 0) {
                return call.handleResponse(response);
            }
            call.handleResponse(response);
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        public static JSONObject parseBody(ApiCall call, Response response) throws BaseApiCall.ApiException {
            int current = stateIndex;
            int mixed = ((current | 0xf) << 1) - (~current & 0xf | current & ~0xf);
            stepIndex = mixed % 128;
            int parity = mixed % 2;
            JSONObject object = call.parseResponse(response);
            int after = stateIndex;
            int mixedAfter = ((after | 0x77) << 1) - (after ^ 0x77);
            stepIndex = mixedAfter % 128;
            int parityAfter = mixedAfter % 2;
            return object;
        }

        public static StringDecoder newStringDecoder() {
            StringDecoder decoder = new StringDecoder();
            int current = stepIndex;
            int common = current & 0x57;
            int mixed = ((current | 0x57) & ~common) + (common << 1);
            stateIndex = mixed % 128;
            if ((mixed % 2 != 0 ? 0 : 1) != 0) {
                return decoder;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        public static Failure mapFailure(ApiCall call, Throwable error) {
            int current = stateIndex;
            int common = current & 0x13;
            int exclusive = (current | 0x13) & ~common;
            int carry = common << 1;
            int mixed = (exclusive & carry) + (exclusive | carry);
            stepIndex = mixed % 128;
            int parity = mixed % 2;
            Failure failure = call.fromThrowable(error);
            int after = stepIndex;
            int commonAfter = after & 0xb;
            int unionAfter = after ^ 0xb | commonAfter;
            int mixedAfter = (commonAfter & unionAfter) + (unionAfter | commonAfter);
            stateIndex = mixedAfter % 128;
            if ((mixedAfter % 2 != 0 ? 85 : 24) != 85) {
                return failure;
            }
            try {
                int zero = 0 / 0;
                return failure;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        public void execute(String rlId, CardRequest cardRequest, CallbackListener listener, JSONObject payload) {
            super.configure(rlId, cardRequest);
            finished: {
                try {
                    if (false) {
                        throw (NetworkException) null;
                    }
                    PaymentService11 service = ApiClientProvider.getInstance().requireService(PaymentService11.class);
                    Call<ResponseBody> call = service.request(
                            formatException(CardData.PAYLOAD_KEY),
                            extractComponentIdentifiers(payload),
                            encryptPayload(payload));
                    call.enqueue(new Callback<ResponseBody>() {
                        private static int callbackState;
                        private static int callbackStep = 1;

                        @Override
                        public void onFailure(Call<ResponseBody> c, Throwable t) {
                            int current = callbackStep;
                            int mixed = ((current ^ 0x39 | current & 0x39) << 1) - ~-(~current & 0x39 | current & ~0x39) - 1;
                            callbackState = mixed % 128;
                            int parity = mixed % 2 != 0 ? 0 : 1;
                            listener.onFailure(mapFailure(ApiCall.this, t));
                            if (parity != 0) {
                                return;
                            }
                            try {
                                throw null;
                            } catch (Throwable thrown) {
                                throw thrown;
                            }
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                            int current = callbackState;
                            int sum = (current ^ 0x22) + ((current & 0x22) << 1);
                            int mixed = ((sum | 0xffffffff) << 1) - ~sum;
                            callbackStep = mixed % 128;
                            int parity = mixed % 2 == 0 ? 1 : 0;
                            handled: {
                                counted: {
                                    succeeded: {
                                        failed: {
                                            try {
                                                if (false) {
                                                    throw (ApiClient.ApiException) null;
                                                }
                                                if (parity == 0) {
                                                    if ((response.isSuccessful() ? 63 : 74) != 74) {
                                                        listener.onSuccess(parseBody(ApiCall.this, response));
                                                        break succeeded;
                                                    }
                                                    listener.onFailure(toFailure(ApiCall.this, response));
                                                    break failed;
                                                }
                                                response.isSuccessful();
                                            } catch (ApiClient.ApiException e) {
                                                listener.onFailure(e.getFailure());
                                                break handled;
                                            }
                                            try {
                                                throw null;
                                            } catch (Throwable thrown) {
                                                throw thrown;
                                            }
                                        }
                                        int failedStep = callbackState + 63;
                                        callbackStep = failedStep % 128;
                                        int failedParity = failedStep % 2;
                                        break counted;
                                    }
                                    int successState = callbackState;
                                    int successStep = (successState ^ 0x13) + ((successState & 0x13) << 1);
                                    callbackStep = successStep % 128;
                                    int successParity = successStep % 2;
                                }
                                int countedStep = callbackStep;
                                int countedState = (countedStep ^ 0xb) + ((countedStep & 0xb) << 1);
                                callbackState = countedState % 128;
                                int countedParity = countedState % 2;
                            }
                            int finalState = callbackState;
                            int finalStep = (finalState ^ 0x45) + ((finalState & 0x45) << 1);
                            callbackStep = finalStep % 128;
                            if ((finalStep % 2 == 0 ? 97 : 31) != 31) {
                                try {
                                    int zero = 44 / 0;
                                    return;
                                } catch (Throwable thrown) {
                                    throw thrown;
                                }
                            }
                        }
                    });
                } catch (NetworkException e) {
                    listener.onFailure(fromThrowable(e));
                    break finished;
                }
                int current = stateIndex;
                int mixed = ((current ^ 0x53 | current & 0x53) << 1) - (~current & 0x53 | current & ~0x53);
                stepIndex = mixed % 128;
                int parity = mixed % 2;
            }
            int last = stateIndex;
            int common = last & 0x49;
            int doubled = (last ^ 0x49 | common) << 1;
            int negated = -((last | 0x49) & ~common);
            int total = (doubled & negated) + (negated | doubled);
            stepIndex = total % 128;
            int lastParity = total % 2;
        }

        public static class StringDecoder {
            private static int decoderState;
            private static int decoderStep = 1;
            private static char gridSize = '\u0005';
            private static char[] alphabet = {};

            // Decodes character pairs by their row and column in a square table of gridSize columns.
            private static String unscramble(byte shift, String str, int length) {
                Object source = str;
                int next = decoderStep + 109;
                decoderState = next % 128;
                int parity = next % 2;
                if (str != null) {
                    source = str.toCharArray();
                    int step = decoderStep + 79;
                    decoderState = step % 128;
                    int stepParity = step % 2;
                }
                char[] chars = (char[]) source;
                char[] table = alphabet;
                char size = gridSize;
                char[] out = new char[length];
                if (length % 2 != 0) {
                    length--;
                    out[length] = (char) (chars[length] - shift);
                }
                if (length > 1) {
                    int base = decoderStep;
                    int first = base + 115;
                    decoderState = first % 128;
                    int firstParity = first % 2;
                    int second = base + 83;
                    decoderState = second % 128;
                    int secondParity = second % 2;
                    for (int index = 0; index < length; index += 2) {
                        int round = decoderStep + 41;
                        decoderState = round % 128;
                        char left;
                        char right;
                        if (round % 2 != 0) {
                            left = chars[index];
                            right = chars[index + 0];
                            if (left == right) {
                                out[index] = (char) (left - shift);
                                out[index + 1] = (char) (right - shift);
                                continue;
                            }
                        } else {
                            left = chars[index];
                            right = chars[index + 1];
                            if ((left == right ? 1 : 0) != 0) {
                                out[index] = (char) (left - shift);
                                out[index + 1] = (char) (right - shift);
                                continue;
                            }
                        }
                        int leftRow = IntArithmetic.divide(left, size);
                        int leftColumn = IntArithmetic.remainder(left, size);
                        int rightRow = IntArithmetic.divide(right, size);
                        int rightColumn = IntArithmetic.remainder(right, size);
                        if ((leftColumn == rightColumn ? 93 : 69) != 69) {
                            int branch = decoderStep + 103;
                            decoderState = branch % 128;
                            int branchParity = branch % 2;
                            int leftShifted = IntArithmetic.shift(leftRow, size);
                            int rightShifted = IntArithmetic.shift(rightRow, size);
                            int leftIndex = IntArithmetic.toIndex(leftShifted, leftColumn, size);
                            int rightIndex = IntArithmetic.toIndex(rightShifted, rightColumn, size);
                            out[index] = table[leftIndex];
                            out[index + 1] = table[rightIndex];
                        } else if ((leftRow == rightRow ? 1 : 0) != 0) {
                            int branch = decoderState + 63;
                            decoderStep = branch % 128;
                            int branchParity = branch % 2;
                            int leftShifted = IntArithmetic.shift(leftColumn, size);
                            int rightShifted = IntArithmetic.shift(rightColumn, size);
                            int leftIndex = IntArithmetic.toIndex(leftRow, leftShifted, size);
                            int rightIndex = IntArithmetic.toIndex(rightRow, rightShifted, size);
                            out[index] = table[leftIndex];
                            out[index + 1] = table[rightIndex];
                        } else {
                            int leftIndex = IntArithmetic.toIndex(leftRow, rightColumn, size);
                            int rightIndex = IntArithmetic.toIndex(rightRow, leftColumn, size);
                            out[index] = table[leftIndex];
                            out[index + 1] = table[rightIndex];
                            int branch = decoderStep + 13;
                            decoderState = branch % 128;
                            int branchParity = branch % 2;
                        }
                    }
                }
                return new String(out);
            }

            @Override
            public String toString() {
                int mixed = BitOps2.add(decoderStep, 59, 1, 1);
                decoderState = mixed % 128;
                int shift;
                int length;
                if ((mixed % 2 == 0 ? 0 : 1) != 0) {
                    shift = 90;
                    length = 79;
                } else {
                    shift = 63;
                    length = 93;
                }
                String s = unscramble((byte) shift,
                        "",
                        length).intern();
                int current = decoderState;
                int common = current & 0x47;
                int union = current ^ 0x47 | common;
                int mixedAfter = (common ^ union) + ((union & common) << 1);
                decoderStep = mixedAfter % 128;
                int parity = mixedAfter % 2;
                return s;
            }

            public ApiCall createCall() {
                ApiCall call = new ApiCall();
                int current = decoderStep;
                int mixed = BitOps2.subtract((current | 0x30) << 1, current ^ 0x30, 0, -1);
                decoderState = mixed % 128;
                if ((mixed % 2 != 0 ? 61 : 67) != 61) {
                    return call;
                }
                try {
                    throw null;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
        }
    }
}
