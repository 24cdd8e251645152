package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;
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

import app.util.StringUtil;

import java.util.Map;

import org.json.JSONObject;

public interface RemoteApi3 {

    @POST
    Call<ResponseBody> send(@Url String method,
                            @HeaderMap Map<String, String> headers, @Body RequestBody body);

    class ApiCall extends ApiClient {
        private static int state = 0;
        private static int step = 1;

        public static Builder builder() {
            Builder builder = new Builder();
            int value = state + 52;
            int next = (value & ~0) + (value | 0xffffffff);
            step = next % 128;
            if (next % 2 == 0) {
                int crash = 0 / 0;
                return builder;
            }
            return builder;
        }

        public static JSONObject bodyOf(ApiCall call, Response response) throws BaseApiCall.ApiException {
            int value = state;
            int next = ((value | 0x63) << 1) - (value ^ 0x63);
            step = next % 128;
            int parity = next % 2;
            JSONObject object = call.parseResponse(response);
            int current = state;
            int masked = current & 0x55;
            int merged = current ^ 0x55 | masked;
            int following = ((masked | merged) << 1) - (merged ^ masked);
            step = following % 128;
            if (following % 2 != 0) {
                return object;
            }
            throw null;
        }

        public static Failure failureOf(ApiCall call, Throwable e) {
            int value = state;
            int masked = value & 0xf;
            int next = masked - ~-(-(value ^ 0xf | masked)) - 1;
            step = next % 128;
            if (next % 2 != 0) {
                Failure failure = call.fromThrowable(e);
                int current = step;
                int following = (current ^ 0x52) + ((current & 0x52) << 1) - 1;
                state = following % 128;
                int parity = following % 2;
                return failure;
            }
            call.fromThrowable(e);
            throw null;
        }

        public static Failure errorOf(ApiCall call, Response response) {
            int value = step;
            int xored = value ^ 0x79;
            int carry = -(-((value & 0x79) << 1));
            int next = (xored & carry) + (carry | xored);
            state = next % 128;
            int odd = next % 2 != 0 ? 1 : 0;
            Failure failure = call.handleResponse(response);
            if (odd == 1) {
                int crash = 28 / 0;
            }
            int current = state;
            int masked = current & 0x63;
            int merged = -(-(current ^ 0x63 | masked));
            int following = (masked ^ merged) + ((merged & masked) << 1);
            step = following % 128;
            int parity = following % 2;
            return failure;
        }

