/*
 * Reports a failed card-status call: commit converts the stored Throwable with exceptionToFailure
 * and passes it to dispatchFailure with the callback's resultCallback.
 */
package app.payment;

public final class ErrorTask extends Task {
    private static int limit = 1;
    private static int state;
    final Throwable error;
    final StatusCallback callback;

    public ErrorTask(StatusCallback statusCallback, Throwable th) {
        this.callback = statusCallback;
        this.error = th;
    }

    @Override
    public void commit() {
        int i = limit;
        int i1 = i & 0x37;
        // (limit & 0x37) + (limit | 0x37) equals limit + 55, stored in state.
        int i2 = i1 + (i ^ 0x37 | i1);
        state = i2 % 128;
        int i3 = i2 % 2;
        CardService2.CardStatusUpdater cardStatusUpdater = this.callback.owner;
        CardService2.CardStatusUpdater.dispatchFailure(cardStatusUpdater, CardService2.CardStatusUpdater.exceptionToFailure(cardStatusUpdater, this.error), this.callback.resultCallback);
        int i4 = state;
        // i5 is 2 * (state | 0x27) and i6 is -(state ^ 0x27), so i7 = state + 39.
        int i5 = (i4 ^ 0x27 | i4 & 0x27) << 1;
        int i6 = -(~i4 & 0x27 | i4 & ~0x27);
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        limit = i7 % 128;
        if ((i7 % 2 == 0 ? 92 : 16) != 92) {
            return;
        }
        try {
            int i8 = 18 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }
}
