/*
 * A Task run by ErrorCallback.onFailure: commit converts the stored Throwable into a Failure
 * through PaymentOperation.rethrowFailure and passes it to the callback's listener via
 * sendFailure, updating its own two static counters before and after.
 */
package app.payment;

import app.util.ArrayUtil;

public final class FailureNotifyTask extends Task {

    final ErrorCallback outer;
    final Throwable error;
    private static int stateSeed = 0;
    private static int stateIndex = 1;

    public FailureNotifyTask(ErrorCallback o, Throwable t) {
        this.outer = o;
        this.error = t;
    }

    @Override
    public void commit() {
        int i = stateSeed;
        int i2 = ArrayUtil.pickIndex(i, 5, -1, 0, -1);
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        outer.listener.sendFailure(PaymentApi6.PaymentOperation.rethrowFailure(outer.operation, error));

        int i4 = stateSeed;
        int i5 = (i4 ^ 0x79) + ((i4 & 0x79) << 1);
        stateIndex = i5 % 128;
        int i6 = i5 % 2;
    }

}
