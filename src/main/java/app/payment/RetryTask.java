/*
 * Task that ResponseCallback.onFailure applies after a transport error. commit asks executeCall to
 * dispatch the original call again with the same callback. If that returns false, the original
 * throwable becomes a Failure and is reported. Otherwise an analytics event flagged RETRIED is
 * sent with the reporter's values.
 */
package app.payment;

import retrofit2.Call;
import retrofit2.Callback;


public final class RetryTask extends Task {

    final JsonApi.PaymentRequester.ResponseCallback owner;
    final Call call;
    final Callback responseCallback;
    final Throwable error;

    public RetryTask(JsonApi.PaymentRequester.ResponseCallback responseCallback, Call call, Callback callback2, Throwable error) {
        this.owner = responseCallback;
        this.call = call;
        this.responseCallback = callback2;
        this.error = error;
    }

    @Override
    public void commit() {
        int i = marker + 22 - 1;
        counter = i % 128;
        int i1 = i % 2;

        // responseCallback is the same ResponseCallback that raised the error, so a failed retry
        // lands in onFailure again and builds a new RetryTask; the loop ends only when
        // dispatchRequest returns false or a response arrives.
        if ((!JsonApi.PaymentRequester.executeCall(owner.requester, call, responseCallback) ? 25 : 31) != 31) {
            int i2 = counter;
            int i3 = i2 & 0x31;
            int i4 = i2 | 0x31;
            int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
            marker = i5 % 128;
            int i6 = i5 % 2;

            // The reported Failure comes from the error of the attempt that failed, not from the
            // retry.
            owner.callback.reportFailure(JsonApi.PaymentRequester.throwableToFailure(owner.requester,
                    error));

            int i7 = counter;
            int i8 = (i7 ^ 0x29) + ((i7 & 0x29) << 1);
            marker = i8 % 128;
            int i9 = i8 % 2;
        } else {
            // owner.responseCallback is the second reporter given to ResponseCallback; send passes
            // the same reporter for both.
            EventBuilder.createRequest(Channel.PAYMENT, AnalyticsAction.REQUEST).setParameters(owner.responseCallback.getValues())
                    .setField(AnalyticsKey.RETRIED, true)
                    .send();

            int i2 = marker;
            int i3 = i2 & ~0x67 | ~i2 & 0x67;
            int i4 = (i2 & 0x67) << 1;
            int i5 = (i3 & i4) + (i4 | i3);
            counter = i5 % 128;
            int i6 = i5 % 2;
        }

        int i2 = marker + 94;
        int i3 = (i2 & ~0) + (i2 | 0xffffffff);
        counter = i3 % 128;
        int j = i3 % 2;
    }

    private static int marker = 1;
    private static int counter = 0;
}
