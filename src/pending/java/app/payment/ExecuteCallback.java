package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ArrayUtil;
import app.util.HeaderUtil;

import java.util.Map;

public final class ExecuteCallback implements Callback<ResponseBody> {

    final PaymentApi6.PaymentOperation operation;
    final PaymentListener listener;

    private static String decodeText(int count, int flag, String s, int addend, boolean useReverseOrder) {
        char[] src = (s != null) ? s.toCharArray() : (char[]) null;
        if (s != null) {
            int i = stateCounter + 0x27;
            stateIndex = i % 128;
            if (i % 2 != 0) {
                s.toCharArray();

                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        char[] buf = new char[count];
        for (int i = 0; !(i >= count); i++) {

            int i1 = stateCounter + 0x4b;
            stateIndex = i1 % 128;
            int i2 = i1 % 2;

            buf[i] = (char) ((buf[i] = (char) (src[i] + addend)) - offset);
        }
        if (flag > 0) {
            char[] tmp = new char[count];
            ArrayUtil.rotateCopy(buf, 0, tmp, 0, count, count, flag, tmp, 0, buf, flag, tmp, flag, buf, 0);
        }
        if (useReverseOrder) {

            int i1 = stateIndex + 0x2d;
            stateCounter = i1 % 128;
            int i2 = i1 % 2;

            char[] out = new char[count];
            int i = 0;
            while (i < count) {

                int i3 = stateIndex + 0x33;
                stateCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    out[i] = buf[count - i - 1];
                    i++;
                    continue;
                }
                out[i] = buf[count >> i << 1];
                i += 23;
            }
            buf = out;
        }
        return new String(buf);
    }
    private static int offset = 92;
    private static int stateIndex = 0;
    private static int stateCounter = 1;

    public ExecuteCallback(PaymentApi6.PaymentOperation operation, PaymentListener listener) {
        this.operation = operation;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        new FailureTask(this, t).applyChanges(listener.getParams());
        int i1 = stateIndex;
        int i2 = ((i1 | 0x20) << 1) - (i1 ^ 0x20);
        int i3 = ~i2 + ((i2 & (~0x00)) << 1);
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
        int i1 = stateIndex;
        int i2 = ((i1 | 0x49) << 1) - (i1 ^ 0x49);
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        Map<String, String> p;
        if (i3 != 0) {
            Headers hh = response.getHeaders();
            p = HeaderUtil.parseHeaders(decodeText(13, 4, "", 188, false), hh);
        } else {
            Headers hh = response.getHeaders();
            p = HeaderUtil.parseHeaders(decodeText(53, 3, "", 22233, true), hh);
        }
        Map<String, String> finalParams;
        if (p != null) {
            finalParams = p;
        } else {
            finalParams = listener.getParams();

            int i4 = stateCounter;
            int i5 = ((i4 | 0x70) << 1) - (i4 ^ 0x70);
            int i6 = (i5 & (~0x00)) + (i5 | 0xffffffff);
            stateIndex = i6 % 128;
            int i7 = i6 % 2;
        }
        new SuccessTask(this, response).applyChanges(finalParams);

        int i8 = stateCounter;
        int i9 = i8 | 0x2d;
        int i10 = (i9 << 1);
        int i11 = -(~(i8 & 0x2d) & i9);
        int i12 = (((i11 & i10) + (i11 | i10)));
        stateIndex = i12 % 128;
        int i13 = i12 % 2;
    }
}
