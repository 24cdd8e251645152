package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one shared instance, created on the first call to getInstance and reused after that.
 */
public class AppletSyncManager {

    private static AppletSyncManager INSTANCE;

    public static AppletSyncManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppletSyncManager();
        }
        return INSTANCE;
    }

    /**
     * Updates the stored requests of the card according to the last operation and saves them.
     * Posts a failure event if the card has no requests, if no request matches the last operation
     * or if the lookup fails.
     */
    public void syncAppletState(final String aidFinal, final CardOperation lastOperation) {
        try {
            CardInfo2 cardInfo = ServiceLocator.getCardStore().getDescriptor(aidFinal);
            if (cardInfo.getCards() == null) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.APPLET_SYNC, Failure.SYNC_FAILED));
                return;
            }
            if (cardInfo.getCards().isEmpty()) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.APPLET_SYNC, Failure.SYNC_FAILED));
                return;
            }
            // With NONE the existence check is skipped. Otherwise at least one request must carry
            // the operation, or nothing is changed or saved.
            if (!lastOperation.equals(CardOperation.NONE)) {
                boolean found = false;
                final Iterator<CardRecord6> requestIterator = cardInfo.getCards().iterator();
                while (requestIterator.hasNext()) {
                    if (requestIterator.next().getPaymentMode().equals(lastOperation)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.APPLET_SYNC, Failure.OPERATION_NOT_FOUND));
                    return;
                }
            }
            CardRecord6 current = null;
            // If this lookup fails, current stays null and no request is tracked below, but the
            // sync still goes on.
            try {
                current = ServiceLocator.getCardStore().getKey(ServiceLocator.getSession().getCurrentRequestId());
            } catch (ApiParseException classNameMessageB) {
                // without a current request no request is tracked below
            }
            Iterator<CardRecord6> requestIterator2 = cardInfo.getCards().iterator();
            while (requestIterator2.hasNext()) {
                CardRecord6 request = requestIterator2.next();
                // For operation X, requests with X get retry count 1 and are cancelled; all others
                // get 0 and are not cancelled.
                if (!lastOperation.equals(CardOperation.NONE)) {
                    boolean matches = request.getPaymentMode().equals(lastOperation);
                    request.setRetryCount(matches ? 1 : 0);
                    request.setCancelled(matches);
                    // Tracking needs all three: a current request exists, this request matches,
                    // and the current request belongs to this card.
                    if (!ObjectUtils.containsNull(current) && matches
                            && cardInfo.getName().equals(current.getHolderName())) {
                        ServiceLocator.getRequestTracker().track(request.getHolderName());
                    }
                } else {
                    // With NONE, every request is uncancelled, and only PURE requests get retry
                    // count 1.
                    request.setCancelled(false);
                    if (request.getPaymentMode().equals(CardOperation.PURE)) {
                        request.setRetryCount(1);
                    } else {
                        request.setRetryCount(0);
                    }
                }
            }
            // Requests are saved only once all of them are updated, and the success event is
            // posted after the listener runs.
            ServiceLocator.getCardStore().isAllReady(cardInfo.getCards());
            ServiceLocator.getSyncListener().notifyChanged();
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.APPLET_SYNC));
        } catch (ApiParseException e2) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.APPLET_SYNC, Failure.SYNC_FAILED));
        }
    }

    /**
     * Returns the operation value of the first active request, NONE's value if none is active, and
     * "" if there are no requests or the lookup fails.
     */
    public String findActiveName(String aid) {
        try {
            CardInfo2 cardInfo = ServiceLocator.getCardStore().getDescriptor(aid);
            if (cardInfo.getCards() != null && !cardInfo.getCards().isEmpty()) {
                Iterator<CardRecord6> requestIterator = cardInfo.getCards().iterator();
                while (requestIterator.hasNext()) {
                    CardRecord6 request = requestIterator.next();
                    if (request.isCancelled()) {
                        return request.getPaymentMode().getName();
                    }
                }
                return CardOperation.NONE.getName();
            }
        } catch (ApiParseException e) {
            // a failed lookup yields the empty name
        }
        return "";
    }

    /**
     * Errors reach the caller only through callback.onFailure with the aid, never as exceptions.
     */
    public void sendRequest(String aid, Request request, ResponseCallback2 callback) {
        try {
            String field = ServiceLocator.getSession().getWalletId();
            JSONObject json = new BaseRequest2(request.getEndpoint(), request.getSessionId(), field, aid).toJson();
            ApiService2.ApiRequest.createDecoder().createRequest().execute(field, aid, request, callback, json);
        } catch (ApiException e) {
            callback.onError(Failure.API_ERROR, aid);
        } catch (JSONException e2) {
            callback.onError(Failure.JSON_ERROR, aid);
        }
    }
}
