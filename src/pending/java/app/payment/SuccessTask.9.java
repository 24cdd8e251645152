package app.payment;

import app.payment.RemoteApi2.ApiClient;
import okhttp3.ResponseBody;
import retrofit2.Response;

import app.util.BitOps2;

public final class SuccessTask extends Task {

    final ExecuteCallback outer;
    final Response<ResponseBody> response;
    private static int stateIndex = 0;
    private static int stateCounter = 1;

    public SuccessTask(ExecuteCallback o, Response<ResponseBody> r) {
        this.outer = o;
        this.response = r;
    }

    @Override
    public void commit() {

        int i1 = stateCounter + 0x33;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;

        try {
            int i11;
            if (!response.isSuccessful()) {
                outer.listener.sendFailure(PaymentApi6.PaymentOperation.resolveFailure(outer.operation, response));
                int i3 = stateCounter;
                i11 = ((i3 | 0x2b) << 1) - (i3 ^ 0x2b);
            } else {
                int i6 = stateCounter;
                int i7 = (i6 & 0x5c) + (i6 | 0x5c);
                int i8 = ~i7 + ((i7 & (~0x0)) << 1);
                stateIndex = i8 % 128;
                int i9 = i8 % 2;

                outer.listener.sendJson(PaymentApi6.PaymentOperation.buildPayload(outer.operation, response), outer.operation.getSessionToken());
                int i10 = stateCounter;
                i11 = BitOps2.mix(i10 & 0x42, i10 | 0x42, 0, 1);
            }
            stateIndex = i11 % 128;
            int i12 = i11 % 2;

            int i13 = stateIndex;
            int i14 = i13 & 0x21;
            int i15 = i13 ^ 0x21;
            int i16 = (i14 | i15);
            int i17 = (i14 & i16) + (i16 | i14);
            stateCounter = i17 % 128;
            int i18 = i17 % 2;
        } catch (ApiClient.ApiException e) {
            outer.listener.sendFailure(e.getConfig());
        }

        int i19 = stateIndex;
        int i20 = (i19 & 0x61);
        int i21 = (((i19 | 0x61) & (~i20)) + (i20 << 1));
        stateCounter = i21 % 128;
        if (i21 % 2 != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
