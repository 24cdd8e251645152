package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

@Marker
public class CardStatusManager extends BaseHandler {

    private final Object lock;

    public CardStatusManager() {
        super();
        this.lock = new Object();
    }

    @EventHandler(sticky = true, thread = 0, priority = Integer.MIN_VALUE)
    public void updateCardStatus(int from, int to, String cardNumber, BaseFlag transaction) {
        CardStatus fromCardStatus = ServiceLocator.getCardStatuses().fromValue(from);
        CardStatus toCardStatus = ServiceLocator.getCardStatuses().fromValue(to);

        EventBuilder.createRequest(Channel.CARD, AnalyticsAction.UPDATE)
                .setText(AnalyticsKey.CARD_ID, cardNumber)
                .setReference(cardNumber)
                .setCardStatusValue(toCardStatus)
                .setCardStatus(fromCardStatus)
                .execute();

        if (from == CardStatus.CL_READY.getValue() && to != CardStatus.STOPPED.getValue()) {
            TaskRunner.postBackground(new Runnable() {
                @Override
                public void run() {
                    applyCardStatus(cardNumber, toCardStatus, to, transaction);
                }
            });
        }
        else
        {
            applyCardStatus(cardNumber, toCardStatus, to, transaction);
        }
    }

    @EventHandler(thread = 0, priority = 5)
    public void processAutomaticPayment(int from, int to, String cardNumber, BaseFlag transaction) {
        TaskRunner.startThread(new Runnable() {
            @Override
            public void run() {
                BaseFlag paymentSettings = EventBus2.getDefaultBus().request(new Tag2()).resolveAs(BaseFlag.class, null);
                if (paymentSettings.resolveAs(PaymentMode.class, new PaymentMode[0]).equals(PaymentMode.AUTOMATIC)) {
                    try {
                        boolean cardActive = ServiceLocator.getCardRepository().getCardSettings(cardNumber).isActive();
                        if (cardActive) {
                            EventBus2.getBus(cardNumber).post(OperationResult.fromIdWithMap(6, transaction.getResponseFields()));
                        }
                    } catch (MessageException | ClassNameMessageB exception) {
                    }
                }
            }
        });
    }

    @EventHandler(sticky = true, priority = Integer.MIN_VALUE)
    public void storeCardResponse(OperationResult result) {
        CardSettings cardSettings = (CardSettings) result.getSource();

        synchronized (lock) {
            if (cardSettings.isReady()) {
                ServiceLocator.getSettingsCache().putService(result.getTransaction().getId(), cardSettings);
                ServiceLocator.getCardRepository().saveItem(result.getTransaction().getId(), cardSettings);
            }
            result.getTransaction().onResult(result);
        }
    }

    private void applyCardStatus(String cardNumber, CardStatus cardStatus, int id, BaseFlag transaction) {
        if (ServiceLocator.getCardStatuses().isValid(id)) {
            try {
                CardRecord6 record = ServiceLocator.getCardRepository().getKey(cardNumber);
                ServiceLocator.getCardStatusCache().setStatus(cardNumber, cardStatus);
                EventBus2.getBus(cardNumber).post(new CardRequest3(record, cardStatus, transaction.getReference()));
            } catch (MessageException | ApiParseException exception) {
            }
        }
    }

    @EventHandler(priority = Integer.MIN_VALUE)
    public void onStatusEvent(CardOperation status) {
        ServiceLocator.getCardStatuses().fromValue(status.getSource().getValue());
    }
}
