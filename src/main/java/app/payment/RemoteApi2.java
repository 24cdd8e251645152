package app.payment;

import app.util.HeaderUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;
import retrofit2.Callback;

public interface RemoteApi2 {

    @POST
    Call<ResponseBody> post(
            @Url String path,
            @HeaderMap Map<String, String> headers,
            @Body JSONObject body
    );

    class ApiClient extends BaseApiCall {

        public static ClientFactory createClientFactory() {
            return new ClientFactory();
        }

        // Static entry points used by the callback classes to reach the protected helpers.
        public static Failure lookupFailure(ApiClient apiClient, Throwable e) {
            return apiClient.fromThrowable(e);
        }

        public static Failure responseFailure(ApiClient apiClient, Response response) {
            return apiClient.handleResponse(response);
        }

        public static Failure callFailure(ApiClient apiClient, Throwable e) {
            return apiClient.fromThrowable(e);
        }

        public static JSONObject responseBody(ApiClient apiClient, Response response) throws BaseApiCall.ApiException {
            return apiClient.parseResponse(response);
        }

        public void execute(BaseFailureReporter ctx, JSONObject body) {
            resolveParams(ctx);
            try {
                RemoteApi2 api = ApiClientProvider.getInstance()
                        .requireService(RemoteApi2.class);
                String path = formatException(CardData.PATH);
                Map<String, String> headers = extractHeaders(body);
                api.post(path, headers, body).enqueue(new ResponseCallback(this, ctx));
            } catch (NetworkException e) {
                new Task() {
                    @Override
                    public void commit() {
                        ctx.reportFailure(ApiClient.lookupFailure(ApiClient.this, e));
                    }
                }.applyChanges(ctx.getValues());
            }
        }

        public static class ClientFactory {
            private static int offset = 193;
            private static boolean useChars = true;
            private static boolean useBytes = true;
            private static char[] table = {};

            // Decodes an obfuscated string by reading its input backwards through a lookup table.
            private static String decodeText(int[] codes, int shift, String bytesText, String charsText) {
                char[] chars = charsText != null ? charsText.toCharArray() : null;
                byte[] bytes = bytesText != null ? bytesText.getBytes(StandardCharsets.ISO_8859_1) : null;
                char[] alphabet = table;
                int base = offset;
                if (useBytes) {
                    int length = bytes.length;
                    char[] result = new char[length];
                    for (int index = 0; index < length; index++) {
                        result[index] = (char) (alphabet[bytes[length - 1 - index] + shift] - base);
                    }
                    return new String(result);
                }
                if (useChars) {
                    int length = chars.length;
                    char[] result = new char[length];
                    for (int index = 0; index < length; index++) {
                        result[index] = (char) (alphabet[chars[length - 1 - index] - shift] - base);
                    }
                    return new String(result);
                }
                int length = codes.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = (char) (alphabet[codes[length - 1 - index] - shift] - base);
                }
                return new String(result);
            }

            @Override
            public String toString() {
                return decodeText(null, 127, "", null).intern();
            }

            public ApiClient createClient() {
                return new ApiClient();
            }
        }
    }

    public static final class ResponseCallback implements Callback<ResponseBody> {
        private static char padChar = 4;
        private static char[] alphabet = new char[] {  };
        final RemoteApi2.ApiClient apiClient;
        final BaseFailureReporter reporter;

        public ResponseCallback(RemoteApi2.ApiClient apiClient, BaseFailureReporter reporter) {
            super();
            this.apiClient = apiClient;
            this.reporter = reporter;
        }

        // Decodes an obfuscated string with a grid substitution applied to pairs of characters.
        private static String decodeText(byte shift, String input, int length) {
            char[] encoded = input != null ? input.toCharArray() : null;
            char[] table = alphabet;
            char size = padChar;
            char[] result = new char[length];
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (encoded[length] - shift);
            }
            if (length > 1) {
                for (int index = 0; index < length; index += 2) {
                    char first = encoded[index];
                    int next = index + 1;
                    char second = encoded[next];
                    if (first == second) {
                        result[index] = (char) (first - shift);
                        result[next] = (char) (second - shift);
                        continue;
                    }
                    int firstRow = GridCipher.row(first, size);
                    int firstColumn = GridCipher.column(first, size);
                    int secondRow = GridCipher.row(second, size);
                    int secondColumn = GridCipher.column(second, size);
                    if (firstColumn == secondColumn) {
                        int firstShifted = GridCipher.advance(firstRow, size);
                        int secondShifted = GridCipher.advance(secondRow, size);
                        result[index] = table[GridCipher.cell(firstShifted, firstColumn, size)];
                        result[next] = table[GridCipher.cell(secondShifted, secondColumn, size)];
                    } else if (firstRow == secondRow) {
                        int firstShifted = GridCipher.advance(firstColumn, size);
                        int secondShifted = GridCipher.advance(secondColumn, size);
                        result[index] = table[GridCipher.cell(firstRow, firstShifted, size)];
                        result[next] = table[GridCipher.cell(secondRow, secondShifted, size)];
                    } else {
                        result[index] = table[GridCipher.cell(firstRow, secondColumn, size)];
                        result[next] = table[GridCipher.cell(secondRow, firstColumn, size)];
                    }
                }
            }
            return new String(result);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable error) {
            new FailureTask(this, error).applyChanges(this.reporter.getValues());
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            Map map = HeaderUtils.mapFrom(decodeText((byte) 46, "", 13), response.headers());
            if (map == null) {
                map = reporter.getValues();
            }
            new SuccessTask(this, response).applyChanges(map);
        }
    }

    public static final class FailureTask extends Task {
        final ResponseCallback callback;
        final Throwable error;

        public FailureTask(ResponseCallback callback, Throwable error) {
            super();
            this.callback = callback;
            this.error = error;
        }

        @Override
        public void commit() {
            ResponseCallback owner = callback;
            owner.reporter.reportFailure(RemoteApi2.ApiClient.callFailure(owner.apiClient, error));
        }
    }

    public static final class SuccessTask extends Task {
        final ResponseCallback callback;
        final Response response;

        public SuccessTask(ResponseCallback callback, Response response) {
            super();
            this.callback = callback;
            this.response = response;
        }

        @Override
        public void commit() {
            try {
                if (response.isSuccessful()) {
                    ResponseCallback owner = callback;
                    owner.reporter.reportJson(RemoteApi2.ApiClient.responseBody(owner.apiClient, response));
                } else {
                    ResponseCallback owner = callback;
                    owner.reporter.reportFailure(RemoteApi2.ApiClient.responseFailure(owner.apiClient, response));
                }
            } catch (BaseApiCall.ApiException e) {
                callback.reporter.reportFailure(e.getFailure());
            }
        }
    }
}
