package app.payment;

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

public interface RemoteApi2 {

    @POST
    Call<ResponseBody> post(
            @Url String path,
            @HeaderMap Map<String, String> headers,
            @Body JSONObject body
    );

    class ApiClient extends BaseApiCall {

        public static ClientFactory createFactory() {
            return new ClientFactory();
        }

        // Static entry points used by the callback classes to reach the protected helpers.
        public static Failure lookupFailure(ApiClient apiClient, Throwable e) {
            return apiClient.handleThrowable(e);
        }

        public static Failure responseFailure(ApiClient apiClient, Response response) {
            return apiClient.handleError(response);
        }

        public static Failure callFailure(ApiClient apiClient, Throwable e) {
            return apiClient.handleThrowable(e);
        }

        public static JSONObject responseBody(ApiClient apiClient, Response response) {
            return apiClient.extractBody(response);
        }

        public void execute(BaseFailureReporter ctx, JSONObject body) {
            setup(ctx);
            try {
                RemoteApi2 api = ServiceLocator.getServiceProvider()
                        .getService(RemoteApi2.class);
                String path = ServiceLocator.getEndpointResolver().resolve(CardData.PATH);
                Map<String, String> headers = extractHeaders(body);
                api.post(path, headers, body).enqueue(new ResponseCallback(this, ctx));
            } catch (NetworkException e) {
                new Task() {
                    @Override
                    public void commit() {
                        ctx.reportFailure(ApiClient.lookupFailure(ApiClient.this, e));
                    }
                }.applyChanges(ctx.buildParams());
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
}
