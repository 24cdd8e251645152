/*
 * A Task run by ErrorCallback.onResponse that reports a received HTTP response to the callback's
 * listener. A successful status is parsed by buildPayloadChecked into a JSONObject and sent via
 * sendJson with the operation's session token. Any other status becomes a Failure through
 * resolveFailureChecked and is sent via sendFailure. An ApiClient.ApiException raised on either
 * path is reported through sendFailure with the Failure it carries.
 */
package app.payment;

import app.payment.RemoteApi2.ApiClient;
import okhttp3.ResponseBody;

import retrofit2.Response;

public final class SuccessNotifyTask extends Task {

    final ErrorCallback outer;
    final Response<ResponseBody> response;
    private static int stateIndex = 1;
    private static int stateSeed = 0;

    public SuccessNotifyTask(ErrorCallback o, Response<ResponseBody> r) {
        this.outer = o;
        this.response = r;
    }

    @Override
    public void commit() {

        int b1 = stateSeed;
        // With the next two steps this computes stateSeed + 0x23, since (b|0x23)*2 − (b^0x23) = b
        // + 0x23; from stateSeed 0 stateIndex becomes 35.
        int d1 = ((b1 ^ 0x23) | (b1 & 0x23)) << 1;

        int b2 = -((~b1 & 0x23) | (b1 & (~0x23)));

        int b3 = (d1 ^ b2) + (((b2) & (d1)) << 1);
        stateIndex = b3 % 128;
        int b4 = b3 % 2;

        try {
            boolean ok = response.isSuccessful();
            if (b4 == 0) {
                int quotient = 4 / 0;
            }
            if (ok) {
                outer.listener.sendJson(PaymentApi6.PaymentOperation.buildPayloadChecked(outer.operation, response), outer.operation.getSessionToken());
                int b5 = stateIndex;
                int b6 = (b5 & 0x3d) + (b5 | 0x3d);
                stateSeed = b6 % 128;
                int b7 = b6 % 2;
            } else {
                outer.listener.sendFailure(PaymentApi6.PaymentOperation.resolveFailureChecked(outer.operation, response));
                int b8 = stateIndex;
                // The second term equals b8 | 0x73, so b9 is stateIndex + 0x73.
                int b9 = (b8 & 0x73) + (b8 ^ 0x73 | b8 & 0x73);
                stateSeed = b9 % 128;
                int b10 = b9 % 2;
            }

            int c1 = stateIndex;
            int c2 = c1 & 0x05;
            int c3 = (((c1 ^ 0x05) | c2) << 1);
            int c4 = -((c1 | 0x05) & (~c2));
            int c5 = ((c3 ^ c4) + ((c4 & c3) << 1));
            stateSeed = c5 % 128;
            int c6 = c5 % 2;
        } catch (ApiClient.ApiException e) {
            outer.listener.sendFailure(e.getFailure());
        }

        int c7 = stateIndex;
        int c8 = (c7 ^ 0x33) + ((c7 & 0x33) << 1);
        stateSeed = c8 % 128;
        if (c8 % 2 == 0) return;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
