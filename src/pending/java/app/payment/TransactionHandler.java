package app.payment;

import com.cysafen.cbp.application.Failure;

@ClassMetadata
public class TransactionHandler extends BaseHandler {
    private static int counter = 1;
    private static int state;

    @Route({8, 11})
    public void handleRequest(final CardEnrollRequest builder) {
        final EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.CARD, AnalyticsAction.SUBMIT).clearFields().setField(AnalyticsKey.CARD_ID, builder.getRequest().getHolderName()).prepareRequest();
        EventBus2.getOrCreateDefaultBus().post(new SubmitRequest(builder.getData(), builder.getCard3(), request.getParameters()));
        request.sendAsync();
        final int current = counter;
        final int both = current & 0x69;
        final int either = (current ^ 0x69 | both) << 1;
        final int rest = -((current | 0x69) & ~both);
        final int sum = (either & rest) + (rest | either);
        state = sum % 128;
        if (sum % 2 == 0) {
            return;
        }
        throw null;
    }

    @Route({9, 10, 11, 4, 12})
    public void handleFailure(final CardEnrollRequest cardEnrollRequest) {
        EventBuilder.createRequest(Channel.CARD, AnalyticsAction.SUBMIT).clearFields().setField(AnalyticsKey.CARD_ID, cardEnrollRequest.getRequest().getHolderName()).withFailure(Failure.CARD_ENROLLMENT).execute();
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(com.cysafen.cbp.generic.common.model.CardData.UNKNOWN, Failure.CARD_ENROLLMENT));
        final int current = state;
        final int sum = ((current | 0x21) << 1) - (current ^ 0x21);
        counter = sum % 128;
    }

    @Route({8, 11})
    public byte[] serialize(final Payload payload) {
        final int current = state;
        final int sum = ((current | 0x37) << 1) - (current ^ 0x37);
        counter = sum % 128;
        EventBuilder.createRequest(Channel.SERIALIZE, AnalyticsAction.SUBMIT).setField(AnalyticsKey.CARD_ID, payload.getCardRef().getId()).dispatch();
        final byte[] bytes = ServiceLocator.getDeviceStore().getBytes();
        final int latest = state;
        final int next = (latest & 0x25) + (latest | 0x25);
        counter = next % 128;
        if (next % 2 != 0) {
            return bytes;
        }
        throw null;
    }

    @Route({8, 11})
    public void dispatch(final AddCardRequest2 addCardRequest2) {
        final int current = counter;
        final int both = current & 0x19;
        final int sum = ((current | 0x19) & ~both) + (both << 1);
        state = sum % 128;
        if (sum % 2 == 0) {
            ServiceLocator.getCardService().process(addCardRequest2);
            return;
        }
        ServiceLocator.getCardService().process(addCardRequest2);
        throw null;
    }
}
