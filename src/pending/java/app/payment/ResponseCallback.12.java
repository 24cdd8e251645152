package app.payment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.TextDecoder;

import java.util.Map;

import org.json.JSONObject;

public final class ResponseCallback implements Callback<JSONObject> {
    public ResponseCallback(PaymentApi5.PaymentTask paymentTask, JsonResponder responder) {
        this.paymentTask = paymentTask;
        this.responder = responder;
    }

    @Override
    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
        Headers header = response.headers();
        Map<String, String> map = TextDecoder.decodeHeaders(decodeString(""),
                header);
        if ((map == null) == true) {
            map = responder.getHeaders();
        }
        new SuccessAction(this, response).applyChanges(map);
    }

    // Unscrambles the characters after the four-character header with the key and that header.
    private static String decodeString(String data) {
        long byte2 = (-3803997868276456371L);
        char[] dataarr = data == null ? null : data.toCharArray();
        char[] orig = BitPermutation.permute(byte2, dataarr);
        for (int i = 4; i < orig.length; i++) {
            orig[i] = (char) ((int) orig[i] ^ ((int) orig[i % 4]) ^ (byte2 * (i - 4)));
        }
        return new String(orig, 4, orig.length - 4);
    }


    final PaymentApi5.PaymentTask paymentTask;
    final JsonResponder responder;

    @Override
    public void onFailure(Call<JSONObject> call, Throwable th) {
        new FailureAction(this, th).applyChanges(responder.getHeaders());
    }
}
