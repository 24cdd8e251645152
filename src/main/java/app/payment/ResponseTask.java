/*
 * Task that ResponseCallback.onResponse applies for each Retrofit response. commit calls complete
 * on the owner's reporter for a successful response. For any other response it reports the Failure
 * built by toFailure, and on HTTP 403 it first starts PaymentManager and sends a MessagingCallback
 * through ServiceLocator.
 */
package app.payment;

import retrofit2.Response;


public final class ResponseTask extends Task {

    final JsonApi.PaymentRequester.ResponseCallback owner;
    final Response response;

    public ResponseTask(JsonApi.PaymentRequester.ResponseCallback responseCallback, Response response) {
        this.owner = responseCallback;
        this.response = response;
    }

    @Override
    public void commit() {
        int i = marker;
        int i1 = i & 7;
        int i2 = ((i | 7) & ~i1) - ~(i1 << 1) - 1;
        counter = i2 % 128;
        int i3 = i2 % 2;
        int i4;

        // Retrofit's isSuccessful is true only for codes 200 to 299; any other code takes this
        // failure path.
        if ((response.isSuccessful() ? 61 : 37) != 61) {
            // The 403 steps come before the failure report, not in its place, so a 403 is still
            // reported as a Failure afterwards.
            if (response.code() == 403) {

                PaymentManager.getInstance().start();

                ServiceLocator.sendMessage(new MessagingCallback(this));

                int i5 = counter;
                int i6 = (i5 ^ 0x62) + ((i5 & 0x62) << 1);
                int i7 = ((i6 | 0xffffffff) << 1) - ~i6;
                marker = i7 % 128;
                int i8 = i7 % 2;
            }

            owner.callback.reportFailure(JsonApi.PaymentRequester.toFailure(owner.requester, response));

            int i5 = marker;
            i4 = (i5 & 0x2f) + (i5 | 0x2f);
            counter = i4 % 128;
        } else {
            int i5 = counter;
            int i6 = i5 & 0x21;
            int i7 = i6 - ~-(-(i5 ^ 0x21 | i6)) - 1;
            marker = i7 % 128;
            int i8 = i7 % 2;

            // Success passes no data from the response to the reporter.
            owner.callback.complete();

            int i9 = counter;
            int i10 = i9 & 0x41;
            i4 = i10 - ~(i9 ^ 0x41 | i10) - 1;
            marker = i4 % 128;
        }

        int i5 = i4 % 2;
        int i6 = marker;
        int i7 = (i6 & 0x3f) + (i6 | 0x3f);
        counter = i7 % 128;
        int i8 = i7 % 2;
    }

    private static int marker = 1;
    private static int counter = 0;
}
