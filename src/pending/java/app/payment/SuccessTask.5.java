package app.payment;

import retrofit2.Response;


import com.cysafen.cbp.application.Failure;

import util.IntMixer;

public final class SuccessTask extends Task {
    private static int limit = 1;
    final StatusCallback callback;
    final Response response;
    private static int state;

    public SuccessTask(StatusCallback statusCallback, Response response2) {
        this.callback = statusCallback;
        this.response = response2;
    }

    @Override
    public void commit() {
        int i = state;
        int i1 = (i & 0x56) + (i | 0x56);
        int i2 = ~i1 + ((i1 & ~0) << 1);
        limit = i2 % 128;
        if ((i2 % 2 == 0 ? 60 : 85) != 60) {
            if ((this.response.ˋ() ? 78 : 69) != 69) {
                int mixed = IntMixer.mix(limit, 59, -1, -1);
                state = mixed % 128;
                int i3 = mixed % 2;
                EventBuilder.createRequest(EventCategory.ERROR, EventAction.DEFAULT).notifyCounter(this.callback.owner.getPhase()).reportEvent(this.callback.owner.getPhase()).reportStatus(this.callback.status).reportFlag(EventFlag.DEFAULT)
                        .notifyIndex();
                StatusCallback statusCallback = this.callback;
                statusCallback.callback.submit(statusCallback.owner.getPhase());
                int i4 = state;
                int i5 = (i4 ^ 0x3e) + ((i4 & 0x3e) << 1);
                int i6 = (i5 & ~0) + (i5 | 0xffffffff);
                limit = i6 % 128;
                int i7 = i6 % 2;
            } else {
                Failure failure = CardService2.CardStatusUpdater.responseToFailure(this.callback.owner, this.response);
                StatusCallback statusCallback = this.callback;
                CardService2.CardStatusUpdater.dispatchFailure(statusCallback.owner, failure, statusCallback.resultCallback);
                int i3 = state;
                int i4 = i3 & 0x35;
                int i5 = (i3 | 0x35) & ~i4;
                int i6 = i4 << 1;
                int i7 = (i5 & i6) + (i5 | i6);
                limit = i7 % 128;
                int i8 = i7 % 2;
            }
            int i3 = state;
            int i4 = i3 & 0x7b;
            int i5 = (i3 ^ 0x7b | i4) << 1;
            int i6 = -((i3 | 0x7b) & ~i4);
            int i7 = (i5 & i6) + (i6 | i5);
            limit = i7 % 128;
            int i8 = i7 % 2;
            return;
        }
        this.response.ˋ();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
