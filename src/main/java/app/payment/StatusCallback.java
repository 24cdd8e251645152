/*
 * Retrofit callback for postCard that turns each outcome into a Task applied with a value map. A
 * transport failure becomes an ErrorTask. A response becomes a SuccessTask applied with a map read
 * from the response headers, or with callback.getValues() when that map is null. The four final
 * fields are read directly by those tasks.
 */
package app.payment;

import app.util.HeaderUtils;
import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import com.cysafen.cbp.wallet.common.model.CardStatus;

import java.util.Map;

import app.payment.TextUtil;

public final class StatusCallback implements Callback<ResponseBody> {
    private static int state;
    /**
     * XOR key for decode, cast to char after mixing.
     */
    private static long key = -5301615330142321423L;
    private static int limit = 1;
    final CardService2.CardStatusUpdater owner;
    final CallbackHolder callback;
    final CardStatus status;
    final CallbackHolder resultCallback;

    public StatusCallback(CardService2.CardStatusUpdater cardStatusUpdater, CallbackHolder callbackHolder, CardStatus cardStatus, CallbackHolder callbackHolder2) {
        this.owner = cardStatusUpdater;
        this.callback = callbackHolder;
        this.status = cardStatus;
        this.resultCallback = callbackHolder2;
    }

    // Decodes an obfuscated string constant; the first character is the per-string key.
    private static String decode(String str) {
        Object obj = str;
        // limit = (state + 99) % 128, then state gets that value + 13, reduced the same way.
        int i = state + 99;
        int i1 = i % 128;
        limit = i1;
        int i2 = i % 2;
        int i3 = 1;
        if ((str != null ? 1 : 0) == 1) {
            i1 += 13;
            state = i1 % 128;
            if ((i1 % 2 != 0 ? 27 : 51) != 51) {
                str.toCharArray();
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            obj = str.toCharArray();
        }
        char[] cArr = (char[]) obj;
        char c = cArr[0];
        char[] cArr2 = new char[cArr.length - 1];
        for (; (i3 < cArr.length ? 66 : 54) == 66; i3++) {
            // Each character is XORed with its index times the leading key character and then with
            // key.
            cArr2[i3 - 1] = (char) (int) (cArr[i3] ^ i3 * c ^ key);
        }
        return new String(cArr2);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        // The task is applied with the stored values, not with anything from the call.
        new ErrorTask(this, th).applyChanges(this.callback.getValues());
        int i = state;
        int i1 = (i ^ 0x39) - ~((i & 0x39) << 1) - 1;
        limit = i1 % 128;
        int i2 = i1 % 2;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // This reduces to limit = (state + 55) % 128; from state 0 the sum 55 is odd and the else
        // branch runs.
        int i = state;
        int i1 = i & 0x37;
        int i2 = (i ^ 0x37 | i1) << 1;
        int i3 = -((i | 0x37) & ~i1);
        int i4 = (i2 & i3) + (i3 | i2);
        limit = i4 % 128;
        int i5 = i4 % 2;
        int i6 = 0;
        Map map;
        l1: {
            if ((i5 == 0 ? 0 : 1) != 1) {
                Headers headers = response.headers();
                map = HeaderUtils.mapFrom(decode(""),
                        headers);
                int i7;
                try {
                    int i8 = 63 / 0;
                    i7 = map != null ? 1 : i6;
                } catch (Throwable th) {
                    throw th;
                }
                if (i7 != 0) {
                    break l1;
                }
            } else {
                Headers headers = response.headers();
                map = HeaderUtils.mapFrom(decode(""),
                        headers);
                // A non-null header map is used as is; only null falls through to the stored
                // values.
                if ((map == null ? 43 : 30) != 43) {
                    break l1;
                }
            }
            int current = limit;
            int i7 = current & 0x1b;
            int i8 = current | 0x1b;
            int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
            state = i9 % 128;
            int i10 = i9 % 2;
            // Fallback: the holder's own values replace a missing header map.
            map = this.callback.getValues();
            int i11 = state;
            int i12 = i11 & 0x2b;
            int i13 = i11 ^ 0x2b | i12;
            int i14 = ((i12 | i13) << 1) - (i13 ^ i12);
            limit = i14 % 128;
            int i15 = i14 % 2;
        }
        // Runs with either the header map or the fallback values.
        new CardService2.CardStatusUpdater.SuccessTask(this, response).applyChanges(map);
        int i7 = state;
        int i8 = (i7 ^ 0x47) + ((i7 & 0x47) << 1);
        limit = i8 % 128;
        int i9 = i8 % 2;
    }
}
