package app.payment;

import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.HeaderUtil;

import java.util.Map;

/**
 * A listener for handling payment response events.
 */
public final class ResponseListener implements Callback<ResponseBody> {

    private static char decodeKeyA = 27670;
    private static char decodeKeyB = 54409;
    private static char decodeKeyC = 29738;
    private static char decodeKeyD = 21827;

    final PaymentApi.Dispatcher dispatcher;
    final Callback3 callback;


    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        Task handler = new FailureHandler(this, throwable);
        handler.applyChanges(callback.getValues());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Headers headers = response.ˎ();
        Map parsedHeaders = HeaderUtil.parseHeaderMap(decodeString(""), headers);
        Task handler = new SuccessHandler(this, response);
        handler.applyChanges((parsedHeaders == null) ? callback.getValues() : parsedHeaders);
    }

    private static String decodeString(String str) {
        char[] source = (str != null) ? str.toCharArray() : null;
        char[] output = new char[source.length];
        char[] buffer = new char[2];
        for (int k = 0; k < source.length; k += 2) {
            buffer[0] = source[k];
            buffer[1] = source[k + 1];
            CharCipher.transformPair(buffer, decodeKeyD, decodeKeyB, decodeKeyA, decodeKeyC);
            output[k] = buffer[0];
            output[k + 1] = buffer[1];
        }
        // The first decoded char holds the length of the result
        int len = output[0];

        return new String(output, 1, len);
    }
    public ResponseListener(PaymentApi.Dispatcher dispatcher, Callback3 callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

}
