package app.payment;

import okhttp3.Headers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import app.util.BitOps;
import app.util.HeaderUtil;

import java.util.Map;

import org.json.JSONObject;

public final class ResponseCallback implements Callback<JSONObject> {
    private static int counter = 0;
    private static long decodeKey = 2950306852073601180L;
    private static int marker = 1;
    final JsonApi.PaymentRequester requester;
    final FailureReporter callback;
    final FailureReporter responseCallback;

    public ResponseCallback(JsonApi.PaymentRequester paymentRequester, FailureReporter calledCallback, FailureReporter reportCallback) {
        this.requester = paymentRequester;
        this.callback = calledCallback;
        this.responseCallback = reportCallback;
    }

    // Decodes an obfuscated string constant with the key above; the first four chars are the seed.
    private static String decode(String s) {
        char[] c = (char[]) ((s != null ? 79 : 56) != 56 ? s.toCharArray() : s);
        char _char2[] = BitPermutation.permute(decodeKey, c);

        for (int i = 4; (i < _char2.length ? 0 : 1) != 1; i++) {
            int i1 = marker + 57;
            counter = i1 % 128;
            int i2 = i1 % 2;
            _char2[i] = (char) (_char2[i] ^ _char2[i % 4] ^ (i - 4) * decodeKey);
        }

        String s2 = new String(_char2, 4, _char2.length - 4);

        int i = counter + 119;
        marker = i % 128;
        int i1 = i % 2;

        return s2;
    }

    @Override
    public void onFailure(Call<JSONObject> call, Throwable t) {

        (new RetryTask(this, call, this, t)).applyChanges(callback.getHeaders());

        int i = counter;
        int j = i & 9;
        int k = (i | 9) & ~j;
        int l = j << 1;
        int i1 = ((k | l) << 1) - (k ^ l);
        marker = i1 % 128;

        if ((i1 % 2 == 0 ? 51 : 45) != 45) {
            try {
                int l1 = 7 / 0;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

        int m = marker;
        int i = m ^ 0x73;
        int j = (m & 0x73 | i) << 1;
        int k = -i;
        int l = (j ^ k) + ((j & k) << 1);
        counter = l % 128;
        int i1 = l % 2;

        Headers headers = response.ˎ();

        Map<String, String> map = HeaderUtil.extract(decode(""), headers);

        if ((map == null ? 1 : 0) == 1) {
            int k1 = counter;
            int l1 = (k1 & 0x38) + (k1 | 0x38);
            int l2 = ((l1 | 0xffffffff) << 1) - ~l1;
            marker = l2 % 128;
            int i2 = l2 % 2;

            map = callback.getHeaders();

            int j2 = BitOps.combine(marker, 66, 0, 1);
            counter = j2 % 128;
            int k2 = j2 % 2;
        }

        ResponseTask task = new ResponseTask(this, response);
        task.applyChanges(map);

        int i4 = marker;
        int l4 = (i4 & 0x65) + (i4 | 0x65);
        counter = l4 % 128;

        if ((l4 % 2 != 0 ? 75 : 42) != 75) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
