/*
 * Handles three card events for the VTS scheme. Each handler takes the request's reference as the
 * card id and passes the request's status to the card operations' updateStatus, with a callback
 * that ignores log messages and forwards any failure to EventBus2.postFailure. Activation may
 * first post an ActivationTask to the default bus. Sync skips references that fail a null check,
 * and after the status update it discards the card.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

@Marker
public class RequestHandler4 {

    /**
     * This one CardRecordHandler is shared by every sync event that the handler instance receives.
     */
    private CardRecordHandler cardTransport = new CardRecordHandler();

    @EventHandler(group = 1, level = 5, scheme = CardOperation.VTS)
    public void onDeleteMessage(CardRequest3 request) {
        final String cardId = request.getReference();
        ServiceLocator.getCardOperations().updateStatus(cardId, new CardCallback() {
            @Override
            public void logMessage(String cardId) {
                // DO NOTHING
            }

            @Override
            public void reportFailure(Failure failure, String cardId) {
                EventBus2.postFailure(failure);
            }
        }, request.getStatus(), CardOperation.VTS);
    }

    @EventHandler(group = 1, level = 4, scheme = CardOperation.VTS)
    public void onActivateMessage(CardRequest3 request) {
        final String cardId = request.getReference();
        // card states 9 and 13 (the channel of the card's bus) trigger an activation task first
        if (EventBus2.getBus(cardId).getChannelId() == 9 || EventBus2.getBus(cardId).getChannelId() == 13) {
            EventBus2.getOrCreateDefaultBus().post(new ActivationTask(cardId, false, RequestMode.STANDARD));
        }
        ServiceLocator.getCardOperations().updateStatus(cardId, new CardCallback() {
            @Override
            public void logMessage(String cardId) {
                // DO NOTHING
            }

            @Override
            public void reportFailure(Failure failure, String cardId) {
                EventBus2.postFailure(failure);
            }
        }, request.getStatus(), CardOperation.VTS);
    }

    @EventHandler(group = 1, level = 3, scheme = CardOperation.VTS)
    public void onSyncMessage(CardRequest3 request) {
        // A reference that ObjectUtils.containsNull flags skips the whole handler, so there is
        // neither a status update nor a discard.
        if (!ObjectUtils.containsNull(request.getReference())) {
            String cardId = request.getReference();
            ServiceLocator.getCardOperations().updateStatus(cardId, new CardCallback() {
                @Override
                public void logMessage(String cardId) {
                    // DO NOTHING
                }

                @Override
                public void reportFailure(Failure failure, String cardId) {
                    EventBus2.postFailure(failure);
                }
            }, request.getStatus(), CardOperation.VTS);
            cardTransport.discardCard(request);
        }
    }
}