        public void execute(String s, CardRequest context, ResultCallback listener, JSONObject object) {
            super.configure(s, context);
            try {
                ApiClientProvider.getInstance().requireService(RemoteApi3.class)
                        .send(formatException(CardData.REMOTE_CALL), extractComponentIdentifiers(object), encryptPayload(object))
                        .enqueue(new Callback<ResponseBody>() {
                    private static int step = 1;
                    private static int state;

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        int value = StringUtil.combine(state, 73, -1, -1);
                        step = value % 128;
                        if (value % 2 != 0) {
                            listener.onFailure(ApiCall.failureOf(ApiCall.this, e));
                        } else {
                            listener.onFailure(ApiCall.failureOf(ApiCall.this, e));
                            int crash = 16 / 0;
                        }
                        int current = state;
                        int masked = current & 0xb;
                        int merged = current ^ 0xb | masked;
                        int next = ((masked | merged) << 1) - (merged ^ masked);
                        step = next % 128;
                        if (next % 2 != 0) {
                            return;
                        }
                        throw null;
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        int value = step;
                        int shifted = (value | 0x3b) << 1;
                        int negated = -(~value & 0x3b | value & ~0x3b);
                        int next = (shifted ^ negated) + ((negated & shifted) << 1);
                        state = next % 128;
                        try {
                            boolean success = response.isSuccessful();
                            if (next % 2 != 0) {
                                int crash = 4 / 0;
                            }
                            if (success) {
                                int current = state;
                                int masked = current & 0x63;
                                int rest = (current | 0x63) & ~masked;
                                int doubled = masked << 1;
                                int sum = ((rest | doubled) << 1) - (rest ^ doubled);
                                step = sum % 128;
                                int parity = sum % 2;
                                listener.onSuccess(ApiCall.bodyOf(ApiCall.this, response));
                                int following = state + 81;
                                step = following % 128;
                                int followingParity = following % 2;
                            } else {
                                listener.onFailure(ApiCall.errorOf(ApiCall.this, response));
                                int current = state;
                                int sum = (current & 0x45) + (current | 0x45);
                                step = sum % 128;
                                int parity = sum % 2;
                            }
                            int current = state;
                            int sum = (current & 0x15) + (current | 0x15);
                            step = sum % 128;
                            int parity = sum % 2;
                        } catch (ApiClient.ApiException ex) {
                            listener.onFailure(ex.getFailure());
                        }
                        int current = state;
                        int masked = current & 0x6f;
                        int last = ((current ^ 0x6f | masked) << 1) - ((current | 0x6f) & ~masked);
                        step = last % 128;
                        if (last % 2 != 0) {
                            return;
                        }
                        throw null;
                    }
                });
                int current = step;
                int next = (current ^ 0x69) - ~((current & 0x69) << 1) - 1;
                state = next % 128;
                int parity = next % 2;
            } catch (NetworkException ex) {
                listener.onFailure(fromThrowable(ex));
            }
            int value = step;
            int masked = value & 0x3b;
            int rest = (value | 0x3b) & ~masked;
            int doubled = masked << 1;
            int next = (rest & doubled) + (rest | doubled);
            state = next % 128;
            int parity = next % 2;
        }

        public static class Builder {
            private static int step = 1;
            private static int state = 0;
            private static boolean useBytes = true;
            private static boolean useChars = true;
            private static char[] alphabet = {};
            private static int charShift = 21;

            private static String decode(int[] codes, int offset, String byteSource, String charSource) {
                try {
                    char[] chars = charSource != null ? charSource.toCharArray() : null;
                    byte[] bytes = null;
                    if (byteSource != null) {
                        int next = step + 31;
                        state = next % 128;
                        int parity = next % 2;
                        bytes = byteSource.getBytes("ISO-8859-1");
                    }
                    char[] table = alphabet;
                    int shift = charShift;
                    int index = 0;
                    if (!useBytes) {
                        if (!useChars) {
                            int length = codes.length;
                            char[] out = new char[length];
                            while (index < length) {
                                int next = step + 21;
                                state = next % 128;
                                if (next % 2 == 0) {
                                    out[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
                                    index++;
                                    continue;
                                }
                                out[index] = (char) (table[codes[length % 0 >>> index] % offset] - shift);
                                index += 105;
                            }
                            return new String(out);
                        }
                        int length = chars.length;
                        char[] out = new char[length];
                        for (; index < length; index++) {
                            out[index] = (char) (table[chars[length - 1 - index] - offset] - shift);
                        }
                        return new String(out);
                    }
                    int length = bytes.length;
                    char[] out = new char[length];
                    while (index < length) {
                        int next = state + 87;
                        step = next % 128;
                        if (next % 2 == 0) {
                            out[index] = (char) (table[bytes[length << 1 >>> index] >> offset] * shift);
                            index += 85;
                            continue;
                        }
                        out[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
                        index++;
                    }
                    return new String(out);
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public String toString() {
                int value = state;
                int next = ((value | 0x65) << 1) - (value ^ 0x65);
                step = next % 128;
                return decode(null, (next % 2 == 0 ? 93 : 63) != 93 ? 127 : 70,
                        "",
                        null).intern();
            }

            public ApiCall build() {
                ApiCall call = new ApiCall();
                int value = state;
                int masked = value & 0x19;
                int next = ((value | 0x19) & ~masked) - ~-(-(masked << 1)) - 1;
                step = next % 128;
                int parity = next % 2;
                return call;
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
