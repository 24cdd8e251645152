package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;

import org.json.JSONObject;

@Marker
public class PaymentEventHandler2 {

    private static char keyA = '\ua8d3';
    private static char keyB = '\uce54';
    private static char keyC = '\ub3b6';
    private static char keyD = '\u1277';

    // Decodes the text two chars at a time; the first decoded char holds the length.
    private static String unscrambleText(String text) {
        char[] encrypted_data_scrambled = text == null ? null : text.toCharArray();
        char[] decrypted_data_final = new char[encrypted_data_scrambled.length];
        char[] temp_chars = new char[2];
        for (int i = 0; i < encrypted_data_scrambled.length; i += 2) {
            for (int i1 = 0; i1 < 2; i1++) {
                temp_chars[i1] = encrypted_data_scrambled[i + i1];
            }
            CharCipher.decrypt(temp_chars, keyA, keyB, keyC, keyD);
            for (int i2 = 0; i2 < 2; i2++) {
                decrypted_data_final[i + i2] = temp_chars[i2];
            }
        }
        int i3 = decrypted_data_final[0];
        String result_string = new String(decrypted_data_final, 1, i3);
        return result_string;
    }

    @ApduHandler(codes = 14)
    public void startVerification(NamedValue request) {
        ServiceLocator3.verificationApi().request(request.getCardId(), request.getPayload(),

                new BaseFailureReporter() {

                    @Override
                    public void reportFailure(Failure failure) {
                        // The message of this failure type carries the actual failure
                        if (failure.type == Failure.SERVER_FAILURE.getType()) {
                            failure = Failure.fromString(failure.getMessage());
                        }

                        super.reportFailure(failure);
                        EventBus2.post(request.getCardId());
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_FAILURE, failure));
                    }

                    @Override
                    public void reportJson(JSONObject jsonObject) {
                        super.reportJson(jsonObject);
                    }
                });
    }

    @ApduHandler(mode = 1, codes = {6, 5}, scheme = CardOperation.VTS)
    public void onPaymentEvent(CardEventMessage event) {
        if (event.getCause().equals(EventCause.ERROR.name())) {
            TextUtil.touch(unscrambleText("").intern() + event.getParams().get(ParamKey.ERROR_MESSAGE));
            EventBuilder.createRequest(Channel.CARD, AnalyticsAction.FAILURE)
                    .setText(AnalyticsKey.EVENT_CAUSE, EventCause.ERROR.name())
                    .withFailure(new Failure(Failure.Type.GET_CARD_ERROR, event.getParams().get(ParamKey.ERROR_MESSAGE).toString()))
                    .execute();
        } else {
            String number = (String) event.getParams().get(ParamKey.CARD_ID);

            try {
                CardRecord6 card = ServiceLocator.getCardRepository().getKey(number);
                ServiceLocator3.cardApi().processResponse(number, event.getData(), new ResponseCallback3() {

                    @Override
                    public void onEvent(String gamma, JSONObject JSONObject) {
                        try {
                            ResponseParser document = new ResponseParser().readJson(JSONObject);
                            if (document.getTitle() != null && !document.getTitle().isEmpty()) {
                                ServiceLocator.getCardRepository().updateTitle(gamma, document.getTitle());
                            }
                        } catch (Exception e) {
                            // malformed response: keep the stored title
                        }

                        super.onEvent(gamma, JSONObject);
                        ServiceLocator.getCvmController().onCardUpdated(card);
                    }

                    @Override
                    public void onFailure(Failure failure) {
                        super.onFailure(failure);
                    }
                });
            } catch (MessageException | ApiParseException ex) {
                // unknown card: nothing to refresh
            }
        }
    }

    private void startCvm(String cardId, CvmType... cvmTypes) {
        ServiceLocator.getCvmEventBroadcaster().broadcast(cardId, EventCause.INITIATING, cvmTypes);
    }

    @ApduHandler(codes = {6, 5}, scheme = CardOperation.VTS)
    public void onRepersoRequest(WorkerCall input) {
        TransportHolder t = (TransportHolder) input.getTransport();

        t.getHolderName();
        if (t.isRepersoRequired()) {
            ErrorNotification errorNotification = new ErrorNotification(t.getHolderName(), ActionType.REPERSO, new FailureReporter() {
                @CallbackMarker
                @Override
                public void reportFailure(Failure failure) {
                    return;
                }

                @CallbackMarker2
                @Override
                public void complete() {
                }
            });
            errorNotification.getParams().put(ParamKey.CAUSE.name(), EventCause.REPERSO.name());
            EventBus2.getOrCreateDefaultBus().post(errorNotification);

        }
    }
}
