package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

public final class ResponseHandler extends FailureListener3 {
    private static int isQuickChipApp = 1;
    private static int getAuthorizationCode;
    final SendCallback callback;

    public ResponseHandler(final SendCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onFailure(final Failure failure) {
        EventBus2.getDefaultBus();
        this.callback.owner.session.handleFailure(failure);
        EventBus2.getOrCreateDefaultBus().postEvent(new EventMessage(CardData.REGISTRATION, failure));
        ResponseHandler.isQuickChipApp = (ResponseHandler.getAuthorizationCode + 0x4f) % 128;
    }

    @Override
    public void reset() {
        this.callback.owner.session.complete();
        EventBus2.getOrCreateDefaultBus().postEvent(new CompletedEvent());
        int next = ResponseHandler.getAuthorizationCode + 0x23;
        ResponseHandler.isQuickChipApp = next % 128;
        if (next % 2 == 0) {
            int trap = 48 / 0;
        }
    }
}
