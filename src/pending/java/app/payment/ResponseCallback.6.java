package app.payment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Map;

import util.TextDecoder;
import org.json.JSONObject;

public final class ResponseCallback implements Callback<JSONObject> {
    final JsonService.JsonRequester requester;

    final ResultSink sink;

    private static long callbackKey;

    private static char[] callbackTable;

    static {
        callbackKey = -5558194585188348483L;
        callbackTable = new char[]{};
    }

    public ResponseCallback(JsonService.JsonRequester requester, ResultSink sink) {
        this.requester = requester;
        this.sink = sink;
    }

    @Override
    public void onFailure(Call<JSONObject> call, Throwable throwable) {
        new FailureTask(this, throwable).applyChanges(sink.getHeaders());
    }

    @Override
    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
        Headers headers = response.headers();

        Map<String, String> responseMap = TextDecoder.parseHeaders(decodeString(13, 0,
                '\u0000'), headers);

        // Fall back to the sink's headers when the response provides none
        Map<String, String> headerMap = responseMap != null ? responseMap : sink.getHeaders();

        new SuccessTask(this, response).applyChanges(headerMap);
    }

    private static String decodeString(int length, int decodeOffset, char keyStride) {
        char[] result = new char[length];
        int i = 0;
        while (i < length) {
            result[i] = (char) (callbackTable[decodeOffset + i] ^ i * callbackKey ^ keyStride);
            i++;
        }

        return new String(result);
    }
}
